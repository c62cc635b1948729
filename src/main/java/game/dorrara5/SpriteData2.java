/*
 * Reads sprite data from a DataBuffer stream in a fixed order. First comes a short-length image
 * blob decoded into sheet, then a byte-counted list of five-byte frame records. Next is a
 * byte-counted list of animations with three bytes per step, then a byte-counted index list. Any
 * exception is printed and loading stops, so fields read earlier stay assigned and later ones keep
 * their old values.
 */
package game.dorrara5;

import javax.microedition.lcdui.Image;

public final class SpriteData2
{
    public final void load(DataBuffer in)
    {
        try
        {
            short s = in.getInput().readShort();
            byte abyte0[] = new byte[s];
            in.getInput().read(abyte0);
            sheet = Resources.decodeImage(abyte0);
            byte byte0 = in.getInput().readByte();
            // Counts are signed bytes, so a count above 127 comes out negative, the allocation
            // throws, and the catch prints it.
            frames = new SpriteInfo3[byte0];
            for(int i = 0; i < byte0; i++)
            {
                frames[i] = new SpriteInfo3();
                frames[i].width = in.getInput().readByte();
                frames[i].height = in.getInput().readByte();
                frames[i].speed = in.getInput().readByte();
                frames[i].tileX = in.getInput().readByte();
                frames[i].tileY = in.getInput().readByte();
            }

            byte byte1 = in.getInput().readByte();
            animations = new ByteTable[byte1];
            for(int j = 0; j < byte1; j++)
            {
                animations[j] = new ByteTable();
                byte info = in.getInput().readByte();
                animations[j].header = new byte[info];
                animations[j].body = new byte[info];
                animations[j].footer = new byte[info];
                // The three arrays are read interleaved: a count of 2 consumes six bytes in the
                // order header0, body0, footer0, header1, body1, footer1.
                for(int k = 0; k < info; k++)
                {
                    animations[j].header[k] = in.getInput().readByte();
                    animations[j].body[k] = in.getInput().readByte();
                    animations[j].footer[k] = in.getInput().readByte();
                }

            }

            byte byte2 = in.getInput().readByte();
            indices = new byte[byte2];
            for(int l = 0; l < byte2; l++)
                indices[l] = in.getInput().readByte();

        }
        catch(Exception e)
        {
            // Failures are only printed, so the caller gets no signal and may be left with a
            // partly filled object.
            e.printStackTrace();
        }
    }

    private static int selectValueE(int a)
    {
        switch(a)
        {
        default:
            return 0;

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
    }

    public Image sheet;
    public SpriteInfo3 frames[];
    public ByteTable animations[];
    public byte indices[];
    /**
     * load does not set frameCount.
     */
    public short frameCount;
}
