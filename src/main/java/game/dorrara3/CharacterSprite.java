/*
 * Builds and draws one map sprite from a type index. The constructor turns tile coordinates into
 * pixel positions and loads two images whose paths are assembled from the decoded string table.
 * Static setup runs first and fills the string, name, sprite-id and offset tables that the
 * constructor, getName and draw all read. update, driven once per tick, advances a bob counter for
 * the overlay image and steps a countdown while the cursor is near.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CharacterSprite extends GameObject
{
    public static void clears() {}

    public CharacterSprite()
    {
        state = 0;
        cooldown = 0;
        animTick = 0;
    }

    public CharacterSprite(int spriteX, int spriteY, int type, ImageLoader imgLoader)
    {
        // Tile coordinates become the pixel centre of a 16-pixel tile, e.g. spriteX 3 gives (3 <<
        // 4) + 8 = 56.
        animTick = cooldown = state = (byte)(0);
        frameIndex2 = (byte)2;
        idX = (short)((spriteX << 4) + 8);
        idY = (short)((spriteY << 4) + 8);
        eventQueue = (short)30;
        deferredQueue = (short)40;
        typeIndex = type;
        frames = new Image[2];
        // Both image paths share entries 32 and 34 of the table around the type's sprite id and
        // differ only in the middle part, 33 for frames[0] and 35 for frames[1].
        frames[0] = imgLoader.d((new StringBuffer())
        	.append(decodedStrings[32])
        	.append(typeIds[typeIndex])
        	.append(decodedStrings[33])
        	.append(decodedStrings[34]).toString());
        frames[1] = imgLoader.d((new StringBuffer())
        	.append(decodedStrings[32])
            .append(typeIds[typeIndex])
            .append(decodedStrings[35])
            .append(decodedStrings[34]).toString());
        // Each type-4 sprite takes the next value of the shared TileMap.pending counter, so the
        // first gets 1 if the counter starts at 0.
        if(typeIndex == 4)
        {
            TileMap.pending = 1 + TileMap.pending;
            savedTick = TileMap.pending;
        }
    }

    public final String getName()
    {
        if(customName != null)
            return customName;
        else
            return typeNames[typeIndex];
    }

    public void draw(Graphics g)
    {
        // Anchor 33 is HCENTER|BOTTOM, so the image stands on the tile centre. frames[1] is drawn
        // first so the overlay lands on top, and animTick / 5 moves the overlay down one pixel for
        // ticks 5 to 9.
        g.drawImage(frames[1], idX, idY, 33);
        if(frames[0] != null)
            g.drawImage(frames[0], idX + offsetX[typeIds[typeIndex]], (idY + offsetY[typeIds[typeIndex]]) + animTick / 5, 33);
        Image image;
        // A status image is drawn above the sprite unless it is Resources.buttonImage. With
        // eventQueue 30 from the constructor it sits 35 pixels above the base.
        if(!(image = GameScreen.getTypeImage(typeIndex)).equals(Resources.buttonImage))
            g.drawImage(image, idX, (idY - (int)eventQueue) - 5, 33);
    }

    public void drawAt(Graphics g, int x, int y)
    {
        // The clip window is 20 by 22 pixels, centred on x and with its top at 32 - eventQueue.
        // frames[0] is used if present, otherwise frames[1], with anchor 17 (HCENTER|TOP).
        g.setClip(x - 10, 32 - (int)eventQueue, 20, 22);
        if(frames[0] != null)
        {
            g.drawImage(frames[0], x, 32 - (int)eventQueue, 17);
            return;
        }
        if(frames[1] != null)
            g.drawImage(frames[1], x, 32 - (int)eventQueue, 17);
    }

    public void setPosition(short x, short y)
    {
        idX = x;
        idY = y;
    }

    public void update()
    {
        super.update();
        // A held db reference is dropped once this sprite is no longer the display's selected
        // unit.
        if(db != null && this != Game2.display.selectedUnit)
            db = null;
        if(frames[0] != null)
        {
            animTick += 1;
            if(animTick > 9)
                animTick = 0;
        }
        // The cursor counts as near when it is within one tile on both axes. While it stays near,
        // cooldown runs 0, -1, -2 and then resets to 0, a period of three ticks. When the cursor
        // is away, cooldown keeps its value.
        if(Game2.display.cursor != null && (GameMath.abs(idX / 16 - Game2.display.cursor.posX / 16) <= 1 && GameMath.abs(idY / 16 - Game2.display.cursor.posY / 16) <= 1))
        {
            if(cooldown > -2)
            {
                cooldown--;
                return;
            }
            cooldown = 0;
        }
    }

    public boolean isActive()
    {
        return true;
    }

    public int getState()
    {
        return state;
    }

    public final int getType()
    {
        return typeIndex;
    }

    private static int lookupTier(int n)
    {
        // Returns n for 1 to 5 and 0 for any other value.
        int i;
switch(n)
{
case 1: // '\001'
    i = 1;
    break;

case 2: // '\002'
    i = 2;
    break;

case 3: // '\003'
    i = 3;
    break;

case 4: // '\004'
    i = 4;
    break;

case 5: // '\005'
    i = 5;
    break;

default:
    i = 0;
    break;
}
        return i;
    }

    // XOR-decodes length-prefixed strings from raw into dst, starting at index
    private static void decodeStrings(String raw, int key, String[] dst, int index)
    {
        char chars[] = raw.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int mask;
            switch(i % 7)
            {
            case 0: // '\0'
                mask = '\u9817';
                break;

            case 1: // '\001'
                mask = '\u0268';
                break;

            case 2: // '\002'
                mask = '\u6B39';
                break;

            case 3: // '\003'
                mask = '\uED66';
                break;

            case 4: // '\004'
                mask = '\u366B';
                break;

            case 5: // '\005'
                mask = '\uBC89';
                break;

            default:
                mask = '\uA058';
                break;
            }
            char _tmp = chars[i];
            chars[i] = (char)(_tmp ^ key ^ mask);
        }

        for(int pos = 0; pos < chars.length;)
        {
            char len = chars[pos++];
            String s = new String(chars, pos, len);
            dst[index++] = s.intern();
            pos += len;
        }
    }

    public static void cinitclone()
    {
        decodedStrings = new String[36];
        decodeStrings("", 49225, decodedStrings, 0);
        char cs[] = "".toCharArray();
        cs[4] ^= 24456;
        int i = 283722227;
        String names[] = new String[32];
        int m = 0;
        // Entries 0 to 31 become the type names that getName looks up by typeIndex.
        names[m++] = decodedStrings[0];
        names[m++] = decodedStrings[1];
        names[m++] = decodedStrings[2];
        names[m++] = decodedStrings[3];
        names[m++] = decodedStrings[4];
        names[m++] = decodedStrings[5];
        names[m++] = decodedStrings[6];
        names[m++] = decodedStrings[7];
        names[m++] = decodedStrings[8];
        names[m++] = decodedStrings[9];
        names[m++] = decodedStrings[10];
        names[m++] = decodedStrings[11];
        names[m++] = decodedStrings[12];
        names[m++] = decodedStrings[13];
        names[m++] = decodedStrings[14];
        names[m++] = decodedStrings[15];
        names[m++] = decodedStrings[16];
        names[m++] = decodedStrings[17];
        names[m++] = decodedStrings[18];
        names[m++] = decodedStrings[19];
        names[m++] = decodedStrings[20];
        names[m++] = decodedStrings[21];
        names[m++] = decodedStrings[22];
        names[m++] = decodedStrings[23];
        names[m++] = decodedStrings[24];
        names[m++] = decodedStrings[25];
        names[m++] = decodedStrings[26];
        names[m++] = decodedStrings[27];
        names[m++] = decodedStrings[28];
        names[m++] = decodedStrings[29];
        names[m++] = decodedStrings[30];
        names[m++] = decodedStrings[31];
        typeNames = names;
        // Maps each of the 32 type indexes to a sprite id from 0 to 17. The id picks the image
        // path and indexes offsetX and offsetY, which have 18 entries each.
        typeIds = new byte[] {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 
            10, 11, 11, 11, 11, 11, 12, 12, 12, 12, 
        	12, 14, 13, 15, 16, 17, 1, 3, 2, 6, 
            9, 13
        };
        offsetX = new byte[] {
            0, 0, 2, 0, 1, 0, 0, 2, 0, 0, 
            0, 0, 0, 0, 0, 0, 0, 0
        };
	    offsetY = new byte[] {
            -7, -4, -5, -5, -5, -9, -9, -10, -7, 0, 
            -11, -10, -9, -10, 0, -5, -9, -5
        };
    }

    private Image frames[];
    public byte state;
    private int cooldown;
    private int animTick;
    public int savedTick;
    public String customName;
    public int typeIndex;
    private static String decodedStrings[];
    private static byte typeIds[];
    private static String typeNames[];
    private static byte offsetX[];
    private static byte offsetY[];

    /**
     * The tables are filled in the static initializer, so they exist before any constructor or
     * getName call reads them.
     */
    static
    {
        Static.regClass(297);
        cinitclone();
    }
}
