/*
 * Draws an animated 24-pixel marker at a world point, skipping the draw when the point lies
 * outside the visible window. Each animate call steps its frame.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class PendingEvent extends Sprite2 {
    private int phase;
    private int frame = 0;
    
    public PendingEvent(short x, short y)
    {
        this.anchor = (byte) 126;
        this.idX = x;
        this.idY = y;
        this.phase = 0;
    }
    
    public final void paint(Graphics g) {
    // Culling compares the point with the window anchored at GameWorld.anchorX2 and anchorY. The
    // bottom edge allows 2 extra pixels.
    if( this.idX < GameWorld.anchorX2 || this.idX > GameWorld.anchorX2 + Game.screenWidth || this.idY < GameWorld.anchorY || this.idY > GameWorld.anchorY + Game.screenHeight + 2 ) {
        return;
    }
    // frame picks a 24x24 cell down logoImage. The cell is centred on idX, with its bottom edge at
    // idY.
    g.drawRegion( Resources.logoImage , 0 , this.frame * 24 , 24 , 24 , 0 , this.idX - 12 , this.idY - 24 , 0 );
}
    
    public final void setPosition(short x, short y)
    {
        this.idX = x;
        this.idY = y;
    }
    
    public final void animate() {
        // phase runs 0 to 8, so frame = phase / 2 gives 0,0,1,1,2,2,3,3,4. On wrap, anchorBaseX is
        // set.
        this.phase += 1;
        if( this.phase > 8 )
        {
            this.phase = 0;
            this.anchorBaseX = true;
        }
        this.frame = this.phase >> 1;
    }
    
    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int item){switch(item){case 0:return 0;case 1:return 1;case 2:return 2;case 3:return 3;case 4:return 4;case 5:return 5;default:return 0;}}
}
