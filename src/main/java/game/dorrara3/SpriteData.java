package game.dorrara3;

import d.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

/*
 * This class is a sprite.
 * It stores the image together with its origin and dimensions
 */
public final class SpriteData {

	// COMPONENT - image representation and all necessary data
	// image
	public Image image;

	public short flags;
	
	public long stamp;
	
	// image dimensions and origin
	public int width;
	public int height;
	public int originX;
	public int originY;
	
	// BEHAVIOR - creation of sprite
	/*
	 * Function loads sprite data object from
	 * a packaged array
	 */
	public final void load( byte data[], int index ) {
		try {
			DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
			
			// image bytes
			byte image[] = new byte[ input.readShort() ];
			input.read(image, 0x0, image.length);
			this.image = Image.createImage(image, 0x0, image.length);
			
			int dataL = input.readShort();

			// attribute block
			byte data1[] = new byte[dataL];
			input.read(data1, 0, data1.length);
			
			DataInputStream attributes = new DataInputStream(new ByteArrayInputStream(data1));
			
			originX = attributes.readByte();
			originY = attributes.readByte();
			
			attributes.readUnsignedByte();
			attributes.readUnsignedByte();
			attributes.readUnsignedByte();
			attributes.readUnsignedByte();
			
			width = this.image.getWidth();
			height = this.image.getHeight();
			
			input.close();
			attributes.close();
		} catch ( Exception e ) {
			// loading fails
			System.out.println(STRINGS[0] + index);
			this.image = null;
			e.printStackTrace();
		}
	}
    private static String[] STRINGS;

    private static int caseValue(int index) {
        switch ( index ) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // decodes length-prefixed strings from the XOR-masked source into dest
    private static void decodeStrings(String source, int seed, String[] dest, int idx) {
        char[] s = source.toCharArray();
        for ( int i = 0; i < s.length; i++ ) {
            int key = (i % 7) == 0 ? 24130 - 898 : (i % 7) == 1 ? 22722 : (i % 7) == 2 ? 1253 - 125 : (i % 7) == 3 ? 25657 - 117 : (i % 7) == 4 ? 28658 : (i % 7) == 5 ? 44370 : 42787;
            s[i] ^= key ^ seed;
        }
        for ( int i = 0, k = 0 + idx; i < s.length;) {
            int l = s[i];
            dest[k] = (new String(s, ++i, l)).intern();
            i += l;
            k++;
        }
    }

    static {
        Static.regClass(2);
        cinitclone();
    }

    public static void cinitclone() {
        STRINGS = new String[1];
        decodeStrings("", 10770, STRINGS, 0);
        "".toCharArray()[10] ^= 18590;
        int i = 1103 << 16 | 31473;
    }

    public static void clears() {}
}
