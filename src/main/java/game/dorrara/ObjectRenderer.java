/*
 * SpriteAnimation2 variant that adds a sprite through GameScene.addSprite with 4 as the first
 * argument. The position is the actor's idX/idY shifted by the dirOffsetX/dirOffsetY entries for
 * its direction. attach does this at once for a Monster; resetSprite does it at frame 9 of an
 * active sprite.
 */
package game.dorrara;

public final class ObjectRenderer extends SpriteAnimation2 {
    public final void attach(Monster monster) {
        GameScene.addSprite(4 + 0, monster, monster.owner, monster.idX + SpriteAnimation2.dirOffsetX[monster.direction],
                monster.idY + SpriteAnimation2.dirOffsetY[monster.direction], monster.spawnId, (byte) 0);
    }

    public final void resetSprite(CharacterSprite sprite) {
        super.resetSprite(sprite);
        // A sprite whose activeState is 0 gets only the base reset: no hit drawing, no new sprite,
        // and frameIndex2 is left unchanged.
        if (sprite.activeState == 0) {
            return;
        }
        SpriteAnimation2.drawHit(sprite);
        // The check comes before the increment, so the sprite is added on the call that finds
        // frameIndex2 at 9, and the counter then moves to 10.
        if (sprite.frameIndex2 == 9) {
            GameScene.addSprite(4, sprite, sprite.owner, sprite.idX + SpriteAnimation2.dirOffsetX[sprite.direction],
                    sprite.idY + SpriteAnimation2.dirOffsetY[sprite.direction], sprite.actionTick, sprite.boundsType);
        }
        ++sprite.frameIndex2;
    }

    private static int switchValue(int value) {
        switch (value) {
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

    public ObjectRenderer() {
        super();
    }
}
