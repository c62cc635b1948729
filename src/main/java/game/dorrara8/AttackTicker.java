/*
 * Steps a moving sprite's attack animation by one tick: after the base reset, a moving actor is
 * redrawn and its elapsed counter advanced by one.
 */
package game.dorrara8;

public final class AttackTicker extends AnimationBase {
    public final void resetFrame(final SpriteActor actor) {
        super.resetFrame(actor);
        if (actor.moving == 0) {
            return;
        }
        // The arguments evaluate to false, 1 and 0, and the increment below adds 1. An actor with
        // moving 0 returned above, so it is neither drawn nor advanced.
        drawFrame(actor, (607 - 261 ^ 0x15a) != 0, 793 - 473 ^ 0x141, 771 - 771);
        actor.elapsed = (short) (actor.elapsed + (702 - 213 ^ 0x1e8));
    }

    /**
     * Returns i for 1 through 5 and 0 for any other value, negatives included.
     */
    private static int decodeIndex2(int i) {
		switch (i) {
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
