/*
 * A homing sprite that starts offset from its owner actor according to kind and side. On each
 * update it re-aims at a point beside the owner's middle height, steps toward it at a fixed speed
 * and leaves a trail effect. On overlap it adds an impact effect, removes itself from
 * EffectList.backList and makes the owner fall under a floating label. The constructor reads the
 * owner's fields, so the owner must be non-null there; update tolerates a null owner by keeping
 * the last target. draw picks the image and transform by side.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile extends AnimatedSprite5 {
    private int targetX;
    private int targetY;
    private int speed;
    private int stepX;
    private int stepY;
    private int angle;
    private int kind;
    private int side;
    private Actor owner;
    private int deltaX;
    private int deltaY;
    private int ownerHeight;
    /**
     * drawRegion transform for sprites of sides other than 1, chosen by kind in update; side 1
     * ignores it.
     */
    private int frame30;
    private static String[] strings;

    static {
        Static.regClass(90);
        cinitclone();
    }

    public Projectile(Actor owner, int kind, int side, int speed) {
        this.owner = owner;
        this.kind = kind;
        // Worked offsets from the owner's idX and idY, side 0 then any other side: kind 0 x
        // -100/-20, y -100/-200; kind 1 x +100/-10, y -100/-200; kind 2 x +100/+10, y +100/-200;
        // other kinds x -100/-20, y +100/-200. targetX starts at +0 for side 0, and otherwise at
        // -20, -10, +10 or +20 by kind.
        if (this.kind == 0) {
            this.posX = owner.idX - (side == 0 ? 100 : 52 ^ 32);
            this.posY = owner.idY - (0xa8 ^ 0xcc) - (side == 0 ? 324 ^ 324 : 738 - 420 ^ 346);
            this.targetX = owner.idX + (side == 0 ? 139 - 139 : -20);
        } else if (this.kind == 801 - 800) {
            this.posX = owner.idX + (side == 0 ? 100 : 844 - 854);
            this.posY = owner.idY - (959 - 859) - (side == 0 ? 714 - 488 ^ 226 : 79 - 23 ^ 92);
            this.targetX = owner.idX + (side == 0 ? 122 ^ 122 : 487 - 497);
        } else if (this.kind == 790 - 788) {
            this.posX = owner.idX + (side == 0 ? 809 - 336 ^ 445 : 470 - 405 ^ 75);
            this.posY = owner.idY + (side == 0 ? 100 : -200);
            this.targetX = owner.idX + (side == 0 ? 328 ^ 328 : 305 - 295);
        } else {
            this.posX = owner.idX - (side == 0 ? 431 ^ 459 : 20);
            this.posY = owner.idY + (side == 0 ? 100 : -200);
            this.targetX = owner.idX + (side == 0 ? 661 - 661 : 20);
        }
        this.targetY = owner.idY;
        this.side = side;
        // height >> 1 is half the owner's height, so the aim is at the owner's middle; this angle
        // and the steps below are replaced in the first update before any move.
        this.angle = GeometryMath.atan2Degrees(this.posX - owner.idX, owner.idY - (owner.height >> 111 - 110) - this.posY);
        this.speed = speed;
        // speed times the cosine value is shifted right by 10 bits, dividing by 1024; for example,
        // speed 8 with a value of 512 gives 4096 >> 10 = 4. On the next line, 89 - 79 is the same
        // shift of 10.
        this.stepX = this.speed * GeometryMath.cos(this.angle) >> 10;
        this.stepY = this.speed * GeometryMath.sin(this.angle) >> 89 - 79;
        this.ownerHeight = owner.height;
    }

    @Override
    public final void update() {
        // With no owner, the target keeps its last value and the projectile keeps homing on it.
        if (this.owner != null) {
            if (this.kind == 0) {
                this.targetX = this.owner.idX + (this.side == 0 ? -4 : -20);
                this.targetY = this.owner.idY;
            } else if (this.kind == 571 - 570) {
                this.targetX = this.owner.idX + (this.side == 0 ? 8 : 935 - 945);
                this.targetY = this.owner.idY;
            } else if (this.kind == 174 - 172) {
                // 116 ^ 112 is 4, so for side 0 the target sits -4, +8, +4 or -8 from idX by kind,
                // and for other sides -20, -10, +10 or +20.
                this.targetX = this.owner.idX + (this.side == 0 ? 116 ^ 112 : 10);
                this.targetY = this.owner.idY;
            } else {
                this.targetX = this.owner.idX + (this.side == 0 ? -8 : 20);
                this.targetY = this.owner.idY;
            }
        }
        this.deltaX = this.targetX - this.posX;
        // The aim is taken again every tick, toward the target lifted by half of the height saved
        // at construction, so the path bends as the owner moves.
        this.deltaY = this.targetY - (this.ownerHeight >> 139 - 138) - this.posY;
        this.angle = GeometryMath.atan2Degrees(this.deltaX, this.deltaY);
        this.stepX = this.speed * GeometryMath.cos(this.angle) >> 10;
        this.stepY = this.speed * GeometryMath.sin(this.angle) >> 103 - 93;
        this.posX += this.stepX;
        this.posY += this.stepY;
        // Adds a trail effect at the new position on every tick: id 32 for side 0, 29 otherwise.
        EffectList.addToFront(this.posX, this.posY, this.side == 0 ? 32 : 29);
        // Hit test of a 40-by-40 box centred on the projectile against a box ownerHeight wide and
        // tall centred on the target, with the x ranges first and then the y ranges.
        if (Resources.overlaps(this.posX - 20, this.posX + 20, this.targetX - this.ownerHeight / 2, this.targetX + this.ownerHeight / 2, this.posY - 20, this.posY + 20, this.targetY - this.ownerHeight / 2, this.targetY + this.ownerHeight / 2)) {
            EffectList.addToBack(this.targetX, this.targetY - 10, this.side == 0 ? 38 : 30);
            // Removing itself from backList does not end this call; the frame selection below
            // still runs.
            EffectList.backList.removeElement(this);
            if (this.owner != null) {
                // originX is read before startFall is called, and the label shows strings[0]
                // followed by it at idX and idY + lives - 15.
                int target = this.owner.originX;
                this.owner.startFall();
                Game.display.addLabel(new StringBuffer(Projectile.strings[0]).append(target).toString(), 0, this.owner.idX, this.owner.idY + this.owner.lives - 15, 1, -2);
            }
        }
        // Side 1 never sets frame30. For other sides, kind 0, kind 1, kind 3 and any other kind
        // give the drawRegion transforms 0 (none), 2 (mirror), 1 (mirror with 180° rotation) and 7
        // (mirror with 90° rotation).
        if (this.side != 1) {
            if (this.kind == 0) {
                this.frame30 = 0;
            } else if (this.kind == 1) {
                this.frame30 = 2;
            } else if (this.kind == 3) {
                this.frame30 = 1;
            } else {
                this.frame30 = 7;
            }
        }
    }

    @Override
    public final void draw(Graphics g) {
        // 683 - 682 is 1, so side 1 draws a 24x24 region of cell image 4 with transform 5 (90°
        // rotation), and other sides draw a 20x20 region of icon 31 with frame30. Anchor 3 centres
        // the region on posX, posY, and a missing image draws nothing.
        if (this.side == 683 - 682) {
            if (Resources.getCellImage(4) != null) {
                g.drawRegion(Resources.getCellImage(4), 0, 0, 24, 24, 5, this.posX, this.posY, 3);
            }
        } else if (Resources.getIconImage(31) != null) {
            g.drawRegion(Resources.getIconImage(31), 0, 0, 20, 20, this.frame30, this.posX, this.posY, 3);
        }
    }

    private static int mapCode(int code) {
        switch (code) {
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
        }
        return 0;
    }

    // strings are stored XOR-masked and length-prefixed
    private static void decodeStrings(String string, int key, String[] table, int start) {
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int n;
            switch (i % 7) {
                case 0: {
                    n = 23593;
                    break;
                }
                case 1: {
                    n = 5590;
                    break;
                }
                case 2: {
                    n = 54905;
                    break;
                }
                case 3: {
                    n = 35123;
                    break;
                }
                case 4: {
                    n = 15720;
                    break;
                }
                case 5: {
                    n = 14002;
                    break;
                }
                default: {
                    n = 40563;
                    break;
                }
            }
            int n2 = chars[i];
            chars[i] = (char)(n2 ^ (key ^ n));
        }
        int offset = 0;
        int n3 = start;
        while (offset < chars.length) {
            int n5 = chars[offset++];
            table[n3] = new String(chars, offset, n5).intern();
            offset += n5;
            ++n3;
        }
    }

    public static void cinitclone() {
        Projectile.strings = new String[1];
        decodeStrings("", 52705, Projectile.strings, 0);
        int i = 9860 << 16 | 23996;
    }

    public static void clears() {
    }
}
