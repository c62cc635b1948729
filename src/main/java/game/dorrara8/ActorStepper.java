/*
 * Advances a sprite actor's animation one tick per resetFrame call, replaying a span of frames a
 * set number of times and possibly adding a Burst. currentTiming stores the repeat limit that
 * resetFrame reads, so it should run first.
 */
package game.dorrara8;

public final class ActorStepper extends SpriteAnimations
{
    private byte lastValue;
    private int index;
    private int counter;
    private int stepCount;
    
    public ActorStepper(final int counter) {
        this.lastValue = 1;
        this.counter = 0;
    }
    
    public final void setFrame(final int n) {
        this.index = n;
    }
    
    public final int currentTiming() {
        // Caches the timing entry as a byte for resetFrame's repeat test; the index comes from
        // setFrame.
        this.lastValue = (byte)SpriteAnimations.frameTiming[this.index];
        return SpriteAnimations.frameTiming[this.index];
    }
    
    public final void resetFrame(final SpriteActor spriteActor) {
        super.resetFrame(spriteActor);
        if (spriteActor.stateCode == 0) {
            return;
        }
        // Tick 20 clears the repeat count so a new cycle starts fresh.
        if (spriteActor.elapsed == 20) {
            this.stepCount = 0;
        }
        this.drawFrame(spriteActor, true, this.lastValue, this.counter);
        // At tick 13 with counter 0, each pass raises stepCount and rewinds to 10 while it stays
        // below lastValue. With lastValue 3 this rewinds twice, and the increment below makes each
        // rewind resume at 11.
        if (spriteActor.elapsed == 13) {
            if (spriteActor.owner != null && this.counter == 0) {
                ++this.stepCount;
                if (this.stepCount < this.lastValue) {
                    spriteActor.elapsed = 10;
                }
            }
            if (this.counter == 1) {
                // Requires owner to be set; the Burst sits 200 above the owner's idY.
                final Burst burst = new Burst(spriteActor.owner.idX, spriteActor.owner.idY - 200, spriteActor.owner);
                EffectList.backEffects.addElement(burst);
            }
        }
        final SpriteActor spriteActor2 = spriteActor;
        spriteActor2.elapsed += 1;
    }
    
    /**
     * Maps 1 through 5 to themselves and any other input to 0.
     */
    private static int stepValueFor(final int n) {
        switch (n) {
            default: {
                return 0;
            }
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
    }
}
