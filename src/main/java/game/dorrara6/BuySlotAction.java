/*
 * A menu action that opens range commands for the slot under its owner's cursor, or shows a
 * message when that slot has nothing. The static block builds the one-entry text table before any
 * instance can run.
 */
package game.dorrara6;

import g.Static;

public final class BuySlotAction implements Action {

   private MenuScreen6 owner;
   private final boolean enabled;
   private static String[] texts;

   static {
      // The class id is registered and the text table filled here, once per class load, so
      // texts[0] is ready before run2 first reads it.
      Static.regClass(267);
      cinitclone();
   }


   public BuySlotAction(MenuScreen6 owner, boolean enabled) {
      this.owner = owner;
      this.enabled = enabled;
   }

   public final void run2() {
      // The owner's cursor indexes BattleUnit.actionTable; only a positive entry passes on, with
      // this action's enabled flag.
      if(BattleUnit.actionTable[this.owner.cursor] > 0) {
         this.owner.addRangeCommands(this.owner.cursor, this.enabled);
      } else {
         Game.showText(texts[0]);
      }

   }

   // each entry is a length char followed by that many chars
   private static void decode(String data, int key, String[] out, int offset) {
      // Each char is XORed with the key and with one of seven masks picked by its position mod 7,
      // so char 8 uses the same mask as char 1. An entry whose length runs past the end makes the
      // String constructor throw IndexOutOfBoundsException.
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int mask;
         switch(i % 7) {
            case 0:
               mask = 0x6E32;
               break;
            case 1:
               mask = 0x34C3;
               break;
            case 2:
               mask = 0x2D1B;
               break;
            case 3:
               mask = 0xFEB1;
               break;
            case 4:
               mask = 0xC51C;
               break;
            case 5:
               mask = 0xBF1A;
               break;
            default:
               mask = 0x532A;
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
      decode("", 23397, texts, 0);
      "".toCharArray()[7] ^= 0x5AA3;
      int packed = 0x77B74D06;
   }

   public static void clears() {}
}
