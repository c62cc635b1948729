/*
 * Drives a timed character animation keyed on frameIndex2, with one step per call. It picks the
 * animation mode and frame for each step, adds effects on even early steps and launches a bolt
 * once, at step 9. At step 16 it marks the character dead and rewinds the counter.
 */
package dorrara.game;

public final class EntityUpdater extends UnitAnimator {
    /**
     * The AnimatedUnit overload does nothing. Only the CharacterSprite overload animates.
     */
    public final void animate(AnimatedUnit unit) {
    }

    @Override
    public final void animate(CharacterSprite entity) {
        super.animate(entity);
        // The base class runs first. A character that is already dead gets no further steps.
        if (entity.alive == 0) {
            return;
        }
        // After this reset, the increment at the end still runs, so frameIndex2 leaves this call
        // as 1 and not 0.
        if (entity.frameIndex2 == 16) {
            entity.alive = 0;
            entity.frameIndex2 = 0;
            entity.currentFrame = 0;
        } else if (entity.frameIndex2 >= 14 && entity.frameIndex2 < 16) {
            entity.animMode = 5;
            entity.currentFrame = 7;
        } else if (entity.frameIndex2 == 13 || entity.frameIndex2 == 12) {
            entity.animMode = 5;
            entity.currentFrame = 6;
        } else if (entity.frameIndex2 == 11 || entity.frameIndex2 == 10) {
            entity.animMode = 4;
            entity.currentFrame = 5;
        } else {
            // Even steps (0, 2, 4, 6, 8) add an effect at the character's position, shifted by the
            // per-direction offsets. Step 9 is odd, so it adds none.
            if (entity.frameIndex2 % 2 == 0) {
                EffectList.addFront(entity.idX + hitSoundIds[entity.dir],
                        entity.idY + idleSoundIds[entity.dir], 3);
            }
            entity.animMode = 4;
            entity.currentFrame = 4;
        }
        // This runs after the frame choice, so step 9 both shows frame 4 and fires the bolt from
        // the same offset point.
        if (entity.frameIndex2 == 9) {
            GameScreen2.addBolt(1, entity,
                    entity.owner, entity.idX + hitSoundIds[entity.dir],
                    entity.idY + idleSoundIds[entity.dir], entity.animTimer, entity.layer9);
        }
        entity.frameIndex2 += 1;
    }

    private static int selectConstant(int i) {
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
