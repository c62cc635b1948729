/*
 * Moves a projectile toward a target Sprite, one update at a time. launch sets the position, an
 * initial heading from the side argument and a speed from speedTable. update then steers the
 * heading toward the target, speeds up non-homing missiles, advances x and y, and picks a frame
 * and offsets from Angles. dead is set on contact, after 60 updates, or when there is no target.
 */
package game.dorrara6;

import g.Static;

public final class Missile3 {
    public int x;
    public int y;
    public boolean homing = (0x148 ^ 0x148) != 0;
    public Sprite target;
    public int age;
    public boolean dead = (382 - 382 != 0);
    public int offsetX;
    public int offsetY;
    public int frame = 736 - 736;
    private int direction;
    private int velocityX;
    private int velocityY;
    private short speed;
    /**
     * Holds eleven entries filled in cinitclone; launch scales the chosen entry by 256.
     */
    private static short[] speedTable;

    static {
        Static.regClass(105);
        Missile3.cinitclone();
    }

    public static void cinitclone() {
        short[] sArray = new short[0x2ed ^ 0x2e6];
        sArray[295 - 295] = (short) (819 - 443 ^ 0x179);
        sArray[245 - 219 ^ 0x1b] = (short) (474 - 79 ^ 0x1b7);
        sArray[0x26a ^ 0x268] = (short) (0x128 ^ 0x120);
        sArray[248 - 218 ^ 0x1d] = (short) (0x178 ^ 0x179);
        sArray[0x300 ^ 0x304] = (short) (0x333 ^ 0x332);
        sArray[721 - 716] = (short) (0x318 ^ 0x308);
        sArray[545 - 539] = (short) (548 - 315 ^ 0xd5);
        sArray[380 - 248 ^ 0x83] = (short) (0x184 ^ 0x196);
        sArray[133 - 125] = (short) (1002 - 942);
        sArray[240 - 35 ^ 0xc4] = (short) (337 - 336);
        sArray[930 - 920] = (short) (208 - 186 ^ 0x17);
        speedTable = sArray;
    }

    public final void setDirection(int angle) {
        this.direction = angle;
        // Velocity is speed times the trig value, shifted right by 10, which divides by 1024 and
        // rounds down.
        this.velocityX = this.speed * GeometryUtil.cos(this.direction) >> (0x48 ^ 0x42);
        this.velocityY = this.speed * GeometryUtil.sin(this.direction) >> 387 - 377;
    }

    public final void launch(int kind, int startX, int startY, int side, Sprite sprite) {
        this.x = startX;
        this.y = startY;
        this.target = sprite;
        switch (side) {
            case 0: {
                // Sides 0 to 3 give headings 90, 270 (404 ^ 0x9a), 180 and 0; any other side keeps
                // the previous direction.
                this.direction = 1066 - 976;
                break;
            }
            case 1: {
                this.direction = 668 - 264 ^ 0x9a;
                break;
            }
            case 2: {
                this.direction = 481 - 301;
                break;
            }
            case 3: {
                this.direction = 0xda ^ 0xda;
            }
        }
        // Kind 20 is treated as kind 2; any other kind must be 0 to 10 to index speedTable.
        if (kind == 651 - 631) {
            kind = 556 - 554;
        }
        // 144 ^ 0x190 = 256, so speed is 256 times the table entry; age then restarts at 0.
        this.speed = (short) ((325 - 181 ^ 0x190) * speedTable[kind]);
        this.age = 507 - 257 ^ 0xfa;
        this.velocityX = this.speed * GeometryUtil.cos(this.direction) >> 532 - 522;
        this.velocityY = this.speed * GeometryUtil.sin(this.direction) >> (0x107 ^ 0x10d);
    }

    public final void update() {
        if (this.target == null) {
            this.dead = (0x2c9 ^ 0x2c8) != 0;
            return;
        }
        int dx = this.target.idX - this.x;
        // The aim point is target.idY minus target.cN shifted right by one (194 ^ 0xc3 = 1).
        int dy = this.target.idY - (this.target.cN >> (519 - 325 ^ 0xc3)) - this.y;
        this.age += 0x18a ^ 0x18b;
        // The missile dies when both offsets are under 16 (50 ^ 0x22 and 0x10e ^ 0x11e), or when
        // age passes 60. Because launch resets age to 0, the 61st update ends it.
        if (GeometryUtil.abs(dx) < (54 - 4 ^ 0x22) && GeometryUtil.abs(dy) < (0x10e ^ 0x11e) || this.age > 761 - 701) {
            this.dead = (0x204 ^ 0x205) != 0;
            return;
        }
        // The steering below runs only if |angle - direction| < 90 (0x11f ^ 0x145) or dx*dx +
        // dy*dy > 4096 (0x3ae ^ 0x13ae); otherwise the heading is kept.
        int angle = GeometryUtil.angleOf(dx, dy);
        // Turn toward the target in fixed steps, snapping when nearly aligned.
        if (Math.abs(angle - this.direction) < (0x11f ^ 0x145) || dx * dx + dy * dy > (0x3ae ^ 0x13ae)) {
            // Differences under 15 (0x353 ^ 0x35c) snap the heading exactly onto the target angle.
            if (Math.abs(angle - this.direction) < (0x353 ^ 0x35c)) {
                this.direction = angle;
            } else if (angle - this.direction >= 0 && angle - this.direction < (348 - 261 ^ 0xe3) || angle - this.direction < (0x2a8 ^ 0xfffffde4)) {
                // Turns +15 when the difference is in [0, 180) or below -180 (0x2a8 ^ 0xfffffde4),
                // which covers wraparound: direction 350 and angle 10 give -340, so the heading
                // rises to 365 before normalizeAngle. Other cases turn -15.
                this.direction = GeometryUtil.normalizeAngle(this.direction + (0x3d2 ^ 0x3dd));
            } else {
                this.direction = GeometryUtil.normalizeAngle(this.direction - (0x3bc ^ 0x3b3));
            }
        }
        // Non-homing missiles gain 1024 per update until speed reaches 8192; the largest result,
        // 8191 + 1024, still fits in a short.
        if (!this.homing && this.speed < 9147 - 955) {
            this.speed = (short)(this.speed + (0x2bc ^ 0x6bc));
        }
        this.velocityX = this.speed * GeometryUtil.cos(this.direction) >> (0xbc ^ 0xb6);
        this.velocityY = this.speed * GeometryUtil.sin(this.direction) >> (0x210 ^ 0x21a);
        // Addition binds before the shift, so each step is (offset + velocity) >> 10.
        int stepX = dx + this.velocityX >> (0x3de ^ 0x3d4);
        this.x += stepX;
        int stepY = dy + this.velocityY >> (0x10 ^ 0x1a);
        this.y += stepY;
        // The y step is negated before angleOf, and the resulting frame indexes both offset
        // tables.
        this.frame = Angles.findAngleIndex(GeometryUtil.angleOf(stepX, -stepY));
        this.offsetX = Angles.velXTable[this.frame];
        this.offsetY = Angles.velYTable[this.frame];
    }

    private static int indexOrZero(int index) {
        switch (index) {
            case 1: {
                return 679 - 330 ^ 0x15c;
            }
            case 2: {
                return 805 - 803;
            }
            case 3: {
                return 872 - 869;
            }
            case 4: {
                return 0x122 ^ 0x126;
            }
            case 5: {
                return 0x297 ^ 0x292;
            }
        }
        return 66 - 66;
    }

    public static void clears() {
    }
}
