package game.dorrara;

public final class TimedEffect2 extends AnimatedSprite5 {
    private int duration;
    public long deadline;

    public TimedEffect2(int spriteId, int x, int y) {
        super(spriteId, x, y);
        this.duration = -1;
        this.deadline = 0;
    }

    public final void start(int seconds) {
        this.duration = seconds;
        // seconds * 1000 is computed in int before widening to long, so values above 2,147,483
        // wrap; zero or negative seconds finish at once.
        this.deadline = System.currentTimeMillis() + this.duration * 1000;
        if (this.duration <= 0) {
            this.finished = true;
        }
    }

    public final boolean isActive() {
        byte active;
        // True only for sprite ids 20, 22, 23, 24, 25 and 27.
        if (this.spriteId != 20 && this.spriteId != 22 && this.spriteId != 23 && this.spriteId != 24 && this.spriteId != 25 && this.spriteId != 27) {
            active = 0;
        } else {
            active = 1;
        }

        return active != 0;
    }

    public final void update() {
        if (Game.frameCount % 2 == 0) {
            this.frame = (this.frame + 1) % AnimatedSprite5.frameTable[this.spriteId].length;
        }

        // Until start is called the deadline is 0, so the first update marks the sprite finished.
        if (System.currentTimeMillis() > this.deadline) {
            this.finished = true;
        }

    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    private static int lookupIndex(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
