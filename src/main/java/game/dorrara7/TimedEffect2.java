/*
 * An animated sprite with a wall-clock lifetime. setDelay fixes a deadline in seconds from now,
 * and update cycles frames every other timer tick and marks the sprite finished once the deadline
 * has passed.
 */
package game.dorrara7;

public final class TimedEffect2 extends AnimatedSprite3 {
    private int delay36;
    public long deadline;

    /**
     * With a deadline of 0, update finishes the sprite on its first call unless setDelay runs
     * first.
     */
    public TimedEffect2(int x, int y, int frames) {
        super(x, y, frames);
        this.delay36 = -1;
        this.deadline = 0L;
    }

    /**
     * For example, setDelay(3) sets the deadline to now plus 3000 ms; zero or a negative value
     * finishes the sprite at once.
     */
    public final void setDelay(int ticksUntilNow) {
        this.delay36 = ticksUntilNow;
        this.deadline = System.currentTimeMillis() + this.delay36 * 1000;
        if (this.delay36 <= 0) {
            this.finished = true;
        }
    }

    /**
     * True only for frame sets 20, 22, 23, 24, 25 and 27.
     */
    public final boolean isVisible() {
        if (this.frameSet != 20 && this.frameSet != 22
                && this.frameSet != 23 && this.frameSet != 24
                && this.frameSet != 25 && this.frameSet != 27) {
            return false;
        }
        return true;
    }

    public final void update() {
        if (Game3.tickTimer % 2 == 0) {
            // Wraps at the current set's frame count: with 4 frames, index 3 goes to 0.
            this.frameIndex = (this.frameIndex + 1) % AnimatedSprite3.frames[this.frameSet].length;
        }
        if (System.currentTimeMillis() > this.deadline) {
            this.finished = true;
        }
    }

    public final void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    // Returns 1..5 unchanged and 0 for anything else.
    private static int mapIndexToFrames(int idx) {
        switch (idx) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
