/*
 * A fixed-point projectile that steers toward a target object. launch sets the position, a
 * starting angle from one of four directions and a speed from speedTable times 256. After that,
 * execute is called once per step: it turns at most 15 units toward the target, speeds up unless
 * homing, moves, and picks a shot-sprite frame. The missile finishes when the target is null, when
 * it is within 16 on both axes, or after more than 60 steps.
 */
package dorrara;

import unnamed.Static;

public final class Missile
{

    public int x;
    public int y;
    public int frameIndex = 0;
    public int lookupX;
    public int lookupY;
    /**
     * An angle in the units GeometryUtils uses; the code treats 180 as half a turn and 90 as a
     * quarter turn.
     */
    private int angle;
    private int vx;
    private int vy;
    public int life;
    public boolean homing = false;
    private short speed;
    public boolean finished = false;
    public SpriteObject target;
    private static short[] speedTable;

    public final void setAngle(int angleIndex)
    {

        this.angle = angleIndex;
        // Shifting right by 10 divides speed times the trig value by 1024, giving the velocity
        // parts.
        this.vx = ((speed * GeometryUtils.cos(this.angle)) >> 10);
        this.vy = ((speed * GeometryUtils.sin(this.angle)) >> 10);
    }

    public final void launch(int speedLevel, int startX, int startY, int angleDirection, SpriteObject targetObj)
    {

        this.x = startX;
        this.y = startY;
        this.target = targetObj;
        // Any direction other than 0 to 3 leaves the previous angle in place.
        switch (angleDirection)
        {
            case 0:
                angle = 90;
                break;
            case 1:
                angle = 270;
                break;
            case 2:
                angle = 180;
                break;
            case 3:
                angle = 0;
                break;
        }
        // speedTable has indices 0 to 10, so level 20 is folded onto level 2; other levels must
        // already be in range.
        if (speedLevel == 20)
        {
            speedLevel = 2;
        }
        // For example, level 2 gives 8 * 256 = 2048, and the largest entry, 60, gives 15360, which
        // still fits in a short.
        speed = ((short) (256 * speedTable[speedLevel]));

        life = 0;

        vx = ((speed * GeometryUtils.cos(angle)) >> 10);
        vy = ((speed * GeometryUtils.sin(angle)) >> 10);
    }

    public final void execute()
    {

        if (target == null)
        {

            finished = true;
            return;
        }
        int dx = target.idX - x;
        // Aims at the target's vertical middle, its idY raised by half its heightOffset.
        int dy = (target.idY - (target.heightOffset >> 1)) - y;

        life++;
        if (((GeometryUtils.abs(dx) < 16) && (GeometryUtils.abs(dy) < 16)) || (life > 60))
        {
            finished = true;
            return;
        }
        int targetAngle = GeometryUtils.angleOf(dx, dy);

        // The missile turns only when the target lies within 90 of the current heading or is
        // farther than 64 away, since 64 squared is 4096.
        if (Math.abs(targetAngle - angle) < 90 || dx * dx + dy * dy > 4096)
        {
            if (Math.abs(targetAngle - angle) < 15)
            {
                angle = targetAngle;
            }
            else
            {
                // Picks the shorter way round. With angle 350 and target 10 the difference is
                // -340, which is below -180, so the angle goes up by 15 and wraps.
                if (((targetAngle - angle >= 0) && (targetAngle - angle < 180)) || (targetAngle - angle < -180))
                {
                    angle = GeometryUtils.wrapAngle(angle + 15);
                }
                else
                {
                    angle = GeometryUtils.wrapAngle(angle - 15);
                }
            }
        }
        // Adds 1024 per step, so a missile starting at 2048 reaches 8192 after six steps; a start
        // of 15360 is already above the cap and never speeds up.
        if (!homing && speed < 8192)
        {
            speed += 1024;
        }
        this.vx = ((speed * GeometryUtils.cos(angle)) >> 10);
        this.vy = ((speed * GeometryUtils.sin(angle)) >> 10);

        // The step is (dx + vx) >> 10, so it mixes a 1/1024 share of the remaining offset with the
        // velocity; the arithmetic shift rounds small negative sums down to -1.
        x += (dx + vx) >> 10;

        y += (dy + vy) >> 10;
        // The y part is negated before angleOf, and the resulting frame index then selects the
        // source-x and size entries in ShotSprite's tables.
        frameIndex = ShotSprite.angleIndexOf(GeometryUtils.angleOf((dx + vx) >> 10, -((dy + vy) >> 10)));

        lookupX = ShotSprite.srcXTable[frameIndex];
        lookupY = ShotSprite.frameSizes[frameIndex];
    }

    private static int indexToValue(int index)
    {
        switch (index)
        {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    static
    {
        Static.regClass(105);
        cinitclone();

    }

    /**
     * Base speeds indexed by launch's speedLevel; launch multiplies each by 256.
     */
    public static void cinitclone()
    {
        short[] arr = new short[11];
        arr[0] = (short) 1;
        arr[1] = (short) 60;
        arr[2] = (short) 8;
        arr[3] = (short) 1;
        arr[4] = (short) 1;
        arr[5] = (short) 16;
        arr[6] = (short) 60;
        arr[7] = (short) 18;
        arr[8] = (short) 60;
        arr[9] = (short) 1;
        arr[10] = (short) 1;
        speedTable = arr;
    }

    public static void clears()
    {
    }
}
