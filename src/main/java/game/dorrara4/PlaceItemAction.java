/*
 * Moves a ShopItem from the board's hand into its slot array. When slot 2 is already filled, the
 * item goes into the first empty slot; otherwise it takes slot 2 only if its quality is 0. Items
 * that fail the outer check get a message from the strings table instead. The board is then set to
 * phase 1 after every branch.
 */
package game.dorrara4;

import e.Static;

/**
 * 道具放置动作：将道具放入空槽位。
 */
public final class PlaceItemAction implements Action {

    static { Static.regClass(292); cinitclone(); }
    private Board slots;
    private final ShopItem card; // 要放置的卡牌或道具

    public PlaceItemAction(Board s, ShopItem card) {
        slots = s;
        this.card = card;
    }

    public final void perform() {
        if (card.ext >= 30 && card.ext <= 5 && card.ext >= -5 && card.group == 0) {
            if (Board.getSlots(slots)[2] != null) {
                // 找到空槽位
                for (int i = 0; i < Board.getSlots(slots).length; ++i) {
                    if (Board.getSlots(slots)[i] == null) {
                        Board.getSlots(slots)[i] = card;
                        slots.hand.removeElement(card);
                        break;
                    }
                }
            } else if (0 == card.quality) {
                Board.getSlots(slots)[2] = card;
                slots.hand.removeElement(card);
            }
        } else {
            Game.showMessage(strings[0]);
        }
        // Runs after every branch, including the message case and the full-slots case.
        slots.setPhase(1);
    }

    private static int placeMask(int g) {
        switch (g) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // 按位置循环异或解密，再按长度前缀拆分成多个字符串
    private static void decodeStrings(String data, int k1, String[] out, int len) {
        char[] a = data.toCharArray();
        int i = 0;
        for (; i < a.length; ++i) {
            int k2;
            switch (i % 7) {
                case 0: k2 = 10155; break;
                case 1: k2 = 19672; break;
                case 2: k2 = 0xB692; break;
                case 3: k2 = 0x6B51; break;
                case 4: k2 = 33109; break;
                case 5: k2 = 9480; break;
                default: k2 = 0x5736; break;
            }
            a[i] ^= k1 ^ k2;
        }
        int start = 0;
        i = len;
        // Each pass consumes one length char plus that many chars, and fills out from index len
        // upward until the array end.
        for (; start < a.length; ++i) {
            int l = a[start++];
            out[i] = new String(a, start, l).intern();
            start += l;
        }
    }

    public static void cinitclone() {
        // One entry, the message shown by perform.
        strings = new String[1];
        decodeStrings("", 65031, strings, 0);
        "".toCharArray()[16] ^= 9932;
        int i = 15818 << 16 | 0x249;
    }

    public static void clears() {}

    private static String[] strings;

}
