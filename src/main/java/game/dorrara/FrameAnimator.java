/*
 * Steps a sprite's effect cycle. setFrame picks an entry of SpriteAnimation2.frameIndices, and
 * getFrameCount caches that entry in scale. Each resetSprite call advances frameIndex2, spawning
 * directional sprites at step 3 and, while state is 1, floating numbers. The index and tick
 * counters persist across calls and restart when frameIndex2 reaches 8.
 */
package game.dorrara;

public final class FrameAnimator extends SpriteAnimation2 {

    private int frame;
    private int state;
    private byte index;
    private byte tick;
    /**
     * Starts at 1 and changes only in getFrameCount; it divides spawned values and sets how many
     * times step 3 repeats in a cycle.
     */
    private byte scale;

    public FrameAnimator(final int i) {
        this.scale = 1;
        this.state = 0;
    }

    public final void setFrame(final int frame) {
        this.frame = frame;
    }

    @Override
    public final int getFrameCount() {
        this.scale = (byte) SpriteAnimation2.frameIndices[this.frame];
        return SpriteAnimation2.frameIndices[this.frame];
    }

    @Override
    public final void resetSprite(final CharacterSprite sprite) {
        super.resetSprite(sprite);
        if (sprite.active == 0) {
            return;
        }
        if (sprite.frameIndex2 == 8) {
            this.index = 0;
            this.tick = 0;
        }
        SpriteAnimation2.updateWalk(sprite);
        if (sprite.frameIndex2 == 3 && this.state == 0) {
            final short[][] angles = new short[][]{
                    {90, 315, 225, 270, 315, 225, 90, 315, 225, 315, 225},
                    {270, 135, 45, 90, 135, 45, 270, 135, 45, 135, 45},
                    {180, 45, 315, 180, 45, 315, 180, 45, 315, 45, 315},
                    {0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225}
            };
            // An out-of-range direction or index skips the spawn, yet index still advances below.
            if (sprite.direction <= SpriteAnimation2.modeFlagsB.length - 1 && sprite.direction <= SpriteAnimation2.modeFlagsC.length - 1 && sprite.direction <= angles.length - 1 && this.index <= angles[sprite.direction].length - 1) {
                // The value 2000000 passes through unscaled; other actionTick values are divided
                // by scale, so 300 with scale 3 gives 100.
                GameScene.addSpriteWithFrame(3, sprite, sprite.owner,
                        sprite.idX + SpriteAnimation2.modeFlagsB[sprite.direction],
                        sprite.idY + SpriteAnimation2.modeFlagsC[sprite.direction],
                        sprite.actionTick != 2000000 ? sprite.actionTick / this.scale : sprite.actionTick,
                        sprite.boundsType, angles[sprite.direction][this.index]);
            }
            ++this.index;
            // Rewinding frameIndex2 makes step 3 repeat until scale spawns are made: with scale 3,
            // index values 1 and 2 rewind, and at 3 the cycle moves on.
            if (this.index < this.scale) {
                sprite.frameIndex2 = 0;
            }
        }
        // Fires on every other call while state is 1: frame 4 to 6 emits two numbers, 7 or more
        // emits four, otherwise one.
        if (this.tick % 2 == 0 && this.state == 1) {
            int count = 1;
            if (this.frame < 7 && this.frame > 3) {
                count = 2;
            } else if (this.frame >= 7) {
                count = 4;
            }
            for (int n = 0; n < count; ++n) {
                final FloatingNumber number = new FloatingNumber(this, sprite.owner.idX, sprite.owner.idY - 200, sprite.owner);
                if (sprite.actionTick != 2000000) {
                    number.value = sprite.actionTick / this.scale;
                } else {
                    number.value = sprite.actionTick;
                }
                EffectList.flyingEffects.addElement(number);
                EffectList.addFlying(sprite.idX, sprite.idY - 15, 23);
            }
        }
        ++sprite.frameIndex2;
        if (this.state == 1) {
            ++this.tick;
        }
    }

    @Override
    public final void attach(final Monster monster) {
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else.
     */
    private static int selectConstant(final int index) {
        switch (index)
        {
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
