/*
 * Mutable record of item properties: names, texts, level, count, prices, a timestamp, an enabled
 * flag and a flags byte. Only the constructor sets any value. It leaves enabled false and sets
 * flags to -1 instead of the default 0.
 */
package game.dorrara4;

public final class ItemTemplate
{
    public short kind;
    public String name;
    public byte level;
    public String description;
    public String iconName;
    public String soundName;
    public String extraInfo;
    public short count;
    public long price;
    public long cost;
    public boolean enabled;
    public long timestamp;
    public byte flags;
    /**
     * Returns n for 1 through 5, where cases 1 and 2 compute 813 - 812 and 965 - 963, and returns
     * 0 otherwise.
     */
    private static int indexToValue(final int n) {
        switch (n) {
            case 1: {
                return 813 - 812;
            }
            case 2: {
                return 965 - 963;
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

    public ItemTemplate() {
        this.enabled = false;
        // A new template starts with flags -1, so code testing flags against 0 sees it as
        // non-zero.
        this.flags = (byte) -1;
    }
}
