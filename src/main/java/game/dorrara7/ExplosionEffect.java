/*
 * Short-lived visual effect with two behaviours chosen by frameSet. Variant 0 sits at a jittered
 * spot and stays in the effect lists for about 50 updates. Variant 1 falls with growing speed
 * until it passes a target's y. update moves the state forward and removes the effect from
 * EffectList when it is done. draw renders from a tile or effect image and draws nothing while
 * that image is missing.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExplosionEffect extends AnimatedSprite3
{
    private int x;
    private int y;
    private int frame;
    private int timer;
    private int targetY;
    private int velocity;

    public ExplosionEffect(int cx, int cy, int frame)
    {
        // Spreads the spot randomly up to 10 pixels either way on both axes (0x2a6 ^ 0x2ac is 10).
        // The frame argument is later used as the drawRegion transform.
        x = GameState.randomRange(cx - 10, cx + 10);
        y = GameState.randomRange(cy - (0x2a6 ^ 0x2ac), cy + 10);
        this.frame = frame;
        frameSet = (short)0;
    }

    /**
     * The falling variant starts with zero velocity and keeps the target's idY as taken now, as
     * the line it must pass.
     */
    public ExplosionEffect(int x, int y, Sprite target)
    {
        this.x = x;
        this.y = y;
        targetY = target.idY;
        frameSet = (short)1;
    }

    public void update()
    {
        if(frameSet == 0)
        {
            // Each update adds 1, and the 51st update removes the effect from both lists, since it
            // may sit in either.
            timer = timer + 1;
            if(timer > 50)
            {
                EffectList.backEffects.removeElement(this);
                EffectList.frontEffects.removeElement(this);
                timer = 0;
            }

        } else
        {
            y = y + velocity;
            // Velocity grows by 2 each update, so successive steps move y by 0, 2, 4, 6 and the
            // fall speeds up.
            velocity = velocity + 2;
            if(y > targetY)
            {
                velocity = 0;
                EffectList.backEffects.removeElement(this);
            }

        }
    }

    public void draw(Graphics g)
    {
        if(frameSet == 0)
        {
            // Nothing is drawn before the first update has raised timer above 0.
            if(timer <= 0)
                return;
            Image img = Resources.getTileImage(0x3e ^ 0x39);
            if(img == null)
            {
                return;
            } else
            {
                // Draws the 20x18 region at (0, 38) of the tile image, with frame as the transform
                // and anchor 3 centring it on (x, y).
                g.drawRegion(img, 0, 38, 20, 18, frame, x, y, 3);
                return;
            }
        }
        Image img = Resources.getEffectImage(5);
        if(img == null)
        {
            return;
        } else
        {
            // Two stacked 32x32 regions are drawn at (x, y) and again 2 pixels down and right.
            g.drawRegion(img, 0, 0, 32, 32, 0, x, y, 3);
            g.drawRegion(img, 0, 32, 32, 32, 0, x, y, 3);
            g.drawRegion(img, 0, 0, 32, 32, 0, x + 2, y + 2, 3);
            g.drawRegion(img, 0, 32, 32, 32, 0, x + 2, y + 2, 3);
            return;
        }
    }

    /**
     * Identity for keys 1 to 5; any other key gives 0.
     */
    private static int lookupValue(int _key)
    {
        switch(_key)
        {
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
        return 0;
    }
}
