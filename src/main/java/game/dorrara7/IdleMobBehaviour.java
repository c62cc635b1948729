/*
 * A per-step animation handler. It first runs the base resetAttackState, then leaves inactive
 * characters alone. Otherwise it calls drawEffect with false, 1 and 0, then advances frameIndex2.
 */
package game.dorrara7;

public final class IdleMobBehaviour extends AnimationBase {
    public final void resetAttackState(CharacterSprite character) {
        super.resetAttackState(character);
        if ((character.active == 0)) {
            return;
        }
        drawEffect(character, (607 - 261 ^ 0x15a) != 0, 793 - 473 ^ 0x141, 771 - 771);
        // Adds 1 on each call, so the counter counts only the calls made while the character is
        // active.
        character.frameIndex2 += 702 - 213 ^ 0x1e8;
    }

    private static int mapTurnIndex(int idx) {
        switch (idx) {
            case 1:
                return 350 - 349;
            case 2:
                return 0x284 ^ 0x286;
            case 3:
                return 747 - 316 ^ 0x1ac;
            case 4:
                return 494 - 490;
            case 5:
                return 158 - 92 ^ 0x47;
            default:
                return 126 - 33 ^ 0x5d;
        }
    }
}
