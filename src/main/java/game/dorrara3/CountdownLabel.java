/*
 * Holds a text label with a deadline and draws it either as plain shadowed text or, in mode 1, as
 * a countdown of whole seconds left. The constructor turns a seconds count into an absolute
 * millisecond deadline, except that mode 0 keeps the raw value. draw chooses a layout from y: -1
 * means text only, and any other value is looked up in SpriteCache and drawn as an icon to the
 * left of the text. updateExpired sets expired once a mode-1 deadline has passed, and restartTimer
 * moves the deadline to now plus a given number of seconds. The string table filled at class load
 * supplies the pieces appended around labels and times.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class CountdownLabel {
   public String text;
   /**
    * Absolute time in milliseconds in mode 1; in mode 0 it holds the constructor's time argument
    * unchanged.
    */
   private long expiresAt;
   private byte mode;
   public boolean expired;
   /**
    * Besides its position role, draw uses this as a sprite id, and the value -1 selects text-only
    * drawing.
    */
   public short y;
   public short x;
   private static String[] stringTable;

   static {
      Static.regClass(241);
      cinitclone();
   }

   public CountdownLabel(short x, short y, long time, String text, byte mode) {
      // Example: a time of 90 sets the deadline 90000 ms after now.
      this.expiresAt = System.currentTimeMillis() + 1000L * time;
      this.text = text;
      this.x = x;
      this.y = y;
      this.mode = mode;
      // mode 0 keeps the given value as is
      if(this.mode == 0) {
         this.expiresAt = time;
      }

   }

   public final void draw(Graphics graphics, int drawX, int drawY) {
      if(this.y == -1) {
         if(this.mode != 1) {
            // The fontHeader pass one pixel down and right, with fontDigits drawn over it, gives
            // the text a shadow.
            BitmapFont.fontHeader.drawText(graphics, this.text, drawX + 1, drawY + 1, 1);
            BitmapFont.fontDigits.drawText(graphics, this.text, drawX, drawY, 1);
         } else {
            int remaining;
            // Integer division truncates, so 1999 ms left shows as 1, and at 0 or below nothing is
            // drawn at all.
            if((remaining = (int)((this.expiresAt - System.currentTimeMillis()) / 1000L)) > 0) {
               BitmapFont.fontHeader.drawText(graphics, new StringBuffer(String.valueOf(this.text)).append(stringTable[0]).append(formatTime(remaining)).toString(), drawX - 5, drawY + 1, 1);
               BitmapFont.fontDigits.drawText(graphics, new StringBuffer(String.valueOf(this.text)).append(stringTable[0]).append(formatTime(remaining)).toString(), drawX - 4, drawY, 1);
            }
         }
      } else {
         SpriteEntry sprite;
         // Nothing is drawn until the sprite and its image are both available.
         if((sprite = SpriteCache.getSprite(this.y)) != null && sprite.image != null) {
            if(this.mode == 0) {
               // The width is measured with stringTable[0] appended, although the text drawn below
               // omits it.
               int textWidth = BitmapFont.fontHeader.measureText(new StringBuffer(String.valueOf(this.text)).append(stringTable[0]).toString());
               // The icon sits at drawX - textWidth - 2*iconWidth and the text one icon width to
               // its right, both pushed down a quarter icon height. Example: width 40 and icon 10
               // at drawX 100 put the icon at 60 and the text at 70.
               graphics.drawImage(sprite.image, drawX - textWidth - (sprite.image.getWidth() << 1), drawY + sprite.image.getHeight() / 4, 0);
               BitmapFont.fontHeader.drawText(graphics, this.text, drawX - textWidth - (sprite.image.getWidth() << 1) + 1 + sprite.image.getWidth(), drawY + 1 + sprite.image.getHeight() / 4, 0);
               BitmapFont.fontDigits.drawText(graphics, this.text, drawX - textWidth - (sprite.image.getWidth() << 1) + sprite.image.getWidth(), drawY + sprite.image.getHeight() / 4, 0);
            } else if(this.mode == 1) {
               // Unlike the text-only branch, a negative remaining value is not filtered out here
               // and reaches formatTime.
               int remaining = (int)((this.expiresAt - System.currentTimeMillis()) / 1000L);
               // The width comes from the time followed by stringTable[1], while the string drawn
               // is stringTable[0] followed by the time.
               int textWidth = BitmapFont.fontHeader.measureText(new StringBuffer(String.valueOf(formatTime(remaining))).append(stringTable[1]).toString());
               graphics.drawImage(sprite.image, drawX - textWidth - (sprite.image.getWidth() << 1), drawY + sprite.image.getHeight() / 4, 0);
               BitmapFont.fontHeader.drawText(graphics, new StringBuffer(stringTable[0]).append(formatTime(remaining)).toString(), drawX - textWidth - (sprite.image.getWidth() << 1) + 1 + sprite.image.getWidth(), drawY + 1 + sprite.image.getHeight() / 4, 0);
               BitmapFont.fontDigits.drawText(graphics, new StringBuffer(stringTable[0]).append(formatTime(remaining)).toString(), drawX - textWidth - (sprite.image.getWidth() << 1) + sprite.image.getWidth(), drawY + sprite.image.getHeight() / 4, 0);
            }
         }
      }

   }

   public final void restartTimer(long seconds) {
      this.expiresAt = System.currentTimeMillis() + seconds * 1000L;
   }

   public final void updateExpired() {
      // Only mode 1 can expire; once set, expired is not cleared by this method or by
      // restartTimer.
      if(this.mode == 1 && System.currentTimeMillis() - this.expiresAt >= 0L) {
         this.expired = true;
      }

   }

   /**
    * Shows only the two largest units: hours and minutes, else minutes and seconds, else seconds
    * alone, with no zero padding. Example: 3725 gives seconds 5, totalMinutes 62, minutes 2 and
    * hours 1, so the result is 1, stringTable[1], 2, and the seconds are dropped.
    */
   private static String formatTime(int totalSeconds) {
      int seconds = totalSeconds % 60;
      int totalMinutes = totalSeconds / 60;
      int minutes = totalMinutes % 60;
      int hours = totalMinutes / 60;
      if(hours > 0) {
         return new StringBuffer(String.valueOf(hours)).append(stringTable[1]).append(minutes).toString();
      } else if(minutes > 0) {
         return new StringBuffer(String.valueOf(minutes)).append(stringTable[1]).append(seconds).toString();
      } else {
         // Negative input keeps its sign through % and /, so hours and minutes are never positive
         // and it lands here; the negative seconds are prefixed with stringTable[2].
         return seconds < 0 ? new StringBuffer(stringTable[2]).append(seconds).toString() : new StringBuffer(String.valueOf(seconds)).toString();
      }
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int mapSegment(int value) {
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

   /**
    * XORs each char with key ^ a mask that cycles with the position mod 7, then splits the result
    * into length-prefixed strings stored from target[offset] on, so target must have room for
    * every entry.
    */
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();
      for(int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 15311;
            break;
         case 1:
            mask = 39689;
            break;
         case 2:
            mask = 63784;
            break;
         case 3:
            mask = 43672;
            break;
         case 4:
            mask = 47129;
            break;
         case 5:
            mask = 33347;
            break;
         default:
            mask = 6430;
            break;
         }
         chars[pos] ^= key ^ mask;
      }

      // each entry is a length char followed by that many chars
      int pos = 0;
      int slot = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }

   }

   /**
    * Called from the static initializer, so stringTable is filled before any label is drawn.
    */
   public static void cinitclone() {
      stringTable = new String[3];
      decodeStrings("", 47178, stringTable, 0);
      "".toCharArray()[1] ^= 10136;
      int i = 26793 << 16 | 21394;
   }

   public static void clears() {
   }
}
