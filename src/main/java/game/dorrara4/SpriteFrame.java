/*
 * Holds one sprite frame decoded from bytes. load reads a short-prefixed image block and turns it
 * into an Image, then reads a short-prefixed info block with two signed offset bytes followed by
 * four skipped bytes. The image supplies width and height. Any exception prints the first table
 * string with the frame id, sets image to null and prints the stack trace. A static initializer
 * registers the class with Static.regClass(2) and builds that one-entry table.
 */
package game.dorrara4;

import e.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SpriteFrame
{

    /**
     * Expected layout is a short image length, the image bytes, a short info length and then the
     * info bytes; id is used only in the failure message.
     */
    public final void load(byte data[], int id)
    {
        try
        {
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
            // readShort is signed, so a length above 32767 comes out negative and the array
            // allocation throws, which the catch below handles.
            byte imageBytes[] = new byte[stream.readShort()];
            // The offset works out to 0: 9 - 7 is 2, 0 << 2 is 0 and 0 >> 7 is 0; the offset on
            // the next line is likewise 0.
            stream.read(imageBytes, 0 << 9 - 7 >> 7, imageBytes.length);
            image = Image.createImage(imageBytes, 0 >> 8 - 8 << 8, imageBytes.length);
            byte infoBytes[] = new byte[stream.readShort()];
            stream.read(infoBytes, 0, infoBytes.length);
            DataInputStream infoStream = new DataInputStream(new ByteArrayInputStream(infoBytes));
            // Signed bytes give offsets from -128 to 127, so 0xFE becomes -2.
            offsetX = infoStream.readByte();
            offsetY = infoStream.readByte();
            // These four bytes are read only to move past them, and no later field comes from
            // them.
            infoStream.readUnsignedByte();
            infoStream.readUnsignedByte();
            infoStream.readUnsignedByte();
            infoStream.readUnsignedByte();
            // The size comes from the decoded image, not from the info block.
            width = image.getWidth();
            height = image.getHeight();
            stream.close();
            infoStream.close();
            return;
        }
        catch(Exception e)
        {
            // For id 7, the first table string is printed with "7" appended.
            System.out.println((new StringBuffer(stringTable[0])).append(id).toString());
            // After any failure image is null, even if it was created first; offsets read before
            // the failure keep their new values.
            image = null;
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int indexValue(int i)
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

    // Unmasks the encoded text and splits it into length-prefixed strings stored from offset on.
    private static void loadStringTable(String encoded, int key, String table[], int offset)
    {
        char chars[] = encoded.toCharArray();
        // Index 8 uses 8 % 7 = 1, so that char is XORed with 0x58c2 ^ key.
        for(int index = 0; index < chars.length; index++)
        {
            int mask;
            switch(index % 7)
            {
            case 0: // '\0'
                mask = 23232;
                break;

            case 1: // '\001'
                mask = 0x58c2;
                break;

            case 2: // '\002'
                mask = 1128;
                break;

            case 3: // '\003'
                mask = 25540;
                break;

            case 4: // '\004'
                mask = 0x6ff2;
                break;

            case 5: // '\005'
                mask = 0xad52;
                break;

            default:
                mask = 0xa723;
                break;
            }
            chars[index] ^= key ^ mask;
        }

        for(int pos = 0; pos < chars.length;)
        {
            // Like the other loader, each decoded char is the length of the string that follows.
            int length = chars[pos++];
            table[offset] = (new String(chars, pos, length)).intern();
            pos += length;
            offset++;
        }

    }

    public static void cinitclone()
    {
        stringTable = new String[1];
        // The offset 470 - 235 - 235 equals 0, so the only string fills slot 0.
        loadStringTable("", 10770, stringTable, 470 - 235 - 235);
        char chars[] = "".toCharArray();
        chars[10] ^= 0x489e;
        int i = 0x044f7af1;
    }

    public static void clears() {
    }

    static 
    {
        Static.regClass(2);
        cinitclone();
    }

    /**
     * Holds the text printed before the id when load fails.
     */
    private static String stringTable[];
    public Image image;
    /**
     * delay and stamp are neither set nor read in this class.
     */
    public short delay;
    public long stamp;
    public int width;
    public int height;
    /**
     * Signed offsets copied from the first two info bytes.
     */
    public int offsetX;
    public int offsetY;
}
