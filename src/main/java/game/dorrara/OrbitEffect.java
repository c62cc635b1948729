/*
 * Visual effect that moves along a widening spiral around a fixed centre, taken from an actor's
 * position less an offset or from absolute coordinates. The constructor can also mark a second
 * actor with a flying effect and a floating label showing its value. Each update recomputes the
 * draw point from angle and radius, advances angle, speed or frame depending on mode, and grows
 * the radius by the speed. Once the point leaves a margin around the view, the effect is removed
 * from the display buffers and the scene effect list. render draws a two-frame icon only when mode
 * is non-zero.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class OrbitEffect extends Entity
{
    /**
     * In mode 0, the angle turns and flying effects trail behind without an icon; in any other
     * mode, the angle stays fixed and the animated icon is drawn.
     */
    private int        mode;
    private int        drawX;
    private int        drawY;
    /**
     * Angle in degrees; update subtracts 360 once it passes 360.
     */
    private int        angle;
    private int        radius;
    /**
     * Added to radius on each update; it starts at 0 and ramps up at a rate set by the mode.
     */
    private int        speed;
    private int        centerX;
    private int        centerY;
    /**
     * Read only in mode 0; it starts equal to angle and runs ahead of it by 30 per update.
     */
    private int        targetAngle;
    /**
     * Icon frame, 0 or 1, which picks a 15-pixel-tall row of the icon strip.
     */
    private int        frame;
    
    static {
        Static.regClass(235);
        cinitclone();
    }
    
    public OrbitEffect( final int angle, final int radius, final Actor actor, final Actor actor2, final int mode, final int n, final int n2, final int n3, final int n4, final boolean b )
    {
        this.angle = angle;
        this.radius = radius;
        // With an actor, the centre is the actor's idX/idY minus (n, n2), taken once here; without
        // one, (n3, n4) are used as they are.
        if( actor != null )
        {
            this.centerX = actor.idX - n;
            this.centerY = actor.idY - n2;
        }
        else
        {
            this.centerX = n3;
            this.centerY = n4;
        }
        this.mode = mode;
        // b asks for a marker on actor2. Its offsets are set up before idX, idY and height are
        // read, a type-11 flying effect goes 10 pixels above its bottom edge, and a label of
        // stringTable entry 22 - 13 ^ 167 - 158 = 9 ^ 9 = 0 plus actor2.value appears 15 pixels
        // above it.
        if( b && actor2 != null )
        {
            actor2.initOffsets();
            EffectList.addFlying( actor2.idX , actor2.idY + actor2.height - 10 , 11 );
            Game.display.addLabel( new StringBuffer( stringTable[ 22 - 13 ^ 167 - 158 ] ).append( actor2.value ).toString(), 0, actor2.idX, actor2.idY + actor2.height - 15, 1, -2 );
        }
        this.targetAngle = angle;
    }
    

    
    public final void render( final Graphics graphics )
    {
        try
        {
            if( this.mode == 0 )
            {
                return;
            }
            // Icon 34 (22082 - 22048); if the image is missing, nothing is drawn this time.
            final Image iconImage = Resources.getIconImage( 22082 - 22048 );
            if( iconImage == null )
            {
                return;
            }
            // Cuts a 24x15 region at y = frame * 15 with no transform and centres it on (drawX,
            // drawY), since anchor 3 is HCENTER | VCENTER.
            graphics.drawRegion( iconImage, 180 - 180, this.frame * 15, 24, 15, 0, this.drawX, this.drawY, 3 );
        }
        catch( Exception ex )
        {}
    }
    
    public final void configure( final int n, final int n2, final int n3, final int n4, final byte b, final Actor actor, final Actor actor2 )
    {
    }
    
    public final void setStage( final int n )
    {
    }
    
    public final void update()
    {
        // The point uses the angle and radius from before this update changes them. The trig value
        // times the radius is divided by 1024, so a trig value of 1024 with radius 100 lands 100
        // pixels from the centre.
        this.drawX = this.centerX + GeometryUtils.cos( this.angle ) * this.radius / 1024;
        this.drawY = this.centerY + GeometryUtils.sin( this.angle ) * this.radius / 1024;
        if( this.mode == 0 )
        {
            // The target advances 30 per update while the angle steps only 10 whenever the two
            // differ; from angle 0, angle and target go 10/30, 20/60, 30/90.
            this.targetAngle += 30;
            if( this.targetAngle > 360 )
            {
                this.targetAngle -= 360;
            }
            if( this.angle != this.targetAngle )
            {
                this.angle += 10;
                if( this.angle > 360 )
                {
                    this.angle -= 360;
                }
            }
            // Speed climbs 0, 2, ..., 14, 16 and then holds, because 14 < 15 lets one more step
            // through.
            if( this.speed < 15 )
            {
                this.speed += 2;
            }
            EffectList.addFlying( this.drawX, this.drawY, 33 );
        }
        else
        {
            // Speed goes 0, 8, 16, 24 and holds, while the frame flips between 0 and 1 on each
            // tick divisible by 4.
            if( this.speed < 24 )
            {
                this.speed += 8;
            }
            if( Game.tick % 4 == 0 )
            {
                if( this.frame < 1 )
                {
                    ++this.frame;
                }
                else
                {
                    this.frame = 0;
                }
            }
        }
        // Growing the radius by the speed turns the circular path into an outward spiral.
        this.radius += this.speed;
        // The kept area is the view widened by half its width on each side and half its height
        // above and below. With cameraX4 at 0 and viewWidth 240, x from -120 to 360 stays. Outside
        // it, the effect is taken out of whichever of the two lists holds it.
        if( this.drawX < GameScene.cameraX4 - Game.viewWidth / 2 || this.drawX > GameScene.cameraX4 + Game.viewWidth + Game.viewWidth / 2 || this.drawY < GameScene.cameraY4 - Game.viewHeight / 2 || this.drawY > GameScene.cameraY4 + Game.viewHeight + Game.viewHeight / 2 )
        {
            if( Game.display.buffers.contains( this ) )
            {
                Game.display.buffers.removeElement( this );
            }
            if( GameScene.effectList.contains( this ) )
            {
                GameScene.effectList.removeElement( this );
            }
        }
    }
    
    

    private static String[] stringTable;
    
    /**
     * Returns n for 1 to 5 and 0 for any other input.
     */
    private static int getValue( final int n )
    {
        switch( n )
        {
            default:
            {
                return 0;
            }
            case 1:
            {
                return 1;
            }
            case 2:
            {
                return 518 - 516;
            }
            case 3:
            {
                return 3;
            }
            case 4:
            {
                return 970 - 966;
            }
            case 5:
            {
                return 694 - 689;
            }
        }
    }
    
    // Decodes the packed pool: each entry is a length char followed by that many chars.
    private static void fillStringTable( final String s, final int n, final String[] array, int i )
    {
        final char[] charArray = s.toCharArray();
        for( int j = 0; j < charArray.length; ++j )
        {
            int n2;
            // The per-position key repeats every 7 chars and is XORed with n before it is applied
            // to the char.
            switch( j % 7 )
            {
                case 0:
                {
                    n2 = 0xA7FF;
                    break;
                }
                case 1:
                {
                    n2 = 0x142F;
                    break;
                }
                case 2:
                {
                    n2 = 0x6E70;
                    break;
                }
                case 3:
                {
                    n2 = 0x8214;
                    break;
                }
                case 4:
                {
                    n2 = 0xF589;
                    break;
                }
                case 5:
                {
                    n2 = 0xB184;
                    break;
                }
                default:
                {
                    n2 = 0x9C1;
                    break;
                }
            }
            charArray[ j ] ^= n ^ n2;
        }
        // Splits the decoded chars into length-prefixed entries stored from slot i upward; the
        // target array needs a slot for each entry.
        for( int k = 0; k < charArray.length; )
        {
            final int n4 = charArray[ k++ ];
            array[ i++ ] = new String( charArray, k, n4 ).intern( );
            k += n4;
        }
    }
    
    public static void cinitclone()
    {
        // One slot, which is index 0, the only one the constructor's label reads.
        OrbitEffect.stringTable = new String[ 1 ];
        fillStringTable( "", 21624, OrbitEffect.stringTable, 0 );
        "".toCharArray()[ 6 ] ^= 0xB4F;
    }

    public static void clears()
    {
    }
}
