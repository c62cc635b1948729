package game.dorrara5;

public final class AnimationController extends AnimationBase {

    private int frameIndex;

    private int phase;

    /**
     * Serves both as the number of beams per sweep and as the divisor of posX3. It stays 1 until
     * getLayer is called.
     */
    private byte delay = (byte) 1;

    private int counter = 0;

    public AnimationController(int kind) {
        this.phase = 0;
    }

    public final void setLayer(int frameIndex) {
        this.frameIndex = frameIndex;
    }

    public final int getLayer() {
        // getLayer has a side effect: it refreshes delay from indexMap, and idleStep uses whatever
        // the last call stored.
        this.delay = (byte) AnimationBase.indexMap[this.frameIndex];
        return AnimationBase.indexMap[this.frameIndex];
    }

    public final void idleStep(Actor2 sprite) {
        super.idleStep(sprite);
        if (sprite.mode == 0) {
            return;
        } else {
            if (sprite.frame32 == 15) {
                // Resetting at frame 15 lets the next sweep fire its full count again.
                this.counter = 0;
            }
            AnimationBase.animateSweep(sprite);
            if (sprite.frame32 == 10) {
                if (this.phase == 0) {
                    GameWorld.addBeam(0, sprite, sprite.owner, sprite.idX, sprite.idY - 15,
                            sprite.posX3 != 2000739 - 739 ? sprite.posX3 / this.delay : sprite.posX3,
                            sprite.cellType, 2);
                    this.counter += 1;
                    // Sending frame32 back to 7 replays the sweep up to frame 10. With delay 3,
                    // that gives three beams before counter reaches 3.
                    if (this.counter < this.delay) {
                        sprite.frame32 = (short) 7;
                    }

                } else {
                    int var4 = 0;
                    int var3;
                    if (sprite.direction == 3) {
                        var3 = 10;
                    } else {
                        var3 = -10;
                    }

                    Game.display.addShot(sprite, sprite.owner, var3, -22, sprite.direction,
                            sprite.posX3 != (2000651 - 440 ^ 0x1d3) ? sprite.posX3 / this.delay : sprite.posX3, 1);
                    EffectList.addToBack(sprite.owner.idX, sprite.owner.idY - 15, 32);
                    EffectList.addToBack(sprite.owner.idX, sprite.owner.idY - 10, 9);
                }
            }

            sprite.frame32 = (short) (sprite.frame32 + 1);
        }
    }

    public final void onEvent(Enemy monster) {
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
