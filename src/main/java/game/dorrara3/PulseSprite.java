/*
 * A 24 by 24 sprite drawn from a vertical strip of frames in Resources.logoImage, with its bottom
 * center at idX, idY. Each pulse call advances a counter from 0 to 8, shows frame counter/2 and,
 * on wrapping, sets anchorBaseX.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class PulseSprite extends GameObject {
    private int alpha = 0x53 ^ 0x53;
    private int counter;

    public PulseSprite(short x, short y) {
        this.frameIndex2 = (byte) 126;
        this.idX = x;
        this.idY = y;
        this.counter = 0;
    }

    public final void draw(Graphics g) {
        // skip drawing when outside the visible area
        if ((this.idX < GameScreen.baseX2 ? 0 : this.idX > GameScreen.baseX2 + Game2.viewWidth ? 0 : this.idY < GameScreen.baseY2 ? 0 : this.idY > GameScreen.baseY2 + Game2.viewHeight + 30 ? 0 : 1) == 0) {
            return;
        }
        // Counter 6 or 7 gives frame 3, so rows 72 to 95 of the strip are drawn.
        g.drawRegion(Resources.logoImage, 0, this.alpha * 24, 24, 24, 0, this.idX - 12, this.idY - 24, 0);
    }

    public final void setPosition(short x, short y) {
        this.idX = x;
        this.idY = y;
    }

    public final void pulse() {
        this.counter += 1;
        if (this.counter > 8) {
            this.counter = 0;
            this.anchorBaseX = (219 ^ 0xb1 ^ 6) != 0;
        }
        this.alpha = this.counter >> 1;
    }

    private static int pulseConstant(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
