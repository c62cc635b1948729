/*
 * Action that reads a quantity typed into the game's input dialog and sends it for the owner
 * board's selected id. Empty text does nothing; a number above the player's autoPending value
 * shows a message built around that limit; any failure while parsing, sending or closing shows
 * another message. Only a successful send closes the dialog. Its three messages come from a string
 * table filled when the class loads.
 */
package dorrara;

import unnamed.Static;

public final class QuantityInput implements Action {

    /**
     * Three message strings, filled by cinitclone during class initialisation.
     */
    private static String[] stringTable;

    private Board2 owner;

    public QuantityInput(Board2 b) {
        owner = b;
    }

    public final void run5() {
        String qstr;
        // Empty text returns silently and leaves the dialog open.
        if ((qstr = Game.inputDialog.textField.getText())
                .equals("")) {
            return;
        }
        try {
            int q;
            // Non-numeric text such as "12a" makes parseInt throw, which the catch turns into
            // message 2; a value equal to autoPending is accepted and only larger ones are
            // refused.
            if ((q = Integer.parseInt(qstr))
                    > Game.display.player.autoPending) {
                // Entries 0 and 1 wrap the limit: with autoPending 8 the text is entry 0, then
                // "8", then entry 1.
                Game.showMessage(new StringBuffer(stringTable[0])
                        .append(Game.display.player.autoPending)
                        .append(stringTable[1])
                        .toString());
                return;
            }
            // Sending comes before closing, so an exception in either leaves the dialog open and
            // shows the error message.
            PacketSender.getInstance().sendQuantity(owner.selectedId, q);
            Game.closeDialog();
        } catch (Exception e) {
            Game.showMessage(stringTable[2]);
        }
    }

    /**
     * Identity for 1 to 5, 0 otherwise.
     */
    private static int codeFor(int i) {
        switch (i) {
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

    // Unmasks the input and splits it into length-prefixed strings stored from the given offset.
    private static void decodeStrings(String encoded, int key, String[] table, int offset) {
        // Each char is XORed with the key and one of seven fixed values chosen by its position
        // modulo 7; the result is read as records, each a length char followed by that many chars.
        char[] chars = encoded.toCharArray();
        for (int in = 0;
                in < chars.length;
                in++) {
            int ch;
            switch (in % 7) {
                case 0: {
                    ch = 45816;
                    break;
                }
                case 1: {
                    ch = 12391;
                    break;
                }
                case 2: {
                    ch = 13231;
                    break;
                }
                case 3: {
                    ch = 45837;
                    break;
                }
                case 4: {
                    ch = 26067;
                    break;
                }
                case 5: {
                    ch = 14078;
                    break;
                }
                default: {
                    ch = 25318;
                    break;
                }
            }
            chars[in] ^= key ^ ch;
        }
        int i = 0;
        int j = offset;
        // The table needs a slot for every record from offset on, or the store throws; an empty
        // input stores nothing.
        while (i < chars.length) {
            char l = chars[i++];
            table[j++] = new String(chars, i, l).intern();
            i += l;
        }
    }

    static {
        Static.regClass(139);
        // Runs at class load, so the table is filled before any run5 can read it.
        cinitclone();
    }

    public static void cinitclone() {
        // Allocates the three-entry table and fills it from index 0.
        decodeStrings("", 58863, (stringTable = new String[3]), 0);
        (""
                .toCharArray()[12])
                ^= 26396;
        int t = 0xAAF7203;
    }

    public static void clears() {}
}
