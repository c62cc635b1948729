/*
 * A particle that closes in on its anchor point (posX, posY). It moves faster each update and
 * removes itself from EffectList.backList once it is within 5 px on both axes. While it is not
 * finished, draw paints two 7x7 regions of Actor2.backgroundImage: one at the particle and one at
 * a random jitter around it.
 */
package game.dorrara5;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Sparkle extends AnimatedSprite5 {

    private int x4;
    private int y4;
    private int speed;
    private boolean finished;

    public Sparkle(int x, int y, Actor actor, Vector list) {
        new Vector();
        super.scale = 2;
        super.posX = x;
        super.posY = y;

        // Each pass sets the start point to the anchor plus 20 minus Resources.randomBelow(40) on
        // each axis.
        for (int i = 0; i < 20; i++) {
            byte offsetX = (byte) (20 - Resources.randomBelow(40));
            byte offsetY = (byte) (20 - Resources.randomBelow(40));
            this.x4 = x + offsetX;
            this.y4 = y + offsetY;
        }

    }

    /**
     * speed starts at 0, so the first update leaves the point still and later steps grow by 1 each
     * call. For example, x4 80 toward posX 100 becomes 81, then 83.
     */
    public final void update() {
        if (this.x4 < super.posX) {
            this.x4 += this.speed;
        }

        if (this.x4 >= super.posX) {
            this.x4 -= this.speed;
        }

        if (this.y4 < super.posY) {
            this.y4 += this.speed;
        }

        if (this.y4 > super.posY) {
            this.y4 -= this.speed;
        }

        ++this.speed;
        // Arrival sets finished so draw stops painting, and removes the effect from the list.
        if (Math.abs(super.posX - this.x4) <= 5 && Math.abs(super.posY - this.y4) <= 5) {
            this.finished = true;
            this.speed = 0;
            EffectList.backList.removeElement(this);
        }

    }

    public final void draw(Graphics graphics) {
        // Five passes repeat the fixed region and scatter the second one at five random offsets of
        // 7 minus randomBelow(15).
        for (int i = 0; i < 5; i++) {
            if (!this.finished) {
                graphics.drawRegion(Actor2.backgroundImage, 0, 7, 7, 7, 0, this.x4, this.y4, 0);
                graphics.drawRegion(Actor2.backgroundImage, 0, 14, 7, 7, 0,
                        this.x4 + 7 - Resources.randomBelow(15),
                        this.y4 + 7 - Resources.randomBelow(15),
                        0
                );
            }
        }

    }

    private static int selectConstant(int index) {
        switch (index) {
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
