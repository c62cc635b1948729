/*
 * Parses a packed sprite description and draws its frames. The constructor reads, in order, a
 * table of source rectangles, groups of placement records, an index map and four length-prefixed
 * byte parts. Any read error is printed and leaves the object only partly filled. drawFrame()
 * blits every record of one group from a caller-supplied image. getPart() and getValue() reach the
 * byte parts through lookupTable, which maps several part ids onto the same part.
 */
package game.dorrara7;

import h.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteData {
  private Vector frameGroups;
  private Rect[] frames;
  private Vector parts;
  public byte[] indexMap;
  /**
   * Maps part ids 0 to 8 onto the four parts: ids 0 and 1 to part 0, id 2 to part 1, id 3 to part
   * 2, id 4 to part 3, and ids 5 to 8 back to part 1. Any id above 8 throws.
   */
  private static byte[] lookupTable;

  static {
    Static.regClass(133);
    cinitclone();
  }

  public static void cinitclone() {
    byte[] table = new byte[9];
    table[2] = (byte)1;
    table[3] = (byte)2;
    table[4] = (byte)3;
    table[5] = (byte)1;
    table[6] = (byte)1;
    table[7] = (byte)1;
    table[8] = (byte)1;
    lookupTable = table;
  }

  public SpriteData(byte[] data) {
    this.frameGroups = new Vector();
    this.parts = new Vector();

    try {
      DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
      byte frameCount = stream.readByte();
      this.frames = new Rect[frameCount];

      int i;
      for(i = 0; i < frameCount; ++i) {
        this.frames[i] = new Rect(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
      }

      short count = stream.readShort();

      for(i = 0; i < count; ++i) {
        byte recordCount = stream.readByte();
        Vector records = new Vector();

        for(int j = 0; j < recordCount; ++j) {
          records.addElement(new DataRecord(stream.readShort(), stream.readShort(), stream.readByte()));
        }

        this.frameGroups.addElement(new ItemList2(records));
      }

      count = stream.readShort();
      this.indexMap = new byte[count];

      for(i = 0; i < count; ++i) {
        // Each index-map entry takes two bytes in the data, but only its low byte is kept.
        this.indexMap[i] = (byte)stream.readShort();
      }

      // These two bytes are read and discarded before the parts begin.
      stream.readByte();
      stream.readByte();
      byte[] part1 = new byte[stream.readByte()];
      stream.read(part1);
      this.parts.addElement(new ByteHolder(part1));
      byte part2Length = stream.readByte();
      byte[] part2 = new byte[part2Length];
      stream.read(part2);
      this.parts.addElement(new ByteHolder(part2));
      i = stream.readByte();
      byte[] part3 = new byte[i];
      stream.read(part3);
      this.parts.addElement(new ByteHolder(part3));
      byte part4Length = stream.readByte();
      byte[] part4 = new byte[part4Length];
      stream.read(part4);
      this.parts.addElement(new ByteHolder(part4));
    } catch (Exception e) {
      Exception cause = e;
      e.printStackTrace();
    }

  }

  public final ByteHolder getPart(int partId) {
    return (ByteHolder)this.parts.elementAt(lookupTable[partId]);
  }

  public final int getValue(int index, int partId) {
    ByteHolder part = (ByteHolder)this.parts.elementAt(lookupTable[partId]);
    // An index past the end of the part yields 0 instead of throwing; stored bytes are signed, so
    // values range from -128 to 127.
    return index < part.data.length?part.data[index]:0;
  }

  public final void drawFrame(Graphics graphics, int group, int x, int y, int transform, Image image) {
    if(image != null) {
      ItemList2 frameGroup = (ItemList2)this.frameGroups.elementAt(group);

      try {
        for(int i = 0; i < frameGroup.items.size(); ++i) {
          DataRecord record = (DataRecord)frameGroup.items.elementAt(i);
          Rect frame = this.frames[record.kind];
          int offsetX = record.posX;
          // Transform 2 mirrors horizontally, so the offset is reflected about x. A piece at
          // offset 5 with width 10 lands at x-15, covering the span that x+5 to x+15 covered
          // unmirrored.
          if(transform == 2) {
            offsetX = -offsetX - frame.width;
          }

          // Anchor 0 places each piece by its top-left corner, and the record's kind selects which
          // source rectangle is cut.
          graphics.drawRegion(image, frame.x, frame.y, frame.width, frame.height, transform, x + offsetX, y + record.posY, 0);
        }
      } catch (Exception e) {
        Exception cause = e;
        e.printStackTrace();
      }

    }
  }

  private static int codeOrZero(int code) {
    switch(code) {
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

  public static void clears() {
  }

}
