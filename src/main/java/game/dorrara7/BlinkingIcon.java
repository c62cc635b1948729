/*
 * Map icon that is drawn only while its point lies inside the camera view, cycling through a
 * vertical strip of 24-pixel cells in Resources.imgLogo.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class BlinkingIcon extends Unit {

    public BlinkingIcon(short posX, short posY) {
        this.frameIndex2 = (byte) 126;
        this.idX = posX;
        this.idY = posY;
        this.blinkTimer = 0;
    }

    public final void draw(Graphics g) {
        // The view test allows 2 extra pixels at the bottom, so an icon standing on the lower
        // screen edge still draws.
        if (!(this.idX < GameWorld.cameraX) && !(this.idX > GameWorld.cameraX + GameState.screenWidth) && !(this.idY < GameWorld.cameraY) && !(this.idY > GameWorld.cameraY + GameState.screenHeight + 2)) {
            // The cell is drawn at idX - 12 and idY - 24, which makes the icon's point its bottom
            // centre.
            g.drawRegion(Resources.imgLogo, 0, this.blinkFrame * 24, 24, 24, 0, this.idX - 12, this.idY - 24, 0);
        }
    }

    public final void setPosition(short posX, short posY) {
        this.idX = posX;
        this.idY = posY;
    }

    public final void tick() {
        this.blinkTimer += 1;
        // The timer runs from 0 to 8 before wrapping, and anchorBaseX is raised on each wrap.
        if (this.blinkTimer > 8) {
            this.blinkTimer = 0;
            this.anchorBaseX = true;
        }
        // Halving the timer gives frames 0 to 4; for example, a timer of 5 selects frame 2, and
        // frame 4 appears only at a timer of 8.
        this.blinkFrame = this.blinkTimer >> 1;
    }

    private static int pickBlinkConstant(int code) {
        switch (code) {
            case 1:
                return 0x01;
            case 2:
                return 0x02;
            case 3:
                return 0x03;
            case 4:
                return 0x04;
            case 5:
                return 0x05;
            default:
                return 0;
        }
    }

    private int blinkTimer;
    private int blinkFrame = 0;
}
