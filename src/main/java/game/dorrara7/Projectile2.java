/*
 * Homing projectile that starts at an offset from its owner sprite, chosen by kind and side, and
 * flies toward the owner's mid-body. Each update takes the target from the owner's current
 * position, re-aims with GeometryUtil's atan2Deg, cos and sin, and moves one speed-length step. It
 * also leaves a front effect as a trail. When its box overlaps the target box, it adds an impact
 * effect, removes itself from EffectList.backEffects and shows the owner's hitValue as floating
 * text. draw renders it using the transform that update stores in frame.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile2 extends AnimatedSprite3 {
    private int targetX;
    private int targetY;
    /**
     * Length of one step along the current heading, before fixed-point scaling.
     */
    private int speed;
    private int stepX;

    private int stepY;
    private int angle;
    private int kind;
    private int side;
    private Sprite owner;
    /**
     * Offset from the projectile to the aim point, recomputed every update.
     */
    private int dx;
    private int dy;
    /**
     * Set to the owner's bodyHeight; used both to aim at mid-body and as the size of the target
     * hit box.
     */
    private int radius;
    /**
     * Passed to drawRegion as the transform argument, not as a frame index.
     */
    private int frame;
    /**
     * Filled once at class load by cinitclone; only entry 0 is read, as the prefix of the hit
     * text.
     */
    private static String[] strings;

    static {
        // Runs once on class load, so strings is ready before any projectile can update.
        Static.regClass(90);
        cinitclone();
    }

    public Projectile2(Sprite owner, int kind, int side, int speed) {
        this.owner = owner;
        this.kind = kind;
        // With y growing downward, side 0 starts 100 out from the owner: kind 0 above-left, 1
        // above-right, 2 below-right and any other kind below-left. Side 1 starts 200 above with a
        // small x offset instead. Example: kind 0, side 0 starts at (idX-100, idY-100) with
        // targetX idX.
        if (kind == 0) {
            this.posX = owner.idX - (side == 0 ? 100 : 20);
            this.posY = owner.idY - 100 - (side == 0 ? 0 : 100);
            this.targetX = owner.idX + (side == 0 ? 0 : -20);
        } else if (kind == 1) {
            this.posX = owner.idX + (side == 0 ? 100 : -10);
            this.posY = owner.idY - 100 - (side == 0 ? 0 : 100);
            this.targetX = owner.idX + (side == 0 ? 0 : -10);
        } else if (kind == 2) {
            this.posX = owner.idX + (side == 0 ? 100 : 10);
            this.posY = owner.idY + (side == 0 ? 100 : -200);
            this.targetX = owner.idX + (side == 0 ? 0 : 10);
        } else {
            this.posX = owner.idX - (side == 0 ? 100 : 20);
            this.posY = owner.idY + (side == 0 ? 100 : -200);
            this.targetX = owner.idX + (side == 0 ? 0 : 20);
        }

        this.targetY = owner.idY;
        this.side = side;
        // Seeds the first heading against the owner's mid-body height (bodyHeight >> 1); update
        // recomputes the angle before moving, so this only primes stepX and stepY.
        this.angle = GeometryUtil.atan2Deg(this.posX - owner.idX, owner.idY - (owner.bodyHeight >> 1) - this.posY);
        this.speed = speed;
        // Multiplication binds before the shift, so the step is (speed times the trig value)
        // divided by 1024, rounded toward negative. Example: speed 12 with a trig value of 512
        // gives 6144 >> 10 = 6.
        this.stepX = speed * GeometryUtil.cos(this.angle) >> 10;
        this.stepY = speed * GeometryUtil.sin(this.angle) >> 10;
        this.radius = owner.bodyHeight;
    }

    public final void update() {
        // With no owner the last target is kept, so the projectile keeps homing on the last known
        // point.
        if (this.owner != null) {
            if (this.kind == 0) {
                this.targetX = this.owner.idX + (this.side == 0 ? -4 : -20);
                this.targetY = this.owner.idY;
            } else if (this.kind == 1) {
                this.targetX = this.owner.idX + (this.side == 0 ? 8 : -10);
                this.targetY = this.owner.idY;
            } else if (this.kind == 2) {
                this.targetX = this.owner.idX + (this.side == 0 ? 4 : 10);
                this.targetY = this.owner.idY;
            } else {
                this.targetX = this.owner.idX + (this.side == 0 ? -8 : 20);
                this.targetY = this.owner.idY;
            }
        }

        // steer towards the owner's centre each tick
        this.dx = this.targetX - this.posX;
        // Aims half the radius above targetY, at the owner's mid-body, matching the constructor's
        // initial heading.
        this.dy = this.targetY - (this.radius >> 1) - this.posY;
        this.angle = GeometryUtil.atan2Deg(this.dx, this.dy);
        this.stepX = this.speed * GeometryUtil.cos(this.angle) >> 10;
        this.stepY = this.speed * GeometryUtil.sin(this.angle) >> 10;
        this.posX += this.stepX;
        this.posY += this.stepY;
        EffectList.addFrontEffect(this.posX, this.posY, this.side == 0 ? 32 : 29);
        // Tests a 40 by 40 box around the projectile against a box radius wide and high, centred
        // on the target point. The x ranges come first, then the y ranges. Example: bodyHeight 40
        // gives the target box targetX-20 to targetX+20.
        if (GameAssets.rectsOverlap(this.posX - 20, this.posX + 20, this.targetX - this.radius / 2, this.targetX + this.radius / 2, this.posY - 20, this.posY + 20, this.targetY - this.radius / 2, this.targetY + this.radius / 2)) {
            EffectList.addBackEffect(this.targetX, this.targetY - 10, this.side == 0 ? 38 : 30);
            // Execution continues after the removal, so frame is still set for this tick.
            EffectList.backEffects.removeElement(this);
            if (this.owner != null) {
                // hitValue is read before resetMotion so that the text shows the value held at
                // impact.
                int hitValue = this.owner.hitValue;
                this.owner.resetMotion();
                GameState.display.showFloatingText((new StringBuffer(strings[0])).append(hitValue).toString(), 0, this.owner.idX, this.owner.idY + this.owner.labelOffset - 15, 1, -2);
            }
        }

        // Side 1 draws a different image with a fixed transform, so frame only matters for side 0.
        // With MIDP transform constants, kind 0 gets none, 1 gets mirror, 3 gets mirror-rotate-180
        // and any other kind gets mirror-rotate-90.
        if (this.side != 1) {
            if (this.kind == 0) {
                this.frame = 0;
            } else if (this.kind == 1) {
                this.frame = 2;
            } else if (this.kind == 3) {
                this.frame = 1;
            } else {
                this.frame = 7;
            }
        }

    }

    public final void draw(Graphics graphics) {
        if (this.side == 1) {
            if (GameAssets.getTileImage(4) != null) {
                // Anchor 3 is HCENTER|VCENTER, so the sprite is centred on posX, posY. Transform 5
                // rotates the 24x24 tile region by 90 degrees.
                graphics.drawRegion(GameAssets.getTileImage(4), 0, 0, 24, 24, 5, this.posX, this.posY, 3);
            }
        } else if (GameAssets.getIconImage(31) != null) {
            graphics.drawRegion(GameAssets.getIconImage(31), 0, 0, 20, 20, this.frame, this.posX, this.posY, 3);
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int indexOrZero(int value) {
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

    /**
     * First XORs each char with key and with one of seven masks chosen by pos % 7; for example,
     * pos 8 uses the case 1 mask. Then it splits the result into length-prefixed entries. A length
     * char of 3 yields the next three chars as one interned string and moves pos forward by four.
     * out needs a slot from offset onward for every entry.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 23593;
                    break;
                case 1:
                    mask = 5590;
                    break;
                case 2:
                    mask = 54905;
                    break;
                case 3:
                    mask = 35123;
                    break;
                case 4:
                    mask = 15720;
                    break;
                case 5:
                    mask = 14002;
                    break;
                default:
                    mask = 40563;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }

        // each entry is stored as a length char followed by its characters
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    /**
     * Sizes the table to one entry and fills it from the encoded text with this class's key.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 52705, strings, 0);
        "".toCharArray()[8] ^= 28704;
        int i = 0x26845DBC;
    }

    public static void clears() {
    }
}
