/*
 * An Action that moves one unit of a slot between the board's available and selected lists.
 * Without the flag, it first checks every limit whose window, amount to amount plus 5, holds the
 * slot's slotA. If the selected units already in that window reach the limit's level, it shows a
 * message and stops. Otherwise it adds one unit to the selected list, takes one from the source,
 * and refreshes the board. With the flag, Board2.returnSlot handles the move instead.
 */
package dorrara;

import unnamed.Static;

final public class StockUpdater implements Action {

    private Board2 map;
    /**
     * False means select a unit; true means return the slot.
     */
    private final boolean flag;
    private final SlotData slot;

    public final void run5() {
        if (!flag) {
            // Summed afresh for each limit in range.
            int slotCount = map.limits.size();
            for (int i7 = 0; i7 < slotCount; i7++) {
                ItemInfo2 iteminfo = (ItemInfo2) map.limits.elementAt(i7);
                // A limit with amount 10 covers slotA 10 to 15, so a slot with slotA 16 skips that
                // limit.
                if (slot.slotA - iteminfo.amount < 0 || slot.slotA - iteminfo.amount > 5)
                    continue;
                int c1 = 0;
                int selectedCount = map.selected.size();
                for (int j7 = 0; j7 < selectedCount; j7++) {
                    SlotData slotdata = (SlotData) map.selected.elementAt(j7);
                    // Counts of every selected entry in the window are added, whatever their
                    // slotA. Counts 2 at slotA 11 and 1 at slotA 14 give 3.
                    if (slotdata.slotA - iteminfo.amount >= 0 && slotdata.slotA - iteminfo.amount <= 5)
                        c1 += slotdata.count;
                }

                // The check uses >=, so already reaching the level blocks the add. With level 3
                // and the sum 3 above, the add is refused.
                if (c1 >= iteminfo.level) {
                    Game.showMessage(strings[0]);
                    // Returning here skips the refresh at the end.
                    return;
                }
            }

            boolean flag3 = false;
            slotCount = map.selected.size();
            for (int k7 = 0; k7 < slotCount; k7++) {
                SlotData slotdata1 = (SlotData) map.selected.elementAt(k7);
                // Entries are matched by slotA alone, and only the first match is bumped.
                if (slotdata1.slotA == slot.slotA) {
                    slotdata1.count++;
                    flag3 = true;
                    break;
                }
            }

            if (!flag3) {
                SlotData slotdata2 = new SlotData(slot.slotA);
                SlotData.copyFrom(slot, slotdata2);
                // Set after copyFrom so that it overrides whatever count was copied.
                slotdata2.count = 1;
                map.selected.addElement(slotdata2);
            }
            slot.count -= 1;
            // The source leaves available once its count falls to zero or below.
            if (slot.count <= 0)
                map.available.removeElement(slot);
        } else {
            Board2.returnSlot(map, slot);
        }
        // Reached after both the select and the return paths.
        Board2.refresh(map);
    }

    private static int selectValue(int a) {
        switch (a) {
            default:
                return 0;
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
        }
    }

    public StockUpdater(Board2 board, boolean flag1, SlotData slotdata) {
        map = board;
        flag = flag1;
        slot = slotdata;
    }
    private static String[] strings;

    static {
        Static.regClass(240);
        cinitclone();
    }

    // Unmasks the packed table: each entry is a length char followed by its characters.
    private static void decodeStrings(String s, int a, String[] ai, int a1) {
        // XORs each character with key a and a mask chosen by position modulo 7, then stores the
        // length-prefixed entries in ai from a1 on.
        char[] ac = s.toCharArray();
        for (int a4 = 0; a4 < ac.length; a4++) {
            int mask;
            switch (a4 % 7) {
                case 0:
                    mask = 1540;
                    break;
                case 1:
                    mask = 22404;
                    break;
                case 2:
                    mask = 46660;
                    break;
                case 3:
                    mask = 57617;
                    break;
                case 4:
                    mask = 22953;
                    break;
                case 5:
                    mask = 51297;
                    break;
                default:
                    mask = 45814;
                    break;
            }
            ac[a4] ^= a ^ mask;
        }
        int a5 = 0;
        int a3 = a1;
        while (a5 < ac.length) {
            char a6 = ac[a5];
            a5++;
            ai[a3] = new String(ac, a5, a6).intern();
            a5 += a6;
            a3++;
        }
    }

    static public void clears() {
    }

    public static void cinitclone() {
        // A single slot, holding the message shown when a limit refuses the add.
        strings = new String[1];
        decodeStrings("", 53626, strings, 0);
        "".toCharArray()[5] ^= 1727;
        int a = 22732 << 16 | 30321;
    }

}
