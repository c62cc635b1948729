/*
 * An Action that, while Board.actors has a pet, shows a tip on the board: the owner's name and a
 * remaining count, each run through ItemInfo2.formatText with strings[0]. The count is the pet's
 * price minus the whole minutes since its startTime, wrapped between strings[1] and strings[2];
 * with no pet, execute does nothing.
 */
package game.dorrara5;

import f.Static;

public final class StatusAction
        implements Action {

    private Board board;

    public StatusAction(Board canvas) {
        this.board = canvas;
    }

    public final void execute() {
        if (Board.actors.pet != null) {
            // Elapsed time is integer-divided by 60000 ms, so partial minutes are dropped: price
            // 30 and 125000 ms elapsed gives 125000 / 60000 = 2, showing 28; the two formatted
            // parts are concatenated and passed with 80 and 120 to Board.showTip along with the
            // stored board.
            Board.showTip(this.board, new StringBuffer(String.valueOf(ItemInfo2.formatText(Board.actors.pet.ownerName, strings[0]))).append(ItemInfo2.formatText(new StringBuffer(strings[1]).append(Board.actors.pet.price - (System.currentTimeMillis() - Board.actors.pet.startTime) / 60000L).append(strings[2]).toString(), strings[0])).toString(), 80, 120);
        }
    }

    private static int mapLength(int val) {
        switch (val) {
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

    /**
     * Each char is XORed with key and one of seven constants chosen by index mod 7, then the
     * buffer is read as length-prefixed records interned into dst from pos.
     */
    private static void decodeStrings(String src, int key, String[] dst, int pos) {
        int i;
        char[] buf = src.toCharArray();
        for (i = 0; i < buf.length; ++i) {
            switch (i % 7) {
                case 0: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x9EC0));
                    break;
                }
                case 1: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0xE3E5));
                    break;
                }
                case 2: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x32F6));
                    break;
                }
                case 3: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x3E));
                    break;
                }
                case 4: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0xD4F0));
                    break;
                }
                case 5: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x5C74));
                    break;
                }
                default: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0xD501));
                    break;
                }
            }
        }
        i = 0;
        while (i < buf.length) {
            int size = buf[i++];
            dst[pos++] = new String(buf, i, size).intern();
            i += size;
        }
    }

    private static String[] strings;

    static {
        Static.regClass(226);
        StatusAction.cinitclone();
    }

    public static void cinitclone() {
        strings = new String[3];
        StatusAction.decodeStrings("", 10493, strings, 0);
        char[] chars = "".toCharArray();
        int slot = 8;
        int tmpkey = 0x49CC << 16 | 0x4B4B;
    }

    public static void clears() {
    }
}
