/*
 * A projectile effect made of two points, a head at (x, y) and a second point starting 30 pixels
 * lower at (startX, startY), both stepped toward one target by update. launch must run first,
 * since it sets positions, target, speed and both headings; render then draws the cursor image at
 * the lower point and a frame chosen by heading at the head. On arrival the shot either lingers in
 * Game.display.effects2 for a random number of updates or shows its damage, and it leaves
 * GameWorld.effects either way.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bullet4
        extends Effect {

    /**
     * Selects the cell image and the frame width and height from Angles.frameTable; nothing in
     * this class changes it from 6.
     */
    private byte angleIndex = 6;

    private byte frameIndex;

    private byte speed;

    /**
     * Zero while flying; after an ownerless landing it counts down once per update, and the
     * arrival test is skipped while it is positive so the shot cannot land twice.
     */
    private byte lifeTicks = 0;

    private short x;

    private short y;

    private short startX;

    private short startY;

    private short targetX;

    private short targetY;

    private short dirX;

    private short dirY;

    private boolean hasOwner;

    private int damage;

    public Bullet4(byte kind) {
    }

    public final void setState(int val) {
    }

    public final void update() {
        // The shift by 10 treats the trig results as fixed point with 1024 as one, so each axis
        // moves by speed times the cosine or sine; y is negated because screen y grows downward
        // while the heading was measured with -deltaY.
        int dx = this.speed * GeometryMath.cos(this.dirX) >> 10;
        int dy = -(this.speed * GeometryMath.sin(this.dirX)) >> 10;
        this.x = (short) (this.x + dx);
        this.y = (short) (this.y + dy);
        dx = this.speed * GeometryMath.cos(this.dirY) >> 10;
        dy = -(this.speed * GeometryMath.sin(this.dirY)) >> 10;
        this.startX = (short) (this.startX + dx);
        this.startY = (short) (this.startY + dy);
        // Arrival is declared within two steps: with speed 8, a head 16 or less from the target
        // lands.
        if (this.lifeTicks == 0 && GeometryMath.distance(this.targetX, this.targetY, this.x, this.y) <= this.speed << 1) {
            this.x = this.targetX;
            this.startX = this.targetX;
            this.y = this.targetY;
            this.startY = this.targetY;
            // Speed 0 freezes both points for the linger phase, since every move above is a
            // multiple of speed.
            this.speed = 0;
            if (!this.hasOwner) {
                this.lifeTicks = (byte) (20 + Resources.randomBelow(30));
                Game.display.effects2.addElement(this);
                Game.display.showEffect(this.x, (short) (this.y + 10));
            } else {
                if (this.damage != 0) {
                    // Damage 0 shows no number; otherwise strings[0] is prefixed to the value and
                    // the label is placed 15 above the impact point.
                    Game.display.addLabel(new StringBuffer(strings[0]).append(this.damage).toString(), 0, this.x, this.y - 15, 1, -2);
                }
                EffectList.addToBack(this.x, this.y - 20, 12);
            }
            GameWorld.effects.removeElement(this);
        } else if (GeometryMath.distance(this.targetX, this.targetY, this.x, this.y) > 1000) {
            GameWorld.effects.removeElement(this);
        }
        if (this.lifeTicks > 0) {
            --this.lifeTicks;
            if (this.lifeTicks == 0) {
                Game.display.effects2.removeElement(this);
            }
        }
    }

    public final void render(Graphics gc) {
        if (Resources.getCellImage(this.angleIndex) != null) {
            // Anchor 17 is HCENTER | TOP, so the cursor image is centred horizontally and extends
            // downward from the lower point.
            gc.drawImage(Resources.cursorImage, this.startX, this.startY, 17);
            Image img = Resources.getCellImage(this.angleIndex);
            if (img != null) {
                // The source region starts at x 0 and at the frameIndex row offset times the frame
                // height; anchor 3 is HCENTER | VCENTER, centring the frame on the head.
                gc.drawRegion(img, 0, Angles.frameSizes[this.frameIndex] * Angles.frameTable[1][this.angleIndex], Angles.frameTable[0][this.angleIndex], Angles.frameTable[1][this.angleIndex], Angles.frameSpans[this.frameIndex], this.x, this.y, 3);
            }
        }
    }

    public final void launch(int fromX, int fromY, int strike, int toX, int toY, byte speed, boolean hasOwner) {
        this.damage = strike;
        this.hasOwner = hasOwner;
        this.speed = speed;
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        this.x = (short) fromX;
        this.startX = (short) fromX;
        this.y = (short) fromY;
        this.targetX = (short) toX;
        this.targetY = (short) toY;
        this.startY = (short) (fromY + 30);
        // atan2Degrees gets -deltaY because screen y points down; the same angle picks the sheet
        // row through Angles.findAngleIndex.
        this.frameIndex = (byte) Angles.findAngleIndex(GeometryMath.atan2Degrees(deltaX, -deltaY));
        this.dirX = (short) GeometryMath.atan2Degrees(toX - fromX, -(toY - fromY));
        this.dirY = (short) GeometryMath.atan2Degrees(toX - this.startX, -(toY - this.startY));
    }

    public final void setup(int fromX, int fromY, int toX, int toY, byte speed, Actor source, Actor target) {
    }

    private static int mapAngle(int val) {
        switch (val) {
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

    /**
     * Each char is XORed with key combined with one of seven constants picked by its index mod 7;
     * the result is read as records, a length char followed by that many chars, each interned into
     * dst from pos onward.
     */
    private static void decodeStrings(String src, int key, String[] dst, int pos) {
        int i;
        char[] buf = src.toCharArray();
        for (i = 0; i < buf.length; ++i) {
            switch (i % 7) {
                case 0: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x50EB));
                    break;
                }
                case 1: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x35E1));
                    break;
                }
                case 2: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x188));
                    break;
                }
                case 3: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0xCC01));
                    break;
                }
                case 4: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0xA087));
                    break;
                }
                case 5: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0xB766));
                    break;
                }
                default: {
                    buf[i] = (char) (buf[i] ^ (key ^ 0x2B85));
                    break;
                }
            }
        }
        i = 0;
        while (i < buf.length) {
            int size = buf[i++];
            dst[pos++] = new String(buf, i, size).intern();
            i += size;
        }
    }

    private static String[] strings;

    static {
        // Static initialisation runs before any instance exists, so strings[0] is filled before
        // any update can build a damage label.
        Static.regClass(227);
        Bullet4.cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        Bullet4.decodeStrings("", 47671, strings, 0);
        char[] chars = "".toCharArray();
        int slot = 0;
        int tmpkey = 0x7DDD << 16 | 0x4AD4;
    }

    public static void clears() {
    }
}
