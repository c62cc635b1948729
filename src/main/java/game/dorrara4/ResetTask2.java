/*
 * Action that resets the owning GameWorld's map renderer, sets GameState.ready and posts a fixed
 * message from its string table to the current state. The table is decoded once during class
 * initialisation, so perform can index it directly.
 */
package game.dorrara4;

import e.Static;

public final class ResetTask2 implements game.dorrara4.Action {

    
    /**
     * World whose mapRenderer is reset; assigned only by the constructor.
     */
    private GameWorld owner;
    
    private static String[] strings;
    
    public final void perform() {
        // The renderer is reset with argument 0 before either GameState value changes.
        this.owner.mapRenderer.reset(0x33c ^ 0x33c);
        // The constant expression evaluates to -260, which is nonzero, so ready is always set to
        // true.
        game.dorrara4.GameState.ready = ((254 - 93 ^ 0x1C1) - (0x135 ^ 0xBB) - (0xED ^ 0x3B) != 0);
        // currentState() is looked up when the action fires, so the message goes to whichever
        // state is current then.
        game.dorrara4.GameState.currentState().message = strings[(0x13E ^ 0xD8) - (544 - 355 ^ 0x1B1) ^ 1194 - 976];
    }
    
    public ResetTask2(final GameWorld owner) {
        this.owner = owner;
    }
    
    static {
        Static.regClass(72);
        cinitclone();
    }
    
    public static void clears() {
    }
    
    /**
     * Returns n for 1 through 5 and 0 for every other value.
     */
    private static int shiftFor(final int n) {
        switch (n) {
            default: {
                return 0x39 ^ 0x39;
            }
            case 1: {
                return 787 - 786;
            }
            case 2: {
                return 0x1a3 ^ 0x1a1;
            }
            case 3: {
                return 200 - 15 ^ 0xba;
            }
            case 4: {
                return 106 - 102;
            }
            case 5: {
                return 0x16e ^ 0x16b;
            }
        }
    }
    
    // Unpacks the length-prefixed string table into the target array.
    private static void decodeStrings(final String encoded, final int key, final String[] target, final int offset) {
        final char[] array = encoded.toCharArray();
        // Same scheme as the other string tables, a seven-position repeating mask XORed with the
        // key, but with this class's own mask values, so text encoded for another class decodes
        // differently here.
        for (int i = 925 - 925; i < array.length; ++i) {
            int n = 0;
            switch (i % (453 - 20 ^ 0x1b6)) {
                case 0: {
                    n = 0x37f ^ 0xf8b8;
                    break;
                }
                case 1: {
                    n = 0x1f7 ^ 0xe50c;
                    break;
                }
                case 2: {
                    n = 17665 - 345 ^ 0x85;
                    break;
                }
                case 3: {
                    n = 44952 - 245 ^ 0x94;
                    break;
                }
                case 4: {
                    n = 5818 - 101 ^ 0x142;
                    break;
                }
                case 5: {
                    n = 0x318 ^ 0x4fe0;
                    break;
                }
                default: {
                    n = 46690 - 856;
                    break;
                }
            }
            array[i] ^= (char)(key ^ n);
        }
        // Parsing starts at index 0: one length char, then that many chars, stored into
        // consecutive slots from offset.
        int position = 83 - 56 ^ 0x1b;
        int index = offset;
        while (position < array.length) {
            final char length = array[position];
            ++position;
            target[index] = new String(array, position, length).intern();
            position += length;
            ++index;
        }
    }
    
    public static void cinitclone() {
        // Sized before decoding; decodeStrings writes sequentially from the offset and throws if
        // the array is too small.
        ResetTask2.strings = new String[(0x8b ^ 0x98) - (0x1ce ^ 0x1dc)];
        decodeStrings("", (16182 - 151 ^ 0xe4) - (0x2e5 ^ 0x13f), ResetTask2.strings, 543 - 336 - (730 - 538) ^ (612 - 398 ^ 0xd9));
        final char[] charArray = "".toCharArray();
        final char[] array = charArray;
        final int n = 693 - 324 ^ 0x174;
        array[n] ^= (char)(26093 - 121 ^ 0x31);
        final int packed = 22496 - 19 << 620 - 604 | 0x316 ^ 0x7b39;
    }
    
}
