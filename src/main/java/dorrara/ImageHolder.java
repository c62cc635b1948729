/*
 * Holds one public Image reference that other code sets and reads, plus a private helper that maps
 * small codes.
 */
package dorrara;

import javax.microedition.lcdui.Image;

public final class ImageHolder
{
    public Image image;

    /**
     * Inputs 1 through 5 come back unchanged (case 1 is 182 ^ 183 = 1). Any other value yields 0.
     */
    private static int imageCode(final int n) {
        switch (n) {
            case 2: {
                return (906 - 904);
            }
            case 3: {
                return (610 - 607);
            }
            case 4: {
                return (22 - 18);
            }
            case 1: {
                return 444 - 262 ^ 0xb7;
            }
            case 5: {
                return (930 - 925);
            }
            default: {
                return 662 - 662;
            }
        }
    }
}
