/*
 * Caches sprite images by id, asking the server for each id through MessageSender on first lookup
 * and again every 30 seconds while its image is still absent, and draws either the loaded image or
 * an animated 18-pixel placeholder cut from a shared sheet. It also keeps downloaded image groups
 * in one record and a byte plus blob in another: save and saveRecord write them, and load reads
 * both back once per instance, rebuilding entries and reporting each stored byte to the server.
 * The static initializer sets up the string table, the collections, a blank atlas and the
 * placeholder sheet first.
 */
package game.dorrara5;

import f.Static;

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

public final class SpriteManager {
   private static SpriteManager instance = null;
   public static Vector entries;
   public static Hashtable spriteCache;
   public static SpriteSheet6 atlas;
   /**
    * Per instance, so load's work runs once on the instance getInstance returns.
    */
   private boolean loaded = false;
   /**
    * Current placeholder row, shared by every placeholder draw.
    */
   private static byte frame;
   private static Image sheet;
   private static String[] strings;

   // Unpacks a string table: each entry is a length char followed by that many chars.
   private static void decodeStrings(String original, int offset, String[] storage, int startIndex) {
      char[] chars = original.toCharArray();

      int i;
      for(i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 7) {
            case 0:
               key = 55230;
               break;
            case 1:
               key = 3411;
               break;
            case 2:
               key = 47849;
               break;
            case 3:
               key = 51949;
               break;
            case 4:
               key = 32208;
               break;
            case 5:
               key = 28002;
               break;
            default:
               key = 47009;
         }

         chars[i] ^= offset ^ key;
      }

      i = 0;

