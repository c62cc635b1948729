/*
 * Uses the player ability at the index fixed at construction. Indices 14 through 18 are handled
 * specially: while the player's canSelect flag is set they are refused with a message. Otherwise,
 * using one records the time and the index on the player. Once that ability's hitCounts reaches
 * zero, the pickup entry at position parent.mapWidth is removed.
 */
package game.dorrara5;

import f.Static;

public final class ItemSelectCommand implements Action {
   private final int param_index;
   private Board2 parent;
 
   public ItemSelectCommand(Board2 parent, int index) {
      this.parent = parent;
      this.param_index = index;
   }

   public final void execute() {
      // The range is 14 to 18 inclusive. For example, 16 with canSelect set only shows strings[0],
      // and nothing is used.
      if(Game.display.player.canSelect && this.param_index >= 14 && this.param_index <= 18) {
         Game.showMessage(strings[0]);
      } else {
         Game.display.useAbility(this.param_index);
         // hitCounts is read after useAbility, so it already reflects this use.
         if(Game.display.player.hitCounts[this.param_index] == 0) {
            this.parent.pickups.removeElementAt(this.parent.mapWidth);
         }

         if(this.param_index >= 14 && this.param_index <= 18) {
            // lastActionTime takes wall-clock milliseconds. The index fits in the byte cast, since
            // it is at most 18 here.
            Game.display.player.lastActionTime = System.currentTimeMillis();
            Game.display.player.listJ = (byte)this.param_index;
         }

      }
   }

   private static int mapCode(int paramInt) {
      switch (paramInt) {
         default:
            return 0;
         case 2:
            return 2;
         case 1:
            return 1;
         case 3:
            return 3;
         case 5:
            return 5;
         case 4:
            return 4;
      }
   }

   private static String[] strings;

   static {
      Static.regClass(43);
      cinitclone();
   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 27787, strings, 0);
      int i = 0x40eb5816;
   }

   /**
    * XORs each char with key and a position-mod-7 mask, then splits the chars into length-prefixed
    * entries stored from offset.
    */
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      char[] chars = data.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 7) {
            case 0: mask = 27060; break;
            case 1: mask = 13981; break;
            case 2: mask = 64268; break;
            case 3: mask = 17034; break;
            case 4: mask = 18170; break;
            case 5: mask = 32861; break;
            default: mask = 15299; break;
         }
         chars[i] ^= key ^ mask;
      }

      // each entry is a length char followed by that many chars
      int pos = 0;
      int index = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void clears() {
   }
}
