/*
 * Animated sprite whose frame layouts sit in a static cache keyed by the decimal string of a
 * sprite id. loadFrames fills the cache, building entry i from frames[i]. Each update moves
 * frameIndex cyclically through the layout's bytes, shows a pending value as a label once the
 * second half is reached, and marks the sprite finished when the index wraps back to 0 after the
 * start time. Both drawing methods get the image from SpriteManager at an id shifted by one of two
 * fixed offsets, chosen by whether the sprite id is below 301.
 */
package game.dorrara5;

import f.Static;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class SpriteAnimation extends Sprite3 {

   private static Hashtable frameCache;
   public short spriteId;
   /**
    * -1 means not started, and isFinished returns false until another value is set.
    */
   public long startTime = -1L;
   private byte frameIndex = 0;
   /**
    * Shown once as a label partway through the animation and cleared afterwards; zero or negative
    * values are never shown.
    */
   public int pendingValue = 0;
   public byte state = 0;
   public int delay = 2000000000;


   public SpriteAnimation(int id) {
      this.spriteId = (short)id;
   }

   public final void drawFrame(Graphics g, int x, int y) {
      SpriteSheet4 sprite = null;
      // Nothing is drawn unless loadFrames has cached a layout under this id.
      if((sprite = (SpriteSheet4)frameCache.get((new StringBuffer(String.valueOf(this.spriteId))).toString())) != null) {
         ImageSlot data = null;
         // Ids below 301 map to image id + 8700, others to + 14100; for example, id 12 loads image
         // 8712 and id 301 loads 14401.
         if(this.spriteId < 301) {
            data = SpriteManager.getSprite((short)(this.spriteId + 8700));
         } else {
            data = SpriteManager.getSprite((short)(this.spriteId + 14100));
         }

         if(data != null && data.image != null) {
            // The layout byte at frameIndex is passed as the frame to draw, along with the image
            // fetched above.
            sprite.drawAnimation(g, getFrameData((int)this.spriteId)[this.frameIndex], x, y, 0, data.image);
         }
      }

   }

   public static void loadFrames(byte[][] frames) {
      // Keys are the index as a string, so a later load replaces entries at the same indexes but
      // leaves higher ones from an earlier, longer load in place.
      for(int i = 0; i < frames.length; ++i) {
         SpriteSheet4 sprite = new SpriteSheet4(frames[i]);
         frameCache.put((new StringBuffer(String.valueOf(i))).toString(), sprite);
      }

   }

   private static byte[] getFrameData(int spriteId) {
      SpriteSheet4 sprite;
      // Null when no layout is cached for the id.
      return (sprite = (SpriteSheet4)frameCache.get((new StringBuffer(String.valueOf(spriteId))).toString())) != null?sprite.values:null;
   }

   public final boolean isFinished() {
      if(this.startTime == -1L) {
         return false;
      } else {
         // True once the current time has reached startTime and frameIndex has wrapped back to 0;
         // with a start time still in the future it stays false.
         return System.currentTimeMillis() - this.startTime >= 0L && this.frameIndex == 0;
      }
   }

   public final void update() {
      try {
         byte[] frames;
         if((frames = getFrameData((int)this.spriteId)) != null) {
            // Wraps around: with a 6-byte layout the index runs 1 to 5 and then 0, and any pending
            // value is shown when it reaches 3.
            this.frameIndex = (byte)((this.frameIndex + 1) % frames.length);
            if(this.frameIndex >= frames.length / 2 && this.pendingValue > 0) {
               // The label is placed 15 above the sprite's position.
               Game.display.addLabel((new StringBuffer(stringTable[0])).append(this.pendingValue).toString(), 0, this.idX, this.idY - 15, 1, -2);
               this.pendingValue = 0;
            }
         }
      } catch (Exception e) {
         ;
      }

      if(this.isFinished()) {
         // Once set here, this class never clears anchorBaseX.
         this.anchorBaseX = true;
      }

   }

   public final void paint(Graphics g) {
      SpriteSheet4 sprite = null;
      if((sprite = (SpriteSheet4)frameCache.get((new StringBuffer(String.valueOf(this.spriteId))).toString())) != null) {
         ImageSlot data = null;
         if(this.spriteId < 301) {
            data = SpriteManager.getSprite((short)(this.spriteId + 8700));
         } else {
            data = SpriteManager.getSprite((short)(this.spriteId + 14100));
         }

         if(data != null && data.image != null) {
            // Same lookup as drawFrame, but drawn at the sprite's own idX and idY.
            sprite.drawAnimation(g, getFrameData((int)this.spriteId)[this.frameIndex], this.idX, this.idY, 0, data.image);
         }
      }

   }

   public final void setPosition(short x, short y) {}

   // Returns 1..5 unchanged, anything else as 0.
   private static int clampIndex(int value) {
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

   // Unmasks the source by position and splits it into length-prefixed strings.
   private static void decodeStrings(String source, int key, String[] dest, int offset) {
      char[] data = source.toCharArray();
      int i;
      int mask;
      for(i = 0; i < data.length; ++i) {
         switch(i % 7) {
         case 0:
            mask = 22156;
            break;
         case 1:
            mask = 22591;
            break;
         case 2:
            mask = 48897;
            break;
         case 3:
            mask = 18181;
            break;
         case 4:
            mask = 63635;
            break;
         case 5:
            mask = 47947;
            break;
         default:
            mask = 39682;
         }

         data[i] ^= mask ^ key;
      }

      i = 0;
      int slot = offset;

      while(i < data.length) {
         int length = data[i++];
         dest[slot] = (new String(data, i, length)).intern();
         i += length;
         ++slot;
      }

   }

   public static void clears() {
   }

   static {
      Static.regClass(145);

      cinitclone();
   }

   public static void cinitclone() {
      stringTable = new String[1];
      decodeStrings("", 5713, stringTable, 0);
      int mask = 24525 << 16 | 20824;
      // Each call starts with an empty cache, which drops any layouts loaded before.
      frameCache = new Hashtable();
   }

   private static String[] stringTable;
}
