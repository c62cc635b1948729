/*
 * Animates a 24-by-24 sprite whose frame advances with a timer. tick steps the timer and derives
 * the frame from it, moveTo repositions the sprite, and paint draws the current frame only when
 * the position lies within the camera view.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class FlashingSprite extends Sprite2
{
    private int frame = 150 - 150;
    private int timer;
    
    public FlashingSprite(final short n, final short n2) {
        // Sets the inherited frameIndex2 to 126 and starts the timer at zero, so the first frame
        // drawn is 0.
        this.frameIndex2 = (byte)(0x30 ^ 0x4e);
        this.idX = n;
        this.idY = n2;
        this.timer = (171 - 171);
    }
    
    public final void paint(final Graphics graphics) {
        final Sprite2 sprite = this;
        // The nested test yields 0 when the position is left or right of the view, above it, or
        // more than 30 below its bottom edge, and 1 otherwise. A result of 0 skips drawing.
        if (((sprite.idX < GameScreen.camX) ? (0x405 ^ 0x405) : ((sprite.idX > GameScreen.camX + Game.viewWidth) ? (132 - 132) : ((sprite.idY < GameScreen.mapId) ? (491 - 255 ^ 0xec) : ((sprite.idY > GameScreen.mapId + Game.viewHeight + (570 - 300 ^ 0x110)) ? (783 - 334 ^ 0x1c1) : (470 - 307 ^ 0xa2))))) == 0) {
            return;
        }
        // Frames are stacked vertically in one image, so frame f starts at source y f * 24. The
        // destination is shifted 12 left and 24 up, which puts the sprite's position at the bottom
        // centre of the frame. Anchor 0 counts as top-left.
        graphics.drawRegion(GameResources.pathLength, 0x1bc ^ 0x1bc, this.frame * (300 - 276), 0x122 ^ 0x13a, 568 - 161 ^ 0x18f, (0x9c ^ 0x9c), this.idX - (0x7e ^ 0x72), this.idY - (264 - 105 ^ 0x87), 0x3c7 ^ 0x3c7);
    }
    
    public final void moveTo(final short idX, final short idY) {
        this.idX = idX;
        this.idY = idY;
    }
    
    public final void tick() {
        this.timer += 258 - 129 ^ 0x80;
        // The timer runs from 1 through 8. The step that would reach 9 resets it to 0 and sets the
        // inherited anchorBaseX flag, marking a finished cycle.
        if (this.timer > (641 - 633)) {
            this.timer = (706 - 452 ^ 0xfe);
            this.anchorBaseX = ((477 - 336 ^ 0xe) != 0x0);
        }
        // Shifting right by one halves the timer. Timer 7 shows frame 3, and the top value 8 shows
        // frame 4 for a single tick before the reset.
        this.frame = this.timer >> (904 - 435 ^ 0x1d4);
    }
    
    /**
     * Returns its input for 1 through 5 (case 2 gives 244 ^ 246 = 2) and 0 for anything else.
     */
    private static int blinkCode(int n) {
        switch (n) {
            case 4: {
                return (253 - 249);
            }
            case 5: {
                return 0x1db ^ 0x1de;
            }
            case 3: {
                return 476 - 473;
            }
            case 2: {
                return (613 - 369 ^ 0xf6);
            }
            case 1: {
                return 552 - 551;
            }
            default: {
                return 529 - 529;
            }
        }
    }
}
