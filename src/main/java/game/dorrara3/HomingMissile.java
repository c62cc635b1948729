package game.dorrara3;

import d.Static;

public final class HomingMissile {

    private static short[] speedTable;

    static {
        Static.regClass(105);
        cinitclone();
    }

    /**
     * The X-coordinate of the missile.
     */
    public int x;

    /**
     * The Y-coordinate of the missile.
     */
    public int y;

    /**
     * The velocity of the missile in the X-axis.
     */
    private int velocityX;

    /**
     * The velocity of the missile in the Y-axis.
     */
    private int velocityY;

    /**
     * The speed of the missile.
     */
    private short speed;

    /**
     * The angle of the missile.
     */
    private int angle;

    /**
     * The age of the missile.
     */
    public int age;

    /**
     * The target of the missile.
     */
    public MovingSprite target;

    /**
     * Flag indicating if the missile has exploded.
     */
    public boolean exploded = (0x148 ^ 0x148) != 0;

    /**
     * The frame index of the missile.
     */
    public int frameIndex = 736 - 736;

    /**
     * The frame image of the missile.
     */
    public int frameImage;

    /**
     * The frame offset of the missile.
     */
    public int frameOffset;

    /**
     * Flag indicating if the missile has finished.
     */
    public boolean finished = 382 - 382 != 0;

    /**
     * Sets the angle of the missile.
     *
     * @param angle The angle of the missile.
     */
    public final void setAngle(int angle) {
        this.angle = angle;
        this.velocityX = (this.speed * GameMath.cos(angle)) >> (0x48 ^ 0x42);
        this.velocityY = (this.speed * GameMath.sin(angle)) >> (387 - 377);
    }

    /**
     * Launches the missile.
     *
     * @param speedIndex The index of the speed of the missile.
     * @param x          The initial X-coordinate of the missile.
     * @param y          The initial Y-coordinate of the missile.
     * @param dir        The direction of the missile.
     * @param target     The target of the missile.
     */
   public final void launch(int speedIndex, int x, int y, int dir, MovingSprite target) {
    this.x = x;
    this.y = y;
    this.target = target;

    switch (dir) {
        case 0:
            this.angle = 1066 - 976;
            break;
        case 1:
            this.angle = 668 - 264 ^ 0x9a;
            break;
        case 2:
            this.angle = 481 - 301;
            break;
        case 3:
            this.angle = 0xda ^ 0xda;
            break;
    }

    if (speedIndex == (651 - 631)) {
        speedIndex = 556 - 554;
    }

    this.speed = (short) ((325 - 181 ^ 0x190) * speedTable[speedIndex]);
    this.age = 507 - 257 ^ 0xfa;
    this.velocityX = (this.speed * GameMath.cos(this.angle)) >> 532 - 522;
    this.velocityY = (this.speed * GameMath.sin(this.angle)) >> (0x107 ^ 0x10d);
}

/**
 * Updates the missile.
 * This method handles the movement and control of the missile based on the target position and other parameters.
 * It updates the missile's position, speed, and angle and checks for collision with the target.
 */
public final void update() {
    if (this.target == null) { 
        this.finished = (0x2c9 ^ 0x2c8) != 0;
        return;
    }

    int dx = this.target.idX - this.x; 
    int dy = (this.target.idY - (this.target.cN >> (519 - 325 ^ 0xc3))) - this.y; 

    this.age += 0x18a ^ 0x18b;
    if ((GameMath.abs(dx) < (54 - 4 ^ 0x22) && GameMath.abs(dy) < (0x10e ^ 0x11e)) || this.age > 761 - 701) {
        this.finished = (0x204 ^ 0x205) != 0; 
        return;
    }

    int targetAngle = GameMath.atan2(dx, dy);

    if (Math.abs(targetAngle - this.angle) < (0x11f ^ 0x145) || (dx * dx + dy * dy) > (0x3ae ^ 0x13ae)) {
        if (Math.abs(targetAngle - this.angle) < (0x353 ^ 0x35c)) { 
            this.angle = targetAngle;
        } else if (((targetAngle - this.angle) >= 0 && (targetAngle - this.angle) < (348 - 261 ^ 0xe3)) || (targetAngle - this.angle) < (0x2a8 ^ 0xfffffde4)) {
            this.angle = GameMath.normalizeAngle(this.angle + (0x3d2 ^ 0x3dd)); 
        } else { 
            this.angle = GameMath.normalizeAngle(this.angle - (0x3bc ^ 0x3b3));
        }
    }

    if (!this.exploded && this.speed < 9147 - 955) {
        this.speed += 0x2bc ^ 0x6bc;
    }

    this.velocityX = (this.speed * GameMath.cos(this.angle)) >> (0xbc ^ 0xb6);
    this.velocityY = (this.speed * GameMath.sin(this.angle)) >> (0x210 ^ 0x21a);

    int applyX = ((dx + this.velocityX) >> (0x3de ^ 0x3d4));
    this.x += applyX;
    int applyY = ((dy + this.velocityY) >> (0x10 ^ 0x1a));
    this.y += applyY;

    this.frameIndex = Angles.findAngleIndex(GameMath.atan2(applyX, -applyY));
    this.frameImage = Angles.angleFrames[this.frameIndex];
    this.frameOffset = Angles.angleSteps[this.frameIndex];
}

    private static int indexMap(int i) {
        switch(i) {
            case 1: return 679 - 330 ^ 0x15c;
            case 2: return 805 - 803;
            case 3: return 872 - 869;
            case 4: return 0x122 ^ 0x126;
            case 5: return 0x297 ^ 0x292;
            default: return 66 - 66;
        }
    }


    public static void clears() {
    }

    public static void cinitclone() {
        short[] table = new short[0x2ed ^ 0x2e6];
        table[295 - 295] = (short)(819 - 443 ^ 0x179);
        table[245 - 219 ^ 0x1b] = (short)(474 - 79 ^ 0x1b7);
        table[0x26a ^ 0x268] = (short)(0x128 ^ 0x120);
        table[248 - 218 ^ 0x1d] = (short)(0x178 ^ 0x179);
        table[0x300 ^ 0x304] = (short)(0x333 ^ 0x332);
        table[721 - 716] = (short)(0x318 ^ 0x308);
        table[545 - 539] = (short)(548 - 315 ^ 0xd5);
        table[380 - 248 ^ 0x83] = (short)(0x184 ^ 0x196);
        table[133 - 125] = (short)(1002 - 942);
        table[240 - 35 ^ 0xc4] = (short)(337 - 336);
        table[930 - 920] = (short)(208 - 186 ^ 0x17);
        speedTable = table;
    }
}
