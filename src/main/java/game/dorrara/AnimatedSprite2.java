/*
 * Sprite that draws one frame of a vertically stacked frame sheet. update steps the current frame
 * every third game tick and wraps it at frameCount. paint cuts that frame's strip out of the image
 * and draws it.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite2 extends InputEvent
{
    public Image image;
    public byte frameIndex;
    private byte frame;
    public byte frameCount;
    public byte columns;
    
    public AnimatedSprite2() {
        // The inherited frameIndex2 starts at 100 rather than the default 0.
        this.frameIndex2 = (byte)100;
    }
    
    @Override
    public final void paint(final Graphics graphics) {
        // Nothing is drawn until an image has been assigned.
        if (this.image != null) {
            // The inherited eventQueue field serves as the frame height, so frame 2 with height 16
            // reads rows 32 to 47 at full image width. Anchor 33 is HCENTER|BOTTOM, placed at
            // idX+8, idY+8.
            graphics.drawRegion(this.image, 0, this.frame * this.eventQueue, this.image.getWidth(), this.eventQueue, 0, this.idX + 8, this.idY + 8, 33);
        }
    }
    
    @Override
    public final void setPos(final short idX, final short idY) {
        this.idX = idX;
        this.idY = idY;
    }
    
    @Override
    public final void paintOverlay(final Graphics graphics) {
    }
    
    @Override
    public final void update() {
        // frameCount must be non-zero or the modulo throws. With frameCount 4 the frame runs
        // 0,1,2,3,0, each held for three ticks.
        if (Game.tick % 3 == 0) {
            this.frame = (byte)((this.frame + 1) % this.frameCount);
        }
    }
    
    private static int selectConstant(final int n) {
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
                return 4;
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
