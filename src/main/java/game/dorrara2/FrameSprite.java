/*
 * Draws one animated strip image, fetched from SpriteManager under slotIndex plus 4200, with an
 * icon from GameScreen2 drawn above it. update moves frame16 along only while state is 1 and
 * otherwise hands over to BaseSprite2.update. paint uses frame16 to pick the strip's row. paintAt
 * always draws the first row inside a fixed clip. setPosition ignores its arguments.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FrameSprite extends BaseSprite2
{
    public short slotIndex; 
    public byte frameCount;

    /**
     * Current row of the strip, kept between 0 and frameCount - 1 by update.
     */
    private byte frame16; 

    public FrameSprite()
    {
        rank = (byte) 1;
        frameIndex2 = (byte) (63 ^ 61);
    }


    public final int getRank()
    {
        return rank;
    }


    public final void paint(Graphics g)
    {
        SpriteEntry sp = SpriteManager.getOrLoadSprite((short) (slotIndex + 4200));

        // The strip is drawn only when the entry exists and its visible flag is false; the row
        // starts at frameHeight * frame16, and anchor 33 (BOTTOM|HCENTER) puts the row's bottom
        // centre at idX, idY.
        if (sp != null && !sp.visible)
            g.drawRegion(SpriteManager.getOrLoadSprite((short) (slotIndex + 4200))
                    .image, 0, frameHeight * frame16, frameWidth, frameHeight, 0, idX, idY,
                    33);
        
        Image icon = GameScreen2.getIcon(label);
        
        // The icon sits 5 pixels above the strip's top and is skipped when it is the shared panel
        // image.
        if (!icon.equals(Resources.panelImage))
        	g.drawImage(icon, idX, idY - frameHeight - (719 - 714), 33);
    }


    public final void paintAt(Graphics g, int x, int y)
    {
        // The clip is 20 by 22 pixels starting 10 left of x, and anchor 17 (TOP|HCENTER) puts the
        // first row's top centre at x, 32 - frameHeight.
        g.setClip(x - (26 - 16), 32 - frameHeight, 20, 22);
        SpriteEntry sp = SpriteManager.getOrLoadSprite((short) (slotIndex + 4200));

        if (sp != null && !sp.visible)
            g.drawRegion(SpriteManager.getOrLoadSprite((short) (slotIndex + 4200))
                    .image, 0, 0, frameWidth, frameHeight, 0, x, 32 - frameHeight,
                    17);
    }


    public final void update()
    {
        if (state != (37 ^ 36)) { 
            super.update();

            return;
        }

        // advance the animation every fourth tick
        if (Game.tick % (513 ^ 517) == 0) 
            frame16 += 1;

        // Wraps back to row 0 after the last row; with a frameCount of 0 or less the row stays 0.
        if (frame16 >= frameCount) 
            frame16 = (byte) 0;
    }


    public final boolean isSolid()
    {
        // Always true, since 37 ^ 60 is 25.
        return (37 ^ 60) != 0;
    }


    public final void setPosition(short tx, short ty)
    { 
    }
    
    private static int stepForIndex(int idx) {
        switch (idx)
        {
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
}
