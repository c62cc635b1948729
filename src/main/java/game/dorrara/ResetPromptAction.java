/*
 * Asks the player to confirm a reset. perform calls Game3.showConfirm with stringTable[0] as the
 * prompt, an InitMenuCommand and a GameResetTask, each built around this action. The static
 * initializer fills stringTable once through fillStrings. The GameScene passed to the constructor
 * is not kept.
 */
package game.dorrara;

import b.Static;

public final class ResetPromptAction implements Action {
    /**
     * A one-slot table of prompt texts, filled once when the class loads.
     */
    private static String[] stringTable;

    static {
        Static.regClass(123);
        cinitclone();
    }

    public ResetPromptAction(GameScene scene) {
    }

    @Override
    public final void perform() {
        Game3.showConfirm(stringTable[0], new InitMenuCommand(this), new GameResetTask(this));
    }

    private static int indexToCode(int code) {
        switch (code) {
            case 3: {
                return 3;
            }
            case 2: {
                return 2;
            }
            case 1: {
                return 1;
            }
            case 4: {
                return code;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // decodes length-prefixed strings from the encoded text into the table
    private static void fillStrings(String encoded, int key, String[] table, int offset) {
        // The decoding works on a copy of the characters, so the encoded string is not changed.
        char[] chars = encoded.toCharArray();
        int pos = 203;
        // The xor with the same value leaves pos at 0.
        pos ^= 203;
        while (pos < chars.length) {
            int mask;
            // The mask repeats every seven characters, chosen by position mod 7, and each
            // character is xored with both the key and that mask.
            int slot = pos % 7;
            switch (slot) {
                case 0: {
                    mask = 47500 - 238;
                    break;
                }
                case 1: {
                    mask = 37011 - 411;
                    break;
                }
                case 2: {
                    mask = 27785;
                    break;
                }
                case 3: {
                    mask = 26413;
                    break;
                }
                case 4: {
                    mask = 21248;
                    break;
                }
                case 5: {
                    mask = 23949;
                    break;
                }
                default: {
                    mask = 41190;
                }
            }
            chars[pos] = (char) (chars[pos] ^ key ^ mask);
            ++pos;
        }
        pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // Each record is one length character followed by that many characters; a length that
            // runs past the end throws, and table needs one slot per record from offset on.
            int start = pos + 1;
            int length = chars[pos];
            // Interning lets equal strings decoded here share one instance.
            table[index] = new String(chars, start, length).intern();
            pos = start + length;
            ++index;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        ResetPromptAction.fillStrings("", 29588, stringTable, 0);
        "".toCharArray()[2] ^= 16564;
        int value = 0x32f604c2;
    }

    public static void clears() {
    }

}
