/*
 * Holds a label, a kind byte and a flag for one frame; the id argument is accepted but not stored.
 */
package game.dorrara6;

public final class FrameData {
    public byte kind;
    public String label;
    public byte flag;

    public FrameData(short id, String label, byte kind, byte flag) {
        // Each field gets a default before the arguments overwrite it.
        this.flag = 0;
        this.kind = 0;
        this.label = "";
        this.label = label;
        this.flag = flag;
        this.kind = kind;
    }

    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch(value) {
        case 1:
            return 1;
        case 2:
            return 2;
        case 3:
            return 3;
        case 4:
            return 4;
        case 5:
            return 5;
        default:
            return 0;
        }
    }
}
