/*
 * Drives a timed burst effect on each idle tick for a character sprite, on top of the base idle
 * update. The sprite's frameIndex2 serves as a tick counter. In phase 0, tick 3 spawns a
 * directional effect and rewinds the counter until speed spawns have run. In phase 1, particles
 * rise above the owner every other tick. getLayer loads speed from spriteIndexes; until it runs,
 * speed stays 1.
 */
package dorrara.game;

public final class AnimationEffect extends AnimationBase {

    public AnimationEffect(int layer) {
        phase = 0;
    }

    public final void setLayer(int layer) {
        frame = layer;
    }

    /**
     * Looks up spriteIndexes at the stored frame and caches it in speed as a byte, so later spawn
     * counts and timer divisions use that value.
     */
    public final int getLayer() {
        speed = (byte) AnimationBase.spriteIndexes[frame];
        return AnimationBase.spriteIndexes[frame];
    }

    public final void updateIdle(CharacterSprite sprite) {
        super.updateIdle(sprite);
        // Sprites with no effects get only the base update.
        if (sprite.effectCount == 0) {
            return;
        }
        if (sprite.frameIndex2 == 8) {
            index = (byte) 0;
            timer = (byte) 0;
        }
        updateDeath(sprite);
        // Each spawn takes its angle from the row for spriteKind at column index and its offset
        // from the per-kind tables; an out-of-range kind or index skips the spawn but still
        // advances index.
        if (sprite.frameIndex2 == 3 && phase == 0) {
            final short[][] states = {
                    {90, 315, 225, 270, 315, 225, 90, 315, 225, 315, 225},
                    {270, 135, 45, 90, 135, 45, 270, 135, 45, 135, 45},
                    {180, 45, 315, 180, 45, 315, 180, 45, 315, 45, 315},
                    {0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225}
            };
            if (!(sprite.spriteKind > deathSoundIds.length - 1 || sprite.spriteKind > spawnSoundIds.length - 1
                    || sprite.spriteKind > states.length - 1
                    || index > states[sprite.spriteKind].length - 1)) {
                GameScreen2.createEffect(3, sprite, sprite.owner, sprite.idX + deathSoundIds
                        [sprite.spriteKind], sprite.idY + spawnSoundIds[sprite.spriteKind], sprite.animTimer != 2000000 ? sprite.animTimer / speed : sprite.animTimer, sprite
                        .layer9, states[sprite.spriteKind][index]);
            }
            index += 1;
            // Rewinding to 0, which becomes 1 after the increment below, brings the counter back
            // to 3 two ticks later; with speed 3, spawns happen at index 0, 1 and 2, and then the
            // counter runs on.
            if (index < speed) {
                sprite.frameIndex2 = (short) 0;
            }
        }
        if (timer % 2 == 0 && phase == 1) {
            int k = 1;
            // Particles per burst: frame 4 to 6 gives 2, frame 7 and up gives 4, anything else
            // gives 1.
            if (frame < 7 && frame > 3) {
                k = 2;
            } else if (frame >= 7) {
                k = 4;
            }
            for (int m = 0; m < k; m++) {
                EffectParticle particle = new EffectParticle(this, sprite.owner.idX, sprite.owner.idY - 200,
                        sprite.owner);
                // A timer of 2000000 passes through unchanged; any other timer is divided by
                // speed.
                if (sprite.animTimer != 2000000) {
                    particle.count = sprite.animTimer / speed;
                } else {
                    particle.count = sprite.animTimer;
                }
                EffectList.backEffects.addElement(particle);
                EffectList.addFront(sprite.idX, sprite.idY - 15, 23);
            }
        }
        sprite.frameIndex2 = (short) (sprite.frameIndex2 + 1);
        if (phase == 1) {
            timer += 1;
        }
    }

    public final void onAttach(Event event) {
    }

    private int frame;
    private int phase;
    private byte index;
    private byte timer;
    private byte speed = 1;

    private static int pickConstant(int n) {
        switch (n) {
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
        }
        return 0;
    }

}
