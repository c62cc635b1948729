/*
 * Effect that draws icon 61 cycling through four frames. It first holds the icon 120 pixels above
 * its position, then drops it with growing speed until it reaches that position. On landing it
 * spawns effect 62, adds a text label made from stringTable[0] and its value, and removes itself.
 * The constructor also adds a separate effect 34 to the foreground list. Update moves this effect
 * from EffectList.background to EffectList.foreground when it lands.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RisingEffect extends AnimatedSprite5 {
   /**
    * Distance above posY at which the icon is drawn; update only lowers it, and it stops at 0.
    */
   private int lift = 120;
   private byte frame = 0;
   /**
    * Amount taken off lift on each falling tick; it grows by 8 every tick.
    */
   private byte speed = 5;
   /**
    * Ticks to wait before the drop starts; the constructor replaces the 10 with a value from
    * Game.randomRange(5, 20).
    */
   private byte riseDelay = 10;
   private byte frameIndex;
   private byte[] frameData;
   private int value;

   public RisingEffect(int posX, int posY, int value) {
      byte[] sequence = new byte[4];
      sequence[1] = 1;
      sequence[2] = 2;
      sequence[3] = 3;
      this.frameData = sequence;
      this.posX = posX;
      this.posY = posY;
      this.riseDelay = (byte)Game.randomRange(5, 20);
      AnimatedSprite5 sprite;
      sprite = new AnimatedSprite5(posX, posY, 34);
      sprite.delay = 3;
      EffectList.addForeground(sprite);
      this.value = value;
   }

   public final void update() {
      // Incrementing before reading means the shown frames run 1, 2, 3, 0 and then repeat.
      this.frameIndex = (byte)(this.frameIndex + 1);
      if(this.frameIndex > this.frameData.length - 1) {
         this.frameIndex = 0;
      }

      this.frame = this.frameData[this.frameIndex];
      if(this.riseDelay > 0) {
         --this.riseDelay;
      }

      // With lift 120 and speed 5, the drops are 5, 13, 21, 29, 37 and 45, giving 115, 102, 81,
      // 52, 15 and then -30, which is clamped to 0 on the sixth falling tick.
      if(this.riseDelay <= 0 && this.lift > 0) {
         this.lift -= this.speed;
         this.speed = (byte)(this.speed + 8);
         if(this.lift < 0) {
            this.lift = 0;
            EffectList.background.removeElement(this);
            EffectList.foreground.addElement(this);
         }
      }

      // Landing is handled only on an odd tickCounter, so it can come one tick after lift reaches
      // 0.
      if(this.lift == 0 && Game.tickCounter % 2 == 1) {
         EffectList.addForeground(this.posX, this.posY, 62);
         EffectList.foreground.removeElement(this);
         Game.display.addLabel((new StringBuffer(stringTable[0])).append(this.value).toString(), 0, this.posX, this.posY - 25, 1, -2);
      }

   }

   public final void draw(Graphics graphics) {
      Image image;
      if((image = GameResources.getIconImage(61)) != null) {
         // Frames are stacked vertically in the icon image, each scaleTable[61] tall and
         // anchorTable[61] wide; anchor 3 centres the frame on posX and posY minus lift.
         graphics.drawRegion(image, 0, scaleTable[61] * this.frame, anchorTable[61], scaleTable[61], 0, this.posX, this.posY - this.lift, 3);
      }

   }

   private static int constantFor(int index) {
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

   // XORs every char with the key and a position-dependent mask, then splits the result into length-prefixed entries
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();

      for(int k = 0; k < chars.length; ++k) {
         int mask;
         switch(k % 7) {
         case 0:
            mask = 15705;
            break;
         case 1:
            mask = 56072;
            break;
         case 2:
            mask = 47098;
            break;
         case 3:
            mask = 16823;
            break;
         case 4:
            mask = 3338;
            break;
         case 5:
            mask = 52386;
            break;
         default:
            mask = 23004;
         }

         chars[k] ^= key ^ mask;
      }

      int k = 0;

      int idx;
      // Each entry begins with a char holding its length, so a decoded run 2, a, b, 1, c yields
      // the entries ab and c at offset and offset plus 1.
      for(idx = offset; k < chars.length; ++idx) {
         char len = chars[k];
         out[idx] = new String(chars, ++k, len).intern();
         k += len;
      }

   }

   /**
    * Builds the one-entry table whose text prefixes the value label shown on landing.
    */
   public static void initStringTable() {
      stringTable = new String[1];
      decodeStrings("", 24953, stringTable, 0);
      "".toCharArray()[18] ^= 25625;
      int seed = 15468 << 16 | 22457;
   }

   public static void reset() {
   }

   private static String[] stringTable;

   static {
      // Runs once at class load, so stringTable exists before any update call.
      Static.regClass(91);
      initStringTable();
   }
}
