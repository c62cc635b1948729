/*
 * An Action that shows an info panel for one cell of a map. It fetches stats keyed by the hp value
 * of its CharacterStats and builds three formatted lines: title, description, and attack with a
 * suffix chosen by rarity. It then draws them at the cell's pixel position. The index numbers
 * cells row by row, with map.engine cells per row and 18 pixels per cell.
 */
package dorrara;

import unnamed.Static;

public final class MapItemRenderer implements Action {

    private Board2 map;
    private final CharacterStats item;
    /**
     * A cell number; the divisor used to split it into row and column is map.engine.
     */
    private final int index;

    public MapItemRenderer(Board2 map2, CharacterStats item2, int i) {
        map = map2;
        item = item2;
        index = i;
    }

    public final void run5() {
        Object o = null;
        // The lookup is keyed by item.hp, and every line below comes from the found stats rather
        // than from item.
        CharacterStats characterstats = GameResources.findStats(item.hp);
        String s = Item.formatLine(characterstats.title, strings[0]);
        s += Item.formatLine(characterstats.description, strings[0]);
        // A rarity of zero selects strings[3]; any other value selects strings[4]. Each line is
        // formatted with strings[0].
        s += Item.formatLine(
                (new StringBuffer(strings[1])).append(characterstats.attack).append(strings[2]).append(
                        characterstats.rarity != 0 ? strings[4] : strings[3]).toString(),
                strings[0]);
        // With engine 10 and index 23, column 3 and row 2 give x = 54 and y = 36.
        Board2.drawInfo(map, s, index % map.engine * 18, (index / map.engine) * 18);
    }

    private static String[] strings;
    static {
        Static.regClass(239);
        cinitclone();
    }

    /**
     * Returns its argument for 1 through 5 and 0 otherwise.
     */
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

    // Unmasks the packed table: each entry is a length char followed by its characters.
    private static void decodeStrings(String s, int a, String[] ai, int a1) {
        // XORs each character with key a and a mask chosen by position modulo 7, then fills ai
        // from a1 with the length-prefixed entries.
        char[] ac = s.toCharArray();
        for (int a4 = 0; a4 < ac.length; a4++) {
            int mask;
            switch (a4 % 7) {
                case 0:
                    mask = 10289;
                    break;
                case 1:
                    mask = 55129;
                    break;
                case 2:
                    mask = 4319;
                    break;
                case 3:
                    mask = 52301;
                    break;
                case 4:
                    mask = 35901;
                    break;
                case 5:
                    mask = 25411;
                    break;
                default:
                    mask = 6164;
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
        // Five slots, covering indices 0 to 4 as read by run5.
        strings = new String[5];
        decodeStrings("", 31202, strings, 0);
        "".toCharArray()[7] ^= 23525;
        int a = 18701 << 16 | 32725;
    }

}
