/*
 * Draws and animates a unit that idles with a vertical bob and, when given a list of targets,
 * throws a short dart animation toward the first one while showing a floating value over each
 * target. updateMotion advances the bob cycle and the 12-tick flight clock that render reads, and
 * setPath starts a flight but is ignored until the previous one has finished. The static block
 * fills the text prefix table and the frame-row table when the class loads, before any instance is
 * drawn. returnHome passes to the parent only while hasBlockingEffect is true and the bob is
 * moving.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ProjectileSprite extends Event
{

    public ProjectileSprite()
    {
        loaded2 = 0;
    }

    public final void render(Graphics gfx)
    {
        // When imgBack is set, only the particles at the end are drawn; the banner, overlays, unit
        // and dart are all skipped.
        if (!imgBack)
        {
            gfx.drawImage(GameAssets.bannerImage, idX, idY, Graphics.HCENTER | Graphics.VCENTER);
            
            if (imgBar != null)
            {
                for (int i = 0; i < imgBar.size(); i++)
                    ((FrameSprite) imgBar.elementAt(i)).paintAt(gfx, idX, idY);
            }
            
            // The unit strip is cut in 20x31 cells and frameTable maps level to a row: level 0
            // uses y 0, level 1 y 31, levels 2 and 3 y 62, and level 3 is drawn with transform 2,
            // the mirror in the MIDP Sprite constants. The anchor is bottom-centre, lifted by
            // bounceOffset and shifted by the other offsets.
            if (GameAssets.unitTable[typeId].label != null)
            {
                gfx.drawRegion(GameAssets.unitTable[typeId].label, 0,
                               frameTable[level] * 31, 20, 31,
                               level == 3 ? 2 : 0,
                               (idX + menu),
                               ((idY - bounceOffset + loaded2) + lives + heroSkill),
                               (Graphics.HCENTER | Graphics.BOTTOM));
                
                if (launched)
                {
                    // The dart moves 10 px along flightAngle for every 3 ticks of flight, and the
                    // product is shifted right by 10, dividing it by 1024; for flightTime 7 the
                    // distance factor is 10*2 = 20. The y term is negated before the shift because
                    // screen y grows downward.
                    int dx = 10 * (flightTime / 3) * GameMath.cos(flightAngle) >> 10;
                    int dy = -(10 * (flightTime / 3) * GameMath.sin(flightAngle)) >> 10;
                    int pcx = idX + dx;
                    int pcy = idY + dy - 25;
                    
                    // The 14x14 frame row counts down as the flight goes on: flightTime 0-2 uses y
                    // 42, 3-5 y 28, 6-8 y 14 and 9-11 y 0, and the dart is centred 25 px above
                    // idY.
                    Image dartImg = GameAssets.getSpriteImage((233 - 200));
                    gfx.drawRegion(dartImg, (442 - 442), 
                                   (11 - flightTime) / 3 * 14, 
                                   14, 14,
                                   0, pcx, pcy,
                                   (Graphics.HCENTER | Graphics.VCENTER));
                }
                
                if (imgFrames != null)
                {
                    for (int i = 0; i < imgFrames.size(); i++)
                        ((FrameSprite) imgFrames.elementAt(i)).paintAt(gfx, idX, idY);
                }
            }
        }
        
        super.paintParticles(gfx);
    }
    
    public final void updateMotion()
    {
        super.updateMotion();
        
        // While bounceTimer is 0 the bob runs: velocity changes by 2 per tick and the acceleration
        // flips once its magnitude passes 4, so the velocities added are
        // 0,2,4,6,4,2,0,-2,-4,-6,-4,-2. The offset climbs 0,2,6,12,16,18,18,16,12,6,2,0 and ends
        // where it started, and when velocity is back at 0 with acceleration 1 an 8-tick pause
        // begins.
        if (bounceTimer == 0)
        {
            bounceOffset += bounceVelocity;
            bounceVelocity = bounceVelocity + (bounceAcceleration << 1);
            
            if (GameMath.abs(bounceVelocity) > 4)
                bounceAcceleration = -bounceAcceleration;
            
            if (bounceVelocity == 0 && bounceAcceleration == 1)
                bounceTimer = 8;
        }
        
        // The pause only counts down while the sprite is away from its origin; atDestination is
        // refreshed after this check, so it reflects the previous tick's position.
        if (bounceTimer > 0 && !atDestination)
            --bounceTimer;
        
        atDestination = (idX == originX && idY == originY);
        
        // The flight clock runs for 12 ticks, with 0 to 11 being drawn, then clears launched so
        // setPath can start a new flight; it stays frozen while imgBack is set.
        if (!imgBack && launched)
        {
            ++flightTime;
            
            if (flightTime >= 12)
            {
                launched = false;
                flightTime = 0;
            }
        }
    }

    public final void returnHome()
    {
        // During the 8-tick pause between bob cycles this call does nothing.
        if (!hasBlockingEffect())
            return;
        
        if (bounceTimer == 0)
            super.returnHome();
    }

    public final void setPath(Vector sourceArray, byte pathType)
    {
        // A new flight is refused while one is running or when the list is empty.
        if (launched)
            return;
        if (sourceArray.size() <= 0)
            return;
        
        Entity source = (MovingSprite) sourceArray.elementAt(0);
        launched = true;
        flightTime = 0;
        // The dart heads toward the first element only, using the x difference and the negated y
        // difference, which matches the negated y step in render.
        flightAngle = GameMath.atan2((source.idX - idX), -(source.idY - idY));
        
        for (int i = 0; i < sourceArray.size(); i++)
        {
            MovingSprite damagedUnit;
            if ((damagedUnit = (MovingSprite) sourceArray.elementAt(i)) == null)
                continue;
            
            // dirty is read before resetVelocity is called on the unit and shown with the decoded
            // prefix at the unit's y plus heroSkill minus 15; null entries are skipped.
            int damagedVal = damagedUnit.dirty;
            damagedUnit.resetVelocity();
            int floatYOffset = damagedUnit.heroSkill - 15;
            Game2.display.addFloatingText(strings[0].concat(String.valueOf(damagedVal)), 0,
                            damagedUnit.idX, damagedUnit.idY + floatYOffset,
                            1,
                            -2);
        }
    }
    /**
     * Frame row per level, filled by cinitclone as {0,1,2,2}; render indexes it with level, so
     * level must be 0 to 3.
     */
    private static byte[] frameTable;
    private static String[] strings;
    /**
     * Upward lift of the unit in pixels, from 0 to 18 during a bob cycle.
     */
    private int bounceOffset;
    private int bounceVelocity = 0;
    private int bounceAcceleration = 1;
    /**
     * Ticks left in the pause between bob cycles; 0 means the bob is moving.
     */
    private int bounceTimer = 0;
    private boolean atDestination = false;
    /**
     * Ticks since setPath started the current flight, reset to 0 on reaching 12.
     */
    private int flightTime;
    private int flightAngle;
    private boolean launched;

    /**
     * Runs cinitclone when the class loads, so strings and frameTable are set before render or
     * setPath read them.
     */
    static
    {
        Static.regClass(246);
        cinitclone();
    }

    public static void cinitclone()
    {
        String[] aString = new String[1];
        // Fills the single slot that setPath uses as the floating-text prefix.
        decodeStrings("", 36502, aString, 0);
        strings = aString;
        "".toCharArray()[7] ^= 12568;
        int i = 18989 << 16 | 31369;
        byte[] aByte = new byte[4];
        aByte[1] = (byte) 1;
        aByte[2] = (byte) 2;
        aByte[3] = (byte) 2;
        frameTable = aByte;
    }

    /**
     * Returns the selector for 1 to 5 and 0 for any other value.
     */
    private static int indexValue(int selector)
    {
        switch (selector)
        {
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
    
        // XOR-decodes src, then splits it into length-prefixed strings stored from dstOffset on
        private static void decodeStrings(String src, int key, String[] dst, int dstOffset) {
            char[] chars = src.toCharArray();
            int i;
            // Each char is XORed with one of seven fixed masks, picked by its position mod 7 and
            // combined with key.
            for (i = 0; i < chars.length; i++) {
                int k;
                switch (i % 7) {
                    case 0: k = 38841; break;
                    case 1: k = 1570; break;
                    case 2: k = 44524; break;
                    case 3: k = 312; break;
                    case 4: k = 24026; break;
                    case 5: k = 9690; break;
                    default: k = 64623; break;
                }
                chars[i] ^= (k ^ key);
            }
            i = 0;
            int idx = dstOffset;
            while (i < chars.length) {
                // Each record is a length char followed by that many chars; dst needs a slot for
                // every record, and an empty source writes nothing.
                int len = chars[i++];
                dst[idx] = new String(chars, i, len).intern();
                i += len;
                idx++;
            }
        }
    
    
    public static void clears()
    {
    }
}
