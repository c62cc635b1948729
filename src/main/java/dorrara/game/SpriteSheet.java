/*
 * Parses a binary sprite description into clip rectangles, frames of positioned pieces and eight
 * byte payloads, then draws those frames from a given image. The constructor runs load once. draw
 * looks up a frame by index and each piece's rectangle by its flags field. getImageSet and
 * getValue reach the payloads through the static indexTable, which cinitclone fills when the class
 * loads.
 */
package dorrara.game;

import i.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
	/**
	 * One PageList per frame, in file order; draw indexes it before its try block, so a bad frame
	 * index throws to the caller.
	 */
	private Vector frames;
	/**
	 * The eight payloads in file order; indexTable values 0 to 7 select among them.
	 */
	private Vector imageSets;
	/**
	 * Indexed by a piece's flags value in draw.
	 */
	private ScreenRect regions[];
	private byte indexMap[];
	private String name;

	public SpriteSheet(byte abyte0[])
	{
		frames = new Vector();
		imageSets = new Vector();
		// name is never changed afterwards, so draw's error message ends with an empty name.
		name = "";
		load(abyte0);
	}

	/**
	 * Fills strings with the one entry used by draw's error message, and builds indexTable, a 2 by
	 * 13 table whose values 0 to 7 match the eight payloads that load reads.
	 */
	public static void cinitclone()
	{
		strings = new String[1];
		decodeStrings("", 41179, strings, 0);
		"".toCharArray()[2] ^= 845;
		// maps (column, row) to an entry of imageSets
		indexTable = new byte[][] {
			{
				0, 0, 1, 2, 3, 1, 1, 1, 1, 1,
				1, 1, 1
			}, {
				4, 4, 5, 6, 7, 5, 5, 5, 5, 5,
				5, 5, 5
			}
		};
	}

	private void load(byte abyte0[])
	{
		try
		{
			DataInputStream datainputstream = new DataInputStream(new ByteArrayInputStream(abyte0));
			// The region count is a signed byte, so at most 127 rectangles fit; each rectangle
			// takes five unsigned bytes.
			byte byte0 = datainputstream.readByte();
			regions = new ScreenRect[byte0];
			for(int i = 0; i < byte0; i++)
				regions[i] = new ScreenRect(datainputstream.readUnsignedByte(), datainputstream.readUnsignedByte(), datainputstream.readUnsignedByte(), datainputstream.readUnsignedByte(), datainputstream.readUnsignedByte());

			short word0 = datainputstream.readShort();
			for(int i = 0; i < word0; i++)
			{
				byte byte1 = datainputstream.readByte();
				Vector vector = new Vector();
				Vector vector1 = new Vector();
				for(int j = 0; j < byte1; j++)
				{
					// Each piece reads two shorts and a byte for the MessageHeader constructor,
					// then a kind byte and a size byte.
					MessageHeader imessageinfo = new MessageHeader(datainputstream.readShort(), datainputstream.readShort(), datainputstream.readByte());
					imessageinfo.kind = datainputstream.readByte();
					imessageinfo.size = datainputstream.readByte();
					// Pieces with size 0 go into the first vector passed to PageList, the rest
					// into the second.
					if(imessageinfo.size == 0)
						vector.addElement(imessageinfo);
					else
						vector1.addElement(imessageinfo);
				}

				frames.addElement(new PageList(vector, vector1));
			}

			short word1 = datainputstream.readShort();
			indexMap = new byte[word1];
			// Each index is stored as a short but kept only as its low byte.
			for(int k = 0; k < indexMap.length; k++)
				indexMap[k] = (byte)datainputstream.readShort();

			// Eight blocks follow, each a signed byte length and then that many bytes, wrapped in
			// this order as payloads 0 to 7.
			byte byte2 = datainputstream.readByte();
			byte abyte1[] = new byte[byte2];
			datainputstream.read(abyte1);
			BytePayload ibytehelper = new BytePayload(abyte1);
			imageSets.addElement(ibytehelper);
			byte byte3 = datainputstream.readByte();
			byte abyte2[] = new byte[byte3];
			datainputstream.read(abyte2);
			BytePayload ibytehelper1 = new BytePayload(abyte2);
			imageSets.addElement(ibytehelper1);
			byte byte4 = datainputstream.readByte();
			byte abyte3[] = new byte[byte4];
			datainputstream.read(abyte3);
			BytePayload ibytehelper2 = new BytePayload(abyte3);
			imageSets.addElement(ibytehelper2);
			byte byte5 = datainputstream.readByte();
			byte abyte4[] = new byte[byte5];
			datainputstream.read(abyte4);
			BytePayload ibytehelper3 = new BytePayload(abyte4);
			imageSets.addElement(ibytehelper3);
			byte byte6 = datainputstream.readByte();
			byte abyte5[] = new byte[byte6];
			datainputstream.read(abyte5);
			BytePayload ibytehelper4 = new BytePayload(abyte5);
			imageSets.addElement(ibytehelper4);
			byte byte7 = datainputstream.readByte();
			byte abyte6[] = new byte[byte7];
			datainputstream.read(abyte6);
			BytePayload ibytehelper5 = new BytePayload(abyte6);
			imageSets.addElement(ibytehelper5);
			byte byte8 = datainputstream.readByte();
			byte abyte7[] = new byte[byte8];
			datainputstream.read(abyte7);
			BytePayload ibytehelper6 = new BytePayload(abyte7);
			imageSets.addElement(ibytehelper6);
			byte byte9 = datainputstream.readByte();
			byte abyte8[] = new byte[byte9];
			datainputstream.read(abyte8);
			BytePayload ibytehelper7 = new BytePayload(abyte8);
			imageSets.addElement(ibytehelper7);
		}
		catch(Exception exception)
		{
			// Any parse error is printed and swallowed, so the object keeps whatever fields were
			// filled before it.
			exception.printStackTrace();
		}
	}

	public final BytePayload getImageSet(int i, int j)
	{
		// i is the column (0 to 12) and j the row (0 or 1); getImageSet(3, 1) reads
		// indexTable[1][3] = 7 and returns the eighth payload.
		return (BytePayload)imageSets.elementAt(indexTable[j][i]);
	}

	public final int getValue(int i, int j, int k)
	{
		BytePayload ibytehelper = (BytePayload)imageSets.elementAt(indexTable[k][j]);
		// Positions past the payload's end give 0; with a 4-byte payload, getValue(6, j, k)
		// returns 0.
		if(i < ibytehelper.data.length)
			return ibytehelper.data[i];
		else
			return 0;
	}

	public final void draw(Graphics g, int i, int j, int k, int l, Image image)
	{
		if(image == null)
			return;
		PageList ipage = (PageList)frames.elementAt(i);
		try
		{
			PageList ipage1 = ipage;
			Vector vector = new Vector();
			// Pieces from extras are drawn first, so pieces from entries paint over them.
			for(int i1 = 0; i1 < ipage1.extras.size(); i1++)
				vector.addElement(ipage1.extras.elementAt(i1));

			for(int j1 = 0; j1 < ipage1.entries.size(); j1++)
				vector.addElement(ipage1.entries.elementAt(j1));

			Vector vector1 = vector;
			for(int k1 = 0; k1 < vector1.size(); k1++)
			{
				MessageHeader minfo = (MessageHeader)vector1.elementAt(k1);
				ScreenRect irect = regions[minfo.flags];
				int i2 = minfo.x;
				// The rectangle's right and bottom serve as width and height, and left and top as
				// the source corner.
				int l1 = irect.right;
				int i3 = irect.bottom;
				int j2 = irect.left;
				int j3 = irect.top;
				// A corner past the image resets to 0 and the size is trimmed to fit; with image
				// width 32, left 20 and right 16, the width becomes 12.
				if(j2 > image.getWidth())
					j2 = 0;
				if(j3 > image.getHeight())
					j3 = 0;
				if(j2 + l1 > image.getWidth())
					l1 = image.getWidth() - j2;
				if(j3 + i3 > image.getHeight())
					i3 = image.getHeight() - j3;
				// Transform 2 is the MIDP horizontal mirror, so the x offset is reflected about
				// the anchor: x 5 with width 10 becomes -15.
				if(l == 2)
					i2 = -i2 - l1;
				// Kind 1 pieces mirror when l is anything but 2 and are left untransformed when l
				// is 2; other pieces use l as given, with anchor 0 meaning top-left.
				if(minfo.kind == 1)
					g.drawRegion(image, j2, j3, l1, i3, l != 2 ? 2 : 0, j + i2, k + minfo.y, 0);
				else
					g.drawRegion(image, j2, j3, l1, i3, l, j + i2, k + minfo.y, 0);
			}

		}
		catch(Exception exception)
		{
			// Errors print the message string and name and are swallowed, leaving any earlier
			// pieces already drawn.
			System.out.println((new StringBuffer(strings[0])).append(name).toString());
			exception.printStackTrace();
		}
	}

	private static String strings[];

	private static byte indexTable[][];

	/**
	 * Returns i for 1 through 5 and 0 for any other value.
	 */
	private static int mapCase(int i)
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

	// each entry is XOR-encoded and prefixed by its length
	private static void decodeStrings(String s, int i, String as[], int j)
	{
		// Each character is XORed with i combined with one of seven keys picked by its position
		// modulo 7.
		char ac[] = s.toCharArray();
		for(int k = 0; k < ac.length; k++)
		{
			int key;
			switch(k % 7)
			{
			case 0: // '\0'
				key = 6686;
				break;

			case 1: // '\001'
				key = 33138;
				break;

			case 2: // '\002'
				key = 52607;
				break;

			case 3: // '\003'
				key = 34658;
				break;

			case 4: // '\004'
				key = 40875;
				break;

			case 5: // '\005'
				key = 6083;
				break;

			default:
				key = 24987;
				break;
			}
			ac[k] ^= i ^ key;
		}

		int l = 0;
		int i1 = j;
		// Each entry is a length character followed by that many characters, interned and stored
		// into as from index j onward.
		for(; l < ac.length; i1++)
		{
			int j1 = ac[l++];
			as[i1] = (new String(ac, l, j1)).intern();
			l += j1;
		}

	}

	public static void clears()
	{
	}

	static 
	{
		// Runs at class load, so strings and indexTable exist before any instance is built or
		// drawn.
		Static.regClass(19);
		cinitclone();
	}
}
