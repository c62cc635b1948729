/*
 * Menu action that checks the text held by the world's input engine. If the text is 4 to 15
 * characters long, it sends the text along with the current page, the selected entry's id, the
 * selected index and the selected option, then shows a confirmation. Otherwise it shows an error.
 * Both messages come from a two-entry table that the static initializer fills.
 */
package dorrara.game;

import i.Static;

public final class SendTextAction implements MenuAction {


   public SendTextAction(GameWorld owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Both bounds are inclusive: 3 characters fails, 4 and 15 pass, and 16 fails.
      if(this.owner.engine.getText().length() >= 4 && this.owner.engine.getText().length() <= 15) {
         // The id is looked up as pages[owner.page][selectedIndex], so both indices must be in
         // range or the array access throws out of execute.
         PacketSender.getInstance().sendText(this.owner.engine.getText(), this.owner.page, GameWorld.pages[this.owner.page][GameWorld.selectedIndex].id, GameWorld.selectedIndex, GameWorld.selectedOption);
         Game.showMessage(lookupStrings[1], true);
      } else {
         Game.showError(lookupStrings[0]);
      }
   }

   /**
    * Returns 1 through 5 unchanged and 0 for anything else.
    */
   private static int mapCode(int value) {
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

   // Unmasks the packed table, then splits it into length-prefixed strings stored from start on.
   private static void decodeStrings(String packed, int key, String[] target, int start) {
      char[] chars = packed.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 47790;
            break;
         case 1:
            mask = 0xf452;
            break;
         case 2:
            mask = 0x6f97;
            break;
         case 3:
            mask = 33850;
            break;
         case 4:
            mask = 0xb883;
            break;
         case 5:
            mask = 0xcb64;
            break;
         default:
            mask = 22860;
         }

         chars[pos] ^= key ^ mask;
      }

      pos = 0;

      // Each entry is one length character followed by that many characters, and index advances
      // once per entry, so target needs a slot for every entry from start on.
      for(int index = start; pos < chars.length; ++index) {
         char length = chars[pos++];
         target[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      // Slot 1 holds the success message and slot 0 the error message that execute shows.
      lookupStrings = new String[2];
      decodeStrings("", 37298, lookupStrings, 0);
      "".toCharArray()[11] ^= 8515;
      int mask = 0x3f81 << 16 | 0x7b93;
   }

   public static void clears() {
   }

   private GameWorld owner;
   private static String[] lookupStrings;

   static {
      Static.regClass(166);
      cinitclone();
   }
}