      for(int j = startIndex; i < chars.length; ++j) {
         char length = chars[i++];
         storage[j] = (new String(chars, i, length)).intern();
         i += length;
      }

   }

   public static void cinitclone() {
      // Four names are used later: the sheet resource, a record to delete, the group record and
      // the extra record.
      strings = new String[4];
      decodeStrings("", 4905, strings, 0);
      int i = 8863 << 16 | 7068;
      entries = new Vector<>();
      spriteCache = new Hashtable<>();
      frame = 0;
      // The skills' icons come from the server (case -8, 1); until they do, they are blank, as missing art is.
      atlas = new SpriteSheet6(ImageLoader.placeholder(), 20, 20);

      try {
         // Loaded only if still null; a failure is printed and leaves sheet null.
         if (sheet == null) {
            sheet = ImageLoader.createImage(strings[0]);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void clears() {
   }

   private static int codeFor(int index) {
      switch(index) {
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

   /**
    * Created on the first call and reused afterwards, so its loaded flag makes repeated load calls
    * do nothing.
    */
   public static SpriteManager getInstance() {
      return instance == null ? (instance = new SpriteManager()) : instance;
   }

   public final void load() {
      if (!this.loaded) {
         try {
            // Any record under the second name is removed first; failures such as a missing record
            // are ignored.
            RecordStore.feleteRecordStore(strings[1]);
         } catch (Exception e) {
         }

         byte[] data = RecordIO.readRecord(strings[2]);
         int value = 0;
         if (data == null) {
            value = 0;
         } else {
            ByteArrayInputStream stream = new ByteArrayInputStream(data);
            DataInputStream input = new DataInputStream(stream);

            try {
               // Layout, matching save: a short-length prefix that is skipped, a byte group count,
               // then per group a short-length header, a byte chunk count and short-length chunks,
               // and finally one byte value.
               input.read(new byte[input.readShort()]);
               byte groupCount = input.readByte();

               // Counts are single bytes, so they read back correctly only for 0 to 127 groups or
               // chunks.
               for(int group = 0; group < groupCount; ++group) {
                  byte[] header = new byte[input.readShort()];
                  input.read(header);
                  byte chunkCount = input.readByte();
                  byte[][] chunks = new byte[chunkCount][];

                  for(int chunk = 0; chunk < chunkCount; ++chunk) {
                     chunks[chunk] = new byte[input.readShort()];
                     input.read(chunks[chunk]);
                  }

                  loadEntries(header, chunks);
               }

               // If reading throws before this point, value stays 0, the same as when the record
               // is absent.
               value = input.readByte();
               input.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         // Sent under type 2 whether or not the record existed.
         MessageSender.getInstance().sendByteByteNoFlush((byte)2, value);
         byte[] extraData = RecordIO.readRecord(strings[3]);
         int extraValue = 0;
         if (extraData == null) {
            extraValue = 0;
         } else {
            ByteArrayInputStream stream = new ByteArrayInputStream(extraData);
            DataInputStream input = new DataInputStream(stream);

            try {
               // Layout as saveRecord writes it: a byte, then a short-length blob that is read and
               // dropped.
               extraValue = input.readByte();
               input.read(new byte[input.readShort()]);
               input.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }

         MessageSender.getInstance().sendByteByteNoFlush((byte)3, extraValue);
         // Set even after a read error, so a failed load is not retried on this instance.
         this.loaded = true;
      }

   }

   private static void loadEntries(byte[] header, byte[][] chunks) {
      // Each chunk is joined with its group's header by Resources.concatImage and appended in
      // order; entries is never cleared here, so every load or save adds to it.
      for(int i = 0; i < chunks.length; ++i) {
         entries.addElement(Resources.concatImage(chunks[i], header));
      }

   }

   public static void saveRecord(byte value, byte[] data) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      DataOutputStream output = new DataOutputStream(stream);

      try {
         // Writes the layout load reads from the extra record: the byte, the blob length as a
         // short, then the blob, so the length must fit in a short.
         output.writeByte(value);
         output.writeShort(data.length);
         output.write(data);
         RecordIO.writeRecord(strings[3], stream.toByteArray());
         output.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void save(byte value, byte[] prefix, byte[][] headers, byte[][][] chunks) {
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      DataOutputStream output = new DataOutputStream(stream);

      try {
         // Writes the group record in load's layout, pairing headers[g] with chunks[g], so both
         // arrays need the same group count; each group also goes to loadEntries as it is written,
         // making its images available without a reload.
         output.writeShort(prefix.length);
         output.write(prefix);
         output.writeByte(headers.length);

         for(int group = 0; group < headers.length; ++group) {
            output.writeShort(headers[group].length);
            output.write(headers[group]);
            output.writeByte(chunks[group].length);

            for(int chunk = 0; chunk < chunks[group].length; ++chunk) {
               output.writeShort(chunks[group][chunk].length);
               output.write(chunks[group][chunk]);
            }

            loadEntries(headers[group], chunks[group]);
         }

         output.writeByte(value);
         RecordIO.writeRecord(strings[2], stream.toByteArray());
         output.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void setAtlas(byte[] data) {
      // Replaces the placeholder atlas with the image decoded from the whole array, cut into 20x20
      // cells.
      atlas = new SpriteSheet6(Image.createImage(data, 0, data.length), 20, 20);
   }

   private static void advanceFrame() {
      if (Game.tickCount % 5 == 0) {
         // Every fifth tick the row advances through sheet height divided by 18 rows, e.g. a
         // 72-pixel sheet cycles rows 0 to 3; each placeholder draw made on such a tick advances
         // it again.
         frame = (byte)((frame + 1) % (sheet.getHeight() / 18));
      }

   }

   public static void drawSprite(Graphics graphics, short id, int x, int y) {
      ImageSlot slot;
      if ((slot = getSprite(id)) != null) {
         // A slot with visible set, as getSprite creates new ones, shows the placeholder;
         // otherwise its image is drawn centred, since anchor 3 is HCENTER plus VCENTER.
         if (!slot.visible) {
            int width = slot.image.getWidth();
            int height = slot.image.getHeight();
            int frames = 1;
            // images taller than 25px hold three stacked animation frames
            if (height > 25) {
               // Example: a 20x60 image gives 20-pixel frames, and flags steps 0, 1, 2 every fifth
               // tick, choosing source rows 0, 20 and 40.
               height /= 3;
               frames = 3;
            }

            if (Game.tickCount % 5 == 0) {
               slot.flags = (byte)((slot.flags + 1) % frames);
            }

            graphics.drawRegion(slot.image, 0, slot.flags * height, width, height, 0, x, y, 3);
         } else {
            // placeholder frame from the shared 18x18 sheet
            graphics.drawRegion(sheet, 0, frame * 18, 18, 18, 0, x, y, 3);
            advanceFrame();
         }
      }

   }

   public static void drawSpriteAt(Graphics graphics, short id, int x, int y, int anchor) {
      ImageSlot slot;
      if ((slot = getSprite(id)) != null) {
         if (!slot.visible) {
            int width = slot.image.getWidth();
            int height = slot.image.getHeight();
            int frames = 1;
            if (height > 25) {
               height /= 3;
               frames = 3;
            }

            if (Game.tickCount % 5 == 0) {
               slot.flags = (byte)((slot.flags + 1) % frames);
            }

            // Unlike drawSprite, the caller's anchor applies to the loaded image, while the
            // placeholder below stays centred.
            graphics.drawRegion(slot.image, 0, slot.flags * height, width, height, 0, x, y, anchor);
         } else {
            graphics.drawRegion(sheet, 0, frame * 18, 18, 18, 0, x, y, 3);
            advanceFrame();
         }
      }

   }

   public static void drawStatic(Graphics graphics, short id, int x, int y) {
      ImageSlot slot;
      // Always looks up sprite 800 and draws it whole, centred at (98, 95); the id, x and y
      // arguments do not change the result.
      if ((slot = getSprite((short)800)) != null) {
         if (!slot.visible) {
            graphics.drawImage(slot.image, 98, 95, 3);
         } else {
            graphics.drawRegion(sheet, 0, frame * 18, 18, 18, 0, 98, 95, 3);
            advanceFrame();
         }
      }

   }

   public static void drawStaticAt(Graphics graphics, short id, int x, int y, int anchor) {
      ImageSlot slot;
      if ((slot = getSprite(id)) != null) {
         if (!slot.visible) {
            // Drawn whole at the given anchor, with no frame slicing or cycling.
            graphics.drawImage(slot.image, x, y, anchor);
         } else {
            graphics.drawRegion(sheet, 0, frame * 18, 18, 18, 0, x, y, 3);
            advanceFrame();
         }
      }

   }

   // Returns the cached slot for an id, requesting it again if still missing after 30 seconds.
   public static ImageSlot getSprite(short id) {
      ImageSlot slot;
      // Keys are the id's decimal text, and String.valueOf and the StringBuilder give the same
      // key. A new slot is stored before the request goes out, so the next calls find it and do
      // not resend at once.
      if ((slot = (ImageSlot)spriteCache.get(String.valueOf(id))) == null) {
         (slot = new ImageSlot()).visible = true;
         spriteCache.put(new StringBuilder().append(id).toString(), slot);
         MessageSender.getInstance().sendShortJ(id);
         slot.timestamp = (int)(System.currentTimeMillis() / 1000L);
      } else {
         // Times are whole seconds: a request made at 1000 with no image by 1031 is sent again and
         // the timestamp reset to 1031.
         if (slot.image == null && System.currentTimeMillis() / 1000L - (long)slot.timestamp > 30L) {
            MessageSender.getInstance().sendShortJ(id);
            slot.timestamp = (int)(System.currentTimeMillis() / 1000L);
         }

         // Every lookup of an existing slot records the current second in frame.
         slot.frame = (int)(System.currentTimeMillis() / 1000L);
      }

      return slot;
   }

   static {
      Static.regClass(63);
      cinitclone();
   }
}
