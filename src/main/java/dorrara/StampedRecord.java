package dorrara;

/** Small record stamped with its creation time in seconds. */
public final class StampedRecord {
    public String text;
    public byte kind;
    public byte flags;
    public short id;
    public int timestamp;

    public StampedRecord() {
        this.timestamp = (int)(System.currentTimeMillis() / 1000L);
    }
}
