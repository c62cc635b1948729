/*
 * Mutable holder of a short kind, short flags and int offset; the one-argument constructor sets
 * only kind, so flags and offset start at 0.
 */
package dorrara;

/**
 * Record of kind, flags and offset.
 */
public final class Record {

    public short kind;
    public short flags;
    public int offset;

    public Record() {
    }

    public Record(short kind) {
        this.kind = kind;
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int codeForRecord(int step) {
        switch (step) {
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
        }
        return 0;
    }
}
