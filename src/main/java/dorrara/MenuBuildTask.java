/*
 * Action that opens a menu of two entries. Each Widget pairs a label from the strings table with
 * the command that runs when it is chosen: a SoundOptionCommand and a ResetFlagTask, both built
 * around this task. The ItemMenuAction2 passed to the constructor is not stored. The labels are
 * filled during class initialization, so they exist before any run5.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class MenuBuildTask implements Action {
   private static String[] strings;

   static {
     Static.regClass(293);
     cinitclone();
   }


   public MenuBuildTask(ItemMenuAction2 action) {
   }

   public final void run5() {

      Vector widgets;
      (widgets = new Vector()).addElement(new Widget(strings[0], new SoundOptionCommand(this)));
      widgets.addElement(new Widget(strings[1], new ResetFlagTask(this)));
      Game.menu.show(widgets, 0);
   }
   private static int pickConstant(int value) {
      switch(value) {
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
   // XOR-decodes a packed table of length-prefixed strings into target
   private static void decodeStrings(String encoded, int baseKey, String[] target, int startIdx) {
      char[] chars = encoded.toCharArray();
      // The key repeats every 7 chars and is mixed with baseKey, so the same input decoded under a
      // different baseKey gives different text.
      for(int i = 0;i < chars.length;++i) {
           int key;
         switch(i % 7) {case 0:key=19975;break; case 1:key=2492;break; case 2:key=36020;break; case 3:key=52420;break; case 4:key=26115;break; case 5:key=37205;break; default:key=1563;break;}
         chars[i] ^= baseKey ^ key;
      }

      int pos = 0;
      int idx = startIdx;
      // Reads length-prefixed records until the chars run out and writes one entry per record from
      // startIdx, so the input must hold no more records than strings has room for.
      while(pos < chars.length) {
         char len = chars[pos];
         ++pos;
         target[idx] = (new String(chars, pos, len)).intern();
         pos += len;
         ++idx;
      }
   }
   /**
    * Sizes strings for the two labels and fills them.
    */
   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("", 34939, strings, 0);
      char[] chars = "".toCharArray();
      chars[9] ^= 11353;
      int len = 24609 << 16 | 19608;
   }
   public static void clears() {}
}
