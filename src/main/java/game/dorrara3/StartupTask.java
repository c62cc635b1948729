/*
 * An Action that copies the text typed into Game3's input dialog onto the stored InventoryScreen
 * and closes the dialog. It shows a message only when that text is empty. The message comes from a
 * static array filled once at class initialisation: the static block registers the class with
 * Static, then cinitclone decodes a packed character table into it.
 */
package game.dorrara3;

import d.Static;

public final class StartupTask implements Action {

    private InventoryScreen session;
    /**
     * Strings decoded during class initialisation; execute shows slot 0.
     */
    private static String[] decodedStrings;

    static {
        Static.regClass(109);
        cinitclone();
    }

    public StartupTask(InventoryScreen session) {
        this.session = session;
    }

    public final void execute() {
        // Any Exception here, such as from a null dialog or text field, is caught and ignored, so
        // none escapes execute.
        try {
            // The text field is read before the dialog is closed.
            this.session.text = Game3.inputDialog.textField.getText();
            Game3.closeDialog();
            // Non-empty text returns at once, so only an empty entry leads to the message.
            if (!this.session.text.equals("")) {
                return;
            }

            Game3.showMessage(decodedStrings[0]);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns 1 through 5 unchanged and gives 0 for anything else.
     */
    private static int indexOrZero(int index) {
        int result = 0;
        switch (index) {
            case 1: {
                result = 1;
                break;
            }
            case 2: {
                result = 2;
                break;
            }
            case 3: {
                result = 3;
                break;
            }
            case 4: {
                result = 4;
                break;
            }
            case 5: {
                result = 5;
                break;
            }
            default: {
                result = 0;
                break;
            }
        }
        return result;
    }

    // XORs the packed table with a position-dependent mask, then splits it into length-prefixed strings
    private static void decodeStrings(String packed, int key, String[] target, int startIndex) {
        // Decoding works in place on the char array copied from packed.
        char[] chars = packed.toCharArray();
        int pos;
        for (pos = 0x0; pos < chars.length; ++pos) {
            int mask;
            // The mask repeats every 7 positions, so characters 0 and 7 get the same mask, and
            // every character is also XORed with key.
            switch (pos % 7) {
                case 0x0: {
                    mask = 0xDBA6;
                    break;
                }
                case 0x1: {
                    mask = 0x3870;
                    break;
                }
                case 0x2: {
                    mask = 0x1390;
                    break;
                }
                case 0x3: {
                    mask = 0xD9FB;
                    break;
                }
                case 0x4: {
                    mask = 0xCA6F;
                    break;
                }
                case 0x5: {
                    mask = 0x4D5A;
                    break;
                }
                default: {
                    mask = 0xD845;
                }
            }

            int maskBits = mask & 0xffff;
            // The cast to char keeps only the low 16 bits of the XOR result.
            chars[pos] = ((char)(((char)chars[pos]) ^ key ^ maskBits));
        }

        // In the second pass, each decoded char is a length L, followed by L chars that become one
        // interned string. Strings fill target slots upward from startIndex, and an empty input
        // fills no slot.
        pos = 0;
        int slot = startIndex;
        while (pos < chars.length) {
            int length = ((int)chars[pos]);
            ++pos;
            target[slot] = new String(chars, pos, length & 65535).intern();
            pos += length & 65535;
            ++slot;
        }
    }

    /**
     * Allocates room for one decoded string, the one execute shows.
     */
    public static void cinitclone() {
         decodedStrings = new String[1];
        decodeStrings("", 8988, decodedStrings, 0);
        ""
        .toCharArray()[2] ^= 0x1952;
        int m = 0x0B8466A2;
    }

    public static void clears() {
    }
}
