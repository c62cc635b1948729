/*
 * Holds one record as public mutable fields that callers set directly. Nothing checks their
 * values, and they start at Java's defaults of zero, false and null.
 */
package game.dorrara7;

public final class RecordData {
	public int priority;
	public int weight;
	public long timestamp;
	public short kindCode;
	public short flags;
	public boolean enabled;
	public String label;
	public String detail;

    /**
     * Returns the given code for 1 to 5, otherwise 0.
     */
    private static int lookupValue(int idx) {
        switch (idx) {
            case 0x01 : return 1;
            case 0x02 : return 2;
            case 0x03 : return 3;
            case 0x04 : return 4;
            case 0x05 : return 5;
        }
        return 0;
    }
}
