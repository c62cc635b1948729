/*
 * Sends an argument-free request to the server and resets the displayed player's action state to
 * -1. It then refreshes the display, rebuilds the screen's menu labels and shows a message from a
 * one-entry strings table. The static initializer fills that table at class load, so strings[0]
 * exists before run3 can run.
 */
package game.dorrara7;

import h.Static;

public final class MenuOpenAction2 implements Action {
   
   private ItemListScreen game;
   
   public MenuOpenAction2(ItemListScreen screen) {
      this.game = screen;
   }
   
   public final void run3() {
      ServerSender.getInstance().sendNoArgM();
      // The reset comes before update() so that the refresh shows the new action state.
      Game3.display.player.actionState = (short) -1;
      Game3.display.update();
      this.game.buildMenuLabels();
      Game3.showMessage(strings[0]);
   }
   
   static {
      Static.regClass(290);
      cinitclone();
   }
   
   /**
    * Returns i for 1 to 5 and 0 otherwise. For example, 130 - 128 is 2.
    */
   private static int selectOffset(int i) {
      switch (i) {
        case 1:
           return 1;
        case 2:
           return 130 - 128;
        case 3:
           return 3;
        case 4:
           return 4;
        case 5:
           return 5;
        default:
           return 759 - 759;
      }
   }

   private static String[] strings;

   // Each decoded entry is a length character followed by that many characters.
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
     char[] chars = encoded.toCharArray();
     for (int i = 0; i < chars.length; i++) {
       int mask;
       switch(i % 7) {
         case 0: mask = 63212; break;
         case 1: mask = 40190; break;
         case 2: mask = 10951; break;
         case 3: mask = 63118; break;
         case 4: mask = 1986; break;
         case 5: mask = 38320; break;
         default: mask = 6512;
       }
       // The mask cycles through seven values by index mod 7 and is XORed with the key. Each char
       // is therefore restored without depending on its neighbours.
       chars[i] ^= key ^ mask;
     }
     int index = 0;
     int slot = offset;
     while (index < chars.length) {
       char length = chars[index];
       index++;
       out[slot] = (new String(chars, index, length)).intern();
       index += length;
       slot++;
     }
   }
   public static void cinitclone(){
     strings = new String[1];
     String strEnc = "";

     decodeStrings(strEnc, 19959, strings, 0);
     "".toCharArray()[3] ^= 1966;
     int i = 0x54851F03;
   }
   public static void clears(){}
}
