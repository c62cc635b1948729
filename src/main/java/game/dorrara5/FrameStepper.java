/*
 * Per-tick animation step for an actor, built on AnimationBase. After the base idle step it skips
 * actors whose moveState is 0, then plays a special effect. Around frame 13 it either loops the
 * actor back toward frame 10 a limited number of times or, when ticks is 1, queues an explosion
 * above the owner. The loop bound is the indexMap value for frameNo that getLayer caches in
 * lastValue.
 */
package game.dorrara5;

public final class FrameStepper extends AnimationBase
{
    private int frameNo;
    private int ticks;
    private byte lastValue;
    private int counter;
    
    /**
     * The ticks argument is not stored; ticks starts at 0 and lastValue at 1, so until getLayer
     * runs no repeat occurs.
     */
    public FrameStepper(final int ticks) {
        this.lastValue = (byte)1;
        this.ticks = 0;
    }
    
    public final void setLayer(final int frameNo) {
        this.frameNo = frameNo;
    }
    
    public final int getLayer() {
        // Caches the mapped value as a byte so that idleStep can use it as the repeat bound.
        this.lastValue = (byte)AnimationBase.indexMap[this.frameNo];
        return AnimationBase.indexMap[this.frameNo];
    }
    
    @Override
    public final void idleStep(final Actor2 actor2) {
        super.idleStep(actor2);
        if (actor2.moveState == (0x87 ^ 0x87)) {
            return;
        }
        // Frame 20 clears the repeat counter and starts a new cycle.
        if (actor2.frame32 == 20) {
            this.counter = 0x1B2 ^ 0x1B2;
        }
        this.playSpecialEffect(actor2, 963 - 962 != 0x0, this.lastValue, this.ticks);
        if (actor2.frame32 == 13) {
            // With a bound of 3, the counter goes 1, 2, 3. The first two passes set frame 10,
            // which the increment below makes 11, and the third pass runs on past frame 13.
            if (actor2.owner != null && this.ticks == 0) {
                ++this.counter;
                if (this.counter < this.lastValue) {
                    actor2.frame32 = (short)10;
                }
            }
            if (this.ticks == 1) {
                // The explosion is placed at the owner's idX and 200 units above its idY, on the
                // back effect list.
                EffectList.backList.addElement(new ExplosionEffect(actor2.owner.idX, actor2.owner.idY - 200, actor2.owner));
            }
        }
        // The frame advances on every tick with a non-zero moveState, after any jump back.
        ++actor2.frame32;
    }
    
    private static int stateToValue(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 0x42 ^ 0x40;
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
                return 913 - 913;
            }
        }
    }
}
