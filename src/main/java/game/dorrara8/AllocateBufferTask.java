/*
 * Allocates GameScreen2's tile grid from TileMap's current dimensions and marks GameScreen2's load
 * state as 2, with the loading indicator shown during the work. The static initializer fills a
 * class-wide string table once through cinitclone and decode. run4 reads entry 0 of that table
 * only when the allocation throws.
 */
package game.dorrara8;

import j.Static;

public final class AllocateBufferTask implements Action {

    /**
     * Holds one entry: cinitclone sizes it to 1, and run4 reads index 0.
     */
    private static String[] strings;

    static {
        Static.regClass(59);
        // Runs once during class initialization, so the table is filled before any instance can
        // run.
        cinitclone();
    }

    /**
     * The screen argument is not kept; run4 works only through static state.
     */
    public AllocateBufferTask(final GameScreen2 gameScreen2) {
    }

    public final void run4() {
        // The indicator is hidden after the try, so a caught failure still clears it.
        GameCanvas.showLoading();
        try {
            // Width is the first index and height the second. A 0 by 0 map gives an empty array,
            // while a negative dimension throws NegativeArraySizeException and skips the state
            // update.
            GameScreen2.tileData = new byte[TileMap.mapWidth][TileMap.mapHeight];
            // Evaluates to 2 and is written only once the new grid is in place.
            GameScreen2.loadState = 455 - 453;
        } catch (Exception ex) {
            // The index expression evaluates to 0, so strings[0] is joined with the exception
            // text.
            new StringBuffer(AllocateBufferTask.strings[(793 - 465 ^ 0xbe) - (1004 - 563) ^ (652 - 173 ^ 0x1e2)]).append(ex.toString()).toString();
        }
        GameCanvas.hideLoading();
    }

    /**
     * Returns index unchanged for 1 to 5 and 0 otherwise, so 4 gives 4 and 9 gives 0.
     */
    private static int checkIndex(final int index) {
        switch (index) {
            case 1: {
                return 532 - 87 ^ 0x1bc;
            }
            case 2: {
                return 85 - 74 ^ 9;
            }
            case 3: {
                return 0xeb ^ 0xe8;
            }
            case 4: {
                return 0xb7 ^ 0xb3;
            }
            case 5: {
                return 0x2f4 ^ 0x2f1;
            }
            default: {
                return 426 - 55 ^ 0x173;
            }
        }
    }

    // XOR-decodes length-prefixed strings into out, starting at offset.
    private static void decode(final String s, final int key, final String[] out, final int offset) {
        // toCharArray yields a fresh array, so s itself is left as it was.
        final char[] chars = s.toCharArray();
        for (int i = 0x84 ^ 0x84; i < chars.length; ++i) {
            int mask;
            // The divisor evaluates to 7, so the mask repeats every seven characters and is XORed
            // together with the fixed key.
            switch (i % (580 - 355 ^ 0xe6)) {
                case 0: {
                    mask = 0x20c ^ 0x5a1b;
                    break;
                }
                case 1: {
                    mask = 0x6d ^ 0x9d1;
                    break;
                }
                case 2: {
                    mask = 63365 - 13;
                    break;
                }
                case 3: {
                    mask = 54361 - 256 ^ 0x175;
                    break;
                }
                case 4: {
                    mask = 0x2d ^ 0xac21;
                    break;
                }
                case 5: {
                    mask = 24273 - 115 ^ 0x31;
                    break;
                }
                default: {
                    mask = 0x204 ^ 0xe681;
                    break;
                }
            }
            chars[i] ^= key ^ mask;
        }
        // Each record is one length char followed by that many chars, so a length of 3 moves pos
        // forward by 4 in all.
        int pos = 57 - 57;
        int index = offset;
        while (pos < chars.length) {
            final char length = chars[pos];
            pos++;
            // Strings are interned. out needs a slot for every record from offset onward, and a
            // length that runs past the array end makes the String constructor throw.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Evaluates to a length of 1.
        AllocateBufferTask.strings = new String[(0x93 ^ 0x2cf) - (0x224 ^ 0x7f)];
        // The last argument evaluates to 0, so records are written from slot 0.
        decode("", 49274 - 125 - (1633 - 683), AllocateBufferTask.strings, 0x336 ^ 0x1ee ^ (915 - 189 ^ 0xe));
        "".toCharArray()[266 - 134 ^ 0x89] ^= 1094 - 344 ^ 0x132;
        int value = (31000 - 228 ^ 0x18b) << (0xf3 ^ 0xe3) | 0x2af ^ 0x350c;
    }

    public static void clears() {
    }

}
