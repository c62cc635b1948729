/*
 * Confirms picking a locked entry on the current tab. It first refreshes the host's selection,
 * then refuses with a message while the player is busy. Otherwise it finds the entry and opens a
 * confirm dialog that runs a ScoreSyncTask for it. Message texts come from stringTable, which the
 * static initializer fills once the class is registered.
 */
package game.dorrara;

import b.Static;

public final class DialogOpenAction implements Action {

    private GameState3 host;

    public DialogOpenAction(GameState3 host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        host.updateSelection();

        // The bound is the size of the full list, not the filtered count, so an index past the
        // matching entries just finds nothing below.
        if (host.selectedIndex >= Resources.fixedEntries.size()) {
            return;
        }

        if (Game.scene.player.isBusy()) {
            Game.showMessage(stringTable[0]);
            return;
        }

        int count = 0;
        // Counts only entries whose attack equals the current tab and that are locked, so
        // selectedIndex is a position within that filtered subset.
        for (int i = 0, len = Resources.fixedEntries.size(); i < len; i++) {
            UnitData e = (UnitData) Resources.fixedEntries.elementAt(i);
            if (e.attack == GameState3.currentTab && e.locked) {
                if (count == host.selectedIndex) {
                    UnitData d = (UnitData) Resources.fixedEntries.elementAt(i);
                    Game.showConfirm(stringTable[1], new ScoreSyncTask(this, d));
                    return;
                }
                count++;
            }
        }
    }

    private static int lookupConstant(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    private static String[] stringTable;

    static {
        Static.regClass(192);
        cinitclone();
    }

    /**
     * Each char is XORed with the mask combined with a key that cycles over seven positions. The
     * resulting chars are then split into strings and stored in out starting at offset.
     */
    private static void decodeStrings(String encoded, int mask, String[] out, int offset) {
        char[] raw = encoded.toCharArray();
        for (int i = 0; i < raw.length; i++) {
            int keyByte;
            switch (i % 7) {
                case 0: keyByte = 61924; break;
                case 1: keyByte = 64787; break;
                case 2: keyByte = 11883; break;
                case 3: keyByte = 58537; break;
                case 4: keyByte = 59787; break;
                case 5: keyByte = 40613; break;
                default: keyByte = 48071; break;
            }
            raw[i] ^= mask ^ keyByte;
        }

        // Each entry is a length char followed by that many chars
        int pos = 0, index = offset;
        while (pos < raw.length) {
            int length = raw[pos++];
            out[index++] = new String(raw, pos, length).intern();
            pos += length;
        }
    }

    public static void cinitclone() {
        stringTable = new String[2];
        decodeStrings("", 18399, stringTable, 0);
        "".toCharArray()[12] ^= 16508;
        int packed = 638 << 16 | 14605 ^ 0x183;
    }

    public static void clears() {
    }
}
