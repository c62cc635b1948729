/*
 * Builds the action list shown in the HUD for an info dialog. When the dialog is in mode 0 it
 * offers up to two entries, each bound to an action that receives this menu; in any other mode it
 * hands the HUD an empty list. The labels come from a string table filled once when the class
 * loads, so execute relies on that table being ready first.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class ActionMenu implements Action {
   public final InfoDialog owner;

   public ActionMenu(InfoDialog owner) {
      this.owner = owner;
   }

   public final void execute() {
      Vector items = new Vector();
      // Only mode 0 gets entries; for other modes the vector stays empty and is still passed to
      // the HUD.
      if (InfoDialog.getMode(this.owner) == 0) {
         // The first entry appears only when the player's clanRole is 0, so in mode 0 the list has
         // two items in that case and one otherwise.
         if (Game.display.player.clanRole == 0) {
            items.addElement(new MenuItem(decodedStrings[0], new OpenDialogAction2(this)));
         }

         items.addElement(new MenuItem(decodedStrings[1], new ItemUseAction(this)));
      }

      Game.hud.setItems(items, 0);
   }

   private static int mapIndexToConstant(int index) {
      switch(index) {
         case 0:
         default:
            return 0;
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
      }
   }

   private static String[] decodedStrings;

   // Unmasks the data with the key and a position-dependent value, then splits it into length-prefixed strings.
   private static void decodeStrings(String encoded, int key, String[] dest, int offset) {
      char[] chars = encoded.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 16577;
            break;
         case 1:
            mask = 23720;
            break;
         case 2:
            mask = 63803;
            break;
         case 3:
            mask = 5439;
            break;
         case 4:
            mask = 19972;
            break;
         case 5:
            mask = 55339;
            break;
         default:
            mask = 13402;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
      }

      int pos = 0;
      int index = offset;

      while(pos < chars.length) {
         int length = chars[pos++];
         dest[index++] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      decodedStrings = new String[2];
      decodeStrings("", 13782, decodedStrings, 0);
      int seed = 19103 << 16 | 10497;
   }

   public static void clears() {
   }

   static {
      Static.regClass(102);
      cinitclone();
   }
}
