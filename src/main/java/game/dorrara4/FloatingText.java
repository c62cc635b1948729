/*
 * Animates a shot that travels from an attacker's point toward a target creature that may be
 * moving, and triggers the hit effects when it arrives. update advances the travelled distance by
 * 6 per tick and re-aims at the target. Once that distance passes the gap, update adds a
 * background effect, removes this object from the background list, shows any queued messages and
 * spawns particles. paint places the shot along the aim angle and draws three jittering animation
 * frames around it, sized by the per-kind static tables filled in cinitclone.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class FloatingText extends AnimatedSprite5 
{
    private boolean hasCallback;
    private int elapsed;
    private int originX;
    private int originY;
    private int angle = 0;
    private int hitDistance;
    private boolean done = false;
    private Creature target12;
    private int age;
    private int[] frameOffsets;
    private int kind = 0;
    public String[] messages;
    
    private static byte[][] frameTable;
    /**
     * paint reads row kind << 1, so kinds 0, 1 and 2 use rows 0, 2 and 4. Element 1 also
     * multiplies the halved frame offset.
     */
    private static byte[][] scaleTable3;
    /**
     * Per-kind cycle length: a frame offset that reaches this value wraps to 0. For example, kind
     * 1 cycles through 0 to 4.
     */
    private static byte[] limitTable;
    public  boolean showTarget = false;
    static {
        Static.regClass(55); cinitclone(); }
    
    public static void clears(){
    }
    public static void cinitclone(){
 frameTable = new byte[3][];

    {
         byte[] t1 = new byte[2];
         t1[0] = 15;
         t1[1] = 28;

       frameTable[0] = t1;
    } 

     {
         byte[] t2 = new byte[2];
         t2[0] = 4;
         t2[1] = 4;
       frameTable[1] = t2;
    } 

     {
         byte[] t3 = new byte[2];
         t3[0] = 15;
         t3[1] = 28;
       frameTable[2] = t3;
    } 

 scaleTable3 = new byte[5][];

    {
         byte[] t4 = new byte[2];
         t4[0] = 17;
         t4[1] = 36;
       scaleTable3[0] = t4;
    } 

     {
         byte[] t5 = new byte[2];
         t5[0] = 32;
         t5[1] = 31;
       scaleTable3[1] = t5;
    } 

     {
         byte[] t6 = new byte[2];
         t6[0] = 14;
         t6[1] = 14;
       scaleTable3[2] = t6;
    } 

     {
         byte[] t7 = new byte[2];
         t7[0] = 17;
         t7[1] = 36;
       scaleTable3[3] = t7;
    } 

     {
         byte[] t8 = new byte[2];
         t8[0] = 17;
         t8[1] = 36;
       scaleTable3[4] = t8;
    } 

 limitTable = new byte[] {
3,5,3,};
    }
    /**
     * isCr becomes kind, which indexes frameTable and limitTable directly, so only 0, 1 or 2 stay
     * in range. The origin is raised 40 pixels, and the aim point sits 10 pixels left of the
     * target.
     */
    public FloatingText(int atkX, int atkY, Creature obj, int isCr,boolean hasEffect){
        this.hasCallback = true;
        kind = isCr;
        posX = obj.idX;
        posY = obj.idY - 10;
        originX = atkX;
        originY = atkY - 40;
        target12 = obj;
        // The y difference is negated so that upward counts as positive, which matches paint
        // negating its sine term.
        angle = TrigMath.angleOf( obj.idX - 10 - originX , -( obj.idY - originY ) );
        hitDistance = TrigMath.distance( originX , originY , obj.idX - 10 , obj.idY );
        frameOffsets = new int[3];

        for( int i = 0; i < 3; ++i )
        {
            frameOffsets[ i ] = Resources.nextRandom( 6 );
        }

        // Null slots are skipped on arrival. Slot i is shown with i + 1 as its fifth argument.
        messages = new String[2];
    }
    
    public final void update(){
    // Angle and distance are recomputed every tick, so the shot keeps following a target that
    // moves.
    angle = TrigMath.angleOf( posX - originX , -( posY - originY ) );
        hitDistance = TrigMath.distance( originX , originY , posX , posY );
        elapsed += 6;
        ++age;
        if( done == false ) {
     posX = target12.idX;
     posY = target12.idY - 10;
 }
	// With hitDistance 50, elapsed reaches 54 on the ninth tick and this block runs. After that,
	// done stops the position tracking and blocks any repeat.
	if( elapsed > hitDistance && done == false )
	{
            EffectList.addBackground( target12.idX , target12.idY - 10 , 12 );
            EffectList.background.removeElement( this );
            target12.resetMotion();
            done = true;
            for( int i = 0; i < 2; ++i )
            {
                if( messages[ i ] != null )
                {
                    Game.display.addFloatingText( messages[ i ] , 0 , posX , posY - 15 , i + 1 , -2 );
                }
            }
            
            if( hasCallback ) {
       
     // Kind 1 builds its particles with one parameter set and every other kind with another. Kind
     // 2 also launches a Projectile3 offset through the target's direction tables.
     ParticleSystem2 particle = null;
     if( kind == 1 ) {
     particle = new ParticleSystem2( posX , posY , 4 , 5 , 14 , 14 , false , false );
 } else {
     particle = new ParticleSystem2( posX , posY , 0x1c , 3 , 0x20 , 0x1f , true , false );
     if( kind == 2 ) {
     Projectile3 p = new Projectile3( target12.idX + EffectAnimator.effectDurations[ target12.direction ] , target12.idY + EffectAnimator.effectSteps[ target12.direction ] , target12 , target12 , (byte)5 );
       p.doubled = this.showTarget;
      EffectList.background.addElement( p );
      }
    }
     EffectList.foreground.addElement( particle );
}
	}
    }
    
    public final void paint(Graphics graphics){
        // The product is shifted right by 10, which divides it by 1024. For example, elapsed 54
        // with cosine 512 gives x 27.
        int x = ( elapsed * TrigMath.cosine( TrigMath.normalizeAngle( angle ) ) ) >> 10;
        int y = -( elapsed * TrigMath.sine( TrigMath.normalizeAngle( angle ) ) ) >> 10;
        graphics.drawImage( Resources.buttonImage , originX + x , originY + y , 3 );
	for( int i = 0; i < 3; ++i )
	{
            Resources.drawImagePart( graphics, frameTable[ kind ][ 0 ] , 0 , ( frameOffsets[ i ] / 2 ) * scaleTable3[ kind << 1 ][ 1 ] , scaleTable3[ kind << 1 ][ 0 ] , scaleTable3[ kind << 1 ][ 1 ] , originX + x + Resources.nextRandom( 10 ) - 5 , originY + y + Resources.nextRandom( 10 ) - 10 , 3 );
            // Offsets advance per paint call, not per update, and wrap at the kind's limit.
            frameOffsets[ i ] += 1;
            if( frameOffsets[ i ] >= limitTable[ kind ] )
            {
                frameOffsets[ i ] = 0;
            }
        }
    }
    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int item){switch(item){case 0:return 0;case 1:return 1;case 2:return 2;case 3:return 3;case 4:return 4;case 5:return 5;default:return 0;}}
}
