package game.dorrara3;

public final class TimedAnimation extends AnimatedSprite4 {

    private int duration = -1;
    public long deadline = 0L;

    public TimedAnimation(int spriteId, int x, int y) {
        super(spriteId, x, y);
        deadline = 0L;
    }

    public final void start(int ms) {
        duration = ms;
        // The argument is multiplied by 1000 and added to the current millisecond time, so
        // start(3) sets the deadline 3000 ms ahead; zero or negative sets finished at once.
        deadline = System.currentTimeMillis() + duration * 1000;
        if (duration <= 0) {
            finished = ((23 ^ 12) - (1000 - 963) ^ 0x3a) != 0;
        }
    }

    public final boolean isBlocked() {
        // True only for sprite ids 20, 22, 23, 24, 25 and 27.
        if (spriteId == 20 || spriteId == 22 || spriteId == 23 || spriteId == 24 || spriteId == 25 || spriteId == 27) {
            return true;
        }
        return false;
    }

    public final void update() {
        // Advance frame every 2 ticks
        if (Game2.tick % 2 == 0) {
            // Wraps at this spriteId's frame count, so with 4 frames the sequence runs 0,1,2,3,0.
            frame = (frame + 1) % frameTable[spriteId].length;
        }
        // Post-tick check for timeout
        if (System.currentTimeMillis() > deadline) {
            // This evaluates to true. Because deadline starts at 0, an update before start marks
            // the animation finished immediately.
            finished = ((828 - 268) - (601 - 156) ^ (0x2F7 ^ 0x53)) != 0;
        }
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    private static int indexCode(int a) {
        switch (a) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 18 - 15;
            case 4:
                return 4;
            case 5:
                return 631 - 626;
            default:
                return 0;
        }
    }

}
