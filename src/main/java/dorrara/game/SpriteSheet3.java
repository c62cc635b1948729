/*
 * Holds one sprite sheet's layout and graphics. configure sets the layout bytes, sendState asks
 * the server once for the sheet's data, and load turns the reply into either one Image or a
 * FrameTable, depending on category and variant. Frame sets are parsed from a count-prefixed byte
 * stream, taken from setRawData bytes or else a class-path resource, and are shared between
 * instances through a static cache keyed by sheetIndex. The loaded flag is true only between
 * sending a request and receiving load.
 */
package dorrara.game;

import i.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet3 {

   /**
    * A state of -1 means the sheet is unconfigured, and loadFrames and sendState do nothing until
    * configure sets a state of 0 or more.
    */
   public SpriteSheet3() {
      this.state = -1;
      this.mode = (byte)1;
      this.variant = (byte)0;
      this.loaded = false;
      this.frames = new Vector();
      this.rawData = null;
   }

   /**
    * Leaves category and sheetIndex untouched, even though sendState, load and the cache key all
    * read them.
    */
   public final void configure(int state, String label, byte type, byte mode, byte param1, byte srcY, byte frameHeight, byte offsetX, byte offsetY, byte anchorY, byte extra) {
      this.state = state;
      this.label = label;
      this.type = type;
      this.mode = mode;
      this.param1 = param1;
      this.srcY = srcY;
      this.frameHeight = frameHeight;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.anchorY = anchorY;
      this.extra = extra;
   }

   /**
    * Frames are stacked vertically: frame n starts at source y = n * frameHeight, with width srcY
    * and height frameHeight. For example, with frameHeight 16, frame 2 reads from y 32. Nothing is
    * drawn before load sets image, and drawing errors are ignored.
    */
   public final void drawFrame(Graphics g, int x, int y, int width, int height, int frame) {
      if(this.image != null) {
         try {
            g.drawRegion(this.image, 0, frame * this.frameHeight, this.srcY, this.frameHeight, 0, x - this.offsetX, y - this.offsetY, 0);
         } catch (Exception e) {
            ;
         }
      }

      System.currentTimeMillis();
   }

   /**
    * A cache hit replaces frames with the shared Vector. A miss parses the stream, appends one
    * FrameSet per entry and caches the result. Any exception is swallowed, and whatever frames
    * held is returned.
    */
   public final Vector loadFrames() {
      try {
         if(this.state > -1) {
            // The key is sheetIndex as a decimal string, for example 7 becomes "7".
            Vector cached = (Vector)cache.get((new StringBuffer()).append(this.sheetIndex).toString());
            if(cached == null) {
               DataInputStream input = null;
               if(this.rawData != null) {
                  input = new DataInputStream(new ByteArrayInputStream(this.rawData));
               } else {
                  // Without raw data, the resource path is lookupStrings[0] followed by the sheet
                  // index.
                  InputStream resource = "".getClass().getResourceAsStream((new StringBuffer(lookupStrings[0])).append(this.sheetIndex).toString());
                  input = new DataInputStream(resource);
               }

               // The count is a signed byte, so a value over 127 reads as negative and the loop
               // adds nothing.
               byte count = input.readByte();

               for(int i = 0; i < count; ++i) {
                  short length = input.readShort();
                  byte[] data;
                  input.readFully(data = new byte[length], 0, data.length);
                  this.frames.addElement(new FrameSet(data));
               }

               // The cached object is this instance's own frames Vector, so later sheets with the
               // same index receive this same object.
               cache.put((new StringBuffer()).append(this.sheetIndex).toString(), this.frames);
               input.close();
            } else {
               this.frames = cached;
            }
         }

         System.currentTimeMillis();
      } catch (Exception e) {
         ;
      }

      return this.frames;
   }

   public final void sendState() {
      // This guard stops a second request from going out while one is pending or before the sheet
      // is configured.
      if(!this.loaded && this.state > -1) {
         PacketSender sender = PacketSender.getInstance();
         // The body is category as a byte, then sheetIndex as a byte, then state as a short.
         PacketBuffer packet = new PacketBuffer((byte)-47);

         try {
            packet.output().writeByte(this.category);
            packet.output().writeByte(this.sheetIndex);
            packet.output().writeShort(this.state);
         } catch (Exception e) {
            ;
         }

         sender.sender.send(packet);
         this.loaded = true;
      }

   }

   public final void load(byte[] bytes) {
      try {
         // Categories 70 to 88 and 90 to 92, or variant 1, wrap the whole reply as a FrameTable,
         // while category 89, for example, goes through the archive.
         if(this.category >= 70 && this.category <= 88 || this.category == 90 || this.category == 91 || this.category == 92 || this.variant == 1) {
            this.imageSet = new FrameTable(bytes);
         } else {
            ResourceArchive.openBytes(bytes);
            // In the archive path, categories 39 and 40 build a FrameTable from sheetIndex, and
            // every other category builds an image from the entry named sheetIndex plus
            // lookupStrings[1] and the entry lookupStrings[2].
            if(this.category != 39 && this.category != 40) {
               this.image = GameResources.createImage(ResourceArchive.instance.readBytes((new StringBuffer(String.valueOf(this.sheetIndex))).append(lookupStrings[1]).toString()), ResourceArchive.instance.readBytes(lookupStrings[2]));
            } else {
               this.imageSet = new FrameTable(this.sheetIndex);
            }

            // This is skipped if any read above throws, because control jumps straight to the
            // catch.
            ResourceArchive.releaseInstance();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Cleared even when loading failed, so sendState will request again.
      this.loaded = false;
   }

   public final Image getImage(int index) {
      // Null whenever load produced a single Image instead of a FrameTable.
      return this.imageSet == null?null:this.imageSet.getImage(index);
   }

   /**
    * The bytes are kept for loadFrames, but on a cache hit they are not parsed here.
    */
   public final void setRawData(byte[] bytes) {
      try {
         this.rawData = bytes;
         Vector cached;
         if((cached = (Vector)cache.get((new StringBuffer()).append(this.sheetIndex).toString())) != null) {
            this.frames = cached;
         } else {
            DataInputStream input = new DataInputStream(new ByteArrayInputStream(bytes));
            byte count = input.readByte();

            for(int i = 0; i < count; ++i) {
               short length = input.readShort();
               byte[] data;
               input.read(data = new byte[length], 0, data.length);
               this.frames.addElement(new FrameSet(data));
            }

            cache.put((new StringBuffer()).append(this.sheetIndex).toString(), this.frames);
            input.close();
         }
      } catch (Exception e) {
         ;
      }
   }

   /**
    * Returns 1 through 5 unchanged and 0 for anything else.
    */
   private static int mapIndex(int value) {
      switch(value) {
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

   // Unmasks the packed table, then splits it into length-prefixed strings stored from start on.
   private static void decodeStrings(String packed, int key, String[] target, int start) {
      char[] chars = packed.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 0x6418;
            break;
         case 1:
            mask = 0x58cb;
            break;
         case 2:
            mask = 0xeca3;
            break;
         case 3:
            mask = 0x743f;
            break;
         case 4:
            mask = 52299;
            break;
         case 5:
            mask = 0x84f;
            break;
         default:
            mask = 1855;
         }

         chars[pos] ^= key ^ mask;
      }

      pos = 0;

      // Each length character is followed by that many characters, and every entry fills the next
      // slot.
      for(int index = start; pos < chars.length; ++index) {
         char length = chars[pos++];
         target[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      // Slot 0 is the resource path prefix, slot 1 the image entry suffix, and slot 2 the second
      // archive entry read by load.
      lookupStrings = new String[3];
      decodeStrings("", 25817, lookupStrings, 0);
      "".toCharArray()[17] ^= 27416;
      int mask = 0x7855 << 16 | 0x5cf7;
      // The cache is created here in static initialization, so it exists before any instance reads
      // it.
      cache = new Hashtable();
   }

   public static void clears() {
   }

   public byte type;
   public byte mode;
   public byte param1;
   /**
    * drawFrame uses this as the source width of each frame.
    */
   public byte srcY;
   public byte frameHeight;
   public byte offsetX;
   public byte offsetY;
   public byte anchorY;
   public byte extra;
   public byte variant;
   public String label;
   public byte category;
   public byte sheetIndex;
   /**
    * True from sendState until load completes, and checked to avoid duplicate requests.
    */
   public boolean loaded;
   private int state;
   public Image image;
   public FrameTable imageSet;
   private Vector frames;
   private byte[] rawData;
   private static String[] lookupStrings;
   // Frame sets shared by sheet index.
   private static Hashtable cache;

   static {
      Static.regClass(165);
      cinitclone();
   }
}
