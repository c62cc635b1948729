/*
 * Advances an AnimatedActor through a fixed frame script, one frame per resetActor call, and
 * spawns SparkSprite effects onto SpriteList.back at one frame. points holds the entities used as
 * spark positions. attachItems makes points refer to the caller's vector itself.
 */
package dorrara;

import java.util.Vector;

public final class WaypointRecorder extends EffectAnimator
{

    public WaypointRecorder()
    {
        points = new Vector();
    }

    public final void attachItems(Vector vector)
    {
        points = vector;
    }

    /**
     * A non-alive actor returns without any change. Otherwise frames 0-9 set mode 4 with index 4,
     * frames 10-11 mode 4 with index 5, frames 12-13 mode 5 with index 6, and frames 14-15 mode 5
     * with index 7. Frame 16 marks the actor not alive and zeroes frame, which the final increment
     * then makes 1.
     */
    public final void resetActor(AnimatedActor animatedactor)
    {
        super.resetActor(animatedactor);
        if(animatedactor.alive == 0)
            return;
        if(animatedactor.frame == 16)
        {
            animatedactor.alive = 0;
            animatedactor.frame = 0;
            animatedactor.frameIndex = 0;
        } else
        if(animatedactor.frame >= 14 && animatedactor.frame < 16)
        {
            animatedactor.animMode = 5;
            animatedactor.frameIndex = 7;
        } else
        if(animatedactor.frame == 13 || animatedactor.frame == 12)
        {
            animatedactor.animMode = 5;
            animatedactor.frameIndex = 6;
        } else
        if(animatedactor.frame == 11 || animatedactor.frame == 10)
        {
            animatedactor.animMode = 4;
            animatedactor.frameIndex = 5;
        } else
        {
            animatedactor.animMode = 4;
            animatedactor.frameIndex = 4;
        }
        // On frame 9, spawns one spark at each entity in points, or a single spark at the actor's
        // owner when points is empty.
        if(animatedactor.frame == 9)
            if(points.size() > 0)
            {
                for(int i = 0; i < points.size(); i++)
                {
                    Entity entity = (Entity)points.elementAt(i);
                    SparkSprite sparksprite = new SparkSprite(entity.idX, entity.idY);
                    SpriteList.back.addElement(sparksprite);
                }

            } else
            {
                SparkSprite sparksprite1 = new SparkSprite(animatedactor.owner.idX, animatedactor.owner.idY);
                SpriteList.back.addElement(sparksprite1);
            }
        animatedactor.frame++;
    }

    public final void onFrame(Monster monster)
    {
    }

    /**
     * Returns 1..5 unchanged and 0 for any other value.
     */
    private static int mapValue(int i)
    {
        switch(i)
        {
        default:
            return 0;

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
        }
    }

    private Vector points;
}
