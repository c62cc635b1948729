/*
 * Runs as a command that shows the current palette timer's name and its remaining minutes through
 * Board.show, passing 80 and 120 as the last two arguments. It does nothing while no timer is set.
 * Its text pieces come from a three-slot string table. The static initializer registers the class
 * under 226 and then fills that table once.
 */
package game.dorrara2;

import c.Static;

public final class CountdownTask implements Command2 {
   private Board owner;
   private static String[] strings;

   public CountdownTask(Board owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The null check guards every timer field read below. With a 30-minute duration and 12.5
      // minutes gone, integer division by 60000 yields 12, so 18 is shown; past the duration the
      // value turns negative.
      if(Board.palette.timer != null) {
         // Remaining minutes = duration minus the minutes elapsed since the start.
         Board.show(this.owner,
               new StringBuffer(String.valueOf(Unit.join(Board.palette.timer.name, strings[0])))
               .append(Unit.join(new StringBuffer(strings[1])
               .append(Board.palette.timer.durationMinutes - (System.currentTimeMillis() - Board.palette.timer.startTime) / 60000L)
               .append(strings[2]).toString(), strings[0])).toString(), 80, 120);
      }

   }

   /**
    * Gives back 1 to 5 unchanged and 0 for any other value.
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

   // Unmasks the characters, then splits them into length-prefixed strings stored from offset on.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         // The mask repeats every seven positions, and each char is XORed with both key and mask,
         // so the same step applied twice restores the input.
         switch(pos % 7) {
         case 0:
            mask = 40640;
            break;
         case 1:
            mask = 58341;
            break;
         case 2:
            mask = 13046;
            break;
         case 3:
            mask = 62;
            break;
         case 4:
            mask = 54512;
            break;
         case 5:
            mask = 23668;
            break;
         default:
            mask = 54529;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;

      // Each run starts with a length char, and pos steps over the prefix and then the run. target
      // needs a slot from offset onward for every run, or the store throws
      // ArrayIndexOutOfBoundsException.
      for(int index = offset; pos < chars.length; ++index) {
         char length = chars[pos++];
         target[index] = new String(chars, pos, length).intern();
         pos += length;
      }

   }

   /**
    * Sizes the table to three entries before filling it; the static block calls this once at class
    * load.
    */
   public static void cinitclone() {
      strings = new String[3];
      decodeStrings("", 10493, strings, 0);
      "".toCharArray()[8] ^= 2723;
      int marker = 18892 << 16 | 19275;
   }

   public static void clears() {
   }

   static {
      // Registration with c.Static comes before the string table is built.
      Static.regClass(226);
      cinitclone();
   }
}
