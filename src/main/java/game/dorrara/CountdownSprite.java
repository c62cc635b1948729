/*
 * A countdown sprite that turns a total second count into minutes and seconds and ticks them down
 * against the system clock, optionally paired with an ImageSprite badge kept in
 * Game3.display.enemies. The constructor and reset fill the same fields, but reset reuses, creates
 * or removes the badge as needed. Each update works out the seconds left from startTime, rolls
 * over to the next minute, and rebuilds the label only when focused with a badge and minutes left.
 * paint draws a background chosen by alternate and the badge, then the label box and a bobbing
 * icon when focused.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class CountdownSprite extends Sprite2 {
   public ImageSprite badge;
   /**
    * Whole minutes remaining; it reaches -1 once the last minute runs out, which stops the label
    * from being built or drawn.
    */
   private int minutes = 0;
   /**
    * Seconds to count down in the current minute, measured from startTime; it is set back to 59 at
    * each rollover.
    */
   private int seconds;
   private long startTime = 0L;
   private byte secondsLeft;
   private byte fontIndex;
   public boolean alternate;
   private String text = "";
   /**
    * Slot 0 is put in front of minute or second values under 10, and slot 1 goes between minutes
    * and seconds in the label.
    */
   private static String[] stringTable;

   static {
      Static.regClass(57);
      cinitclone();
   }

   /**
    * totalSeconds is split so that 125 gives minutes 2 and seconds 5; a negative badgeLayer means
    * no badge is created.
    */
   public CountdownSprite(int objectId, int badgeLayer, int x, int y, String label, int badgeImage, int totalSeconds, boolean alternate, byte badgeOffsetY, byte fontIndex) {
      this.objectId = (short)objectId;
      this.idX = (short)x;
      this.idY = (short)y;
      this.objectType = (byte)10;
      this.label = label;
      this.minutes = totalSeconds / 60;
      this.seconds = totalSeconds % 60;
      this.badge = null;
      this.alternate = alternate;
      this.startTime = System.currentTimeMillis();
      this.fontIndex = fontIndex;
      if(badgeLayer > -1) {
         this.badge = new ImageSprite(badgeLayer, x + 16, y + 16 + badgeOffsetY, badgeImage);
         Game3.display.enemies.addElement(this.badge);
      }

   }

   /**
    * An existing badge is moved and updated in place with its height set to 1 rather than
    * replaced, and a negative badgeLayer takes any badge out of the display list.
    */
   public final void reset(int objectId, int badgeLayer, int x, int y, String label, int badgeImage, int totalSeconds, boolean alternate, byte badgeOffsetY, byte fontIndex) {
      this.objectId = (short)objectId;
      this.idX = (short)x;
      this.idY = (short)y;
      this.objectType = (byte)10;
      this.label = label;
      this.minutes = totalSeconds / 60;
      this.seconds = totalSeconds % 60;
      this.alternate = alternate;
      this.startTime = System.currentTimeMillis();
      this.fontIndex = fontIndex;
      if(badgeLayer > -1) {
         if(this.badge != null) {
            this.badge.height = 1;
            this.badge.layer = (short)badgeLayer;
            this.badge.imageIndex = (byte)badgeImage;
            this.badge.idX = (short)(x + 16);
            this.badge.idY = (short)(y + 16 + badgeOffsetY);
         } else {
            this.badge = new ImageSprite(badgeLayer, x + 16, y + 16 + badgeOffsetY, badgeImage);
            Game3.display.enemies.addElement(this.badge);
         }
      } else if(this.badge != null) {
         Game3.display.enemies.removeElement(this.badge);
         this.badge = null;
      }

   }

   public final void paint(Graphics graphics) {
      if(ImageCache.images != null) {
         // The background image index is 1 when not alternate, 0 when alternate without a badge,
         // and 2 when alternate with a badge.
         if(!this.alternate) {
            graphics.drawImage(ImageCache.images[1], this.idX, this.idY, 0);
         } else if(this.badge == null) {
            graphics.drawImage(ImageCache.images[0], this.idX, this.idY, 0);
         } else {
            graphics.drawImage(ImageCache.images[2], this.idX, this.idY, 0);
         }
      }

      if(this.focused) {
         if(this.minutes > -1 && this.badge != null) {
            int textWidth = TextRenderer.bitmapFonts[this.fontIndex].measureWidth(this.text);
            graphics.setColor(0x185238);
            // The box is centred on x + 16: with textWidth 30 its left edge is x + 16 - 15 - 3 = x
            // - 2 and it is 35 pixels wide, sitting badge.height + 15 above the sprite.
            graphics.fillRect(this.idX + 16 - textWidth / 2 - 3, this.idY - (this.badge == null ? 8 : this.badge.height + 15), textWidth + 5, 14);
            graphics.setColor(0xffee00);
            graphics.drawRect(this.idX + 16 - textWidth / 2 - 3, this.idY - (this.badge == null ? 8 : this.badge.height + 15), textWidth + 5, 14);
            TextRenderer.bitmapFonts[this.fontIndex].drawString(graphics, this.text, this.idX + 16, this.idY - (this.badge == null ? 8 : this.badge.height + 15), 2);
         }

         if(TextLabel.icon != null) {
            // frameCounter % 8 adds 0 to 7 pixels, so the icon bobs in an eight-frame cycle.
            TextLabel.icon.drawFrame(0, this.idX + 16, this.idY - (this.badge == null ? 8 : this.badge.height) + Game3.frameCounter % 8, 0, 33, graphics);
         }
      }

   }

   public final void update() {
      // Elapsed whole seconds are subtracted, so seconds 5 after 3200 ms gives 2; the result is
      // cast to byte.
      this.secondsLeft = (byte)((int)(this.seconds - (System.currentTimeMillis() - this.startTime) / 1000L));
      // On reaching zero the minute is spent and the clock restarts at 59, while this tick keeps
      // the zero or negative secondsLeft.
      if(this.secondsLeft <= 0) {
         --this.minutes;
         this.startTime = System.currentTimeMillis();
         this.seconds = 59;
      }

      // Rebuilds the countdown label from the remaining minutes and seconds.
      if(this.focused && this.minutes > -1 && this.badge != null) {
         // With minutes 3 and secondsLeft 7 the label is slot 0, "3", slot 1, slot 0, "7".
         this.text = new StringBuffer(String.valueOf(this.minutes < 10?new StringBuffer(stringTable[0]).append(this.minutes).toString():(new StringBuffer(String.valueOf(this.minutes))).toString())).append(stringTable[1]).append(this.secondsLeft < 10?new StringBuffer(stringTable[0]).append(this.secondsLeft).toString():(new StringBuffer(String.valueOf(this.secondsLeft))).toString()).toString();
      }

      super.update();
   }

   public final void setOffset(short offsetX, short offsetY) {
   }

   private static int mapCountdownCase(int value) {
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

   // Each entry is a length character followed by that many characters.
   private static void decodeStrings(String data, int key, String[] table, int offset) {
      // Each character is XORed with the key and one of seven masks picked by its position modulo
      // 7.
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 17600;
            break;
         case 1:
            mask = 49491;
            break;
         case 2:
            mask = 29169;
            break;
         case 3:
            mask = 10015;
            break;
         case 4:
            mask = 7963;
            break;
         case 5:
            mask = 36694;
            break;
         default:
            mask = 35989;
            break;
         }
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         // Entries are interned and stored from offset on; a length running past the end of the
         // data throws IndexOutOfBoundsException.
         table[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   /**
    * Runs from the static initializer after the class is registered, so stringTable is filled
    * before any instance exists.
    */
   public static void cinitclone() {
      stringTable = new String[2];
      decodeStrings("", 18425, stringTable, 0);
      "".toCharArray()[18] ^= 8963;
      int i = 0x43a04189;
   }

   public static void clears() {
   }
}
