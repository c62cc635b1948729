/*
 * Action that selects a row of a Screen only when CharacterSprite.saveBuffer holds a positive
 * value at the screen's posY. Otherwise it shows the message in stringTable[0]. The force flag is
 * fixed at construction and passed through to selectAt.
 */
package game.dorrara;

import b.Static;

public final class SelectItemAction2 implements Action {
    private final boolean force;
    private Screen owner;

    public SelectItemAction2(Screen screen, boolean force) {
        this.owner = screen;
        this.force = force;
    }

    public final void perform() {
        // A zero or negative count shows the message instead. posY must be a valid saveBuffer
        // index.
        if (CharacterSprite.saveBuffer[this.owner.posY] > 0) {
            this.owner.selectAt(this.owner.posY, this.force);
            return;
        }
        Game.showMessage(stringTable[0]);
    }
    private static String[] stringTable;
    private static int codeFor(int i) {
        switch (i) {
            case 1 : return 1;
            case 2 : return 2;
            case 3 : return 3;
            case 4 : return 4;
            case 5 : return 5;
        }
        return 0;
    }

    // XOR-decodes a packed table: each entry is a length char followed by that many chars
    private static void decodeStringTable(String src, int seed, String[] dest, int offset) {
        char[] sre = src.toCharArray();
        // The key cycles every 7 chars through i % 7 and is XORed with seed; for example, index 7
        // reuses the case 0 key.
        for (int i = 0; i < sre.length; i++) {
            int temp;
            switch (i % 7) {
                case 0: temp = 28210; break;
                case 1: temp = 13507; break;
                case 2: temp = 11547; break;
                case 3: temp = 65201; break;
                case 4: temp = 50460; break;
                case 5: temp = 48922; break;
                default: temp = 21290; break;
            }
            sre[i] = (char) (sre[i] ^ (seed ^ temp));
        }
        int i = 0;
        int strPos = offset;
        // Entries are length-prefixed: a length char of 2 at index 0 yields chars 1-2 and moves on
        // to index 3.
        while (i < sre.length) {
            int len = sre[i];
            dest[strPos] = new String(sre, i + 1, len).intern();
            i = i + len + 1;
            strPos = strPos + 1;
        }
    }

    static {
        // cinitclone runs at class load, so stringTable is ready when perform needs the message.
        Static.regClass(267);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStringTable("", 23397, stringTable, 0);
        "".toCharArray()[7] ^= 23203;
        int mask = 30647 << 16 | 19718;
    }

    public static void clears() {}

}
