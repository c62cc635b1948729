/*
 * A projectile that flies from a start point to a target along a circular arc. The constructor
 * places the arc's centre (aimX, aimY) beside the start-target line. Each update turns the bearing
 * about that centre until it faces the target, then spawns hit labels and effects and drops the
 * missile from EffectList.backList. paint draws a straight trail and the head. When spriteId is 1,
 * x stays fixed, no damage label is shown and the hit effects differ.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class Missile2
extends SpriteAnimation3 {
    /**
     * Three animation counters that cycle from 0 to 4. They start at 0, 2 and 4, so the drawn
     * pieces stay out of step.
     */
    private int[] frames10;
    private int prevX;
    private int prevY;
    private short startX;
    private short startY;
    private short angle;
    private short direction;
    /**
     * Degrees the bearing turns per update. It starts at 10 and is lowered by update when a single
     * step moves too far.
     */
    private short speed = 10;
    private short startAngle;
    private short aimAngle;
    private short distance;
    private short originX;
    private short originY;
    private short aimX;
    private short aimY;
    private int damage;
    private static String[] strings;

    static {
        Static.regClass(94);
        cinitclone();
    }

    public Missile2(int targetX, int targetY, int fromX, int fromY, int damage) {
        int[] initialFrames = new int[3];
        initialFrames[1] = 2;
        initialFrames[2] = 4;
        this.frames10 = initialFrames;
        this.damage = damage;
        // Set to 1 when the target lies left of the start and -1 otherwise; it picks the side the
        // centre is pushed to and the turning direction.
        this.direction = targetX < fromX ? (short)1 : -1;
        this.originX = (short)targetX;
        this.originY = (short)targetY;
        this.posX = this.startX = (short)fromX;
        this.posY = this.startY = (short)fromY;
        // The y difference is negated because screen y grows downward, so the angles count with y
        // pointing up.
        this.angle = (short)GeometryUtil.angleOf(targetX - fromX, -(targetY - fromY));
        this.startAngle = this.angle;
        int dist = GeometryUtil.distance(targetX, targetY, fromX, fromY);
        // Cos and sin are shifted right by 10, acting as fixed-point values where 1024 means one.
        // The offset is the midpoint of the start-target line, measured from the start.
        int offsetX = dist / 2 * GeometryUtil.cos(GeometryUtil.normalizeAngle(this.angle)) >> 10;
        int offsetY = -(dist / 2 * GeometryUtil.sin(GeometryUtil.normalizeAngle(this.angle))) >> 10;
        int sideAngle = GeometryUtil.normalizeAngle(this.angle + 90 * this.direction);
        int radius = dist / 3;
        // The radius grows by up to 45 as the shot nears straight up or down. For startAngle 90 it
        // is dist/3 + 45; for startAngle 0 it is dist/3 + 45 - 45 = dist/3.
        radius += 45 - (this.startAngle < 180 ? GeometryUtil.abs(this.startAngle - 90) / 2 : GeometryUtil.abs(this.startAngle - 270) / 2);
        int sideX = radius * GeometryUtil.cos(GeometryUtil.normalizeAngle(sideAngle)) >> 10;
        int sideY = -(radius * GeometryUtil.sin(GeometryUtil.normalizeAngle(sideAngle))) >> 10;
        this.aimX = (short)(fromX + offsetX + sideX);
        this.aimY = (short)(fromY + offsetY + sideY);
        // distance becomes the arc radius from the centre to the start, and angle becomes the
        // start's bearing from the centre. aimAngle is the target's bearing, where the flight
        // ends.
        this.distance = (short)GeometryUtil.distance(this.aimX, this.aimY, fromX, fromY);
        this.angle = (short)GeometryUtil.angleOf(fromX - this.aimX, -(fromY - this.aimY));
        this.aimAngle = (short)GeometryUtil.angleOf(targetX - this.aimX, -(targetY - this.aimY));
    }

    public final void update() {
        // The missile sits on the circle of radius distance around the centre, moved by speed
        // degrees in the direction sign.
        this.angle = (short)GeometryUtil.normalizeAngle(this.angle + this.speed * this.direction);
        int dx = this.distance * GeometryUtil.cos(GeometryUtil.normalizeAngle(this.angle)) >> 10;
        int dy = -(this.distance * GeometryUtil.sin(GeometryUtil.normalizeAngle(this.angle))) >> 10;
        this.prevX = this.posX;
        this.prevY = this.posY;
        if (this.spriteId != 1) {
            this.posX = this.aimX + dx;
        }
        this.posY = this.aimY + dy;
        int step = GeometryUtil.distance(this.prevX, this.prevY, this.posX, this.posY);
        // A step longer than 10 pixels sets speed to 10 minus half its last digit. For a step of
        // 17, 17 % 10 = 7 and 7 / 2 = 3, so speed becomes 7; this branch only yields values from 6
        // to 10.
        if (step > 10) {
            this.speed = (short)(10 - step % 10 / 2);
        }
        // The flight ends once the bearing is within one turn of the target bearing. originX and
        // originY hold the target point.
        if (GeometryUtil.abs((int)(this.angle - this.aimAngle)) < this.speed) {
            if (this.spriteId != 1) {
                if (this.damage != 0) {
                    Game.display.addLabel(new StringBuffer(strings[0]).append(this.damage).toString(), 0, this.originX, this.originY - 45, 1, -2);
                } else {
                    Game.display.addLabel(strings[1], 0, this.originX, this.originY - 45, 1, -2);
                }
            }
            EffectList.addToBack(this.originX, this.originY - 10, 12);
            DialogItem dialogItem = null;
            if (this.spriteId != 1) {
                dialogItem = new DialogItem(this.originX, this.originY, 28, 3, 32, 31, false, false);
                EffectList.frontList.addElement(dialogItem);
            } else {
                dialogItem = new DialogItem(this.originX, this.originY, 28, 3, 32, 31, false, true);
                EffectList.backList.addElement(dialogItem);
                EffectList.addToBack(this.originX, this.originY, 48);
            }
            // The missile ends its flight by taking itself out of EffectList.backList, so it has
            // to be in that list.
            EffectList.backList.removeElement(this);
            if (this.spriteId == 1) {
                EffectList.frontList.addElement(new Message2((int)this.originX, (int)this.originY, null));
            }
        }
    }

    public final void paint(Graphics graphics) {
        // The trail runs along the straight start-to-target line for as far as the head has moved
        // from the start, so it need not match the head's place on the arc.
        int travelled = GeometryUtil.distance(this.startX, this.startY, this.posX, this.posY);
        int trailX = travelled * GeometryUtil.cos(GeometryUtil.normalizeAngle(this.startAngle)) >> 10;
        int trailY = -(travelled * GeometryUtil.sin(GeometryUtil.normalizeAngle(this.startAngle))) >> 10;
        graphics.drawImage(GameAssets.logoImage, this.startX + trailX, this.startY + trailY, 3);
        if (this.spriteId == 1) {
            graphics.drawImage(GameAssets.panelImage, this.posX, this.posY, 3);
            return;
        }
        int index = 0;
        while (index < this.frames10.length) {
            // Each piece is a 14x14 cell of asset 4, with its row chosen by its counter, drawn at
            // a random offset around the head.
            GameAssets.drawRegionSafe(graphics, 4, 0, this.frames10[index] * 14, 14, 14, this.posX + GameAssets.randomInt(10) - 5, this.posY + GameAssets.randomInt(10) - 10, 3);
            this.frames10[index] += 1;
            if (this.frames10[index] >= 5) {
                this.frames10[index] = 0;
            }
            ++index;
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for all other values.
     */
    private static int clampIndex(int value) {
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

    // XORs the packed text with a rotating mask, then splits it into length-prefixed strings
    private static void decodeStrings(String packed, int key, String[] out, int start) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every seven characters and is XORed with key before being applied.
            switch (i % 7) {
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
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            // Each segment begins with one character that holds its length. A length that runs
            // past the end makes the String constructor throw IndexOutOfBoundsException.
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    /**
     * Runs from the static initializer after Static.regClass. It sizes strings to two slots, which
     * update reads as strings[0] and strings[1].
     */
    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 0x675b, strings, 0);
        "".toCharArray()[3] ^= 0x34c6;
        int marker = (0x43ea << 16) | 22567;
    }

    public static void clears() {}
}
