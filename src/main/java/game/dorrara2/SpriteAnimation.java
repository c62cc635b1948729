package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

//: Sprite animation effect that cycles its frames and raises the widget flag after each full cycle
public final class SpriteAnimation extends BaseWidget {
    // Animation frame data
    private static byte[] sequenceIds;
    private static byte[][] frameOffsets;

    // Animation state
    private byte sequence;      // Which animation sequence to use
    private int tickCount; // Timing counter
    private int frameIndex;     // Current frame in the animation

    /**
     * Creates a new animation at the specified location
     *
     * @param x         X coordinate
     * @param y         Y coordinate
     * @param animIndex Ignored; the first sequence is always used
     */
    public SpriteAnimation(int x, int y, int animIndex) {
        this.x = x;
        this.y = y;
        this.sequence = 0;
    }

    public final void paint(Graphics g) {
        Resources.drawRegionClipped(g, sequenceIds[sequence], 0, frameOffsets[sequence][frameIndex] * ImageSizes.frameHeights[sequenceIds[sequence]], ImageSizes.frameWidths[sequenceIds[sequence]], ImageSizes.frameHeights[sequenceIds[sequence]], this.x, this.y, 33);
    }

    public final void update() {
        this.tickCount += 1;
        if (this.tickCount % 2 == 0) {
            this.frameIndex++;
            if (this.frameIndex >= frameOffsets[this.sequence].length) {
                this.frameIndex = 0;
                this.visible = true;
            }
        }
    }

    // Returns the value for 1..5, otherwise 0
    private static int indexOrZero(int value) {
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

    public static void clears() {
    }

    static {
        Static.regClass(21);
        cinitclone();
    }

    public static void cinitclone() {
        sequenceIds = new byte[]{15};
        frameOffsets = new byte[][]{{0, 1, 2, 1, 0, 1, 2, 0}};
    }

}
