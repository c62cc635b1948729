/*
 * Draws a three-frame image that travels from a start point to an end point. The constructor
 * splits the path into evenly spaced points, then update waits out a delay, cycles the animation
 * frame and steps frameIndex along the points until it lands exactly on the end and sets finished.
 * paint draws the current frame at whatever point frameIndex names.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class TrailEffect extends SpriteAnimation3 {

    private int endX;
    private int endY;
    private int frameIndex;
    private int[] xs;
    private int[] ys;
    private int dx;
    private int dy;
    private int delay33;
    private byte frame44;

    public TrailEffect(int startX, int startY, int endX, int endY) {
        // Each expression XORs a value with itself and so evaluates to 0.
        this.endY = (
            (75 ^ ~227) 
            ^ (75 ^ ~227));
        this.frameIndex = (
            (332 ^ 444) 
            ^ (332 ^ 444));
        this.posX = startX;
        this.posY = startY;
        this.endX = endX;
        this.endY = endY;
        this.dx = this.endX - this.posX;
        this.dy = this.endY - this.posY;
        GeometryUtil.angleOf(this.dx, this.dy);
        // One point per 20 pixels of Manhattan distance: dx = 100 and dy = -30 give (100 + 30) /
        // 20 = 6 points.
        int n = (Math.abs(this.dx) + Math.abs(this.dy)) / 20;
        // Keeps at least two points, so paint always has an index 0 to draw.
        if (n < 2) {
            n = 2;
        }
        this.xs = new int[n];
        this.ys = new int[n];
        for (int i = 0; i < n; ++i) {
            // Multiplying before dividing keeps short steps from rounding to zero: with dx = 100
            // and n = 6, x offsets are 0, 16, 33, 50, 66 and 83, and the exact end is set later by
            // update.
            this.xs[i] = this.posX + i * this.dx / n;
            this.ys[i] = this.posY + i * this.dy / n;
        }
        this.delay33 = 10;
    }

    @Override
    public final void paint(Graphics g) {
        // The image is looked up each paint, and nothing is drawn while it is missing.
        if (GameAssets.getSkillImage(10) != null) {
            // frame44 selects a horizontal band of the sheet, frameTable[0][10] wide and
            // frameTable[1][10] high, and anchor 3 (HCENTER | VCENTER) centres it on the point.
            g.drawRegion(GameAssets.getSkillImage(10), 0,
                this.frame44 * TrailSprite.frameTable[1][10], TrailSprite.frameTable[0][10],
                TrailSprite.frameTable[1][10], 0, this.xs[this.frameIndex], this.ys[this.frameIndex], 3);
        }
    }

    public final void update() {
        // Counting from 10 down to -1 takes 11 calls before the trail starts moving.
        if (this.delay33 >= 0) {
            this.delay33 -= 1;
        }
        // The frame cycles 0, 1, 2 and back to 0 during the delay and the movement.
        this.frame44 = (byte)(this.frame44 + 1);
        if (this.frame44 >= 3) {
            this.frame44 = (byte)0;
        }
        if (this.delay33 < 0) {
            if (this.frameIndex < this.xs.length) {
                ++this.frameIndex;
            }
            // Stepping past the last point clamps back to it and overwrites it with the exact end,
            // so integer rounding never leaves the trail short.
            if (this.frameIndex >= this.xs.length) {
                this.frameIndex = this.xs.length - 1;
                this.xs[this.frameIndex] = this.endX;
                this.ys[this.frameIndex] = this.endY;
                this.finished = true;
            }
        }
    }
    private static int switchValue(int key) {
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
