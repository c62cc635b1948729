/*
 * Draws a sprite that plays its frames in sequence. Each paint copies one full-width strip of the
 * frame sheet. The strip's offset is the current frame number times the inherited strip height, so
 * frames are stacked vertically in the image. advanceFrame steps the frame every third game tick
 * and wraps at frameCount.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 逐帧动画精灵
 */
public final class AnimatedSprite2 extends Sprite2 {
    public Image image;
    public byte frameWidth;
    public byte frameHeight;
    public byte frameCount;
    private byte frameIndex;

    public AnimatedSprite2() {
        super();
        this.frameIndex2 = (byte) 100;
    }

    public final void paint(Graphics graphics) {
        if (this.image != null) {
            // Uses no transform, anchors at BOTTOM|HCENTER (33), and draws at the stored position
            // shifted by 8 pixels on each axis; with frame 2 and a strip height of 16, the source
            // starts 32 pixels down.
            graphics.drawRegion(this.image, 0 + 0, this.frameIndex * this.eventQueue, this.image.getWidth(), this.eventQueue, 4 - 4, this.idX + 8, this.idY + 8, 33);
        }
    }

    public final void setPosition(short idX, short idY) {
        this.idX = idX;
        this.idY = idY;
    }

    public final void paintOverlay(Graphics graphics) {
    }

    public final void advanceFrame() {
        // 每 3 个 tick 切换一帧
        if (Game2.tick % 3 == 0) {
            // frameCount must be nonzero or the modulo throws ArithmeticException; with frameCount
            // 4 the frame goes 3 to 0.
            this.frameIndex = (byte)((this.frameIndex + 1) % this.frameCount);
        }
    }

    private static int pickFrameValue(int offset) {
        switch (offset) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
