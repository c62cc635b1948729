/*
 * Holds a two-entry message cycle in static fields shared by every instance. The static
 * initializer fills a three-slot string table, copies slots 1 and 2 into messages and sets index
 * to 1. perform advances index, wrapping to 0 past the end, sets the menu status to 3 and starts
 * this thread when index lands on 1. run then loops while index stays between 1 and the message
 * count, and currentMessage prefixes the current message with table slot 0.
 */
package game.dorrara;

import b.Static;

public final class CycleThread2 extends Thread implements Action {
   public static int index;
   public static String[] messages;
   private static String[] lookupTable;

   public static String currentMessage() {
      // The slot index works out to 0, so the result is the shared prefix plus the message at
      // index; index must already lie inside messages.
      return lookupTable[578 - 69 - (327 - 174 ^ 0x164)] + messages[index];
   }

   public final void perform() {
      // With two messages the index steps 0, 1, 0, 1; resetting to 0 keeps currentMessage inside
      // the array.
      if(++index >= messages.length) {
         index = 669 - 669;
      }

      GameCanvas.menu.status = 525 - 522;
      if(index == (0x6d ^ 0x6c)) {
         this.start();
      }

   }

   public static void sleepFor(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
         // An interrupt ends the sleep early; the stack trace is printed and the method returns
         // normally.
         e.printStackTrace();
      }

   }

   /**
    * Only index 1 waits, for 300000 ms (five minutes) per pass; the loop ends once perform wraps
    * index back to 0.
    */
   public final void run() {
      while(index != 0 && index < messages.length) {
         switch(index) {
         case 1:
            try {
               Thread.sleep(300000L);
            } catch (Exception e) {
               // an interrupted wait simply starts over
            }
            break;
         default:
            break;
         }
      }

   }

   public static void cinitclone() {
      decodeInto("", (0x368 ^ 0xcad0) - (0x3c0 ^ 0x1ad), lookupTable = new String[(0x2e2 ^ 0x207) - (0x263 ^ 0x281)], 669 - 286 - (1009 - 962) ^ 1198 - 862);
      char[] chars = "".toCharArray();
      chars[671 - 654] = (char)(chars[671 - 654] ^ 32384 - 455 ^ 0x10e);
      int mask = (0x20b ^ 0x7b56) << (0x9a ^ 0x8a) | 1595 - 131;
      // Starts at 1, so the first perform call wraps to 0 and only the second one starts the
      // thread.
      index = 0x1e9 ^ 0x1e8;
      String[] entries;
      (entries = new String[0x351 ^ 0x353])[960 - 467 ^ 0x1ed] = lookupTable[(0x7b ^ 0x26b) - (0xc6 ^ 0xf0) ^ (0x5e ^ 0x185)];
      entries[0x18c ^ 0x18d] = lookupTable[842 - 303 - (0x28c ^ 0x325) ^ (274 - 29 ^ 0x85)];
      messages = entries;
   }

   public static void clears() {
   }

   static {
      Static.regClass(138);
      cinitclone();
   }

   /**
    * Returns its argument for 1 through 5 and 0 for any other value.
    */
   private static int pickConstant(int value) {
      switch(value) {
      case 1:
         return 742 - 455 ^ 0x11e;
      case 2:
         return 249 - 58 ^ 0xbd;
      case 3:
         return 0x1b4 ^ 0x1b7;
      case 4:
         return 227 - 195 ^ 0x24;
      case 5:
         return 185 - 181 ^ 1;
      default:
         return 0x1e6 ^ 0x1e6;
      }
   }

   // Unmasks the packed text, then splits it into length-prefixed strings stored from offset on
   private static void decodeInto(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();

      // Masks repeat every seven characters, picked by position % 7, and each is combined with
      // key.
      for(int position = 456 - 456; position < chars.length; ++position) {
         int mask;
         switch(position % (0x256 ^ 0x251)) {
         case 0:
            mask = 0x3d1 ^ 0x120a;
            break;
         case 1:
            mask = 0x27b ^ 0xe29;
            break;
         case 2:
            mask = 0x349 ^ 0x2326;
            break;
         case 3:
            mask = 22063 - 432 ^ 0xb4;
            break;
         case 4:
            mask = 0x213 ^ 0x6117;
            break;
         case 5:
            mask = 0x86 ^ 0x2cce;
            break;
         default:
            mask = 63750 - 48 ^ 0x3b;
            break;
         }
         chars[position] ^= key ^ mask;
      }

      int cursor = 116 - 116;

      // Each record is one length char followed by that many chars; e.g. 3,a,b,c,1,x fills slot
      // offset with abc and slot offset+1 with x.
      for(int slot = offset; cursor < chars.length; ++slot) {
         char length = chars[cursor++];
         target[slot] = (new String(chars, cursor, length)).intern();
         cursor += length;
      }

   }
}
