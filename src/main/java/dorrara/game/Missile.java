/*
 * A screen effect that flies from a start point to a tile along a circular arc, then spawns impact
 * effects and removes itself from EffectList.backEffects. The constructor finds the arc centre by
 * stepping half the distance along the straight line and then sideways by a third of the distance
 * plus an angle-dependent bend, and it records the start and end angles around that centre. Each
 * update turns the angle by speed, places the missile on the circle and checks for arrival. draw
 * paints a trail image along the original heading and then either a single image when animId is 1
 * or three jittered smoke puffs. MathUtil cos and sin results are shifted right by 10, so they are
 * used as fixed point scaled by 1024.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class Missile extends Effect {
    private int kind;
    private short tileX;
    private short tileY;
    private short startX;
    private short startY;
    /**
     * Starts as the flight heading, then holds the missile's position angle around the arc centre.
     */
    private short angle;
    private short startAngle;
    /**
     * targetX and targetY hold the arc centre, not the destination; the destination is tileX and
     * tileY.
     */
    private short targetX;
    private short targetY;
    private short radius;
    private short targetAngle;
    /**
     * 1 when the tile lies left of the start (tileX < startX), otherwise -1; it picks both the
     * side the arc bulges to and the way update turns.
     */
    private short direction;
    /**
     * Degrees added to the arc angle per update; update can lower it to between 6 and 10.
     */
    private short speed = 10;
    /**
     * Frame index for each of the three smoke puffs, staggered so the puffs start on different
     * frames.
     */
    private int[] frames = new int[]{0, 2, 4};
    /**
     * prevX and prevY hold the position before the latest update and are used to measure the step
     * length.
     */
    private int prevX;
    private int prevY;
    /**
     * Two entries: a prefix shown before a nonzero kind, and the text shown for kind 0.
     */
    private static String[] strings;

    static {
        Static.regClass(94);
        cinitclone();
    }

    public Missile(int tileX, int tileY, int startX, int startY, int kind) {
        this.kind = kind;
        if (tileX < startX) {
            this.direction = 1;
        } else {
            this.direction = -1;
        }

        this.tileX = (short) tileX;
        this.tileY = (short) tileY;
        this.posX = this.startX = (short) startX;
        this.posY = this.startY = (short) startY;
        // Screen y grows downward, so dy is negated to give an angle measured the usual way.
        this.angle = (short) MathUtil.angle(tileX - startX, -(tileY - startY));
        this.startAngle = this.angle;
        int distance = MathUtil.distance(tileX, tileY, startX, startY);
        // Offset from the start to the midpoint of the straight line towards the tile.
        int halfX = distance / 2 * MathUtil.cos(MathUtil.normalizeAngle(this.angle)) >> 10;
        int halfY = -(distance / 2 * MathUtil.sin(MathUtil.normalizeAngle(this.angle))) >> 10;
        // Perpendicular to the flight line, on the side the missile curves towards
        int sideAngle = MathUtil.normalizeAngle(this.angle + 90 * this.direction);
        int third = distance / 3;
        int extra = 0;
        int bend;
        // bend is half the heading's distance from 90 or 270, so 0 to 45; a heading of 90 gives
        // bend 0 and arm = third + 45, and a heading of 0 gives bend 45 and arm = third.
        if (this.startAngle < 180) {
            bend = MathUtil.abs(this.startAngle - 90) / 2;
        } else {
            bend = MathUtil.abs(this.startAngle - 270) / 2;
        }

        int arm = third + (45 - bend);
        int armX = arm * MathUtil.cos(MathUtil.normalizeAngle(sideAngle)) >> 10;
        int armY = -(arm * MathUtil.sin(MathUtil.normalizeAngle(sideAngle))) >> 10;
        // Centre of the arc the missile flies along
        this.targetX = (short) (startX + halfX + armX);
        this.targetY = (short) (startY + halfY + armY);
        // The radius is the centre-to-start distance, and update keeps the missile on that circle.
        this.radius = (short) MathUtil.distance(this.targetX, this.targetY, startX, startY);
        this.angle = (short) MathUtil.angle(startX - this.targetX, -(startY - this.targetY));
        // update compares the arc angle against this to detect arrival.
        this.targetAngle = (short) MathUtil.angle(tileX - this.targetX, -(tileY - this.targetY));
    }

    public final void update() {
        // Turning by speed * direction moves the missile along the circle; normalizeAngle wraps
        // the sum.
        this.angle = (short) MathUtil.normalizeAngle(this.angle + this.speed * this.direction);
        int offsetX = this.radius * MathUtil.cos(MathUtil.normalizeAngle(this.angle)) >> 10;
        int offsetY = -(this.radius * MathUtil.sin(MathUtil.normalizeAngle(this.angle))) >> 10;
        this.prevX = this.posX;
        this.prevY = this.posY;
        // With animId 1 the x position is not updated, so only y follows the arc.
        if (this.animId != 1) {
            this.posX = this.targetX + offsetX;
        }

        this.posY = this.targetY + offsetY;
        int step = MathUtil.distance(this.prevX, this.prevY, this.posX, this.posY);
        // For example, a step of 14 gives speed 10 - 4 / 2 = 8, a step of 19 gives 6, and a step
        // of 20 gives 10 again.
        if (step > 10) {
            this.speed = (short) (10 - step % 10 / 2);
        }

        // Arrived once the arc angle reaches the target angle
        if (MathUtil.abs(this.angle - this.targetAngle) < this.speed) {
            if (this.animId != 1) {
                if (this.kind != 0) {
                    // Text appears 45 pixels above the tile.
                    Game3.display.addFloatingText(strings[0] + this.kind, 0, this.tileX, this.tileY - 45, 1, -2);
                } else {
                    Game3.display.addFloatingText(strings[1], 0, this.tileX, this.tileY - 45, 1, -2);
                }
            }

            // Effect 12 is added 10 pixels above the tile for both animId cases.
            EffectList.addFront(this.tileX, this.tileY - 10, 12);
            DialogItem explosion = null;
            // Normal missiles put the explosion in the front list; with animId 1 it goes in the
            // back list with its last flag true, and an extra front effect 48 is added.
            if (this.animId != 1) {
                explosion = new DialogItem(this.tileX, this.tileY, 28, 3, 32, 31, false, false);
                EffectList.frontEffects.addElement(explosion);
            } else {
                explosion = new DialogItem(this.tileX, this.tileY, 28, 3, 32, 31, false, true);
                EffectList.backEffects.addElement(explosion);
                EffectList.addFront(this.tileX, this.tileY, 48);
            }

            // Once it arrives the missile leaves backEffects, while the impact effects added above
            // stay.
            EffectList.backEffects.removeElement(this);
            if (this.animId == 1) {
                EffectList.frontEffects.addElement(new Message2(this.tileX, this.tileY, null));
            }
        }

    }

    public final void draw(Graphics graphics) {
        // The trail runs along the original heading for the distance travelled so far, so it draws
        // a straight line from the start, not the arc.
        int travelled = MathUtil.distance(this.startX, this.startY, this.posX, this.posY);
        int tailX = travelled * MathUtil.cos(MathUtil.normalizeAngle(this.startAngle)) >> 10;
        int tailY = -(travelled * MathUtil.sin(MathUtil.normalizeAngle(this.startAngle))) >> 10;
        // Anchor 3 is HCENTER | VCENTER in MIDP Graphics, so the image is centred on the point.
        graphics.drawImage(Resources.iconA, this.startX + tailX, this.startY + tailY, 3);
        if (this.animId == 1) {
            graphics.drawImage(Resources.dialogImage, this.posX, this.posY, 3);
            return;
        }

        // Three smoke puffs, each cycling through five frames
        for (int i = 0; i < 3; i++) {
            // Each puff takes a 14x14 cell of image 4 at x = frame * 14, placed at a random offset
            // of nextRandom(10) minus 5 in x and minus 10 in y.
            Resources.drawFrame(graphics, 4, 0, this.frames[i] * 14, 14, 14, this.posX + Resources.nextRandom(10) - 5, this.posY + Resources.nextRandom(10) - 10, 3);
            this.frames[i] += 1;
            // Frames advance once per draw rather than per update, cycling 0 to 4.
            if (this.frames[i] >= 5) {
                this.frames[i] = 0;
            }
        }
    }

    // Maps 1..5 to itself and anything else to 0
    private static int frameStep(int value) {
        // For example, 1 returns 1, while 7 returns 0.
        switch (value) {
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

    // XORs the characters with a rotating key, then splits the result into length-prefixed strings
    private static void decodeStrings(String raw, int key, String[] dest, int start) {
        // Same layout as the other string tables, but with its own seven XOR values, each written
        // as a difference.
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k;
            switch (i % 7) {
                case 0:
                    k = 41266 - 209;
                    break;
                case 1:
                    k = 56432 - 147;
                    break;
                case 2:
                    k = 32030 - 284;
                    break;
                case 3:
                    k = 48706 - 778;
                    break;
                case 4:
                    k = 63376 - 797;
                    break;
                case 5:
                    k = 38854 - 488;
                    break;
                default:
                    k = 43980 - 707;
                    break;
            }
            chars[i] ^= key ^ k;
        }

        int i = 0;
        int idx = start;
        // Each entry is one length char followed by that many chars, stored from idx upward.
        while (i < chars.length) {
            int len = chars[i++];
            dest[idx++] = new String(chars, i, len).intern();
            i += len;
        }
    }

    /**
     * Fills the string table.
     */
    public static void cinitclone() {
        // Two slots, matching the strings[0] and strings[1] reads in update.
        strings = new String[2];

        // 0x013d is 317, so the start index is 0.
        decodeStrings("", 0x675B, strings, 0x013d - 317);

        "".toCharArray()[3] ^= 0x34C6;

        int seed = 0x43EA5827;
    }

    public static void clears() {
    }
}
