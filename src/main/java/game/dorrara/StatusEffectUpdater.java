/*
 * After the base reset, steps a sprite through an effect sequence tracked in frameIndex2. Each
 * call sets effectKind and currentFrame from the current step, adds a scene effect at step 3 and
 * moves to the next step. The sequence ends at step 8.
 */
package game.dorrara;

public final class StatusEffectUpdater
extends SpriteAnimation2 {
    public final void attach(Event event) {
    }

    public final void resetSprite(CharacterSprite sprite) {
        super.resetSprite(sprite);
        // With effectMode 0 the sprite gets only the base reset, and its step does not advance.
        if (sprite.effectMode == 0) {
            return;
        }
        // The increment at the end moves frameIndex2 from 0 to 1, so the next sequence starts at
        // step 1.
        if (sprite.frameIndex2 == 8) {
            sprite.effectMode = 0;
            sprite.frameIndex2 = 0;
            sprite.currentFrame = 0;
        } else if (sprite.frameIndex2 == 7 || sprite.frameIndex2 == 6) {
            sprite.effectKind = 5;
            sprite.currentFrame = 7;
        } else if (sprite.frameIndex2 == 5 || sprite.frameIndex2 == 4) {
            sprite.effectKind = 5;
            sprite.currentFrame = 6;
        } else if (sprite.frameIndex2 == 3 || sprite.frameIndex2 == 2) {
            sprite.effectKind = 4;
            sprite.currentFrame = 5;
        } else {
            // Steps 0 and 1, and any step below 0 or above 8, land here.
            sprite.effectKind = 4;
            sprite.currentFrame = 4;
        }
        if (sprite.frameIndex2 == 3) {
            // The effect is placed 15 above idY, on the same call that shows frame 5.
            GameScene.addEffect(0, sprite, sprite.owner, sprite.idX, sprite.idY - 15, sprite.actionTick, sprite.boundsType, 0);
        }
        sprite.frameIndex2 += 1;
    }

    private static int lookupCode(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
