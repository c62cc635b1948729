/*
 * Sprite that travels in a straight line through precomputed points. The constructor spreads the
 * points evenly and sets a delay. Each update counts that delay down and cycles a three-frame
 * animation. It then advances one point per call until the index clamps to the last point, which
 * it snaps to the exact end before setting finished. draw renders the current frame of image 10
 * centered on the current point.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class LineTrail
extends AnimatedSprite7 {
    private byte frame65;
    private int delay51;
    private int[] xs;
    private int[] ys;
    private int endX;
    private int endY = 0;
    private int index = 0;
    private int dx;
    private int dy;

    public final void update() {
        if (this.delay51 >= 0) {
            this.delay51 -= 1;
        }
        ++this.frame65;
        if (this.frame65 >= 3) {
            this.frame65 = 0;
        }
        // Starting from 10, the delay first goes negative on the eleventh update, which is the
        // first call that moves along the trail.
        if (this.delay51 < 0) {
            if (this.index < this.xs.length) {
                ++this.index;
            }
            if (this.index >= this.xs.length) {
                this.index = this.xs.length - 1;
                this.xs[this.index] = this.endX;
                this.ys[this.index] = this.endY;
                this.finished = true;
            }
        }
    }

    private static int indexToValue(int n) {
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
        }
        return 0;
    }

    public LineTrail(int startX, int startY, int endX, int endY) {
        this.x = startX;
        this.y = startY;
        this.endX = endX;
        this.endY = endY;
        this.dx = this.endX - this.x;
        this.dy = this.endY - this.y;
        MathUtils.atan2(this.dx, this.dy);
        // one trail point per 20 units of distance, at least two
        int steps = (Math.abs(this.dx) + Math.abs(this.dy)) / 20;
        if (steps < 2) {
            steps = 2;
        }
        this.xs = new int[steps];
        this.ys = new int[steps];
        for (int i = 0; i < steps; ++i) {
            // Point i lies i/steps of the way along: with dx 100 there are 5 steps, giving x
            // offsets 0, 20, 40, 60 and 80, and the true end is only written when the trail
            // finishes.
            this.xs[i] = this.x + i * this.dx / steps;
            this.ys[i] = this.y + i * this.dy / steps;
        }
        this.delay51 = 10;
    }

    public final void draw(Graphics graphics) {
        if (GameAssets.getImageById(10) != null) {
            graphics.drawRegion(GameAssets.getImageById(10), 0, this.frame65 * Angles.frameData[1][10], Angles.frameData[0][10], Angles.frameData[1][10], 0, this.xs[this.index], this.ys[this.index], 3);
        }
    }
}
