/*
 * Steers a homing projectile toward an Actor using fixed-point steps. init sets the position, a
 * start angle from a direction code and a speed from the speeds table; setAngle can replace the
 * heading. update runs once per tick to turn at most 15 degrees, speed up, move and pick a sprite
 * cell. alive is set, and never cleared here, when the target is null, reached or the age passes
 * 60. Callers then read x, y, dirX, dirY and cellIndex.
 */
package game.dorrara;

import b.Static;

public final class Projectile3
{   
    public int cellIndex;
    public Actor target;

    public boolean done;
    public boolean alive;
    
    public int x; 
    public int y; 
    public int dirX; 
    public int dirY; 
    public int age; 
    private int velX;
    private int velY;
    private int angle; 
    private short speed; 
    /**
     * Speed factors indexed by dType. With 11 entries, dType must be 0 to 10 once 20 has been
     * remapped.
     */
    private static short speeds[]; 

    static {
        Static.regClass(105);
        cinitclone();
    }

    public Projectile3()
    {
        this.cellIndex = 0;
        this.done = false;
        this.alive = false;
    }

    public static void cinitclone()
    {
        short values[] = {
            1, 60, 8, 1, 1, 16, 
            60, 18, 60, 1, 1
        };

        speeds = values;
    }

    public final void setAngle(int ang)
    {
        this.angle = ang;
        // The product is shifted right by 10, which divides it by 1024. The speed itself carries a
        // factor of 256 per table unit.
        this.velX = ((this.speed * GeometryUtils.cos(ang))  >> 10);
        this.velY = ((this.speed * GeometryUtils.sin(ang))  >> 10);
    }

    public final void init(int dType, int sX, int sY, int tDir, Actor newTarget)
    {
        this.x = sX;
        this.y = sY;
        this.target = newTarget;
        
        // Codes 0 to 3 map to 90, 270, 180 and 0 degrees. Any other code keeps the angle left from
        // earlier use.
        switch(tDir)
        {
        case 0:
            this.angle = 90;
            break;
        case 1:
            this.angle = 270;
            break;
        case 2:
            this.angle = 180;
            break;
        case 3:
            this.angle = 0;
            break;
        }

        // Type 20 shares the speed of type 2.
        if(dType == 20)
            dType = 2;

        // Example: dType 1 gives 256 × 60 = 15360, which fits in a short.
        this.speed = (short)(256 * speeds[dType]);
        this.age = 0;
        
        this.velX = ((this.speed * GeometryUtils.cos(this.angle))  >> 10);
        this.velY = ((this.speed * GeometryUtils.sin(this.angle))  >> 10);
    }

    public final void update()
    {
        if(this.target == null)
        {
            this.alive = true;
            return;
        }

        int dX, dY;
        dX = this.target.idX - this.x;
        // Aims at a point half of target.cN above the target's idY.
        dY = this.target.idY - (this.target.cN >> 1) - this.y;
        this.age += 1;

        // Kiểm tra va chạm hoặc timeout
        if(((GeometryUtils.abs(dX) < 16) && 
            (GeometryUtils.abs(dY) < 16)) || this.age > 60)
        {
            this.alive = true;
            return;
        }

        int ta = GeometryUtils.atan2Degrees(dX, dY);

        // Turns only when the bearing is within 90 degrees of the heading or the target is farther
        // than 64 units (squared distance over 4096). Otherwise the heading is kept.
        if(Math.abs(ta - this.angle) < 90 || 
        (((dX * dX) + (dY * dY)) > 4096))
        {
            // Snaps to the bearing when it is within 15 degrees; otherwise it turns 15 degrees the
            // shorter way. Example: angle 350 and bearing 10 give −340, which is below −180, so
            // the angle becomes normalizeAngle(365).
            if(Math.abs(ta - this.angle) < 15)
            {
                this.angle = ta;
            }
            else if(((ta - this.angle) >= 0) && 
            ((ta - this.angle) < 180) ||
            ((ta - this.angle) < -180))
            {
                this.angle = GeometryUtils.normalizeAngle(this.angle + 15);
            }
            else
            {
                this.angle = GeometryUtils.normalizeAngle(this.angle - 15);
            } 
        }

        // Adds 1024 per tick while speed is under 8192 and done is false. A start speed of 15360
        // never accelerates, and the peak is 9215.
        if(!done && (this.speed < 8192))
            this.speed += 1024;

        this.velX = ((this.speed * GeometryUtils.cos(this.angle))  >> 10);
        this.velY = ((this.speed * GeometryUtils.sin(this.angle))  >> 10);

        // The remaining offset is added to the velocity before the shift, so each step mixes
        // pursuit with heading. The shift rounds toward negative infinity.
        int stepX = (dX + this.velX) >> 10;
        this.x += stepX;
        int stepY = (dY + this.velY) >> 10;
        this.y += stepY;

        // The cell comes from the bearing of the step actually taken, with y negated. dirX reads
        // heights and dirY reads widths at that cell.
        this.cellIndex = TrajectorySprite.findIndex(GeometryUtils.atan2Degrees(stepX, -stepY));
        this.dirX = TrajectorySprite.heights[this.cellIndex];
        this.dirY = TrajectorySprite.widths[this.cellIndex];
    }

    private static int indexOrZero(int i)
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

    public static void clears() {}
}
