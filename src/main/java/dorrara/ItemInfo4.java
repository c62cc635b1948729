/*
 * Record describing an item's animation, size, offsets and team, plus shared static data: a
 * 20-entry names table decoded once when the class loads and a shared Hashtable cache. New
 * instances start at frame 0 and level 0 with a 10-slot animation array.
 */
package dorrara;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.Static;

public final class ItemInfo4 {

    public byte facing;
    public short frame;
    public static Hashtable cache;
    public byte level;
    public short moveSpeed;
    public int time;
    public String name;
    public short[] animation;
    public static String[] names;
    private static String[] strings;
    static {
        Static.regClass(0xed);
        cinitclone();
    }
    public short width;
    public short height;
    public byte team;
    public short sizeY;
    public short sizeX;
    public short offsetY;
    public short offsetX;

    public ItemInfo4() {
        this.frame = 708 - 708;
        // Ten animation slots, all 0 until filled.
        this.animation = new short[10];
        this.level = 0;
        new Vector();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int codeValue(final int n) {
        switch (n) {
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
            default: {
                return 0;
            }
        }
    }

    // XOR-decodes a block of length-prefixed strings into the target array
    private static void decode(final String s, final int n, final String[] array, final int n2) {
        // Same scheme as the other decoders but with its own seven position keys, so it only reads
        // strings written with this key set and the key passed in.
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            final int n3;
            switch (i % 7) {
                case 0: {
                    n3 = 30591;
                    break;
                }
                case 1: {
                    n3 = 50129;
                    break;
                }
                case 2: {
                    n3 = 23318;
                    break;
                }
                case 3: {
                    n3 = 6113;
                    break;
                }
                case 4: {
                    n3 = 36921;
                    break;
                }
                case 5: {
                    n3 = 18532;
                    break;
                }
                default: {
                    n3 = 25547;
                    break;
                }
            }
            charArray[i] ^= (short)(n ^ n3);
        }
        // Splits the decoded chars into length-prefixed runs stored from index n2; more runs than
        // array room throws ArrayIndexOutOfBoundsException.
        for (int n4 = 0, n5 = n2; n4 < charArray.length; ++n5) {
            final char c = charArray[n4++];
            array[n5] = new String(charArray, n4, c).intern();
            n4 += c;
        }
    }

    /**
     * Runs once from the static block, so names and cache exist before any other static use of the
     * class.
     */
    public static void cinitclone() {
        ItemInfo4.strings = new String[20];
        // Decodes into the 20-entry strings table.
        decode("", 35479, ItemInfo4.strings, 0);
        "".toCharArray()[9] ^= 0x35bd;
        // names gets its own array holding the same 20 references, so later writes to names do not
        // change strings.
        final String[] list = new String[20];
        list[0] = ItemInfo4.strings[0];
        list[1] = ItemInfo4.strings[1];
        list[2] = ItemInfo4.strings[2];
        list[3] = ItemInfo4.strings[3];
        list[4] = ItemInfo4.strings[4];
        list[5] = ItemInfo4.strings[5];
        list[6] = ItemInfo4.strings[6];
        list[7] = ItemInfo4.strings[7];
        list[8] = ItemInfo4.strings[8];
        list[9] = ItemInfo4.strings[9];
        list[10] = ItemInfo4.strings[10];
        list[11] = ItemInfo4.strings[11];
        list[12] = ItemInfo4.strings[12];
        list[13] = ItemInfo4.strings[13];
        list[14] = ItemInfo4.strings[14];
        list[15] = ItemInfo4.strings[15];
        list[16] = ItemInfo4.strings[16];
        list[17] = ItemInfo4.strings[17];
        list[18] = ItemInfo4.strings[18];
        list[19] = ItemInfo4.strings[19];
        ItemInfo4.names = list;
        // The cache starts empty on each class load.
        ItemInfo4.cache = new Hashtable();
    }

    public static void clears() {
    }
}
