/*
 * Holds one decoded sprite image and its frame layout, filled in by load from a packed byte blob.
 * The blob holds two sections, each after a big-endian short length: image bytes handed to
 * Image.createImage, then a config block whose first two bytes give frameCount and frameSize.
 * width and height come from the decoded image, not from the blob. stringTable is filled once by
 * the static initializer and only supplies the prefix of load's failure log.
 */
package game.dorrara;

import b.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    private static String[] stringTable;
    public Image image;
    public int width;
    public int height;
    public int frameCount;
    public int frameSize;
    public short flags;
    public long timestamp;

    public final void load(byte[] data, int imageType) {
        try {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
            // readShort is signed, so a length above 32767 reads as negative and the array
            // allocation throws into the catch below.
            byte[] imageBytes = new byte[dis.readShort()];
            dis.read(imageBytes, 0, imageBytes.length);
            this.image = Image.createImage(imageBytes, 0, imageBytes.length);
            byte[] configBytes = new byte[dis.readShort()];
            dis.read(configBytes, 0, configBytes.length);
            DataInputStream configDis = new DataInputStream(new ByteArrayInputStream(configBytes));
            // readByte is signed: a stored 200 becomes -56 in frameCount or frameSize.
            this.frameCount = configDis.readByte();
            this.frameSize = configDis.readByte();
            // Four more config bytes are consumed and discarded; none of them is stored.
            configDis.readUnsignedByte();
            configDis.readUnsignedByte();
            configDis.readUnsignedByte();
            configDis.readUnsignedByte();
            this.width = this.image.getWidth();
            this.height = this.image.getHeight();
            dis.close();
            configDis.close();
        } catch (Exception e) {
            System.out.println(stringTable[0] + imageType);
            // On failure image is reset to null, but frameCount, frameSize, width and height keep
            // whatever a prior or partial load set; the failure can come after frameCount is read.
            this.image = null;
            e.printStackTrace();
        }
    }

    private static int mapIndex(int i) {
        switch (i) {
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

    // XORs each char with a position-dependent key, then splits the result into length-prefixed strings
    private static void decodeStrings(String encodedData, int seed, String[] destination, int startIndex) {
        char[] data = encodedData.toCharArray();
        for (int pos = 0; pos < data.length; pos++) {
            int key;
            switch (pos % 7) {
                case 0:
                    key = 23232;
                    break;
                case 1:
                    key = 22722;
                    break;
                case 2:
                    key = 1128;
                    break;
                case 3:
                    key = 25540;
                    break;
                case 4:
                    key = 28658;
                    break;
                case 5:
                    key = 44370;
                    break;
                default:
                    key = 42787;
                    break;
            }
            // Same scheme as the other decoders: the key picked by position % 7 is XORed with the
            // seed and then with each char.
            data[pos] ^= seed ^ key;
        }
        int pos = 0;
        int index = startIndex;
        while (pos < data.length) {
            char length = data[pos];
            pos++;
            destination[index] = new String(data, pos, length).intern();
            pos += length;
            index++;
        }
    }

    static {
        Static.regClass(2);
        cinitclone();
    }

    public static void cinitclone() {
        // One slot, read at index 0 by load's error log.
        stringTable = new String[1];
        decodeStrings("", 10770, stringTable, 0);
        "".toCharArray()[10] ^= 19102;
        int packed = 1103 << 16 | 31473;
    }

    public static void clears() {
    }
}
