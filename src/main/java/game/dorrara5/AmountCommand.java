/*
 * Validates a number typed into the shared text field and applies it to one entry of the owning
 * screen's effects2 list. If the number is in range, it raises that entry's price, charges the
 * player a fixed gold amount and redraws the entry; otherwise it shows one of three messages from
 * a table filled once at class load.
 */
package game.dorrara5;

import f.Static;

// 数项限制输入处理
public final class AmountCommand implements Action {
    private SelectMenuAction owner;
    private final int itemIndex;
    /**
     * Gold charged on success; it is fixed at construction and does not depend on the typed count.
     */
    private final int amount;
    private static String[] strings;

    static {
        Static.regClass(257);
        cinitclone();
    }

    public AmountCommand(SelectMenuAction action, int itemIndex, int amount) {
        this.owner = action;
        this.itemIndex = itemIndex;
        this.amount = amount;
    }

    public final void execute() {
        try {
            int count = Integer.parseInt(Game.context.textField.getText());

            // Accepted counts run from 0 to 120 inclusive; 121 shows the second message and -1
            // shows the first.
            if (count < 0) {
                Game.showMessage(strings[0]);
            } else if (count > 120) {
                Game.showMessage(strings[1]);
            } else {
                ItemInfo2 item = (ItemInfo2) this.owner.owner.effects2.elementAt(this.itemIndex);
                item.price += count;
                GameWorld gameDisplay = Game.display;
                gameDisplay.player.gold -= (long) this.amount;
                Game.closeDialog();
                this.owner.owner.cameraX = 0;
                this.owner.owner.showHelp();
                String detailText = item.getDetailText();
                // The slot comes from mapWidth split by columns into 18-pixel cells: with mapWidth
                // 7 and 5 columns, x is 2*18=36 and y is 1*18=18.
                Board2.placeItem(this.owner.owner, detailText,
                        (this.owner.owner.mapWidth % this.owner.owner.columns) * 18,
                        (this.owner.owner.mapWidth / this.owner.owner.columns) * 18);
            }
        } catch (Exception e) {
            // Non-numeric text, an itemIndex outside effects2 or any other exception lands here,
            // and a price or gold change already made before the failure stays in place.
            Game.showMessage(strings[2]);
        }
    }

    private static int mapIndex(int i) {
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

    // 按位置异或解码，并按长度前缀拆分为字符串
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        // Each char is XORed with the key and one of seven masks picked by its position modulo 7;
        // the result is then read as runs of one length char followed by that many chars, each run
        // interned into out from offset on.
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x2BAF;
                    break;
                case 1:
                    mask = 0x72B7;
                    break;
                case 2:
                    mask = 0x965B;
                    break;
                case 3:
                    mask = 49677;
                    break;
                case 4:
                    mask = 12992;
                    break;
                case 5:
                    mask = 17915;
                    break;
                default:
                    mask = 0x4E93;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 39011, strings, 0);
        int i = 0x2FFC1A11;
    }

    public static void clears() {}
}
