/*
 * Drives a spawn animation for a busy battle unit, setting its kind and def from frameCounter on
 * each tick. On the tick with counter 9 it launches seeking shots, one at each sprite in the queue
 * set by setQueue, or a single one at the parent when the queue is empty. At counter 16 the unit
 * is marked not busy.
 */
package game.dorrara6;

import java.util.Vector;

public final class SpawnBehavior extends UnitAnimation {
    /**
     * Empty by default, so unless setQueue is called a single shot targets the parent.
     */
    private Vector targets = new Vector();

    public final void setQueue(Vector entries) {
        // Stores the caller's Vector itself, so later changes to it change which targets are hit.
        this.targets = entries;
    }

    @Override
    public final void resetState(BattleUnit unit) {
        super.resetState(unit);
        if (unit.busy == 0) {
            return;
        }
        // Counter values map to (kind, def) as follows: 10–11 give (4,5), 12–13 give (5,6) and
        // 14–15 give (5,7). At 16 busy, the counter and def are cleared. Every other value,
        // including any above 16, falls to (4,4).
        if (unit.frameCounter == 16) {
            unit.busy = 0;
            unit.frameCounter = 0;
            unit.def = 0;
        } else if (unit.frameCounter >= 14 && unit.frameCounter < 16) {
            unit.kind = 5;
            unit.def = 7;
        } else if (unit.frameCounter == 13 || unit.frameCounter == 12) {
            unit.kind = 5;
            unit.def = 6;
        } else if (unit.frameCounter == 11 || unit.frameCounter == 10) {
            unit.kind = 4;
            unit.def = 5;
        } else {
            unit.kind = 4;
            unit.def = 4;
        }
        // Each shot starts at its target's position and carries the unit's frameTime.
        if (unit.frameCounter == 9) {
            if (this.targets.size() > 0) {
                int i = 0;
                while (i < this.targets.size()) {
                    Sprite2 sprite = (Sprite2)this.targets.elementAt(i);
                    SeekingShot shot = new SeekingShot(sprite.idX, sprite.idY, unit.frameTime);
                    EffectList.backList.addElement(shot);
                    ++i;
                }
            } else {
                SeekingShot shot = new SeekingShot(unit.parent.idX, unit.parent.idY, unit.frameTime);
                EffectList.backList.addElement(shot);
            }
        }
        unit.frameCounter = (short)(unit.frameCounter + 1);
    }

    @Override
    public final void attachTo(Monster2 monster) {
    }

    // Returns the argument when it is 1 to 5, else 0.
    private static final int smallIndex(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
