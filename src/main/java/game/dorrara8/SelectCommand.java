/*
 * Handles selecting a GameItem from display.items. It finds or appends the item in the state's
 * selected list by slot. It shows a message at the item's grid cell when the selected amount plus
 * the player's count reaches 999, or when the price exceeds player.baseX. Otherwise it opens the
 * shared popup with a BuyCommand and makes that popup current. Its texts come from a static table
 * that fillStrings fills once at class load.
 */
package game.dorrara8;

import j.Static;

public final class SelectCommand implements Action {
    public final GameState3 state;
    /**
     * Text table indexed by run4, filled by fillStrings during static initialisation.
     */
    private static String[] strings;

    public SelectCommand(GameState3 state) {
        this.state = state;
    }

    public final void run4() {
        // busy is cleared before the checkReady test, so it ends false even when run4 returns
        // early.
        this.state.busy = (0x3bf ^ 0x3bf) != 0;
        if (GameState3.checkReady(this.state)) {
            return;
        }
        GameItem i = (GameItem) GameCanvas.display.items
                .elementAt(this.state.index);
        // j is the amount counted for this slot and k the item's position in selected; k stays -1
        // when no entry shares the slot.
        int j = 202 - 202;
        int k = 331 - 403 ^ 0x47;
        if (this.state.selected.size() > 0) {
            int m = this.state.selected.size();
            for (int n = 320 - 320; n < m; n++) {
                GameItem m2;
                if ((m2 = (GameItem) this.state.selected
                        .elementAt(n)).slot == i.slot) {
                    // On a match the amount taken is that of the chosen item i, and the loop stops
                    // at the first entry with the same slot.
                    j = i.amount;
                    k = n;
                    break;
                }
            }
        }
        // A new slot is appended, so k becomes its index, for example 2 when two entries were
        // already selected.
        if (k == (0x6f ^ 0xffffff90)) {
            k = this.state.selected.size();
            this.state.selected.addElement(i);
        }
        // The item is already in selected at this point, so a rejection here or by the price test
        // leaves it there. Messages land on the item's cell at 18 pixels per column and row: index
        // 7 with 5 columns gives 36, 18.
        if (j + GameCanvas.display.player.counts[i.slot] >= (0x28c ^ 0x16b)) {
            GameState3.showMessageAt(
                    this.state,
                    strings[(1135 - 436 ^ 0xb8)
                            - (341 - 83 ^ 0x13f) ^ 1299 - 845],
                    this.state.index % this.state.columns * (927 - 909),
                    this.state.index / this.state.columns * (0x11 ^ 3));
            return;
        }
        // The price comes from the slot's animSlots entry and is compared with player.baseX; a
        // price equal to baseX passes.
        short p = GameAssets.animSlots[i.slot].price;
        if (p > GameCanvas.display.player.baseX) {
            GameState3.showMessageAt(
                    this.state,
                    strings[(0x1a3 ^ 0x1b5)
                            - (0x2f7 ^ 0x2f1) ^ 894 - 877],
                    this.state.index % this.state.columns * (640 - 622),
                    this.state.index / this.state.columns * (195 - 8 ^ 0xa9));
        } else {
            // BuyCommand receives this command, the item's index k in selected, and the price.
            GameCanvas.popup
                    .open(strings[0x16c ^ 0x1b6 ^ 506 - 290],
                    new BuyCommand(this, k, p),
                    88 - 88 + (0x2a6 ^ 0x2a7), 704 - 694,
                    (0x2a6 ^ 0x2a7) != 0);
            TextPageView v;
            GameCanvas.currentPopup = v = GameCanvas.popup;
        }
    }

    private static int stepFor(int lookup) {
        int code = 0;
        switch (lookup) {
            case 1:
                code = 522 - 198 ^ 0x145;
                break;
            case 2:
                code = 615 - 613;
                break;
            case 3:
                code = 427 - 424;
                break;
            case 4:
                code = 836 - 832;
                break;
            case 5:
                code = 784 - 450 ^ 0x14b;
                break;
            default:
                code = 378 - 378;
                break;
        }
        return code;
    }

    // XOR-decodes length-prefixed strings into out, starting at offset
    private static void fillStrings(String data, int serial, String[] out,
            int offset) {
        // Each char is XORed with serial and with a key chosen by its position in a repeating
        // cycle. The second loop then reads records made of one length char followed by that many
        // chars, interning each string into out from offset upward.
        char[] ch = data.toCharArray();
        for (int j = 393 - 86 ^ 0x133; j < ch.length; j++) {
            int k;
            switch (j
                    % (374 - 37 ^ 0x156)) {
                case 0:
                    k = 39370 - 323 ^ 0xbf;
                    break;
                case 1:
                    k = 36824 - 222;
                    break;
                case 2:
                    k = 25926 - 3 ^ 0x1b2;
                    break;
                case 3:
                    k = 0x69 ^ 0xe1c7;
                    break;
                case 4:
                    k = 27457 - 4;
                    break;
                case 5:
                    k = 1772 - 933;
                    break;
                default:
                    k = 52508 - 51;
                    break;
            }
            ch[j] = (char) (ch[j] ^ serial ^ k);
        }
        int j = 2 ^ 2;
        int k = offset;
        // The data must decode into whole records and out must have room for every record, or the
        // array or string access throws.
        while (j < ch.length) {
            int l = ch[j];
            j++;
            out[k] = new String(ch, j, l).intern();
            j += l;
            k++;
        }
    }

    public static void initStatics() {
        SelectCommand.strings = new String[(1259 - 491 - (0x17 ^ 0x136) ^ 951 - 475)];
        // Fills the table once; run4 reads it, and the static block runs this before any
        // SelectCommand can be used.
        SelectCommand
                .fillStrings(
                "",
                ((45045 - 312 ^ 0x158) - (0x3c4 ^ 0x21d) ^ (0x30b ^ 0x264)),
                SelectCommand.strings,
                (1942 - 972 - (0x313 ^ 0xd9)));
        (""
                .toCharArray())[439 - 435] ^= 22771 - 628;
        int sig = (0x91 ^ 0x313) << 82 - 66 | 31627 - 172;
    }

    public static void clearStatics() {
    }

    static {
        // Registers the class under number 201, then builds the text table.
        Static.regClass(201);
        SelectCommand.initStatics();
    }
}
