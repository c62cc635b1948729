package dorrara.game;

public final class EntityTicker extends UnitAnimator {

    public final void onAttach(final Monster monster) {
    }

    public final void updateIdle(final CharacterSprite sprite) {
        super.updateIdle(sprite);
        if (sprite.visibleFlag == 0) {
            return;
        }
        updateWalk(sprite);

        if (sprite.frameIndex2 == 10) {
            GameScreen2.addChain(
                    0,
                    sprite,
                    sprite.owner,
                    sprite.idX,
                    sprite.idY - 15,
                    sprite.animTimer,
                    sprite.layer9,
                    2
            );
        }

        ++sprite.frameIndex2;
    }

    private static int codeFor(final int n) {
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
            default: {
                return 0;
            }
        }
    }
}
