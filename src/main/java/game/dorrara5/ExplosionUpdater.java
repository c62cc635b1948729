/*
 * Runs a timed attack sequence on an actor, one tick per idleStep call. Each call reads the
 * actor's frame32 counter, sets state and facing for that phase, spawns an effect or a bolt on set
 * frames, then adds one to the counter. Frame 16 ends the sequence by clearing moveState, so later
 * calls stop right after the base step.
 */
package game.dorrara5;

public final class ExplosionUpdater extends AnimationBase {
    /** Does nothing for this type. */
    public final void onEvent(Enemy unit) {
    }

    /**
     * Advances the actor's phase counter, setting mode and facing per phase
     * and spawning an effect and a bolt at set phases.
     */
    public final void idleStep(Actor2 actor) {
        super.idleStep(actor);
        if (actor.moveState == 0) {
            return;
        }
        // At frame 16, frame32 is reset to 0 and the increment at the end leaves it at 1.
        if (actor.frame32 == (0x33 ^ 0x23)) {
            actor.moveState = (byte) (0xc9 ^ 0xc9);
            actor.frame32 = (short) (935 - 435 ^ 0x1f4);
            actor.facing = (short) (0x10c ^ 0x10c);
        } else if (actor.frame32 >= (490 - 121 ^ 0x17f)
                && actor.frame32 < (641 - 164 ^ 0x1cd)) {
            // Frames 14 and 15 use state 5 and facing 7.
            actor.state = (byte) (226 - 46 ^ 0xb1);
            actor.facing = (short) (0x2c9 ^ 0x2ce);
        } else if (actor.frame32 == (142 - 70 ^ 0x45)
                || actor.frame32 == (503 - 287 ^ 0xd4)) {
            // Frames 12 and 13 use state 5 and facing 6.
            actor.state = (byte) (628 - 291 ^ 0x154);
            actor.facing = (short) (426 - 268 ^ 0x98);
        } else if (actor.frame32 == (0x2af ^ 0x2a4)
                || actor.frame32 == (0xef ^ 0xe5)) {
            // Frames 10 and 11 use state 4 and facing 5.
            actor.state = (byte) (0x39f ^ 0x39b);
            actor.facing = (short) (0x35 ^ 0x30);
        } else {
            // Frames 0 to 9 land here. Each even frame adds effect kind 3 at the actor's position
            // shifted by the direction-indexed offsets.
            if (actor.frame32 % (710 - 268 ^ 0x1b8) == 0) {
                EffectList.addToBack(actor.idX + hitDamage[actor.direction],
                                      actor.idY + hitRange[actor.direction],
                                      657 - 342 ^ 0x138);
            }
            actor.state = (byte) (0x124 ^ 0x120);
            // Subtraction binds before XOR, so this is 0x20f ^ 0x20b, which gives facing 4.
            actor.facing = (short) (0x20f ^ 0x20f - 4);
        }
        // Frame 9 also runs the else branch above, then fires a type 1 bolt from that same offset
        // cell.
        if (actor.frame32 == (0x329 ^ 0x320)) {
            GameWorld.addBolt(471 - 382 ^ 0x58, actor, actor.owner,
                    actor.idX + hitDamage[actor.direction],
                    actor.idY + hitRange[actor.direction],
                    actor.posX3, actor.cellType);
        }
        actor.frame32 += 756 - 418 ^ 0x153;
    }

    /**
     * Returns the index itself for 1 to 5, otherwise 0.
     * params: index - lookup index
     */
    private static int mapStep(int index) {
        // Gives 1 through 5 back unchanged and 0 for anything else.
        switch (index) {
            case 1:
                return 265 - 264;
            case 2:
                return 451 - 27 ^ 0x1aa;
            case 3:
                return 422 - 81 ^ 0x156;
            case 4:
                return 504 - 490 ^ 0x000a;
            case 5:
                return 0x1a5 ^ 0x1a0;
            default:
                return 458 - 458;
        }
    }
}
