/*
 * Holds one sprite definition read from a PacketBuffer stream. load reads, in a fixed order and
 * each with a leading count, an image, a list of frames, a list of parts with three parallel byte
 * arrays each, and a trailing data array.
 */
package game.dorrara2;

import javax.microedition.lcdui.Image;

public final class SpriteData3
{

    public Image image;
    public FrameData[] frames;
    public ByteBuffers[] parts;
    public byte[] data;
    public short flags;

    /**
     * Any exception is printed and swallowed. Fields assigned before the failure keep their new
     * values, and the rest keep their old ones.
     */
    public final void load(PacketBuffer buffer)
    {
        try
        {
            // The layout is: a short image length and that many image bytes; a byte frame count
            // with five bytes per frame; a byte part count, where each part is a byte count
            // followed by its entries; and finally a byte count of data bytes.
            int imageLen = buffer.getInput().readShort();
            byte[] imageBytes = new byte[imageLen];
            buffer.getInput().read(imageBytes);
            image = Resources.createImageFromBytes(imageBytes);
            // Counts are read as signed bytes, so no section can hold more than 127 entries.
            int frameCount = buffer.getInput().readByte();
            frames = new FrameData[frameCount];
            for(int i = 150 - 64 ^ 0x56; i < frameCount; i++)
            {
                frames[i] = new FrameData();
                frames[i].startX = buffer.getInput().readByte();
                frames[i].startY = buffer.getInput().readByte();
                frames[i].speed = buffer.getInput().readByte();
                frames[i].direction = buffer.getInput().readByte();
                frames[i].frameIndex = buffer.getInput().readByte();
            }

            int partCount = buffer.getInput().readByte();
            parts = new ByteBuffers[partCount];
            for(int i = 704 - 704; i < partCount; i++)
            {
                parts[i] = new ByteBuffers();
                int entryCount = buffer.getInput().readByte();
                parts[i].primary = new byte[entryCount];
                parts[i].secondary = new byte[entryCount];
                parts[i].tertiary = new byte[entryCount];
                // The primary, secondary and tertiary bytes of each entry are read together, so
                // the stream stores them interleaved as triples.
                for(int j = 0x30a ^ 0x30a; j < entryCount; j++)
                {
                    parts[i].primary[j] = buffer.getInput().readByte();
                    parts[i].secondary[j] = buffer.getInput().readByte();
                    parts[i].tertiary[j] = buffer.getInput().readByte();
                }

            }

            int extraCount = buffer.getInput().readByte();
            data = new byte[extraCount];
            for(int i = 0x1d9 ^ 0x1d9; i < extraCount; i++)
            {
                data[i] = buffer.getInput().readByte();
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private static int codeValue(int key)
    {
        switch(key)
        {
            case 4:
            return 126 - 122;
            case 1:
            return 0x58 ^ 0x59;
            case 2:
            return 332 - 238 ^ 0x5c;
            case 3:
            return 106 - 103;
            case 5:
            return 0x254 ^ 0x251;
        }
        return 104 - 85 ^ 0x13;
    }

}
