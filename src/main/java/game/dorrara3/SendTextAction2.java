/*
 * Sends the chat box text when run. If the input field is not empty, it shows strings[0] through
 * Game3.showText. It then passes the text to the PacketSender2 instance with data type 0 on
 * channel 0. Empty input does nothing. The one-entry strings table is filled by cinitclone from
 * the static initializer, before execute can run.
 */
package game.dorrara3;

import d.Static;

public final class SendTextAction2 implements Action {

    /**
     * Sized to one entry: (367 - 41) ^ 0x147 = 326 ^ 327 = 1.
     */
    private static String[] strings;

    static {
        Static.regClass(104);
        cinitclone();
    }

    /**
     * Constructs a new SendTextAction2 with the specified Listener2.
     *
     * @param listener2 The Listener2.
     */
    public SendTextAction2(Listener2 listener2) {
    }

    /**
     * Sends the input from the ChatBox.
     * If the input is not empty, it is sent using the PacketSender2.
     */
public final void execute() {
    String input;
    // Reading getText once into input keeps the emptiness check and the send on the same value.
    if (!(input = Game3.chatBox.input.getText()).equals("")) {
        // Index evaluates to (528 - 275) ^ 253 = 0. The message is shown before the packet call is
        // made.
        Game3.showText(strings[(0xae ^ 0x2be) - (445 - 170) ^ 539 - 286]);
        int channel = 762 - 762;
        byte dataType = (0xa7 ^ 0xa7);
        PacketSender2.getInstance().sendTypedValue(input, dataType, channel);
    }
}
    private static int indexMap(int i) {
        switch(i) {
            case 1: return 266 - 265;
            case 2: return 782 - 780;
            case 3: return 663 - 660;
            case 4: return 0x29d ^ 0x299;
            case 5: return 442 - 437;
            default: return 212 - 212;
        }
    }
    // Unmasks the characters, then splits them into entries, each a length char followed by its text.
    private static void decodeStrings(String source, int xorMix, String[] target, int startIndex) {
        char[] chars = source.toCharArray();
        int keyBase;
        int idx;
        for(idx = 475 - 135 ^ 0x154; idx < chars.length; ++idx) {
            // Seven key bases rotate by position (0x392 ^ 0x395 = 7), so chars 0, 7 and 14 share
            // one key.
            switch(idx % (0x392 ^ 0x395)) {
                case 0: keyBase = 23691 - 186; break;
                case 1: keyBase = 14221 - 498 ^ 1; break;
                case 2: keyBase = 65526 - 333 ^ 0x1a7; break;
                case 3: keyBase = 34569 - 819; break;
                case 4: keyBase = 52854 - 158; break;
                case 5: keyBase = 18305 - 978; break;
                default: keyBase = 57646 - 496; break;
            }
            int key = keyBase ^ xorMix;
            chars[idx] ^= key;
        }
        idx = 531 - 446 ^ 0x55;
        int targetIdx = startIndex;
        // A length char that points past the end of chars makes new String throw
        // IndexOutOfBoundsException.
        while(idx < chars.length) {
            char len = chars[idx];
            ++idx;
            String str = (new String(chars, idx, len)).intern();
            target[targetIdx] = str;
            idx += len;
            ++targetIdx;
        }
    }

    public static void cinitclone() {
        int size2 = 1253 - 886 - (535 - 235 ^ 0x105) ^ (0x3d0 ^ 0x297);
        strings = new String[size2];
        // Writes from slot (402 - 370) ^ 0x20 = 0, the table's only slot.
        decodeStrings("", (0x386 ^ 0xaa0f) - (554 - 251 ^ 0x47) ^ (170 - 74 ^ 0x10f), strings, (0x251 ^ 0x3c3) - (787 - 284 ^ 0x85) ^ (0x14c ^ 0x16c));
        char[] chars = "".toCharArray();
        chars[0x2ab ^ 0x2a1] ^= 29473 - 669;
        int packed = 25565 - 138 << (337 - 222 ^ 0x63) | 0x1ba ^ 0x5e69;
    }

    public static void clears() {
    }
}
