/*
 * Lowers a group of actors, fires beams at them from the owner while they rest, then lifts them
 * back up and removes itself. The group is locked in a special mode from construction until the
 * lift ends. Movement goes through each actor's lives value, which BeamEffect uses as a vertical
 * offset.
 */
package game.dorrara5;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SpriteGroupAnimator extends AnimatedSprite5
{

    /**
     * Puts each Enemy in mode 3 and each Actor2 in moveState 2. update restores both to 0 when the
     * lift finishes.
     */
    public SpriteGroupAnimator(Vector actors, Actor2 actor)
    {
        speed = 12;
        direction = 1;
        phase = 0;
        sprites = actors;
        speed = 12;
        owner = actor;
        for(int i = 0; i < sprites.size(); i++)
        {
            Actor sprite = (Actor)sprites.elementAt(i);
            if(sprite instanceof Enemy)
            {
                ((Enemy)sprite).mode = 3;
                continue;
            }
            if(sprite instanceof Actor2)
                ((Actor2)sprite).moveState = 2;
        }

    }

    public final void update()
    {
        frame35++;
        // After seven resting volleys (phase reaches 7), the motion reverses.
        if(phase > 6 && speed == 0)
            direction = -1;
        if(direction == -1)
        {
            if(speed != 11)
                speed += 1;
        }
        // While direction is 1, speed falls from 12 to 0, so lives drops by 11+10+...+1 = 66 in
        // total.
        if(speed > 0 && direction == 1)
            speed -= 1;
        // While rising, speed climbs 1 to 11, so lives rises by 66 and ends where it started. This
        // is the frame where it reaches 11, so the modes are reset here.
        if(direction == -1 && speed == 11)
        {
            for(int i = 0; i < sprites.size(); i++)
            {
                Actor sprite = (Actor)sprites.elementAt(i);
                if(sprite instanceof Enemy)
                {
                    ((Enemy)sprite).mode = 0;
                    continue;
                }
                if(sprite instanceof Actor2)
                    ((Actor2)sprite).moveState = 0;
            }

            EffectList.backList.removeElement(this);
        }
        for(int i = 0; i < sprites.size(); i++)
        {
            Actor sprite = (Actor)sprites.elementAt(i);
            sprite.lives -= direction * speed;
        }

        // while resting at the bottom, fire a beam at every sprite each third frame
        if(speed == 0 && direction == 1 && frame35 % 3 == 0)
        {
            // Only phases 0 to 3 fire, which gives four volleys. Phases 4 to 6 only wait before
            // the rise.
            if(phase <= 3)
            {
                for(int j = 0; j < sprites.size(); j++)
                {
                    Actor target = (Actor)sprites.elementAt(j);
                    GameWorld.addBeam(0, owner, target, owner.idX, owner.idY - 15, owner.posX3, owner.cellType, 1);
                }
            }
            phase++;
        }

    }

    public final void draw(Graphics g)
    {
    }

    private Vector sprites;
    private int speed;
    private int direction;
    private Actor2 owner;
    private int frame35;
    private int phase;
}
