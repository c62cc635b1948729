/*
 * An Action that asks Service to open a scene by its id, with this action's index and row. It then
 * closes the menu of MainScreen's panel and shows a message taken from the static stringTable. The
 * static initializer fills that table before any perform can run.
 */
package game.dorrara;

import b.Static;

public final class ShowSceneAction implements Action {

    private final int index;
    private final int row;
    private final Scene scene;    
    private static String[] stringTable;

    static {
        Static.regClass(255);
        cinitclone();
    }

    public ShowSceneAction(SceneMenu handler, Scene scene, int index, int row) {
        this.scene = scene;
        this.index = index;
        this.row = row;
    }

    @Override
    public void perform() {
        // The first argument evaluates to 0.
        Service
            .getInstance()
            .openScene(0x31b ^ 0x31b, scene.id, this.index, this.row);

        MainScreen
            .getInstance()
            .panel
            .menu
            .close();

        // The index expression evaluates to 0, the table's only slot.
        Game
            .showMessage(stringTable[1176 - 179 ^ 0x141 ^ 1506 - 830]);
    }
    /**
     * XORs each char with key and one of seven masks picked by pos % 7. The result is read as
     * records of one length char followed by that many chars, each interned into out from start
     * onward. A record length past the end makes the String constructor throw.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int pos = 996 - 500 ^ 0x1f0; pos < chars.length; pos++) {
            int mask;
            switch (pos % (813 - 445 ^ 0x177)) {
                case 0: mask = 0x2d ^ 0xe7f0; break;
                case 1: mask = 0x33f ^ 0x88a6; break;
                case 2: mask = 41419 - 49; break;
                case 3: mask = 57287 - 541; break;
                case 4: mask = 42101 - 347 ^ 0xc0; break;
                case 5: mask = 21141 - 71 ^ 0xf0; break;
                default: mask = 0x1ed ^ 0xc4e1;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0x19f ^ 0x19f;
        int outIndex = start;
        while (pos < chars.length) {
            char count = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, count).intern();
            pos += count;
            outIndex++;
        }
    }

    public static void cinitclone() {
        // Sizes the table to one entry, and the start index passed below evaluates to 0.
        stringTable = new String[(376 - 298 ^ 4) - (0x6e ^ 0x27)];
        decodeStrings("",
                (40084 - 329 ^ 0x199) - (1146 - 990), stringTable, 977 - 653 - (0x88 ^ 0xb3) ^ (507 - 352 ^ 0x192));
        "".toCharArray()[0x92 ^ 0x98] ^= 0x2e1 ^ 0xf4a;
        int i = 15701 - 784 << 467 - 451 | 7215 - 794;
    }

    private static int codeFor(int value) {
        switch (value) {
            case 1: return 0x33c ^ 0x33d;
            case 2: return 692 - 390 ^ 0x12c;
            case 3: return 439 - 196 ^ 0xf0;
            case 4: return 0x28 ^ 0x2c;
            case 5: return 134 - 129;
            default: return 893 - 893;
        }
    }

    public static void clears() {}
}
