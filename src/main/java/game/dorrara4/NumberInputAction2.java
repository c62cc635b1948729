/*
 * Checks a number typed into the shared input dialog. If it does not exceed the player's
 * autoAttackRequested value, it is sent with the owner's selectedId and the dialog is closed;
 * otherwise a message built from the string table is shown. cinitclone fills that table once, from
 * the static block.
 */
package game.dorrara4;

import e.Static;

public final class NumberInputAction2 implements Action {
   private GameState owner;
   private static String[] strings;

   static {
      Static.regClass(139);
      cinitclone();
   }

   public NumberInputAction2(GameState owner) {
      this.owner = owner;
   }

   public final void execute() {
      String text;
      // Empty text does nothing and leaves the dialog open.
      if (!(text = Game.inputDialog.textField.getText()).equals("")) {
         try {
            int amount = Integer.parseInt(text);
            // Example: with a limit of 10, input 12 shows strings[0] + 10 + strings[1] and keeps
            // the dialog open, while input 7 is sent.
            if (amount > Game.display.player.autoAttackRequested) {
               Game.showMessage((new StringBuffer(strings[0])).append(Game.display.player.autoAttackRequested).append(strings[1]).toString());
            } else {
               PacketSender2.getInstance().sendQuantity(this.owner.selectedId, amount);
               Game.closeDialog();
            }
         } catch (Exception e) {
            Game.showMessage(strings[2]);
         }
      }

   }

   // Decodes the packed string data into target, starting at the given slot.
   private static void fillTable(String packed, int key, String[] target, int offset) {
      // XORs every char with the key and a mask that cycles every 7 positions. It then reads the
      // result as segments, each prefixed by one length char, and stores one interned string per
      // segment in consecutive slots from offset.
      char[] chars = packed.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 0xB2F8;
            break;
         case 1:
            mask = 0x3067;
            break;
         case 2:
            mask = 0x33AF;
            break;
         case 3:
            mask = 0xB30D;
            break;
         case 4:
            mask = 0x65D3;
            break;
         case 5:
            mask = 0x36FE;
            break;
         default:
            mask = 0x62E6;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
      }

      int pos = 0;
      int slot = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = (new String(chars, pos, length)).intern();
         pos += length;
         slot++;
      }

   }

   public static void cinitclone() {
      strings = new String[3];
      fillTable("", 58863, strings, 0);
      "".toCharArray()[12] ^= 26396;
      int seed = 0xAAF << 16 | 0x7203;
   }

   private static int indexOrZero(int index) {
      byte result;
      switch(index) {
      case 1:
         result = 1;
         break;
      case 2:
         result = 2;
         break;
      case 3:
         result = 3;
         break;
      case 4:
         result = 4;
         break;
      case 5:
         result = 5;
         break;
      default:
         result = 0;
      }

      return result;
   }

   public static void clears() {}
}
