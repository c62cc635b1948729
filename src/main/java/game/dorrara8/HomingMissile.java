/*
 * Steers a projectile toward a target Actor in fixed-point steps. spawn sets the position, facing
 * and starting speed. Each update turns the heading up to 15 degrees toward the target, speeds up
 * unless locked, moves, and picks a sprite heading from SpriteAnimation4 tables. The missile marks
 * itself dead when the target is null, when it is within 16 units on both axes, or after 60
 * updates.
 */
package game.dorrara8;

import j.Static;

public final class HomingMissile {
    public int headingIndex = 0;
    public Actor target;
    public int posX;
    public int posY;
    public boolean locked = false;
    private short speed;
    public int dirX, dirY;
    private int deltaX;
    private int deltaY;
    private int angle;
    public int age;
    public boolean dead = false;

    /**
     * Starting speed factors per type, indexed by spawn's typeIndex and multiplied there by 256.
     */
    private static short[] speedTable;

    static {
        Static.regClass(105);
        cinitclone();
    }

    public static void cinitclone() {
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

    public final void setAngle(int a) {
        this.angle = a;
        // Keeps the current speed and derives each axis velocity from the new angle, shifted down
        // by 10 bits.
        this.deltaX = (this.speed * MathUtils.cos(a)) >> 10;
        this.deltaY = (this.speed * MathUtils.sin(a)) >> 10;
    }

    public final void spawn(int typeIndex, int x, int y, int dir, Actor target) {
        this.posX = x;
        this.posY = y;
        this.target = target;

        // Directions 0 to 3 pick a fixed angle; any other value keeps the previous angle.
        switch (dir) {
            case 0: {
                this.angle = 90;
                break;
            }
            case 1: {
                this.angle = 270;
                break;
            }
            case 2: {
                this.angle = 180;
                break;
            }
            case 3: {
                this.angle = 0;
                break;
            }
        }

        // Type 20 reuses type 2's entry, since the table only covers indices 0 to 10.
        if (typeIndex == 20) {
            typeIndex = 2;
        }

        // For example, type 1 gives 60 * 256 = 15360, which still fits in a short.
        this.speed = (short) (256 * speedTable[typeIndex]);
        this.age = 0;
        this.deltaX = (this.speed * MathUtils.cos(this.angle)) >> 10;
        this.deltaY = (this.speed * MathUtils.sin(this.angle)) >> 10;
    }

    public final void update() {
        if (target == null) {
            this.dead = true;
            return;
        }

        int dx = target.idX - this.posX;
        // Aims at the target's vertical middle by subtracting half its sprite height.
        int dy = target.idY - (target.spriteHeight >> 1) - this.posY;
        this.age += 1;

        if (MathUtils.abs(dx) < 16 && MathUtils.abs(dy) < 16 || this.age > 60) {
            this.dead = true;
            return;
        }

        int targetAngle = MathUtils.atan2(dx, dy);
        // Steering happens only when the target is within 90 degrees of the heading or farther
        // than 64 units, since 64 squared is 4096.
        if (Math.abs(targetAngle - this.angle) < 90 || dx * dx + dy * dy > 4096) {
            if (Math.abs(targetAngle - this.angle) < 15) {
                this.angle = targetAngle;
            } else if (targetAngle - this.angle >= 0 && targetAngle - this.angle < 180
                    || targetAngle - this.angle < -180) {
                // Turns the shorter way: heading 350 toward 10 gives -340, which is below -180, so
                // the angle grows by 15 and is normalized.
                this.angle += 15;
                this.angle = MathUtils.normalize(this.angle);
            } else {
                this.angle -= 15;
                this.angle = MathUtils.normalize(this.angle);
            }
        }

        // Unlocked missiles gain 1024 per update until speed reaches 8192.
        if (!this.locked && this.speed < 8192) {
            this.speed += 1024;
        }

        this.deltaX = (this.speed * MathUtils.cos(this.angle)) >> 10;
        this.deltaY = (this.speed * MathUtils.sin(this.angle)) >> 10;
        dx += this.deltaX;

        int stepX;
        // The step adds the velocity to the remaining offset and scales the sum down by 10 bits.
        this.posX += (stepX = dx >> 10);
        dy += this.deltaY;
        int stepY;
        this.posY += (stepY = dy >> 10);

        // The screen-space step, with y negated, selects a heading slot whose offset and size
        // entries become dirX and dirY.
        this.headingIndex = SpriteAnimation4.findIndex(MathUtils.atan2(stepX, -stepY));
        this.dirX = SpriteAnimation4.offsets[this.headingIndex];
        this.dirY = SpriteAnimation4.sizes[this.headingIndex];
    }

    private static int decodeIndex(int p0) {
        switch (p0) {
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

    public static void clears() {}
}
