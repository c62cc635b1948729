/*
 * Draws one horizontal strip of frameImage at the actor position, choosing the strip by
 * currentFrame. advanceFrame moves currentFrame forward on every third game tick and wraps it at
 * frameStep, so paint only shows frames 0 to frameStep - 1. setPosition writes idX and idY
 * directly, and paint reads them back with an 8-pixel offset. paintBackground draws nothing.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite2 extends Actor2
{
    public Image frameImage;
    public byte frameCount;
    public byte frameStart;
    public byte frameStep;
    private byte currentFrame;
    
    public AnimatedSprite2() {
        // The constructor always starts frameIndex2 at 100.
        super.frameIndex2 = (byte) 100;
    }
    
    @Override
    public final void paint(final Graphics graphics) {
        if (this.frameImage != null) {
            // Each frame is eventQueue pixels tall, so frame 2 with eventQueue 16 starts at source
            // row 32. Anchor 33 is HCENTER | BOTTOM, so the strip is centred on idX + 8 and sits
            // on idY + 8.
            graphics.drawRegion(this.frameImage, 0 ^ 0, this.currentFrame * eventQueue, this.frameImage.getWidth(), eventQueue, 443 - 443 ^ 0, super.idX + 8, super.idY + 8, 33);
        }
    }
    
    @Override
    public final void setPosition(final short idX, final short idY) {
        super.idX = idX;
        super.idY = idY;
    }
    
    @Override
    public final void paintBackground(final Graphics graphics) {
    }
    
    public final void advanceFrame() {
        if (Game.ticks % 3 == 0) {
            // With frameStep 4 the frames run 0, 1, 2, 3, 0. A frameStep of 0 throws
            // ArithmeticException.
            this.currentFrame = (byte)((this.currentFrame + 1) % this.frameStep);
        }
    }
    /**
     * Returns n for 1 through 5, where case 4 computes 107 ^ 0x6f as 4, and returns 0 for anything
     * else.
     */
    private static int indexToValue(final int n) {
        switch (n) {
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
                return 107 ^0x6f;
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
