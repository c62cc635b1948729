/*
 * Parses the text of Game.inputForm's field as a decimal int. When the number is not negative, it
 * submits it to the stored GameState3 together with the item and index given at construction.
 * Empty text and negative numbers return without any message. Any exception, including the
 * NumberFormatException raised by non-numeric text, shows a message from the string table instead.
 * That table is built once in the static initializers, after the Static.regClass call.
 */
package dorrara;

import unnamed.Static;

/**
 * Reads a number from the input field and passes it on with the item;
 * shows a message if the text is not a number.
 */
public final class NumericInputTask implements Action {

    static {
        // Static blocks run in source order, so this call comes before cinitclone fills the table.
        Static.regClass(152);
    }

    /**
     * The three values are captured here and used unchanged every time run5 submits.
     */
    public NumericInputTask(final GameState3 game, final Item item, final short index) {
        this.owner = game;
        this.item = item;
        this.index = index;
    }

    public final void run5() {
        try {
            final String text = Game.inputForm.textField.getText();

            // Empty input counts as no answer and shows no message, unlike non-numeric text, which
            // reaches the catch below.
            if (text.equals("")) {
                return;
            }

            // parseInt accepts a leading sign, so "-5" parses and is then dropped by the check
            // below. Input such as "5x", or a value above Integer.MAX_VALUE, throws and is caught.
            final int value = Integer.parseInt(text);
            // Zero passes; only values below zero are discarded.
            if (value < 0x0) {
                return;
            }

            // The final flag is true on every call from here.
            this.owner.submitValue(this.item, this.index, value, 0x1 != 0);
        }
        catch (Exception ex) {
            // Catching Exception also covers an exception thrown inside submitValue, which shows
            // the same message as bad input.
            Game.showMessage(NumericInputTask.stringTable[(0x219 ^ 0x2cf) - (519 - 308 ^ 0x5)]);
        }
    }

    private static int caseDelta(final int i) {
        switch (i) {
            case 1: {
                return 687 - 686;
            }
            case 2: {
                return 177 - 36 ^ 0x8f;
            }
            case 3: {
                return 330 - 327;
            }
            case 4: {
                return 639 - 484 ^ 0x9f;
            }
            case 5: {
                return 878 - 873;
            }
            default: {
                return 0x2d2 ^ 0x2d2;
            }
        }
    }

    static {
        cinitclone();
    }

    // Unmasks the packed strings and stores them in the table from the given slot on.
    private static void fillStringTable(final String s, final int n, final String[] array, int n2) {
        final char[] charArray = s.toCharArray();
        // The loop starts at index 0 and unmasks every character in place.
        for (int i = 251 - 68 ^ 0xb7; i < charArray.length; ++i) {
            int n3;
            // The key is chosen by the position modulo 7 and is combined with n below.
            switch (i % (431 - 403 ^ 0x1b)) {
                default: {
                    n3 = (46162 - 920);
                    break;
                }
                case 0: {
                    n3 = (0x53 ^ 0xd810);
                    break;
                }
                case 1: {
                    n3 = (0x1fd ^ 0x149b);
                    break;
                }
                case 2: {
                    n3 = (25796 - 467 ^ 0x79);
                    break;
                }
                case 3: {
                    n3 = (32980 - 488 ^ 0x123);
                    break;
                }
                case 4: {
                    n3 = (24377 - 668);
                    break;
                }
                case 5: {
                    n3 = (0x29 ^ 0x9824);
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n3);
        }
        // Record parsing starts at index 0 after unmasking.
        int n4 = 0x2e0 ^ 0x2e0;
        for (int n5 = n2; n4 < charArray.length; ++n5) {
            // Each record is a length char followed by that many chars of text.
            final int n6 = charArray[n4];
            array[n5] = new String(charArray, ++n4, n6).intern();
            n4 += n6;
        }
    }

    private GameState3 owner;
    /**
     * Item forwarded unchanged to submitValue along with the parsed number.
     */
    private final Item item;
    /**
     * Index forwarded unchanged to submitValue next to the item.
     */
    private final short index;

    /**
     * Holds the message shown by the catch in run5. cinitclone fills it during class
     * initialization.
     */
    private static String[] stringTable;

    public static void clears() {
    }

    public static void cinitclone() {
        NumericInputTask.stringTable = new String[731 - 481 - (599 - 350)];
        fillStringTable("", 0x5d ^ 0x270 ^ (43147 - 302 ^ 0x18), NumericInputTask.stringTable, (0x52 ^ 0x247) - (1086 - 604) ^ 179 - 128);
        final char[] charArray = "".toCharArray();
        final int n = 0x186 ^ 0x180;
        charArray[n] ^= (char)(2702 - 747);
        int n2 = (0x2ce ^ 0xfd0) << (503 - 130 ^ 0x165) | 1329 - 321;
    }
}
