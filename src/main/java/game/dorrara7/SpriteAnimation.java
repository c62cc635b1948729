/*
 * Drives a sprite's attack frames. resetAttackState advances frameIndex2 each call. In state 0 it
 * fires one effect per pass at frame 3, rewinding the frames until scale shots are out. In state 1
 * it adds floating scores on even ticks. getStep reads frameIndices at the stored step and caches
 * it as scale, the divisor and repeat count both branches use.
 */
package game.dorrara7;

public final class SpriteAnimation extends MobAnimator {

    // <Fields>
    private int frame;
    /**
     * Selects the branch: 0 for effect shots, 1 for floating scores.
     */
    private int state;
    /**
     * Shots fired so far in the current cycle; also the column into the angle table.
     */
    private byte phase;
    private byte tick;
    private byte scale;
    // </Fields>

    public SpriteAnimation(int variant) {
        // Starts at 1 so divisions by scale work before getStep is called.
        this.scale = 1;
        this.state = 0;
    }

    public final void setStep(int step) {
        this.frame = step;
    }

    public final int getStep() {
        // Side effect: refreshes scale from the table for the current step.
        this.scale = (byte)frameIndices[this.frame];
        return frameIndices[this.frame];
    }

    public final void resetAttackState(CharacterSprite sprite) {
        super.resetAttackState(sprite);
        // Inactive sprites get only the base reset.
        if(sprite.active == 0) {
            return;
        }

        // Frame 8 starts a new cycle by clearing the shot and tick counters.
        if(sprite.frameIndex2 == 8) {
            this.phase = 0;
            this.tick = 0;
        }
        updateIdleFrame(sprite);


        if(sprite.frameIndex2 == 3 && this.state == 0) {
            short[][] table;
            (table = new short[4][])[0] = new short[]{90, 315, 225, 270, 315, 225, 90, 315, 225, 315, 225};
            table[1] = new short[]{270, 135, 45, 90, 135, 45, 270, 135, 45, 135, 45};
            table[2] = new short[]{180, 45, 315, 180, 45, 315, 180, 45, 315, 45, 315};
            table[3] = new short[]{0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225};
            short[][] angles = table;
            // kind must index hitX, hitY and the four angle rows, and phase must be below 11;
            // otherwise no effect spawns but phase still advances.
            if(sprite.kind <= hitX.length - 1 && sprite.kind <= hitY.length - 1 && sprite.kind <= angles.length - 1 && this.phase <= angles[sprite.kind].length - 1) {
                // The value 2000000 passes through unscaled; otherwise damage is split, e.g. 900
                // with scale 3 gives 300 per shot.
                GameWorld.spawnEffect(3, sprite, sprite.owner, sprite.idX + hitX[sprite.kind], sprite.idY + hitY[sprite.kind], sprite.scrollX != 2000000 ? sprite.scrollX / this.scale : sprite.scrollX, sprite.doorState, angles[sprite.kind][this.phase]);
            }

            ++this.phase;
            // Setting 0 here becomes 1 at the increment below, so frame 3 comes round again; with
            // scale 3, shots fire at phases 0, 1 and 2.
            if(this.phase < this.scale) {
                sprite.frameIndex2 = 0;
            }
        }

        // Frames 4 to 6 give 2 scores, 7 and up give 4, others give 1.
        if(this.tick % 2 == 0 && this.state == 1) {
            int count = 1;
            if(this.frame < 7 && this.frame > 3) {
                count = 2;
            } else if(this.frame >= 7) {
                count = 4;
            }

            for(int n = 0; n < count; ++n) {
                // Placed 200 units above the owner.
                FloatingScore score = new FloatingScore(this, sprite.owner.idX, sprite.owner.idY - 200, sprite.owner);
                if(sprite.scrollX != 2000000) {
                    score.amount = sprite.scrollX / this.scale;
                } else {
                    score.amount = sprite.scrollX;
                }

                EffectList.backEffects.addElement(score);
                EffectList.addBackEffect(sprite.idX, sprite.idY - 15, 23);
            }
        }

        sprite.frameIndex2 += 1;
        if(this.state == 1) {
            ++this.tick;
        }

    }

    /**
     * Does nothing for this animator.
     */
    public final void attachTarget(Monster monster) {
    }

    private static int scaleFor(int cls) {
        // Maps 1 to 5 onto themselves and anything else to 0.
        switch(cls) {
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
