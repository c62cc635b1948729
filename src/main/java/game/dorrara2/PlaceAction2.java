/*
 * Confirms a choice from GameAssets.secondaryEntries for a Board. After refreshing the board, it
 * reads the board's frameCount as a position among only those entries whose attack equals
 * Board.worldIndex and which are equipped. A full player gets message strings[0] instead.
 * Otherwise the matching entry is handed to a SaveAction2 behind a confirm prompt.
 */
package game.dorrara2;

import c.Static;

public final class PlaceAction2 implements Action {

    private Board unit;
    private static String[] strings;

    static {
        Static.regClass(99);
        cinitclone();
    }

    public PlaceAction2(Board index) {
        unit = index;
    }

    public final void execute() {
        unit.refresh();
        // This guard compares against the whole list, while frameCount counts only matching
        // entries, so a value below the size can still find no match and then nothing happens.
        if (unit.frameCount >= GameAssets.secondaryEntries.size()) {
            return;
        }

        // The full-player check runs before any entry is searched, so no prompt appears in that
        // state.
        if (Game.display.player.isFull()) {
            Game.showMessage(
                    strings[0]);
            return;
        }

        int k = 0;
        int size = GameAssets.secondaryEntries.size();
        for (int i = 0; i < size; i++) {
            ItemInfo o = (ItemInfo) GameAssets.secondaryEntries.elementAt(i);
            if (o.attack != Board.worldIndex
                    || !o.equipped) {
                continue;
            }

            // k counts matches only; with entries A (match), B (no) and C (match), frameCount 1
            // selects C at i = 2.
            if (k == unit.frameCount)
            {
                // This is the same object as o, passed to SaveAction2 together with this action.
                ItemInfo copy = (ItemInfo) GameAssets.secondaryEntries.elementAt(i);
                Game.showConfirm(
                        strings[1], new SaveAction2(
                        this,
                        copy));
                return;
            }
            k++;
        }
    }

    private static int resolveLevel(int level) {
        switch (level) {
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

    // XOR-decodes the packed table; each entry is prefixed by its length
    private static void decodeStrings(String str, int mask, String[] dst, int i) {
        // Each char is XORed with a key picked by position mod 7 and with mask, then read as
        // length-prefixed runs stored into dst from slot i.
        char[] chars = str.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int m;
            switch (j % 7) {
                case 0:
                    m = 1208;
                    break;
                case 1:
                    m = 52436;
                    break;
                case 2:
                    m = 11570;
                    break;
                case 3:
                    m = 28302;
                    break;
                case 4:
                    m = 14643;
                    break;
                case 5:
                    m = 45024;
                    break;
                default:
                    m = 35618;
                    break;
            }
            chars[j] = (char) (chars[j] ^ m ^ mask);
        }
        int pos = 0, idx = i;
        while (pos < chars.length) {
            int len = chars[pos++];
            dst[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 43887, strings, 0);
        "".toCharArray()[13] ^= 24156;
        int mask = 11417 << 16 | 13871;
    }

    public static void clears() {}
}
