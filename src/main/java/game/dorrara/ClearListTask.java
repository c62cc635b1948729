/*
 * Action that sends the owning screen's battle view to the server, opens a dialog showing the
 * first entry of the class string table, and then empties that battle view. The table is built
 * once when the class loads: the static block registers the class and then calls initStrings,
 * which fills stringTable through decodeStrings. The send must come before removeAllElements,
 * because the sender receives the same Vector object that is cleared afterwards.
 */
package game.dorrara;

import b.Static;

public final class ClearListTask implements Action
{
    /**
     * Owner whose inner screen holds the battle view Vector. It is set once in the constructor.
     */
    private WarnCommand screen;
    private static String[] stringTable;
    
    public ClearListTask(final WarnCommand screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        PacketSender.getInstance().sendVectorOptional(1, this.screen.screen.battleView);
        // The second argument is false, because 84 ^ 84 is zero.
        Game.openDialog(ClearListTask.stringTable[0], ((84 ^ 84) != 0x0));
        this.screen.screen.battleView.removeAllElements();
    }

    /**
     * Returns 1 through 5 unchanged (716 ^ 712 is 4) and zero for any other input.
     */
    private static int indexOrZero(final int index) {
        switch (index) {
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
                return 716 ^ 712;
            }
            case 5: {
                return 5;
            }
            default: {
                return 177 ^ 177;
            }
        }
    }
    
    // Unmasks the packed text and splits it into length-prefixed strings.
    private static void decodeStrings(String key, final int key2, final String[] array, int offset) {
        // Each char is XORed with key2 combined with one of seven masks. The mask is chosen by the
        // char's position modulo 7, so unmasking needs the same key2.
        final char[] charArray = key.toCharArray();
        for (int i = 411 ^ 411; i < charArray.length; ++i) {
            int mask = 0;
            switch (i % 7) {
                case 0: {
                    mask = 0xF446;
                    break;
                }
                case 1: {
                    mask = 0xF1AD;
                    break;
                }
                case 2: {
                    mask = 0x687C;
                    break;
                }
                case 3: {
                    mask = 0x922F;
                    break;
                }
                case 4: {
                    mask = 0x2424;
                    break;
                }
                case 5: {
                    mask = 0xD64C;
                    break;
                }
                default: {
                    mask = 0x344A;
                    break;
                }
            }
            charArray[i] ^= (char)(key2 ^ mask);
        }
        int pos = 807 ^ 807;
        final int length = charArray.length;
        // The unmasked chars are read as records: one char gives a length, and that many chars
        // follow. Each record becomes one interned string stored at the next offset. A length that
        // runs past the end makes the String constructor throw.
        while (pos < length) {
            final int value = charArray[pos++];
            array[offset] = new String(charArray, pos, value).intern();
            pos += value;
            ++offset;
        }
    }
    
    public static void initStrings() {
        ClearListTask.stringTable = new String[1];
        decodeStrings("", 0x9D2F, ClearListTask.stringTable, 0);
        ""
                .toCharArray()[12] ^= (char)0x30C7;
        int marker = 0x31BA2716;
    }
    
    static {
        // Registration runs before initStrings, so stringTable is filled before any execute call
        // can read it.
        Static.regClass(254);
        initStrings();
    }
    
    public static void clears() {
    }
}
