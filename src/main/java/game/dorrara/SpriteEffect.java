/*
 * Plays a looping frame animation for one sprite id at InputEvent's position. loadFrames fills a
 * shared table of SpriteSheet4 objects, and draw or drawFrame fetch the sheet for spriteId plus
 * its image from SpriteManager. update advances the frame and shows pendingValue as floating text
 * once it passes the halfway frame. It marks the effect removed once isFinished holds. Frames must
 * be loaded before drawing, or no sheet is found and nothing appears.
 */
package game.dorrara;

import b.Static;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class SpriteEffect extends InputEvent {
   public short spriteId;
   /**
    * A value of -1 means not started, and isFinished stays false until this is set.
    */
   public long startTime = -1L;
   private byte frameIndex = 0;
   public int pendingValue = 0;
   public byte mode = 0;
   public int delay = 2000000000;
   /**
    * Shared by all instances. Keys "0", "1" and onward match rows of the loadFrames data, and a
    * later load with the same index replaces that sheet.
    */
   private static Hashtable frames;
   private static String[] strings;

   static {
      Static.regClass(145);
      cinitclone();
   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 5713, strings, 0);
      "".toCharArray()[4] ^= 72;
      int marker = 0x5FCD5158;
      frames = new Hashtable();
   }

   public SpriteEffect(int spriteId) {
      this.spriteId = (short)spriteId;
   }

   public final void drawFrame(Graphics g, int x, int y) {
      SpriteSheet4 ss = (SpriteSheet4)frames.get((new StringBuffer(String.valueOf(spriteId))).toString());
      if (ss != null) {
         SpriteEntry se = null;
         // Ids below 301 map to entry id plus 8700 and the rest to plus 14100, so 300 uses 9000
         // and 301 uses 14401.
         if (spriteId < 301) {
            se = SpriteManager.getEntry((short)(spriteId + 8700));
         } else {
            se = SpriteManager.getEntry((short)(spriteId + 14100));
         }

         if (se != null && se.image != null) {
            // Draws at the given point rather than at idX, idY; frameIndex picks which byte of the
            // sheet's indexTable is drawn.
            ss.drawFrame(g, getFrameData(spriteId)[frameIndex], x, y, 0, se.image);
         }
      }

   }

   public static void loadFrames(byte[][] data) {
      for(int i = 0; i < data.length; ++i) {
         SpriteSheet4 ss = new SpriteSheet4(data[i]);
         frames.put((new StringBuffer(String.valueOf(i))).toString(), ss);
      }

   }

   /**
    * Returns null when no sheet is loaded for the id, which update checks before advancing.
    */
   private static byte[] getFrameData(int spriteId) {
      SpriteSheet4 ss = (SpriteSheet4)frames.get((new StringBuffer(String.valueOf(spriteId))).toString());
      return ss != null ? ss.indexTable : null;
   }

   /**
    * True only after startTime is set, the clock has reached it, and the animation has wrapped
    * back to frame 0.
    */
   public final boolean isFinished() {
      if (startTime == -1L) {
         return false;
      } else if (System.currentTimeMillis() - startTime >= 0L && frameIndex == 0) {
         return true;
      } else {
         return false;
      }
   }

   public final void update() {
      try {
         byte[] frameData = getFrameData(spriteId);
         if (frameData != null) {
            // Wraps modulo the table length, so with 6 frames the index runs 0 to 5 and back to 0.
            // A zero-length table throws, and the catch swallows it.
            frameIndex = (byte)((frameIndex + 1) % frameData.length);
            // Text appears at the first frame at or past halfway, frame 3 of 6 for example.
            // Zeroing pendingValue makes it show only once.
            if (frameIndex >= frameData.length / 2 && pendingValue > 0) {
               Game.display.showText((new StringBuffer(strings[0])).append(pendingValue).toString(), 0, idX, idY - 15, 1, -2);
               pendingValue = 0;
            }
         }
      } catch (Exception var2) {
      }

      if (this.isFinished()) {
         removed = true;
      }

   }

   public final void draw(Graphics g) {
      SpriteSheet4 ss = (SpriteSheet4)frames.get((new StringBuffer(String.valueOf(spriteId))).toString());
      if (ss != null) {
         SpriteEntry se = null;
         if (spriteId < 301) {
            se = SpriteManager.getEntry((short)(spriteId + 8700));
         } else {
            se = SpriteManager.getEntry((short)(spriteId + 14100));
         }

         if (se != null && se.image != null) {
            ss.drawFrame(g, getFrameData(spriteId)[frameIndex], idX, idY, 0, se.image);
         }
      }

   }

   public final void setOffset(short x, short y) {
   }

   private static int mapCodeToOpcode(int code) {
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

   // XORs the packed text with a position-dependent key, then splits it into length-prefixed entries
   private static void decodeStrings(String input, int mask, String[] output, int idx) {
      char[] chars = input.toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int key;
         switch(index % 7) {
         case 0:
            key = 22156;
            break;
         case 1:
            key = 22591;
            break;
         case 2:
            key = 48897;
            break;
         case 3:
            key = 18181;
            break;
         case 4:
            key = 63635;
            break;
         case 5:
            key = 47947;
            break;
         default:
            key = 39682;
         }

         chars[index] ^= mask ^ key;
      }

      int pos = 0;

      // Each entry begins with a length char. Entries are written from idx onward until the chars
      // are used up, so an empty input leaves output untouched.
      for(int index = idx; pos < chars.length; ++index) {
         int len = chars[pos++];
         output[index] = (new String(chars, pos, len)).intern();
         pos += len;
      }

   }

   public static void clears() {
   }
}
