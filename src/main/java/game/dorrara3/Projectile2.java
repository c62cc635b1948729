/*
 * A homing projectile sprite that flies from an offset start point toward its MovingSprite owner
 * and steers on each update toward a target that follows the owner. The constructor picks the
 * start and first target from kind and side. For positions, kinds other than 0 to 2 behave as 3.
 * update recomputes heading and velocity and leaves a trail effect. On reaching the owner it adds
 * an impact effect, removes itself from EffectList.backList, applies the owner's damage and shows
 * it as text. draw picks one of two images by side, and the static block fills strings, which
 * update needs for that text.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile2 extends AnimatedSprite4 {

    /**
     * Example for kind 0, side 0 with the owner at (200, 300): the start is (100, 200) and the
     * first target x is 200. For kind 2, side 1 the start is (210, 100).
     */
    public Projectile2(final MovingSprite owner, final int kind, final int side, final int speed) {
        this.owner = owner;
        this.kind = kind;
        if (kind == 0) {
            this.posX = owner.idX - ((side == 0) ? 100 : 20);
            this.posY = owner.idY - 100 - ((side == 0) ? 0 : 100);
            this.targetX = owner.idX + ((side == 0) ? 0 : -20);
        }
        else if (kind == 1) {
            this.posX = owner.idX + ((side == 0) ? 100 : -10);
            this.posY = owner.idY - 100 - ((side == 0) ? 0 : 100);
            this.targetX = owner.idX + ((side == 0) ? 0 : -10);
        }
        else if (kind == 2) {
            this.posX = owner.idX + ((side == 0) ? 100 : 10);
            this.posY = owner.idY + ((side == 0) ? 100 : -200);
            this.targetX = owner.idX + ((side == 0) ? 0 : 10);
        }
        else {
            this.posX = owner.idX - ((side == 0) ? 100 : 20);
            this.posY = owner.idY + ((side == 0) ? 100 : -200);
            this.targetX = owner.idX + ((side == 0) ? 0 : 20);
        }
        this.targetY = owner.idY;
        this.side = side;
        // The heading aims at the owner's vertical middle, its y minus half its height.
        this.angle = GameMath.atan2(this.posX - owner.idX, owner.idY - (owner.height >> 1) - this.posY);
        this.speed = speed;
        // The trig results are scaled down by 1024 here, so a speed of 8 and a cos value of 512
        // give a step of 4.
        this.velocityX = speed * GameMath.cos(this.angle) >> 10;
        this.velocityY = speed * GameMath.sin(this.angle) >> 10;
        // ownerSpeed holds the owner's height and later sizes both the aim point and the hit box.
        this.ownerSpeed = owner.height;
    }

    public final void update() {
        // With an owner, the target tracks it each update using small offsets set by kind and
        // side. With a null owner the last target stays fixed.
        if (this.owner != null) {
            if (this.kind == 0) {
                this.targetX = this.owner.idX + ((this.side == 0) ? -4 : -20);
                this.targetY = this.owner.idY;
            }
            else if (this.kind == 1) {
                this.targetX = this.owner.idX + ((this.side == 0) ? 8 : -10);
                this.targetY = this.owner.idY;
            }
            else if (this.kind == 2) {
                this.targetX = this.owner.idX + ((this.side == 0) ? 4 : 10);
                this.targetY = this.owner.idY;
            }
            else {
                this.targetX = this.owner.idX + ((this.side == 0) ? -8 : 20);
                this.targetY = this.owner.idY;
            }
        }
        this.deltaX = this.targetX - this.posX;
        // Aims half of ownerSpeed above targetY, the same middle point the constructor used.
        this.deltaY = this.targetY - (this.ownerSpeed >> 1) - this.posY;
        this.angle = GameMath.atan2(this.deltaX, this.deltaY);
        this.velocityX = this.speed * GameMath.cos(this.angle) >> 10;
        this.velocityY = this.speed * GameMath.sin(this.angle) >> 10;
        this.posX += this.velocityX;
        this.posY += this.velocityY;
        // A trail effect is added at the new position on every update, with effect id 32 for side
        // 0 and 29 otherwise.
        EffectList.addFront(this.posX, this.posY, (this.side == 0) ? 32 : 29);
        // Hit test of a 40-pixel square around the projectile against a square of ownerSpeed width
        // centred on the target. With ownerSpeed 60 the target box spans targetX - 30 to targetX +
        // 30.
        if (GameAssets.intersects(this.posX - 20, this.posX + 20, this.targetX - this.ownerSpeed / 2, this.targetX + this.ownerSpeed / 2, this.posY - 20, this.posY + 20, this.targetY - this.ownerSpeed / 2,
                this.targetY + this.ownerSpeed / 2)) {
            EffectList.addBack(this.targetX, this.targetY - 10, (this.side == 0) ? 38 : 30);
            // Removal does not end this call; the transform choice below still runs.
            EffectList.backList.removeElement(this);
            if (this.owner != null) {
                // Damage is read before applyDamage runs, so the text shows the value as it stood
                // before that call.
                final int damage = this.owner.damage;
                this.owner.applyDamage();
                Game3.display.addText(new StringBuffer().append(strings[0]).append(damage).toString(), 0, this.owner.idX, this.owner.idY + this.owner.offsetY - 15,
                        1, -2);
            }
        }
        // Any side other than 1 sets a MIDP Sprite transform code. Kind 0 gets 0 (none), kind 1
        // gets 2 (mirror), kind 3 gets 1 (mirror rotated 180), and kind 2 or any other kind gets 7
        // (mirror rotated 90).
        if (this.side != 1) {
            if (this.kind == 0) {
                this.transform = 0;
            }
            else if (this.kind == 1) {
                this.transform = 2;
            }
            else if (this.kind == 3) {
                this.transform = 1;
            }
            else {
                this.transform = 7;
            }
        }
    }

    public final void draw(final Graphics graphics) {
        // Side 1 draws a 24x24 region of cached image 4 rotated 90 degrees. Other sides draw a
        // 20x20 region of icon 31 with the transform from update. Anchor 3 centres the region on
        // the position, and nothing is drawn when the image is null.
        if (this.side == 1) {
            if (GameAssets.getCachedImage(4) != null) {
                graphics.drawRegion(GameAssets.getCachedImage(4), 0, 0, 24, 24, 5, this.posX, this.posY, 3);
            }
        }
        else if (GameAssets.getIconImage(31) != null) {
            graphics.drawRegion(GameAssets.getIconImage(31), 0, 0, 20, 20, this.transform, this.posX, this.posY, 3);
        }
    }

    static {
        // cinitclone runs here, so strings is set before any update can read strings[0].
        Static.regClass(90);
        cinitclone();
    }

    /**
     * Returns n for 1 to 5 and 0 for any other value.
     */
    private static int codeFor(final int n) {
        switch (n) {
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
     * XORs each char with n combined with one of seven keys picked by position mod 7. The result
     * is then split into strings, each preceded by one length char, which are stored from index n2
     * onward.
     */
    private static void decodeStrings(final String s, final int n, final String[] array, final int n2) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 23593;
                    break;
                }
                case 1: {
                    n3 = 5590;
                    break;
                }
                case 2: {
                    n3 = 54905;
                    break;
                }
                case 3: {
                    n3 = 35123;
                    break;
                }
                case 4: {
                    n3 = 15720;
                    break;
                }
                case 5: {
                    n3 = 14002;
                    break;
                }
                default: {
                    n3 = 40563;
                    break;
                }
            }
            charArray[i] ^= n ^ n3;
        }
        int i = 0;
        int n4 = n2;
        while (i < charArray.length) {
            final int length = charArray[i];
            i++;
            array[n4] = new String(charArray, i, length).intern();
            i += length;
            n4++;
        }
    }

    public static void cinitclone() {
        // One slot, used by update as the prefix of the damage text.
        Projectile2.strings = new String[1];
        decodeStrings("", 52705, Projectile2.strings, 0);
        "".toCharArray()[8] ^= 28704;
        int n = 9860 << 16 | 23996;
    }

    public static void clears() {
    }

    private static String[] strings;
    private MovingSprite owner;
    private int speed;
    private int targetX;
    private int targetY;
    private int deltaX;
    private int deltaY;
    private int angle;
    private int velocityX;
    private int velocityY;
    private int ownerSpeed;
    /**
     * side selects start offsets, effect ids and the drawn image; kind selects offsets and the
     * transform.
     */
    private int side;
    private int kind;
    private int transform;
}
