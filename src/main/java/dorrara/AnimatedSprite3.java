/*
 * Runs a multi-step effect on an AnimatedActor. In phase 0, each time the actor reaches frame 3 it
 * emits one trail through GameScreen and rewinds the actor to frame 0 until scale steps are done.
 * In phase 1 it spawns floating labels on every even timer tick. setFrame picks the level that
 * getStepCount reads from stepSizes.
 */
package dorrara;

public final class AnimatedSprite3 extends EffectAnimator {
    private int frame;
    private int phase = 0;
    private byte step = 0;
    private byte timer = 0;
    private byte scale = 0;

    public AnimatedSprite3(int i) {
        this.scale = (byte) 1;
        this.phase = 0;
    }
    
    public final void setFrame(int i) {
        this.frame = i;
    }

    /**
     * Caches the step count in scale, which resetActor uses both as the step limit and as the
     * divisor for screenX.
     */
    public final int getStepCount() {
        this.scale = (byte) EffectAnimator.stepSizes[this.frame];
        return EffectAnimator.stepSizes[this.frame];
    }

    public final void resetActor(AnimatedActor actor) {
        super.resetActor(actor);
        // Invisible actors only get the base reset; their frame does not advance.
        if (actor.visible == 0) {
            return;
        }
        // Reaching frame 8 restarts the step and timer counters for a new cycle.
        if (actor.frame == 8) {
            this.step = (byte) 0;
            this.timer = 0;
        }
        EffectAnimator.stepFade(actor);
        if (actor.frame == 3 && this.phase == 0) {
            short[][] frameAlphas = new short[][]{{90, 315, 225, 270, 315, 225, 90, 315, 225, 315, 225}, {270, 135, 45, 90, 135, 45, 270, 135, 45, 135, 45}, {180, 45, 315, 180, 45, 315, 180, 45, 315, 45, 315}, {0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225}};
            // The trail is skipped when effectIndex falls outside any of the three tables or step
            // passes the row's last index, but step still advances.
            if (actor.effectIndex <= EffectAnimator.tintAlphas.length - 1 && actor.effectIndex <= EffectAnimator.pulseAlphas.length - 1 && actor.effectIndex <= frameAlphas.length - 1 && this.step <= frameAlphas[actor.effectIndex].length - 1) {
                // A screenX of 2000000 is passed through unscaled; any other value is divided by
                // scale.
                GameScreen.addTrailWithLevel(
                    3, 
                    actor, 
                    actor.owner, 
                    actor.idX + EffectAnimator.tintAlphas[actor.effectIndex], 
                    actor.idY + EffectAnimator.pulseAlphas[actor.effectIndex], 
                    actor.screenX != 2000000 ? actor.screenX / this.scale : actor.screenX, 
                    actor.byteB, 
                    frameAlphas[actor.effectIndex][this.step]
                );
            }
            this.step = (byte) (this.step + 1); 
            // With scale 3, the first two emissions reset frame to 0, which the increment below
            // turns into 1. The third leaves frame at 3, so it moves on to 4.
            if (this.step < this.scale) {
                actor.frame = 0;
            }
        }
        byte b = this.timer;
        if (b % 2 == 0 && this.phase == 1) {
            int loop = 1;
            // Levels up to 3 spawn one label per tick, 4 to 6 spawn two, and 7 or more spawn four.
            if (this.frame < 7 && this.frame > 3) {
                loop = 2;
            } else if (this.frame >= 7) {
                loop = 4;
            }
            for (int n = 0; n < loop; n++) {
                FloatingLabel label = new FloatingLabel(this, actor.owner.idX, actor.owner.idY - 200, actor.owner);
                label.count = actor.screenX != 2000000 ? actor.screenX / this.scale : actor.screenX;
                SpriteList.back.addElement(label);
                SpriteList.spawnBack(actor.idX, actor.idY - 15, 23);
            }
        }
        actor.frame++;
        if (this.phase == 1) {
            this.timer++;
        }
    }

    public final void onFrame(Monster monster) {
    }
}
