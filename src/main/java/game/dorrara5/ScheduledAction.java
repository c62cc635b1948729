/*
 * Menu action that opens an item menu only when the player's gold covers a value stored per index.
 * execute compares the value at objIdx in ticks.vCoords with the player's gold, reached through
 * the host's game. If the value is higher, it shows the single entry of a one-slot message table.
 * Otherwise it calls openItemMenu with value and objIdx. The message table is built once at class
 * initialization.
 */
package game.dorrara5;

import f.Static;

public final class ScheduledAction implements Action {

    private MenuBuilder host;
    private final MeshBuffers ticks;
    /**
     * objIdx holds the constructor's offset and must be a valid index into ticks.vCoords.
     */
    private final int objIdx, value;

    public ScheduledAction(MenuBuilder host, MeshBuffers ticks, int offset, int value) {
        this.host = host;
        this.ticks = ticks;
        this.objIdx = offset;
        this.value = value;
    }

    public final void execute() {
        // Only a strictly higher value blocks: a value of 50 with 50 gold still opens the menu.
        if (ticks.vCoords[objIdx] > host.game.player.gold) {
            // Reads slot 0 of the message table.
            Game.showMessage(strings[859 - 173 ^ 0x135 ^ 1232 - 309]);
        } else {
            host.game.openItemMenu(value, objIdx);
        }
    }
    private static String[] strings;

    static {
        Static.regClass(5);
        cinitclone();
    }

    private static int pickValue(int key) {
        switch (key) {
            case 1:
                return 359 - 94 ^ 0x108;
            case 2:
                return 0x21a ^ 0x218;
            case 3:
                return 683 - 196 ^ 0x1e4;
            case 4:
                return 905 - 901;
            case 5:
                return 0x1ba ^ 0x1bf;
            default:
                return 0x237 ^ 0x237;
        }
    }

    // Decodes the packed blob and stores its length-prefixed entries into the table from the given slot on.
    private static void fillStringTable(String blob, int seed, String[] table, int start) {
        // XORs each char with seed and a key chosen by position modulo 7. It then splits the
        // result into length-prefixed entries, interned into consecutive slots from start; a
        // length running past the end throws.
        char[] chars = blob.toCharArray();
        int pos = 0x185 ^ 0x185;
        while (pos < chars.length) {
            int key;
            switch (pos % (942 - 935)) {
                case 0:
                    key = 60419 - 964;
                    break;
                case 1:
                    key = 27453 - 497 ^ 0x73;
                    break;
                case 2:
                    key = 0x2fe ^ 0x793c;
                    break;
                case 3:
                    key = 7516 - 14;
                    break;
                case 4:
                    key = 53969 - 123;
                    break;
                case 5:
                    key = 32211 - 480 ^ 2;
                    break;
                default:
                    key = 0x121 ^ 0xd638;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (seed ^ key));
            pos++;
        }
        int offset = 0x2e5 ^ 0x2e5;
        int slot = start;
        while (offset < chars.length) {
            char c = chars[offset];
            offset++;
            table[slot] = new String(chars, offset, c).intern();
            offset += c;
            slot++;
        }
    }
public static void cinitclone() {
        // One slot, filled from index 0; execute reads it for its message.
        strings = new String[529 - 15 - (619 - 499 ^ 0x53) ^ (506 - 470 ^ 0x1f2)];

    fillStringTable("", 1359 - 704 ^ 18562 - 573, strings, 1942 - 943 - (1093 - 94));
    char[] scratch = "".toCharArray();
    int mask = (0x3da ^ 0x3646) << 816 - 800 | 0xc5 ^ 0x3078;
    
    }

    public static void clears() {
    }
}
