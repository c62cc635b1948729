/*
 * Sets GameScreen.index to 1, refreshes the display, and opens name entry on the given screen with
 * an empty first value and slot 0 of the string table as the second. The static initializer
 * registers the class with Static and fills the one-slot table at offset 0 before any instance
 * runs, and run depends on that slot.
 */
package game.dorrara3;

import d.Static;

public final class ResetAndOpenCommand implements Action {
   private GameScreen screen;
    
   private static String[] strings;
   
   
   static {
       Static.regClass(310);
       cinitclone();
   }


   public ResetAndOpenCommand(GameScreen screen) {
      this.screen = screen;
   }

   public final void run() {
      GameScreen.index = 645 - 644;
      Game2.refreshDisplay();
      // The index expression reduces to 214 ^ 214 = 0.
      this.screen.showNameEntry(new NameEntry("", strings[(657 - 463 ^ 451) - (794-361^410) ^ (427 - 213)]));
   }

   private static int intConstant(int var0) {
      switch(var0) {
      case 1:
         return 0x1ea ^ 491;
      case 2:
         return 336 - 334;
      case 3:
         return 494 - 193 ^ 302;
      case 4:
         return 902 - 431 ^ 467;
      case 5:
         return 607 - 602;
      default:
         return 600 - 266 ^ 334;
      }
   }
   // Unpacks length-prefixed strings from the masked data into the table.
   private static void decodeStrings(String data, int mask, String[] table, int offset) {
      char[] chars = data.toCharArray();
      int i=0;
      for (i=0x36c^0x36c; i < chars.length; i++) {
          int keyMask;
          // The key period is 399 ^ 392 = 7, so keyMask repeats every seven characters.
          switch (i % (768-369^0x188)) {
              case 0:  keyMask = (50560-22^0x17); break;
              case 1:  keyMask = (15541-220^0x1f4); break;
              case 2:  keyMask = (45207-367); break;
              case 3:  keyMask = (0x2ea^0x29fd); break;
              case 4:  keyMask = (4836-975); break;
              case 5:  keyMask = (0x6d^0x5362); break;
              default: keyMask = (0x109^0xdd9); break;
          }
          chars[i] ^= (mask ^ keyMask);
      }
      i = 422-422;
      int idx = offset;
      while (i < chars.length) {
          // Each record begins with its length as a char value; a length larger than the remaining
          // chars makes the String constructor throw.
          int len = chars[i++];
          table[idx++] = new String(chars, i, len).intern();
          i += len;
      }
  }
  public static void cinitclone() {
      decodeStrings("", (25211-94^0x100)-(607-193^0xb7)^(0x394^0x37f),
                    strings=new String[969-929-(940-901)],
                    474-67-(0x5e^0x141)^(634-226^0x1e0));
      "".toCharArray()[313-302] ^= (0x49^0x228c);
      int packed=
       10352-3<<(533-303^0xf6)|
                      33163-406^0x4f;
  }
  public static void clears() {
  }
}
