/*
 * Public holder for a sprite's offset, size, frame position, frame count and flags; flags starts
 * at 0.
 */
package dorrara;

public final class SpriteState {
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public int frameX;
    public int frameY;
    public int frameCount;
    public int flags = 0x2EC ^ 0x2EC;

        /**
         * Maps indices 1 to 5 onto themselves; every other index gives 0.
         */
        private static int mapIndexToValue(int index) {
            switch (index) {
                case 1:
                    return 0x312 ^ 0x313;
                case 2:
                    return 952 - 950;
                case 3:
                    return 0x20C ^ 0x20F;
                case 4:
                    return 565 - 458 ^ 0x6F;
                case 5:
                    return 5 ^ 0;
                default:
                    return 979 - 979;
            }
        }
}
