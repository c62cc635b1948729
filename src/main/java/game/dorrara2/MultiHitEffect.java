/*
 * Attack animation for an active BattleUnit. On tick 10 it fires a laser at every target from 15
 * above the actor. If showResult is set, on tick 14 it queues a TimedSpriteGroup, using the owner
 * alone when there are no targets. visitActor fans lasers out the same way for an Event, with zero
 * damage, and advances phaseTimer. The target Vector is replaced by reference through loadEntities
 * and saveEntities.
 */
package game.dorrara2;

import java.util.Vector;

/**
 * Efek yang menembakkan {@code GameScreen2.addLaser} ke setiap target, lalu (bila diaktifkan)
 * menambahkan {@link TimedSpriteGroup} ke {@link EffectList}.
 */
public final class MultiHitEffect extends AnimationBase
{
    private boolean showResult = false;
    /**
     * Passed as the last argument of every addLaser call this class makes.
     */
    private byte damageType;
    /**
     * Targets are cast to Sprite when fired at, so every element must be a Sprite.
     */
    private Vector targets = new Vector();

    /**
     * The variant argument is ignored.
     */
    public MultiHitEffect(byte variant, boolean show, byte type)
    {
        showResult = show;
        damageType = type;
    }

    public final void loadEntities(Vector list)
    {
        // Keeps the caller's Vector itself, so later changes the caller makes are seen here.
        targets = list;
    }

    public final void saveEntities(Vector list)
    {
        // Also replaces the targets rather than copying them out, so it behaves the same as
        // loadEntities.
        targets = list;
    }

    public final void resetState(BattleUnit actor)
    {
        super.resetState(actor);
        // Inactive actors are skipped, and animTick does not advance for them.
        if (actor.activeFlag == 0)
        {
            return;
        }
        updateAttack(actor);
        // With an empty list nothing is fired on this tick, unlike visitActor, which falls back to
        // the owner.
        if (actor.animTick == 10)
        {
            for (int i = 0; i < targets.size(); i++)
            {
                // Each laser carries the actor's damage and messageIndex.
                GameScreen2.addLaser(0,
                                     actor,
                                     (Sprite) targets.elementAt(i),
                                     actor.idX,
                                     actor.idY - 15, actor.damage, actor.messageIndex,
                                     damageType);
            }
        }
        // The result group appears four ticks after the lasers, and only when showResult is true.
        if (showResult && actor.animTick == 14)
        {
            if (targets.size() > 0)
            {
                TimedSpriteGroup list = new TimedSpriteGroup(targets, actor);
                EffectList.backList.addElement(list);

            }
            else
            {
                // Tanpa target: pakai owner sebagai satu-satunya target.
                Vector oneshot = new Vector();
                oneshot.addElement(actor.owner);
                TimedSpriteGroup list = new TimedSpriteGroup(oneshot, actor);
                EffectList.backList.addElement(list);

            }
        }
        // Advances on every call for an active actor.
        actor.animTick += 1;
    }

    /**
     * Tembakkan addLaser ke setiap target, atau ke owner kalau daftar target kosong.
     */
    public final void visitActor(Event actor)
    {
        // With a null or empty list, the single laser goes to the owner instead.
        if (targets != null && targets.size() > 0)
        {
            for (int i = 0; i < targets.size(); i++)
            {
                GameScreen2.addLaser(0,
                                     actor,
                                     (Sprite) targets.elementAt(i),
                                     actor.idX,
                                     actor.idY - 15, 0, (byte) 0, damageType);
            }
        }
        else
        {
            GameScreen2.addLaser(0,
                                 actor,
                                 actor.owner,
                                 actor.idX,
                                 actor.idY - 15, 0, (byte) 0, damageType);
        }
        // Advances once per call, whichever branch ran.
        actor.phaseTimer += 1;
    }

    /**
     * Returns the selector unchanged for 0 through 5 and 0 for any other value.
     */
    private static int selectHit(int selector)
    {
        switch (selector)
        {
        case 0:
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

        return 0;
    }
}
