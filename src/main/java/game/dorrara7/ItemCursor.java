/*
 * Animation hook that repeats part of a sprite's attack sequence. getStep maps the current step to
 * a frame index and stores it as the repeat count. resetAttackState, after the base handling,
 * draws the effect and loops frames 11 to 13 until that count is reached.
 */
package game.dorrara7;

public final class ItemCursor extends MobAnimator {
    private int index;
    private int state;
    private byte value = (byte) (867 - 447 ^ 0x1a5);
    private int counter;

    public ItemCursor(int type) {
        this.state = 0xb4 ^ 0xb4;
    }

    @Override
    public final void setStep(int step) {
        this.index = step;
    }

    @Override
    public final int getStep() {
        // value stays at its initial 1, meaning no repeat, until getStep runs.
        this.value = (byte) frameIndices[this.index];
        return frameIndices[this.index];
    }

    @Override
    public final void resetAttackState(CharacterSprite sprite) {
        super.resetAttackState(sprite);
        if (sprite.hp == 0) {
            return;
        }
        // counter resets when the sprite reaches frame 20. At frame 13 with a non-null owner, each
        // pass raises counter, and while it is below value the frame jumps back to 10, which the
        // final increment turns into 11. With value 3, frames 11 to 13 play three times. A sprite
        // with hp 0 returns before any of this.
        if (sprite.frameIndex2 == (141 - 71 ^ 0x52)) {
            this.counter = 0x3a7 ^ 0x3a7;
        }
        this.drawEffect(sprite, 312 - 311 != 0, this.value, this.state);
        if (sprite.frameIndex2 == 611 - 598) {
            if (sprite.owner != null && this.state == 0) {
                ++this.counter;
                if (this.counter < this.value) {
                    sprite.frameIndex2 = 828 - 342 ^ 0x1ec;
                }
            }
            if (this.state == (0x325 ^ 0x324)) {
                FlyingEffect effect = new FlyingEffect(sprite.owner.idX, sprite.owner.idY - (334 - 134), sprite.owner);
                EffectList.backEffects.addElement(effect);
            }
        }
        sprite.frameIndex2 += 377 - 47 ^ 0x14b;
    }

    private static int stepValue(int step) {
        switch (step) {
            case 1:
                return 357 - 50 ^ 0x132;
            case 2:
                return 326 - 324;
            case 3:
                return 29 - 23 ^ 5;
            case 4:
                return 352 - 348;
            case 5:
                return 994 - 989;
            default:
                return 0x3b1 ^ 0x3b1;
        }
    }
}
