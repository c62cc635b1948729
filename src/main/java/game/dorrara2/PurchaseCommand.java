/*
 * Carries out a purchase of one item. It checks the player's status and then the balance against a
 * price looked up for the item id. It sends the id through PacketSender and shows a confirmation.
 * Its three messages are loaded into a table when the class loads.
 */
package game.dorrara2;

import c.Static;

public final class PurchaseCommand implements Command2 {
   private GameContext item;
   private static String[] messages;

   static {
      Static.regClass(74);
      cinitclone();
   }

   public PurchaseCommand(GameContext sprite) {
      this.item = sprite;
   }

   public final void execute() {
      // A player status of 0 shows the first message and sends nothing.
      if (Game.display.player.status == 0) {
         Game.showAlert(messages[0]);
      } else {
         // The price is LookupTables.getByteAt(item.id, BattleUnit.framePalette[item.id]). The
         // check is strictly less than, so a balance equal to the price is enough.
         if (Game.display.player.balance < LookupTables.getByteAt(this.item.id, BattleUnit.framePalette[this.item.id])) {
            Game.showAlert(messages[1]);
         } else {
            // Only the item id is sent here; this method does not change the local balance.
            PacketSender.getInstance().sendByteFlushD(this.item.id);
            Game.showMessage(messages[2], true);
         }
      }

   }
   /**
    * Returns 1 to 5 unchanged and 0 for anything else.
    */
   private static int getCostMultiplier(int value) {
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
   /**
    * Uses its own mask set, so data built for another command's decoder does not decode correctly
    * here.
    */
   private static void decodeStrings(String data, int key, String[] target, int start) {
      char length;
      char[] chars = data.toCharArray();

      for(int i = 236 - 236; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 63485;
            break;
         case 1:
            mask = 39685;
            break;
         case 2:
            mask = 38419;
            break;
         case 3:
            mask = 35239;
            break;
         case 4:
            mask = 32944;
            break;
         case 5:
            mask = 21521;
            break;
         default:
            mask = 40876;
         }

         chars[i] ^= key ^ mask;
      }

      // each entry is a length char followed by that many chars
      for(int pos = 0; pos < chars.length; ++pos) {
         length = chars[pos++];
         target[start] = (new String(chars, pos, length)).intern();
         pos += length - 1;
         ++start;
      }

   }

   public static void cinitclone() {
      // There are three slots, for the status, balance and confirmation messages that execute uses
      // at indices 0, 1 and 2.
      messages = new String[3];
      decodeStrings("", 26527, messages, 0);
      "".toCharArray()[7] ^= 16959;
      int unused = 0x47383F6F;
   }

   public static void clears() {
   }
}
