/*
 * An abstract actor that moves toward a target point and sets anchorBaseX when it times out or
 * finishes a move started by setTarget. setPositionAndTarget (state 1) or setTarget (state 2)
 * starts a move and resets progress and drift from initialDrift. updatePosition is called
 * repeatedly: each call closes a quarter of the remaining gap and adds drift to progress, which
 * makes progress rise and then fall. setLevel and setPositionAndTarget restart the clock that the
 * timeout checks.
 */
package game.dorrara4;

import e.Static;

public abstract class MenuItem4 extends Actor2
{

    public short level;
    public boolean paused = false;
    /**
     * 0 means idle, 1 means a move started by setPositionAndTarget, and 2 means a move started by
     * setTarget; anchorBaseX is set on arrival only in state 2.
     */
    private int state;
    private short targetX;
    private short targetY;
    public short progress;
    private short drift;
    private static short initialDrift;
    private long startTime;
    static 
    {
        Static.regClass(211);
        cinitclone();
    }

    public final void setLevel(short word0)
    {
        level = word0;
        startTime = System.currentTimeMillis();
    }

    public final void setTarget(short word0, short word1)
    {
        targetX = word0;
        targetY = word1;
        state = 2;
        progress = (short)0;
        drift = initialDrift;
    }

    public final void setPositionAndTarget(short word0, short word1, short word2, short word3)
    {
        idX = word0;
        idY = word1;
        targetX = word2;
        targetY = word3;
        state = 1;
        progress = (short)0;
        drift = initialDrift;
        startTime = System.currentTimeMillis();
    }

    public final void setStartPosition(short word0, short word1)
    {
        idX = word0;
        // nextInt() % 8 lies in -7..7, so idY ends between word1 - 11 and word1 + 3.
        idY = (short)(word1 - 4 + Game.random.nextInt() % 8);
    }

    // Expires after a frame-dependent timeout, then eases toward the target position.
    public final void updatePosition()
    {
        long l = System.currentTimeMillis();
        if(frameIndex2 == 3 || frameIndex2 == 6)
        {
            if(l - startTime > 25000L)
                anchorBaseX = true;
        } else
        if(frameIndex2 == 4)
        {
            int i = 0;
            // The timeout depends on frameIndex2 and level: 25 s for frames 3 and 6, 15 s for
            // frame 4 below level 10, and 60 s for frame 4 at level 10 or above.
            i = level >= 10 ? 60000 : 15000;
            if(l - startTime > (long)i)
                anchorBaseX = true;
        }
        if(state == 1 || state == 2)
        {
            // Shift binds more loosely than minus, so this adds (target - id) >> 2, a quarter of
            // the gap rounded toward negative infinity. Moving from 0 toward 100 gives 25, 43, 57
            // and so on.
            idX += targetX - idX >> 2;
            idY += targetY - idY >> 2;
            // With initialDrift at 6, drift runs 6, 5, ..., -6. Progress climbs to 21 and returns
            // to 0 after 13 calls, and then drift stays at -7.
            if(drift >= -initialDrift)
            {
                progress += drift;
                drift--;
            }
            // Only one axis has to be within 4, together with progress at most 1, so a move snaps
            // to the target once the progress arc has come back down, even if the other axis is
            // still far off.
            if(GameWorld.absValue(idX - targetX) < 4 || GameWorld.absValue(idY - targetY) < 4)
            {
                if(progress <= 1)
                {
                    idX = targetX;
                    idY = targetY;
                    progress = (short)0;
                    drift = (short)0;
                    if(state == 2)
                        anchorBaseX = true;
                    state = 0;
                }
            }
        }
    }

    public boolean isActive()
    {
        return true;
    }

    public final boolean isReady()
    {
        return true;
    }

    private static int switchValue(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    public static void cinitclone()
    {
        // Called from the static initializer, so initialDrift is set before any move reads it.
        initialDrift = (short)6;
    }

    public static void clears() { }
}
