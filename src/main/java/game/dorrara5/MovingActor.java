/*
 * Moves a sprite toward a target with easing and expires it after a time limit. init places it and
 * starts a phase 1 move, setTarget starts a phase 2 move from where it stands, and update, called
 * repeatedly, advances the position and checks the clock. A finished phase 2 move and an expired
 * timer both set the inherited anchorBaseX flag.
 */
package game.dorrara5;

import f.Static;

public abstract class MovingActor extends Sprite3
{
    static
    {
        Static.regClass(211);
        cinitclone();
    }

    public MovingActor()
    {
        active = false;
    }

    public final void setType(short level)
    {
        this.level = level;
        // Resetting startTime here also restarts the expiry clock that update checks.
        startTime = System.currentTimeMillis();
    }

    public final void setTarget(short x, short y)
    {
        targetX = x;
        targetY = y;
        phase = 2;
        speed = 0;
        acceleration = maxSpeed;
    }

    public final void init(short xp, short yp, short x, short y)
    {
        idX = xp;
        idY = yp;
        targetX = x;
        targetY = y;
        phase = 1;
        speed = 0;
        acceleration = maxSpeed;
        startTime = System.currentTimeMillis();
    }

    public final void setPosition(short xp, short yp)
    {
        idX = xp;
        // nextInt() % 8 lies in -7..7, so idY lands between yp - 11 and yp + 3.
        idY = (short)((yp - 4) + Game.random.nextInt() % 8);
    }

    public final void update()
    {
        long time = System.currentTimeMillis();
        // timed sprites expire after their lifetime
        if(frameIndex2 != 3 && frameIndex2 != 6)
        {
            if(frameIndex2 == 4)
            {
                int i = 0;
                // Frame index 4 lasts 60 s from level 10 up and 15 s below; indexes 3 and 6 last
                // 25 s; any other index never expires here.
                int timeout = level >= 10 ? 60000 : 15000;
                if(time - startTime > timeout)
                    anchorBaseX = true;
            }
        } else
        if(time - startTime > 25000L)
            anchorBaseX = true;
        if(phase == 1 || phase == 2)
        {
            // ease toward the target while the bounce offset decays
            idX += (short)(targetX - idX >> 2);
            // Each step closes a quarter of the gap on both axes: target 100 from 60 moves by 40
            // >> 2 = 10, to 70.
            idY += (short)(targetY - idY >> 2);
            if(acceleration >= -maxSpeed)
            {
                // Starting at 6, acceleration falls by one per step until it passes -6, so speed
                // runs 6, 11, 15, 18, 20, 21, 21, 20, 18, 15, 11, 6, 0 over 13 steps.
                speed += acceleration;
                acceleration = (short)(acceleration - 1);
            }
            // Snapping needs speed back at 1 or less and either axis, not both, within 4 of the
            // target.
            if((GameWorld.absValue(idX - targetX) < 4 || GameWorld.absValue(idY - targetY) < 4) && speed <= 1)
            {
                idX = targetX;
                idY = targetY;
                speed = (short)0;
                acceleration = (short)0;
                if(phase == 2)
                    anchorBaseX = true;
                phase = 0;
            }
        }
    }

    public boolean isInteractive()
    {
        return true;
    }

    public final boolean isActive()
    {
        return true;
    }

    private static int indexToConstant(int i)
    {
        switch(i)
        {
        default:
            return 0;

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
        }
    }

    public static void cinitclone()
    {
        maxSpeed = (short)6;
    }

    public static void clears()
    {
    }

    public short speed;
    public short level;
    public boolean active;
    private static short maxSpeed;
    private short targetX;
    private short targetY;
    private int phase;
    private short acceleration;
    private long startTime;
}
