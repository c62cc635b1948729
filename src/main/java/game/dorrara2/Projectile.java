/*
 * A homing effect tied to an owner Sprite. It starts at an offset chosen by kind and side, then on
 * each update re-aims at a point near the owner and moves one step of speed toward it, dropping a
 * trail effect. When its box overlaps the target box it adds a hit effect, removes itself from
 * EffectList.backList, calls knockLeft on the owner and shows floating text with the owner's
 * attackPower. Rendering draws a rotated gem image for side 1 and a transformed icon frame
 * otherwise.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile extends AnimEffect
{
    private int targetX;
    private int targetY;
    private int speed;
    /**
     * Per-step movement in pixels, recomputed from angle and speed on every update.
     */
    private int deltaX;
    private int deltaY;
    private int angle;
    private int kind;
    private int side;
    private Sprite owner;
    private int stepX;
    private int stepY;
    /**
     * Copied from owner.cN; half of it raises the aim point and it sizes the target's hit box.
     */
    private int height;
    /**
     * Used as the drawRegion transform when side is not 1.
     */
    private int frame14;
    private static String[] strings;
    
    static {
        Static.regClass(90);
        cinitclone();
    }
    
    public Projectile(final Sprite owner, final int kind, final int side, final int speed) {
        this.owner = owner;
        this.kind = kind;
        if (kind == 0) {
            // Start offsets depend on kind and side; for kind 0 with side 0 the projectile starts
            // 100 left of and 100 above the owner, otherwise 20 left and 200 above. Any kind other
            // than 0, 1 or 2 takes the last branch.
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
        this.angle = MathUtil.atan2Degrees(this.posX - owner.idX, owner.idY - (owner.cN >> 1) - this.posY);
        this.speed = speed;
        // The >> 10 divides the product by 1024, so the trig values count 1024 as one: speed 8
        // with a cosine of 512 gives deltaX 4.
        this.deltaX = speed * MathUtil.cos(this.angle) >> 10;
        this.deltaY = speed * MathUtil.sin(this.angle) >> 10;
        this.height = owner.cN;
    }
    
    public final void update() {
        // With no owner the target keeps its last value and the projectile still flies to it.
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
        this.stepX = this.targetX - this.posX;
        // Aims half the height above targetY rather than at it.
        this.stepY = this.targetY - (this.height >> 1) - this.posY;
        this.angle = MathUtil.atan2Degrees(this.stepX, this.stepY);
        this.deltaX = this.speed * MathUtil.cos(this.angle) >> 10;
        this.deltaY = this.speed * MathUtil.sin(this.angle) >> 10;
        this.posX += this.deltaX;
        this.posY += this.deltaY;
        EffectList.addFront(this.posX, this.posY, (this.side == 0) ? 32 : 29);
        // Compares a 40 by 40 box around the projectile with a box of height by height around the
        // target, x ranges first and then y ranges.
        if (GameAssets.rectsOverlap(this.posX - 20, this.posX + 20, this.targetX - this.height / 2, this.targetX + this.height / 2, this.posY - 20, this.posY + 20, this.targetY - this.height / 2, this.targetY + this.height / 2)) {
            EffectList.addBack(this.targetX, this.targetY - 10, (this.side == 0) ? 38 : 30);
            // The rest of update still runs after removal, so frame14 is set even on the hitting
            // step.
            EffectList.backList.removeElement(this);
            if (this.owner != null) {
                // Read before knockLeft, so the text shows the power in effect before the knock.
                final int attackPower = this.owner.attackPower;
                this.owner.knockLeft();
                Game.display.addFloatingText(new StringBuffer(Projectile.strings[0]).append(attackPower).toString(), 0, this.owner.idX, this.owner.idY + this.owner.hitPoints - 15, 1, -2);
            }
        }
        // For any side other than 1 the transform depends only on kind: 0 for kind 0, 2 for kind
        // 1, 1 for kind 3 and 7 for the rest.
        if (this.side != 1) {
            if (this.kind == 0) {
                this.frame14 = 0;
            }
            else if (this.kind == 1) {
                this.frame14 = 2;
            }
            else if (this.kind == 3) {
                this.frame14 = 1;
            }
            else {
                this.frame14 = 7;
            }
        }
    }
    
    public final void render(final Graphics graphics) {
        if (this.side == 1) {
            if (GameAssets.getGemImage(4) != null) {
                // Draws the 24 by 24 top-left region with MIDP transform 5 (rotate 90) and anchor
                // 3 (horizontal and vertical centre), so posX and posY mark the centre; nothing is
                // drawn while the image is null.
                graphics.drawRegion(GameAssets.getGemImage(4), 0, 0, 24, 24, 5, this.posX, this.posY, 3);
            }
        }
        else if (GameAssets.getIconImage(31) != null) {
            // Draws the 20 by 20 top-left region centred on the position using the transform
            // chosen in update.
            graphics.drawRegion(GameAssets.getIconImage(31), 0, 0, 20, 20, this.frame14, this.posX, this.posY, 3);
        }
    }
    
    /**
     * Returns n unchanged for 0 to 5 and 0 for any other value.
     */
    private static int selectCode(final int n) {
        int n2 = 0;
        switch (n) {
            case 0:
                n2 = 0;
                break;
            case 1:
                n2 = 1;
                break;
            case 2:
                n2 = 2;
                break;
            case 3:
                n2 = 3;
                break;
            case 4:
                n2 = 4;
                break;
            case 5:
                n2 = 5;
                break;
        }
        return n2;
    }
    
    // XOR-decodes the packed data, then splits it into length-prefixed strings
    private static void decodeStrings(final String s, final int key, final String[] array, final int offset) {
        final char[] charArray = s.toCharArray();
        for (int n = 0; n < charArray.length; ++n) {
            int n2;
            // As in MenuActionHandler, the mask for position n is key XOR the entry at n % 7, but
            // with a different table and key.
            switch (n % 7) {
                case 0:
                    n2 = 0x5C29;
                    break;
                case 1:
                    n2 = 0x15D6;
                    break;
                case 2:
                    n2 = 0xD679;
                    break;
                case 3:
                    n2 = 0x8933;
                    break;
                case 4:
                    n2 = 0x3D68;
                    break;
                case 5:
                    n2 = 0x36B2;
                    break;
                default:
                    n2 = 0x9E73;
                    break;
            }
            charArray[n] ^= key ^ n2;
        }
        int n3 = 0;
        int index = offset;
        while (n3 < charArray.length) {
            // One length char, then that many chars per string; a single slot means a second
            // record would throw.
            final char length = charArray[n3];
            ++n3;
            array[index] = new String(charArray, n3, length).intern();
            n3 += length;
            ++index;
        }
    }
    
    public static void cinitclone() {
        // Only strings[0] is read, as the prefix of the floating hit text.
        Projectile.strings = new String[1];
        decodeStrings("", 52705, Projectile.strings, 0);
        "".toCharArray()[8] ^= 28704;
        final int i = 0x2684 << 16 | 23996;
    }
    
    public static void clears() {
    }
}
