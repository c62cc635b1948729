/*
 * Command that shows a prompt describing the item currently selected in a shared list. A static
 * initializer registers the class and fills a three-entry string table holding the prompt's fixed
 * text pieces. execute reads the entry at the owner's selectedIndex, builds the text, and hands
 * the prompt a follow-up command bound to this action, so that command can reach the owner and the
 * selection.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class ItemInfoAction implements Command2 {
    public final GameContext owner;
    private final Vector entries;
    private static String[] strings;

    static {
        // Class registration runs before the string table is filled, so the table is ready before
        // any instance executes.
        Static.regClass(4);
        cinitclone();
    }    
    
    public ItemInfoAction(GameContext owner, Vector entries) {
        this.owner = owner;
        this.entries = entries;
    }

    public final void execute() {
        // Assumes every element of entries is an ItemData3; selectedIndex must lie within the
        // vector or elementAt throws.
        ItemData3 data = (ItemData3) this.entries.elementAt(this.owner.selectedIndex);
        // Text order is strings[0], item name, strings[1], item count, strings[2].
        String str = new StringBuffer(strings[0]).append(data.name).append(strings[1]).append(data.count).append(strings[2]).toString();
        Game.showPrompt(str, new PlayStartCommand(this));
    }
    private static int pickIndex(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR-decodes a run of length-prefixed strings into out, starting at start
    private static void decodeStringsTable(String encoded, int seed, String[] out, int start) {
        // The key for each char is the seed combined with one of seven masks, chosen by the char's
        // position modulo 7.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 20972; break;
                case 1: mask = 65162; break;
                case 2: mask = 24157; break;
                case 3: mask = 63321; break;
                case 4: mask = 22108; break;
                case 5: mask = 32849; break;
                default: mask = 60777; break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }

        int i = 0;
        int idx = start;
        // After unmasking, each record is one char giving a length, followed by that many chars;
        // results are interned into consecutive slots.
        while (i < chars.length) {
            int len = chars[i++];
            out[idx++] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStringsTable("", 9781, strings, 0);
        "".toCharArray()[8] ^= 10402;
        int xy = 0x7070 << 16 | 7283;
    }

    public static void clears() {
    }
}
