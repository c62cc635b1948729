/*
 * An enemy type that animates by picking one sprite-sheet row per tick from per-facing frame
 * tables, chosen by the current mode, and stores it in state. update() advances frames and, in
 * attack mode, queues a hit on each target given to setPath. A collision switches it to mode 5,
 * which spawns up to fifteen scattered effects. paint() draws debuffs, then the body row, then
 * buffs and effects. The effects list is shared by update(), which ticks and prunes it, and
 * paint(), which draws it.
 */
package game.dorrara5;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite4 extends Enemy
{

    public AnimatedSprite4()
    {
        // Each table has one row per facing, so width must be 0 to 3. Facings 2 and 3 share frames,
        // and facing 3 is drawn mirrored.
        walkFrames = new byte[][] {new byte[]{10, 10, 10, 10, 11, 11, 11, 11}, new byte[]{19, 19, 19, 19, 20, 20, 20, 20}, new byte[]{1, 1, 1, 1, 2, 2, 2, 2}, new byte[]{1, 1, 1, 1, 2, 2, 2, 2}};

        // Two attack sets, indexed by variant after variant 2 is folded onto set 0. Each set holds
        // sixteen-frame rows per facing and differs only in the later frames.
        attackFrames = new byte[2][][];
        attackFrames[0] = new byte[][] {new byte[]{12, 12, 12, 12, 12, 12, 12, 12, 15, 15, 16, 16, 16, 16, 16, 16}, new byte[]{21, 21, 21, 21, 21, 21, 21, 21, 24, 24, 25, 25, 25, 25, 25, 25}, new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 7, 7, 7, 7, 7, 7}, new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 7, 7, 7, 7, 7, 7}};
        attackFrames[1] = new byte[][] {new byte[]{12, 12, 12, 12, 12, 12, 12, 12, 13, 13, 14, 14, 14, 14, 14, 14}, new byte[]{21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23}, new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5}, new byte[]{3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5}};

        // The hurt rows have three frames and the idle rows have ten; both loop while their mode
        // lasts.
        hurtFrames = new byte[][] {new byte[]{17, 17, 17}, new byte[]{26, 26, 26}, new byte[]{8, 8, 8}, new byte[]{8, 8, 8}};
        idleFrames = new byte[][] {new byte[]{9, 9, 9, 9, 9, 10, 10, 10, 10, 10}, new byte[]{18, 18, 18, 18, 18, 19, 19, 19, 19, 19}, new byte[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1}, new byte[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 1}};
        spawnTimer = 0;
        homeX = idX;
        homeY = idY;
    }

    public final void paint(Graphics g)
    {
            if(!dead)
            {
                if(Resources.channels[typeId] != null && Resources.channels[typeId].image != null)
                {
                    if(debuffs != null)
                        for(int i = 0; i < debuffs.size(); i++)
                            ((SpriteAnimation)debuffs.elementAt(i)).drawFrame(g, idX, idY);

                    // The row offset is state times frameHeight, so state is a sprite-sheet row.
                    // Transform 2 is the MIDP mirror transform, used for facing 3. Anchor 33 is
                    // BOTTOM|HCENTER, so idY + 10 is where the feet sit.
                    g.drawRegion(Resources.channels[typeId].image, 0, state * Resources.channels[typeId].frameHeight, Resources.channels[typeId].frameWidth, Resources.channels[typeId].frameHeight, width == 3 ? 2 : 0, idX, idY + 10, 33);
                    if(buffs != null)
                    {
                        for(int i = 0; i < buffs.size(); i++)
                            ((SpriteAnimation)buffs.elementAt(i)).drawFrame(g, idX, idY);

                    }
                }
                // Effects are drawn only while alive, on top of the body and buffs.
                Graphics g1 = g;
                AnimatedSprite4 self = this;
                int size = self.effects.size();
                for(int i = 0; i < size; i++)
                {
                    FrameSprite effect;
                    if((effect = (FrameSprite)self.effects.elementAt(i)) != null)
                        effect.paint(g1);
                }

            }
            // Runs whether or not the enemy is dead.
            super.paintEffects(g);
    }

/**
 * Draws row 0 of the sheet at a fixed 40-pixel height, plus a 16-pixel highlight cell chosen by
 * palette[faction] times 16. Any exception while drawing is swallowed.
 */
