/*
 * Command that clears the target context's dialog, then selects the local player in the battle
 * view. It then gives the context a new Element, labelled with the first decoded string, whose
 * action is a ResetAction6 built around this command. The string table is filled once when the
 * class loads.
 */
package game.dorrara2;

import c.Static;

public final class StartLoadingAction implements Command2 {

    private GameContext target;

    private static String[] stringTable;

    static {
        Static.regClass(265);
        cinitclone();
    }

    public StartLoadingAction(GameContext target) {
        this.target = target;
    }

    public final void execute() {
        this.target.clearDialog();
        // localPlayerId is cast to int because selectPlayer takes an int.
        Game.display.battleView.selectPlayer((int) Game.display.player.localPlayerId);
        // This replaces any element the context already had. The ResetAction6 receives this
        // command as its argument.
        this.target.element = new Element(stringTable[0], new ResetAction6(this));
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
            int k = key;
            switch (i % 7) {
                case 0:
                    k ^= 33679;
                    break;
                case 1:
                    k ^= 48651;
                    break;
                case 2:
                    k ^= 0x4911;
                    break;
                case 3:
                    k ^= 7485;
                    break;
                case 4:
                    k ^= 15776;
                    break;
                case 5:
                    k ^= 0x8F43;
                    break;
                default:
                    k ^= 0xD2ED;
                    break;
            }
            data[i] ^= k;
        }
        int pos = 0;
        int idx = startIndex;
        while (pos < data.length) {
            int length = data[pos++];
            array[idx] = new String(data, pos, length).intern();
            pos += length;
            idx++;
        }
    }

    public static void cinitclone() {
        // A single slot for the Element label used in execute.
        stringTable = new String[1];
        decodeStrings("", 46180, stringTable, 0);
        "".toCharArray()[11] ^= 30145;
        int mask = 0x2AC66FA7;
    }

    public static void clears() {
    }
}
