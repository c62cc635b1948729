package game.dorrara8;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Multi-frame sprite that steps through the rows of a vertical sprite strip
 * every third tick and draws the current row next to its position.
 */
public final class AnimatedSprite2 extends Actor2 {

    private byte currentFrame;
    public byte frameCount;
    public Image image;
    public byte frameEnd;
    public byte frameStart;

    public AnimatedSprite2() {
        this.frameIndex2 = (byte) 100;
    }

    public final void draw(Graphics graphics) {
        if (this.image != null) {
            graphics.drawRegion(this.image, 0, this.currentFrame * this.eventQueue,
                    this.image.getWidth(), this.eventQueue, 0,
                    this.idX + 8, this.idY + 8, 33);
        }
    }

    public final void setPosition(short x, short y) {
        this.idX = x;
        this.idY = y;
    }

    public final void drawOverlay(Graphics graphics) {
    }

    public final void advanceFrame() {
        if (GameCanvas.tick % 3 == 0) {
            this.currentFrame = (byte) ((this.currentFrame + 1) % this.frameCount);
        }
    }
}
