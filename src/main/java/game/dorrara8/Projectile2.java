/*
 * Projectile effect that travels from a launch point (toX, toY) to an impact point (fromX, fromY)
 * along a circular arc rather than a straight line. The constructor picks a pivot beside the
 * straight path, plus the radius and the start and end angles around it. update turns the angle by
 * turnSpeed on each call and places the sprite on that circle. When the angle nears the end angle,
 * it spawns fly text and impact effects at the impact point and removes itself from the back
 * effect list. draw adds a marker on the straight line and, depending on sequence, either one
 * image or three jittering particles.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile2 extends AnimatedSprite7 {
    /**
     * Current angle around the pivot (targetX, targetY); angles use the same degree-like units as
     * the 90, 180 and 270 tested below.
     */
    private short angle;
    /**
     * Frame counters for the three particles, staggered so they animate out of step; draw advances
     * them.
     */
    private int[] frames15 = new int[]{0, 2, 4};
    /**
     * Appended to the fly text on arrival when nonzero.
     */
    private int ownerId;
    private int prevX;
    private int prevY;
    /**
     * Angle of the straight launch-to-impact line, kept for the trail in draw.
     */
    private short initialAngle;
    /**
     * +1 or -1; chooses which side of the line the pivot lies on and which way update turns.
     */
    private short direction;
    /**
     * Launch point, where the trail in draw is anchored.
     */
    private short startX;
    private short startY;
    /**
     * Impact point, where all arrival effects are placed.
     */
    private short originX;
    private short originY;
    /**
     * Pivot of the arc, not the destination.
     */
    private short targetX;
    private short targetY;
    /**
     * Radius of the arc, the pivot-to-launch distance; it stays fixed for the flight.
     */
    private short speed;
    private short targetAngle;
    /**
     * Angle step per update; recomputed from the distance moved in a step.
     */
    private short turnSpeed = (short) 10;
    private static String[] strings;

    static {
        Static.regClass(94);
        cinitclone();
    }

    public Projectile2(int fromX, int fromY, int toX, int toY, int targetActorId) {
        ownerId = targetActorId;
        if (fromX < toX) direction = (short) (1);
        else direction = (short) (-1);
        originX = (short) fromX;
        originY = (short) fromY;
        startX = (short) toX;
        x = startX;
        startY = (short) toY;
        y = startY;
        angle = (short) MathUtils.atan2(fromX - toX, -(fromY - toY));
        initialAngle = angle;
        int dist = MathUtils.approxDistance(fromX, fromY, toX, toY);
        // The product is shifted right by 10, dividing by 1024, and dist / 2 is taken first, so
        // (offX, offY) is the midpoint offset from launch toward impact; y is negated so positive
        // sine moves up the screen.
        int offX = dist / 2 * MathUtils.cos(MathUtils.normalize(angle)) >> 10;
        int offY = -(dist / 2 * MathUtils.sin(MathUtils.normalize(angle))) >> 10;
        // The pivot lies off to one side of the straight line, so the path curves
        int midAngle = MathUtils.normalize(angle + 90 * direction);
        // Pivot distance from the midpoint is dist / 3 plus 45 minus dist2. For dist 90 and
        // initialAngle 90, dist2 is 0 and midDist is 30 + 45 = 75. For initialAngle 0, dist2 is 45
        // and midDist is 30, so steeper lines bend more.
        int betweenDist = dist / (340 - 337);
        int par = ((292 - 168) & (291 - 160)) | ((470 - 509) & (802 - 770));
        int dist2 = (initialAngle < 180) ? MathUtils.abs(initialAngle - 90) / 2 : MathUtils.abs(initialAngle - 270) / 2;
        int midDist = betweenDist + (449 - 404 - dist2);
        int offX1 = midDist * MathUtils.cos(MathUtils.normalize(midAngle)) >> 10;
        int offY1 = -(midDist * MathUtils.sin(MathUtils.normalize(midAngle))) >> 10;
        targetX = (short) (toX + offX + offX1);
        targetY = (short) (toY + offY + offY1);
        // The radius is measured to the launch point, so the first update position lies on the
        // circle that passes through the launch point.
        speed = (short) MathUtils.approxDistance(targetX, targetY, toX, toY);
        angle = (short) MathUtils.atan2(toX - targetX, -(toY - targetY));
        targetAngle = (short) MathUtils.atan2(fromX - targetX, -(fromY - targetY));
    }

    public final void update() {
        // Each call moves the sprite one turnSpeed step along the circle around the pivot, in the
        // turning sense set by direction.
        angle = (short) MathUtils.normalize(angle + direction * turnSpeed);
        int offX = speed * MathUtils.cos(MathUtils.normalize(angle)) >> 10;
        int offY = -(speed * MathUtils.sin(MathUtils.normalize(angle))) >> 10;
        prevX = x;
        prevY = super.y;
        // With sequence 1, x stays put and only y follows the circle.
        if (sequence != 1) {
            super.x = targetX + offX;
        }
        super.y = targetY + offY;
        int dist = MathUtils.approxDistance(prevX, prevY, super.x, super.y);
        // Steps longer than 10 set turnSpeed to 10 - (dist % 10) / 2, in the range 6 to 10; a
        // 17-unit step gives 10 - 7 / 2 = 7.
        if (dist > 10) {
            turnSpeed = (short) (10 - dist % 10 / 2);
        }
        int angleDiff = MathUtils.abs(angle - targetAngle);
        // Arrival is when the angle lies within one step of the impact angle, so it cannot step
        // past the end without triggering.
        if (angleDiff < turnSpeed) {
            if (sequence != 1) {
                if (ownerId != 0) {
                    // The text appears 45 above the impact point, with ownerId added when nonzero,
                    // and is skipped when sequence is 1.
                    GameCanvas.display.addFlyText(new StringBuffer(strings[0]).append(ownerId).toString(), 0, originX, originY - 45, 1, -2);
                } else {
                    GameCanvas.display.addFlyText(strings[1], 0, originX, originY - 45, 1, -2);
                }
            }
            EffectList.addBack(originX, originY - 10, 12);
            SparkBurst spark;
            // With sequence 1, the impact adds a back Snowfall with its last flag true, an extra
            // back effect and a SparkBurst in front; otherwise only a front Snowfall. In both
            // cases this projectile is removed from EffectList.backEffects.
            if (sequence != 1) {
                Snowfall snow = new Snowfall(originX, originY, 28, 3, 32, 31, false, false);
                EffectList.frontEffects.addElement(snow);
            } else {
                Snowfall pool = new Snowfall(originX, originY, 28, 3, 32, 31, false, true);
                EffectList.backEffects.addElement(pool);
                EffectList.addBack(originX, originY, 48);
            }
            EffectList.backEffects.removeElement(this);
            if (sequence == 1) {
                spark = new SparkBurst(originX, originY, null);
                EffectList.frontEffects.addElement(spark);
            }
        }
    }

    public final void draw(Graphics g) {
        // The marker sits on the straight launch-to-impact line, as far from the launch point as
        // the sprite currently is.
        int dist = MathUtils.approxDistance(startX, startY, super.x, super.y);
        int offX = dist * MathUtils.cos(MathUtils.normalize(initialAngle)) >> 10;
        int offY = -(dist * MathUtils.sin(MathUtils.normalize(initialAngle))) >> 10;
        // Anchor 3 is Graphics.HCENTER | VCENTER, so images are centred on the point.
        g.drawImage(Resources.fontImage, startX + offX, startY + offY, 3);
        if (sequence == 1) {
            g.drawImage(Resources.logoImage, super.x, super.y, 3);
        } else {
            int i = 0;
            while (i < 3) {
                // Each particle is jittered by nextRandom(10) minus 5 in x and minus 10 in y, and
                // draws its frame number times 14 with a 14 by 14 size.
                Resources.drawRegionSlot(g, 4, 0, frames15[i] * 14, 14, 14, super.x + Resources.nextRandom(10) - 5, super.y + Resources.nextRandom(10) - 10, 3);
                int index = i;
                // Frames advance on every draw call, not every update, and wrap from 5 back to 0.
                frames15[index] = frames15[index] + 1;
                if (frames15[i] >= 5) frames15[i] = 0;
                i++;
            }
        }
    }

    private static int indexOrZero(int i) {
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

    // Unmasks the chars with a rotating key, then splits length-prefixed strings
    private static void decode(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 41057;
                    break;
                case 1:
                    mask = 56285;
                    break;
                case 2:
                    mask = 31746;
                    break;
                case 3:
                    mask = 47928;
                    break;
                case 4:
                    mask = 62579;
                    break;
                case 5:
                    mask = 38366;
                    break;
                default:
                    mask = 43273;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decode("", 26459, strings, 0);
        "".toCharArray()[3] ^= 13510;
        int mark = (17386 << 16) | 22567;
    }

    public static void clears() {}
}
