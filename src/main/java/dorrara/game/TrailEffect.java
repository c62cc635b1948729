/*
 * Moves an animated trail sprite along a straight line from a start point to an end point. The
 * constructor precomputes evenly spaced points along the line, update waits out a short delay and
 * then steps one point per call while cycling a three-frame animation, and draw paints the current
 * frame at the current point. When the steps run out, the last point is pinned to the exact end
 * and finished is set.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class TrailEffect extends AnimatedSprite6 {

    private int endX;
    private int endY;
    private int[] pointsX;
    private int[] pointsY;
    private int index;
    private int delay44;
    private int deltaX;
    private int deltaY;
    private byte frame54;

    public TrailEffect(int startX, int startY, int endX, int endY) {
        this.endY = 0;
        this.index = 0;
        this.posX = startX;
        this.posY = startY;
        this.endX = endX;
        this.endY = endY;
        this.deltaX = this.endX - this.posX;
        this.deltaY = this.endY - this.posY;
        GeometryUtil.angle(this.deltaX, this.deltaY);
        // one trail point per 20 pixels of travel, at least two
        int count = (Math.abs(this.deltaX) + Math.abs(this.deltaY)) / 20;
        if (count < 2) {
            count = 2;
        }

        // Points come from integer division and stop short of the end: a 50-pixel move along x
        // gives count 2, so pointsX holds start and start + 25.
        this.pointsX = new int[count];
        this.pointsY = new int[count];
        for (int i = 0; i < count; ++i) {
            this.pointsX[i] = this.posX + this.deltaX * i / count;
            this.pointsY[i] = this.posY + this.deltaY * i / count;
        }

        // The first ten updates only animate; delay44 reaches -1 on the eleventh, which is the
        // first to advance index.
        this.delay44 = 10;
    }

    public final void draw(Graphics graphics) {
        // Nothing is drawn until the image is loaded; frame54 times a frame width from frameTable
        // picks the source region, and anchor 3 centres it on the point.
        if (GameResources.getImage(443 - 433) != null) {
            graphics.drawRegion(GameResources.getImage(310 - 300), 0, this.frame54 * SpriteAnimation3.frameTable[581 ^ 580][10], SpriteAnimation3.frameTable[356 ^ 356][656 ^ 666], SpriteAnimation3.frameTable[1][10], 0, this.pointsX[this.index], this.pointsY[this.index], 3);
        }

    }

    public final void update() {
        if (this.delay44 >= 0) {
            --this.delay44;
        }

        // frame54 cycles 0, 1, 2 on every update, including during the delay.
        ++this.frame54;
        if (this.frame54 >= 3) {
            this.frame54 = 0;
        }

        if (this.delay44 < 0) {
            if (this.index < this.pointsX.length) {
                ++this.index;
            }

            // With count 2, index goes 0 to 1 on the first move, then to 2 on the next, which pins
            // it back to 1, overwrites that point with the exact end and sets finished.
            if (this.index >= this.pointsX.length) {
                this.index = this.pointsX.length - 1;
                this.pointsX[this.index] = this.endX;
                this.pointsY[this.index] = this.endY;
                this.finished = 1 != 0;
            }
        }

    }

    private static int codeFor(final int n) {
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
