/*
 * Buy action for a priced entry. When run, it compares the player's baseX balance with the entry's
 * price, deducts the price locally, sends a purchase request that depends on the current board
 * mode, and closes the dialog. The class-load block builds the strings table that run4 uses for
 * its refusal message.
 */
package game.dorrara8;

import j.Static;

public final class BuyItemAction implements Action {
    /**
     * Prompt whose entry supplies the price; run4 dereferences it, so it and its entry must be
     * non-null.
     */
    private ExitPrompt item;

    private static String[] strings;

    static {
        Static.regClass(107);
        cinitclone();
    }

    public BuyItemAction(ExitPrompt item) {
        this.item = item;
    }

    public final void run4() {
        // Only a balance strictly below the price is refused, so balance 30 and price 30 passes
        // and leaves 0. On refusal nothing is sent and the dialog stays open.
        if (GameCanvas.display.player.baseX < this.item.entry.price) {
            GameCanvas.showMessage(strings[0]);
            return;
        }
        // The deduction happens before any request is sent; for example, balance 100 and price 30
        // becomes 70 whichever request follows.
        GameCanvas.display.player.baseX -= this.item.entry.price;
        // Mode 21 picks buyItem and every other mode picks buySlot; both pass 1.
        if (Board.gameModes[Board.currentMode] == 21) {
            PacketSender.getInstance().buyItem(1);
        } else {
            PacketSender.getInstance().buySlot(1);
        }
        GameCanvas.closeDialog();
    }

    private static int caseValue(int x) {
        switch (x) {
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

    /**
     * XORs each char with key and with one of seven pads picked by position modulo 7. It then
     * reads the result as records, each a length char followed by that many chars, and interns
     * each into target from start onward. For example, decoded 2,'a','b',1,'c' gives "ab" then
     * "c". Empty input stores nothing.
     */
    private static void decodeStrings(String encoded, int key, String[] target, int start) {
        char[] chars = encoded.toCharArray();
        // XOR decoding
        for (int i = 0; i < chars.length; i++) {
            int pad;
            switch (i % 7) {
                case 0:
                    pad = 34987 - 493;
                    break;
                case 1:
                    pad = 0x3c8 ^ 0x3f8e;
                    break;
                case 2:
                    pad = 37081 - 31 ^ 0xee;
                    break;
                case 3:
                    pad = 0x41 ^ 0x25a9;
                    break;
                case 4:
                    pad = 0x22d ^ 0xb721;
                    break;
                case 5:
                    pad = 65683 - 289;
                    break;
                default:
                    pad = 3275 - 736;
                    break;
            }
            chars[i] ^= key ^ pad;
        }
        // split into strings
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[(0x3e8 ^ 0x2bb) - (947 - 609)];
        decodeStrings("", (15915 - 41 ^ 0xc7) - (0x1f5 ^ 0x172), strings,
                (873 - 304 ^ 0x130) - (948 - 647) ^ (427 - 89 ^ 0x8e));
        "".toCharArray()[717 - 446 ^ 0x102] ^= 0x339 ^ 0x5aba;
        int mask = 26207 - 302 << 418 - 402 | 0x106 ^ 0x1048;
    }

    public static void clears() {
    }
}
