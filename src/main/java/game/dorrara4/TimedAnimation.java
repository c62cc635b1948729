/*
 * Defines a looping sprite animation that marks itself finished once a wall-clock deadline set by
 * start has passed. Frames advance on every second game tick and wrap around the sequence for
 * sequenceId.
 */
package game.dorrara4;

public final class TimedAnimation extends AnimatedSprite5 {
    private int delay21 = -1;
    public long deadline = 0L;

    public TimedAnimation(int x, int y, int sequenceId) {
        super(x, y, sequenceId);
        this.deadline = 0L;
    }

    /**
     * The deadline is the current time plus delay seconds in milliseconds, so start(3) at time t
     * ends after t plus 3000. A delay of zero or less finishes the animation at once.
     */
    public final void start(int delay) {
        this.delay21 = delay;
        this.deadline = System.currentTimeMillis() + this.delay21 * 1000;
        if (this.delay21 <= 0) {
            this.finished = true;
        }

    }

    /**
     * Returns true only for sequence ids 20, 22, 23, 24, 25 and 27.
     */
    public final boolean isBlocked() {
        return this.sequenceId == 20 || this.sequenceId == 22
                || this.sequenceId == 23 || this.sequenceId == 24 || this.sequenceId == 25 || this.sequenceId == 27;
    }

    public final void update() {
        if (Game.tickCounter % 2 == 0) {
            // The frame index wraps with modulo. With a sequence of length 4, the frames run 0, 1,
            // 2, 3, 0, changing on even ticks only.
            this.frameIndex = (this.frameIndex + 1) % AnimatedSprite5.frameSequences[this.sequenceId].length;
        }

        // Before start is called the deadline is 0, so the first update marks the animation
        // finished.
        if (System.currentTimeMillis() > this.deadline) {
            this.finished = true;
        }
    }

    public final void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    private static int mapCode(int code) {
        switch (code) {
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
