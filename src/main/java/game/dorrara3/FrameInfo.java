/*
 * Plain record of one frame's type, x and y offsets, span and frame index. Its private helper
 * returns n for 1 to 5 and 0 for any other value.
 */
package game.dorrara3;

public final class FrameInfo
{
    public byte frameType;
    
    public short offsetX;
    
    public short offsetY;
    
    public short span;
    
    public byte frameIndex;
    
    private static int indexToValue(final int n) {
        switch (n) {
            case 1: {
                return 825 - 824;
            }
            case 2: {
                return 0x88 ^ 0x8a;
            }
            case 3: {
                return 0x2fd ^ 0x2fe;
            }
            case 4: {
                return 429 - 425;
            }
            case 5: {
                return 246 - 241;
            }
            default: {
                return 606 - 382 ^ 0xe0;
            }
        }
    }
}
