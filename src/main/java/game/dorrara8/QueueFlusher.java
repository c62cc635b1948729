/*
 * Action that either shows a message or sends the wrapped item's bonus value over the display
 * connection, with two zero arguments. When it runs, a display queue already holding 12 or more
 * entries gets the message; otherwise the item's showTime flag decides whether the send happens.
 * The message text comes from a static string table that is filled when the class is initialized.
 */
package game.dorrara8;

import j.Static;

public final class QueueFlusher implements Action {
   /**
    * Item whose showTime flag and bonus value control run4. The constructor sets it and nothing
    * changes it afterwards.
    */
   private final GameItem execute;

   /**
    * Only the item is kept; the state argument is not stored.
    */
   public QueueFlusher(GameState3 state, GameItem item) {
      this.execute = item;
   }

   public final void run4() {
      // A full queue blocks the send and shows the message instead. At 11 entries the send path
      // runs; at 12 it does not.
      if (Game3.display.state.queue.size() >= 12) {
         Game3.showMessage(strings[0]);
      } else {
         // An item with showTime set produces neither a send nor a message.
         if (this.execute.showTime) {
            return;
         }

         Game3.display.connection.sendInts(this.execute.bonus, 0, 0);
      }
   }

   private static int mapIndex(int index) {
      switch (index) {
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

   // XOR-decodes the length-prefixed strings in source into target, starting at offset
   private static void decodeInto(String source, int key, String[] target, int offset) {
      char[] chars = source.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
         int mask;
         // The seven masks cycle by position, and each is XORed with key before it is applied. For
         // example, pos 9 uses the case 2 mask because 9 % 7 is 2.
         switch(pos % 7) {
            case 0:
               mask = 52570;
               break;
            case 1:
               mask = 42760;
               break;
            case 2:
               mask = 3681;
               break;
            case 3:
               mask = 20205;
               break;
            case 4:
               mask = 984;
               break;
            case 5:
               mask = 52587;
               break;
            default:
               mask = 13612;
         }

         chars[pos] ^= mask ^ key;
      }

      pos = 0;

      for(int slot = offset; pos < chars.length; ++slot) {
         // One char holds the length of the string that follows. pos then jumps past that many
         // chars to the next length char, and each string lands in the next slot.
         int length = chars[pos++];
         target[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void clears() {
   }

   private static String[] strings;

   public static void cinitclone() {
      strings = new String[1];
      decodeInto("", 56330, strings, 0);
      "".toCharArray()[17] ^= 23746;
      int seed = 1906470446;
   }

   static {
      // Runs once at class initialization, so strings[0] is filled before any run4 call.
      Static.regClass(60);
      cinitclone();
   }
}
