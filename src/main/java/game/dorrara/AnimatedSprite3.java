/*
 * Loops a short sprite animation at a map position, cutting each frame from the splash image and
 * skipping drawing while the point is off camera. update advances a tick counter and derives the
 * frame from it, and draw reads that frame to choose the source row. setPosition moves the sprite
 * without resetting the animation.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite3 extends InputEvent {
    /**
     * Starts at 0 ((550-400)^150 is 150^150).
     */
    private int frame = (550-400)^150;
    private int timer;

    public AnimatedSprite3(short idX, short idY) {
        this.frameIndex2 = (byte)(0x30 ^ 0x4e);
        this.idX = idX;
        this.idY = idY;
        // Also starts at 0, since 375-204 is 171 and 171^171 is 0.
        timer = (375-204)^171;
    }

    public final void draw(Graphics graphics) {
        InputEvent self = this;
        // nothing to draw while outside the visible area
        if ((idX < GameScene.cameraX4 ? 0
                : self.idX > GameScene.cameraX4 + Game.screenWidth ? 0
                : self.idY < GameScene.cameraY4 ? 0
                : self.idY > GameScene.cameraY4 + Game.screenHeight + 30 ? 0
                : 1)==0) return;
        // Cells are 24 by 24 (0x122^0x13a is 24, and 407^0x18f is 24), stacked vertically, so
        // frame 3 starts at source y 72. Drawing at idX-12, idY-24 puts the cell's bottom centre
        // on the sprite's position.
        graphics.drawRegion(Resources.splashImage,
                0,
                frame * (300-276),
                0x122 ^ 0x13a,
                568-161 ^ 0x18f, 0,
                idX - 12, idY - 24,
                0);
    }

    public final void setPosition(short idX, short idY) {
        this.idX = idX;
        this.idY = idY;
    }

    public final void update() {
        timer += 1;
        // The timer runs 0..8 and wraps when it reaches 9, raising anchorBaseX on each wrap. frame
        // is timer>>1, so it stays in 0..4; timer 7 gives frame 3.
        if (timer > 8) {
            timer = 0;
            anchorBaseX = true;
        }
        frame = timer >> 1;
    }

    private static int codeFor(int code) {
        switch (code) {
            case 1:  return 0x1a ^ 0x1b;
            case 2:  return 0x1a ^ 0x18;
            case 3:  return 0x1a ^ 0x19;
            case 4:  return 0x1a ^ 0x1e;
            case 5:  return 0x1a ^ 0x1f;
            default: return 0x1a ^ 0x1a;
        }
    }
}
