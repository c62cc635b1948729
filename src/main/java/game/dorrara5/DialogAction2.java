/*
 * Holds a confirm action tied to a GameWorld. When run, it checks the world's current target, and
 * if that target has a marker set, it asks Game to show a confirmation whose follow-up is a
 * SendCodeTask built from this action and the label. Its one prompt text is decoded once, during
 * class initialization, by cinitclone through decodeStrings into the static strings array.
 */
package game.dorrara5;

import f.Static;

public final class DialogAction2 implements Action {

   public final GameWorld owner;
   private static String[] strings;

   static {
      Static.regClass(252);
      cinitclone();
   }


   public DialogAction2(GameWorld owner) {
      this.owner = owner;
   }

   public final void execute() {
      if(this.owner.target != null) {
         CountdownLabel label;
         // The cast assumes any non-null target is a CountdownLabel; any other type throws
         // ClassCastException here, and execute does not catch it.
         if((label = (CountdownLabel)this.owner.target).marker != null) {
            Game.showConfirm(strings[0], new SendCodeTask(this, label));
         }
      }

   }

   private static int indexOrZero(int i) {
      switch(i) {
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

   // Unmasks the data, then reads entries stored as a length char followed by that many chars.
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; pos++) {
         int mask;
         // Each char is XORed with the key and one of seven masks picked by position mod 7, so
         // position 8 uses the same mask as position 1.
         switch(pos % 7) {
         case 0:
            mask = 20340;
            break;
         case 1:
            mask = 12964;
            break;
         case 2:
            mask = 36626;
            break;
         case 3:
            mask = 9053;
            break;
         case 4:
            mask = 22918;
            break;
         case 5:
            mask = 64084;
            break;
         default:
            mask = 55499;
            break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 0;
      int slot = offset;
      while(pos < chars.length) {
         // Each entry starts with a char holding its length; a length running past the end of
         // chars makes the String constructor throw.
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("",
            19827, strings, 0);
      int i = 0x0ec96a10;
   }

   public static void clears() {}

}
