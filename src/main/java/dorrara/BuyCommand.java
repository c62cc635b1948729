/*
 * Handles buying an item from a grid. After refreshing the board, it finds the selected item and
 * checks slot space and money. If either check fails, it shows a tip at the selected cell.
 * Otherwise it asks for confirmation with a PurchaseTask that carries the item and its info. The
 * message texts come from a string table that the static initializer fills once.
 */
package dorrara;

import unnamed.Static;

public final class BuyCommand implements Action {
    public final Board2 world;
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(24);
        cinitclone();
    }

    private static void ep(String a, int k, String[] str, int i) {
        char[] c = a.toCharArray();
        for (int z=0; z<c.length; z++) {
            // Each char is XORed with k combined with one of seven fixed masks, chosen by position
            // mod 7.
            int x = k ^ (z%7 == 0 ? 0xcab : z%7 == 1 ? 0x3352 : z%7 == 2 ? 0xa688 : z%7 == 3 ? 0x55d3 : z%7 == 4 ? 0xcf9a : z%7 == 5 ? 0x2678 : 0xbba5);
            c[z] = (char) (c[z] ^ x);
        }
        // The resulting chars form length-prefixed runs: one char gives a length, then that many
        // chars follow. Each run fills the next slot of str, starting at i.
        int z=0; int s = i; while (z<c.length) { int l = c[z]; z++;
            str[s] = new String(c, z, l).intern(); z+=l; s++; }
    }

    public BuyCommand(Board2 world, int index) {
        this.world = world;
        this.index = index;
    }

    public final void run5() {
        this.world.update();
        if (Board2.isLocked(this.world)) {
            return;
        }
        Item selected = null;
        int matchIndex;
        // -1 means the selection indexes the whole item list.
        if (this.index == -1) {
            selected = (Item) Game.display.items.elementAt(this.world.selectedIndex);
        } else {
            // Only items whose info width equals index are counted, and selectedIndex is a
            // position among those matches. With matches at list positions 2 and 5, selectedIndex
            // 1 selects position 5.
            matchIndex = 0;
            int i = 0;
            for (int size = Game.display.items.size(); i < size; ++i) {
                Item it = (Item) Game.display.items.elementAt(i);
                if (GameResources.findMonsterById(it.monsterId).width
                        == this.index) {
                    if (matchIndex == this.world.selectedIndex) {
                        selected = it;
                        break;
                    }
                    ++matchIndex;
                }
            }
        }

        Item item = selected;
        // The inventory counts as full once used slots reach 42 per unit of capacity: with
        // capacity 2, 83 used slots still allow buying but 84 do not.
        if (Game.display.player.getUsedSlots() >= 42 * Game.display.player.capacity) {
            // The tip is placed at the selected cell: with columns 5 and selectedIndex 7, x = 2*18
            // = 36 and y = 1*18 = 18.
            Board2.showTip(this.world, strings[0], this.world.selectedIndex % this.world.columns * 18,
                    this.world.selectedIndex / this.world.columns * 18);
            return;
        }

        ItemInfo4 info;
        // time is compared with money as the cost, and the same value appears in the confirm
        // message.
        if ((info = GameResources.findMonsterById(selected.monsterId)).time > Game.display.player.money) {
            Board2.showTip(this.world, strings[1], this.world.selectedIndex % this.world.columns * 18,
                    this.world.selectedIndex / this.world.columns * 18);
            return;
        }

        String message = null;
        // A zero and a nonzero animation pick different surrounding text, but both messages
        // include the name and time.
        if (info.animation == 0) {
            message = new StringBuffer(strings[2]).append(info.name)
                    .append(strings[3]).append(info.time)
                    .append(strings[4]).toString();
        } else {
            message = new StringBuffer(strings[5]).append(info.name)
                    .append(strings[3]).append(info.time)
                    .append(strings[6]).toString();
        }

        Game.showConfirm(message, new PurchaseTask(this, info, item));
    }

    public static void cinitclone() {
        strings = new String[7];
        ep("", 0xd209, strings, 0);
        ("").toCharArray()[8] ^= 0x7a77;
        int packed = (30089 - 624) << (666 - 162 ^ 0x1e8) | 7308 - 605;
    }

    public static void clears() {
    }
}
