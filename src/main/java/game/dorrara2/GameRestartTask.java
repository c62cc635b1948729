/*
 * Command that replays the screen's last key inside a display update, moves the battle view and
 * refreshes the screen. It holds one GameScreen2 given at construction and changes that screen's
 * cursor2, battle view and state through it. Its static initializer registers the class with
 * Static and fills a one-slot string table.
 */
package game.dorrara2;

import c.Static;

public final class GameRestartTask
implements Command2 {
    /**
     * The screen that every change in execute applies to; it is set once by the constructor.
     */
    private GameScreen2 core;

    public GameRestartTask(GameScreen2 core) {
        this.core = core;
    }

    public final void execute() {
        // The key replay runs between beginUpdate and endUpdate on the shared Game3 display.
        Game3.display.beginUpdate();
        this.core.cursor2 = null;
        // Both constants evaluate to -1, so the last key is replayed unless lastKey and level are
        // both -1.
        if (this.core.lastKey != (-107 - 392 ^ 0x1f2) || this.core.level != (-124 - 22 ^ 0x91)) {
            this.core.handleKey(this.core.lastKey);
            new StringBuffer(strings[(1098 - 261 ^ 0x54) - (0x5d ^ 0x34c)]).append(this.core.lastKey).toString();
        }
        Game3.display.endUpdate();
        // The arguments evaluate to (-500, 0, 0).
        this.core.battleView.moveTo(448 - 948, 256 - 4 ^ 0xfc, 0x19b ^ 0x19b);
        // refreshState runs only if refreshView returns normally. An exception from either one is
        // discarded, and execute returns.
        try {
            GameScreen2.refreshView(this.core);
            this.core.refreshState();
        }
        catch (Exception exception) {}
    }

    /**
     * Returns its argument for 1 through 5 and 0 for any other value.
     */
    private static int lookupValue(int value) {
        switch (value) {
            case 1: {
                return 118 - 117;
            }
            case 2: {
                return 566 - 564;
            }
            case 3: {
                return 643 - 640;
            }
            case 4: {
                return 405 - 130 ^ 0x117;
            }
            case 5: {
                return 0x21f ^ 0x21a;
            }
        }
        return 0xfd ^ 0xfd;
    }

    // XORs every char with a rotating mask, then splits the result into length-prefixed strings.
    private static void decodeStrings(String encoded, int seed, String[] dest, int base) {
        char[] chars = encoded.toCharArray();
        int i = 74 - 74;
        while (i < chars.length) {
            int mask;
            // The mask period is 7 (184-177), with the default case used for position 6.
            switch (i % (184 - 177)) {
                case 3: {
                    mask = 0x1ab ^ 0xd33f;
                    break;
                }
                case 0: {
                    mask = 28419 - 154;
                    break;
                }
                case 1: {
                    mask = 43718 - 450 ^ 0x102;
                    break;
                }
                case 2: {
                    mask = 0x1bd ^ 0xbae1;
                    break;
                }
                case 4: {
                    mask = 39050 - 383;
                    break;
                }
                case 5: {
                    mask = 7400 - 253 ^ 0x13a;
                    break;
                }
                default: {
                    mask = 63491 - 408 ^ 0x193;
                }
            }
            chars[i] ^= seed ^ mask;
            ++i;
        }
        int idx = 536 - 536;
        int out = base;
        // Starts at index 0 and fills dest upward from base, one interned string per
        // length-prefixed record.
        while (idx < chars.length) {
            int len = chars[idx];
            dest[out] = new String(chars, ++idx, len).intern();
            idx += len;
            ++out;
        }
    }

    static {
        // Registers id 222 with Static, then builds the string table.
        Static.regClass(222);
        GameRestartTask.cinitclone();
    }

    public static void cinitclone() {
        // One slot, from 253 ^ 252; decoding writes into it from index 0.
        GameRestartTask.strings = new String[(316 - 172 ^ 0x171) - (849 - 621) ^ 309 - 57];
        GameRestartTask.decodeStrings("", (0x381 ^ 0x1aaf) - (0x36 ^ 0x15b), strings, 579 - 445 ^ 0x48 ^ 857 - 651);
        "".toCharArray()[102 - 82] ^= 0x180 ^ 0x63cd;
        int key = (0x281 ^ 0x78b0) << 51 - 35 | 8684 - 180;
    }

    public static void clears() {
    }

    private static String[] strings;
}
