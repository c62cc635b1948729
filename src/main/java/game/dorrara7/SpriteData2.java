/*
 * Sprite resource read from a stream in a fixed order: a short-length image, a frame table, a
 * sequence table and a byte index list. load fills each public field as it reaches that section.
 * If any read or image creation throws, it prints the trace and returns, leaving later sections as
 * they were before the call.
 */
package game.dorrara7;

import javax.microedition.lcdui.Image;

public final class SpriteData2
{
    /**
     * One byte per entry, read last.
     */
    public byte indices[];
    /**
     * One MapCell per frame, each holding an id and a rectangle read as single bytes.
     */
    public MapCell frames[];
    public Image image;
    /**
     * Each sequence holds parallel arrays of part id and x and y offset, one slot per part.
     */
    public ResourceBlobs sequences[];
    public short flags;

    public void load(DataStreamHolder handler)
    {
        try
        {
            // The image byte count is a signed short read before the image data.
            short imageLength = handler.getDataInput().readShort();
            byte imageBytes[] = new byte[imageLength];
            handler.getDataInput().read(imageBytes);
            image = Resources.createImageFromBytes(imageBytes);
            // Counts are single signed bytes, so a table holds at most 127 entries. A negative
            // count makes array creation throw, which the catch below handles.
            int frameCount = handler.getDataInput().readByte();
            frames = new MapCell[frameCount];
            // The start index is 86 ^ 0x56 = 0. Each frame is read as five bytes in the order id,
            // x, y, width, height.
            for(int i = (150 - 64 ^ 0x56); i < frameCount; i++)
            {
                frames[i] = new MapCell();
                frames[i].id = handler.getDataInput().readByte();
                frames[i].x = handler.getDataInput().readByte();
                frames[i].y = handler.getDataInput().readByte();
                frames[i].width = handler.getDataInput().readByte();
                frames[i].height = handler.getDataInput().readByte();
            }

            int seqCount = handler.getDataInput().readByte();
            sequences = new ResourceBlobs[seqCount];
            for(int i = 704 - 704; i < seqCount; i++)
            {
                sequences[i] = new ResourceBlobs();
                // Each sequence begins with its part count, sized before its three arrays.
                int blobCount = handler.getDataInput().readByte();
                sequences[i].ids = new byte[blobCount];
                sequences[i].offsetX = new byte[blobCount];
                sequences[i].offsetY = new byte[blobCount];
                // Parts are interleaved in the stream as id, offsetX, offsetY for each entry, then
                // split into the three arrays.
                for(int j = 0x30a ^ 0x30a; j < blobCount; j++)
                {
                    sequences[i].ids[j] = handler.getDataInput().readByte();
                    sequences[i].offsetX[j] = handler.getDataInput().readByte();
                    sequences[i].offsetY[j] = handler.getDataInput().readByte();
                }

            }

            int idxCount = handler.getDataInput().readByte();
            indices = new byte[idxCount];
            // The loop starts at 0x1d9 ^ 0x1d9, which is 0, and reads one byte per index after the
            // count byte.
            for(int i = 0x1d9 ^ 0x1d9; i < idxCount; i++)
                indices[i] = handler.getDataInput().readByte();

        }
        catch(Exception e)
        {
            // A failure is only printed, and the method returns normally with fields filled up to
            // the failing section.
            e.printStackTrace();
        }
    }

    public SpriteData2()
    {
    }

    /**
     * Identity for keys 1 to 5; every other key gives 0.
     */
    private static int lookupValue(int _key)
    {
        switch(_key)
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
}
