/*
 * An effect animator that steps an active instance through a timed sequence driven by
 * elapsedTicks. Ticks 0-9 use phase 4 frame 4, 10-11 phase 4 frame 5, 12-13 phase 5 frame 6 and
 * 14-15 phase 5 frame 7. At tick 9 it adds a HomingMissile carrying exp to EffectList.background,
 * one at each actor in items or a single one at the owner if the list is empty. At tick 16 it
 * deactivates the instance.
 */
package game.dorrara4;

import java.util.Vector;

public final class SpawnItemEffect extends EffectAnimator {
    /**
     * Starts empty, so without setEffectList the missile spawns at the owner.
     */
    private Vector items = new Vector();

    /**
     * Keeps the given Vector itself, so later changes by the caller are seen at spawn time.
     */
    public final void setEffectList(Vector items2) {
        this.items = items2;
    }

    public final void attachEffect(Monster m) {
    }

    public final void resetEffect(EffectInstance sp) {
        super.resetEffect(sp);
        if (sp.active != 0) {
            // Checked first so tick 16 ends the effect instead of falling into the phase and frame
            // bands below.
            if (sp.elapsedTicks == 16) {
                sp.active = 0;
                sp.elapsedTicks = 0;
                sp.currentFrame = 0;
            } else if (sp.elapsedTicks >= 14 && sp.elapsedTicks < 16) {
                sp.phase = 5;
                sp.currentFrame = 7;
            } else if (sp.elapsedTicks == 13 || sp.elapsedTicks == 12) {
                sp.phase = 5;
                sp.currentFrame = 6;
            } else if (sp.elapsedTicks == 11 || sp.elapsedTicks == 10) {
                sp.phase = 4;
                sp.currentFrame = 5;
            } else {
                sp.phase = 4;
                sp.currentFrame = 4;
            }
            // Tick 9 lies in the phase 4 frame 4 band, so spawning happens once, just before the
            // frame changes.
            if (sp.elapsedTicks == 9) {
                if (this.items.size() > 0) {
                    for (int i = 0; i < this.items.size(); i++) {
                        // Every element of items must be an Actor2, or the cast fails.
                        Actor2 si = (Actor2) this.items.elementAt(i);
                        HomingMissile homingMissile = new HomingMissile(si.idX, si.idY, sp.exp);
                        EffectList.background.addElement(homingMissile);
                    }
                } else {
                    HomingMissile homingMissile2 = new HomingMissile(sp.owner.idX, sp.owner.idY, sp.exp);
                    EffectList.background.addElement(homingMissile2);
                }
            }
            sp.elapsedTicks = (short) (sp.elapsedTicks + 1);
        }
    }

    private static int indexFor(int i) {
        switch (i) {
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
