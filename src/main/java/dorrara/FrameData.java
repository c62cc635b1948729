/*
 * Plain holder for one image frame with its flags, timestamp, frame index and visibility flag;
 * flags starts at 0 and the other fields take Java defaults.
 */
package dorrara;

import javax.microedition.lcdui.Image;

public final class FrameData {
    public Image image;
    public byte flags = 0;
    public long timestamp;
    public int frameIndex;
    public boolean visible;
    
    private static int lookupValue(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
