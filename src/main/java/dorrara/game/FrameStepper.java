/*
 * Advances a living character by drawing its current frame with fixed arguments and then stepping
 * its frame counter.
 */
package dorrara.game;

public final class FrameStepper extends UnitAnimator {
    @Override
    public final void animate(CharacterSprite entity) {
        super.animate(entity);
        // Characters marked dead after the base animation are neither drawn nor advanced.
        if (entity.alive == 0) {
            return;
        }
        drawFrame(entity, false, 1, 0);
        entity.frameIndex2 += 1;
    }

    private static int selectCode(int seed) {
        switch (seed) {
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
