/*
 * Abstract sprite that eases toward a target point and raises anchorBaseX when it arrives or has
 * stayed too long in certain frames. place and setTarget both start a move, and they differ in
 * whether arrival raises the flag. update must be called once per tick to advance the move and
 * check the idle timeouts against lastUpdate. baseSpeed is a class-wide starting acceleration
 * shared by every instance.
 */
package dorrara.game;

import i.Static;

public abstract class MovingEntity extends Sprite2 {

    public boolean active = false;
    public short facing;
    private short targetX;
    private short targetY;
    public short speed;
    private short acceleration;
    private static short baseSpeed;
    private long lastUpdate;
    private int phase;

    static {
        Static.regClass(211);
        cinitclone();
    }

    public static void cinitclone() {
        baseSpeed = (short) 6;
    }

    public final void setFacing(short facing) {
        // Restamping lastUpdate restarts the idle timeouts checked in update.
        this.facing = facing;
        lastUpdate = System.currentTimeMillis();
    }

    /**
     * Starts a phase-2 move from the current position; unlike place, lastUpdate stays unchanged
     * and arrival sets anchorBaseX.
     */
    public final void setTarget(short targetX, short targetY) {
        this.targetX = targetX;
        this.targetY = targetY;
        phase = 2;
        speed = 0;
        acceleration = baseSpeed;
    }

    /**
     * Jumps to (idX, idY) and starts a phase-1 move, whose arrival does not set anchorBaseX.
     */
    public final void place(short idX, short idY, short targetX, short targetY) {
        this.idX = idX;
        this.idY = idY;
        this.targetX = targetX;
        this.targetY = targetY;
        phase = 1;
        speed = 0;
        acceleration = baseSpeed;
        lastUpdate = System.currentTimeMillis();
    }

    public final void setPosition(short idX, short baseY) {
        this.idX = idX;
        // Java's % keeps the dividend's sign, so the remainder lies in -7..7 and idY ends between
        // baseY-11 and baseY+3.
        idY = (short) (baseY - 4 + (Game.random.nextInt() % 8));
    }

    public final void update() {
        long now = System.currentTimeMillis();
        switch (frameIndex2) {
            case 3:
            case 6:
                // Frames 3 and 6 raise anchorBaseX once 25 seconds have passed since lastUpdate.
                if (now - lastUpdate > 25000L) {
                    anchorBaseX = true;
                }
                break;
            case 4:
                int spare = 0;
                // In frame 4 the wait is 15 seconds while facing is below 10, and 60 seconds
                // otherwise.
                int delay = facing < 10 ? 15000 : 60000;
                if (now - lastUpdate > delay) {
                    anchorBaseX = true;
                }
                break;
        }
        if (phase == 1 || phase == 2) {
            // Each update covers a quarter of the remaining gap: moving from 0 toward 100 gives
            // 25, 43, 57 and so on.
            idX += (short) ((targetX - idX) >> 2);
            idY += (short) ((targetY - idY) >> 2);

            // Starting from acceleration 6, speed runs 6, 11, 15, 18, 20, 21, 21, 20, 18, 15, 11,
            // 6, 0. After that acceleration is -7 and speed stops changing.
            if (acceleration >= -baseSpeed) {
                speed += acceleration;
                acceleration -= 1;
            }

            // The move ends only when either axis is within 4 of the target and speed is at most
            // 1, so with baseSpeed 6 it cannot finish before the thirteenth update.
            if (((GameScreen2.abs(idX - targetX) < 4) || GameScreen2.abs(idY - targetY) < 4) && speed <= 1) {
                idX = targetX;
                idY = targetY;
                speed = 0;
                acceleration = 0;

                if (phase == 2) {
                    anchorBaseX = true;
                }
                // Phase 0 makes later updates skip movement until place or setTarget starts a new
                // move.
                phase = 0;
            }
        }
    }

    public boolean canMove() {
        return true;
    }

    public final boolean isActive() {
        return true;
    }

    private static int constantForCase(int i) {
        return switch (i) {
            case 1 ->
                1;
            case 2 ->
                2;
            case 3 ->
                3;
            case 4 ->
                4;
            case 5 ->
                5;
            default ->
                0;
        };
    }

    public static void clears() {
    }
}
