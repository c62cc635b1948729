/*
 * Action that checks SpriteActor for active gear. If there is some, it writes byte 0 to the
 * world's connection and flushes it; otherwise it shows a message from its string table. The table
 * holds one label, which the static initializer fills once through decodeStrings.
 */
package game.dorrara8;

import j.Static;

public final class SoundToggleTask implements Action {
    private GameScreen2 world;

    static {
        Static.regClass(103);
        cinitclone();
    }

    public SoundToggleTask(GameScreen2 world) {
        this.world = world;
    }

    @Override
    public final void run4() {
        // Only one branch runs, so the message appears exactly when nothing is sent.
        if (SpriteActor.hasActiveGear()) {
            this.world.connection.sendByteAndFlush(0);
        } else {
            GameCanvas.showText(strings[0]);
        }
    }

    /**
     * Returns 1 to 5 as given and 0 for other inputs.
     */
    private static int decodeIndex(int p0) {
        switch (p0) {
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

    private static String[] strings;

    public static void cinitclone() {
        String buffer = "";
        strings = new String[1];
        // Decodes with salt 8056 into the one-slot table.
        decodeStrings(buffer, 8056, strings, 0);
        int idx = 2;
        char[] chars = buffer.toCharArray();
        chars[idx] ^= 27577;
        int key = 0x07CB17C2;
    }

    public static void clears() {}

    // Each entry is stored as a length char followed by that many chars.
    private static void decodeStrings(String blob, int salt, String[] out, int index) {
        char[] chars = blob.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k;
            switch (i % 7) {
                case 0: {
                    k = 9353;
                    break;
                }
                case 1: {
                    k = 48101;
                    break;
                }
                case 2: {
                    k = 37331;
                    break;
                }
                case 3: {
                    k = 37813;
                    break;
                }
                case 4: {
                    k = 25435;
                    break;
                }
                case 5: {
                    k = 47027;
                    break;
                }
                default: {
                    k = 61082;
                    break;
                }
            }
            chars[i] ^= k ^ salt;
        }
        int pos = 0;
        int idx = index;

        while (pos < chars.length) {
            int len = chars[pos];
            pos += 1;
            out[idx] = new String(chars, pos, len).intern();
            pos += len;
            idx++;
        }
    }
}
