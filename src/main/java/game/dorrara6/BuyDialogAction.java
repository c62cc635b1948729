/*
 * Handles the quantity typed into the shared input dialog for a purchase on a map screen. It
 * parses the number and silently ignores a negative value. It then compares the total price
 * against coins or gems, chosen by the item's currency flag. If the total is too high, a text is
 * drawn on the board at the selected cell. Otherwise the player is asked to confirm, and
 * BuyItemAction performs the purchase. Text that does not parse shows an error message instead.
 */
package game.dorrara6;

import g.Static;

public final class BuyDialogAction implements Action {

    /**
     * Public because BuyItemAction reaches the unit's item list through this field.
     */
    public final MapTapHandler map;

    private final Item5 item;

    private final Item5 target;

    private final int amount;

    public BuyDialogAction(MapTapHandler map, Item5 item, Item5 target, int amount) {
        this.map = map;
        this.item = item;
        this.target = target;
        this.amount = amount;
    }

    public final void run2() {
        try {
            // Empty or non-numeric text makes parseInt throw, which the catch below turns into a
            // message. Zero is accepted and leads to a confirmation with a total of zero.
            int i = Integer.parseInt(Game3.inputDialog.textField.getText());

            if (i < 0) {
                return;
            }

            // The total is health times quantity: health 25 and quantity 4 cost 100, refused when
            // the player holds 90 of that currency. A flag other than 0 or 1 matches neither test
            // and goes straight to confirmation.
            if ((this.item.flagByte == 0 && this.item.health * i > Game3.display.player.coins) || (this.item.flagByte == 1 && this.item.health * i > Game3.display.player.gems)) {

                // Coordinates come from the row-major index with a step of 18: index 7 with 5
                // columns is column 2, row 1, drawn at 36, 18.
                Board.addText(map.unit, decodedStrings[0], (map.unit.selectedIndex % map.unit.columns) * 18, (map.unit.selectedIndex / map.unit.columns) * 18);

            } else {
                // The arguments are reordered for BuyItemAction. Target becomes the entry to stock
                // and amount becomes its capacity argument. The typed quantity becomes the amount,
                // and item supplies the unit price and currency flag.
                Game3.showConfirm(new StringBuffer(decodedStrings[1]).append(i).append(decodedStrings[2]).append(item.nameText).append(decodedStrings[3]).append(item.health * i).append((item.flagByte == 0) ? decodedStrings[4] : decodedStrings[5]).append(decodedStrings[6]).toString(),

                        new BuyItemAction(this, this.target, this.amount, i, this.item));
            }
        } catch (Exception e) {
            // Any exception in the block lands here, not only a parse failure.
            Game3.showMessage(decodedStrings[7]);
        }
    }
    private static int indexFor(int i) {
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
    private static String[] decodedStrings;

    static {
        Static.regClass(29);
        cinitclone();
    }

    // XOR-decodes length-prefixed strings into arr, starting at index j
    private static void decodeStrings(String str, int k, String[] arr, int j) {
        char c[] = str.toCharArray();

        for (int i = 0; i < c.length; i++) {
            int j2;

            switch (i % 7) {
                case 0:
                    j2 = 27081;

                    break;

                case 1:
                    j2 = 23223;

                    break;

                case 2:
                    j2 = 48324;

                    break;

                case 3:
                    j2 = 24648;

                    break;

                case 4:
                    j2 = 4447;

                    break;

                case 5:
                    j2 = 34023;

                    break;

                default:
                    j2 = 3641;
            }

            c[i] ^= (k ^ j2);
        }

        int i = 0;

        while (i < c.length) {
            int i2 = c[i++];
            arr[j++] = new String(c, i, i2).intern();
            i += i2;
        }
    }

    public static void cinitclone() {
        decodedStrings = new String[8];
        decodeStrings("", 48959, decodedStrings, 0);
        "".toCharArray()[18] ^= 29762;
        int i = 11799 << 16 | 0x36C5;
    }
    public static void clears() {
    }

}
