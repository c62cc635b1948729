/*
 * Fills a sprite record from a stream in one fixed order: a length-prefixed image blob, a
 * count-prefixed table of five-byte boxes, count-prefixed frames of byte triples, and a
 * count-prefixed code list. Any exception is caught and printed; fields not reached keep their
 * earlier values.
 */
package dorrara.game;

import javax.microedition.lcdui.Image;

public final class SpriteData {
   public short size;
   public Image image;
   public TileInfo[] boxes;
   public ByteTables[] frames;
   public byte[] codes;

    public final void load(PacketBuffer reader) {
      try{
              short c = 0;
              // The image length is a signed short, so the blob holds at most 32767 bytes.
              c= reader.input().readShort();;
              byte[] array_sprite = new byte[c];
              reader.input().read(array_sprite);
              image = GameResources.createImageFromBytes(array_sprite);
              // Counts are signed bytes, so a count above 127 reads as negative; array creation
              // then throws and the catch ends the load.
              byte boxCount = reader.input().readByte();
              boxes = new TileInfo[boxCount];
              for (int i = 0; i < boxCount; i++) {
                  boxes[i] = new TileInfo();
                  boxes[i].spriteX = reader.input().readByte();
                  boxes[i].spriteY = reader.input().readByte();
                  boxes[i].spriteFrame = reader.input().readByte();
                  boxes[i].columnIndex = reader.input().readByte();
                  boxes[i].rowIndex = reader.input().readByte();
              }
              byte totalFrames = reader.input().readByte();
              frames =new ByteTables[totalFrames];

              for (int i = 0; i < totalFrames; i++) {
                  frames[i]=new ByteTables();
                  // Each frame holds n triples read interleaved as key, value, data; a frame with
                  // n=2 uses 7 bytes.
                  byte n = reader.input().readByte();
                  frames[i].keys = new byte[n];
                  frames[i].values = new byte[n];
                  frames[i].data = new byte[n];

                  for (int j = 0; j < n; j++) {
                      frames[i].keys[j] = reader.input().readByte();
                      frames[i].values[j] = reader.input().readByte();
                      frames[i].data[j] = reader.input().readByte();
                  }
              }
              byte totalCodes = reader.input().readByte();
              codes = new byte[totalCodes];
              for (int i = 0; i < totalCodes; i++) {
                  codes[i] = reader.input().readByte();
              }
      } catch (Exception e) {
          e.printStackTrace();
      }
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other code.
    */
   private static int codeLookup(int code) {
      switch(code) {
      case 1:
         return 0x58 ^ 0x59;
      case 2:
         return 332 - 238 ^ 92;
      case 3:
         return 106 - 103;
      case 4:
         return 126 - 122;
      case 5:
         return 0x254 ^ 0x251;
      default:
         return 104 - 85 ^ 0x13;
      }
   }
}
