/*
 * An action that submits the currently selected grid item when the player is not yet ready, and
 * shows one of two table messages. With no selection it shows entry 0 and sends nothing. With a
 * selection and a player who is not ready, it sends the item's level through PacketSender2 and
 * then shows entry 1. A ready player gets no message and no send. Both messages come from a
 * two-slot table decoded at class load after Static.regClass(47).
 */
package game.dorrara3;

import d.Static;

public final class ReadyChecker
implements Action {

    /**
     * Screen whose ready flag gates the send. The selected item is static on GridScreen, so all
     * instances share it.
     */
    private GridScreen player;

    private static String[] stringTable;

    static {
        Static.regClass(47);
        ReadyChecker.cinitclone();
    }

    public ReadyChecker(GridScreen player) {
        this.player = player;
    }

    public final void perform() {
        // The null check comes first because the send below dereferences selectedItem.level.
        if (GridScreen.selectedItem == null) {
            // The index is 714 - 714 = 0.
            Game2.showMessage(stringTable[(0xb4 ^ 0x27e) - (1332 - 618)]);
        } else if (!this.player.ready) {
            // The fields sent are the level, 443 ^ 447 = 4, 0, and 249 ^ 249 = 0.
            PacketSender2.getInstance().sendIntFields(GridScreen.selectedItem.level, 808 - 365 ^ 0x1bf, 434 - 434, 714 - 465 ^ 0xf9);
            // The index works out as 806 ^ 2 = 804, then 804 ^ 805 = 1.
            Game2.showMessage(stringTable[1116 - 310 ^ 2 ^ (0x166 ^ 0x243)]);
        }
    }

    /**
     * Returns its input for 1 to 5 (case 1: 362 ^ 363 = 1) and 0 otherwise.
     */
    private static int indexToMode(int n) {
        switch (n) {
            case 1: {
                return 382 - 20 ^ 0x16b;
            }
            case 2: {
                return 777 - 381 ^ 0x18e;
            }
            case 3: {
                return 0x3a3 ^ 0x3a0;
            }
            case 4: {
                return 515 - 511;
            }
            case 5: {
                return 558 - 553;
            }
        }
        return 629 - 219 ^ 0x19a;
    }

    // XOR-decodes the length-prefixed entries of the packed string into the table
    private static void decodeTable(String string, int n, String[] arrstring, int n2) {
        char[] arrc = string.toCharArray();
        int n3 = 0;
        while (n3 < arrc.length) {
            int n4;
            // The key period is 390 ^ 385 = 7; the default branch serves position 6.
            switch (n3 % (814 - 424 ^ 0x181)) {
                case 0: {
                    n4 = 51107 - 382;
                    break;
                }
                case 1: {
                    n4 = 37692 - 57;
                    break;
                }
                case 2: {
                    n4 = 0x3c6 ^ 0xd343;
                    break;
                }
                case 3: {
                    n4 = 51824 - 121 ^ 0x13e;
                    break;
                }
                case 4: {
                    n4 = 0x2e ^ 0xaeb0;
                    break;
                }
                case 5: {
                    n4 = 32399 - 398 ^ 0x11a;
                    break;
                }
                default: {
                    n4 = 10311 - 130 ^ 0x89;
                }
            }
            arrc[n3] = (char)(n4 ^ arrc[n3] ^ n);
            ++n3;
        }
        int n5 = 0;
        int n6 = n2;
        // Only two slots exist, so the packed data may hold at most two length-prefixed entries,
        // starting at slot n2 = 0.
        while (n5 < arrc.length) {
            int n7 = arrc[n5++];
            arrstring[n6] = new String(arrc, n5, n7).intern();
            n5 += n7;
            ++n6;
        }
    }

    public static void cinitclone() {
        // The size is (398 ^ 393) - 5 = 7 - 5 = 2, one slot for each message in perform.
        stringTable = new String[(828 - 430 ^ 0x189) - (0x36c ^ 0x369)];
        ReadyChecker.decodeTable("", 167 - 64 ^ 0x1e1 ^ (29923 - 98 ^ 0xe7), stringTable, 1216 - 403 ^ 0x166 ^ (924 - 375 ^ 0x6e));
        "".toCharArray()[0xfa ^ 0xfb] ^= 22576 - 573;
        int n = (0x299 ^ 0x43db) << 660 - 644 | 27534 - 462 ^ 0x98;
    }

    public static void clears() {
    }

}
