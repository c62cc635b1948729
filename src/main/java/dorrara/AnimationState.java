/*
 * Advances an actor's animation one frame per resetActor call, spawning an effect or projectile
 * when the frame reaches 10. In phase 0 the spawn repeats by looping frames, up to speed times,
 * with elapsed counting the shots. The speed cached by getStepCount divides the shot's screenX.
 */
package dorrara;

public final class AnimationState extends EffectAnimator {
    private int frameIndex;
    private int phase;
    private byte speed = (byte) 1;
    private int elapsed = 0;

    public AnimationState(int type) {
        this.phase = 0;
    }

    public final void setFrame(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public final int getStepCount() {
        // The step size is cached as a byte so that resetActor can use it as a divisor and shot
        // limit; until this is called, speed stays 1.
        this.speed = (byte) stepSizes[this.frameIndex];
        return stepSizes[this.frameIndex];
    }

    public final void resetActor(AnimatedActor actor) {
        super.resetActor(actor);
        if (actor.status == 0) {
            return;
        }

        if (actor.frame == 15) {
            this.elapsed = 0;
        }

        stepBlast(actor);
        if (actor.frame == 10) {
            if (this.phase == 0) {
                GameScreen.spawnEffect(0, actor, actor.owner, actor.idX, actor.idY - 15,
                        actor.screenX != 2000000 ? actor.screenX / this.speed : actor.screenX, actor.byteB, 2);
                this.elapsed += 1;
                if (this.elapsed < this.speed) {
                    actor.frame = (short) 7;
                }
            } else {
                int origin = 0;
                int offsetX;
                if (actor.direction == 3) {
                    offsetX = 10;
                } else {
                    offsetX = -10;
                }

                Game.display.spawnProjectile(actor, actor.owner, offsetX, -22, actor.direction,
                        actor.screenX != 2000000 ? actor.screenX / this.speed : actor.screenX, 1);
                SpriteList.spawnBack(actor.owner.idX, actor.owner.idY - 15, 32);
                SpriteList.spawnBack(actor.owner.idX, actor.owner.idY - 10, 9);
            }
        }

        actor.frame += 1;
    }

    public final void onFrame(Monster monster) {
    }

    private static int lookupValue(int value) {
        switch (value) {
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
