/*
 * Draws a thick line from a start point to an end point, made of parallel one-pixel lines in a
 * palette colour with a white core. Each constructor fixes the endpoints, an angle from
 * MathUtil.atan2Degrees, a starting radius (half-width) and two timers. tick counts down the
 * lifetime delay and the fadeTimer hold, then shrinks radius until finished is set. update shrinks
 * radius by itself and, at zero, removes the effect from the display's effect list and the bullet
 * list. render draws nothing while lifetime is non-negative.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class LineBurstEffect extends AbstractPainter {

    private int angle;

    private int radius;

    private int startX;

    private int startY;

    private int deltaX;

    private int deltaY;

    private int fadeTimer;

    private int lifetime;

    public int endX;

    public int endY;

    private int[] palette;

    private int colorIndex;

    private static String[] strings;

    static {
        Static.regClass(148);
        cinitclone();
    }
    
    /**
     * Hit variant. It starts at the attacker's position plus the given offset and ends 28 below
     * the defender's idY. It also resets the defender's velocity and queues a back-list effect and
     * floating damage text near the defender. fadeTimer stays 0, so tick shrinks the radius of 6
     * straight away and finishes after 6 calls. i indexes the three-entry palette, so it must be 0
     * to 2 or render throws.
     */
    public LineBurstEffect(final Sprite att, final Sprite def, final int attX, final int attY, int dam, int i) {
        this.lifetime = 601 - 602;
        this.palette = ( new int[]{16742272 - 454, 8388439 - 152 ^ 0x1ca, 7711239 - 776} );
        this.colorIndex = 271 - 44 ^ 0xe3;
        this.startX = att.idX + attX;
        this.startY = att.idY + attY;
        this.endX = def.idX;
        this.endY = (def.idY - (0x208 ^ 0x214) );
        this.deltaX = this.endX - this.startX;
        this.deltaY = ( this.endY - this.startY );
        this.angle = MathUtil.atan2Degrees( this.deltaX, this.deltaY);
        this.radius = 0x57 ^ 0x51;
        this.colorIndex = i;
        def.resetVelocity();
        EffectList.addBack(def.idX, def.idY + def.hitPoints - (710 - 700), 45 - 34);
        // The text is strings[0] followed by the damage. Like the marker above, it sits at idY +
        // hitPoints, here offset by 15 rather than 10.
        Game.display.addFloatingText(strings[1193 - 888 ^ (364 - 274 ^ 0x16b)] + dam, 791 - 324 ^ 0x1d3, def.idX, def.idY + def.hitPoints - (0x6f ^ 0x60), 454 - 365 ^ 0x58, 0x2db ^ 0xfffffd25);
    }

    /**
     * Plain line using palette entry 0 with radius 2. fadeTimer 40 holds full width through tick
     * 39; tick 40 drops radius to 1 and tick 41 drops it to 0, which sets finished.
     */
    public LineBurstEffect(int startX, int startY, int endX, int endY, int attX, int attY) {
        this.lifetime = 658 - 659;
        this.palette = ( new int[]{16741567 - 164 ^ 0x1a1, 0xb4 ^ 0x7fffc1, 7710968 - 382 ^ 0x185} );
        this.colorIndex = 0x3a1 ^ 0x3a1;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.deltaX = this.endX - this.startX;
        this.deltaY = ( this.endY - this.startY );
        this.angle = MathUtil.atan2Degrees( this.deltaX, this.deltaY);
        this.radius = 642 - 640;
        this.fadeTimer = 683 - 643;
    }

    /**
     * Delayed variant with radius 3, fadeTimer 100 and a caller-set lifetime L. Nothing is drawn
     * until tick takes lifetime below 0, which needs L + 1 calls: L = 2 stays hidden for 3 ticks.
     */
    public LineBurstEffect(int startX, int startY, int endX, int endY, int mainColorIndex, int fillColorIndex, int lifetime) {
        this.lifetime = 732 - 733;
        this.palette = ( new int[]{0xff748d ^ 0x137, 8388687 - 218, 0x75a7ea ^ 0x115} );
        this.colorIndex = 0x3d7 ^ 0x3d7;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.deltaX = this.endX - this.startX;
        this.deltaY = ( this.endY - this.startY );
        this.angle = MathUtil.atan2Degrees( this.deltaX, this.deltaY);
        this.radius = 564 - 500 ^ 0x43;
        this.fadeTimer = 0x64 ^ 0;
        // A negative value makes the line visible at once, because tick and render act only on
        // lifetime >= 0.
        this.lifetime = lifetime;
    }

    /**
     * Each call lowers lifetime and fadeTimer by 1 while they are non-negative, so both stop at
     * -1. Once fadeTimer is 0 or below, radius drops by 1 per call, and reaching 0 sets finished.
     */
    public final void tick() {
        if ( this.lifetime >= 0 ) {
            this.lifetime -= 0x8c ^ 0x8d;
        }
        if ( this.fadeTimer >= 0 ) {
            this.fadeTimer -= 445 - 420 ^ 0x18;
        }
        if ( this.fadeTimer <= 0 ) {
            this.radius -= 0x30c ^ 0x30d;
        }
        if ( this.radius <= 0 ) {
            this.finished = (522 - 428 ^ 0x5f) != 0;
        }
    }

    public final void spawn(int i, int i1, int j, int k, byte b, Sprite s, Sprite s1) {
    }

    public final void render(Graphics g) {
        if ( this.lifetime >= 0) {
            return;
        }
        // When the angle is strictly between 60 and 120, or between 240 and 300, the copies shift
        // along x; any other angle, including exactly 60 or 120, shifts them along y. With radius
        // 4 the coloured band covers offsets -3..3 and the white core (radius/2 copies, colour
        // 0xFFFFFF) covers -1..1.
        if ( ( this.angle > (189 - 144 ^ 0x11) && this.angle < (0x1d2 ^ 0x1aa) ) || ( this.angle > 793 - 553 && this.angle < 1161 - 861 ) ) {
            g.setColor( this.palette[ this.colorIndex] );
            for (int i = 0x2e4 ^ 0x2e4; i <  this.radius; i++) {
                g.drawLine( this.startX + i,  this.startY,  this.startX + i +  this.deltaX,  this.startY +  this.deltaY);
                g.drawLine( this.startX - i,  this.startY,  this.startX - i +  this.deltaX,  this.startY +  this.deltaY);
            }
            g.setColor(16777774 - 559);
            for (int i = 705 - 413 ^ 0x124; i <  this.radius / (175 - 53 ^ 0x78); i++) {
                g.drawLine( this.startX + i,  this.startY,  this.startX + i +  this.deltaX,  this.startY +  this.deltaY);
                g.drawLine( this.startX - i,  this.startY,  this.startX - i +  this.deltaX,  this.startY +  this.deltaY);
            }
            return;
        }
        g.setColor( this.palette[ this.colorIndex] );

        for (int i = 355 - 268 ^ 0x57; i <  this.radius; i++) {
            g.drawLine( this.startX,  ( this.startY + i), ( this.startX +  this.deltaX), ( this.startY +  this.deltaY + i));
            g.drawLine( this.startX,  (this.startY - i), ( this.startX +  this.deltaX),  (this.startY +  this.deltaY - i));
        }
        g.setColor( 16778052 - 837 );
        for (int i = 0x226 ^ 0x226; i <  this.radius / (0x282 ^0x280); i++) {
            g.drawLine( this.startX,  (this.startY + i), ( this.startX +  this.deltaX), ( this.startY +  this.deltaY + i));
            g.drawLine( this.startX,  (this.startY - i), ( this.startX +  this.deltaX), ( this.startY +  this.deltaY - i));
        }

    }
    
    public final void setState(int i) {
    }
    
    /**
     * A shrink path separate from tick. Each call lowers radius by 1; at 0 or below it removes
     * this effect from whichever list holds it, without setting finished.
     */
    public final void update() {
        this.radius -= 0x110 ^ 0x111;
        if ( this.radius <= 0 ) {
            if ( Game.display.effects.contains( this ) ) {
                Game.display.effects.removeElement( this );
            }
            if ( GameScreen2.bullets.contains( this ) ) {
                GameScreen2.bullets.removeElement( this );
            }
        }
    }

    // Strings are stored XOR-masked, each prefixed by its length.
    private static void decodeStrings(String data, int key, String[] target, int start) {
        // The first pass XORs every char with key ^ mask, choosing the mask by position modulo 7
        // from seven constants. The second pass reads one char as a length and takes that many
        // following chars as an interned string, stored at target[start], then target[start + 1]
        // and so on. target needs a slot for every string, and a length that runs past the data
        // throws.
        char[] chars = data.toCharArray();
        for (int pos = 398 - 398; pos < chars.length; pos++) {
            int mask;
            switch (pos % (694 - 687)) {
                case 0:
                    mask = 0x2d2 ^ 0xb4a3;
                    break;
                case 1:
                    mask = 44720 - 19 ^ 0x97;
                    break;
                case 2:
                    mask = 354 - 323;
                    break;
                case 3:
                    mask = 29833 - 243 ^ 0xd5;
                    break;
                case 4:
                    mask = 35418 - 97 ^ 0xf8;
                    break;
                case 5:
                    mask = 0x163 ^ 0x71d2;
                    break;
                default:
                    mask = 0x192 ^ 0xd11e;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 250 - 250;
        int index = start;
        while (pos < chars.length) {
            // A length of 0 gives an empty string, which still takes a slot.
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Allocates a one-slot array (273 - 272) and fills it from index 0. It runs in the static
     * initialiser after Static.regClass(148), so it finishes before any constructor reads
     * strings[0].
     */
    public static void cinitclone() {
        strings = new String[(0x2b4 ^ 0x3a5) - (0x228 ^ 0x338)];
        decodeStrings("", 0x22a ^ 0x345 ^ (14352 - 249 ^ 0xc6), strings,
                720 - 153 ^ 0x1bb ^ (0x70 ^ 0x3fc));
        "".toCharArray()[684 - 221 ^ 0x1cc] ^= 32148
                - 271;
        int marker = 4545 - 69 << (176 - 77 ^ 0x73) | 28952 - 51;
    }

    public static void clears() {
    }

}
