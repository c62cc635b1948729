/*
 * Sprite that starts 100 to the left of and 200 above a given point and moves back toward it
 * faster every update, dropping a back effect at each position. When it arrives, it shows the
 * damage as floating text and removes itself from EffectList.backEffects. It then adds a Snowfall
 * burst at the point to the front effects. draw cycles a two-image animation. The static block
 * registers the class under 229 and fills the one-slot string table that prefixes the damage text.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class HomingShot
extends AnimatedSprite7 {

    public static void clears()
    {
    }

    static {
        Static.regClass(229);
        cinitclone();
    }

    private int originY;
    /**
     * originX and originY form the point the shot homes back to, and they are also where the
     * Snowfall burst is placed.
     */
    private int originX;
    /**
     * Step length per update; it starts at 1 and grows by 1 before each move, so the steps run 2,
     * 3, 4 and so on.
     */
    private int speed;
    private int damage;
    /**
     * Animation counter kept in 0..5 by draw.
     */
    private byte frame;

    private static String[] strings;

    // Returns 1..5 unchanged and 0 for anything else.
    private static int orderIndex(int i) {
        switch (i) {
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

    // XORs the packed text with a 7-step key and splits it into length-prefixed strings.
    private static void decode(String s, int k, String[] strs, int off)
    {
        char[] ca = s.toCharArray();
        for(int i = 0; i < ca.length; i++) {
            int mask = 0;
            // Unlike GameOverAction, default sits between cases 1 and 2, but it still applies only
            // to remainder 6.
            switch(i % 7) {
            case 0: // '\0'
                mask = 0x8e17;
                break;

            case 1: // '\001'
                mask = 0xa005;
                break;

            default:
                mask = 0x1f03;
                break;

            case 2: // '\002'
                mask = 0x5f48;
                break;

            case 3: // '\003'
                mask = 28226;
                break;

            case 4: // '\004'
                mask = 32011;
                break;

            case 5: // '\005'
                mask = 9735;
                break;
            }
            ca[i] ^= k ^ mask;
        }

        int i = 0;
        for(int o = off; i < ca.length;) {
            int len = ca[i++];
            strs[o++] = (new String(ca, i, len)).intern();
            i += len;
        }

    }

    // Fills the string table used by this class.
    public static void cinitclone() {
        strings = new String[1];
        decode("", 27590, strings, 0);
        "".toCharArray()[12] ^= 10137;
        int i = 31608 << 16 | 27710;
    }

    public HomingShot(int startx, int starty, int damage) {
        this.originX = startx;
        this.originY = starty;
        this.x = startx - 100;
        this.y = starty - 200;
        this.speed = 1;
        this.damage = damage;
    }

    public final void update() {
        // Incremented before moving, so the first step already has length 2.
        this.speed += 1;
        EffectList.addBack(this.x, this.y, 32);
        // The y difference is negated so atan2 works with y pointing up, and vy below negates back
        // to screen coordinates.
        int angle = MathUtils.atan2(this.originX - this.x, -(this.originY - this.y));
        // Shifting the products right by 10 treats the trig results as fixed point over 1024. For
        // example, speed 4 with a cos of 1024 gives vx 4.
        int vx = this.speed * MathUtils.cos(angle) >> 10;
        int vy = -(this.speed * MathUtils.sin(angle)) >> 10;
        this.x += vx;
        this.y += vy;
        // Arrival is accepted once the approximate distance is within one step, since the next
        // step would reach or pass the origin.
        if (MathUtils.approxDistance(this.x, this.y, this.originX, this.originY) <= this.speed) {
            // A damage value of exactly 2000000 suppresses the floating text.
            if (this.damage != 2000000) {
                GameCanvas.display.showText(new StringBuffer(strings[0]).append(this.damage).toString(), 0, this.x, this.y - 15, 1, -2);
            }
            EffectList.backEffects.removeElement(this);
            Snowfall explosion = new Snowfall(this.originX, this.originY, 28, 3, 32, 31, false, false);
            EffectList.frontEffects.addElement(explosion);
        }
    }

    public final void draw(Graphics g) {
        // frame / 3 selects source offset 0 for frames 0 to 2 and 20 for frames 3 to 5. For
        // example, frame 4 gives 4/3 = 1, so the offset is 20.
        Resources.drawRegionSlot(g, 31, 0, this.frame / 3 * 20, 20, 20, this.x, this.y, 3);
        this.frame++;
        if (this.frame >= 6) {
            this.frame = 0x0;
        }
    }

}
