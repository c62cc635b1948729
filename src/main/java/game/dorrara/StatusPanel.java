/*
 * Draws a status overlay for the GameCanvas held by Game.display.currentMenu and builds its
 * percentage readouts. paintStatus returns at once when there is no current menu. Otherwise it
 * sets displayMode to 6, draws the item name near the bottom edge, then one small-font line for
 * each enabled OptionStore flag from 0 to 6, then a summary line from remainingStats and
 * itemStats. Labels come from the static strings array, filled during class initialization by
 * cinitclone. maxRemaining is shared across calls and keeps the running maximum used as the 100%
 * reference.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class StatusPanel {

   /**
    * Starts at 0 and only grows, except that it is re-seeded while it is still 0 or below.
    */
   private static int maxRemaining;


   public static void paintStatus(Graphics graphics) {
      GameCanvas player;
      if((player = Game.display.currentMenu) == null) {
         return;
      }

      player.displayMode = 6;
      long blockSize = player.blockSize;
      long offsetX = player.gridOffsetX;
      long offsetY = player.gridOffsetY;
      // Each enabled line adds 13 to y before it is drawn, so the lines stack in flag order and a
      // disabled flag leaves no gap.
      int y = Main.canvas.getHeight() - 8;
      int lineHeight = 13;
      String powerLabel = strings[0] + player.itemId + strings[1] + player.getPower();
      // The power label is only measured, not drawn; the name goes 3 pixels past a 37-pixel margin
      // plus that width, so a 50-pixel label puts it at x 90.
      int nameX = 37 + BitmapFont.mediumFont.measureWidth(powerLabel) + 3;
      BitmapFont.mediumFont.drawString(graphics, strings[2] + player.itemName, nameX, Main.canvas.getHeight() - 9, 0);
      if(OptionStore.isFlagSet(0)) {
         BitmapFont.smallFont.drawString(graphics, strings[3] + player.getHp(), 1, y += lineHeight, 0);
      }

      if(OptionStore.isFlagSet(1)) {
         BitmapFont.smallFont.drawString(graphics, strings[4] + player.maxHp, 1, y += lineHeight, 0);
      }

      if(OptionStore.isFlagSet(2)) {
         BitmapFont.smallFont.drawString(graphics, strings[5] + player.curHp, 1, y += lineHeight, 0);
      }

      if(OptionStore.isFlagSet(3)) {
         BitmapFont.smallFont.drawString(graphics, strings[6] + player.active3 + strings[7] + player.isPaused, 1, y += lineHeight, 0);
      }

      if(OptionStore.isFlagSet(4)) {
         BitmapFont.smallFont.drawString(graphics, strings[8] + player.cooldownBuffer + strings[7] + player.labelState, 1, y += lineHeight, 0);
      }

      if(OptionStore.isFlagSet(5)) {
         BitmapFont.smallFont.drawString(graphics, strings[9] + Game.formatNumber(blockSize), 1, y += lineHeight, 0);
      }

      if(OptionStore.isFlagSet(6)) {
         BitmapFont.smallFont.drawString(graphics, strings[10] + Game.formatNumber(offsetX) + strings[11] + Game.formatNumber(offsetY), 1, y += lineHeight, 0);
      }

      int lastY;
      // The summary line always goes one step below the last line, whether or not any flag was
      // set.
      BitmapFont.smallFont.drawString(graphics, strings[12] + remainingStats(player) + strings[13] + itemStats(player), 1, lastY = y + lineHeight, 0);
   }

   private static String itemPercent(GameCanvas player) {
      try {
         int count = player.countItems();
         // Capacity is 42 per unit of state, and a capacity of 0 or less gives 0% rather than
         // dividing by zero; for example, 21 items with state 1 give 50%.
         int capacity = player.state * 42;
         int percent;
         if((percent = capacity > 0?count * 100 / capacity:0) < 0) {
            percent = 0;
         }

         // The upper clamp covers a count above capacity: 500 items in 42 slots gives 1190, which
         // is cut to 999.
         if(percent > 999) {
            percent = 999;
         }

         return percent + strings[14];
      } catch (Exception e) {
         return strings[15];
      }
   }

   private static String remainingPercent(GameCanvas player) {
      try {
         int remaining;
         if((remaining = player.getRemaining()) < 0) {
            remaining = 0;
         }

         // The reading is clamped to 0..100 before the suffix is added.
         if(remaining > 100) {
            remaining = 100;
         }

         return remaining + strings[14];
      } catch (Exception e) {
         return strings[15];
      }
   }

   private static String remainingStats(GameCanvas player) {
      try {
         int remaining;
         if((remaining = player.getRemaining()) < 0) {
            remaining = 0;
         }

         // the largest value seen so far serves as 100%
         if(maxRemaining <= 0) {
            maxRemaining = remaining;
         }

         if(remaining > maxRemaining) {
            maxRemaining = remaining;
         }

         int percent;
         // For example, readings of 80 and then 40 give 100% and then 50%; while every reading is
         // 0, the percent stays 0.
         if(maxRemaining > 0) {
            percent = remaining * 100 / maxRemaining;
         } else {
            percent = 0;
         }

         if(percent < 0) {
            percent = 0;
         }

         if(percent > 100) {
            percent = 100;
         }

         return remaining + strings[16] + percent + strings[17];
      } catch (Exception e) {
         return strings[18];
      }
   }

   private static String itemStats(GameCanvas player) {
      try {
         int count = player.countItems();
         int capacity = player.state * 42;
         int percent;
         if((percent = capacity > 0?count * 100 / capacity:0) < 0) {
            percent = 0;
         }

         if(percent > 999) {
            percent = 999;
         }

         // This uses the same capacity and clamp as itemPercent but also shows the count and the
         // capacity, for example 21, 42 and 50%.
         return count + strings[7] + capacity + strings[16] + percent + strings[17];
      } catch (Exception e) {
         return strings[19];
      }
   }

   private static String[] strings;


   static {
      Static.regClass(6);
      cinitclone();
   }

   /**
    * Returns 1 through 5 unchanged and 0 for any other value.
    */
   private static int indexOrZero(int value) {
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

   // Unmasks the packed data and splits it into length-prefixed strings
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         // Same scheme as the other decoders: one of seven masks chosen by position modulo 7,
         // XORed together with the key.
         switch(pos % 7) {
         case 0:
            mask = 9648;
            break;
         case 1:
            mask = 4855;
            break;
         case 2:
            mask = 14070;
            break;
         case 3:
            mask = 3190;
            break;
         case 4:
            mask = 15520;
            break;
         case 5:
            mask = 37270;
            break;
         default:
            mask = 40973;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;
      // Each unmasked length char is followed by that many chars of one string, stored in
      // consecutive slots from offset.
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      // Twenty slots, matching indices 0 through 19 used by the readouts above.
      strings = new String[20];
      decodeStrings("", 44450, strings, 0);
      "".toCharArray()[19] ^= 1099;
      int tag = 0x19707CE5;
   }

   public static void clears() {}
}
