/*
 * Builds one sprite frame from a byte blob. load reads a length-prefixed image, then a
 * length-prefixed header. The header's first two signed bytes become the draw offsets, and width
 * and height come from the decoded image. If anything fails, load prints a message made from a
 * decoded string plus the caller's index, clears the image and prints the stack trace. The static
 * initializer fills that string table when the class is first used.
 */
package dorrara.game;

import i.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SpriteFrame {

    public Image image;
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public short flags;
    public long timer;
    
    /**
     * Expected layout: a short length N, N image bytes, a short length M, then M header bytes. The
     * index i is used only in the failure message.
     */
    public final void load(byte data[], int i)
    {
        try
        {
            
      DataInputStream datainputstream = new DataInputStream(new ByteArrayInputStream(data));
      // readShort is signed, so a length above 32767 reads as negative; the array creation then
      // throws and lands in the catch block.
      byte abyte1[] = new byte[datainputstream.readShort()];
      datainputstream.read(abyte1, 0, abyte1.length);
      this.image = Image.createImage(abyte1, 0, abyte1.length);
      byte abyte2[] = new byte[datainputstream.readShort()];
      datainputstream.read(abyte2, 0, abyte2.length);
      DataInputStream headerstream = new DataInputStream(new ByteArrayInputStream(abyte2));
      // Signed bytes, so each offset lies in -128..127; a header byte of 0xFE gives an offset of
      // -2.
      this.offsetX = headerstream.readByte();
      this.offsetY = headerstream.readByte();
      // Four more header bytes are read and dropped, so the header must hold at least six bytes or
      // an EOFException ends the load.
      headerstream.readUnsignedByte();
      headerstream.readUnsignedByte();
      headerstream.readUnsignedByte();
      headerstream.readUnsignedByte();
      // Size comes from the decoded image, not from the header.
      this.width = this.image.getWidth();
      this.height = this.image.getHeight();
      datainputstream.close();
      headerstream.close();
            
        } catch(Exception exception)
        {
        System.out.println((new StringBuffer(strings[0]))
				.append(i).toString());
        // After a failure image is null, but any offset already set before the exception keeps its
        // new value.
        image = null;
        exception.printStackTrace();
        }
    }

    private static int slotIndex(int value) {
        switch (value) {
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

    // Unpacks length-prefixed strings from an XOR-masked blob into out, starting at start.
    private static void decode(String packed, int key, String[] out, int start) {
        // Each char is XORed with key and with a mask picked by its position mod 7, so the pattern
        // repeats every seven chars.
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 23232;
                    break;
                case 1:
                    mask = 0x58C2;
                    break;
                case 2:
                    mask = 1128;
                    break;
                case 3:
                    mask = 25540;
                    break;
                case 4:
                    mask = 0x6FF2;
                    break;
                case 5:
                    mask = 0xAD52;
                    break;
                default:
                    mask = 0xA723;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // A length char too large for the remaining chars makes the String constructor throw;
            // more packed strings than free slots in out overflows the array.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

/**
 * Filled by cinitclone; entry 0 is the prefix of the load failure message.
 */
private static String[] strings;
static {
		Static.regClass(2);
		cinitclone();

	}

    public static void cinitclone() {
        // One slot, matching the single string the catch block in load reads.
        strings = new String[1];
        decode("", 0x2A12, strings, 0);
        "".toCharArray()[10] ^= 0x4A9E;
        int marker = (0x44F << 16) | 31473;
    }

    public static void clears() {}

}
