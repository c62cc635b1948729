/*
 * Caches sprite images by short id, persists downloaded image entries and a state blob through
 * SaveManager records, and requests missing images through PacketSender. loadFromStore runs at
 * most once per instance. It deletes a record store, then rebuilds entries from the saved entry
 * record and reports that record's tag with code 2. Next it reads the state record and reports its
 * tag with code 3. getEntry creates placeholder frames on first lookup and requests their images.
 * The draw methods render either an entry's image or a shared loading strip that advances every
 * fifth tick. cinitclone sets up all static state when the class initializes.
 */
package game.dorrara8;

import j.Static;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.RecordStore;

public final class SpriteCache {
   /**
    * Lazily created by getInstance. It is only needed for loadFromStore and its loaded flag.
    */
   private static SpriteCache instance;
   public static SpriteSheet5 frame;
   /**
    * Images built by addEntries, in the order their parts were read or saved. Both loadFromStore
    * and saveEntries append to it.
    */
   public static Vector entries;
   /**
    * Maps the decimal text of an id to its SpriteFrame2.
    */
   public static Hashtable cache;
   private boolean loaded = false;
   /**
    * Index of the current 18-pixel row in stripImage, shared by every placeholder draw.
    */
   private static byte stripOffset;
   private static Image stripImage;

   public static SpriteCache getInstance() {
      return instance == null ? (instance = new SpriteCache()) : instance;
   }

