/*
 * Runs as an Action that brings a GameWorld back into play. While Game.paused is true, it clears
 * the cursor and, when either auto setting is set, calls autoAttackTarget. It then unpauses, marks
 * the world ready, shows it and sends three fixed values through its network. Last, it resets the
 * view and flushes pending sprites.
 */
package game.dorrara5;

import f.Static;

public final class RestartTask implements Action {
    /**
     * The world this task acts on, set once by the constructor.
     */
    private GameWorld canvas;

    public RestartTask(GameWorld canvas) {
        this.canvas = canvas;
    }

    public final void execute() {
        Game.paused = true;
        canvas.cursor = null;
        // Both constants evaluate to -1 (for example -499 ^ 498), so the branch runs when either
        // autoLevel or autoItemId differs from -1. The byte cast wraps autoLevel values outside
        // -128 to 127.
        if (canvas.autoLevel != (-107 - 392 ^ 0x1f2) || canvas.autoItemId != (-124 - 22 ^ 0x91)) {
            canvas.autoAttackTarget((byte) canvas.autoLevel);
            new StringBuffer(String.valueOf(messages[(1098 - 261 ^ 0x54) - (0x5d ^ 0x34c)])).append(canvas.autoLevel).toString();
        }
        // If autoAttackTarget throws, this line is not reached and Game.paused stays true.
        Game.paused = false;
        // The map is loaded: the world takes unit updates and is shown.
        canvas.ready = true;
        canvas.show();
        // The arguments evaluate to -500, 0 and 0.
        canvas.network.sendConstShorts(448 - 948, 256 - 4 ^ 0xfc, 0x19b ^ 0x19b);
        // An exception from either call is dropped. If resetView throws, flushPendingSprites does
        // not run, while ready and show have already taken effect.
        try {
            GameWorld.resetView(canvas);
            canvas.flushPendingSprites();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for every other code.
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
        }
        return 0xfd ^ 0xfd;
    }

    static {
        // Passes 222 to Static.regClass, then fills messages once through cinitclone.
        Static.regClass(222);
        cinitclone();
    }

    // XOR-decodes a packed, length-prefixed string table into output starting at outIndex.
    private static void decodeStrings(String encoded, int xorKey, String[] output, int outIndex)
    {
        char[] characters = encoded.toCharArray();

        int xorA;
        // XORs each char with one of seven constants chosen by i % 7, combined with xorKey. It
        // then interns length-prefixed records into output.
        for (int i = 74 - 74; i < characters.length; ++i)
        {
            switch (i % (184 - 177))
            {
                case 0:
                    xorA = 28419 - 154;
                    break;
                case 1:
                    xorA = 43718 - 450 ^ 0x102;
                    break;
                case 2:
                    xorA = 0x1bd ^ 0xbae1;
                    break;
                case 3:
                    xorA = 0x1ab ^ 0xd33f;
                    break;
                case 4:
                    xorA = 39050 - 383;
                    break;
                case 5:
                    xorA = 7400 - 253 ^ 0x13a;
                    break;
                default:
                    xorA = 63491 - 408 ^ 0x193;
            }

            characters[i] ^= xorA ^ xorKey;
        }

        int i = 536 - 536;

        for (int outOffset = outIndex; i < characters.length; ++outOffset)
        {
            xorA = characters[i];
            ++i;
            output[outOffset] = (new String(characters, i, xorA)).intern();
            i += xorA;
        }
    }

    private static String[] messages;

    public static void cinitclone()
    {
        // The size evaluates to 1, and records are written into messages from index 0.
        messages = new String[(316 - 172 ^ 0x171) - (849 - 621) ^ 309 - 57];
        decodeStrings("",
                (0x381 ^ 0x1aaf) - (0x36 ^ 0x15b), messages, 579 - 445 ^ 0x48 ^ 857 - 651);
        int mask = (0x281 ^ 0x78b0) << 51 - 35 | 8684 - 180;

    }

    public static void clears()
    {
    }

}
