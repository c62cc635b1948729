/*
 * Acts as an Action that opens the shared message screen as a prompt whose confirm action is an
 * ItemCommand built from this loader, the short array and the offset it was given. The class keeps
 * a one-slot string table that the static initializer fills at offset 0. run reads slot 0 as the
 * prompt title, so the table must be filled before any run.
 */
package game.dorrara3;

import d.Static;

public final class DataLoader implements Action {
   
   public final GameScreen screen;
   private final short[] data;
   private final int offset;
    
   private static String[] strings;
   
   
   static {
       // Passes 307 to Static.regClass and then fills the table, so strings is ready before any
       // instance can run.
       Static.regClass(307);
       cinitclone();
   }

   public DataLoader(GameScreen screen, short[] data, int offset) {
      this.screen = screen;
      this.data = data;
      this.offset = offset;
   }

   public final void run() {
      // The arguments work out to input mode 0, a maximum length of 402 ^ 395 = 25, and autoWrap
      // true, since 391 ^ 390 = 1.
      Game2.messageScreen.start(strings[612 - 135 - (656 - 450 ^ 155) ^ (5 ^ 0x18d)],
              new ItemCommand(this, data, offset),
              118 - 118, 756 - 354 ^ 395, (600 - 209 ^ 390) != 0);
      MessageScreen message;
      // The conditional assigns messageScreen whether it is null or not, and makes it the active
      // message.
      Game2.activeMessage = (message = Game2.messageScreen)!=null?message:null;
   }

   private static int intConstant(int var0) {
      switch(var0) {
      case 1:
         return 8 ^ 9;
      case 2:
         return 916 - 914;
      case 3:
         return 466 - 324 ^ 141;
      case 4:
         return 537 - 253 ^ 280;
      case 5:
         return 721 - 716;
      default:
         return 0xf3 ^ 0xf3;
      }
   }
   // Unpacks length-prefixed strings from the masked data into the table.
   private static void decodeStrings(String data, int mask, String[] table, int offset) {
      char[] chars = data.toCharArray();
      int i=0;
      for (i=0xad^0xad; i < chars.length; i++) {
          int keyMask;
          // The key repeats every seven characters: character i is XORed with mask ^ keyMask for i
          // % 7.
          switch (i % (539-532)) {
              case 0:  keyMask = (16601-113); break;
              case 1:  keyMask = (54309-530); break;
              case 2:  keyMask = (0x37b^0x9aed); break;
              case 3:  keyMask = (0x390^0x60d0); break;
              case 4:  keyMask = (25956-885); break;
              case 5:  keyMask = (64601-161); break;
              default: keyMask = (0x45^0x9990); break;
          }
          chars[i] ^= (mask ^ keyMask);
      }
      i = 0x81^0x81;
      int idx = offset;
      while (i < chars.length) {
          int len = chars[i++];
          table[idx++] = new String(chars, i, len).intern();
          i += len;
      }
  }
  public static void cinitclone() {
      decodeStrings("", 5692-291-(552-302^0x126)^(0x3e4^0x203),
                    strings= new String[(852-429^0xf0)-(823-633)^(346-121^0x79)],
                    (831-286^0x105)-(1471-469^0xce));
      "".toCharArray()[973-971] ^= (12714 - 225 ^ 0x1e0);
      int packed=
      (12911-126^0xe1)<<(492-476)|23490-956;
  }
  public static void clears() {
  }
}
