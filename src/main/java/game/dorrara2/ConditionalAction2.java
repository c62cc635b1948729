/*
 * Command bound to a Board and a flag. execute activates the board's current cell with that flag
 * only when BattleUnit.framePalette holds a positive value at that cell index. Otherwise it shows
 * the first entry of a string table. The static block registers the class, then runs cinitclone,
 * which sizes that table and fills it through decodeStrings.
 */
package game.dorrara2;

import c.Static;

public final class ConditionalAction2 implements Command2 {

    private final boolean enabled;

    private Board target;

    private static String[] stringTable;

    static {
        Static.regClass(267);
        cinitclone();
    }

    public ConditionalAction2(Board target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    public final void execute() {
        // framePalette is indexed by the board's cellIndex, so that index must lie within the
        // array.
        if (BattleUnit.framePalette[this.target.cellIndex] > 0) {
            this.target.activateCell(this.target.cellIndex, this.enabled);
        } else {
            Game.showMessage(stringTable[0]);
        }
    }

    private static int lookupCode(int code) {
        switch (code) {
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

    // Unpacks length-prefixed strings from an XOR-encoded buffer into the table
    private static void decodeStrings(String encoded, int key, String[] array, int startIndex) {
        char[] data = encoded.toCharArray();
        for (int i = 0; i < data.length; i++) {
            // The key for position i is the base key XORed with one of seven constants chosen by i
            // % 7, so the mask pattern repeats every seven chars.
            int k = key;
            switch (i % 7) {
                case 0:
                    k ^= 0x6E32;
                    break;
                case 1:
                    k ^= 0x34C3;
                    break;
                case 2:
                    k ^= 11547;
                    break;
                case 3:
                    k ^= 65201;
                    break;
                case 4:
                    k ^= 0xC51C;
                    break;
                case 5:
                    k ^= 0xBF1A;
                    break;
                default:
                    k ^= 0x532A;
                    break;
            }
            data[i] ^= k;
        }
        int pos = 0;
        int idx = startIndex;
        while (pos < data.length) {
            // After unmasking, each record is one char holding its length followed by that many
            // chars. array needs a free slot for every record from startIndex onward.
            int length = data[pos++];
            array[idx] = new String(data, pos, length).intern();
            pos += length;
            idx++;
        }
    }

    public static void cinitclone() {
        // The table has exactly one slot, which is what execute reads as stringTable[0].
        stringTable = new String[1];
        decodeStrings("", 23397, stringTable, 0);
        "".toCharArray()[7] ^= 0x5AA3;
        int mask = 0x77B74D06;
    }

    public static void clears() {
    }
}
