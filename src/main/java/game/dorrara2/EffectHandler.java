/*
 * Drives a unit's timed animation within the SpriteEffects hierarchy. resetState advances animTick
 * once per call and maps it to an animPhase and currentFrame. It also launches HomingShot effects
 * at tick 9 and deactivates the unit at tick 16. The shots aim at the sprites handed in through
 * loadEntities.
 */
package game.dorrara2;

import java.util.Vector;

public final class EffectHandler extends SpriteEffects {

    /**
     * Target sprites; empty until loadEntities replaces it with the caller's vector.
     */
    private Vector frames = new Vector();

    public EffectHandler() {
    }

    public final void loadEntities(Vector frameList) {
        this.frames = frameList;
    }

    public final void visitActor(EnemySprite enemy) {
    }

    public final void resetState(BattleUnit unit) {
        super.resetState(unit);
        if (unit.activeFlag == 0) {
            return;
        }
        // Ticks 0 to 9 fall to the final branch with phase 4 and frame 4. Ticks 10–11 show frame
        // 5, 12–13 frame 6 and 14–15 frame 7, and tick 16 clears the flag and the counters.
        if (unit.animTick == 16) {
            unit.activeFlag = (byte) 0;
            unit.animTick = (short) 0;
            unit.currentFrame = (short) 0;
        } else if (unit.animTick >= 14 && unit.animTick < 16) {
            unit.animPhase = (byte) 5;
            unit.currentFrame = (short) 7;
        } else if (unit.animTick == 13 || unit.animTick == 12) {
            unit.animPhase = (byte) 5;
            unit.currentFrame = (short) 6;
        } else if (unit.animTick == 11 || unit.animTick == 10) {
            unit.animPhase = (byte) 4;
            unit.currentFrame = (short) 5;
        } else {
            unit.animPhase = (byte) 4;
            unit.currentFrame = (short) 4;
        }
        // Each shot starts from its target's idX and idY and carries the unit's offsetX7.
        if (unit.animTick == 9) {
            // Spawn a shot at every listed sprite, or at the owner when none are listed
            if (frames.size() > 0) {
                for (int i = 0; i < frames.size(); i++) {
                    Sprite2 sprite = (Sprite2) frames.elementAt(i);
                    HomingShot shot = new HomingShot(sprite.idX, sprite.idY, unit.offsetX7);
                    EffectList.backList.addElement(shot);
                }
            } else {
                HomingShot shot = new HomingShot(unit.owner.idX, unit.owner.idY, unit.offsetX7);
                EffectList.backList.addElement(shot);
            }
        }
        unit.animTick += 1;
    }

    private static int pickOffset(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
