/*
 * Builds one sprite frame from a packed byte array that holds a length-prefixed image blob,
 * decoded into an Image, followed by a length-prefixed header holding signed x and y offsets. load
 * fills the public fields and takes width and height from the decoded image. On any exception it
 * prints the id after the first stringTable entry and sets image to null. The static block calls
 * Static.regClass and then cinitclone, which builds stringTable before load can print from it.
 */
package game.dorrara8;

import j.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SpriteFrame {
   
   public Image image;
   public int width;
   public int height;
   public int offsetX;
   public int offsetY;
   public long timeStamp;
   public short frameIndex;
   
   public final void load(byte[] data, int id) {
      try {
         DataInputStream input;
         // The first big-endian short is the image blob length; because readShort is signed, a
         // negative value makes the allocation throw, which the catch below handles.
         byte[] buffer = new byte[(input = new DataInputStream(new ByteArrayInputStream(data))).readShort()];
         input.read(buffer, 0, buffer.length);
         this.image = Image.createImage(buffer, 0, buffer.length);
         // The second length-prefixed block starts right after the image bytes and is parsed as
         // its own stream.
         buffer = new byte[input.readShort()];
         input.read(buffer, 0, buffer.length);
         DataInputStream header = new DataInputStream(new ByteArrayInputStream(buffer));
         // readByte is signed, so offsets range from -128 to 127; for example byte 0xFE gives -2.
         this.offsetX = header.readByte();
         this.offsetY = header.readByte();
         // four bytes that are read but not used
         header.readUnsignedByte();
         header.readUnsignedByte();
         header.readUnsignedByte();
         header.readUnsignedByte();
         // Dimensions come from the decoded image, not from the header.
         this.width = this.image.getWidth();
         this.height = this.image.getHeight();
         input.close();
         header.close();
      }
      catch (Exception e) {
         // The message is the first table entry with the id appended; for example, id 7 prints
         // that entry followed by 7.
         System.out.println(new StringBuffer(SpriteFrame.stringTable[0]).append(id).toString());
         this.image = null;
         e.printStackTrace();
      }
   }
   
   private static int shiftFor(int a) {
      switch (a) {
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
   
   private static String[] stringTable;
   
   /**
    * Each char is XORed with key and with one of seven masks chosen by its index mod 7, so index 7
    * reuses the index-0 mask. The decoded chars are then split into entries stored into table
    * starting at offset.
    */
   private static void decryptStrings(String encoded, int key, String[] table, int offset) {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; i++) {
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
      // each entry is a length char followed by that many chars
      int cursor = 0;
      int slot = offset;
      while(cursor < chars.length) {
         char length = chars[cursor++];
         // Entries are interned; table must have a slot for every entry from offset on, or the
         // store throws ArrayIndexOutOfBoundsException.
         table[slot] = new String(chars, cursor, length).intern();
         cursor += length;
         ++slot;
      }
   }
   
   public static void cinitclone() {
      // One slot matches the single entry that load reads.
      stringTable = new String[1];
      decryptStrings("", 10770, stringTable, 0);
      "".toCharArray()[10] ^= 0x489E;
      int mask = 0x044F7AF1;
   }
   static {
      Static.regClass(2);
      SpriteFrame.cinitclone();
   }
   
   public static void clears() {
   }
}
