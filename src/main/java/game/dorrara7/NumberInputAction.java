/*
 * Action that reads the input dialog's text, parses it as an integer and stores it as the menu's
 * amount, closing the dialog on every path. A negative amount shows the first message and is reset
 * to 0. Any exception, such as text that Integer.parseInt rejects, closes the dialog and shows the
 * second message. The static initializer registers the class and fills the two-entry message table
 * before any instance runs.
 */
package game.dorrara7;

import h.Static;

public final class NumberInputAction implements Action {

    private MenuScreen2 handler;

    /**
     * Alert texts: index 0 for a negative amount, index 1 when the input could not be applied.
     */
    private static String[] messages;

    static {
       Static.regClass(33);
       cinitclone();
    }

    public NumberInputAction(MenuScreen2 menu) {
        handler = menu;
    }

    public final void run3() {
       try {
           String s = Game3.inputDialog.textBox.getText();
           // The value is stored before the sign check, so input "-5" first sets -5 and then falls
           // through to the alert and the reset to 0.
           MenuScreen2.setAmount(handler, Integer.parseInt(s));
           Game3.closeDialog();
           if (MenuScreen2.getAmount(handler) >= 0) {
               return;
           }
           // a negative amount is reported and reset
           Game3.showAlert(messages[0]);
           MenuScreen2.setAmount(handler, 0);
       } catch (Exception exc) {
           // The dialog is closed here as well, because the exception can occur before the close
           // in the try block.
           Game3.closeDialog();
           Game3.showAlert(messages[1]);
       }
    }

    private static int decodeCode(int code) {
        switch (code) {
            case 4:
                return 4;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 5:
                return 5;
        }
        return 0;
    }

    /**
     * Each char is XORed with the seed combined with a key char chosen by its index modulo 7; the
     * result is then split into length-prefixed strings written from table[capacity] onward.
     */
    private static void decodeStrings(String encoded, int seed, String[] table, int capacity) {
        char[] data = encoded.toCharArray();
        for (int i = 0; i < data.length; i++) {
            char keyChar;
            switch (i % 7) {
                case 0: keyChar = 0x759E; break;
                case 1: keyChar = 0x5623; break;
                case 2: keyChar = 0x1528; break;
                case 3: keyChar = 0x8E1B; break;
                case 4: keyChar = 0x3331; break;
                case 5: keyChar = 0x8FAE; break;
                default: keyChar = 0xEBB4; break;
            }
            data[i] ^= (char) (seed ^ keyChar);
        }
        // each entry is a length char followed by that many chars
        int base = 0;
        int entryIndex = capacity;
        while (base < data.length) {
            char len = data[base++];
            table[entryIndex++] = new String(data, base, len).intern();
            base += len;
        }
    }

    public static void cinitclone() {
        messages = new String[2];
        decodeStrings("",
                46473,
                messages,
                0);
        "".toCharArray()[3] ^= 0xEA4;
        int i = 0x66AF << 16 | 0x6DDA;
    }

    public static void clears() {
    }
}
