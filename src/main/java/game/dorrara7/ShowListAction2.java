package game.dorrara7;

import h.Static;

public final class ShowListAction2 implements Action
{
    public final Board game;
    private static String[] stringTable;
    
    public ShowListAction2(final Board board) {
        this.game = board;
    }
    
    public final void run3() {
        if (this.game.activeItems.size() < 732 - 729) {
            GameState.showMessage(ShowListAction2.stringTable[(626 - 127 ^ 0x132) - (603 - 126 ^ 0x1b5) ^ (0x306 ^ 0x35f)]);
            return;
        }
        GameState.showConfirm(new StringBuffer(ShowListAction2.stringTable[1113 - 190 - (1299 - 341 ^ 0x24)]).append(GameState.formatNumber(0L)).append(ShowListAction2.stringTable[(0x21c ^ 0x2b1) - (0x189 ^ 0x122)]).toString(), new ClearListAction(this));
    }
    
    static {
        Static.regClass(275 - 1);
        cinitclone();
    }
    
    private static int xorKey(final int n) {
        switch (n) {
            case 1: {
                return 0x2a0 ^ 0x2a1;
            }
            case 2: {
                return 419 - 417;
            }
            case 3: {
                return 213 - 210;
            }
            case 4: {
                return 726 - 722;
            }
            case 5: {
                return 28 - 23;
            }
            default: {
                return 89 - 32 ^ 0x39;
            }
        }
    }
    
    // Unmasks the packed table; each entry is a length char followed by that many chars.
    private static void decodeStrings(final String s, final int n, final String[] array, final int n2) {
        final char[] charArray = s.toCharArray();
        for (int i = 286 - 286; i < charArray.length; ++i) {
            final int n3;
            switch (i % 7) {
                case 0: {
                    n3 = 0x152 ^ 0x5fc3;
                    break;
                }
                case 1: {
                    n3 = 43529 - 602;
                    break;
                }
                case 2: {
                    n3 = 6349 - 18 ^ 0xee;
                    break;
                }
                case 3: {
                    n3 = 58991 - 122 ^ 0x66;
                    break;
                }
                case 4: {
                    n3 = 12125 - 169 ^ 0xdb;
                    break;
                }
                case 5: {
                    n3 = 46122 - 497;
                    break;
                }
                default: {
                    n3 = 0x1cf ^ 0x1310;
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n3);
        }
        int j = 0;
        int n4 = n2;
        while (j < charArray.length) {
            final int length = charArray[j];
            final String[] array2 = array;
            final int n5 = n4++;
            final int n6 = j + 1;
            array2[n5] = new String(charArray, n6, length).intern();
            j = n6 + length;
        }
    }
    
    public static void cinitclone() {
        ShowListAction2.stringTable = new String[(718 - 13 ^ 0x17e) - (182 - 104 ^ 0x199) ^ (721 - 276 ^ 0x56)];
        decodeStrings("", 801 - 738 ^ 33908 - 771, ShowListAction2.stringTable, 538 - 55 - (0x172 ^ 0x1bb) ^ (0x1e0 ^ 0xfa));
        final char[] charArray = "".toCharArray();
        final char c = '\u0005';
        charArray[c] ^= 21739 - 671;
        final int n = (0x373 ^ 0x4c77) << (93 - 42 ^ 0x23) | 8001 - 499;
    }
    
    public static void clears() {
    }
}
