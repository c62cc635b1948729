/*
 * Draws a looping sprite animation at a fixed point. The static tables give, for each animation
 * kind, a sprite sheet index and a frame sequence. update steps through that sequence, and paint
 * draws the current frame.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite extends Widget {
    private int frameIndex;
    private int tick;
    private byte kind;
    private static byte[] kinds;
    /**
     * Frame numbers for each kind, played in order. Eight entries advanced every second tick make
     * one full cycle 16 update calls long.
     */
    private static byte[][] frames;

    static {
        Static.regClass(21);
        cinitclone();
    }

    public static void cinitclone() {
        kinds = new byte[] { 15 };
        frames = new byte[][] { {
            0,
            1,
            2,
            1,
            0,
            1,
            2,
            0
        } };
    }

    /**
     * The third argument is unused, and every instance starts as kind 0.
     */
    public AnimatedSprite(int x, int y, int dummy) {
        this.x = x;
        this.y = y;
        this.kind = 0;
    }

    public final void paint(Graphics g) {
        // The source x offset is the frame number times the frame size for this kind's sheet, so
        // frame 2 starts two frame widths in.
        GameAssets.drawSprite(g, kinds[this.kind], 0, frames[this.kind][this.frameIndex] * AnimatedSprite3.frameSizes[kinds[this.kind]], AnimatedSprite3.frameOffsets[kinds[this.kind]], AnimatedSprite3.frameSizes[kinds[this.kind]], this.x, this.y, 33);
    }

    public final void update() {
        this.tick++;
        // Only even tick counts advance the frame, which halves the animation rate.
        if (this.tick % 2 == 0) {
            this.frameIndex++;
            // When the sequence ends it wraps to frame 0 and sets visible, so the sprite shows
            // from the end of its first full cycle onward.
            if (this.frameIndex >= frames[this.kind].length) {
                this.frameIndex = 0;
                this.visible = true;
            }
        }
    }
    private static int lookupCode(int v) {
        switch (v) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    public static void clears() {}
}
