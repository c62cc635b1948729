/*
 * Animates a projectile along a circular arc that starts at the destination coordinates and ends
 * at the source coordinates, where it spawns impact effects. The constructor works out the
 * circle's centre, radius and start and end angles. Each update steps the angle around that
 * centre, and draw renders the projectile at the resulting position. Angles are in degrees, and
 * sin and cos results are fixed-point values scaled by 1024, hence every shift right by 10. When
 * the target angle is reached, the projectile removes itself from EffectList.backList.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile3 extends AnimatedSprite4
{

    public Projectile3(int srcX, int srcY, int destX, int destY, int type)
    {
        speed = 10;
        frames = new int[3];
        frames[1] = 2;
        frames[2] = 4;
        variant = type;
        // direction is the sign of the angular step: +1 when the source lies left of the
        // destination, otherwise -1; it also picks which side the arc bulges toward.
        if(srcX < destX)
            direction = 1;
        else
            direction = -1;
        originX = (short)srcX;
        originY = (short)srcY;
        x = startX = (short)destX;
        y = startY = (short)destY;
        // Screen y grows downward, so the y difference is negated to get a conventional angle from
        // the destination toward the source.
        angle = (short)GameMath.atan2(srcX - destX, -(srcY - destY));
        startAngle = angle;
        int totalDist = GameMath.distance(srcX, srcY, destX, destY);
        // Half the straight-line distance projected along that angle gives the offset from the
        // destination to the midpoint between the two points.
        int startDeltaX = totalDist / 2 * GameMath.cos(GameMath.normalizeAngle(angle)) >> 10;
        int startDeltaY = -(totalDist / 2 * GameMath.sin(GameMath.normalizeAngle(angle))) >> 10;
        // Turning 90 degrees toward the side chosen by direction gives the perpendicular along
        // which the circle's centre is pushed.
        int arcAngle = GameMath.normalizeAngle(angle + 90 * direction);
        int heightOffset = (int)(totalDist / 3);
        // v is half the angle's deviation from vertical, so near-vertical shots get a larger
        // offset; e.g. distance 300 at angle 0 gives v 45 and offset 100, while at angle 90 it
        // gives v 0 and offset 145.
        int v = 0;
        if(startAngle < 180)
            v = GameMath.abs(startAngle - 90) / 2;
        else
            v = GameMath.abs(startAngle - 270) / 2;
        heightOffset = heightOffset + (45 - v);
        int endDeltaX = heightOffset * GameMath.cos(GameMath.normalizeAngle(arcAngle)) >> 10;
        int endDeltaY = -(heightOffset * GameMath.sin(GameMath.normalizeAngle(arcAngle))) >> 10;
        // The centre sits on the perpendicular bisector of the two points, so the circle of the
        // radius below passes through both of them.
        deltaX = (short)(destX + startDeltaX + endDeltaX);
        deltaY = (short)(destY + startDeltaY + endDeltaY);
        radius = (short)GameMath.distance(deltaX, deltaY, destX, destY);
        // angle starts at the destination's position around the centre, and targetAngle is the
        // source's position, where the flight ends.
        angle = (short)GameMath.atan2(destX - deltaX, -(destY - deltaY));
        targetAngle = (short)GameMath.atan2(srcX - deltaX, -(srcY - deltaY));
    }

    public final void update()
    {
        // Each call advances the position by speed degrees around the centre, in the chosen
        // direction.
        angle = (short)GameMath.normalizeAngle(angle + speed * direction);
        int ddx = radius * GameMath.cos(GameMath.normalizeAngle(angle)) >> 10;
        int ddy = -(radius * GameMath.sin(GameMath.normalizeAngle(angle))) >> 10;
        previousX = x;
        previousY = y;
        // With spriteId 1, x stays at its start value and only y follows the arc.
        if(spriteId != 1)
            x = deltaX + ddx;
        y = deltaY + ddy;
        // A step longer than 10 pixels lowers speed to 10 minus half the step's last digit; e.g. a
        // 17-pixel step gives 10 - 7/2 = 7. Shorter steps keep the previous speed.
        int previousDistance = GameMath.distance(previousX, previousY, x, y);
        if(previousDistance > 10)
            speed = (short)(10 - previousDistance % 10 / 2);
        // Arrival is detected once the remaining angular gap is smaller than one step, so the
        // angle never has to hit targetAngle exactly.
        if(GameMath.abs(angle - targetAngle) < speed)
        {
            // The floating label appears 45 pixels above the source point; a nonzero variant is
            // appended as a number to the first text.
            if(spriteId != 1)
                if(variant != 0)
                    Game3.display.addLabel((new StringBuffer(strings[0])).append(variant).toString(), 0, originX, originY - 45, 1, -2);
                else
                    Game3.display.addLabel(strings[1], 0, originX, originY - 45, 1, -2);
            EffectList.addBack(originX, originY - 10, 12);
            ParticleEmitter emitter = null;
            // Ordinary projectiles put the particle burst in front; spriteId 1 puts it behind,
            // adds a larger back effect and a LabelGroup in front.
            if(spriteId != 1)
            {
                emitter = new ParticleEmitter(originX, originY, 28, 3, 32, 31, false, false);
                EffectList.frontList.addElement(emitter);
            } else
            {
                emitter = new ParticleEmitter(originX, originY, 28, 3, 32, 31, false, true);
                EffectList.backList.addElement(emitter);
                EffectList.addBack(originX, originY, 48);
            }
            // Removing itself from the back list ends the flight, so this branch fires only once.
            EffectList.backList.removeElement(this);
            if(spriteId == 1)
            {
                LabelGroup labels = new LabelGroup(originX, originY, null);
                EffectList.frontList.addElement(labels);
            }
        }
    }

    public final void draw(Graphics g)
    {
        // A banner image trails along the straight start line at the same distance from the start
        // as the current arc position.
        int totalDist = GameMath.distance(startX, startY, x, y);
        int offsetX = 0;
        int offsetY = 0;
        offsetX = totalDist * GameMath.cos(GameMath.normalizeAngle(startAngle)) >> 10;
        offsetY = -(totalDist * GameMath.sin(GameMath.normalizeAngle(startAngle))) >> 10;
        // Anchor 3 is HCENTER | VCENTER in the lcdui Graphics anchors, so images are centred on
        // the point.
        g.drawImage(GameAssets.bannerImage, startX + offsetX, startY + offsetY, 3);
        if(spriteId == 1)
            g.drawImage(GameAssets.dialogImage, x, y, 3);
        else
        {
            // The three frame counters start at 0, 2 and 4, so the jittered copies show different
            // 14-pixel rows; every draw call advances each counter, wrapping after 4.
            for(int f = 0; f < 3; f++)
            {
                GameAssets.drawRegionImage(g, 4, 0, frames[f] * 14, 14, 14, x + GameAssets.nextRandom(10) - 5, y + GameAssets.nextRandom(10) - 10, 3);
                frames[f]++;
                if(frames[f] >= 5)
                    frames[f] = 0;
            }

        }
    }

    // Returns the value if it lies between 1 and 5, otherwise 0
    private static int clampIndex(int i)
    {
        switch(i)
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

    // Decodes length-prefixed entries into out, starting at the given index
    private static void decodeStrings(String data, int key, String[] out, int start)
    {
        char[] chars = data.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int mask;
            switch(i % 7)
            {
            case 0:
                mask = 41057;
                break;

            case 1:
                mask = 56285;
                break;

            case 2:
                mask = 31746;
                break;

            case 3:
                mask = 47928;
                break;

            case 4:
                mask = 62579;
                break;

            case 5:
                mask = 38366;
                break;

            default:
                mask = 43273;
                break;
            }
            // Each char is XORed with the key and with one of seven masks chosen by the char's
            // position modulo 7.
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while(pos < chars.length)
        {
            // After unmasking, each entry is one length char followed by that many chars; out
            // needs a slot for every entry from start on.
            char len = chars[pos];
            pos++;
            out[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[2];
        decodeStrings("", 0x675b, strings, 0);
        "".toCharArray()[3] ^= 0x34c6;
        int seed = 0x43ea5827;
    }

    public static void clears()
    {
    }

    private short originX;
    private short originY;
    private short startX;
    private short startY;
    private short startAngle;
    private short direction;
    private short speed;
    private short radius;
    private short angle;
    private short targetAngle;
    private int frames[];
    private short deltaX;
    private short deltaY;
    private int variant;
    private int previousX;
    private int previousY;
    private static String strings[];
    /**
     * The class is registered, and strings is filled, when the class is first initialised, before
     * any update can read strings.
     */
    static 
	{ 
		Static.regClass(94);
		cinitclone();
	}
}
