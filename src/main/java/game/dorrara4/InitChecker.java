/*
 * Copies the text typed into the game's input dialog onto an ItemListScreen3, closes the dialog,
 * and shows a message from a static string table when nothing was entered. The table is filled
 * once in the static initializer, which registers the class and then unpacks an encoded string
 * into length-prefixed entries.
 */
package game.dorrara4;

import e.Static;

public final class InitChecker implements Action
{
    private ItemListScreen3 owner;

    /**
     * @param owner the screen whose text receives the entered input.
     */
    public InitChecker(final ItemListScreen3 owner) {
        this.owner = owner;
    }

    /**
     * Any exception from reading the field, closing the dialog or showing the message is caught
     * and dropped, so the action just ends; the text stays assigned if the failure came after that
     * step.
     */
    public final void perform() {
    	try {
    		owner.text = Game.inputDialog.field.getText();
    		Game.closeDialog();
    		if (owner.text.equals(""))
    		{
    			Game.showMessage(strings[(0x339 ^ 0x2b3) - (628 - 380 ^ 0x1f2) ^ (0x81 ^ 1)]);
    		}
    	} catch (Exception e) {}
    }

    static {
        // Registration runs before the string table is built, and both happen once at class
        // initialisation, so the table exists before any perform call reads it.
        Static.regClass(109);
        cinitclone();
    }

    /**
     * Works in two passes: first each character is XORed with numberKey combined with a mask
     * picked by its position within a fixed repeating cycle, then the result is read as runs where
     * one char gives a length and the following chars form an interned string, stored in
     * consecutive slots from strIndex.
     */
    private static void decryptStrings(final String encrypted, int numberKey, final String[] destination, int strIndex) {
        final char[] characters = encrypted.toCharArray();
        int mask;
        int i = 0;
        while (i < characters.length) {
            final int keyStep = i % (409 - 109 ^ 0x12b);
            switch (keyStep) {
                case 0: {
                    mask = (56205 - 20 ^ 223);
                    break;
                }
                case 1: {
                    mask = (454 ^ 14774);
                    break;
                }
                case 2: {
                    mask = (5088 - 71 ^ 9);
                    break;
                }
                case 3: {
                    mask = (55536 - 150 ^ 417);
                    break;
                }
                case 4: {
                    mask = (52226 - 348 ^ 201);
                    break;
                }
                case 5: {
                    mask = (20011 - 209);
                    break;
                }
                default: {
                    mask = (56007 - 642);
                    break;
                }
            }
            characters[i] ^= (char)(numberKey ^ mask);
            ++i;
        }
        i = 384 - 229 ^ 155;
        int index = strIndex;
        while (i < characters.length) {
            final int length = characters[i];
            destination[index] = new String(characters, i + 1, characters[i]).intern();
            i += length + 1;
            ++index;
        }
    }

    private static int mapIndex(final int n) {
        switch (n) {
            case 1: {
                return 105 - 65 ^ 41;
            }
            case 2: {
                return 363 - 243 ^ 122;
            }
            case 3: {
                return 195 - 192;
            }
            case 4: {
                return 465 - 311 ^ 158;
            }
            case 5: {
                return 645 - 475 ^ 175;
            }
            default: {
                return 66 ^ 66;
            }
        }
    }

    public static void clears() {
    }

    private static String[] strings;

    public static void cinitclone() {
        decryptStrings("", 9158 - 11 - (0x246 ^ 0x25d) ^ (521 - 263 ^ 0x1be), strings = new String[(1049 - 374 ^ 0x97) - (722 - 116 ^ 0x6d)], (501 - 409 ^ 0x93) - (143 - 52 ^ 0x94));

        final char[] charArray = "".toCharArray();
        charArray[540 - 202 ^ 0x150] ^= 0x8b ^ 0x19d9;
        final int n = (0x199 ^ 0xa1d) << 131 - 115 | 26323 - 85 ^ 0xdc;
    }
}
