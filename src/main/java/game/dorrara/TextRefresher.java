/*
 * An action that copies the game's input-box text into the owning TabbedMenuScreen's statusText
 * and redraws the screen. It then shows a message from the string table s only when the copied
 * text is empty. The static initializer fills s once through cinitclone and readString. readString
 * XORs each character with a key built from its position and the given index, then splits the
 * result into length-prefixed strings.
 */
package game.dorrara;

import b.Static;

public final class TextRefresher implements Action {

    private TabbedMenuScreen owner;

    public TextRefresher(TabbedMenuScreen controller) {
        this.owner = controller;
    }

    public final void perform() {
        // Any exception thrown inside is swallowed, including the one a null text would cause at
        // the equals call, so perform returns quietly.
        try {
            owner.statusText = Game.input.box.getText();
            // The screen is refreshed before the emptiness check, so the new status is drawn even
            // when a message follows.
            Game.refreshScreen();
            if (!owner.statusText.equals("")) {
                return;
            }
            Game.showMessage(s[0]);
        } catch (Exception e) {
        }
    }

    private static int recoveredConstant(int flag) {
        // Returns 1 through 5 for those inputs and 0 otherwise.
        switch (flag) {
            case 1:
                return 40 ^ 41;
            case 2:
                return 120 ^ 122;
            case 3:
                return 193 ^ 194;
            case 4:
                return 154 ^ 158;
            case 5:
                return 170 ^ 175;
            default:
                return 75 ^ 75;
        }
    }

    // XOR-decodes the packed data, then splits it into length-prefixed strings stored from outIndex on
    private static void readString(String data, int index, String[] out, int outIndex) {
        char length;
        char[] chars = data.toCharArray();
        for (int i = 49 ^ 49; i < chars.length; i++) {
            int mixer;
            // The key cycles with i % 7 (300 ^ 299 is 7): positions 0 to 5 each get their own
            // mixer, and position 6 uses the default one.
            switch (i % (300 ^ 299)) {
                case 0:
                    mixer = 56185 ^ 223;
                    break;
                case 1:
                    mixer = 454 ^ 14774;
                    break;
                case 2:
                    mixer = 5017 ^ 9;
                    break;
                case 3:
                    mixer = 55386 ^ 417;
                    break;
                case 4:
                    mixer = 51878 ^ 201;
                    break;
                case 5:
                    mixer = 19712 ^ 90;
                    break;
                default:
                    mixer = 55296 ^ 69;
                    break;
            }
            chars[i] ^= (char) (index ^ mixer);
        }
        int i = 115 ^ 115;
        int idx = outIndex;
        while (i < chars.length) {
            // Each record is one char holding the length, followed by that many chars; a length
            // running past the end makes the String constructor throw.
            length = chars[i];
            i++;
            out[idx] = new String(chars, i, length).intern();
            i += length;
            idx++;
        }
    }
    static {
        Static.regClass(109);
        cinitclone();
    }
    public static void cinitclone() {
        s = new String[168 - 167];
        String clearText = "";
        readString(clearText, 9120 ^ 188, s, (71 ^ 71));
        clearText.toCharArray()[145 - 74 ^ 69] ^= (139 ^ 6617);
        int work = (409 ^ 2589) << 16 | 26238 ^ 220;
    }

    public static void clears() {
    }

    private static String[] s;
}
