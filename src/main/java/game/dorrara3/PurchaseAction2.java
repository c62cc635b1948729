package game.dorrara3;

import d.Static;

public final class PurchaseAction2 implements Action {

    public final ClickAction context;
    private final PlayerStats item;
    private final PlayerStats target;
    private final int quantity;

    public PurchaseAction2(ClickAction _b, PlayerStats _w, PlayerStats _a, int _i) {
        this.context = _b;
        this.item = _w;
        this.target = _a;
        this.quantity = _i;
    }

    public final void execute() {
        try {
            // Empty or non-numeric text makes parseInt throw NumberFormatException, which the
            // catch turns into the strings[7] message. A negative count returns silently, while
            // zero goes on to the cost checks.
            int count = Integer.parseInt(Game3.inputDialog.textField.getText());
            if (count < 0) {
                return;
            }
            // The cost is experience times count. It is compared with money when rank is 0 and
            // with premiumMoney when rank is 1; any other rank skips both tests and goes straight
            // to confirmation. For experience 50 and count 3 the cost is 150, so hero money of 100
            // fails the check.
            if ((this.item.rank == 0 && this.item.experience * count > Game3.display.hero.money)
                    || (this.item.rank == 1 && this.item.experience * count > Game3.display.hero.premiumMoney)) {
                // The popup is placed at the selected cell in steps of 18. With columns 4 and
                // selectedIndex 6, x is 6 % 4 * 18 = 36 and y is 6 / 4 * 18 = 18.
                GameState3.showPopup(this.context.state, strings[0], this.context.state.selectedIndex % this.context.state.columns * 18, this.context.state.selectedIndex / this.context.state.columns * 18);
            } else {
                // The confirmation text joins the count, the item name, the total cost and a word
                // chosen by rank: strings[4] for rank 0, otherwise strings[5].
                Game3.showConfirm(new StringBuffer().append(strings[1]).append(count).append(strings[2]).append(this.item.name)
                        .append(strings[3]).append(this.item.experience * count).append(this.item.rank
                        == 0 ? strings[4] : strings[5]).append(strings[6]).toString(),
                        new AddStackCommand(this, this.target, this.quantity, count, this.item));
            }
        } catch (Exception e) {
            Game3.showMessage(strings[7]);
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
        Static.regClass(183);
        cinitclone();
    }

    private static void decode(String data, int key, String[] out, int start) {
        char[] c = data.toCharArray();
        for (int i = 0; i < c.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 22574;
                    break;
                case 1:
                    mask = 13206;
                    break;
                case 2:
                    mask = 12628;
                    break;
                case 3:
                    mask = 11685;
                    break;
                case 4:
                    mask = 60323;
                    break;
                case 5:
                    mask = 57430;
                    break;
                default:
                    mask = 47178;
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
        strings = new String[8];
        decode("", 3925, strings, 0);
        "".toCharArray()[4] ^= 23647;
        int marker = 4521 << 16 | 18573;
    }

    public static void clears() {}
}
