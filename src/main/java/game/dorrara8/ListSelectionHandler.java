/*
 * Removes the selected row from a tab list after telling the server about it. run4 sends the
 * selected item's displayName2 and deletes that row from the source's items and entries vectors.
 * It then moves the shared TabPanel.selectedIndex up one row, lays the rows out again and
 * recomputes the scroll limit. Last it shows a message from the strings table, which the static
 * initializer fills when the class loads.
 */
package game.dorrara8;

import j.Static;

public final class ListSelectionHandler
implements Command {
    private TabView holder;
    private static String[] strings;

    static {
        Static.regClass(15);
        cinitclone();
    }

    public ListSelectionHandler(TabView tabView) {
        this.holder = tabView;
    }

    @Override
    public final void run4() {
        PacketSender.getInstance().sendUtfOnly(((ListItem)this.holder.source.items.elementAt(TabPanel.selectedIndex)).displayName2);
        this.holder.source.items.removeElementAt(TabPanel.selectedIndex);
        // items and entries are removed at the same index so the two vectors stay aligned row for
        // row.
        this.holder.source.entries.removeElementAt(TabPanel.selectedIndex);
        // Selection moves to the previous row, and is clamped at 0 when the first row was the one
        // deleted.
        if (--TabPanel.selectedIndex < 0) {
            TabPanel.selectedIndex = 0;
        }
        TabPanel.refreshPositions(this.holder.source);
        // The scroll limit is the total row height minus the view height less 32. For example, 4
        // remaining rows of 20 in a 100-high view give 80 - 68 = 12. A negative result, when all
        // rows fit, is clamped to 0 below.
        TabPanel.maxScroll = this.holder.source.items.size() * TabPanel.rowHeight(this.holder.source) - (TabPanel.viewHeight(this.holder.source) - 32);
        if (TabPanel.maxScroll < 0) {
            TabPanel.maxScroll = 0;
        }
        GameCanvas.showMessage(strings[0]);
    }

    /**
     * Returns n unchanged for 1 to 5 and 0 for anything else, so 7 gives 0.
     */
    private static int indexOrZero(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    // Unmasks the blob and splits it into length-prefixed strings stored from start on.
    private static void decode(String string, int key, String[] target, int start) {
        char[] chars = string.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int mask;
            switch (pos % 7) {
                case 0: {
                    mask = 12011;
                    break;
                }
                case 1: {
                    mask = 53643;
                    break;
                }
                case 2: {
                    mask = 35734;
                    break;
                }
                case 3: {
                    mask = 42173;
                    break;
                }
                case 4: {
                    mask = 12246;
                    break;
                }
                case 5: {
                    mask = 22643;
                    break;
                }
                default: {
                    mask = 60721;
                }
            }
            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
            ++pos;
        }
        int offset = 0;
        int slot = start;
        while (offset < chars.length) {
            int length = chars[offset++];
            target[slot++] = new String(chars, offset, length).intern();
            offset += length;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 27831, strings, 0);
        "".toCharArray()[16] ^= 29144;
        int packed = 14765 << 16 | 1154;
    }

    public static void clears() {
    }
}
