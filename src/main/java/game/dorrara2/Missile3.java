/*
 * Homing projectile that steers toward a target sprite using values with 10 fractional bits. init
 * sets the position, a heading from one of four directions and a speed from speedTable. update
 * then runs once per step, turning toward the target's vertical midpoint, accelerating, moving x
 * and y, and picking a frame and offsets from AnimatedSprite5 tables. It marks itself dead when
 * the target is null, when it is within 16 units on both axes, or when it is older than 60
 * updates.
 */
package game.dorrara2;

import c.Static;

public final class Missile3 {
    public int x;
    public int y;
    public int frame;
    public Sprite target;
    public int age;
    /**
     * Set only by update; init does not clear it.
     */
    public boolean dead;
    public boolean tracking;
    /**
     * Speed with 10 fractional bits held in a short: entry 1 of speedTable gives 60 * 256 = 15360.
     */
    private short speed;
    private int angle;
    private int dx;
    private int dy;
    private static short[] speedTable;
    public int offsetX;
    public int offsetY;

    // velocities and steps are fixed-point values with 10 fractional bits
    public final void setAngle(int angle) {
        this.angle = angle;
        this.dx = this.speed * MathUtil.cos(angle) >> 10;
        this.dy = this.speed * MathUtil.sin(angle) >> 10;
    }

    public final void init(int speedIdx, int startX, int startY, int direction, Sprite target) {
        this.x = startX;
        this.y = startY;
        this.target = target;
        // Directions 0 to 3 map to 90, 270, 180 and 0 degrees; any other value keeps the previous
        // angle.
        switch (direction) {
            case 0:
                this.angle = 90;
                break;
            case 1:
                this.angle = 270;
                break;
            case 2:
                this.angle = 180;
                break;
            case 3:
                this.angle = 0;
                break;
            default:
                break;
        }
        // Index 20 lies outside the 11-entry table and is mapped to entry 2, giving 8 * 256 =
        // 2048.
        if (speedIdx == 20) {
            speedIdx = 2;
        }
        this.speed = (short) (speedTable[speedIdx] * 256);
        // age restarts so the 60-update lifetime counts from this launch.
        this.age = 0;
        this.dx = this.speed * MathUtil.cos(this.angle) >> 10;
        this.dy = this.speed * MathUtil.sin(this.angle) >> 10;
    }

    public final void update() {
        if (this.target == null) {
            this.dead = true;
            return;
        }
        int rx = this.target.idX - this.x;
        // Aims at the target's vertical midpoint: a height of 32 aims 16 units above idY.
        int ry = this.target.idY - (this.target.height >> 1) - this.y;
        this.age += 1;
        // age is incremented before this check, so the missile dies on its 61st update at the
        // latest.
        if (MathUtil.absValue(rx) < 16 && MathUtil.absValue(ry) < 16 || this.age > 60) {
            this.dead = true;
            return;
        }
        int targetAngle;
        // Steering happens only when the target lies within 90 degrees of the heading or more than
        // 64 units away (64 squared is 4096). A close target behind the missile leaves the heading
        // unchanged.
        if (Math.abs((targetAngle = MathUtil.atan2Degrees(rx, ry)) - this.angle) < 90 || rx * rx + ry * ry > 4096) {
            if (Math.abs(targetAngle - this.angle) < 15) {
                this.angle = targetAngle;
            } else if (targetAngle - this.angle >= 0 && targetAngle - this.angle < 180 || targetAngle - this.angle < -180) {
                this.angle = MathUtil.normalizeAngle(this.angle + 15);
            } else {
                this.angle = MathUtil.normalizeAngle(this.angle - 15);
            }
        }
        // Adds 1.0 per update until speed reaches 8192. A launch speed of 2048 gets there after
        // six updates, and a launch speed of 15360 never accelerates.
        if (!this.tracking && this.speed < 8192) {
            this.speed += 1024;
        }
        this.dx = this.speed * MathUtil.cos(this.angle) >> 10;
        this.dy = this.speed * MathUtil.sin(this.angle) >> 10;
        // Shift binds looser than addition, so each step is (rx + dx) >> 10 and includes a share
        // of the remaining offset along with the velocity.
        int stepX = rx + this.dx >> 10;
        this.x += stepX;
        int stepY = ry + this.dy >> 10;
        this.y += stepY;
        // The frame follows the angle of the step actually taken, with y negated, rather than the
        // stored heading.
        this.frame = AnimatedSprite5.findAngleIndex(MathUtil.atan2Degrees(stepX, -stepY));
        this.offsetX = AnimatedSprite5.frameWidths[this.frame];
        this.offsetY = AnimatedSprite5.frameSizes[this.frame];
    }

    private static int keyOffset(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    public static void cinitclone() {
        // Indexed by speedIdx in init; entries are whole units, scaled by 256 there.
        short[] table = new short[11];
        table[0] = (short) 1;
        table[1] = (short) 60;
        table[2] = (short) 8;
        table[3] = (short) 1;
        table[4] = (short) 1;
        table[5] = (short) 16;
        table[6] = (short) 60;
        table[7] = (short) 18;
        table[8] = (short) 60;
        table[9] = (short) 1;
        table[10] = (short) 1;
        speedTable = table;
    }

    public static void clears() {}

    static {
        Static.regClass(105);
        cinitclone();
    }
}
