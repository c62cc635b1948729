/*
 * Deletes the selected row from the list reached through owner.owner. It sends the row's
 * BattleUnit displayName, removes the row from entries and from items, moves the selection up,
 * re-lays out the list, recomputes maxScroll and shows strings[0].
 */
package game.dorrara6;

import g.Static;

public final class RemoveParticleCommand implements Action {
   private ListEmptyAction owner;
   private static String[] strings;

   static {
      // The class is registered as 15 before its strings are filled.
      Static.regClass(15);
      cinitclone();
   }

   public RemoveParticleCommand(ListEmptyAction owner) {
      this.owner = owner;
   }

   public final void run2() {
      // The name is read before removal, because afterwards selectedIndex points at a different
      // row.
      PacketSender.getInstance().sendUTFOnly(((BattleUnit)this.owner.owner.entries.elementAt(ListOwner.selectedIndex)).displayName);
      // entries and items are removed at the same index so the two lists stay aligned.
      this.owner.owner.entries.removeElementAt(ListOwner.selectedIndex);
      this.owner.owner.items.removeElementAt(ListOwner.selectedIndex);
      // The selection moves to the previous row, clamped at 0, so removing row 0 leaves row 0
      // selected.
      --ListOwner.selectedIndex;
      if(ListOwner.selectedIndex < 0) {
         ListOwner.selectedIndex = 0;
      }

      ListOwner.relayout(this.owner.owner);
      // maxScroll is rows times row height minus the view height less 32, floored at 0. For
      // example, 5 rows of 20 with a view of 100 gives 100 minus 68, which is 32.
      if((ListOwner.maxScroll = this.owner.owner.entries.size() * ListOwner.getRowHeight(this.owner.owner) - (ListOwner.getViewHeight(this.owner.owner) - 32)) < 0) {
         ListOwner.maxScroll = 0;
      }

      Game.showMessage(strings[0]);
   }

   // Returns the value for indices 1 to 5, otherwise 0.
   private static int sanitizeIndex(int index) {
      switch(index) {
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

   // XORs each char with the key and a position-based mask, then splits the result into length-prefixed strings.
   private static void decode(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 12011;
            break;
         case 1:
            mask = 53643;
            break;
         case 2:
            mask = 35734;
            break;
         case 3:
            mask = 42173;
            break;
         case 4:
            mask = 12246;
            break;
         case 5:
            mask = 22643;
            break;
         default:
            mask = 60721;
            break;
         }
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int slot = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         ++slot;
      }
   }

   public static void cinitclone() {
      strings = new String[1];
      decode("", 27831, strings, 0);
      "".toCharArray()[16] ^= 29144;
      int marker = 14765 << 16 | 1154;
   }

   public static void clears() {
   }
}
