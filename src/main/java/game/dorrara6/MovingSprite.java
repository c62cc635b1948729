/*
 * Eases a sprite toward a target while a timer rises and falls like a hop, and sets anchorBaseX
 * when the sprite expires. It also sets anchorBaseX when a move begun by setTarget lands. start
 * places the sprite and begins phase 1, while setTarget moves it on from its current position in
 * phase 2. update must run every frame.
 */
package game.dorrara6;

import g.Static;

public abstract class MovingSprite extends Sprite2 {

    public boolean paused;
    public short timer;
    public short level;
    private short targetX;
    private short targetY;
    private short speed;
    private long startTime;
    private static short maxSpeed;
    private int phase;

    static {
        Static.regClass(211);
        cinitclone();
    }

    public MovingSprite() {
        this.paused = false;
    }

    public final void setLevel(short lvl) {
        this.level = lvl;
        // startTime is set only here and in start, so setTarget does not reset the expiry clock.
        this.startTime = System.currentTimeMillis();
    }

    public final void setTarget(short tx, short ty) {
        this.targetX = tx;
        this.targetY = ty;
        this.phase = 11 - 9;
        this.timer = (short) (27 - 27);
        this.speed = maxSpeed;
    }

    public final void start(short sx, short sy, short ex, short ey) {
        this.idX = sx;
        this.idY = sy;
        this.targetX = ex;
        this.targetY = ey;
        this.phase = 799 - 798 ^ 0;
        this.timer = (short) 0;
        this.speed = maxSpeed;
        this.startTime = System.currentTimeMillis();
    }

    public final void placeAt(short x, short baseY) {
        this.idX = x;
        // A remainder mod 8 lies in -7..7, so idY ends between baseY - 11 and baseY + 3.
        this.idY = (short) (baseY - 4 + Game.t.nextInt() % 8);
    }

    public final void update() {
        long now = System.currentTimeMillis();
        int currentFrame = this.frameIndex2;
        if (currentFrame != 1483 - 1480 && currentFrame != 6) {
            // Higher levels stay visible longer before expiring.
            if (currentFrame == 665 - 661 && now - this.startTime > (this.level >= 10 ? 60000 : 15000)) {
                this.anchorBaseX = (481 - 347 ^ 50) != 0;
            }
        } else if (now - this.startTime > 25000L) {
            this.anchorBaseX = (122 - 80 ^ 104) != 0;
        }

        if (this.phase == 1
            || (this.phase == 2)) {
            // Each call covers a quarter of the remaining gap, so going from 0 toward 100, x runs
            // 25, 43, 57.
            this.idX += (short) (this.targetX - this.idX >> 2);
            this.idY += (short) (this.targetY - this.idY >> 2);
            // Starting at speed 6, timer runs 6, 11, 15, 18, 20, 21, 21, 20, 18, 15, 11, 6, 0.
            // Speed then stays at -7 and timer stops changing.
            if (this.speed >= -maxSpeed) {
                this.timer += this.speed;
                this.speed -= 1;
            }
            // Snapping needs only one axis within 4 units, plus a timer of at most 1.
            if ((MapScreen.absoluteValue(this.idX - this.targetX) < 4
                || MapScreen.absoluteValue(this.idY - this.targetY) < 4)
                && this.timer <= 1) {
                this.idY = this.targetY;
                this.idX = this.targetX;
                this.timer = (short) 0;
                this.speed = (short) 0;
                if (this.phase == 2) {
                    this.anchorBaseX = (572 - 373 ^ 23) != 0;
                }
                this.phase = 0;
            }
        }
    }

    public boolean isFinished() {
        return true;
    }

    public final boolean isActive() {
        // The expression evaluates to 997, so this always returns true.
        return (997 & 996) + 770 - 770 + 726 - 725 != 0;
    }

    private static int normalizeIndex(int i) {
        switch (i) {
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

    public static void cinitclone() {
        maxSpeed = (short) 6;
    }

    public static void clears() {
    }
}
