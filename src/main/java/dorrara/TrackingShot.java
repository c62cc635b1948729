/*
 * A sprite that travels from a launch point to a destination tile along a circular arc. The
 * constructor derives the arc's centre (targetX, targetY), its radius, the starting angle and the
 * arrival angle goalX. Each run5 tick turns the angle, recomputes the position on the circle and
 * adapts the step size. On arrival it spawns a label, particles and effects, then removes itself
 * from SpriteList.back. render draws a trail marker on the straight launch line plus the shot
 * itself. Angles are in degrees: sin and cos results are shifted right by 10, and y differences
 * are negated both into and out of angleOf, so angles count with y pointing up while screen y
 * points down.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class TrackingShot extends AnimatedSprite5   {

    /**
     * Shown after strings[0] in the arrival label when non-zero. Zero selects strings[1] instead.
     */
    private int kind;
    private short tileX;
    private short tileY;
    /**
     * Position before the latest run5 step, used to measure how far one tick moved.
     */
    private int prevX;
    private int prevY;
    /**
     * Centre of the arc, not the destination. The destination is tileX/tileY.
     */
    private short targetX;
    private short targetY;
    private short radius;
    private short angle;
    private short initialAngle;
    private short speed = 10;
    private short turnDirection;
    /**
     * Angle of the destination tile as seen from the arc centre. Arrival is tested against it.
     */
    private short goalX;
    private short startX;
    private short startY;
    private static String[] strings;
    /**
     * Per-ring frame counters in 0..4. Starting them at 0, 2 and 4 keeps the three flicker sprites
     * out of step.
     */
    private int[] frameTicks = new int[] { 0, 2, 4 };

    public final void run5() {
        // Advances along the circle by speed degrees, clockwise or counter-clockwise according to
        // turnDirection.
        this.angle = (short)GeometryUtils.wrapAngle(this.angle + this.speed * this.turnDirection);
        final int dx = this.radius * GeometryUtils.cos(GeometryUtils.wrapAngle(this.angle)) >> 10;
        final int dy = -(this.radius * GeometryUtils.sin(GeometryUtils.wrapAngle(this.angle))) >> 10;
        this.prevX = this.posX;
        this.prevY = this.posY;
        // When animId is 1, x is left unchanged and only y follows the arc.
        if (this.animId != 1) {
            this.posX = this.targetX + dx;
        }
        this.posY = this.targetY + dy;
        final int dist;
        // If one tick moved more than 10 pixels, the step shrinks to 10 - (dist % 10) / 2, which
        // lies between 6 and 10. For example, dist 17 gives 17 % 10 = 7, then 7 / 2 = 3, so speed
        // becomes 7.
        if ((dist = GeometryUtils.lengthOf(this.prevX, this.prevY, this.posX, this.posY)) > 10) {
            this.speed = (short)(10 - dist % 10 / 2);
        }
        // Arrival is reached when the angle is within one step of goalX. Testing against speed
        // rather than equality means a step cannot skip past the target.
        if (GeometryUtils.abs(this.angle - this.goalX) < this.speed) {
            if (this.animId != 1) {
                if (this.kind != 0) {
                    // The label is drawn 45 pixels above the destination tile.
                    Game.display.addEntity(new StringBuffer(TrackingShot.strings[0]).append(this.kind).toString(), 0, this.tileX, this.tileY - 45, 1, -2);
                }
                else {
                    Game.display.addEntity(TrackingShot.strings[1], 0, this.tileX, this.tileY - 45, 1, -2);
                }
            }
            SpriteList.spawnBack(this.tileX, this.tileY - 10, 12);
            ParticleEmitter emitter = null;
            if (this.animId != 1) {
                emitter = new ParticleEmitter(this.tileX, this.tileY, 28, 3, 32, 31, false, false);
                SpriteList.front.addElement(emitter);
            }
            else {
                emitter = new ParticleEmitter(this.tileX, this.tileY, 28, 3, 32, 31, false, true);
                SpriteList.back.addElement(emitter);
                SpriteList.spawnBack(this.tileX, this.tileY, 48);
            }
            // The shot lives in SpriteList.back, so removing it there ends its updates and drawing
            // through that list.
            SpriteList.back.removeElement(this);
            if (this.animId == 1) {
                SpriteList.front.addElement(new AnimatedItemGroup(this.tileX, this.tileY, null));
            }
        }
    }

    public final void render(final Graphics graphics) {
        int length;
        // Places the trail image on the straight line from the start along initialAngle, at the
        // same distance from the start as the shot currently is. The straight-line marker thus
        // keeps pace with the curved shot.
        final int dx = (length = GeometryUtils.lengthOf(this.startX, this.startY, this.posX, this.posY)) * GeometryUtils.cos(GeometryUtils.wrapAngle(this.initialAngle)) >> 10;
        final int dy = -(length * GeometryUtils.sin(GeometryUtils.wrapAngle(this.initialAngle))) >> 10;
        // Anchor 3 is Graphics.HCENTER | VCENTER, so the images are centred on the given points.
        graphics.drawImage(GameResources.imageHeader, this.startX + dx, this.startY + dy, 3);
        if (this.animId == 1) {
            graphics.drawImage(GameResources.loaded, this.posX, this.posY, 3);
            return;
        }
        for (int i = 0; i < 3; ++i) {
            // Draws a 14x14 cell from column frameTicks[i] * 14 of image set 4, at a random offset
            // around the shot so the three copies flicker.
            GameResources.drawRegionSafe(graphics, 4, 0, this.frameTicks[i] * 14, 14, 14, this.posX + GameResources.nextRandom(10) - 5, this.posY + GameResources.nextRandom(10) - 10, 3);
            final int[] frameTicks = this.frameTicks;
            final int n = i;
            frameTicks[n] += 1;
            // Each counter steps once per render and wraps from 5 back to 0, cycling frames 0 to
            // 4.
            if (this.frameTicks[i] >= 5) {
                this.frameTicks[i] = 0;
            }
        }
    }

    public TrackingShot(final int x1, final int y1, final int x2, final int y2, final int kind) {
        this.kind = kind;
        // A destination to the right of the launch point turns the arc with direction +1;
        // otherwise it turns with -1.
        if (x1 < x2) {
            this.turnDirection = 1;
        }
        else {
            this.turnDirection = -1;
        }
        this.tileX = (short)x1;
        this.tileY = (short)y1;
        this.startX = (short)x2;
        this.posX = (short)x2;
        this.startY = (short)y2;
        this.posY = (short)y2;
        // This first angle is the straight direction from launch to destination. It is kept as
        // initialAngle for the trail drawn in render.
        this.angle = (short)GeometryUtils.angleOf(x1 - x2, -(y1 - y2));
        this.initialAngle = this.angle;
        final int length = GeometryUtils.lengthOf(x1, y1, x2, y2);
        final int d1 = length / 2;
        int i = 0;
        final int dx = d1 * GeometryUtils.cos(GeometryUtils.wrapAngle(this.angle)) >> 10;
        final int dy = -(d1 * GeometryUtils.sin(GeometryUtils.wrapAngle(this.angle))) >> 10;
        // The centre lies beside the launch-to-destination line: from the midpoint, it is offset
        // 90 degrees toward the turn direction.
        final int arcAngle = GeometryUtils.wrapAngle(this.angle + 90 * this.turnDirection);
        final int r2 = length / 3;
        // i is half the line's deviation from vertical, so arcScale = 45 - i grows for steeper
        // shots. For example, with length 120, r2 = 40. A horizontal line (initialAngle 0) gives i
        // = 45 and r3 = 40. A vertical one (90) gives i = 0 and r3 = 85.
        if (this.initialAngle < 180) {
            i = GeometryUtils.abs(this.initialAngle - 90) / 2;
        }
        else {
            i = GeometryUtils.abs(this.initialAngle - 270) / 2;
        }
        final int arcScale = 45 - i;
        final int r3 = r2 + arcScale;
        final int dx2 = r3 * GeometryUtils.cos(GeometryUtils.wrapAngle(arcAngle)) >> 10;
        final int dy2 = -(r3 * GeometryUtils.sin(GeometryUtils.wrapAngle(arcAngle))) >> 10;
        this.targetX = (short)(x2 + dx + dx2);
        this.targetY = (short)(y2 + dy + dy2);
        // From the centre, the radius and the launch angle reproduce the launch point, so run5's
        // first step starts on the arc.
        this.radius = (short)GeometryUtils.lengthOf(this.targetX, this.targetY, x2, y2);
        this.angle = (short)GeometryUtils.angleOf(x2 - this.targetX, -(y2 - this.targetY));
        this.goalX = (short)GeometryUtils.angleOf(x1 - this.targetX, -(y1 - this.targetY));
    }

    public static void clears() {
    }

    private static int mapFrameIndex(int idx) {
        int result_ = 0;
        switch (idx) {
            case 0: {
                result_ = 0;
                break;
            }
            case 1: {
                result_ = 1;
                break;
            }
            case 2: {
                result_ = 2;
                break;
            }
            case 3: {
                result_ = 3;
                break;
            }
            case 4: {
                result_ = 4;
                break;
            }
            case 5: {
                result_ = 5;
                break;
            }
            default: {
                result_ = 0;
                break;
            }
        }
        return result_;
    }

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings(final String s, final int key, final String[] target, final int offsetIdx) {
        final char[] src = s.toCharArray();
        for (int i = 0; i < src.length; ++i) {
            int m = 0;
            switch (i % 7) {
                case 0: {
                    m = 41057;
                    break;
                }
                case 1: {
                    m = 56285;
                    break;
                }
                case 2: {
                    m = 31746;
                    break;
                }
                case 3: {
                    m = 47928;
                    break;
                }
                case 4: {
                    m = 62579;
                    break;
                }
                case 5: {
                    m = 38366;
                    break;
                }
                default: {
                    m = 43273;
                    break;
                }
            }
            src[i] = (char)(src[i] ^ (key ^ m));
        }
        int idx = 0;
        int pos = offsetIdx;
        while (idx < src.length) {
            final int len = src[idx++];
            target[pos++] = new String(src, idx, len).intern();
            idx += len;
        }
    }

    public static void cinitclone() {
        // Two slots: index 0 is the prefix used with a non-zero kind, and index 1 is the label
        // used when kind is 0.
        TrackingShot.strings = new String[2];
        decodeStrings("", 26459, TrackingShot.strings, 0);
        final String s = "";
        s.toCharArray()[3] ^= 0x34C6;
        int seed = 17386 << 16 | 22567;
    }

    static {
        Static.regClass(94);
        cinitclone();
    }
}
