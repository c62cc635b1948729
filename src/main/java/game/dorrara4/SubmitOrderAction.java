/*
 * Checks the basket and, when it holds enough entries, sends its slot cards and item counts to the
 * server and empties it. perform first requires countSelected(true) to be at least 5 and
 * countSelected(false) to be at least GameState.minCount, and shows a message otherwise; the
 * second message places minCount between two table strings. On success it builds the card list,
 * fills a six-byte item count array, sends both through PacketSender2 and shows a confirmation. It
 * then clears every slot and item record and refreshes the screen's list.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

/**
 * 提交订单动作：校验数量后将选中的卡牌和道具发送到服务器。
 */
public final class SubmitOrderAction implements Action {

    static { Static.regClass(291); cinitclone(); }
    private GameState basket;

    public SubmitOrderAction(GameState sh) {
        basket = sh;
    }

    public final void perform() {
        if (basket.countSelected(true) < 5) {
            Game.showMessage(strings[0]);
        } else if (basket.countSelected(false) < GameState.minCount) {
            Game.showMessage(new StringBuffer(strings[1]).append(GameState.minCount).append(strings[2]).toString());
        } else {
            // 槽位 2 的卡牌排在最前
            Vector cards = new Vector();
            if (GameState.getSlots(basket)[2] != null) {
                cards.addElement(GameState.getSlots(basket)[2]);
            }
            // 634 >> 3 is 79 and 79 ^ 79 is 0, so this walks every slot from 0 while skipping slot
            // 2, which was added first; for example, with slots 0, 2 and 4 filled, the order sent
            // is 2, 0, 4.
            for (int i = 634 >> 3 ^ 79; i < GameState.getSlots(basket).length; ++i) {
                if (i != 2 && GameState.getSlots(basket)[i] != null) {
                    cards.addElement(GameState.getSlots(basket)[i]);
                }
            }
            // Indexed by item number minus one, so names ending in 1 to 6 map to indexes 0 to 5;
            // items with no record stay 0.
            byte[] itemCounts = new byte[6];
            int cnt = basket.items.size();
            for (int i = 0; i < cnt; ++i) {
                ItemRecord ii = (ItemRecord) basket.items.elementAt(i);
                CharacterData it = GameResources.findEntryById(ii.typeId);
                String iName = it.name;
                // 名称最后一位数字即道具编号（从 1 开始）
                int iId = Integer.parseInt(iName.substring(iName.length() - 1));
                // A count over 127 wraps when cast to byte, and a later record with the same
                // number overwrites an earlier one.
                itemCounts[iId - 1] = (byte) ii.count;
            }
            PacketSender2.getInstance().sendItemsAndBytes(cards, itemCounts);
            Game.showMessage(strings[3], false);
            // Slots and items are cleared only after sending, so the packet carries the full
            // order.
            for (int i = 0; i < GameState.getSlots(basket).length; ++i) {
                GameState.getSlots(basket)[i] = null;
            }
            if (basket.items != null) {
                basket.items.removeAllElements();
            }
            basket.screen.list.refresh();
        }
    }

    private static int submitMask(int g) {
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
                case 0: k2 = 53121; break;
                case 1: k2 = 56947; break;
                case 2: k2 = 14605; break;
                case 3: k2 = 60532; break;
                case 4: k2 = 0x8E90; break;
                case 5: k2 = 5487; break;
                default: k2 = 38849; break;
            }
            a[i] ^= k1 ^ k2;
        }
        int start = 0;
        i = len;
        for (; start < a.length; ++i) {
            int l = a[start++];
            out[i] = new String(a, start, l).intern();
            start += l;
        }
    }

    public static void cinitclone() {
        // Four entries: the count message, a prefix and a suffix around minCount, and the
        // confirmation.
        strings = new String[4];
        decodeStrings("", 38252, strings, 0);
        "".toCharArray()[11] ^= 17465;
        int i = 850 << 16 | 0x5674;
    }

    public static void clears() {}

    private static String[] strings;

}
