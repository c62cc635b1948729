/*
 * Holds the byte array passed to the constructor in frames; the array is stored as given, so
 * changes through either reference are seen by both.
 */
package game.dorrara5;

public final class Payload
{
    public byte[] frames;
    
    public Payload(final byte[] data) {
        super();
        this.frames = data;
    }
    
    private static int constantForIndex(final int index) {
        switch (index) {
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
}
