/*
 * Command that rebuilds the game menu for a scrollable text page. In mode 0 it offers an
 * OptionAction2 entry only when the player's zoneMaxY is zero, followed in every case by a
 * ScoreReportTask entry. In any other mode the menu receives an empty list. Labels come from a
 * two-entry string table filled at class load by decodeStrings.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class MenuOpenAction2 implements Command2 {
    /**
     * Set once in the constructor and exposed, so the actions built in execute can reach the page
     * through this command.
     */
    public final ScrollableTextPage owner;

    public MenuOpenAction2(ScrollableTextPage owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        Vector items = new Vector();
        if (ScrollableTextPage.getMode(this.owner) == 0) {
            if (Game.display.player.zoneMaxY == 0) {
                // Both actions receive this command rather than the page, and they hold it as
                // their owner.
                items.addElement(new Element(strings[0], new OptionAction2(this)));
            }
            items.addElement(new Element(strings[1], new ScoreReportTask(this)));
        }
        Game.menu.setItems(items, 0);
    }

    private static int keyOffset(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR-decodes a packed table: each entry is a length char followed by that many chars
    private static void decodeStrings(String data, int keyBase, String[] table, int startIdx) {
        char[] chars = data.toCharArray();
        // Chars are XORed in place before parsing; position 10 has 10 % 7 = 3, so it uses 5439
        // together with keyBase.
        for (int i = 0; i < chars.length; i++) {
            int k;
            switch (i % 7) {
                case 0: k = 16577; break;
                case 1: k = 23720; break;
                case 2: k = 63803; break;
                case 3: k = 5439; break;
                case 4: k = 19972; break;
                case 5: k = 55339; break;
                default: k = 13402; break;
            }
            chars[i] = (char) (chars[i] ^ k ^ keyBase);
        }
        int pos = 0;
        int idx = startIdx;
        while (pos < chars.length) {
            // Each entry is a length char followed by that many chars, written to table from
            // startIdx upward, so the table needs a slot for every entry.
            int length = chars[pos++];
            table[idx++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    private static String[] strings;

    public static void cinitclone() {
        // Sized for the two labels execute reads, at indexes 0 and 1.
        strings = new String[2];
        String data = "";
        int base = 0x35D6;
        String[] table = strings;
        int startIdx = 0;
        decodeStrings(data, base, table, startIdx);
        "".toCharArray()[16] ^= 0x4B4C;
        int result = 0x4A9F << 16 | 0x2901;
    }

    public static void clears() {}

    static { Static.regClass(102); cinitclone(); }
}
