/*
 * Holds one sprite sheet read from a byte stream: an image, a table of rectangular regions, a list
 * of layers made of positioned part ids, and a byte index list. load fills the fields in that
 * order in one pass. Each count is a single signed byte, except the image length, which is a
 * short.
 */
package game.dorrara6;

import javax.microedition.lcdui.Image;

public final class SpriteData2
{

	public SpriteData2()
	{
	}

	/**
	 * Expects a short n and n image bytes, then a byte count with five bytes (id, x, y, width,
	 * height) per region. Next come a byte layer count and, per layer, a byte part count and that
	 * many parts, then a byte count followed by the index bytes. A count byte of 0x80 or above is
	 * negative and makes the array allocation throw. Any exception is caught and printed, leaving
	 * the fields filled only up to the step that failed.
	 */
	public final void load(ByteStreamHolder stream)
    {
        try
        {
        	short imageLength = stream.input().readShort();
        	byte[] imageBytes = new byte[imageLength];
        	stream.input().read(imageBytes);
            image = GameAssets.createImageFromBytes(imageBytes);
            byte regionCount = stream.input().readByte();
            frames = new TouchRegion[regionCount];
            for(int i = (150 - 64 ^ 0x56); i < regionCount; i++)
            {
                frames[i] = new TouchRegion();
                frames[i].id = stream.input().readByte();
                frames[i].x = stream.input().readByte();
                frames[i].y = stream.input().readByte();
                frames[i].width = stream.input().readByte();
                frames[i].height = stream.input().readByte();
            }

            byte layerCount = stream.input().readByte();
            layers = new AssetData[layerCount];
            for(int j = (704 - 704); j < layerCount; j++)
            {
                layers[j] = new AssetData();
                byte partCount = stream.input().readByte();
                layers[j].partIds = new byte[partCount];
                layers[j].partX = new byte[partCount];
                layers[j].partY = new byte[partCount];
                // Each part's id, x and y are read together, so in the stream the three arrays of
                // a layer are interleaved rather than stored one after another.
                for(int l = (0x30a ^ 0x30a); l < partCount; l++)
                {
                    layers[j].partIds[l] = stream.input().readByte();
                    layers[j].partX[l] = stream.input().readByte();
                    layers[j].partY[l] = stream.input().readByte();
                }

            }

            byte indexCount = stream.input().readByte();
            indices = new byte[indexCount];
            for(int k = (0x1d9 ^ 0x1d9); k < indexCount; k++)
                indices[k] = stream.input().readByte();

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public short frameCount;
    public AssetData[] layers;
    public Image image;
    public byte[] indices;
    public TouchRegion[] frames;
    
    /**
     * Returns i for 1 through 5 and 0 for any other index.
     */
    private static int indexToValue(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 0x58 ^ 0x59;

        case 2: // '\002'
            return 332 - 238 ^ 0x5c;

        case 3: // '\003'
            return 106 - 103;

        case 4: // '\004'
            return 126 - 122;

        case 5: // '\005'
            return 0x254 ^ 0x251;
        }
        return 104 - 85 ^ 0x13;
    }
}
