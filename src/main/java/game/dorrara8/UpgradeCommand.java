/*
 * Requests an upgrade for the item selected on a GameScreen3. run4 checks the player's status and
 * then the balance, and shows a stringTable message for the first check that fails. Only when the
 * status is nonzero and the balance covers the cost does it send the selected index through
 * PacketSender and show a notice. The cost is looked up in LookupTables from the index and its
 * saveBuffer byte. The static block calls Static.regClass and then fills the three-entry string
 * table.
 */
package game.dorrara8;

import j.Static;

public final class UpgradeCommand implements Action {
   
   @Override
   public final void run4() {
      // A status of zero stops the upgrade before any cost lookup.
      if(Game3.display.player.status == 0) {
         Game3.showMessage(UpgradeCommand.stringTable[0]);
      }
      else if(Game3.display.player.balance < LookupTables.byteEntry(this.state.selectedIndex, SpriteActor.saveBuffer[this.state.selectedIndex])) {
         Game3.showMessage(stringTable[1]);
      }
      else {
         PacketSender.getInstance().sendByteFlushChecked2(this.state.selectedIndex);
         // 74 - 73 != 0 is always true, so the notice always receives true as its flag.
         Game3.showNotice(stringTable[2], 74 - 73 != 0 );
      }
   }
   
   private GameScreen3 state;
   
   public UpgradeCommand(GameScreen3 a) {
      this.state = a;
   }
   
   private static String[] stringTable;
   
   private static int shiftFor(int a) {
      switch (a) {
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
    * Uses the same length-prefixed XOR scheme as SpriteFrame, with this class's own seven masks.
    */
   private static void decryptStrings(String encoded, int key, String[] table, int offset) {
      char[] chars = encoded.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 0xEEBC;
               break;
            case 1:
               mask = 0x8ABA;
               break;
            case 2:
               mask = 0xB27D;
               break;
            case 3:
               mask = 0x96FD;
               break;
            case 4:
               mask = 0x8CC8;
               break;
            case 5:
               mask = 0xD80;
               break;
            default:
               mask = 0xA396;
               break;
         }
         chars[i] ^= key ^ mask;
      }
      // each entry is a length char followed by that many chars
      int cursor = 0;
      int slot = offset;
      while(cursor < chars.length) {
         char length = chars[cursor++];
         table[slot] = new String(chars, cursor, length).intern();
         cursor += length;
         ++slot;
      }
   }
   
   public static void cinitclone() {
      // Three slots hold the messages for zero status, too little balance and a sent request.
      stringTable = new String[3];
      decryptStrings("", 1200, stringTable, 0);
      "".toCharArray()[8] ^= 0x4B7D;
      int mask = 0x46B33C1B;
   }
   static {
      Static.regClass(1);
      UpgradeCommand.cinitclone();
   }
   
   public static void clears() {
   }
}