public final void drawFrame(Graphics g, int x, int y)
{
    try
    {
        if(Resources.channels[typeId] == null || Resources.channels[typeId].image == null)
            return;
        g.drawRegion(Resources.channels[typeId].image, 0, 0 * Resources.channels[typeId].frameHeight, Resources.channels[typeId].frameWidth, 40, 0, x - Resources.channels[typeId].offsetX, -10, 0);
        g.drawRegion(Resources.highlightImage, palette[faction] << 4, 0, 16, 16, 0, x - 15, 23, 20);
    }
    catch(Exception e) { }
return;
}

private static int mapVariant(int type)
{
    switch(type)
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

public final void resetJump() { }

public final void setVelocityToward(Sprite3 target)
{
    super.setVelocityToward(target);
}

/**
 * Both arguments are ignored; any collision starts the mode 5 effect burst.
 */
public final void onCollide(int tile, int direction)
{
        mode = 5;
}
/**
 * Ticks and removes finished effects first, then buffs, then the mode-specific frame step. The
 * effectsDone flag is set once the list empties.
 */
public final void update() {
    for(int i = 0; i < effects.size(); i++) {
        FrameSprite fx;

        if ((fx = (FrameSprite) effects.elementAt(i)) != null) {
            fx.update();
            if (fx.done) {
                effects.removeElement(fx);
                if (effects.size() == 0) effectsDone = true;
            }
        }
    }

    updateBuffs();
    switch (mode) {
        case 0:
            timer3++;
            // Wraps to 0 after the last frame, so mode 0 loops forever; modes 2 and 4 wrap the
            // same way.
            if (timer3 > idleFrames[width].length - 1) timer3 = 0;
            state = idleFrames[width][timer3];
            break;
        case 2:
            timer3++;
            if (timer3 > walkFrames[width].length - 1) timer3 = 0;
            state = walkFrames[width][timer3];
            if (!dead) {
                wander();
            }
            break;
        case 3:
            timer3++;
            // variant 2 reuses the first attack set; targets are hit seven frames before the end
            if (timer3 == (attackFrames[variant == 2 ? 0 : variant][width].length - 7)) {
                // With sixteen frames, this fires when timer3 reaches 9, once per attack. The
                // value passed is 3 for attack set 0 and 4 for set 1.
                for (int i = 0; i < sprites.size(); i++) {
                    Actor target = (Actor) sprites.elementAt(i);
                    Game.display.addPendingTrade(this, target, (variant == 2 ? 0 : variant) + 3);
                }
            }
            // After the last frame, the attack ends and the enemy returns to walking. The break
            // skips the state update, so the final attack frame stays shown for one more tick.
            if (timer3 > (attackFrames[variant == 2 ? 0 : variant][width]).length - 1) {
                timer3 = 0;
                mode = 2;
                break;
            }
            state = (attackFrames[variant == 2 ? 0 : variant][width])[timer3];
            break;
        case 4:
            timer3++;
            if (timer3 > hurtFrames[width].length - 1) timer3 = 0;
            state = hurtFrames[width][timer3];
            break;
        case 5:
            state = 0;
            // One effect is added per tick until fifteen exist; spawnTimer is never reset here, so
            // later collisions add none.
            if (spawnTimer < 15) {
                spawnTimer++;
                Random r = new Random(System.currentTimeMillis());
                // The offsets come from nextInt() % 25 horizontally and % 35 vertically around idX
                // - 12 and idY - 30.
                effects.addElement(new FrameSprite(idX - 12 + GameWorld.absValue(r.nextInt() % 25), idY - 30 + GameWorld.absValue(r.nextInt() % 35), 0));
            }
            break;
        default:
            break;
    }
    updateEffects();
}

/**
 * Entering attack mode zeroes velocity and the frame counter, so the hit and the end of the attack
 * count from this call. Variant must be 0, 1 or 2, or the attack table lookup fails.
 */
public final void setPath(Vector list, byte var) { sprites = list; mode = 3; velY = velX = timer3 = 0; variant = var;}
public final void applySpawn(SpriteState spawn)
    {
        super.applySpawn(spawn);
    }

/**
 * Holds FrameSprite effects, and may also hold nulls, which both update() and paint() skip.
 */
private Vector effects = new Vector();
private Vector sprites = new Vector();
/**
 * spawnTimer counts the effects spawned in mode 5, and variant selects the attack set.
 */
private byte spawnTimer; private byte variant;
private byte idleFrames[][], walkFrames[][], hurtFrames[][], attackFrames[][][];
}
