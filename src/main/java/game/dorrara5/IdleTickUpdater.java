package game.dorrara5;

public final class IdleTickUpdater extends AnimationBase {
    /**
     * Plays the effect and advances the phase counter while the actor is active.
     * params: actor - entity to update
     */
    public final void idleStep(Actor2 actor) {
        super.idleStep(actor);
        if (actor.moveState == 0) {
            return;
        }
        playSpecialEffect(actor, (607 - 261 ^ 0x15a) != 0, 793 - 473 ^ 0x141, 771 - 771);
        actor.frame32 += 702 - 213 ^ 0x1e8;
    }

    /** Returns the value itself for 1 to 5, otherwise 0. */
    private static int mapKind(int level) {
        switch (level) {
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
