/*
 * Adds a wall-clock lifetime to an AnimatedSprite7. setDuration turns seconds into a deadline, and
 * update cycles frames on even ticks and sets finished once the deadline passes.
 */
package game.dorrara8;

public final class TimedAnimation
extends AnimatedSprite7 {
    private int duration;
    public long deadline;

    public TimedAnimation(int x, int y, int sequence) {
        super(x, y, sequence);
        // Evaluates to -1. deadline stays 0 until setDuration, so an update before that call finds
        // the time past the deadline and finishes at once.
        this.duration = -192 - 133 ^ 0x144;
        this.deadline = 0;
        this.deadline = 0;
    }

    public final void setDuration(int duration) {
        this.duration = duration;
        // Seconds times 1000 are multiplied in int before widening, so values above 2147483 wrap;
        // setDuration(3) gives now plus 3000 ms.
        this.deadline = System.currentTimeMillis() + (long)(this.duration * (1330 - 330));
        if (this.duration <= 0) {
            this.finished = 349 - 348 != 0;
        }
    }

    public final boolean hasFrame() {
        // True only for sequences 20, 22, 23, 24, 25 and 27.
        if (this.sequence == (0x164 ^ 0x170) || this.sequence == 507 - 485 || this.sequence == (0x3c6 ^ 0x3d1) || this.sequence == (472 - 64 ^ 0x180) || this.sequence == (0x10d ^ 0x114) || this.sequence == 658 - 631) {
            return 976 - 975 != 0;
        }
        return 210 - 210 != 0;
    }

    public final void update() {
        // Every second tick advances the frame, wrapping at the sequence's frame count.
        if (GameCanvas.tick % (390 - 267 ^ 0x79) == 0) {
            this.frame = (this.frame + (529 - 528)) % AnimatedSprite7.frames[this.sequence].length;
        }
        if (System.currentTimeMillis() > this.deadline) {
            this.finished = (0x174 ^ 0x175) != 0;
        }
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Returns 1-5 unchanged and 0 otherwise.
     */
    private static int stepFor(int index) {
        switch (index) {
            case 1: {
                return 581 - 487 ^ 0x5f;
            }
            case 2: {
                return 441 - 46 ^ 0x189;
            }
            case 3: {
                return 21 - 18;
            }
            case 4: {
                return 0x3de ^ 0x3da;
            }
            case 5: {
                return 706 - 701;
            }
        }
        return 222 - 222;
    }
}
