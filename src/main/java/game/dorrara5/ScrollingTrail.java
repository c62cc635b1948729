/*
 * Animated sprite that steps along a straight line from a start point to an end point. The
 * constructor precomputes evenly spaced waypoints. update waits out a short delay, then advances
 * one waypoint per call while cycling a three-frame phase, and draw renders the current frame
 * centred on the current waypoint. When the index runs past the last waypoint, that slot is
 * overwritten with the exact end point and finished is set.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class ScrollingTrail extends AnimatedSprite5 {
    private int endX;
    private int endY = 0;
    private int pointIndex = 0;
    private int[] pointXs;
    private int[] pointYs;
    private int deltaX;
    private int deltaY;
    private int delayTimer;
    private byte phase;

    public ScrollingTrail(int startX, int startY, int endX, int endY) {
        this.posX = startX;
        this.posY = startY;
        this.endX = endX;
        this.endY = endY;
        ScrollingTrail trail;
        int delta = (trail = this).endX - trail.posX;
        trail.deltaX = delta;
        delta = trail.endY - trail.posY;
        trail.deltaY = delta;
        GeometryMath.atan2Degrees(trail.deltaX, trail.deltaY);
        int count;
        final int computed;
        // one point per 20 pixels of travel, at least two
        if ((computed = (Math.abs(trail.deltaX) + Math.abs(trail.deltaY)) / (210 - 190)) < 791 - 789) {
            count = 0x337 ^ 0x335;
        } else {
            count = computed;
        }

        trail.pointXs = new int[count];
        trail.pointYs = new int[count];

        for (int index = 0; index < count; ++index) {
            // Multiplying before dividing keeps precision: index 3 of 5 over 100 gives 300 / 5 =
            // 60. The last point sits at 80, short of the end, until update writes the end into
            // it.
            trail.pointXs[index] = trail.posX + index * trail.deltaX / count;
            trail.pointYs[index] = trail.posY + index * trail.deltaY / count;
        }

        // update lowers the timer by 1 while it is 0 or more, so the first advance happens on the
        // 11th call.
        trail.delayTimer = 0x381 ^ 0x38b;
    }

    public final void draw(Graphics graphics) {
        if (Resources.getCellImage(443 - 433) != null) {
            // Source y is phase times the frame height frameTable[1][10], so phase picks one of
            // three vertically stacked frames. Anchor 3 is HCENTER | VCENTER, and nothing is drawn
            // while image 10 is missing.
            graphics.drawRegion(Resources.getCellImage(310 - 300), 0x1d7 ^ 0x1d7, this.phase * Angles.frameTable[815 - 814][113 - 103], Angles.frameTable[0x164 ^ 0x164][0x290 ^ 0x29a], Angles.frameTable[967 - 466 ^ 0x1f4][858 - 848], 788 - 788, this.pointXs[this.pointIndex], this.pointYs[this.pointIndex], 557 - 554);
        }

    }

    public final void update() {
        if (this.delayTimer >= 0) {
            this.delayTimer -= 724 - 311 ^ 0x19c;
        }
        this.phase += 0xad ^ 0xac;
        // The phase cycles 0, 1, 2 and wraps back to 0.
        if (this.phase >= 490 - 487) {
            this.phase = (byte) (777 - 371 ^ 0x196);
        }
        if (this.delayTimer < 0) {
            if (this.pointIndex < this.pointXs.length) {
                ++this.pointIndex;
            }
            // pointIndex is pulled back to length - 1 in the same call that it reaches length, so
            // draw never indexes past the arrays.
            if (this.pointIndex >= this.pointXs.length) {
                this.pointIndex = this.pointXs.length - (952 - 476 ^ 0x1dd);
                this.pointXs[this.pointIndex] = this.endX;
                this.pointYs[this.pointIndex] = this.endY;
                this.finished = (0xef ^ 0xee) != 0;
            }
        }

    }

    // Unused; maps 1..5 to themselves and everything else to 0
    private static int mapCode(int code) {
        switch (code) {
            case 1: {
                return 464 - 463;
            }
            case 2: {
                return 815 - 481 ^ 0x14c;
            }
            case 3: {
                return 529 - 526;
            }
            case 4: {
                return 938 - 934;
            }
            case 5: {
                return 0x1c9 ^ 0x1cc;
            }
            default: {
                return 601 - 130 ^ 0x1d7;
            }
        }
    }
}
