/*
 * Looks up the ItemEntry selected in the owner's current inventory tab and opens the shared
 * message screen as a prompt whose confirm action is a PageJumpAction for that entry. The prompt
 * uses input mode 3, allows at most 10 characters and has autoWrap true. Its title is slot 0 of a
 * one-slot string table filled by the static initializer.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class ShowEntryCommand implements Action {
   public final MenuCommand3 session;
   
   private static String[] strings;
   
   static {
      Static.regClass(306);
      cinitclone();
   }


   public ShowEntryCommand(MenuCommand3 session) {
      this.session = session;
   }

   public final void run() {
      MenuCommand3 command = this.session;
      // tabs must hold a Vector at the owner's tab index, and selectedIndex must lie inside that
      // Vector, or elementAt throws; an element that is not an ItemEntry fails the cast.
      ItemEntry entry = (ItemEntry)((Vector)InventoryScreen.tabs.elementAt(InventoryScreen.getTab(command.owner))).elementAt(command.owner.selectedIndex);
      // 468 ^ 478 = 10 gives the length limit, and 246 ^ 247 = 1 gives autoWrap true.
      Game2.messageScreen.start(strings[1203 - 769 - (386 - 208 ^ 41) ^ 1204 - 925], new PageJumpAction(this, entry), 0x22e ^ 0x22d, 726 - 258 ^ 0x1de, (359 - 113 ^ 0xf7) != 0);
      MessageScreen message;
      // activeMessage becomes messageScreen, whether it is null or not.
      Game2.activeMessage = (message = Game2.messageScreen)!=null?message:null;
   }

   private static int intConstant(int var0) {
      switch(var0) {
      case 1:
         return 663 - 171 ^ 494;
      case 2:
         return 248 ^ 250;
      case 3:
         return 884 - 881;
      case 4:
         return 0x3dc ^ 0x3d8;
      case 5:
         return 118 ^ 115;
      default:
         return 761 - 761;
      }
   }

   // Unpacks length-prefixed strings from the masked data into the table.
   private static void decodeStrings(String data, int mask, String[] table, int offset) {
      char[] chars = data.toCharArray();
      int i=0;
      for (i=0x10^0x10; i < chars.length; i++) {
          int keyMask;
          switch (i % (169-162)) {
              case 0:  keyMask = (0x89^0x7796); break;
              case 1:  keyMask = (0x18e^0xe9db); break;
              case 2:  keyMask = (0x19a^0xedd4); break;
              case 3:  keyMask = (7659-231^0x1a9); break;
              case 4:  keyMask = (43957-218^0x13e); break;
              case 5:  keyMask = (64368-17); break;
              default: keyMask = (15999-203); break;
          }
          chars[i] ^= (mask ^ keyMask);
      }
      i = 709-270^0x1b7;
      int idx = offset;
      while (i < chars.length) {
          int len = chars[i++];
          table[idx++] = new String(chars, i, len).intern();
          i += len;
      }
  }
  public static void cinitclone() {
      decodeStrings("", (52352-304^0x197)-(609-25),
                    strings = new String[1509-779-(0x54^0x28d)],
                    1009-516^(638-135^0x1a)
      );
      "".toCharArray()[0x10d^0x106] ^= (0x369^0x24e9);
      int packed=
      28510-557<<(0x14a^0x15a)|
       4831-361
      ;
  }
  public static void clears() {
  }

}
