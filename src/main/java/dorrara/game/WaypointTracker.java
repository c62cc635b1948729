/*
 * Animator that plays a timed effect on a character by advancing its effectTick once per idle
 * update while statusFlag is nonzero. Ticks up to 9 show effect frame 4, ticks 10 to 11 frame 5,
 * ticks 12 to 13 frame 6 and ticks 14 to 15 frame 7, facing 4 for the first two ranges and 5
 * after; at tick 16 the flag, tick and frame are cleared. On tick 9 a flame effect is queued at
 * each stored target, or at the character's owner when the target list is empty.
 */
package dorrara.game;

import java.util.Vector;

public final class WaypointTracker extends UnitAnimator
{
    /**
     * Replaced by setTargets with the caller's own vector, so later changes the caller makes to
     * that vector show up here.
     */
    private Vector entries = new Vector();

    @Override
    public final void setTargets(final Vector targets) {
        this.entries = targets;
    }

    @Override
    public final void updateIdle(final CharacterSprite characterSprite) {
        // The parent idle update always runs first, even when no effect is playing.
        super.updateIdle(characterSprite);
        if (characterSprite.statusFlag == 0) {
            return;
        }
        // Reaching 16 ends the effect; the increment at the end still runs, leaving effectTick at
        // 1 with statusFlag 0 until the effect is started again.
        if (characterSprite.effectTick == 16) {
            characterSprite.statusFlag = 0;
            characterSprite.effectTick = 0;
            characterSprite.effectFrame = 0;
        }
        else if (characterSprite.effectTick >= 14 && characterSprite.effectTick < 16) {
            characterSprite.facing = 5;
            characterSprite.effectFrame = 7;
        }
        else if (characterSprite.effectTick == 13 || characterSprite.effectTick == 12) {
            characterSprite.facing = 5;
            characterSprite.effectFrame = 6;
        }
        else if (characterSprite.effectTick == 11 || characterSprite.effectTick == 10) {
            characterSprite.facing = 4;
            characterSprite.effectFrame = 5;
        }
        else {
            characterSprite.facing = 4;
            characterSprite.effectFrame = 4;
        }
        // Tick 9 also takes the frame 4 branch above, so the flames spawn on the last frame-4
        // tick.
        if (characterSprite.effectTick == 9) {
            // One FlameEffect is queued per target, each at that target's idX and idY.
            if (this.entries.size() > 0) {
                for (int i = 0; i < this.entries.size(); ++i) {
                    final Sprite2 sprite2 = (Sprite2)this.entries.elementAt(i);
                    final FlameEffect flameEffect = new FlameEffect(sprite2.idX, sprite2.idY);
                    EffectList.backEffects.addElement(flameEffect);
                }
            }
            else {
                final FlameEffect flameEffect2 = new FlameEffect(characterSprite.owner.idX, characterSprite.owner.idY);
                EffectList.backEffects.addElement(flameEffect2);
            }
        }
        ++characterSprite.effectTick;
    }

    @Override
    public final void onAttach(final Monster monster) {
        return;
    }
}
