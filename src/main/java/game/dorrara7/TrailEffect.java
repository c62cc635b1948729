/*
 * Sprite that moves a tile image along a straight line. The constructor precomputes evenly spaced
 * points. update waits out a delay and then steps through those points while cycling three frames.
 * draw renders the current frame at the current point, and at the end the last point snaps to the
 * exact end and finished is set.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

final public class TrailEffect extends AnimatedSprite3 {
    private int endX;
    private int endY;
    private int delay39;
    private int[] xs;
    private int[] ys;
    private int index;
    private byte frame;
    private int dx;
    private int dy;

    public TrailEffect(int startX, int startY, int endX, int endY) {
        this.endY = 0;
        this.index = 0;
        this.posX = startX;
        this.posY = startY;
        this.endX = endX;
        this.endY = endY;
        this.dx = this.endX - this.posX;
        this.dy = this.endY - this.posY;
        GeometryUtil.atan2Deg(this.dx, this.dy);
        // One point per 20 pixels of Manhattan distance, with a minimum of 2. From (0,0) to
        // (100,60), that is 160/20 = 8 points, with x = i*100/8, stopping short of the end.
        int divisor = (Math.abs(this.dx) + Math.abs(this.dy)) / 20;
        if (divisor < 2) {
            divisor = 2;
        }

        this.xs = new int[divisor];
        this.ys = new int[divisor];

        for (int i = 0; i < divisor; ++i) {
            this.xs[i] = this.posX + i * this.dx / divisor;
            this.ys[i] = this.posY + i * this.dy / divisor;
        }

        // Counting down from 10, delay39 first goes below 0 on the 11th update, so the trail
        // starts moving then.
        this.delay39 = 10;
    }

    public final void draw(Graphics g) {
        if (Resources.getTileImage(10) != null) {
            // frame selects a row band of height frameTable[1][10]; anchor 3 is HCENTER|VCENTER,
            // so the image is centred on the point.
            g.drawRegion(Resources.getTileImage(10), 0, this.frame * Angles.frameTable[1][10],
                    Angles.frameTable[0][10], Angles.frameTable[1][10], 0, this.xs[this.index], this.ys[this.index], 3);
        }
    }

    public final void update() {
        if (this.delay39 >= 0) {
            --this.delay39;
        }

        ++this.frame;
        if (this.frame >= 3) {
            this.frame = 0;
        }

        if (this.delay39 < 0) {
            if (this.index < this.xs.length) {
                ++this.index;
            }

            // Once past the last point, the index is clamped and that point is replaced by the
            // exact end coordinates.
            if (this.index >= this.xs.length) {
                this.index = this.xs.length - 1;
                this.xs[this.index] = this.endX;
                this.ys[this.index] = this.endY;
                this.finished = true;
            }

        }
    }

    private static int mapIndex(int i) {
        switch (i) {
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
