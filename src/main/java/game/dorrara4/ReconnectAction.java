/*
 * Builds an action that reports on the item focused in InventoryScreen, sending that item's id
 * through PacketSender2 when the given screen has no refresh pending. It reads the static
 * InventoryScreen.focusItem and the per-screen refreshPending flag, and picks one of two string
 * table entries: entry 0 when nothing is focused, entry 1 after a send. When an item is focused
 * but a refresh is pending, nothing is sent or shown. The static initializer runs Static.regClass
 * and then cinitclone, so both entries are decoded before any instance exists.
 */
package game.dorrara4;

import e.Static;

/**
 * Sends the focused item's id to the server unless a refresh is pending, and shows a message. When no
 * item is focused, only a message is shown.
 */
public final class ReconnectAction implements Action {
    private InventoryScreen session;
    private static String[] strings;

    static {
        Static.regClass(47);
        cinitclone();
    }

    public ReconnectAction(InventoryScreen session) {
        this.session = session;
    }

    public final void execute() {
        // The index is (0xb4 ^ 0x27e) - 714 = 714 - 714 = 0.
        if (InventoryScreen.focusItem == null) {
            Game.showMessage(
                    strings[(0xb4 ^ 0x27e)
                            - ((1332 - 618))

                    ]);
        } else if (!session.refreshPending) {
            // Apart from the item id the arguments are constants, 443 ^ 447 = 4, then 0 and 249 ^
            // 0xf9 = 0; the message is shown only after this call returns.
            PacketSender2.getInstance().sendIntInt(InventoryScreen.focusItem.id, 808 - 365 ^ 0x1bf,
                    434 - 434, 714 - 465 ^ 0xf9);
            // The index folds to 806 ^ 2 ^ 805 = 1, the second entry.
            Game.showMessage(strings[1116
                            - 310 ^ 2 ^ (0x166 ^ 0x243)

            ]);
        }
    }

    /**
     * Maps 1 through 5 to themselves (777 - 381 = 396, 396 ^ 0x18e = 2) and any other input to 0.
     */
    private static int codeFor(int i) {
        switch (i) {
            case 1:
                return 382 - 20 ^ 0x16b;

            case 2:
                return 777 - 381 ^ 0x18e;

            case 3:
                return 0x3a3 ^ 0x3a0;

            case 4:
                return 515 - 511;

            case 5:
                return 558 - 553;

            default:
                return 629 - 219 ^ 0x19a;
        }
    }

    // Unmasks the encoded characters, then splits them into length-prefixed strings stored from indexBase on.
    private static void decodeStrings(final String encoded, final int seedBase, final String[] target, final int indexBase) {
        char[] data = encoded.toCharArray();
        for (int i = 0x324 ^ 0x324; i < data.length; ++i) {
            final int seed;
            // 814 - 424 = 390 and 390 ^ 0x181 = 7, giving seven position-dependent mask values.
            switch (i % ((814 - 424 ^ 0x181))) {
                case 0: {
                    seed = 51107 - 382;
                    break;
                }
                case 1: {
                    seed = 37692 - 57;
                    break;
                }
                case 2: {
                    seed = 0xD343 ^ 0x3c6;
                    break;
                }
                case 3: {
                    seed = 51824 - 121 ^ 0x13e;
                    break;
                }
                case 4: {
                    seed = 0xAEB0 ^ 0x2e;
                    break;
                }
                case 5: {
                    seed = 32399 - 398 ^ 0x11a;
                    break;
                }
                default: {
                    seed = 10311 - 130 ^ 0x89;
                    break;
                }
            }
            data[i] ^= seedBase ^ seed;
        }
        // 454 ^ 0x1c6 = 0, so parsing starts at the first character.
        int i = 526 - 72 ^ 0x1c6, len = data.length, index = indexBase;
        while (i < len) {
            int l = data[i];
            ++i;
            target[index] = new String(data, i, l).intern();
            i += l;
            ++index;
        }
    }

    public static void cinitclone() {
        // (398 ^ 393) - 5 = 2 entries, matching the two indexes execute reads.
        strings = new String[(828 - 430 ^ 0x189) - ((0x36c ^ 0x369))];
        // 813 ^ 0x166 and 549 ^ 0x6e are both 587, so the last argument is 0 and decoding starts
        // at entry 0.
        decodeStrings("", 167 - 64 ^ 0x1e1 ^ ((29923 - 98 ^ 0xe7)), strings, 1216
                - 403 ^ 0x166 ^ (924 - 375 ^ 0x6e));
        "".toCharArray()[((0xfa ^ 0xfb))] ^= 22576 - 573;
        int n = ((0x299 ^ 0x43db) << 660 - 644 | 27534 - 462 ^ 0x98);
    }

    public static void clears() {
    }
}
