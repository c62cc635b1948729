/*
 * Builds and shows a purchase confirmation for one shop item. run4 refreshes the target, stops if
 * it is busy, and then resolves the item from GameCanvas.display.items. It then runs two gates, a
 * load cap and a price check, each of which shows a notice at the selected grid cell instead of
 * continuing. When both pass, it composes the confirmation text from the static string table and
 * hands a CollectTask to showConfirm.
 */
package game.dorrara8;

import j.Static;

/**
 * Opens the purchase confirmation for the selected shop entry. Shows a notice
 * instead when the player's load has reached its limit or the price exceeds
 * what the player has.
 */
public final class PurchaseAction implements Action {

    public final GameState3 target;
    private final int slotIndex;

    public PurchaseAction(GameState3 target, int slotIndex) {
        this.target = target;
        this.slotIndex = slotIndex;
    }

    public final void run4() {
        // update runs before the busy check, so the check sees the refreshed state. When isBusy is
        // true, nothing else happens.
        this.target.update();
        if (GameState3.isBusy(this.target)) {
            return;
        }
        GameItem entry = null;
        int counted = 0;
        // With -1, selectedIndex indexes items directly. Otherwise it counts only items whose
        // template's x equals slotIndex. With slotIndex 2 and selectedIndex 1, the second matching
        // item is taken.
        if (this.slotIndex == -1) {
            entry = (GameItem) GameCanvas.display.items.elementAt(this.target.selectedIndex);
        } else {
            int total = GameCanvas.display.items.size();
            for (int idx = 0; idx < total; idx++) {
                GameItem candidate = (GameItem) GameCanvas.display.items.elementAt(idx);
                ItemInfo4 spec = GameAssets.findSpriteByMark(candidate.templateId);
                if (spec.x == this.slotIndex) {
                    if (counted == this.target.selectedIndex) {
                        entry = candidate;
                        break;
                    }
                    // counted advances only on matches, so non-matching items never shift the
                    // position.
                    counted++;
                }
            }
        }
        GameItem chosen = entry;
        // The load cap is 42 per player level. At level 3, a load of 126 or more blocks the
        // purchase.
        if (GameCanvas.display.player.getLoad() >= 42 * GameCanvas.display.player.level) {
            // The notice is anchored at the selected cell, using 18-unit cells. selectedIndex 7
            // with 5 columns gives column 2 and row 1, so the position is (36, 18).
            GameState3.showNotice(this.target, ascii[0],
                    (this.target.selectedIndex % this.target.columns) * 18,
                    (this.target.selectedIndex / this.target.columns) * 18);
            return;
        }
        ItemInfo4 spec = GameAssets.findSpriteByMark(entry.templateId);
        // The template's timer is compared against the player's baseX as the price. An equal
        // amount passes.
        if (spec.timer > GameCanvas.display.player.baseX) {
            GameState3.showNotice(this.target, ascii[1],
                    (this.target.selectedIndex % this.target.columns) * 18,
                    (this.target.selectedIndex / this.target.columns) * 18);
            return;
        }
        String msg;
        // A state of 0 or non-zero picks different surrounding text, entries 2 and 4 versus 5 and
        // 6. Both forms insert the title and the timer with entry 3 between them.
        if (spec.state == 0) {
            msg = new StringBuffer(ascii[2]).append(spec.title)
                    .append(ascii[3]).append(spec.timer)
                    .append(ascii[4]).toString();
        } else {
            msg = new StringBuffer(ascii[5]).append(spec.title)
                    .append(ascii[3]).append(spec.timer)
                    .append(ascii[6]).toString();
        }
        // Passes this action, the resolved template and the chosen item to the CollectTask given
        // to showConfirm.
        GameCanvas.showConfirm(msg, new CollectTask(this, spec, chosen));
    }

    private static String[] ascii;

    static {
        Static.regClass(24);
        cinitclone();
    }

    public static void clears() {
    }

    /**
     * Decodes the packed string table; each entry is a length char followed
     * by that many chars.
     */
    private static void decodeStrings(String s, int key, String[] buf, int o) {
        final char[] arr = s.toCharArray();
        for (int k = 0; k < arr.length; k++) {
            int mask;
            switch (k % 7) {
                case 0:
                    mask = 4042 - 799;
                    break;
                case 1:
                    mask = 13553 - 310 ^ 0xe9;
                    break;
                case 2:
                    mask = 0x188 ^ 0xa700;
                    break;
                case 3:
                    mask = 21739 - 119 ^ 0x1a7;
                    break;
                case 4:
                    mask = 53992 - 846;
                    break;
                case 5:
                    mask = 10253 - 405;
                    break;
                default:
                    mask = 0x163 ^ 0xbac6;
                    break;
            }
            arr[k] ^= key ^ mask;
        }
        int offset = 0;
        int idx = o;
        while (offset < arr.length) {
            final int length = arr[offset++];
            buf[idx] = new String(arr, offset, length).intern();
            offset += length;
            idx++;
        }
    }

    public static void cinitclone() {
        // Seven slots, matching indices 0 through 6 read by run4.
        ascii = new String[7];
        decodeStrings("",
                (54418 - 144 ^ 0x100) - (0x158 ^ 0xd3) ^ (541 - 344 ^ 0x1bb), ascii, 0);
        "".toCharArray()[295 - 118 ^ 0xb9] ^= 31862 - 469 ^ 0xd6;
        int i = 30089 - 624 << (666 - 162 ^ 0x1e8) | 7308 - 605;
    }
}
