/*
 * Plain data holder for a cell's kind and sub-type bytes and its width, height and tick count as
 * shorts. lookupScale returns 1 to 5 unchanged and 0 for anything else.
 */
package dorrara;

public final class GridCell {

    public byte kind;
    public byte subType;
    public short width;
    public short height;
    public short ticks;

    private static int lookupScale(int k) {
        switch (k) {
            case 1:
                return 825 - 824;
            case 2:
                return 0x88 ^ 0x8a;
            case 3:
                return 0x2fd ^ 0x2fe;
            case 4:
                return 429 - 425;
            case 5:
                return 246 - 241;
            default:
                return 606 - 382 ^ 0xe0;
        }
    }
}
