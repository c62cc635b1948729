/*
 * Plays a looping frame animation: update counts ticks and moves to the next frame every second
 * tick, and paint draws the region picked by the current frame. Both static tables are filled by
 * cinitclone when the class loads and hold one set, which setIndex 0 selects.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite extends Widget {
    private byte setIndex;
    private int frame;

    private int tick;

    private static byte[] frameMap;
    private static byte[][] frameSets;

    static {
        Static.regClass(21);
        cinitclone();
    }

    /**
     * @param x      x coordinate.
     * @param y      y coordinate.
     * @param resId  unused.
     */
    public AnimatedSprite(int x, int y, int resId) {
        // The first two arguments go into width and height, which paint hands to drawRegionSafe;
        // resId is not read.
        this.width = x;
        this.height = y;
        this.setIndex = 0;
    }

    public final void paint(Graphics graphics) {
        // The source x offset is the frame entry times the image's frame scale, e.g. entry 2 with
        // a scale of 16 gives 32.
        Resources.drawRegionSafe(graphics,
                frameMap[setIndex],
                0,
                frameSets[setIndex][frame] * SpriteAnimation3.frameScales[frameMap[setIndex]],
                SpriteAnimation3.frameOffsets[frameMap[setIndex]],
                SpriteAnimation3.frameScales[frameMap[setIndex]],
                width, height, 33);
    }

    public final void update() {
        this.tick += 1;
        // advance one frame every second tick
        if (tick % 2 == 0) {
            frame += 1;
            // The set has eight entries and changes every second tick, so one cycle takes 16 ticks
            // before the frame wraps to 0 and visible is set.
            if (frame >= frameSets[setIndex].length) {
                this.frame = 0;
                this.visible = true;
            }
        }
    }

    private static int indexFor(int value) {
        switch (value) {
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

    public static void cinitclone() {
        frameMap = new byte[]{15};
        frameSets = new byte[][]{{0, 1, 2, 1, 0, 1, 2, 0}};
    }

    public static void clears() {}

}
