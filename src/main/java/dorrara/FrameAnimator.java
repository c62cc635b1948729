/*
 * Adds a repeat loop to an EffectAnimator. setFrame picks an index, and getStepCount reads the
 * step count from EffectAnimator.stepSizes at that index and caches it in cachedFrame. resetActor
 * uses the cached count to rewind an actor from frame 13 back to frame 11 until tickCounter
 * reaches it. When animState is 1, it spawns an explosion at frame 13 instead. tickCounter
 * restarts whenever the actor passes frame 20.
 */
package dorrara;

public final class FrameAnimator extends EffectAnimator {

    private int frameIndex;
    private int animState;
    private int tickCounter;
    /**
     * Stays 1 until getStepCount runs. With 1, the first pass at frame 13 already gives
     * tickCounter 1, which is not below 1, so there is no rewind.
     */
    private byte cachedFrame = 1;

    public FrameAnimator(int id) {
        this.animState = 0;
    }

    public final void setFrame(int f) {
        this.frameIndex = f;
    }

    public final int getStepCount() {
        this.cachedFrame = (byte) EffectAnimator.stepSizes[this.frameIndex];
        return EffectAnimator.stepSizes[this.frameIndex];
    }

    public final void resetActor(AnimatedActor e) {
        super.resetActor(e);
        // An actor with no animations gets only the base reset, with no drawing and no frame
        // advance.
        if (e.animCount == 0) {
            return;
        }
        if (e.frame == 20) {
            this.tickCounter = 0;
        }
        drawAttack(e, true, this.cachedFrame, this.animState);
        // Example with cachedFrame 3: passes 1 and 2 set the frame to 10, which becomes 11 after
        // the increment below, and pass 3 lets it continue to 14. Frames 11 to 13 therefore play
        // three times.
        if (e.frame == 13) {
            if (e.owner != null && this.animState == 0) {
                this.tickCounter++;
                if (this.tickCounter < this.cachedFrame) {
                    e.frame = (short) 10;
                }
            }
            if (this.animState == 1) {
                // The explosion is placed 200 pixels above the owner's idY and goes on the back
                // sprite list.
                ExplosionEffect2 ev = new ExplosionEffect2(e.owner.idX, e.owner.idY - 200, e.owner);
                SpriteList.back.addElement(ev);
            }
        }
        // Runs after any rewind, so a rewind to 10 resumes at 11.
        e.frame += 1;
    }

    private static int mapStep(int step) {
        switch (step) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
