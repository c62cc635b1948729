/*
 * Animation step for an actor that runs after the parent reset. While stage is nonzero, it walks a
 * sequence keyed on elapsedTicks and sets direction and frame for each range of ticks. It spawns a
 * background effect at tick 1 and a ray at tick 5. At tick 15 it returns the actor to stage 0 with
 * its counters cleared.
 */
package game.dorrara4;

public final class UnitStateUpdater extends EffectAnimator {
    
	private static int mapIndex(int index) { int[] idx = new int[] {1,2,3,4,5}; switch(index){ case 1: return idx[0]; case 2: return idx[1]; case 3: return idx[2]; case 4: return idx[3]; case 5: return idx[4]; default: return idx[0]-idx[0]; }}
    public final void resetEffect(final Actor boss) {
        super.resetEffect(boss);
        // Stage 0 means no sequence is running, so nothing advances.
        if (boss.stage == 0) {
            return;
        }
        // The reset also falls through to the increment below, so the actor leaves this call with
        // stage 0 and elapsedTicks at 1.
        if (boss.elapsedTicks == 15) {
            boss.stage = (byte)0;
            boss.elapsedTicks = (short)0;
            boss.currentFrame = (short)0;
        }
        else if (boss.elapsedTicks == 12 || boss.elapsedTicks == 11) {
            boss.direction = (byte)5;
            boss.currentFrame = (short)7;
        }
        else if (boss.elapsedTicks == 10 || boss.elapsedTicks == 9) {
            boss.direction = (byte)5;
            boss.currentFrame = (short)6;
        }
        else if (boss.elapsedTicks == 8 || boss.elapsedTicks == 7) {
            boss.direction = (byte)4;
            boss.currentFrame = (short)5;
        }
        else {
            if (boss.elapsedTicks == 1) {
                // The background effect is offset from the actor's position by per-facing values
                // from the two EffectAnimator tables.
                EffectList.addBackground(boss.idX + EffectAnimator.effectDurations[(int)boss.facing], boss.idY + EffectAnimator.effectSteps[(int)boss.facing], 16);
            }
            boss.direction = (byte)4;
            boss.currentFrame = (short)4;
        }
        if (boss.elapsedTicks == 5) {
            // Checked separately from the frame chain, so the ray fires at tick 5 alongside the
            // default pose. It starts 15 above the actor.
            GameWorld.addRay(0, boss, boss.owner, boss.idX, boss.idY - 15, boss.exp, boss.moveSpeed, 1);
        }
        // Runs on every call with a nonzero stage, so each call moves the sequence forward by one
        // tick.
        boss.elapsedTicks += (short)1;
    }
    
    public final void attachEffect(final Monster monster) {
    }
}
