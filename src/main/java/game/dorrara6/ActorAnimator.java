/*
 * Advances a BattleUnit's attack animation by one tick per update, after the base UnitAnimation
 * update runs. While attackState is nonzero, attackTick chooses the pose and frame, tick 3 spawns
 * the hit effect and tick 18 ends the attack.
 */
package game.dorrara6;

public final class ActorAnimator extends UnitAnimation {

    public final void bind(Monster2 m) {
    }

    public final void update(BattleUnit unit) {
        super.update(unit);
        if (unit.attackState == 0) {
            return;
        }
        // Ticks 0–1 give pose 4 frame 4, ticks 2–3 pose 4 frame 5, ticks 4–5 pose 5 frame 6, and
        // ticks 6–17 pose 5 frame 7. At tick 18 the attack is cleared, but the increment below
        // still runs and leaves attackTick at 1.
        if (unit.attackTick == 18) {
            unit.attackState = 0x0;
            unit.attackTick = 0x0;
            unit.frame = 0x0;
        } else if (unit.attackTick >= 6
                && unit.attackTick < 18) {
            unit.pose = 5;
            unit.frame = 0x7;
        } else if (unit.attackTick == 5
                || unit.attackTick == 4) {
            unit.pose = 5;
            unit.frame = 6;
        } else if (unit.attackTick == 3
                || unit.attackTick == 2) {
            unit.pose = 4;
            unit.frame = 5;
        } else {
            unit.pose = 4;
            unit.frame = 4;
        }
        if (unit.attackTick == 3) {
            GameScreen.spawnEffect(0,
                    unit, unit.attackId, unit.idX + UnitAnimation.hitboxX[unit.facing],
                    unit.idY + UnitAnimation.hitboxY[unit.facing], unit.attackPower, unit.attackLevel);
        }
        unit.attackTick += 1;
    }

    private static int pickConstant(int i) {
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
