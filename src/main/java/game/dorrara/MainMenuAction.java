/*
 * Builds a two-entry popup, opens it through Game.menu with style 3, then clears Game.pendingTask.
 * The first entry is labelled with strings[0] and runs a SelectionHandler, the second is labelled
 * with strings[1] and runs a StateResetCommand. Both handlers receive this action, which lets them
 * reach the MapScreen held in state. The labels come from a two-slot table that is decoded once
 * when the class loads.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class MainMenuAction implements Action {
   /**
    * Public so the handlers built in perform can reach the map screen through this action.
    */
   public final MapScreen state;
   private static String[] strings;

   static {
      Static.regClass(7);
      cinitclone();
   }

   public MainMenuAction(MapScreen state) {
      this.state = state;
   }

   public final void perform() {
      Vector vModel;
      (vModel = new Vector()).addElement(new UiElement(strings[0], new SelectionHandler(this)));
      vModel.addElement(new UiElement(strings[1], new StateResetCommand(this)));
      Game.menu.open(vModel, 3);
      // Game.pendingTask is cleared only after the menu is open.
      Game.pendingTask = null;
   }

   private static int normalizeIndex(int i) {
      switch (i) {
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

   // Unmasks the packed table; each entry is a length char followed by that many chars.
   private static void decode(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         // Same scheme as the other tables, but the cycle of seven masks is specific to this
         // class.
         switch (pos % 7) {
            case 0:
               mask = 24314;
               break;
            case 1:
               mask = 25778;
               break;
            case 2:
               mask = 4969;
               break;
            case 3:
               mask = 20797;
               break;
            case 4:
               mask = 13576;
               break;
            case 5:
               mask = 54677;
               break;
            default:
               mask = 6869;
               break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 0;
      int slot = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // Two slots, matching the labels strings[0] and strings[1] that perform reads.
      strings = new String[2];
      decode("", 2040, strings, 0);
      "".toCharArray()[9] ^= 14011;
      int marker = 0x236B3309;
   }

   public static void clears() {}
}
