/*
 * Guards a menu choice by cash. On execute it compares the amount at index in the levels table
 * with the cash of the owning screen's player. When cash falls short it shows a message from
 * stringTable; otherwise it opens the group menu. The static initializer builds the one-entry
 * stringTable before execute can read it.
 */
package dorrara;

import unnamed.Static;

public final class ScheduledCommand implements Action {

    /**
     * levels.vs holds the amount that is checked against cash, read at index.
     */
    private final VertexData levels;
    private ItemListTask host;
    /**
     * index both selects the amount in levels.vs and is passed on to showGroupMenu.
     */
    private final int index;
    private final int amount;
    private static String[] stringTable;

    public ScheduledCommand(final ItemListTask item, final VertexData set, final int n, final int n2) {
        this.host = item;
        this.levels = set;
        this.index = n;
        this.amount = n2;
    }

    public final void execute() {
        // Equal cash is enough: an amount of 500 with cash 400 shows the message and returns,
        // while cash of 500 proceeds.
        if (this.levels.vs[this.index] > this.host.owner.player.cash) {
            // The index expression reduces to 0, the only slot in stringTable.
            Game.showMessage(ScheduledCommand.stringTable[859 - 173 ^ 0x135 ^ 1232 - 309]);
            return;
        }
        // Arguments are passed in the order amount, then index.
        this.host.owner.showGroupMenu(this.amount, this.index);
    }

    /**
     * Inputs 1..5 return themselves (e.g. 359-94 = 265 and 265 ^ 0x108 = 1); any other input
     * returns 0.
     */
    private static int constantFor(final int n) {
        switch (n) {
            case 1: {
                return 359 - 94 ^ 0x108;
            }
            case 3: {
                return 683 - 196 ^ 0x1e4;
            }
            case 2: {
                return 0x21a ^ 0x218;
            }
            case 4: {
                return 905 - 901;
            }
            case 5: {
                return 0x1ba ^ 0x1bf;
            }
            default: {
                return 0x237 ^ 0x237;
            }
        }
    }

    // Decodes the packed table: XOR with a rotating key, then reads length-prefixed entries.
    private static void fillStringTable(final String s, final int n, final String[] array, final int start) {
        // Decodes into a copy of s; the key cycles with n2 % 7 and is combined with n before the
        // XOR.
        final char[] charArray = s.toCharArray();
        for (int n2 = 0x185 ^ 0x185; n2 < charArray.length; n2++) {
            int key;
            switch (n2 % (942 - 935)) {
                case 0: {
                    key = 60419 - 964;
                    break;
                }
                case 1: {
                    key = 27453 - 497 ^ 0x73;
                    break;
                }
                case 2: {
                    key = 0x2fe ^ 0x793c;
                    break;
                }
                case 3: {
                    key = 7516 - 14;
                    break;
                }
                case 4: {
                    key = 53969 - 123;
                    break;
                }
                case 5: {
                    key = 32211 - 480 ^ 2;
                    break;
                }
                default: {
                    key = 0x121 ^ 0xd638;
                    break;
                }
            }
            charArray[n2] ^= n ^ key;
        }
        // Reads length-prefixed entries from position 0 into array starting at start, so array
        // needs a slot for every entry.
        int n3 = 0x2e5 ^ 0x2e5;
        int i = start;
        while (n3 < charArray.length) {
            final char length = charArray[n3];
            n3++;
            array[i] = new String(charArray, n3, length).intern();
            n3 += length;
            i++;
        }
    }

    static {
        // Runs before execute or any static member is used, so stringTable is populated first.
        Static.regClass(5);
        cinitclone();
    }

    public static void cinitclone() {
        // One slot, filled from index 0.
        ScheduledCommand.stringTable = new String[529 - 15 - (619 - 499 ^ 0x53) ^ (506 - 470 ^ 0x1f2)];
        fillStringTable("", 1359 - 704 ^ 18562 - 573, ScheduledCommand.stringTable, 1942 - 943 - (1093 - 94));
        "".toCharArray()[195 - 8 ^ 0xb6] ^= 14104 - 406 ^ 0xfd;
        int i = (0x3da ^ 0x3646) << 816 - 800 | 0xc5 ^ 0x3078;
    }

    public static void clears() {
    }
}
