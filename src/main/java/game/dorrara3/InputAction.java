/*
 * Handles the numeric input form. When performed, it reads the shared input field, parses the text
 * as an int and compares it with the player's alarmOn limit. If the value is within the limit, it
 * sends the value for the owner's targetId and closes the input. The static initializer runs
 * cinitclone, which fills the three message strings before perform can use them.
 */
package game.dorrara3;

import d.Static;

/**
 * Menu action that submits the number typed into the input field for the owning board's target.
 *
 * <p>Values above the player's limit are rejected with a message.</p>
 */
public final class InputAction implements Action {

    /** Board that receives the numeric request. */
    private Board2 owner;

    /**
     * Holds three messages filled by cinitclone. Entries 0 and 1 surround the limit value, and
     * entry 2 reports input that cannot be used.
     */
    private static String[] decodedStrings;

    static {
        Static.regClass(139);
        cinitclone();
    }

    public InputAction(final Board2 owner) {
        this.owner = owner;
    }

    @Override
    public final void perform() {
        String rawValue = Game2.inputForm.field.getText();
        // Empty text returns silently. No message is shown and the input stays open.
        if (!rawValue.equals("")) {
            try {
                final int value = Integer.parseInt(rawValue);
                // The check is strictly greater. With alarmOn 50, typing 50 is sent, while typing
                // 60 shows the limit message and returns before sending, leaving the input open.
                if (value > Game2.display.player.alarmOn) {
                    Game2.showMessage(new StringBuffer(decodedStrings[0]).append(Game2.display.player.alarmOn).append(decodedStrings[1]).toString());
                    return;
                }
                PacketSender2.getInstance().sendQuantity(this.owner.targetId, value);
                Game2.closeInput();
            }
            catch (Exception ex) {
                Game2.showMessage(decodedStrings[2]);
                return;
            }
        }
    }

    private static int selectConstant(int var0) {
        switch (var0) {
            case 1 -> {
                return 1;
            }
            case 2 -> {
                return 2;
            }
            case 3 -> {
                return 3;
            }
            case 4 -> {
                return 4;
            }
            case 5 -> {
                return 5;
            }
            default -> {
                return 0;
            }
        }
    }

    /**
     * Each char is XORed with decodeKey XOR a mask picked by its index mod 7. The result is then
     * read as length-prefixed strings written into out from start, so out must have room for every
     * string.
     */
    private static void decodeStrings(String sourceText, int decodeKey, String[] out, int start) {
        char[] characters = sourceText.toCharArray();
        for (int index = 0; index < characters.length; ++index) {
            int keyMask;
            switch (index % 7) {
                case 0: {
                    keyMask = 45816;
                    break;
                }
                case 1: {
                    keyMask = 0x3067;
                    break;
                }
                case 2: {
                    keyMask = 0x33AF;
                    break;
                }
                case 3: {
                    keyMask = 0xB30D;
                    break;
                }
                case 4: {
                    keyMask = 26067;
                    break;
                }
                case 5: {
                    keyMask = 0x36FE;
                    break;
                }
                default: {
                    keyMask = 0x62E6;
                    break;
                }
            }
            characters[index] ^= (decodeKey ^ keyMask);
        }
        int cursor = 0;
        int writeIndex = start;
        while (cursor < characters.length) {
            // The first char of each record is its length. Decoded chars 2,'a','b',1,'c' would
            // yield "ab" and then "c".
            int length = characters[cursor++];
            out[writeIndex++] = new String(characters, cursor, length).intern();
            cursor += length;
        }
    }

    public static void cinitclone() {
        decodedStrings = new String[3];
        decodeStrings("", 58863, decodedStrings, 0);
        "".toCharArray()[12] ^= 26396;
        int mask = 0x0AAF0000 | 0x7203;
    }

    public static void clears() {
    }

}
