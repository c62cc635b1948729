/*
 * Timed frame handler that steps an effect through four frame settings over 16 frames, fires
 * homing shots at frame 9, and then deactivates the effect. Targets come from a Vector given
 * through loadVector; if it is empty, a single shot goes to the effect's owner.
 */
package game.dorrara8;

import java.util.Vector;

public final class TargetEffect extends SpriteAnimations {
    private Vector targets = new Vector();

    public final void loadVector(Vector source) {
        // Stores the caller's Vector itself, so later changes the caller makes to it are seen
        // here.
        targets = source;
    }

    public final void resetFrame(SpriteActor effect) {
        super.resetFrame(effect);
        // An inactive effect returns without advancing, so the sequence runs only while active is
        // non-zero.
        if (effect.active == 0) {
            return;
        }
        // At 16 the effect turns off and elapsed is set to 0, but the increment below leaves it at
        // 1.
        if (effect.elapsed == 16) {
            effect.active = 0;
            effect.elapsed = 0;
            effect.defValue = 0;
        } else if (effect.elapsed >= 14 && effect.elapsed < 16) {
            effect.frameGroup = 5;
            effect.defValue = 7;
        } else if (effect.elapsed == 13 || effect.elapsed == 12) {
            effect.frameGroup = 5;
            effect.defValue = 6;
        } else if (effect.elapsed == 11 || effect.elapsed == 10) {
            effect.frameGroup = 4;
            effect.defValue = 5;
        } else {
            effect.frameGroup = 4;
            effect.defValue = 4;
        }
        // Each target gets a HomingShot at its idX and idY carrying the effect's goldAmount: three
        // targets give three shots.
        if (effect.elapsed == 9) {
            if (targets.size() > 0) {
                for (int t = 0; t < targets.size(); t++) {
                    Actor2 target = (Actor2) targets.elementAt(t);
                    HomingShot bullet = new HomingShot(target.idX, target.idY, effect.goldAmount);
                    EffectList.backEffects.addElement(bullet);
                }
            } else {
                HomingShot bullet = new HomingShot(effect.owner.idX, effect.owner.idY, effect.goldAmount);
                EffectList.backEffects.addElement(bullet);
            }
        }
        // Advancing after the branch means each count's frame settings apply for exactly one call.
        effect.elapsed++;
    }

    public final void attachAnimated(Enemy enemy) {
    }

    /**
     * Gives back 1 through 5 as is and 0 for anything else.
     */
    private static int option(int value) {
        switch (value) {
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
