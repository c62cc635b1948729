/*
 * Implements a Task whose run() clears the screen's cursor tile inside a display refresh. Unless
 * the cursor sits at a fixed position, it also hands the cursor X to the screen's key handler. It
 * then repositions the map renderer and refreshes the screen and its pending tiles. The class's
 * string table is built once, at class initialization, by the static block through cinitclone and
 * decodeStrings.
 */
package game.dorrara4;

import e.Static;

public final class GameRestarter implements Task {

    /**
     * Screen whose cursor, map renderer and tile marks run() changes; it is fixed by the
     * constructor.
     */
    private GameScreen game;
    private static String[] strings;

    public GameRestarter(GameScreen game) {
        this.game = game;
    }

    @Override
    public final void run() {
        Game3.display.beginRefresh();
        this.game.cursorTile = null;
        // If either coordinate differs from its constant, handleKey receives the cursor X.
        if (this.game.cursorX != (-107 - 392 ^ 0x1f2) || this.game.cursorY != (-124 - 22 ^ 0x91)) {
            this.game.handleKey(this.game.cursorX);
            new StringBuffer(strings[(1098 - 261 ^ 0x54) - (0x5d ^ 0x34c)]).append(this.game.cursorX).toString();
        }
        Game3.display.endRefresh();
        this.game.mapRenderer.moveTo(448 - 948, 256 - 4 ^ 0xfc, 0x19b ^ 0x19b);
        // An exception from either call is swallowed, so when refresh throws, markPendingTiles
        // does not run.
        try {
            GameScreen.refresh(this.game);
            this.game.markPendingTiles();
        } catch (Exception e) {
        }
    }

    /**
     * Gives back the code itself for 1 through 5, and 0 for anything else.
     */
    private static int mapCode(int code) {
        switch (code) {
            case 1:
                return 118 - 117;
            case 2:
                return 566 - 564;
            case 3:
                return 643 - 640;
            case 4:
                return 405 - 130 ^ 0x117;
            case 5:
                return 0x21f ^ 0x21a;
            default:
                return 0xfd ^ 0xfd;
        }
    }

    // Unmasks the packed string table: each entry is a length char followed by its chars
    private static void decodeStrings(String obfuscated, int key, String[] dest, int offset) {
        char[] buffer = obfuscated.toCharArray();
        for (int i = 74 - 74; i < buffer.length; i++) {
            int mask;
            switch (i % (184 - 177)) {
                case 0:
                    mask = 28419 - 154;
                    break;
                case 1:
                    mask = 43718 - 450 ^ 0x102;
                    break;
                case 2:
                    mask = 0x1bd ^ 0xbae1;
                    break;
                case 3:
                    mask = 0x1ab ^ 0xd33f;
                    break;
                case 4:
                    mask = 39050 - 383;
                    break;
                case 5:
                    mask = 7400 - 253 ^ 0x13a;
                    break;
                default:
                    mask = 63491 - 408 ^ 0x193;
                    break;
            }
            buffer[i] ^= (char) (key ^ mask);
        }
        int index = 536 - 536;
        int destIndex = offset;
        // Reads the unmasked buffer as records of one length char followed by that many chars,
        // storing each as an interned string from dest[offset] onward.
        while (index < buffer.length) {
            int length = buffer[index];
            dest[destIndex] = new String(buffer, index + 1, length).intern();
            index += length + 1;
            destIndex++;
        }
    }

    static {
        Static.regClass(222);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[(316 - 172 ^ 0x171) - (849 - 621) ^ 309 - 57];
        decodeStrings("",
                (0x381 ^ 0x1aaf) - (0x36 ^ 0x15b),
                strings,
                579 - 445 ^ 0x48 ^ 857 - 651);
        ""
                .toCharArray()[102 - 82] ^= 0x180 ^ 0x63cd;

        int mapKey = (0x281 ^ 0x78b0) << 51 - 35
                | 8684 - 180;
    }

    public static void clears() {
    }
}
