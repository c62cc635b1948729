/*
 * Command that, when executed, switches the given game screen's battle view to mode 0 if
 * BattleUnit reports a special group, and otherwise shows the first entry of a string table as a
 * message. The static initializer fills that table through decodeStrings. decodeStrings XORs each
 * char with a key chosen by its position modulo 7 and with a per-class base, then splits the
 * result into length-prefixed entries.
 */
package game.dorrara2;

import c.Static;

public final class ConditionalAction implements Command2 {
    /**
     * Screen whose battleView is switched; set once in the constructor and only read in execute.
     */
    private GameScreen2 game;

    public ConditionalAction(GameScreen2 game) {
        this.game = game;
    }

    @Override
    public final void execute() {
        // The check is a static call on BattleUnit, so it does not depend on which screen this
        // command holds.
        if (BattleUnit.hasSpecialGroup()) {
            this.game.battleView.setMode(0);
        } else {
            Game.showMessage(strings[0]);
        }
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
        // The key cycles every seven chars: position 8 gives 8 % 7 = 1, so that char is XORed with
        // 48101 and then with keyBase.
        for (int i = 0; i < chars.length; i++) {
            int k;
            switch (i % 7) {
                case 0: k = 9353; break;
                case 1: k = 48101; break;
                case 2: k = 37331; break;
                case 3: k = 37813; break;
                case 4: k = 25435; break;
                case 5: k = 47027; break;
                default: k = 61082; break;
            }
            chars[i] = (char) (chars[i] ^ k ^ keyBase);
        }
        int pos = 0;
        int idx = startIdx;
        while (pos < chars.length) {
            // The decoded char value itself is the entry length; the entry is interned and pos
            // then jumps past its chars to the next length.
            int length = chars[pos++];
            table[idx++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    private static String[] strings;

    public static void cinitclone() {
        strings = new String[1];
        String data = "";
        int base = 0x1F78;
        String[] table = strings;
        int startIdx = 0;
        decodeStrings(data, base, table, startIdx);
        "".toCharArray()[2] ^= 0x6BB9;
        int result = 0x7CB << 16 | 0x17C2;
    }

    public static void clears() {}

    static { Static.regClass(103); cinitclone(); }
}
