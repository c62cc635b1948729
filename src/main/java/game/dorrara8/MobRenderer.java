/*
 * Fires bullets for animated attackers. attachAnimated launches one at once from an enemy toward
 * its target. resetFrame, after the base reset, advances the idle frame and fires once its elapsed
 * counter reaches 3.
 */
package game.dorrara8;

public final class MobRenderer extends AnimationBase {
    public final void attachAnimated(Enemy enemy) {
        // Bullet type 3 starts at the actor's position shifted by the hit offset for its
        // direction, so direction must index both offset tables.
        GameScreen2.spawnBullet(634 - 274 ^ 0x16b, enemy, enemy.target,
                enemy.idX + AnimationBase.hitOffsetX[enemy.direction],
                enemy.idY + AnimationBase.hitOffsetY[enemy.direction], enemy.power,
                (byte) (279 - 96 ^ 0xb7));
    }

    public final void resetFrame(SpriteActor actor) {
        super.resetFrame(actor);
        // Actors with attackMode 0 get only the base reset, and their elapsed counter does not
        // move.
        if (actor.attackMode == 0) {
            return;
        }
        AnimationBase.updateIdleFrame(actor);
        if (actor.elapsed == (0x68 ^ 0x6b)) {
            GameScreen2.spawnBullet(652 - 369 ^ 0x118, actor, actor.owner,
                    actor.idX + AnimationBase.hitOffsetX[actor.direction],
                    actor.idY + AnimationBase.hitOffsetY[actor.direction], actor.goldAmount, actor.category);
        }
        // elapsed rises by 1 per call, so counting from 0 the bullet fires on the fourth call and
        // not again until elapsed comes back to 3.
        actor.elapsed += 364 - 195 ^ 0xa8;
    }

    // Unused selector table
    private static int mapCase(int selector) {
        switch (selector) {
            case 1:
                return 350 - 320 ^ 0x1f;
            case 2:
                return 746 - 399 ^ 0x159;
            case 3:
                return 0x1ae ^ 0x1ad;
            case 4:
                return 0xf7 ^ 0xf3;
            case 5:
                return 514 - 509;
            default:
                return 250 - 221 ^ 0x1d;
        }
    }
}
