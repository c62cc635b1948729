/*
 * Action that sends a chosen level and grid cell over the network, refreshes the overlay panel and
 * then switches screens. The screen name comes from stringTable, which the static initializer
 * fills by registering the class and running decodeStrings before any instance can run.
 */
package game.dorrara4;

import e.Static;

public final class LevelLauncher implements Action {

    private final ShopItem level;
    private final int column;
    private final int row;

    /**
     * Only level, column and row are kept; the NumberRangeAction argument is not stored.
     */
    public LevelLauncher(NumberRangeAction go, ShopItem level, int column, int row) {
        this.level = level;
        this.column = column;
        this.row = row;
    }

    @Override
    public void run() {
        PacketSender packetSender = PacketSender.getInstance();
        // Message code 0 carries the level's count followed by the column and row given at
        // construction.
        packetSender.sendIntInt(0, level.count, column, row);
        OverlayPanel.getInstance().overlay.content.refresh();
        // The screen to show is the first entry decoded into stringTable.
        Game.showScreen(stringTable[0]);
    }
    /**
     * Returns i for 1 to 5 and 0 for any other value.
     */
    private static int constantForIndex(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    // unpacks length-prefixed strings from the xor-masked source into dst
    private static void decodeStrings(String src, int key, String[] dst, int offset) {
        char[] chars = src.toCharArray();
        int i = 0;
        int m2;
        // Each char is XORed with key and with one of seven masks picked by its position modulo 7,
        // so position 7 reuses the mask of position 0.
        for (; i < chars.length; i++) {
            switch (i % 7) {
                case 0: {
                    m2 = 59357;
                    break;
                }
                case 1: {
                    m2 = 35737;
                    break;
                }
                case 2: {
                    m2 = 41370;
                    break;
                }
                case 3: {
                    m2 = 56746;
                    break;
                }
                case 4: {
                    m2 = 41946;
                    break;
                }
                case 5: {
                    m2 = 21182;
                    break;
                }
                default:
                    m2 = 50444;
                    break;
            }
            chars[i] ^= m2 ^ key;
        }
        int k = 0;
        i = offset;
        // After unmasking, each record is one char giving a length followed by that many chars;
        // the strings are interned and stored at consecutive indices from offset, so dst needs
        // room for every record.
        while (k < chars.length) {
            final char len = chars[k++];
            dst[i] = new String(chars, k, len).intern();
            k += len;
            i++;
        }
    }

    public static void cinitclone() {
        decodeStrings("", 39478, stringTable = new String[1], 0);
        "".toCharArray()[10] ^= 3499;
        int i = 14917 << 16 | 6421;
    }

    public static void clears() {
    }

    private static String[] stringTable;

    static {
        // The class is registered before its string table is filled.
        Static.regClass(255);
        cinitclone();
    }
}
