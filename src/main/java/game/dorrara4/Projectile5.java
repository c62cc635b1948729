/*
 * Effect that moves a projectile in a straight line toward a target and tracks two points. One is
 * the main x/y. The other is a draw point that starts with a y 30 greater and steers toward the
 * same target. setup must run before update, since it sets the speed, target and both headings. On
 * arrival, update snaps both points to the target and removes the effect from GameWorld.effects. A
 * non-exploding projectile then stays in the display's effects2 list for a countdown, while an
 * exploding one shows a damage label and a background effect.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Projectile5 extends Effect {
    
	private static int mapIndex(int index) { int[] idx = new int[] {1,2,3,4,5}; switch(index){ case 1: return idx[0]; case 2: return idx[1]; case 3: return idx[2]; case 4: return idx[3]; case 5: return idx[4]; default: return idx[0]-idx[0]; }}
    /**
     * Fixed at 6 by the constructor. It selects the item image and its column in
     * Angles.frameSizes.
     */
    private byte frame;
    private short x;
    private short y;
    private short drawX;
    private short drawY;
    private short angle;
    /**
     * Holds the heading from the draw point to the target, not a length.
     */
    private short distance;
    private short targetX;
    private short targetY;
    private boolean explodes;
    /**
     * Zero while in flight. Once set on a non-exploding arrival, it counts down, and the arrival
     * check stays off until it is back to 0.
     */
    private byte timer;
    private byte speed;
    private byte direction;
    private int damage;
    private static String[] strings;

    
    public final void paint(final Graphics graphics) {
        // If the item image is missing, nothing is drawn, not even the button image.
        if (Resources.getItemImage(this.frame) == null) {
            return;
        }
        // Anchor 17 is Graphics.TOP | Graphics.HCENTER.
        graphics.drawImage(Resources.buttonImage, this.drawX, this.drawY, 17);
        final Image itemImage;
        if ((itemImage = Resources.getItemImage(this.frame)) != null) {
            // The source row is the direction's frame column times the frame height. For example,
            // column 2 with height 16 gives source y 32. The transform comes from frameOffsets for
            // the same direction, and anchor 3 centres the region on x/y.
            graphics.drawRegion(itemImage, 0, Angles.frameColumns[(int)this.direction] * Angles.frameSizes[1][this.frame], Angles.frameSizes[0][this.frame], Angles.frameSizes[1][this.frame], Angles.frameOffsets[(int)this.direction], this.x, this.y, 3);
        }
    }
    
    public final void setState(final int n) {
    }
    
    public final void spawn(final int n, final int n2, final int n3, final int n4, final byte b, final Sprite sprite, final Sprite sprite2) {
    }
    
    public final void update() {
        // Scaling by speed and then shifting right by 10 divides by 1024, rounding toward negative
        // infinity. For example, speed 8 with a cosine result of 512 gives 4096 >> 10 = 4. Y is
        // negated because setup measured the angle with the y difference negated.
        final int stepX = this.speed * TrigMath.cosine((int)this.angle) >> 10;
        final int stepY = -(this.speed * TrigMath.sine((int)this.angle)) >> 10;
        this.x += stepX;
        this.y += stepY;
        // The draw point steps by the same speed along its own heading, so it converges on the
        // target along a different line from x/y.
        final int drawStepX = this.speed * TrigMath.cosine((int)this.distance) >> 10;
        final int drawStepY = -(this.speed * TrigMath.sine((int)this.distance)) >> 10;
        this.drawX += drawStepX;
        this.drawY += drawStepY;
        // Arrival means coming within two steps of the target, for example within 12 at speed 6.
        // Both points snap to the target and speed drops to 0, so later updates no longer move the
        // projectile.
        if (this.timer == 0 && TrigMath.distance((int)this.targetX, (int)this.targetY, (int)this.x, (int)this.y) <= this.speed << 1) {
            this.x = this.drawX = this.targetX;
            this.y = this.drawY = this.targetY;
            this.speed = (byte)0;
            if (!this.explodes) {
                // The countdown is 20 plus Resources.nextRandom(30) ticks.
                this.timer = (byte)(Resources.nextRandom(30) + 20);
                Game.display.effects2.addElement(this);
                Game.display.addPendingAction(this.x, (short)(this.y + 10));
            }
            else {
                if (this.damage != 0) {
                    // Shown 15 above the impact point, and only when damage is nonzero.
                    Game.display.addLabel(String.valueOf(strings[0]) + this.damage, 0, this.x, this.y - 15, 1, -2);
                }
                EffectList.addBackground(this.x, this.y - 20, 12);
            }
            GameWorld.effects.removeElement(this);
        }
        else if (TrigMath.distance((int)this.targetX, (int)this.targetY, (int)this.x, (int)this.y) > 1000) {
            GameWorld.effects.removeElement(this);
        }
        // This runs in the same call as arrival, so the first decrement happens right away.
        // Reaching 0 removes the projectile from effects2.
        if (this.timer > 0) {
            --this.timer;
            if (this.timer == 0) {
                Game.display.effects2.removeElement(this);
            }
        }
    }
    
    public final void setup(final int n, final int n2, final int n3, final int n4, final int n5, final byte b, final boolean explodes) {
        this.damage = n3;
        this.explodes = explodes;
        this.speed = b;
        final int n6 = n4 - n;
        final int n7 = n5 - n2;
        // The draw point shares the starting x, but its y is set 30 greater just below.
        this.x = this.drawX = (short)n;
        this.y = (short)n2;
        this.targetX = (short)n4;
        this.targetY = (short)n5;
        this.drawY = (short)(n2 + 30);
        // direction is the angle band of the same heading that is stored in angle, and paint uses
        // it to pick the sprite row and transform.
        this.direction = (byte)Angles.findAngleBand(TrigMath.angleOf(n6, -n7));
        this.angle = (short)TrigMath.angleOf(n6, -n7);
        this.distance = (short)TrigMath.angleOf(n4 - this.drawX, -(n5 - this.drawY));
    }

    
    static
    {
        // Registers the class and decodes the single label prefix used in update.
        Static.regClass(227);
        cinitclone();
    }
    

    private static int XORK( int charPos )
    {
        switch( charPos % 7 )
        {
            case 0:
                return 20715;
            case 1:
                return 13793;
            case 2:
                return 392;
            case 3:
                return 52225;
            case 4:
                return 41095;
            case 5:
                return 46950;
            default:
                return 11141;
        }
    }

    // Decodes length-prefixed strings into data, beginning at index start
    private static void decodeStrings( String szBinString, int key, String[] data, int start ) {
        
        int x = 0;
        char[] szString = szBinString.toCharArray();
        
        for( ; x < szString.length; x++ )
            szString[ x ] = (char) (( szString[ x ] )^key^XORK( x ));
        
        String[] darray = data;
        
        int cnt = start;
        for( x = 0; x < szString.length; ++cnt ){
            // Each record is a length char followed by that many chars. A length of 5 yields a
            // 5-char string, and x moves 6 past the record start.
            int l = szString[ x++ ];
            darray[ cnt ] = ( new String( szString, x, l ) ).intern();
            x += l;
            continue;
        }
    }

   
    public Projectile5(final byte b) {
        this.frame = (byte)6;
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings(
         "" +
        ""
        ,
    47671, strings, 0);
        char _strChars [] = "" .toCharArray();
        _strChars[0] ^= 8042;
        int _strSeed = (32733 << 16) | 19156;
    }
    

    public static void clears() {
    }
}
