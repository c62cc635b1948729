/*
 * Draws a thick straight beam as a bundle of parallel lines: an outer band in one of three palette
 * colours, and a white core half as wide. There are three constructors. One aims from one actor to
 * another, resets the target's speed, and adds a back effect and floating text. One builds a short
 * beam from raw coordinates. One adds a delay in ticks before anything is drawn. tick counts down
 * the delay and a fade timer, then shrinks the radius until finished is set; update is a separate
 * countdown that removes the effect from the display and bullet lists once its radius reaches 0.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class RayEffect extends Effect
{
    /**
     * Beam origin; each parallel line starts here, shifted by an offset.
     */
    private int startX;
    private int startY;
    /**
     * Vector from start to end; every line uses the same delta, so all copies are parallel.
     */
    private int deltaX;
    private int deltaY;
    /**
     * Result of MathUtils.atan2(deltaX, deltaY); used only to choose whether the copies spread
     * along x or along y.
     */
    private int angle;
    /**
     * Half-width of the beam in lines; also the countdown that ends the effect in tick and update.
     */
    private int radius;
    /**
     * Set once in the constructors; drawing uses deltaX and deltaY, so changing endX or endY later
     * does not move the beam.
     */
    public int endX;
    public int endY;
    /**
     * Updates to wait before tick starts shrinking the radius.
     */
    private int fadeCounter;
    private int colorIndex;
    /**
     * Drawing delay: render draws only while life is negative, and tick lowers it while it is 0 or
     * more.
     */
    private int life;
    /**
     * Three colour values chosen by colorIndex; only the actor constructor can set an index other
     * than 0.
     */
    private int[] palette;
    private static String[] strings0;
    
    static {
        Static.regClass(148);
        initStrings();
    }
    
    public RayEffect(final Actor actor, final Actor actor2, final int n, final int n2, final int n3, final int colorIndex) {
        // A negative life means the beam is drawn at once.
        this.life = -330 - -329;
        this.palette = new int[] {
            16742272 - 454,
            8388439 - 152 ^ 458,
            7711239 - 776 
        };
        // This 0 is replaced by the colorIndex argument below, which must be 0, 1 or 2, or render
        // throws ArrayIndexOutOfBoundsException.
        this.colorIndex = 271 - 44 ^ 0xE3;
        this.startX = actor.idX + n;
        this.startY = actor.idY + n2;
        this.endX = actor2.idX;
        // The end point is 28 above the target's idY.
        this.endY = actor2.idY - (0x208 ^ 0x214);
        this.deltaX = this.endX - this.startX;
        this.deltaY = this.endY - this.startY;
        this.angle = MathUtils.atan2(this.deltaX, this.deltaY);
        // Radius 6 with fadeCounter left at 0, so tick shrinks it at once and the beam finishes
        // after six ticks.
        this.radius = 87 ^ 81;
        this.colorIndex = colorIndex;
        actor2.resetSpeed();
        EffectList.addBack(actor2.idX, actor2.idY + actor2.shakeStep - (710 - 700), 45 - 34);
        // The floating text is string-table entry 0 followed by n3, placed 15 above the target's
        // shaken position.
        GameCanvas.display.showFloatingText(new StringBuffer(RayEffect.strings0[1193 - 888 ^ (364 - 274 ^ 0x16B)]).append(n3).toString(), 791 - 324 ^ 0x1D3, actor2.idX, actor2.idY + actor2.shakeStep - (0x6F ^ 0x60), 454 - 365 ^ 0x58, 0x2DB ^ 0xFFFFFD25);
    }
    
    public RayEffect(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        this.life = 658 - 659;
        this.palette = new int[] {
            16741567 - 164 ^ 0x1A1,
            0xB4 ^ 0x7FFFC1,
            7710968 - 382 ^ 389 
        };
        this.colorIndex = 0x3A1 ^ 0x3A1;
        this.startX = n;
        this.startY = n2;
        this.endX = n3;
        this.endY = n4;
        this.deltaX = this.endX - n;
        this.deltaY = this.endY - n2;
        this.angle = MathUtils.atan2(this.deltaX, this.deltaY);
        // Radius 2, held for 40 ticks: tick 40 takes fadeCounter to 0 and radius to 1, and tick 41
        // takes radius to 0 and sets finished.
        this.radius = 432 - 430;
        this.fadeCounter = 473 - 433;
    }
    
    public RayEffect(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int life) {
        this.life = 732 - 733;
        this.palette = new int[] {
            0x137 ^ 0xFF748D,
            8388687 - 218,
            0x115 ^ 0x75A7EA
        };
        this.colorIndex = 916 - 916;
        this.startX = n;
        this.startY = n2;
        this.endX = n3;
        this.endY = n4;
        this.deltaX = this.endX - n;
        this.deltaY = this.endY - n2;
        this.angle = MathUtils.atan2(this.deltaX, this.deltaY);
        // Radius 3, held for 100 ticks.
        this.radius = 337 - 257 ^ 83;
        this.fadeCounter = 0x64 ^ 0;
        // life replaces the -1 set above; a value L of 0 or more delays drawing by L+1 ticks, so 3
        // goes 2, 1, 0, -1 and the beam appears after the fourth tick.
        this.life = life;
    }
    
    public final void tick() {
        if (this.life >= 0) {
            --this.life;
        }
        // fadeCounter stops at -1 because it only falls while 0 or more; from the tick it reaches
        // 0, the radius drops by 1 every tick.
        if (this.fadeCounter >= 0) {
            this.fadeCounter -= 445 - 420 ^ 0x18;
        }
        if (this.fadeCounter <= 0) {
            this.radius -= 0x30C ^ 0x30D;
        }
        // Marks the effect done once the radius reaches 0.
        if (this.radius <= 0) {
            this.finished = (522 - 428 ^ 0x5F) != 0;
        }
    }
    
    public final void render(final Graphics graphics) {
        if (this.life < 0) {
            // Angles in (60,120) or (240,300) spread the copies along x; any other angle spreads
            // them along y.
            if ((this.angle > (189 - 144 ^ 0x11) && this.angle < (0x1D2 ^ 0x1AA)) || (this.angle > 793 - 553 && this.angle < 1161 - 861)) {
                graphics.setColor(this.palette[this.colorIndex]);
                // Outer band: 2*radius lines at offsets from -(radius-1) to radius-1, with offset
                // 0 drawn twice; radius 6 reaches offset 5.
                for (int i = 441 - 441; i < this.radius; ++i) {
                    graphics.drawLine(this.startX + i, this.startY, this.startX + i + this.deltaX, this.startY + this.deltaY);
                    graphics.drawLine(this.startX - i, this.startY, this.startX - i + this.deltaX, this.startY + this.deltaY);
                }
                // 16777215 is 0xFFFFFF, white, drawn over the band.
                graphics.setColor(16777774 - 559);
                // The core covers offsets below radius/2: radius 6 gives 0 to 2, and radius 1
                // draws no core.
                for (int j = 705 - 413 ^ 0x124; j < this.radius / (175 - 53 ^ 0x78); ++j) {
                    graphics.drawLine(this.startX + j, this.startY, this.startX + j + this.deltaX, this.startY + this.deltaY);
                    graphics.drawLine(this.startX - j, this.startY, this.startX - j + this.deltaX, this.startY + this.deltaY);
                }
            }
            else {
                // Same band and core as above, but offset along y instead of x.
                graphics.setColor(this.palette[this.colorIndex]);
                for (int k = 355 - 268 ^ 0x57; k < this.radius; ++k) {
                    graphics.drawLine(this.startX, this.startY + k, this.startX + this.deltaX, this.startY + this.deltaY + k);
                    graphics.drawLine(this.startX, this.startY - k, this.startX + this.deltaX, this.startY + this.deltaY - k);
                }
                graphics.setColor(16778052 - 837);
                for (int l = 169 ^ 169; l < this.radius / (556 - 554); ++l) {
                    graphics.drawLine(this.startX, this.startY + l, this.startX + this.deltaX, this.startY + this.deltaY + l);
                    graphics.drawLine(this.startX, this.startY - l, this.startX + this.deltaX, this.startY + this.deltaY - l);
                }
            }
        }
    }
    
    public final void start(final int n, final int n2, final int n3, final int n4, final byte b, final Actor actor, final Actor actor2) {
    }
    
    public final void setState(final int n) {
    }
    
    public final void update() {
        // Shrinks the radius separately from tick; once it reaches 0, the effect is taken out of
        // whichever of the two lists holds it.
        --this.radius;
        if (this.radius <= 0) {
            if (GameCanvas.display.effects2.contains(this)) {
                GameCanvas.display.effects2.removeElement(this);
            }
            if (GameScreen2.bullets.contains(this)) {
                GameScreen2.bullets.removeElement(this);
            }
        }
    }
    
    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int lookupValue(final int n) {
        switch (n) {
            case 1: {
                return 0x2C2 ^ 0x2C3;
            }
            case 2: {
                return 764 - 762;
            }
            case 3: {
                return 251 - 192 ^ 56;
            }
            case 4: {
                return 378 - 374;
            }
            case 5: {
                return 511 - 373 ^ 0x8F;
            }
            default: {
                return 0x1BF ^ 0x1BF;
            }
        }
    }
    
    // unpacks a length-prefixed string table into the given array
    private static void decodeStrings(final String s, final int n, final String[] array, final int n2) {
        final char[] charArray = s.toCharArray();
        // Each char is XORed with n mixed with one of seven fixed keys chosen by i % 7.
        for (int i = 398 - 398; i < charArray.length; ++i) {
            int n3 = n;
            switch (i % (694 - 687)) {
                case 0: {
                    n3 ^= 0x2D2 ^ 0xB4A3;
                    break;
                }
                case 1: {
                    n3 ^= 44720 - 19 ^ 0x97;
                    break;
                }
                case 2: {
                    n3 ^= 354 - 323;
                    break;
                }
                case 3: {
                    n3 ^= 29833 - 243 ^ 0xD5;
                    break;
                }
                case 4: {
                    n3 ^= 35418 - 97 ^ 0xF8;
                    break;
                }
                case 5: {
                    n3 ^= 0x163 ^ 0x71D2;
                    break;
                }
                default: {
                    n3 ^= 0x192 ^ 0xD11E;
                    break;
                }
            }
            final int n4 = i;
            charArray[n4] ^= (char)n3;
        }
        int j = 250 - 250;
        int n5 = n2;
        // Entries are length-prefixed: a length char, then that many chars, each entry interned
        // into the next slot from n2.
        while (j < charArray.length) {
            final int n6 = charArray[j];
            ++j;
            array[n5] = new String(charArray, j, n6).intern();
            j += n6;
            ++n5;
        }
    }
    
    public static void initStrings() {
        // The size expression evaluates to one slot.
        RayEffect.strings0 = new String[(0x2B4 ^ 0x3A5) - (0x228 ^ 0x338)];
        // The start-slot argument evaluates to 0.
        decodeStrings("", 0x22A ^ 0x345 ^ (14352 - 249 ^ 0xC6), RayEffect.strings0, 720 - 153 ^ 0x1BB ^ (0x70 ^ 0x3FC));
        final char[] charArray = "".toCharArray();
        charArray[684 - 221 ^ 0x1CC] ^= (char)(32148 - 271);
        final int n = 4545 - 69 << (176 - 77 ^ 0x73) | 28952 - 51;
    }
    
    public static void clearState() {
    }
}
