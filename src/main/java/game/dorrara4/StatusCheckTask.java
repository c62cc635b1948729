/*
 * An Action that either shows a message or ends the game, depending on entry 20 of the player's
 * hitCounts. At zero or below it passes strings[0] to Game.showMessage and returns. Otherwise it
 * asks the owner's map renderer to redraw and then calls Game.quit. The message comes from a
 * one-entry table that cinitclone fills during static initialization.
 */
package game.dorrara4;

import e.Static;

public final class StatusCheckTask
implements Action {
    /**
     * World whose player and mapRenderer are read afresh on every run.
     */
    private GameWorld owner;
    private static String[] strings;

    static {
        // Fills strings once at class load, before any run can read strings[0].
        Static.regClass(230);
        StatusCheckTask.cinitclone();
    }

    public StatusCheckTask(GameWorld gameWorld) {
        this.owner = gameWorld;
    }

    public final void run() {
        // hitCounts must have at least 21 entries. A count of 0 or -1 shows the message; 1 or more
        // takes the quit path.
        if (this.owner.player.hitCounts[20] <= 0) {
            Game.showMessage(strings[0]);
            return;
        }
        // Redraw runs before quit, so it is the last thing done to the map.
        this.owner.mapRenderer.redraw();
        Game.quit();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other index.
     */
    private static int stepOfIndex(int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // Unscrambles length-prefixed entries from packed into target, starting at offset.
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            char mask;
            switch (i % 7) {
                case 0: {
                    mask = '\u20af';
                    break;
                }
                case 1: {
                    mask = '\u7261';
                    break;
                }
                case 2: {
                    mask = '\u50cd';
                    break;
                }
                case 3: {
                    mask = '\uba6a';
                    break;
                }
                case 4: {
                    mask = '\uf9ff';
                    break;
                }
                case 5: {
                    mask = '\u8a79';
                    break;
                }
                default: {
                    mask = '\u02de';
                }
            }
            // Same rolling mask as elsewhere: position mod 7 picks the mask, which is XORed with
            // key.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        int pos = 0;
        int index = offset;
        // Each entry is a length char followed by that many chars, interned into consecutive
        // target slots.
        while (pos < chars.length) {
            char length = chars[pos++];
            target[index++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        StatusCheckTask.decodeStrings("", 32838, strings, 0);
        ("").toCharArray()[11] ^= 0x6B1D;
        int seed = 0x6F9365C4;
    }

    public static void clears() {
    }
}
