/*
 * An Action that sends a flag packet, clears the player's bannerOffset, refreshes the game and
 * then installs new left and middle menu items on the GameState singleton. The middle item's label
 * is labels[0], which the static initialiser decodes before perform() can run.
 */
package game.dorrara4;

import e.Static;

public final class MenuCommand
implements Action {
   private static String[] labels;

   public MenuCommand(CommandBinder commandBinder) {
   }

   @Override
   public final void perform() {
      // The packet is sent and the display refreshed before the soft-key items are replaced.
      PacketSender2.getInstance().sendFlagFlush();
      Game.display.player.bannerOffset = false;
      Game.refresh();
      // The left item gets an empty label, and both tasks receive this command as their argument.
      GameState.getInstance().leftItem = new MenuItem("", new NoopTask(this));
      GameState.getInstance().middleItem = new MenuItem(labels[0], new NoOpTask3(this));
   }
   /**
    * Identity for 1 to 5, 0 for every other value.
    */
   private static int mapIndexToCode(int n) {
      switch (n) {
         case 1: {
            return 1;
         }
         case 2: {
            return 2;
         }
         case 3: {
            return 3;
         }
         case 4: {
            return 4;
         }
         case 5: {
            return 5;
         }
      }
      return 0;
   }

   /**
    * Uses the same scheme as the other commands with its own seven masks: it XORs each char with
    * key and a position-based mask, then reads length-prefixed strings into table from offset.
    */
   private static void decodeStrings(String string, int key, String[] table, int offset) {
      char[] chars = string.toCharArray();
      for (int i = 0; i < chars.length; ++i) {
         int mask;
         switch (i % 7) {
            case 0: {
               mask = 27008;
               break;
            }
            case 1: {
               mask = 46853;
               break;
            }
            case 2: {
               mask = 58508;
               break;
            }
            case 3: {
               mask = 24450;
               break;
            }
            case 4: {
               mask = 52533;
               break;
            }
            case 5: {
               mask = 29600;
               break;
            }
            default: {
               mask = 64497;
            }
         }
         chars[i] = (char)(chars[i] ^ key ^ mask);
      }
      int pos = 0;
      int slot = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         table[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   static {
      // Registers the class with Static, then decodes labels.
      Static.regClass(96);
      cinitclone();
   }

   public static void cinitclone() {
      // One slot, used as the label of the middle menu item.
      labels = new String[1];
      decodeStrings("", 61944, labels, 0);
      char[] chars = "".toCharArray();
      chars[5] ^= 13073;
      int packed = 0x74110449;
   }

   public static void clears() {
   }
}