   public final void loadFromStore() {
      // Set only at the end, so later calls on the same instance do nothing.
      if (!this.loaded) {
         try {
            // Deletion failure is swallowed, so a store that does not exist does not stop loading.
            RecordStore.jeleteRecordStore(strings[1]);
         } catch (Exception e) {
            ;
         }

         byte[] data = SaveManager.readRecord(strings[2]);
         // Stays 0 when the record is absent or a read fails before the trailing byte, and that 0
         // is what gets sent.
         int entryTag = 0;
         if (data == null) {
            entryTag = 0;
         } else {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(byteStream);
            byte[] key = null;
            byte[][] parts = null;

            try {
               // The layout matches saveEntries: a short-length header, a byte count of keys, then
               // for each key a short-length key and a byte count of short-length parts, and
               // finally a tag byte.
               data = new byte[input.readShort()];
               input.read(data);
               byte count = input.readByte();

               for(int i = 0; i < count; ++i) {
                  key = new byte[input.readShort()];
                  input.read(key);
                  parts = new byte[input.readByte()][];

                  for(int j = 0; j < parts.length; ++j) {
                     parts[j] = new byte[input.readShort()];
                     input.read(parts[j]);
                  }

                  // Entries are appended as they are read, so those read before an IOException
                  // remain in the vector.
                  addEntries(key, parts);
               }

               entryTag = input.readByte();
               input.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         // Code 2 is sent even when no record exists.
         PacketSender.getInstance().sendByteIntOrder((byte)2, entryTag);
         data = SaveManager.readRecord(strings[3]);
         int stateTag = 0;
         if (data == null) {
            stateTag = 0;
         } else {
            // The layout matches saveState: a tag byte, then a short length and that many data
            // bytes. Only the tag is used afterwards.
            ByteArrayInputStream stateBytes = new ByteArrayInputStream(data);
            DataInputStream stateInput = new DataInputStream(stateBytes);

            try {
               stateTag = stateInput.readByte();
               data = new byte[stateInput.readShort()];
               stateInput.read(data);
               stateInput.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         // Code 3 is sent even when no record exists, with stateTag 0 in that case.
         PacketSender.getInstance().sendByteIntOrder((byte)3, stateTag);
         this.loaded = true;
      }
   }

   /**
    * Each part is joined with the same key and appended in order. For example, a key with three
    * parts adds three entries.
    */
   private static void addEntries(byte[] key, byte[][] parts) {
      for(int i = 0; i < parts.length; ++i) {
         entries.addElement(Resources.joinImage(parts[i], key));
      }

   }

   /**
    * parts[i] belongs to keys[i]. The entries are appended while the record is written, so no
    * reload is needed to use them.
    */
   public static void saveEntries(byte tag, byte[] header, byte[][] keys, byte[][][] parts) {
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      DataOutputStream output = new DataOutputStream(byteStream);

      try {
         output.writeShort(header.length);
         output.write(header);
         output.writeByte(keys.length);

         for(int i = 0; i < keys.length; ++i) {
            output.writeShort(keys[i].length);
            output.write(keys[i]);
            output.writeByte(parts[i].length);

            for(int j = 0; j < parts[i].length; ++j) {
               output.writeShort(parts[i][j].length);
               output.write(parts[i][j]);
            }

            addEntries(keys[i], parts[i]);
         }

         // The tag goes last, matching the final readByte in loadFromStore.
         output.writeByte(tag);
         // Any exception, including from a parts array shorter than keys, is printed. In that case
         // the record is not written, though entries may already have been appended.
         SaveManager.writeRecord(strings[2], byteStream.toByteArray());
         output.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void loadAnimation(byte[] data) {
      // The whole byte array is decoded as one image and wrapped with 20 and 20 as the
      // SpriteSheet5 arguments.
      frame = new SpriteSheet5(Image.createImage(data, 0, data.length), 20, 20);
   }

   /**
    * Stores a single state record holding the tag and a length-prefixed copy of data.
    * loadFromStore reads this record back.
    */
   public static void saveState(byte tag, byte[] data) {
      ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
      DataOutputStream output = new DataOutputStream(byteStream);

      try {
         output.writeByte(tag);
         output.writeShort(data.length);
         output.write(data);
         SaveManager.writeRecord(strings[3], byteStream.toByteArray());
         output.close();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private static void advanceStrip() {
      if (Game3.tick % 5 == 0) {
         // Wraps at the number of whole 18-pixel rows. For example, a 72-pixel-high strip has 4
         // rows, so the offset runs 0, 1, 2, 3, 0.
         stripOffset = (byte)((stripOffset + 1) % (stripImage.getHeight() / 18));
      }

   }

   /**
    * Entries still marked visible, as getEntry creates them, draw the shared strip. Other entries
    * draw their own image.
    */
   public static void drawSprite(Graphics graphics, short id, int x, int y) {
      SpriteFrame2 entry;
      if ((entry = getEntry(id)) != null) {
         if (!entry.visible) {
            int width = entry.image.getWidth();
            int height = entry.image.getHeight();
            int frames = 1;
            // Images taller than 25 px are treated as three stacked frames. For example, height 60
            // gives 20-pixel frames, and layer cycles 0, 1, 2 on every fifth tick.
            if (height > 25) {
               height /= 3;
               frames = 3;
            }

            if (Game3.tick % 5 == 0) {
               entry.layer = (byte)((entry.layer + 1) % frames);
            }

            // Anchor 3 is HCENTER|VCENTER, so the frame is centered on x,y.
            graphics.drawRegion(entry.image, 0, entry.layer * height, width, height, 0, x, y, 3);
            return;
         }

         // advanceStrip runs after every strip draw. Several placeholder draws in one tick
         // divisible by 5 therefore each move the strip on.
         graphics.drawRegion(stripImage, 0, stripOffset * 18, 18, 18, 0, x, y, 3);
         advanceStrip();
      }
   }

   /**
    * Same as drawSprite, except the caller's anchor applies to the entry image. The strip is still
    * drawn centered.
    */
   public static void drawSpriteScaled(Graphics graphics, short id, int x, int y, int anchor) {
      SpriteFrame2 entry;
      if ((entry = getEntry(id)) != null) {
         if (!entry.visible) {
            int width = entry.image.getWidth();
            int height = entry.image.getHeight();
            int frames = 1;
            if (height > 25) {
               height /= 3;
               frames = 3;
            }

            if (Game3.tick % 5 == 0) {
               entry.layer = (byte)((entry.layer + 1) % frames);
            }

            graphics.drawRegion(entry.image, 0, entry.layer * height, width, height, 0, x, y, anchor);
            return;
         }

         graphics.drawRegion(stripImage, 0, stripOffset * 18, 18, 18, 0, x, y, 3);
         advanceStrip();
      }
   }

   /**
    * Ignores id, x and y. It always looks up id 800 and draws it centered at the point 98,95.
    */
   public static void drawIcon(Graphics graphics, short id, int x, int y) {
      SpriteFrame2 entry;
      if ((entry = getEntry((short)800)) != null) {
         if (!entry.visible) {
            graphics.drawImage(entry.image, 98, 95, 3);
            return;
         }

         graphics.drawRegion(stripImage, 0, stripOffset * 18, 18, 18, 0, 98, 95, 3);
         advanceStrip();
      }

   }

   /**
    * Draws the entry image whole with the caller's anchor, without frame slicing. The strip
    * fallback is centered.
    */
   public static void drawSpriteAt(Graphics graphics, short id, int x, int y, int anchor) {
      SpriteFrame2 entry;
      if ((entry = getEntry(id)) != null) {
         if (!entry.visible) {
            graphics.drawImage(entry.image, x, y, anchor);
            return;
         }

         graphics.drawRegion(stripImage, 0, stripOffset * 18, 18, 18, 0, x, y, 3);
         advanceStrip();
      }

   }

   // Returns the cached frame for id, requesting it again while its image is still missing after 30 seconds
   public static SpriteFrame2 getEntry(short id) {
      SpriteFrame2 entry;
      // The key is the decimal text of id, so -5 and 5 are distinct. Both ways of building the key
      // produce the same string.
      if ((entry = (SpriteFrame2)cache.get((new StringBuffer(String.valueOf(id))).toString())) == null) {
         (entry = new SpriteFrame2()).visible = true;
         cache.put((new StringBuffer()).append(id).toString(), entry);
         PacketSender.getInstance().sendShortNoWait(id);
         entry.timestamp = (int)(System.currentTimeMillis() / 1000L);
      } else {
         // Resends only while image is null and more than 30 seconds have passed. For example, a
         // request sent at second 100 is repeated at 131 but not at 130.
         if (entry.image == null && System.currentTimeMillis() / 1000L - (long)entry.timestamp > 30L) {
            PacketSender.getInstance().sendShortNoWait(id);
            entry.timestamp = (int)(System.currentTimeMillis() / 1000L);
         }

         // For existing entries, frame records the time of the last lookup in seconds.
         entry.frame = (int)(System.currentTimeMillis() / 1000L);
      }

      return entry;
   }

   private static int mapIndex(int index) {
      switch (index) {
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

   // XOR-decodes the length-prefixed strings in source into target, starting at offset
   private static void decodeInto(String source, int key, String[] target, int offset) {
      char[] chars = source.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
         int mask;
         // The mask cycles every seven positions and is combined with key. For example, pos 8 uses
         // the case 1 mask.
         switch(pos % 7) {
            case 0:
               mask = 55230;
               break;
            case 1:
               mask = 3411;
               break;
            case 2:
               mask = 47849;
               break;
            case 3:
               mask = 51949;
               break;
            case 4:
               mask = 32208;
               break;
            case 5:
               mask = 28002;
               break;
            default:
               mask = 47009;
         }

         chars[pos] ^= mask ^ key;
      }

      pos = 0;

      for(int slot = offset; pos < chars.length; ++slot) {
         // One char gives the length of the next string. pos then moves past that string to the
         // next length char.
         int length = chars[pos++];
         target[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void clears() {
   }

   private static String[] strings;

   public static void cinitclone() {
      strings = new String[4];
      decodeInto("", 4905, strings, 0);
      "".toCharArray()[8] ^= 3022;
      int seed = 580852636;
      // Each call replaces entries and cache and resets stripOffset, discarding earlier frames.
      entries = new Vector();
      cache = new Hashtable();
      stripOffset = 0;

      try {
         // stripImage is loaded only once across calls. A failed load is printed and leaves it
         // null.
         if (stripImage != null) {
            return;
         }

         stripImage = Image.createImage(strings[0]);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   static {
      // Runs once at class initialization, so the tables, cache and strip exist before any
      // instance is created.
      Static.regClass(63);
      cinitclone();
   }
}
