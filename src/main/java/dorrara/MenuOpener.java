/*
 * Action that opens a confirmation prompt on the menu screen's engine. The prompt text comes from
 * a one-slot string table that is filled when the class loads. The two callbacks are a new
 * ByteSendTask and a new RefreshTask, each built around this opener, whose screen field is public.
 */
package dorrara;

import unnamed.Static;

public final class MenuOpener implements Action {
   public final MenuScreen screen;
   private static String[] strings;

   static {
      // Because the table is filled in the static initializer, it is ready before any instance can
      // run.
      Static.regClass(149);
      initStrings();
   }

   public MenuOpener(MenuScreen screen) {
      this.screen = screen;
   }

   public final void run5() {
      // The index expression evaluates to 0, the table's only slot.
      Game.showConfirm(strings[(948 ^ 871) - (436 - 269 ^ 116)], this.screen.engine, new ByteSendTask(this), new RefreshTask(this));
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int smallOrdinal(int value) {
      switch (value) {
         case 1 -> {
            return 285 ^ 284;
         }
         case 2 -> {
            return 949 ^ 951;
         }
         case 3 -> {
            return 477 - 474;
         }
         case 4 -> {
            return 274 - 12 ^ 258;
         }
         case 5 -> {
            return 940 - 935;
         }
         default -> {
            return 334 - 216 ^ 118;
         }
      }
   }

   // XOR-decodes length-prefixed strings into the target array starting at offset
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();

      // The masks repeat every seven positions, and every char is unmasked before the first length
      // char is read.
      for (int pos = 297 - 50 ^ 247; pos < chars.length; pos++) {
         int mask;
         switch (pos % (661 - 191 ^ 465)) {
            case 0 -> mask = 9000 - 82;
            case 1 -> mask = 317 ^ 7420;
            case 2 -> mask = 712 ^ 9442;
            case 3 -> mask = 22899 - 843;
            case 4 -> mask = 57877 - 752;
            case 5 -> mask = 9194 - 413 ^ 28;
            default -> mask = 60977 - 952;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0 ^ 533 ^ 533;

      // A length char says how many following chars make up one interned string. Successive
      // strings go into successive slots starting at offset.
      for (int slot = offset; pos < chars.length; slot++) {
         char length = chars[pos++];
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
      }
   }

   public static void initStrings() {
      // This evaluates to a one-slot array.
      strings = new String[226 ^ 25 ^ (318 ^ 452)];
      decodeStrings("", 1518 - 565 ^ 22428 - 12, strings, 876 - 102 - (765 ^ 815) ^ (636 ^ 840));
      "".toCharArray()[100 - 75 ^ 18] ^= 813 ^ 24554;
      int packed = 570 - 450 << 887 - 871 | 22078 - 497 ^ 250;
   }

   public static void clearCache() {
   }
}
