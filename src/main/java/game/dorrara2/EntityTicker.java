/*
 * Drives a battle unit's attack animation from its tick counter, one step per call after the base
 * reset. Ticks 10-11 show frame 5 in stage 4, ticks 12-13 frame 6 and ticks 14-15 frame 7 in stage
 * 5. Any other tick below 16 shows frame 4 in stage 4 and adds a back effect on even ticks. Tick 9
 * launches a missile toward the unit's target, and tick 16 deactivates the unit.
 */
package game.dorrara2;

public final class EntityTicker extends AnimationBase {

    /**
     * Enemy sprites get no per-visit handling here.
     */
    public final void visitActor(EnemySprite actor) {
    }

    public final void resetState(BattleUnit unit) {
        super.resetState(unit);
        if (unit.active == 0) {
            return;
        }
        // Logic to handle sprite state based on animation tick
        if (unit.animTick == 16) {
            // At tick 16 the unit is switched off and its frame and tick are zeroed. The increment
            // at the end still runs, so animTick ends this call at 1, not 0.
            unit.active = (byte) 0;
            unit.animTick = (short) 0;
            unit.currentFrame = (short) 0;
        } else if (unit.animTick >= 14 && unit.animTick < 16) {
            unit.stage = (byte) 5;
            unit.currentFrame = (short) 7;
        } else if (unit.animTick == 13 || unit.animTick == 12) {
            unit.stage = (byte) 5;
            unit.currentFrame = (short) 6;
        } else if (unit.animTick == 11 || unit.animTick == 10) {
            unit.stage = (byte) 4;
            unit.currentFrame = (short) 5;
        } else {
            if (unit.animTick % 2 == 0) {
                // The effect is placed at the unit's position shifted by the per-direction hitbox
                // tables, the same point the missile starts from. This happens on ticks 0, 2, 4, 6
                // and 8.
                Effects.addBack(unit.idX + AnimationBase.hitboxWidths[unit.direction], unit.idY + AnimationBase.hitboxHeights[unit.direction], 3);
            }
            unit.stage = (byte) 4;
            unit.currentFrame = (short) 4;
        }

        // Check for specific animation tick
        if (unit.animTick == 9) {
            // Tick 9 also falls in the frame-4 branch above, so the launch happens on the last
            // frame-4 tick, from the offset origin to targetX/targetY.
            GameScreen2.addMissile(1, unit, unit.owner, unit.idX + AnimationBase.hitboxWidths[unit.direction], unit.idY + AnimationBase.hitboxHeights[unit.direction], unit.targetX, unit.targetY);
        }
        unit.animTick += 1;
    }

    private static int stepFor(int phase) {
        switch (phase) {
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
