/*
 * Plain data record of public size, offset, count, index, kind and mode fields with no behaviour
 * of its own. Code that uses it fills and reads the fields directly.
 */
package dorrara;

public final class StatBlock
{
    public short width;
    public short height;
    public short offsetX;
    public short offsetY;
    public int count;
    public int total;
    public int index;
    public short kind;
    public byte mode;
    
    /**
     * Each case from 1 to 5 returns its input (case 2 gives 226 ^ 224 = 2), and any other value
     * returns 0.
     */
    private static int levelBonus(int n) {
        switch (n) {
            case 2: {
                return (312 - 86 ^ 0xe0);
            }
            case 1: {
                return (526 - 292 ^ 0xeb);
            }
            case 3: {
                return 502 - 197 ^ 0x132;
            }
            case 4: {
                return (627 - 623);
            }
            case 5: {
                return (220 - 215);
            }
            default: {
                return 0x1c6 ^ 0x1c6;
            }
        }
    }
}
