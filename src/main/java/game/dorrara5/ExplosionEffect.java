/*
 * A short-lived effect whose mode is picked by the constructor. Mode 0 jitters its position up to
 * 10 pixels each way, shows a cell-image region using the given transform, and lasts 50 updates.
 * Mode 1 falls ever faster from its start until it passes an actor's Y, drawing two stacked frames
 * plus an offset copy. Each update removes the effect from the EffectList lists itself when it
 * finishes.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExplosionEffect extends AnimatedSprite5
{
    private int x;
    private int y;
    private int frame;
    private int age;
    private int targetY;
    private int speed;

    public ExplosionEffect(int x, int y, int frame)
    {
        this.x = Resources.randomRange(x - 10, x + 10);
        this.y = Resources.randomRange(y - 10, y + 10);
        // frame is used as the transform argument of drawRegion.
        this.frame = frame;
        spriteId = (short) 0;
    }

    public ExplosionEffect(int a1, int a2, Actor a3)
    {
        x = a1;
        y = a2;
        // The actor's Y is copied once, so the actor moving later does not change where the fall
        // ends.
        targetY = a3.idY;
        spriteId = (short) 1;
    }

    public final void update()
    {
        if(spriteId == 0)
        {
            age += 1;
            // Removal runs on both lists, so the effect leaves whichever list holds it.
            if(age > 50)
            {
                EffectList.backList.removeElement(this);
                EffectList.frontList.removeElement(this);
                age = 0;
                return;
            }
        } else
        {
            // Speed starts at 0 and rises by 2 per update, so Y moves by 0, 2, 4, 6 and so on.
            y += speed;
            speed += 2;
            if(y > targetY)
            {
                speed = 0;
                EffectList.backList.removeElement(this);
            }
        }
    }

    public final void draw(Graphics g)
    {
        if(spriteId == 0)
        {
            // Nothing is drawn before the first update, since age starts at 0.
            if(age <= 0)
                return;
            Image img = Resources.getCellImage(7);
            if(img != null)
                g.drawRegion(img, 0, 38, 20, 18, frame, x, y, 3);
        } else
        {
            Image img;
            if((img = Resources.getSpriteImage(5)) != null)
            {
                // Two 32x32 frames from the sheet are stacked at the point and drawn again 2
                // pixels right and down.
                g.drawRegion(img, 0, 0, 32, 32, 0, x, y, 3);
                g.drawRegion(img, 0, 32, 32, 32, 0, x, y, 3);
                g.drawRegion(img, 0, 0, 32, 32, 0, x + 2, y + 2, 3);
                g.drawRegion(img, 0, 32, 32, 32, 0, x + 2, y + 2, 3);
            }
        }
    }

    private static int selectValueI(int a)
    {
        switch(a)
        {
        default:
            return 0;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
    }
}
