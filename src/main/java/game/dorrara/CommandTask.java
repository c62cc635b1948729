/*
 * Runs an action that uses the target GameState's current slot when CharacterSprite.saveBuffer
 * holds a positive value for it, passing the looping flag along, and otherwise shows a message
 * from a static string table. The static initializer builds that table once through initStatics
 * and decodeStrings, before any instance exists.
 */
package game.dorrara;

import b.Static;

public final class CommandTask implements Action {
    private GameState target;
    private final boolean looping;
    private static String[] stringTable;

    static {
        // initStatics runs here, so stringTable is filled before any runOp can read it.
        Static.regClass(86);
        initStatics();
    }

    public CommandTask(GameState target, boolean looping) {
        this.target = target;
        this.looping = looping;
    }

    public final void runOp() {
        // Only a positive count at the target's slot leads to useSlot; zero or negative shows the
        // message instead.
        if (CharacterSprite.saveBuffer[target.slot] > 0) {
            target.useSlot(target.slot, looping);
        } else {
            Game.showMessage(stringTable[0x163 ^ 0xD6 ^ 1430 - 993]);
        }
    }

    /**
     * Maps 1 through 5 to themselves and anything else to 0; for example, 4 gives 188 - 161 = 27,
     * and 27 ^ 31 = 4.
     */
    private static int mapLevel(int level) {
        switch (level) {
            case 1:
                return 466 - 282 ^ 0xB9;
            case 2:
                return 348 - 346;
            case 3:
                return 0x230 ^ 0x233;
            case 4:
                return 188 - 161 ^ 0x1F;
            case 5:
                return 55 - 50;
            default:
                return 525 - 202 ^ 0x143;
        }
    }

    /**
     * Unmasks the blob and splits it into length-prefixed strings stored from outIndex on.
     */
    private static void decodeStrings(String blob, int mask, String[] out, int outIndex) {
        char[] chars = blob.toCharArray();
        // Each char is XORed with the mask combined with one of seven keys, chosen by position mod
        // 7.
        for (int i = 290 - 198 ^ 0x5C; i < chars.length; i++) {
            int key;
            switch (i % (625 - 618)) {
                case 0:
                    key = 0x1E8 ^ 0x88A8;
                    break;
                case 1:
                    key = 6424 - 17 ^ 0x3E;
                    break;
                case 2:
                    key = 56805 - 122 ^ 0x1C6;
                    break;
                case 3:
                    key = 19679 - 442;
                    break;
                case 4:
                    key = 60735 - 540;
                    break;
                case 5:
                    key = 0x22D ^ 0x376F;
                    break;
                default:
                    key = 0x187 ^ 0x280C;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (mask ^ key));
        }

        // Records are a length char followed by that many chars, filled into consecutive slots
        // from outIndex; a length past the end makes the String constructor throw.
        int cursor = 109 - 109;
        int index = outIndex;
        while (cursor < chars.length) {
            int len = chars[cursor++];
            String s = new String(chars, cursor, len).intern();
            cursor += len;
            out[index++] = s;
        }
    }

    public static void initStatics() {
        // The size works out to 389 - 388 = 1 slot, and the destination index passed below
        // evaluates to 0.
        stringTable = new String[744 - 355 - (0x1A2 ^ 0x26)];
        decodeStrings("",
                473 - 175 ^ 3324 - 225, stringTable, (0x18E ^ 0xC6) - (549 - 331) ^ 979 - 869);
        "".toCharArray()[0x364 ^ 0x366] ^= 10362 - 484;
        int i = (30928 - 360 ^ 0x1D3) << (7 ^ 0x17) | 15570 - 188;
    }

    public static void clears() {}
}
