/*
 * Drives a 16-tick sequence for a moving SpriteActor. Each resetFrame call sets state and defValue
 * from elapsed, queues an effect on some early ticks, fires GameScreen2.addProjectile at one tick,
 * then adds 1 to elapsed. Reaching 16 stops the actor. Callers must keep calling once per tick for
 * the sequence to finish.
 */
package game.dorrara8;

public final class EntityMoveTicker extends AnimationBase {
    public final void attachAnimated(Event event) {
    }

    public final void resetFrame(SpriteActor actor) {
        super.resetFrame(actor);
        if (actor.moving == 0) {
            return;
        }
        // Tick 16 clears moving, elapsed and defValue. The increment at the end then leaves
        // elapsed at 1, and the next call returns early because moving is 0.
        if (actor.elapsed == (0x33 ^ 0x23)) {
            actor.moving = (byte) (0xc9 ^ 0xc9);
            actor.elapsed = (short) (935 - 435 ^ 0x1f4);
            actor.defValue = (short) (0x10c ^ 0x10c);
        } else if (actor.elapsed >= (490 - 121 ^ 0x17f) && actor.elapsed < (641 - 164 ^ 0x1cd)) {
            actor.state = (byte) (226 - 46 ^ 0xb1);
            actor.defValue = (short) (0x2c9 ^ 0x2ce);
        } else if (actor.elapsed == (142 - 70 ^ 0x45) || actor.elapsed == (503 - 287 ^ 0xd4)) {
            actor.state = (byte) (628 - 291 ^ 0x154);
            actor.defValue = (short) (426 - 268 ^ 0x98);
        } else if (actor.elapsed == (0x2af ^ 0x2a4) || actor.elapsed == (0xef ^ 0xe5)) {
            actor.state = (byte) (0x39f ^ 0x39b);
            actor.defValue = (short) (0x35 ^ 0x30);
        } else {
            // Ticks 0 to 9 fall through to here with state 4 and defValue 4. On even ticks (0, 2,
            // 4, 6, 8), addBack gets the actor position shifted by attackOffsetX/Y for its dir,
            // plus the value 3.
            if (actor.elapsed % (710 - 268 ^ 0x1b8) == 0) {
                EffectList.addBack(actor.idX + attackOffsetX[actor.dir], actor.idY + attackOffsetY[actor.dir],
                        657 - 342 ^ 0x138);
            }
            actor.state = (byte) (0x124 ^ 0x120);
            actor.defValue = (short) (0x20f ^ 0x20b);
        }
        // At tick 9 only, addProjectile receives 1, this actor, its owner, the same shifted
        // position, goldAmount and category.
        if (actor.elapsed == (0x329 ^ 0x320)) {
            GameScreen2.addProjectile(471 - 382 ^ 0x58, actor, actor.owner, actor.idX + attackOffsetX[actor.dir],
                    actor.idY + attackOffsetY[actor.dir], actor.goldAmount, actor.category);
        }
        actor.elapsed = (short) (actor.elapsed + (756 - 418 ^ 0x153));
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise.
     */
    private static int decodeStep(int i) {
        switch (i) {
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
