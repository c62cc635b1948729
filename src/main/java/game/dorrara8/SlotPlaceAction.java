/*
 * Moves an inventory item from the game state's item list into its slot array when it passes a
 * level and owner check, then refreshes the view. Slot 2 acts as the gate: until it is filled only
 * an item of the required type can go there, and afterwards items fill the first free slot.
 */
package game.dorrara8;

import j.Static;

public final class SlotPlaceAction implements Action {

    /**
     * Places the item when its {@code charges} are at least 30 and within 5 of the current level
     * and its owner matches: into the first empty slot once slot 2 is taken, otherwise into
     * slot 2 if its type is the required one. Otherwise a message is shown.
     */
    
    private final GameItem item;

    static {
        Static.regClass(144);
        cinitclone();
    }

    public SlotPlaceAction(GameState3 p, GameItem i) { r = p; item = i; }

    public final void run4() {
        int s = item.charges;
        // Charges must lie between max(30, level - 5) and level + 5: at level 40 that is 35 to 45,
        // while at level 20 the range is empty and every item is rejected.
        boolean ok = s >= 30 && s <= GameState3.currentLevel + 5 && s >= GameState3.currentLevel - 5
                && item.owner == GameState3.currentOwner;
        if (!ok) { GameCanvas.showMessage(strings[0]); }
        else if (GameState3.getSlots(r)[2] != null) {
            for (int n = 0; n < GameState3.getSlots(r).length; n++) {
                // Removing the item after storing it keeps it from being both slotted and listed;
                // with no empty slot it stays in the list.
                if (GameState3.getSlots(r)[n] == null) { GameState3.getSlots(r)[n] = item; r.items.removeElement(item); break; }
            }
        } else if (GameState3.requiredType == item.typeIndex) {
            GameState3.getSlots(r)[2] = item;
            r.items.removeElement(item);
        }
        // Runs on every path, including rejection.
        r.refreshView(1);
    }
    private static String[] strings;
    public static void cinitclone()
    {
        strings = new String[1];
        fillStrings("", 65483, strings, 0);
        "".toCharArray()[14] ^= 0x3805;
        int i = 0x5301 << 16 | 0x5ce7;
    }
    private GameState3 r;
    private static int lookupValue(int id) {
        switch (id) { case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; case 1: return 1; default: return 0; }
    }
    private static void fillStrings(String s, int seed, String[] target, int idx) {
        String nm;
        char[] cc = s.toCharArray();
        for (int i = 0; i < cc.length; ++i) {
            int pad = 0;
            switch (i % 7) {
                case 0: pad = 39310; break;
                case 1: pad = 47022; break;
                case 2: pad = 48590; break;
                case 3: pad = 17741; break;
                case 4: pad = 12178; break;
                case 5: pad = 706; break;
                default: pad = 39896; break;
            }
            int v = cc[i] ^ pad ^ seed;
            cc[i] = (char) v;
        }
        for (int i = 0, j = idx; i < cc.length; ++j) {
            int n = cc[i++];
            nm = new String(cc, i, n).intern();
            target[j] = nm;
            i += n;
        }
    }
    public static void clears() {}
}
