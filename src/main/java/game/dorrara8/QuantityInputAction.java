/*
 * Reads the number typed into the shared input field and checks it against the player's showGrid
 * limit. If it is within the limit, it sends the number with the board's targetId and closes the
 * dialog. Empty input does nothing. A value over the limit shows a message that embeds the limit.
 * A parse or send failure shows a third message. The three texts are set up once by the static
 * initializer.
 */
package game.dorrara8;

import j.Static;

public final class QuantityInputAction implements Action {
    /**
     * Supplies the targetId at run time rather than copying it at construction.
     */
    private Board screen;
    private static String[] messages;

    static {
        Static.regClass(139);
        cinitclone();
    }

    public QuantityInputAction(Board screen) {
        this.screen = screen;
    }

    public final void run4() {
        String input;
        // Empty text returns silently, and the dialog stays open with no message.
        if ((input = GameCanvas.input.field.getText()).equals("")) {
            return;
        }
        try {
            int quantity;
            // Only an upper bound is checked. With showGrid 5, "7" shows messages[0], then 5, then
            // messages[1], and returns with the dialog open, while "3" goes on to the send.
            if ((quantity = Integer.parseInt(input)) > GameCanvas.display.player.showGrid) {
                GameCanvas.showMessage(new StringBuffer(messages[0]).append(GameCanvas.display.player.showGrid)
                        .append(messages[1]).toString());
                return;
            }
            // The send comes before closing, so if it throws, the dialog stays open and
            // messages[2] is shown.
            PacketSender.getInstance().sendByteShortFlushChecked(this.screen.targetId, quantity);
            GameCanvas.closeDialog();
        } catch (Exception e) {
            // Also catches NumberFormatException, for text such as "abc" or a number beyond int
            // range.
            GameCanvas.showMessage(messages[2]);
        }
    }

    private static int decoyValue(int i) {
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
            default:
                return 0;
        }
    }

    // Unmasks the XOR-encoded text and splits it into length-prefixed strings stored from outputIndex on.
    private static void decodeInto(String encoded, final int base, final String[] output, int outputIndex) {
        char[] buf = encoded.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            final int k;
            switch (i % 7) {
                case 0:
                    k = 45816;
                    break;
                case 1:
                    k = 12391;
                    break;
                case 2:
                    k = 13231;
                    break;
                case 3:
                    k = 45837;
                    break;
                case 4:
                    k = 26067;
                    break;
                case 5:
                    k = 14078;
                    break;
                default:
                    k = 25318;
            }
            buf[i] ^= base ^ k;
        }
        // Each record is a length char followed by that many chars. For example, the chars
        // 2,'a','b',1,'c' yield "ab" then "c".
        int p = 0;
        while (p < buf.length) {
            int l = buf[p++];
            output[outputIndex++] = new String(buf, p, l).intern();
            p += l;
        }
    }

    public static void cinitclone() {
        // Slot 0 and slot 1 surround the limit in the too-large message, and slot 2 is the failure
        // message.
        messages = new String[3];
        decodeInto(
                ""
                ,
                58863,
                messages,
                0
        );
        ""
                .toCharArray()[12] ^= 26396;
        int key = 0xaaf << 16 | 0x7203;
    }

    public static void clears() {
    }
}
