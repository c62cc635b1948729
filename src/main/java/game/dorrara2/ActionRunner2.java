/*
 * Runs a command against a GameState3 target. execute reads the entry for the target's slot in
 * BattleUnit.framePalette. When that entry is zero or below, it shows the first string-table entry
 * instead of acting. Otherwise it passes the slot and the loop flag to the target's run.
 */
package game.dorrara2;

import c.Static;

public final class ActionRunner2 implements Command2 {
    private GameState3 target;
    private final boolean loop;
    /**
     * Filled once by cinitclone during class initialization, before execute can read entry 0.
     */
    private static String[] stringTable;

    static {
        Static.regClass(86);
        cinitclone();
    }

    public ActionRunner2(GameState3 target, boolean loop) {
        this.target = target;
        this.loop = loop;
    }

    public final void execute() {
        // The same slot value both indexes the palette and is handed on to run.
        if (BattleUnit.framePalette[target.slot] <= 0) {
            Game.showMessage(stringTable[0]);
        } else {
            target.run(target.slot, loop);
        }
    }

    /**
     * Maps 1 to 5 to themselves and anything else to 0, so 7 gives 0.
     */
    private static int codeFor(int code) {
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

    /**
     * Works on a char copy of data: XORs each char with key and with one of seven masks picked by
     * its position mod 7, then splits the result into length-prefixed strings stored from
     * out[offset] on. out must have room for every entry.
     */
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x8940;
                    break;
                case 1:
                    mask = 0x1939;
                    break;
                case 2:
                    mask = 0xDCAD;
                    break;
                case 3:
                    mask = 19237;
                    break;
                case 4:
                    mask = 60195;
                    break;
                case 5:
                    mask = 0x3542;
                    break;
                default:
                    mask = 0x298B;
                    break;
            }
            chars[i] ^= key ^ mask;
        }

        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // The length char counts as an unsigned number, and a length that runs past the end
            // makes the String constructor throw.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 3377, stringTable, 0);
        "".toCharArray()[2] ^= 9878;
    }

    public static void clears() {
    }
}
