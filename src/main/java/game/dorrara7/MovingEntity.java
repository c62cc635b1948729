/*
 * Moves a unit toward a target point, closing a quarter of the remaining gap on each update call
 * while a velocity rises and then falls. initAt places the unit and starts phase 1; setTarget
 * starts phase 2 from the current position; phase 0 means settled. update also sets the inherited
 * anchorBaseX flag when frameIndex2 is 3, 4 or 6 and too long has passed since the time stored by
 * setState or initAt.
 */
package game.dorrara7;

import h.Static;

public abstract class MovingEntity extends Unit {

    public boolean finished = false;
    /**
     * 0 settled, 1 started by initAt, 2 started by setTarget; only phase 2 sets anchorBaseX on
     * arrival.
     */
    private int phase;
    private short targetX;
    private short targetY;
    public short velocity;
    private short acceleration;
    public short speed;
    /**
     * Starting acceleration for every move, set to 6 by cinitclone.
     */
    private static short baseAcceleration;
    private long lastUpdateTime;

    static {
        Static.regClass(0xd3);
        cinitclone();
    }

    public static void cinitclone() {
        baseAcceleration = (short) 6;
    }

    public MovingEntity() {

    }

    public final void setState(short speed) {

        this.speed = speed;
        // Restarts the clock that update's timeouts measure from.
        lastUpdateTime = System.currentTimeMillis();
    }

    public final void setTarget(short x, short y) {
        targetX = x;
        targetY = y;
        phase = 2;
        velocity = (short) 0;
        acceleration = baseAcceleration;
    }

    public final void initAt(short startX, short startY, short destX, short destY) {
        idX = startX;
        idY = startY;
        targetX = destX;
        targetY = destY;
        phase = 1;
        velocity = (short) 0;
        acceleration = baseAcceleration;
        lastUpdateTime = System.currentTimeMillis();
    }

    public final void placeAt(short tileX, short tileY) {
        idX = tileX;
        idY = (short) (tileY - 4 + Game3.t.nextInt() % 8);
    }

    public final void update() {
        long currentTime = System.currentTimeMillis();

        int threshold;

        if (frameIndex2 == 3
                || frameIndex2 == 6) {
            threshold = 25000;
            if (currentTime - lastUpdateTime > threshold) {
                anchorBaseX = true;
            }
        } else if (frameIndex2 == 4) {
            // Below speed 10 the timeout is 15 s, otherwise 60 s; frames 3 and 6 always use 25 s.
            threshold = (speed < 10) ? 15000 : 60000;
            if (currentTime - lastUpdateTime > threshold) {
                anchorBaseX = true;
            }
        }

        if (phase == 1 || phase == 2) {
            // Shifting right by 2 takes a quarter of the gap: from 0 toward 100 the steps are 25,
            // 18, 14. A positive gap under 4 gives a step of 0, so the position snaps instead.
            idX += (targetX - idX) >> 2;
            idY += (targetY - idY) >> 2;
            // Acceleration drops by one per call until it falls below -6, so velocity runs 6, 11,
            // 15, 18, 20, 21, 21, 20, 18, 15, 11, 6, 0 and then stays at 0.
            if (acceleration >= -baseAcceleration) {
                velocity += acceleration;
                acceleration -= 1;
            }
            // Velocity first drops to 1 or less on the 13th call after a move starts, so a move
            // settles no earlier than that, and only once either axis is within 4 of the target.
            if ((GameWorld.abs(idX - targetX) < 4 || GameWorld.abs(idY - targetY) < 4) && velocity <= 1) {
                idX = targetX;
                idY = targetY;
                velocity = (short) 0;
                acceleration = (short) 0;
                if (phase == 2) {
                    anchorBaseX = true;
                }
                phase = 0;
            }
        }
    }

    public boolean isAlive() {
        return true;
    }

    public final boolean isActive() {
        return true;
    }

    private static int mapIndex(int raw) {
        switch (raw) {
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

    public static void clears() {
    }
}
