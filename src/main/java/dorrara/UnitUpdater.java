package dorrara;

/**
 * Drives a timed effect on an AnimatedActor through a fixed frame sequence, while per-monster
 * frames do nothing. Each resetActor call runs the base reset, picks spriteMode and frameIndex
 * from the current frame, spawns one trail at frame 3 and advances the frame counter.
 */
public final class UnitUpdater extends EffectAnimator {
    @Override
    public final void onFrame(final Monster monster) {
    }

    @Override
    public final void resetActor(final AnimatedActor animatedActor) {
        super.resetActor(animatedActor);
        // Once disabled, the actor is left alone after the base reset, so the counter stops
        // moving.
        if (animatedActor.enabled == 0) {
            return;
        }
        // Frame 18 ends the effect. The frame is zeroed, and the increment below leaves it at 1.
        if (animatedActor.frame == 18) {
            animatedActor.enabled = 0;
            animatedActor.frame = 0;
            animatedActor.frameIndex = 0;
        } else if (animatedActor.frame >= 6 && animatedActor.frame < 18) {
            animatedActor.spriteMode = 5;
            animatedActor.frameIndex = 7;
        } else if (animatedActor.frame != 5 && animatedActor.frame != 4) {
            if (animatedActor.frame != 3 && animatedActor.frame != 2) {
                animatedActor.spriteMode = 4;
                animatedActor.frameIndex = 4;
            } else {
                animatedActor.spriteMode = 4;
                animatedActor.frameIndex = 5;
            }
        } else {
            animatedActor.spriteMode = 5;
            animatedActor.frameIndex = 6;
        }
        if (animatedActor.frame == 3) {
            // The trail starts from idX and idY, shifted by the tintAlphas and pulseAlphas entries
            // for the actor's facing.
            GameScreen.addTrail(0, animatedActor, animatedActor.owner, animatedActor.idX + EffectAnimator.tintAlphas[animatedActor.facing], animatedActor.idY + EffectAnimator.pulseAlphas[animatedActor.facing], animatedActor.screenX, animatedActor.byteB);
        }
        ++animatedActor.frame;
    }

    private static int indexOrZero(int i) {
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
