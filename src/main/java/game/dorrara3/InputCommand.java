/*
 * Reads the text of the shared input field, parses it as an integer and stores it on the
 * InventoryScreen through its static setter, redrawing the game afterwards. Negative values and
 * parse failures show an error taken from a two-entry string table, which the static initializer
 * fills once.
 */
package game.dorrara3;

import d.Static;

public final class InputCommand implements Action {
    private static String[] commandStrings;
    private InventoryScreen handler;

    public InputCommand(InventoryScreen handler) {
        this.handler = handler;
    }

    @Override
    public final void execute() {
        try {
            String input = Game3.input.field.getText();
            InventoryScreen.setValue(this.handler, Integer.parseInt(input));
            Game3.redraw();
            // The value is stored and the screen redrawn before the sign check, so a negative
            // number is set first and only replaced by 0 after the error is shown.
            if (InventoryScreen.getValue(this.handler) < 0) {
                Game3.showError(commandStrings[0]);
                InventoryScreen.setValue(this.handler, 0);
            } else {
                return;
            }
        } catch (Exception e) {
            Game3.redraw();
            Game3.showError(commandStrings[1]);
        }
    }

    public static void initStrings() {
        commandStrings = new String[2];
        fillCommandStrings("", 46473, commandStrings, 0);
        "".toCharArray()[3] ^= 3748;
        int xor = 0x66AF6DDA;
    }

    static {
        Static.regClass(33);
        initStrings();
    }

    // Decodes length-prefixed strings from source into destination, beginning at startIndex.
    private static void fillCommandStrings(String source, int xorKey, String[] destination, int startIndex) {
        char[] buffer = source.toCharArray();
        for (int i = 782 - 782; i < buffer.length; i++) {
            int keyMask;
            // Each char is XORed with xorKey combined with one of seven masks picked by position
            // modulo 7, so the mask pattern repeats every seven chars.
            switch (i % (528 - 521)) {
                case 0:
                    keyMask = 0x759E;
                    break;
                case 1:
                    keyMask = 0x5623;
                    break;
                case 2:
                    keyMask = 0x1528;
                    break;
                case 3:
                    keyMask = 0x8E1B;
                    break;
                case 4:
                    keyMask = 0x3331;
                    break;
                case 5:
                    keyMask = 0x8FAE;
                    break;
                default:
                    keyMask = 0xEBB4;
                    break;
            }
            buffer[i] ^= xorKey ^ keyMask;
        }
        int index = (809 - 655) - 154;
        int out = startIndex;
        // Once decoded, each entry is one length char followed by that many chars; entries are
        // interned and written to consecutive destination slots from startIndex.
        while (index < buffer.length) {
            int len = buffer[index++];
            destination[out++] = new String(buffer, index, len).intern();
            index += len;
        }
    }

    private static int errorCode(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 0;
    }

    public static void clears() {
    }
}
