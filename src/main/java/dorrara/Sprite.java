/*
 * Eases a sprite toward a target point and tracks a velocity that rises and falls during the move.
 * anchorBaseX is set when a move started by setTarget arrives, or after a timeout that depends on
 * frameIndex2 and level. phase is 0 when idle, 1 after startMove, and 2 after setTarget.
 * startTime, set by setLevel and startMove, is the base for the timeouts in update.
 */
package dorrara;

import unnamed.Static;

public abstract class Sprite extends Entity {

    public short level;

    public boolean active = false;

    private int phase;

    private short targetX;

    private short targetY;

    public short velocity;

    private short accel;

    private static short baseAccel;

    private long startTime;

    public final void setLevel(short level) {
        this.level = level;
        startTime = System.currentTimeMillis();
    }

    public final void setTarget(short x, short y) {
        targetX = x;
        targetY = y;
        phase = 2;
        velocity = 0;
        accel = baseAccel;
    }

    public final void startMove(short x, short y, short targetX, short targetY) {
        idX = x;
        idY = y;
        this.targetX = targetX;
        this.targetY = targetY;
        phase = 1;
        velocity = 0;
        accel = baseAccel;
        startTime = System.currentTimeMillis();
    }

    public final void spawnAt(short x, short y) {
        idX = x;
        // nextInt() % 8 ranges from -7 to 7, so the result lies between y - 11 and y + 3.
        idY = (short)((y - 4) + (Game.random.nextInt() % 8));
    }

    public final void update() {
        long time = System.currentTimeMillis();
        if (frameIndex2 == 3 || frameIndex2 == 6) {
            // Frames 3 and 6 use a fixed 25-second timeout.
            if (time - startTime > 25000L) anchorBaseX = true;
        } else if (frameIndex2 == 4) {
            int j = 0;
            // Level 10 or higher waits 60 seconds, and lower levels wait 15 seconds.
            int i = level >= 10 ? 60000 : 15000;
            if ((time - startTime) > i) anchorBaseX = true;
        }
        if (phase == 1 || phase == 2) {
            // Each step covers a quarter of the remaining gap. For example, from 0 to 100 the x
            // positions are 25, then 43. With a gap of 1 to 3 the step is 0, while negative gaps
            // still step by at least -1.
            idX =(short)(idX + ((targetX - idX)>>2));
            idY =(short)(idY + ((targetY - idY)>>2));
            // Starting at accel 6, velocity goes 6, 11, 15, 18, 20, 21, 21, 20, 18, 15, 11, 6, 0.
            // Then accel reaches -7 and stops changing.
            if (accel >= -baseAccel) {
                velocity+=accel;
                accel-=1;
            }
            if ((GameScreen.abs(idX - targetX) < 4) || (GameScreen.abs(idY - targetY) < 4)) {
                // The velocity test delays the snap until the curve has decayed, which is about 13
                // updates after the move starts.
                if (velocity <= 1) {
                    idX = targetX;
                    idY = targetY;
                    velocity = 0;
                    accel = 0;
                    // Only a phase-2 move sets anchorBaseX on arrival. A phase-1 move just stops.
                    if (phase == 2) anchorBaseX = true;
                    phase = 0;
                }
            }
        }
    }

    public final boolean isVisible() {
        return true;
    }

    public boolean isBlocked() {
        return true;
    }

	public static void cinitclone() {
        // baseAccel is both the starting acceleration of each move and the negative floor for its
        // decay.
        baseAccel = 6;
    }

    	private static int pickValue(int index) {
        switch(index) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }
		static {
        Static.regClass(211);
        cinitclone();
    }

	public static void clears() {
    }
}
