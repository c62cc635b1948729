/*
 * Reads a quantity from the shared text input and sends it together with the board's index,
 * refusing values above the player's autoPending limit. Empty input does nothing, a value that is
 * too large shows an error naming the limit, and text that fails to parse shows a general error.
 * Only a value that passes reaches PacketSender and the screen refresh.
 */
package dorrara;

import unnamed.Static;

public final class SetQuantityAction implements Action
{
    private Board panel;
    
    private static String[] strings;
static   {
        Static.regClass(186);
        cinitclone();
    }
    
    public SetQuantityAction(final Board panel) {
        super();
        this.panel = panel;
    }
    
    public final void run5() {
        final String s;
        // Empty text returns before parsing, so it never reaches the catch and shows no error.
        if ((s = Game.textInput.field.getText()).equals("")) {
            return;
        }
        try {
            final int quantity;
            // Only an upper bound is checked: with autoPending 10, "12" is refused, while "7" or
            // "-3" is sent.
            if ((quantity = Integer.parseInt(s)) > Game.display.player.autoPending) {
                // The error reads strings[0], then the limit, then strings[1].
                Game.showError(new StringBuffer(SetQuantityAction.strings[0]).append(Game.display.player.autoPending).append(SetQuantityAction.strings[1]).toString());
                return;
            }
            // Sends the board's index and the quantity as a pair; the refresh happens only if the
            // send returns without throwing.
            PacketSender.getInstance().sendBytePairFlush(this.panel.index, quantity);
            Game.refreshScreen();
        }
        catch (Exception e) {
            // A NumberFormatException from parseInt lands here, for example for "abc", as would
            // any exception thrown by the send or the refresh.
            Game.showError(SetQuantityAction.strings[2]);
        }
    }
    private static int selectValue(final int seedIndex) {
        switch (seedIndex) {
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
    // XOR-decodes a packed table of length-prefixed strings into decodedStrings
    private static void decodeStrings(final String obfusedString, final int value, final String[] decodedStrings, final int decodedOffset) {
        final char[] stringChars = obfusedString.toCharArray();
        for (int idx = 0; idx < stringChars.length; ++idx) {
            // For example, char 8 falls in slot 1 and is XORed with value ^ 4898.
            switch (idx % 7) {
                case  0: {
                    stringChars[idx] ^= (value ^ 44713);
                    continue;
                }
                case  1: {
                    stringChars[idx] ^= (value ^ 4898);
                    continue;
                }
                case  2: {
                    stringChars[idx] ^= (value ^ 35647);
                    continue;
                }
                case  3: {
                    stringChars[idx] ^= (value ^ 46527);
                    continue;
                }
                case  4: {
                    stringChars[idx] ^= (value ^ 15566);
                    continue;
                }
                case  5: {
                    stringChars[idx] ^= (value ^ 63860);
                    continue;
                }
                default: {
                    stringChars[idx] ^= (value ^ 10391);
                    continue;
                }
            }
        }
        int i = 0;
        int cursorIndex = decodedOffset;
        while (i < stringChars.length) {
            // i must always land on a length char; each record advances i by its length plus one.
            int stringLength = stringChars[i];
            decodedStrings[cursorIndex] = new String(stringChars, i + 1, stringLength).intern();
            ++cursorIndex;
            i += (stringLength + 1);
        }
    }
    public static void cinitclone() {
        // Three slots, for indices 0 to 2 read in run5.
        SetQuantityAction.strings = new String[3];
        decodeStrings("", 11018, SetQuantityAction.strings, 0);
        final char[] charArray = "".toCharArray();
        final int n = 15;
        charArray[n] ^= 18364;
        final int seed = 0x79C82713;
    }
    public static void clears() {
    }
}
