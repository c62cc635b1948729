package game.dorrara3;

/**
 * Plain data holder for a record's text fields, timing values, sprite id, width and flags. Its
 * constructor sets only loaded and alpha.
 */
public final class RecordHeader {
    public String name;
    public String description;
    public String icon;
    public String path;
    public boolean loaded;
    public byte alpha;
    public long timeEnd;
    public long lastUsed;
    public short spriteId;
    public short width;
    public long timeStart;
    public String sound;
    public byte flags;

    public RecordHeader() {
        // Evaluates to false, so a new header starts unloaded.
        this.loaded = (441 - 441) != 0;
        // The low byte of the XOR is 0xFF, so alpha starts at -1 as a signed byte.
        this.alpha = (byte)(0x2C8 ^ 0xFFFFFC37);
    }

    private static int pickHeaderValue(int v) {
        switch (v) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
