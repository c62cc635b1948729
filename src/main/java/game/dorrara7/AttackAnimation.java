package game.dorrara7;

public final class AttackAnimation extends AnimationBase {

    private int mode;
    private int stepIndex;
    private int other;
    private byte scale = (byte) 1;

    public AttackAnimation(int mode) {
        super();
        this.mode = 0;
    }

    @Override
    public final void setStep(int step) {
        stepIndex = step;
    }

    @Override
    public final int getStep() {
        scale = (byte) AnimationBase.frameIndices[stepIndex];
        return frameIndices[stepIndex];
    }

    @Override
    public final void resetAttackState(CharacterSprite sprite) {
        super.resetAttackState(sprite);

        if (sprite.status == 0) return;
        if (sprite.frameIndex2 == 15) other = 0;

        updateSwing(sprite);

        if (sprite.frameIndex2 == 10) {
            if (mode == 0) {
                GameWorld.showHit(0, sprite, sprite.owner, sprite.idX, sprite.idY - 15, sprite.scrollX == 2000000 ? sprite.scrollX : sprite.scrollX / scale, sprite.doorState, 2);

                other += 1;

                if (other < scale) {
                    sprite.frameIndex2 = 7;
                }
            } else {
                int unused = 0;
                int offsetX;
                if (sprite.direction == 3) {
                    offsetX = 10;
                } else {
                    offsetX = -10;
                }

                Game3.display.drawAttack(sprite, sprite.owner, offsetX, -22, sprite.direction, sprite.scrollX == 2000000 ? sprite.scrollX : sprite.scrollX / scale, 1);
                EffectList.addBackEffect(sprite.owner.idX, sprite.owner.idY - 15, 32);
                EffectList.addBackEffect(sprite.owner.idX, sprite.owner.idY - 10, 9);
            }
        }

        sprite.frameIndex2 = (short) (sprite.frameIndex2 + 1);
    }

    @Override
    public final void attachTarget(Event event) {
    }

    /**
     * Returns the index itself for 1 to 5, otherwise 0.
     */
    private static int lookupDelay(int index) {
        switch (index) {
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
