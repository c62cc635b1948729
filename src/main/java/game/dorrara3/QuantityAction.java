package game.dorrara3;

import d.Static;

public final class QuantityAction implements Action {
    private Board owner;

    public QuantityAction(Board _b) {
        this.owner = _b;
    }

    public final void execute() {
        String text;
        // Assigning and testing text in one step makes empty input skip everything, which leaves
        // the dialog open with no message.
        if (!(text = Game3.inputDialog.textField.getText()).equals("")) {
            try {
                int value = Integer.parseInt(text);
                // Only the upper bound is checked, so zero or negative values that parse are sent.
                // With maxAmount 20, typing 25 shows the limit message built as strings[0] + 20 +
                // strings[1].
                if (value > Game3.display.hero.maxAmount) {
                    Game3.showMessage(new StringBuffer().append(strings[0]).append(Game3.display.hero.maxAmount).append(strings[1]).toString());
                } else {
                    // The dialog closes only after the send call returns. Any exception from
                    // parsing or sending goes to the catch, which shows strings[2] and leaves the
                    // dialog open.
                    PacketSender2.getInstance().sendAmount(this.owner.selectedId, value);
                    Game3.closeDialog();
                }
            } catch (Exception e) {
                Game3.showMessage(strings[2]);
            }
        }
    }

    private static int normalizeCase(int value) {
        switch (value) {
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

    private static String strings[];

    static {
        Static.regClass(186);
        cinitclone();
    }

    /**
     * Each char is XORed with key and with one of seven masks chosen by its index mod 7, so index
     * 14 uses the case 0 mask. The decoded stream is then split into interned entries written from
     * out[start] onward.
     */
    private static void decode(String data, int key, String[] out, int start) {
        char[] c = data.toCharArray();
        for (int i = 0; i < c.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 44713;
                    break;
                case 1:
                    mask = 4898;
                    break;
                case 2:
                    mask = 35647;
                    break;
                case 3:
                    mask = 46527;
                    break;
                case 4:
                    mask = 15566;
                    break;
                case 5:
                    mask = 63860;
                    break;
                default:
                    mask = 10391;
                    break;
            }
            c[i] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 0;
        int slot = start;
        while (pos < c.length) {
            char length = c[pos];
            pos++;
            out[slot] = new String(c, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decode("", 11018, strings, 0);
        "".toCharArray()[15] ^= 18364;
        int marker = 31176 << 16 | 10003;
    }

    public static void clears() {}
}
