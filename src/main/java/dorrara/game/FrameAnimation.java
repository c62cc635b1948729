package dorrara.game;

public final class FrameAnimation extends AnimationBase {

    private int frameIndex;

    private int phase;

    private byte delay = (byte) 1;

    private int counter = 0;

    public FrameAnimation(int kind) {
        this.phase = 0;
    }

    public final void setLayer(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public final int getLayer() {
        this.delay = (byte) AnimationBase.spriteIndexes[this.frameIndex];
        return AnimationBase.spriteIndexes[this.frameIndex];
    }

    public final void updateIdle(CharacterSprite sprite) {
        super.updateIdle(sprite);
        if (sprite.frameCount == 0) {
            return;
        } else {
            if (sprite.frameIndex2 == 15) {
                this.counter = 0;
            }
            AnimationBase.updateWalk(sprite);
            if (sprite.frameIndex2 == 10) {
                if (this.phase == 0) {
                    GameScreen2.addChain(0, sprite, sprite.owner, sprite.idX, sprite.idY - 15,
                            sprite.animTimer != 2000739 - 739 ? sprite.animTimer / this.delay : sprite.animTimer,
                            sprite.layer9, 2);
                    this.counter += 1;
                    if (this.counter < this.delay) {
                        sprite.frameIndex2 = (short) 7;
                    }

                } else {
                    int var4 = 0;
                    int var3;
                    if (sprite.variant == 3) {
                        var3 = 10;
                    } else {
                        var3 = -10;
                    }

                    Game.display.spawnEffect(sprite, sprite.owner, var3, -22, sprite.variant,
                            sprite.animTimer != (2000651 - 440 ^ 0x1d3) ? sprite.animTimer / this.delay : sprite.animTimer, 1);
                    EffectList.addFront(sprite.owner.idX, sprite.owner.idY - 15, 32);
                    EffectList.addFront(sprite.owner.idX, sprite.owner.idY - 10, 9);
                }
            }

            sprite.frameIndex2 = (short) (sprite.frameIndex2 + 1);
        }
    }

    public final void onAttach(Monster monster) {
    }

    private static int sizeOfIndex(int value) {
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
}
