/*
 * Draws a short-lived beam between two points as a coloured band with a white core, and shrinks it
 * until it is done. The constructors set the endpoints, width and timers, and the actor-based one
 * also adds a hit effect and a number label at the target. tick counts down the delay and fade
 * timers and then narrows the band. update narrows it and removes it from the display and world
 * effect lists. render returns early while the delay is still running.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class BeamEffect extends Effect
{

    /**
     * Starts at the source position moved by off1/off2 and ends 28 pixels above the target.
     * fadeTimer stays at 0, so from the first tick on each tick narrows the band. colorIdx must be
     * 0, 1 or 2 because colors has three entries.
     */
    public BeamEffect(Actor source, Actor target, int off1, int off2, int count, int colorIdx)
    {
        lifetime = -1;
        colors = (new int[] {
            0xff75ba, 0x7fff75, 0x75a6ff
        });
        colorIndex = 0;
        startX = source.idX + off1;
        startY = source.idY + off2;
        endX = target.idX;
        endY = target.idY - 28;
        deltaX = endX - startX;
        deltaY = endY - startY;
        angle = GeometryMath.atan2Degrees(deltaX, deltaY);
        spread = 6;
        colorIndex = colorIdx;
        target.resetJump();
        // Uses target.lives as a vertical offset, so the hit effect and the label follow the
        // target's current lift.
        EffectList.addToBack(target.idX, target.idY + target.lives - 10, 11);
        // The label text is the first decoded string followed by count.
        Game.display.addLabel(new StringBuffer(decodedStrings[0]).append(count).toString(), 0, target.idX, (target.idY + target.lives) - 15, 1, -2);
    }

    public final void update()
    {
        // Each call narrows the band by one, so a beam with width 6 is taken out of both lists on
        // the sixth call.
        spread--;
        if(spread <= 0)
        {
            if(Game.display.effects2.contains(this))
                Game.display.effects2.removeElement(this);
            if(GameWorld.effects.contains(this))
                GameWorld.effects.removeElement(this);
        }
    }

    /**
     * While fadeTimer is still positive the width holds, and after that each tick narrows it by
     * one. Example with the 40/2 constructor: fadeTimer reaches 0 on tick 40, which gives width 1,
     * and tick 41 gives width 0 and sets finished.
     */
    public final void tick()
    {
        if(lifetime >= 0)
            lifetime--;
        if(fadeTimer >= 0)
            fadeTimer--;
        if(fadeTimer <= 0)
            spread--;
        if(spread <= 0)
            finished = true;
    }

    public BeamEffect(int x, int y, int ex, int ey, int ew, int eh)
    {
        lifetime = -1;
        colors = (new int[] {
            0xff75ba, 0x7fff75, 0x75a6ff
        });
        colorIndex = 0;
        startX = x;
        startY = y;
        endX = ex;
        endY = ey;
        deltaX = endX - startX;
        deltaY = endY - startY;
        angle = GeometryMath.atan2Degrees(deltaX, deltaY);
        spread = 2;
        fadeTimer = 40;
    }

    /**
     * While lifetime is 0 or more, render draws nothing. With normalTime 30 the beam appears on
     * tick 31, then the fade shrinks it on ticks 100 to 102 and it finishes on tick 102.
     */
    public BeamEffect(int x, int y, int ex, int ey, int ew, int eh, int normalTime)
    {
        lifetime = -1;
        colors = (new int[] {
            0xff75ba, 0x7fff75, 0x75a6ff
        });
        colorIndex = 0;
        startX = x;
        startY = y;
        endX = ex;
        endY = ey;
        deltaX = endX - startX;
        deltaY = endY - startY;
        angle = GeometryMath.atan2Degrees(deltaX, deltaY);
        spread = 3;
        fadeTimer = 100;
        lifetime = normalTime;
    }

    public final void setState(int st)
    {
    }

    public final void setup(int x, int y, int ex, int ey, byte b, Actor self, Actor enemy)
    {
    }

    public final void render(Graphics g)
    {
        if(lifetime >= 0)
            return;
        // Inside these two angle ranges the band is widened by shifting the line sideways in x. In
        // every other case it is shifted in y.
        if(angle > 60 && angle < 120 || angle > 240 && angle < 300)
        {
            g.setColor(colors[colorIndex]);
            // With spread 6, i runs from 0 to 5, so the coloured lines cover offsets -5 to +5.
            // Offset 0 is drawn twice.
            for(int i = 0; i < spread; i++)
            {
                g.drawLine(startX + i, startY, startX + i + deltaX, startY + deltaY);
                g.drawLine(startX - i, startY, startX - i + deltaX, startY + deltaY);
            }

            g.setColor(0xffffff);
            // The white core uses half the width with integer division: spread 6 covers offsets -2
            // to +2, and spread 1 draws no core.
            for(int i = 0; i < spread / 2; i++)
            {
                g.drawLine(startX + i, startY, startX + i + deltaX, startY + deltaY);
                g.drawLine(startX - i, startY, startX - i + deltaX, startY + deltaY);
            }

            return;
        }
        g.setColor(colors[colorIndex]);
        for(int i = 0; i < spread; i++)
        {
            g.drawLine(startX, startY + i, startX + deltaX, startY + deltaY + i);
            g.drawLine(startX, startY - i, startX + deltaX, startY + deltaY - i);
        }

        g.setColor(0xffffff);
        for(int i = 0; i < spread / 2; i++)
        {
            g.drawLine(startX, startY + i, startX + deltaX, startY + deltaY + i);
            g.drawLine(startX, startY - i, startX + deltaX, startY + deltaY - i);
        }

    }

    private int startX;
    private int startY;
    private int deltaX;
    private int deltaY;
    private int angle;
    /**
     * Half-thickness of the band, counted down to zero. Zero or less means the beam is finished.
     */
    private int spread;
    /**
     * Ticks left before the band starts to narrow.
     */
    private int fadeTimer;
    private int colorIndex;
    private int colors[];
    public int endX;
    public int endY;
    /**
     * Delay in ticks before the beam is drawn. A value of -1 means it is drawn at once.
     */
    private int lifetime;

    private static String[] decodedStrings;

    private static int indexOrZero(int value)
    {
        switch(value)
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
        }
        return 0;
    }

    // XOR-decodes a run of length-prefixed strings into the table
    private static void decodeStrings(String data, int key, String as[], int start)
    {
        char ac[] = data.toCharArray();
        // Each char is XORed with key ^ mask, and the mask is picked by the char's position modulo
        // 7.
        for(int i = 0; i < ac.length; i++)
        {
            int mask;
            switch(i % 7)
            {
            case 0:
                mask = 46705;
                break;

            case 1:
                mask = 44554;
                break;

            case 2:
                mask = 31;
                break;

            case 3:
                mask = 29507;
                break;

            case 4:
                mask = 35073;
                break;

            case 5:
                mask = 28849;
                break;

            default:
                mask = 53388;
                break;
            }
            ac[i] ^= key ^ mask;
        }

        int j = 0;
        int k = start;
        // Each entry is one length char followed by that many chars, so k moves to the next slot
        // for each entry read.
        for(; j < ac.length; k++)
        {
            char c = ac[j++];
            as[k] = (new String(ac, j, c)).intern();
            j += c;
        }

    }

    public static void cinitclone()
    {
        decodedStrings = new String[1];
        decodeStrings("", 14014, decodedStrings, 0);
        int i = 4476 << 16 | 28901;
    }

    public static void clears()
    {
    }

    static
    {
        // Registers this class under id 148, then fills the string table before any constructor
        // can read it.
        Static.regClass(148);
        cinitclone();
    }
}
