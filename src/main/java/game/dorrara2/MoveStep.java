/*
 * Draws a repeating overlay step on a battle unit each tick. setLayer picks an index, and getLayer
 * reads that index in SpriteEffects.frameIndices and caches the result as the repeat count kind.
 * resetState then draws the overlay and loops the unit's animation window while counting repeats.
 */
package game.dorrara2;

public final class MoveStep extends SpriteEffects {

    private int frame;
    private byte kind = 1;
    private int tick;
    private int state = 0;

    public MoveStep(final int index) {
        this.state = 0;
    }

    @Override
    public final void setLayer(final int olayer) {
        this.frame = olayer;
    }

    /**
     * The table value is truncated to a byte for kind. Until getLayer is first called, kind stays
     * 1, which means no repeats.
     */
    @Override
    public final int getLayer() {
        this.kind = (byte) SpriteEffects.frameIndices[this.frame];
        return SpriteEffects.frameIndices[this.frame];
    }

    @Override
    public final void resetState(final BattleUnit t) {
        super.resetState(t);
        if (t.active == 0) {
            return;
        }
        // Reaching tick 20 clears the repeat counter, so the next pass through tick 13 starts
        // counting again.
        if (t.animTick == 20) {
            this.tick = 0;
        }
        this.drawOverlay(t, true, this.kind, this.state);
        // At tick 13 the animation jumps back to 10 and, after the increment below, resumes at 11.
        // With kind 3, ticks 11 to 13 replay until the counter reaches 3, and the animation then
        // carries on to 14.
        if (t.animTick == 13) {
            if (t.owner != null && this.state == 0) {
                ++this.tick;
                if (this.tick < this.kind) {
                    t.animTick = 10;
                }
            }
            if (this.state == 1) {
                final ExplosionEffect2 explosion = new ExplosionEffect2(t.owner.idX, t.owner.idY - 200, t.owner);
                EffectList.backList.addElement(explosion);
            }
        }
        final BattleUnit battleUnit = t;
        // The unit's tick advances once per call, and this includes the call that rewinds it to
        // 10.
        battleUnit.animTick += 1;
    }

    private static int mapStepValue(final int n) {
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
            default: {
                return 0;
            }
        }
    }
}
