/*
 * A menu action that commits the item shop's selected entry. It records the selection, shows a
 * stored message and sends the selected item's colorB with a 1. It then copies the slot's data
 * onto the player, starts the effect player and releases the shop. It reads the shop's
 * selectedIndex, items and slots, which must still be set when execute runs. A static initializer
 * fills the one-entry table the message comes from.
 */
package dorrara.game;

import i.Static;

public final class ResumeAction2 implements MenuAction {
      private ItemShopScreen owner;
      private static String[] strings;

      static {
            Static.regClass(301);
            cinitclone();
      }

      public ResumeAction2(ItemShopScreen owner) {
            this.owner = owner;
      }

      public final void execute() {
            // selectedIndex must be a valid index into both items and slots. It is also stored as
            // LoginRetryTask.stage.
            LoginRetryTask.stage = this.owner.selectedIndex;
            Game.showMessage(strings[0], true);
            PacketSender.getInstance().sendIntPair(this.owner.items[this.owner.selectedIndex].colorB, 1);
            // All three player fields are copied before slots is set to null below. Moving these
            // lines after that would dereference a null array.
            Game.display.player.enemyTypes = this.owner.slots[this.owner.selectedIndex].enemyTypes;
            Game.display.player.extraData = this.owner.slots[this.owner.selectedIndex].extraData;
            Game.display.player.extraFlags = this.owner.slots[this.owner.selectedIndex].extraFlags;
            EffectPlayer.getInstance().start();
            // The shop is dropped only after its data has been copied. LoginRetryTask.active is
            // set last.
            this.owner.slots = null;
            ItemShopScreen.instance = null;
            LoginRetryTask.active = true;
      }

      private static int indexFor(int index) {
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

      // Unmasks the characters with a rotating XOR key, then splits length-prefixed entries into out.
      private static void decode(String encoded, int key, String[] out, int offset) {
            char[] chars;
            int length = (chars = encoded.toCharArray()).length;
            int read = 0;

            // Each char is XORed in place with key and a mask chosen by pos % 7.
            for (int pos = 0; read < length; ++pos) {
                  char ch = chars[read];
                  int mask;
                  switch (pos % 7) {
                        case 0:
                              mask = 40463;
                              break;
                        case 1:
                              mask = 17724;
                              break;
                        case 2:
                              mask = 21860;
                              break;
                        case 3:
                              mask = 50337;
                              break;
                        case 4:
                              mask = 60605;
                              break;
                        case 5:
                              mask = 53197;
                              break;
                        default:
                              mask = 34884;
                  }

                  chars[pos] = (char) (ch ^ mask ^ key);
                  ++read;
            }

            int pos = 0;

            // Entries are length-prefixed: a length char of 2 is followed by two chars forming one
            // string, and the next char begins the next entry.
            for (int index = offset; pos < chars.length; ++index) {
                  char len = chars[pos++];
                  out[index] = (new String(chars, pos, len)).intern();
                  pos += len;
            }

      }

      public static void cinitclone() {
            strings = new String[1];
            decode("", 9530, strings, 0);
            "".toCharArray()[6] ^= 4480;
            int filler = 11550 << 16 | 6337;
      }

      public static void clears() {
      }
}
