/*
 * An action that resets its owning state, sends the player's camera vertical velocity over the
 * display's network, and installs a menu item whose action is a ClearSession tied to this action.
 * The static block fills the one-entry text table that labels that item.
 */
package game.dorrara6;

import g.Static;

public final class StartLevelAction implements Action {

   private GameState3 owner;
   private static String[] texts;

   static {
      Static.regClass(265);
      cinitclone();
   }


   public StartLevelAction(GameState3 owner) {
      this.owner = owner;
   }

   public final void run2() {
      // The reset comes first so the menu item set below is not wiped by it; the velocity is
      // narrowed to int before it is sent.
      this.owner.reset();
      Game.display.network.sendOpcodeShort((int)Game.display.player.cameraVelY);
      this.owner.menuItem = new BaseItem(texts[0], new ClearSession(this));
   }

   // each entry is a length char followed by that many chars
   private static void decode(String data, int key, String[] out, int offset) {
      // The same per-position XOR decode applies, using this class's own seven masks and its key.
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int mask;
         switch(i % 7) {
            case 0:
               mask = 0x838F;
               break;
            case 1:
               mask = 0xBE0B;
               break;
            case 2:
               mask = 0x4911;
               break;
            case 3:
               mask = 0x1D3D;
               break;
            case 4:
               mask = 0x3DA0;
               break;
            case 5:
               mask = 0x8F43;
               break;
            default:
               mask = 0xD2ED;
               break;
         }
         chars[i] ^= key ^ mask;
      }
      int pos = 0;
      int index = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      texts = new String[1];
      decode("", 46180, texts, 0);
      "".toCharArray()[11] ^= 30145;
      int packed = 0x2AC66FA7;
   }

   public static void clears() {}
}
