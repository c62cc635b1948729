/*
 * Draws a blinking 24-pixel marker from Resources.fontImage at a point, picking its cell row from
 * a phase that update advances each tick. Painting is skipped when the point is outside the camera
 * view.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class BlinkingSprite extends Sprite3 {
    private int phase = 0;
    private int timer;

    public BlinkingSprite(short idX, short idY) {
        this.frameIndex2 = (byte) 126;
        this.idX = idX;
        this.idY = idY;
        this.timer = 0;
    }

    public final void paint(Graphics graphics) {
        // The bottom edge of the view is extended by 30 pixels, which covers the 24-pixel cell
        // that is drawn above the anchor point.
        boolean visible = (this.idX < GameWorld.cameraX3 ? 0
                : this.idX > GameWorld.cameraX3 + Game.screenWidth ? 0
                : this.idY < GameWorld.cameraY2 ? 0
                : this.idY > GameWorld.cameraY2 + Game.screenHeight + 30 ? 0
                : 1) != 0;
        if (visible) {
            // The source cell is at y = phase * 24, and the drawing is offset by (-12, -24) so the
            // anchor lands at the cell's bottom centre.
            graphics.drawRegion(Resources.fontImage, 0, this.phase * 24, 24, 24, 0, this.idX - 12, this.idY - 24, 0);
        }

    }

    public final void setPosition(short idX, short idY) {
        this.idX = idX;
        this.idY = idY;
    }

    public final void update() {
        this.timer += 1;
        // The timer counts 0 to 8; the tick that would reach 9 wraps it to 0 and sets anchorBaseX.
        if (this.timer > 8) {
            this.timer = 0;
            this.anchorBaseX = true;
        }

        // Halving the timer gives phases 0 to 4, for example timer 7 gives phase 3 and timer 8
        // gives phase 4.
        this.phase = this.timer >> 1;
    }
	private static int constantTable(int index) {
		switch(index) {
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
}
