/*
 * Animates a monster whose sprite-sheet row is picked each tick from per-facing frame tables,
 * driven by animState. State 0 walks, 2 loops a two-frame sequence and wanders while inactive, 3
 * plays a strike that sends one request per stored target partway through and then falls back to
 * 2, 4 idles, and 5 scatters effect sprites around the monster. setBehavior starts a strike and
 * onPositionChanged starts the scatter. update advances timer and direction, and paint reads
 * direction to choose the sheet row. Effect sprites sit in a list that update steps and prunes and
 * paint draws.
 */
package game.dorrara4;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite4 extends Monster
{
    /**
     * Effect sprites added in state 5; update removes each one once it reports finished.
     */
    private Vector effects = new Vector();
    /**
     * Targets of the current strike, replaced by setBehavior; each gets one display request per
     * strike.
     */
    private Vector targets = new Vector();
    /**
     * Indexed by facing; each of the two frames is held for four ticks.
     */
    private byte[][] sequenceFrames = { { 10, 10, 10, 10, 11, 11, 11, 11 }, { 19, 19, 19, 19, 20, 20, 20, 20 }, { 1, 1, 1, 1, 2, 2, 2, 2 }, { 1, 1, 1, 1, 2, 2, 2, 2 } };
    // Indexed by variant, then by facing; variant 2 shares the tables of variant 0.
    private byte[][][] bankFrames = { { { 12, 12, 12, 12, 12, 12, 12, 12, 15, 15, 16, 16, 16, 16, 16, 16 }, { 21, 21, 21, 21, 21, 21, 21, 21, 24, 24, 25, 25, 25, 25, 25, 25 }, { 3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 7, 7, 7, 7, 7, 7 }, { 3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 7, 7, 7, 7, 7, 7 } }, { { 12, 12, 12, 12, 12, 12, 12, 12, 13, 13, 14, 14, 14, 14, 14, 14 }, { 21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23 }, { 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5 }, { 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5 } } };
    private byte[][] idleFrames = { { 17, 17, 17 }, { 26, 26, 26 }, { 8, 8, 8 }, { 8, 8, 8 } };
    /**
     * Indexed by facing; each of the two frames is held for five ticks.
     */
    private byte[][] walkFrames = { { 9, 9, 9, 9, 9, 10, 10, 10, 10, 10 }, { 18, 18, 18, 18, 18, 19, 19, 19, 19, 19 }, { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 }, { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 } };
    /**
     * Nothing in this class resets it, so state 5 adds at most 15 effects in total.
     */
    private byte spawnCounter = 0;
    /**
     * Strike type set by setBehavior; 0 and 1 pick their own bankFrames tables, and 2 reuses table
     * 0.
     */
    private byte variant = 0;

    public AnimatedSprite4()
    {
        // Takes whatever position is set at construction as the home point.
        homeX = idX;
        homeY = idY;
    }

    public final void paint(Graphics g)
    {
        if (!active)
        {
            if (Resources.idleSprites[level] != null && Resources.idleSprites[level].label != null)
            {
                if (pickups != null)
                {
                    for (int i = 0; i < pickups.size(); i++)
                    {
                        ((SpriteAnimation)pickups.elementAt(i)).draw(g, idX, idY);
                    }
                }

                // Row direction * frameHeight selects the frame; transform 2 mirrors it for facing
                // 3, and anchor 32|1 (bottom, horizontal centre) stands it on idY + 10.
                g.drawRegion(Resources.idleSprites[level].label, 0, direction * Resources.idleSprites[level].frameHeight, Resources.idleSprites[level].frameWidth, Resources.idleSprites[level].frameHeight, facing == 3 ? 2 : 0, idX, idY + 10, 32 | 1);

                if (positiveEffects != null)
                {
                    for (int i = 0; i < positiveEffects.size(); i++)
                    {
                        ((SpriteAnimation)positiveEffects.elementAt(i)).draw(g, idX, idY);
                    }
                }
            }

            // Effect sprites are drawn only while the monster is inactive.
            int n = this.effects.size();

            for (int i = 0; i < n; i++)
            {
                AnimatedSprite j;

                if ((j = (AnimatedSprite)this.effects.elementAt(i)) != null)
                {
                    j.draw(g);
                }
            }
        }

        // Children are drawn whether or not the monster is active.
        super.drawChildren(g);
    }

    public final void paintSprite(Graphics g, int x, int y)
    {
        try
        {
            if (Resources.idleSprites[level] == null || Resources.idleSprites[level].label == null)
            {
                return;
            }

            // Draws the top row cut to 40 pixels high, shifted left by offsetX, at a fixed y of
            // -10.
            g.drawRegion(Resources.idleSprites[level].label, 0, 0 * Resources.idleSprites[level].frameHeight, Resources.idleSprites[level].frameWidth, 40, 0, x - Resources.idleSprites[level].offsetX, -10, 0);
            // The icon column is numAttags[type_monster] << 4, so a value of 3 reads from x 48;
            // the anchor 16|4 places its top-left corner at x - 15, y 23.
            g.drawRegion(Resources.legenture, numAttags[type_monster] << 4, 0, 16, 16, 0, x - 15, 23, 16 | 4);
        }
        catch (Exception e)
        {
        }
    }

    public final void resetMotion()
    {
    }

    public final void setVelocityFrom(Actor2 a2)
    {
        super.setVelocityFrom(a2);
    }

    public final void onPositionChanged(int startX, int startY)
    {
        // Any move switches to the scatter state, handled in case 5 of update.
        animState = 5;
    }

    public final void update()
    {
        for (int i = 0; i < this.effects.size(); ++i)
        {
            AnimatedSprite j;

            if ((j = (AnimatedSprite)this.effects.elementAt(i)) != null)
            {
                j.update();

                if (j.finished)
                {
                    this.effects.removeElement(j);

                    // effectsActive becomes true only when the last effect finishes.
                    if (this.effects.size() == 0)
                    {
                        this.effectsActive = true;
                    }
                }
            }
        }

        updateEffects();

        switch (animState)
        {
        case 0:
            this.timer += 1;

            // Wraps after the last entry, so with ten entries timer runs 0 to 9.
            if (this.timer > walkFrames[facing].length - 1)
            {
                this.timer = 0;
            }

            this.direction = walkFrames[facing][this.timer];
            break;
        default:
            break;
        case 2:
            this.timer += 1;

            if (this.timer > sequenceFrames[facing].length - 1)
            {
                this.timer = 0;
            }

            this.direction = sequenceFrames[facing][this.timer];

            if (!active)
            {
                wander();
            }

            break;
        case 3:
            this.timer += 1;

            // With 16 entries this fires once per strike, at timer 9.
            if (this.timer == bankFrames[this.variant == 2 ? 0 : this.variant][facing].length - 7)
            {
                for (int i = 0; i < this.targets.size(); ++i)
                {
                    Sprite k = (Sprite)this.targets.elementAt(i);
                    // Request type is variant + 3 with variant 2 counted as 0, so it is 3 or 4.
                    Game.display.addRequest(this, k, (this.variant == 2 ? 0 : this.variant) + 3);
                }
            }

            // Past timer 15 the strike ends: timer resets and state 2 resumes, and the tick that
            // ends it keeps the previous direction.
            if (this.timer > bankFrames[this.variant == 2 ? 0 : this.variant][facing].length - 1)
            {
                this.timer = 0;
                animState = 2;
            }
            else
            {
                this.direction = bankFrames[this.variant == 2 ? 0 : this.variant][facing][this.timer];
            }

            break;
        case 4:
            this.timer += 1;

            if (this.timer > idleFrames[facing].length - 1)
            {
                this.timer = 0;
            }

            this.direction = idleFrames[facing][this.timer];
            break;
        case 5:
            // Holds row 0 while the scatter runs.
            this.direction = 0;

            if (this.spawnCounter < 15)
            {
                this.spawnCounter += 1;
                Random r = new Random(System.currentTimeMillis());
                // nextInt() % 25 lies in -24..24 and % 35 in -34..34; passed through absValue,
                // they spread each effect around a point above the monster.
                this.effects.addElement(new AnimatedSprite(this.idX - 12 + GameWorld.absValue(r.nextInt() % 25), this.idY - 30 + GameWorld.absValue(r.nextInt() % 35), 0));
            }

            break;
        }

        updateChildren();
    }

    public final void setBehavior(Vector vectorTarget, byte type)
    {
        // Starts the strike from frame 0 with the monster stopped; type must be 0, 1 or 2, since
        // it indexes bankFrames with 2 read as 0.
        this.targets = vectorTarget;
        animState = 3;
        int start = 0;
        velY = (short)start;
        velX = (short)start;
        timer = (short)start;
        variant = type;
    }

    public final void spawnFrom(ItemStats item)
    {
        super.spawnFrom(item);
    }

    // Keeps values 1 to 5 as they are and maps everything else to 0.
    private static int normalizeType(int type)
    {
        switch (type)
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
