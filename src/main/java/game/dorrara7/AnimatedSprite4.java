/*
 * Animator whose attack reset also drives a swing. While the mob's action state is nonzero, it
 * advances the swing and, when frameIndex2 is exactly 10 before its increment, fires an attack
 * event 15 pixels above idY.
 */
package game.dorrara7;

final public class AnimatedSprite4 extends MobAnimator {
    public final void attachTarget(Monster mob) {
    }

    public final void resetAttackState(CharacterSprite mob) {
        super.resetAttackState(mob);
        if (mob.actionState != 0) {
            MobAnimator.updateSwing(mob);
            if (mob.frameIndex2 == 10) {
                GameWorld.applyAttackEvent(0, mob, mob.owner, mob.idX, mob.idY - 15, mob.scrollX, mob.doorState,
                        2);
            }

            ++mob.frameIndex2;
        }
    }

    private static int mapIndex(int i) {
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
