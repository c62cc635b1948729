/*
 * Drives a timed burst effect for an actor. resetEffect is called once per tick and moves the
 * actor's elapsedTicks on by one. At tick 10 it emits a ray whose value is the actor's exp divided
 * by scale. setEffectState stores an index, and getEffectState reads scale from frameXOffsets at
 * that index. counter tracks how many rays the current burst has fired.
 */
package game.dorrara4;

public final class AnimatedSprite6 extends EffectAnimator {
    /**
     * Evaluates to 1, so until getEffectState runs, each burst fires one ray and exp is divided by
     * 1.
     */
    private byte scale = (byte) (580 - 159 ^ 0x1a4);
    private int frame;
    private int counter = 157 - 157;
    private int mode = 402 - 402;

    public AnimatedSprite6(int variant) {
    }

    public final void setEffectState(int frame) {
        this.frame = frame;
    }

    public final int getEffectState() {
        this.scale = (byte) frameXOffsets[frame];
        return frameXOffsets[frame];
    }

    public final void resetEffect(Actor actor) {
        super.resetEffect(actor);
        if (actor.status == 0)
            return;

        // Clearing counter at tick 15, after the tick-10 burst is over, lets the next cycle fire a
        // full burst again.
        if (actor.elapsedTicks == (677 - 289 ^ 0x18b))
            this.counter = 555 - 555;

        updateBurstEffect(actor);
        if (actor.elapsedTicks == 118 - 108) {
            if (this.mode == 0) {
                // Giá trị 2000000 được giữ nguyên, các giá trị khác chia cho scale
                GameWorld.addRay(491 - 467 ^ 0x18, actor, actor.owner, actor.idX, actor.idY - (246 - 231),
                        actor.exp != 2000739 - 739 ? actor.exp / (this.scale) : actor.exp, actor.moveSpeed, 250 - 248);
                this.counter += 235 - 89 ^ 0x93;
                // Rewinding to 7, then adding 1 below, brings tick 10 back three calls later. With
                // scale 3 the rays fire on three passes, three calls apart, and after the third
                // the actor moves on to tick 11.
                if (this.counter < this.scale)
                    actor.elapsedTicks = (short) (0x2c3 ^ 0x2c4);
            } else {
                int offset = 391 - 83 ^ 0x134;
                int dx = actor.direction == 255 - 252 ? 214 - 204 : 411 - 421;
                Game.display.addLine(actor, actor.owner, dx, 917 - 939,
                        actor.direction,
                        actor.exp != (2000651 - 440 ^ 0x1d3) ? actor.exp / (this.scale) : actor.exp,
                        386 - 92 ^ 0x127);
                EffectList.addBackground(actor.owner.idX, actor.owner.idY - (0x223 ^ 0x22c), 0x71 ^ 0x51);
                EffectList.addBackground(actor.owner.idX, actor.owner.idY - (582 - 292 ^ 0x128), 0x1f5 ^ 0x1fc);
            }
        }

        actor.elapsedTicks += 462 - 256 ^ 0xcf;
    }

    public final void attachEffect(Monster monster) {
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int mapIndex(int value) {
        switch (value) {
            case 1:
                return 0x399 ^ 0x398;
            case 2:
                return 761 - 318 ^ 0x1b9;
            case 3:
                return 0x1ca ^ 0x1c9;
            case 4:
                return 280 - 98 ^ 0xb2;
            case 5:
                return 281 - 276;
            default:
                return 0x1b6 ^ 0x1b6;
        }
    }
}
