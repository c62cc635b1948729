/*
 * A projectile sprite that homes in on an owner sprite and reacts when it hits. The constructor
 * places it at an offset from the owner, chosen by kind and side, and aims it at the owner's
 * middle. Each update call moves the target to the owner's current position, re-aims, steps
 * forward by speed and leaves a trail entry in EffectList. On contact it adds an impact effect,
 * removes itself from EffectList.backEffects, stops the owner horizontally and shows floating
 * text. The draw method picks its image by side, and for side 0 it uses the transform that update
 * stores in frame51.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile2 extends AnimatedSprite6 {

    private Sprite owner;
    private int side;
    private int kind;
    private int targetX;
    private int targetY;
    private int deltaX;
    private int deltaY;
    private int angle;
    private int stepX;
    private int stepY;
    private int speed;
    /**
     * Transform argument passed to drawRegion for side 0; it is set only by update, so before the
     * first update it is 0.
     */
    private int frame51;
    /**
     * Owner sprite height copied at construction; it sets both the aim point (half height above
     * the target) and the size of the hit box.
     */
    private int height;
    private static String[] TEXT_TABLE;

    static {
        // The static initializer fills TEXT_TABLE before any instance exists, so update can read
        // TEXT_TABLE[0] on a hit.
        Static.regClass(90);
        cinitclone();
    }

    private static int mapIndex(int x) {
        switch (x) {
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

    public Projectile2(Sprite owner, int kind, int side, int speed) {
        this.owner = owner;
        this.kind = kind;
        // Kind picks the corner the projectile starts from and side picks the distance; for
        // example, kind 0 with side 0 starts 100 left of and 100 above the owner, with targetX
        // equal to the owner's idX. Any kind other than 0, 1 or 2 takes the last branch.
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
        // The first heading comes from the owner's position, with the vertical part aimed at half
        // the sprite height above idY.
        this.angle = GeometryUtil.angle(this.posX - owner.idX, owner.idY - (owner.spriteHeight >> 1) - this.posY);
        this.speed = speed;
        // The shift by 10 divides the product by 1024; for example, speed 20 with a cosine value
        // of 512 gives a step of 20*512>>10 = 10.
        this.stepX = speed * GeometryUtil.cos(this.angle) >> 10;
        this.stepY = speed * GeometryUtil.sin(this.angle) >> 10;
        this.height = owner.spriteHeight;
    }

    public final void update() {
        // With an owner present, the target follows the owner every frame, using small per-kind
        // offsets that differ from the constructor's. Without an owner, the last target stays
        // fixed.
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

        this.deltaX = this.targetX - this.posX;
        // The aim point is the target's mid-height, matching the constructor's first heading, so
        // the path bends toward a moving owner.
        this.deltaY = this.targetY - (this.height >> 1) - this.posY;
        this.angle = GeometryUtil.angle(this.deltaX, this.deltaY);
        this.stepX = this.speed * GeometryUtil.cos(this.angle) >> 10;
        this.stepY = this.speed * GeometryUtil.sin(this.angle) >> 10;
        this.posX += this.stepX;
        this.posY += this.stepY;
        // A trail effect is added at each new position, so one entry is queued per update call.
        // Side 0 and side 1 use different effect ids.
        EffectList.addBack(this.posX, this.posY, this.side == 0 ? 32 : 29);
        // Hit test of a 40 by 40 box centred on the projectile against a box of height width
        // centred on the target; for example, with height 60 the target box spans 30 on each side
        // of targetX and targetY.
        if (GameResources.overlaps(this.posX - 20, this.posX + 20, this.targetX - this.height / 2, this.targetX + this.height / 2, this.posY - 20, this.posY + 20, this.targetY - this.height / 2, this.targetY + this.height / 2)) {
            EffectList.addFront(this.targetX, this.targetY - 10, this.side == 0 ? 38 : 30);
            // Once removed from the back effect list, the projectile stops being updated through
            // that list; the rest of this call still runs.
            EffectList.backEffects.removeElement(this);
            if (this.owner != null) {
                // mapX is read before stopHorizontal, so the text shows the value it held at
                // impact.
                int mapX = this.owner.mapX;
                this.owner.stopHorizontal();
                Game3.display.addText((new StringBuffer(TEXT_TABLE[0])).append(mapX).toString(), 0, this.owner.idX, this.owner.idY + this.owner.frameWidth - 15, 1, -2);
            }
        }

        // Side 1 always draws with a fixed transform, so frame51 is left untouched.
        if (this.side == 1) {
            return;
        }
        // Picks the MIDP drawRegion transform for the side-0 image by kind: kind 0 gets 0, kind 1
        // gets 2, kind 3 gets 1, and kind 2 or any other value gets 7.
        if (this.kind == 0) {
            this.frame51 = 0;
        } else if (this.kind == 1) {
            this.frame51 = 2;
        } else if (this.kind == 3) {
            this.frame51 = 1;
        } else {
            this.frame51 = 7;
        }
    }

    public final void draw(Graphics graphics) {
        // Anchor 3 is horizontal plus vertical centre, so both images are centred on posX and
        // posY. Nothing is drawn while the image is still null.
        if (this.side == 1) {
            if (GameResources.getImage(4) != null) {
                graphics.drawRegion(GameResources.getImage(4), 0, 0, 24, 24, 5, this.posX, this.posY, 3);
            }
        } else if (GameResources.getEffectImage(31) != null) {
            graphics.drawRegion(GameResources.getEffectImage(31), 0, 0, 20, 20, this.frame51, this.posX, this.posY, 3);
            return;
        }
    }

    private static void decodeStrings(String data, int key, String[] target, int offset) {
        char[] chars = data.toCharArray();
        // Each char is XORed with the key and with a mask that repeats every seven positions, so
        // the same char value decodes differently by position.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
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
            chars[i] ^= key ^ mask;
        }
        // each entry is stored as a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // The target must have a free slot for every record from offset onward; any extra
            // record throws ArrayIndexOutOfBoundsException.
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // One slot, read as TEXT_TABLE[0] when a hit shows its floating text.
        TEXT_TABLE = new String[1];
        decodeStrings("", 52705, TEXT_TABLE, 0);
        "".toCharArray()[8] ^= 28704;
        int tag = 9860 << 16 | 23996;
    }

    public static void clears() {
    }

}
