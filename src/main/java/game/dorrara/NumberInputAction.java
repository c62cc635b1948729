/*
 * Handles a quantity typed into the canvas text box. The text is parsed and checked against the
 * player's autoAttackRequested limit, then either sent with the host's selected id or rejected
 * with a message. The three-entry message table is filled once by the static initializer through
 * decodeInto, before any perform call.
 */
package game.dorrara;

import b.Static;

public final class NumberInputAction implements Action {
   private GameState host;
   private static String[] messageTable;

   public NumberInputAction(GameState host) {
      this.host = host;
   }

   public final void perform() {
      String text;
      // Empty text does nothing and leaves the dialog open.
      if((text = GameCanvas.input.textBox.getText()).equals("")) {
      } else {
         try {
            int amount;
            // Values above the limit are rejected and equal values pass; e.g. with a limit of 10,
            // input 10 is sent and 12 is rejected.
            if((amount = Integer.parseInt(text)) > GameCanvas.display.player.autoAttackRequested) {
               // The rejection text is table entry 0, then the limit, then entry 1.
               GameCanvas.showMessage((new StringBuffer(messageTable[1081 - 453 - (0x3ad ^ 0x1d9)])).append(GameCanvas.display.player.autoAttackRequested).append(messageTable[(0x2c0 ^ 0x66) - (834 - 157)]).toString());
            } else {
               // The dialog closes only after the quantity has been sent.
               PacketSender.getInstance().sendQuantity(this.host.selectedId, amount);
               GameCanvas.closeDialog();
            }
         } catch (Exception e) {
            // Any failure, such as text that is not an integer, shows table entry 2 instead.
            GameCanvas.showMessage(messageTable[(603 - 338 ^ 0xa7) - (823 - 642) ^ (519 - 311 ^ 0x2b)]);
         }

      }
   }

   public static void cinitclone() {
      // Three slots, matching the indices 0 to 2 that perform uses.
      messageTable = new String[1450 - 880 - (0x361 ^ 0x156)];
      // Decoding fills the table from offset 0.
      decodeInto("", 59993 - 805 - (0x3d6 ^ 0x2b3) ^ (0x270 ^ 0x250), messageTable, 1147 - 550 - (767 - 496) ^ (617 - 238 ^ 0x3d));
      char[] chars = "".toCharArray();
      chars[527 - 515] = (char)(chars[527 - 515] ^ 27326 - 930);
      int mask = (0x269 ^ 0x8c6) << (0x327 ^ 0x337) | 29524 - 21 ^ 0x13c;
   }

   static {
      Static.regClass(139);
      cinitclone();
   }

   private static int pickConstant(int index) {
      switch(index) {
      case 1:
         return 557 - 323 ^ 0xeb;
      case 2:
         return 167 - 77 ^ 0x58;
      case 3:
         return 0x19b ^ 0x198;
      case 4:
         return 53 - 49;
      case 5:
         return 209 - 204;
      default:
         return 0x3b1 ^ 0x3b1;
      }
   }

   // Unmasks the packed text, then splits it into length-prefixed strings stored from offset on
   private static void decodeInto(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();

      // Each char is XORed with key and one of seven masks, chosen by position % 7.
      for(int position = 0x3e6 ^ 0x3e6; position < chars.length; ++position) {
         int mask;
         switch(position % (0x242 ^ 0x245)) {
         case 0:
            mask = 46152 - 336;
            break;
         case 1:
            mask = 0x1d ^ 0x307a;
            break;
         case 2:
            mask = 13138 - 6 ^ 0xe3;
            break;
         case 3:
            mask = 0x397 ^ 0xb09a;
            break;
         case 4:
            mask = 26925 - 858;
            break;
         case 5:
            mask = 0x312 ^ 0x35ec;
            break;
         default:
            mask = 25864 - 413 ^ 0x18d;
            break;
         }
         chars[position] ^= key ^ mask;
      }

      int cursor = 0x67 ^ 0x67;

      // Each record is a length char followed by that many chars, read until the chars run out, so
      // the packed text must hold no more records than target has slots from offset on.
      for(int slot = offset; cursor < chars.length; ++slot) {
         char length = chars[cursor++];
         target[slot] = (new String(chars, cursor, length)).intern();
         cursor += length;
      }

   }

   public static void clears() {
   }
}
