/*
 * Resumes play on a GameWorld. run3 stops the shared display and replays the world's last command
 * when one is recorded. It then restarts the display, shifts the renderer, and restores and
 * flushes the world. An instance holds only the world passed to its constructor, while the display
 * is the static one on GameState, so all instances act on that same display.
 */
package game.dorrara7;

public final class ResumeAction3 implements Command2 {
    private GameWorld canvas;

    // Decoded string table
    private static String[] stringTable;

    static {
        h.Static.regClass(222);
        cinitclone();
    }

    /**
     * Keeps the world that run3 both reads and changes.
     */
    public ResumeAction3(GameWorld canvas) {
        this.canvas = canvas;
    }

    public final void run3() {
        // Stopping comes first, so the command replay happens while the display is stopped.
        GameState.display.stop();
        // cursorPoint is nulled before the replay, so runCommand runs with no cursor point set.
        canvas.cursorPoint = null;
        // The replay runs when either field differs from -1. When only currentSlot is set,
        // runCommand receives -1 as its argument.
        if (canvas.lastCommand != -1 || canvas.currentSlot != -1) {
            canvas.runCommand(canvas.lastCommand);
            (new StringBuffer(stringTable[0])).append(canvas.lastCommand).toString();
        }
        GameState.display.start();
        canvas.renderer.setOffset(-500, 0, 0);

        // restore and flushPending share one try block. If restore throws, flushPending is
        // skipped, the exception is dropped, and run3 returns normally either way.
        try {
            GameWorld.restore(canvas);
            canvas.flushPending();
        } catch (Exception ex) {
        }
    }

    /**
     * Values 1 to 5 come back unchanged and anything else gives 0, so 7 and -1 both map to 0.
     */
    private static int mapIndex(int type) {
        switch (type) {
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

    // Decodes length-prefixed strings XOR-ed with a rotating key into out, starting at offset
    private static void decryptStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask depends on the position modulo 7. For example, the char at position 9 uses
            // the case 2 mask, since 9 % 7 = 2.
            switch (pos % 7) {
                case 0:
                    mask = 28265;
                    break;
                case 1:
                    mask = 43014;
                    break;
                case 2:
                    mask = 47964;
                    break;
                case 3:
                    mask = 53908;
                    break;
                case 4:
                    mask = 38667;
                    break;
                case 5:
                    mask = 6865;
                    break;
                default:
                    mask = 63480;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Each segment is one length char followed by that many chars. out needs one free slot per
        // segment from offset, and a length running past the end makes the String constructor
        // throw.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decryptStrings("", 6081, stringTable, 0);
        "".toCharArray()[20] ^= 25165;
        int packed = 31281 << 16 | 8504;
    }

    public static void clears() {
    }
}
