/*
 * The step counter frameIndex2 picks the branch. At 16 the character is deactivated and its
 * counter and frame are reset. From 14 to 15 it shows phase 5 frame 7, at 12 or 13 phase 5 frame
 * 6, and at 10 or 11 phase 4 frame 5. Any other value, including 0 to 9, gives phase 4 frame 4,
 * plus a back effect on even values. The projectile test at 9 runs after this branching, and the
 * counter always rises by one at the end of an active call.
 */
package game.dorrara7;

// Steps a character's attack animation: picks phase and frame from the step
// counter, adds effects on every few steps and launches at one fixed step.
public final class MobMovement extends AnimationBase {
    public final void attachTarget(AnimatedEntity entity) {
    }

    public final void resetAttackState(CharacterSprite character) {
        super.resetAttackState(character);
        // Inactive characters get only the base class's handling, and their counter is not
        // advanced.
        if ((character.active == 0)) {
            return;
        }
        if ((character.frameIndex2 == (0x33 ^ 0x23))) {
            character.active = (byte) (0xc9 ^ 0xc9);
            // The counter is still incremented at the end of this call, so it ends at 1 with
            // active set to 0. Later calls then return early.
            character.frameIndex2 = (short) (935 - 435 ^ 0x1f4);
            character.currentFrame = (short) (0x10c ^ 0x10c);
        } else if ((((character.frameIndex2 >= (490 - 121 ^ 0x17f)) && (character.frameIndex2 < (641 - 164 ^ 0x1cd))))) {
            character.phase = (byte) (226 - 46 ^ 0xb1);
            character.currentFrame = (short) (0x2c9 ^ 0x2ce);
        } else if ((((character.frameIndex2 == (142 - 70 ^ 0x45)) || (character.frameIndex2 == (503 - 287 ^ 0xd4))))) {
            character.phase = (byte) (628 - 291 ^ 0x154);
            character.currentFrame = (short) (426 - 268 ^ 0x98);
        } else if ((((character.frameIndex2 == (0x2af ^ 0x2a4)) || (character.frameIndex2 == (0xef ^ 0xe5))))) {
            character.phase = (byte) (0x39f ^ 0x39b);
            character.currentFrame = (short) (0x35 ^ 0x30);
        } else {
            if ((((character.frameIndex2 % (710 - 268 ^ 0x1b8)) == 0))) {
                // The modulus evaluates to 2, so this fires on even counts such as 0, 2, 4, 6 and
                // 8. The position is the character's shadow offset for its facing, and the third
                // argument is 3.
                EffectList.addBackEffect((character.idX + AnimationBase.shadowX[character.dir]), (character.idY + AnimationBase.shadowY[character.dir]), (657 - 342 ^ 0x138));
            }
            character.phase = (byte) (0x124 ^ 0x120);
            character.currentFrame = (short) (0x20f ^ 0x20b);
        }
        if ((character.frameIndex2 == (0x329 ^ 0x320))) {
            // The first argument evaluates to 1. Step 9 is odd and falls in the default branch, so
            // this step gets phase 4 frame 4 but no back effect.
            GameWorld.spawnProjectile(471 - 382 ^ 0x58, character, character.owner, (character.idX + AnimationBase.shadowX[character.dir]), (character.idY + AnimationBase.shadowY[character.dir]), character.scrollX, character.doorState);
        }
        // Adds 1; for example, 9 becomes 10, so the next active call takes the phase 4 frame 5
        // branch.
        character.frameIndex2 += (756 - 418 ^ 0x153);
    }

    private static int mapStepIndex(int idx) {
        switch (idx) {
            case 1:
                return 265 - 264;
            case 2:
                return 451 - 27 ^ 0x1aa;
            case 3:
                return 422 - 81 ^ 0x156;
            case 4:
                return 504 - 490 ^ 0xa;
            case 5:
                return 0x1a5 ^ 0x1a0;
            default:
                return 458 - 458;
        }
    }
}
