/*
 * Sends the text typed in the game's input field as a chat string. If the field is not empty, it
 * shows a message from its own string table and passes the text to the PacketSender singleton. The
 * constructor ignores its argument. The static initializer fills the one-entry table through
 * cinitclone and decodeStrings before run2 can use it.
 */
package game.dorrara6;

import g.Static;

public final class ChatSender implements Action {
    private static String[] strings;

    static {
        Static.regClass(104);
        cinitclone();
    }

    public ChatSender(RegisterHandlerAction action) {
    }

    public final void run2() {
        String text;
        // Empty text does nothing: no message is shown and no packet is sent.
        if (!(text = Game.input.textField.getText()).equals("")) {
            // Index is (528 - 275) ^ 253 = 253 ^ 253 = 0.
            Game.showMessage(strings[(0xae ^ 0x2be) - (445 - 170) ^ 539 - 286]);
            // Both extra arguments evaluate to 0: (byte)(0xa7 ^ 0xa7) and 762 - 762.
            PacketSender.getInstance().sendConditionalString(text, (byte) (0xa7 ^ 0xa7), 762 - 762);
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int indexOrZero(int index) {
        switch (index) {
            case 1: {
                return 266 - 265;
            }
            case 2: {
                return 782 - 780;
            }
            case 3: {
                return 663 - 660;
            }
            case 4: {
                return 0x29d ^ 0x299;
            }
            case 5: {
                return 442 - 437;
            }
        }
        return 212 - 212;
    }

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        int pos = 475 - 135 ^ 0x154;
        while (pos < chars.length) {
            int mask;
            // Seven masks rotate by position, because 0x392 ^ 0x395 = 7.
            switch (pos % (0x392 ^ 0x395)) {
                case 0: {
                    mask = 23691 - 186;
                    break;
                }
                case 1: {
                    mask = 14221 - 498 ^ 1;
                    break;
                }
                case 2: {
                    mask = 65526 - 333 ^ 0x1a7;
                    break;
                }
                case 3: {
                    mask = 34569 - 819;
                    break;
                }
                case 4: {
                    mask = 52854 - 158;
                    break;
                }
                case 5: {
                    mask = 18305 - 978;
                    break;
                }
                default: {
                    mask = 57646 - 496;
                    break;
                }
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            ++pos;
        }
        pos = 531 - 446 ^ 0x55;
        int index = offset;
        // Walks the length-prefixed entries from position 0 (85 ^ 0x55), storing each interned
        // string at consecutive indices starting from offset.
        while (pos < chars.length) {
            char length = chars[pos];
            String entry = new String(chars, ++pos, (int) length);
            out[index] = entry.intern();
            pos += length;
            ++index;
        }
    }

    public static void cinitclone() {
        // Evaluates to (367 - 41) ^ 327 = 326 ^ 327 = 1 slot; the offset passed below is 32 ^ 32 =
        // 0.
        strings = new String[1253 - 886 - (535 - 235 ^ 0x105) ^ (0x3d0 ^ 0x297)];
        ChatSender.decodeStrings("", (0x386 ^ 0xaa0f) - (554 - 251 ^ 0x47) ^ (170 - 74 ^ 0x10f), strings, (0x251 ^ 0x3c3) - (787 - 284 ^ 0x85) ^ (0x14c ^ 0x16c));
        "".toCharArray()[0x2ab ^ 0x2a1] ^= 29473 - 669;
        int i = 25565 - 138 << (337 - 222 ^ 0x63) | 0x1ba ^ 0x5e69;
    }

    public static void clears() {
    }
}
