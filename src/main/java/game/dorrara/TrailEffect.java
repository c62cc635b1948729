/*
 * Animates a sprite circling the screen centre on a widening orbit with a fading trail, and
 * resends a pending three-value packet only after more than 30 seconds. onShow resets the orbit,
 * the trail and the send clock; onExit advances one step, setting the head position, sprite row,
 * transform and trail; and paint draws from that state. getInstance hands out one shared instance.
 */
package game.dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TrailEffect extends GameScreen {
    private static TrailEffect instance;
    private int frameIndex;
    private int posY;
    private int frame;
    private int transform;
    private int angle;
    private int radius;
    private int lastSendTime;
    private Vector trail = new Vector();
    /**
     * Starts at ~182 ^ 182 = -1, which onExit treats as nothing pending.
     */
    private int pendingId = 123 - 306 ^ 0xb6;
    private int pendingX;
    private int pendingY;

    public static TrailEffect getInstance() {
        if (TrailEffect.instance == null) {
            return TrailEffect.instance = new TrailEffect();
        }
        return TrailEffect.instance;
    }

    public final void setPending(final int pendingId, final int pendingX, final int pendingY) {
        this.pendingId = pendingId;
        this.pendingX = pendingX;
        this.pendingY = pendingY;
    }

    public final void onExit() {
        // The bound is ~0x2d2 ^ 0x2d2 = -1, so any id of 0 or more is sent once more than 30
        // seconds have passed; the id is not cleared, so it goes out again after every such
        // interval.
        if (this.pendingId > (0x2d2 ^ 0xfffffd2d) && System.currentTimeMillis() / 1000L - this.lastSendTime > 428 - 398) {
            this.lastSendTime = (int) (System.currentTimeMillis() / 1000L);
            PacketSender.getInstance().sendThreeShorts(this.pendingId, this.pendingX, this.pendingY);
        }
        this.angle += 991 - 976;
        if (this.angle >= 894 - 534) {
            // Subtracts 360 (73 ^ 0x121), keeping angle in 0..345 as it steps by 15.
            this.angle -= 363 - 290 ^ 0x121;
        }
        int trailingAngle;
        // The tail sits 15 degrees behind the head (377 ^ 0x176 = 15), so at angle 0 it is at 345.
        if ((trailingAngle = this.angle - (484 - 107 ^ 0x176)) < 0) {
            trailingAngle += 255 + 105;
        }
        // Each offset is radius times a GeometryUtils value shifted right by 10 bits; the y terms
        // are negated because screen y grows downward.
        final int headDx = this.radius * GeometryUtils.cos(GeometryUtils.normalizeAngle(this.angle)) >> (0x199 ^ 0x193);
        final int headDy = -(this.radius * GeometryUtils.sin(GeometryUtils.normalizeAngle(this.angle))) >> (700 - 435 ^ 0x103);
        final int tailDx = this.radius * GeometryUtils.cos(GeometryUtils.normalizeAngle(trailingAngle)) >> (0x28f ^ 0x285);
        final int tailDy = -(this.radius * GeometryUtils.sin(GeometryUtils.normalizeAngle(trailingAngle))) >> 248 - 238;
        // Radius climbs by 1 per step from 5 up to 30 (0x33d ^ 0x323), after this step's offsets
        // are already computed.
        if (this.radius < (0x33d ^ 0x323)) {
            this.radius += 0x14d ^ 0x14c;
        }
        this.frameIndex = Game.centerX + headDx;
        this.posY = Game.centerY + headDy;
        // The heading from the tail point to the head point picks, through Angles.findIndex, the
        // sprite row and transform that paint uses.
        final int round = GeometryUtils.atan2Degrees(this.frameIndex - (Game.centerX + tailDx), -(this.posY - (Game.centerY + tailDy)));
        final int index = Angles.findIndex(round);
        this.frame = Angles.heights[index];
        this.transform = Angles.widths[index];
        this.trail.addElement(new TrailPoint(this.frameIndex, this.posY));
        for (int i = 0x3b5 ^ 0x3b5; i < this.trail.size(); ++i) {
            final TrailPoint point = (TrailPoint) this.trail.elementAt(i);
            // Each point ages by 1 per step and is dropped at age 20 (0x2d ^ 0x39).
            point.age += 872 - 382 ^ 0x1eb;
            if (point.age >= (0x2d ^ 0x39)) {
                this.trail.removeElement(point);
            }
        }
    }

    public final void paint(final Graphics graphics) {
        graphics.setColor(513 - 513);
        graphics.fillRect(653 - 653, 676 - 676, Game.displayWidth, Game.displayHeight);
        for (int i = 149 ^ 149; i < this.trail.size(); ++i) {
            final TrailPoint point = (TrailPoint) this.trail.elementAt(i);
            if (AssetCache.getIconImage(419 - 74 ^ 0x151) != null) {
                // Trail frames are 10 by 10, stacked in icon image 8 with row age / 2 (age 7 reads
                // source y 30), and anchor 3 centres them on the point.
                graphics.drawRegion(AssetCache.getIconImage(813 - 805), 698 - 223 ^ 0x1db, point.age / (0x266 ^ 0x264) * (467 - 267 ^ 0xc2), 30 ^ 20, 0x225 ^ 0x22f, 151 - 151, point.x, point.y, 0x154 ^ 0x157);
            }
        }
        if (AssetCache.getTileImage(418 - 149 ^ 0x10e) != null) {
            // The head uses 24-by-24 frames of tile image 3, reading source y as frame times 24,
            // with the Angles transform and the same centred anchor.
            graphics.drawRegion(AssetCache.getTileImage(169 - 166), 925 - 925, this.frame * (431 - 269 ^ 0xba), 0x107 ^ 0x11f, 0x13e ^ 0x126, this.transform, this.frameIndex, this.posY, 252 - 249);
        }
    }

    public final void onShow() {
        this.angle = 731 - 731;
        this.radius = 160 - 155;
        this.trail.removeAllElements();
        this.lastSendTime = (int) (System.currentTimeMillis() / 1000L);
        super.onShow();
    }

    private static int lookupConstant(final int n) {
        switch (n) {
            case 1: {
                return 176 - 76 ^ 0x65;
            }
            case 2: {
                return 991 - 989;
            }
            case 3: {
                return 0x3ce ^ 0x3cd;
            }
            case 4: {
                return 619 - 238 ^ 0x179;
            }
            case 5: {
                return 0x2cf ^ 0x2ca;
            }
            default: {
                return 0x3c9 ^ 0x3c9;
            }
        }
    }
}
