/*
 * Opens the shared popup menu with two entries: the widget given at construction, and a second
 * widget labelled strings[0] whose action is a StatusUpdateAction built around this command. The
 * label table is filled by the static initialiser, so it is ready before any run5 call.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class MenuOpenCommand
implements Command {
    private final Widget menuItem;
    private static String[] strings;

    /**
     * Only the widget is kept; the login screen argument is not stored.
     */
    public MenuOpenCommand(LoginScreen loginScreen, Widget widget) {
        this.menuItem = widget;
    }

    public final void run5() {
        Vector<Widget> vector = new Vector<Widget>();
        vector.addElement(this.menuItem);
        vector.addElement(new Widget(strings[0], new StatusUpdateAction(this)));
        // The vector order sets the menu order, so the supplied widget is listed first and the
        // status entry second.
        Game.popupMenu.show(vector, 0);
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int lookupKind(int value) {
        switch (value) {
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
        }
        return 0;
    }

    // Unmasks the blob, then splits it into length-prefixed strings stored from start on
    private static void decodeTable(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            int mask = 0;
            // The seven masks repeat by position, so positions 0, 7 and 14 all use the first one.
            switch (pos % 7) {
                case 0: {
                    mask = 64466;
                    break;
                }
                case 1: {
                    mask = 61067;
                    break;
                }
                case 2: {
                    mask = 47554;
                    break;
                }
                case 3: {
                    mask = 46226;
                    break;
                }
                case 4: {
                    mask = 49408;
                    break;
                }
                case 5: {
                    mask = 38982;
                    break;
                }
                default: {
                    mask = 10189;
                }
            }
            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
            ++pos;
        }
        pos = 0;
        int slot = start;
        while (pos < chars.length) {
            // After unmasking, pos steps past the length char and then the string body, landing on
            // the next length char.
            char length = chars[pos];
            ++pos;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }

    public static void cinitclone() {
        // One slot, matching strings[0] in run5.
        strings = new String[1];
        MenuOpenCommand.decodeTable("", 23878, strings, 0);
        "".toCharArray()[2] ^= 7279;
        int packed = 12860 << 16 | 22164;
    }

    public static void clears() {
    }

    static {
        // Registers with Static, then builds the string table, during class initialisation.
        Static.regClass(156);
        cinitclone();
    }
}
