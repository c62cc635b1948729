/*
 * When performed, this action subtracts the template's id from the current menu's balance,
 * attaches a prepared effect to the unit of the given BuildAction and shows a message. The message
 * text comes from strings, which the static initializer fills right after registering the class,
 * so perform relies on that initialization having run first.
 */
package game.dorrara;

import b.Static;

public final class PendingEffectAdder implements Action {
   private BuildAction layer;
   private final ItemTemplate2 template;
   private final GameItem effect;
   /**
    * Filled by cinitclone through decodeStrings; perform reads only index 0.
    */
   private static String[] strings;

   static {
      Static.regClass(296);
      cinitclone();
   }

   public PendingEffectAdder(BuildAction layer, ItemTemplate2 template, GameItem effect) {
      this.layer = layer;
      this.template = template;
      this.effect = effect;
   }

   @Override
   public final void perform() {
      // The int id is widened to long to match the type of balance before subtraction.
      Game.display.currentMenu.balance -= (long)this.template.id;
      // The effect is added after the charge, and the same GameItem instance is appended each time
      // perform runs.
      this.layer.unit.effects2.addElement(this.effect);
      Game.showMessage(strings[0], false);
   }

   // Unused; returns 1 to 5 unchanged and 0 for anything else.
   private static int lookupConstant(int i) {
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

   // XORs the packed text with a position-dependent mask, then splits it into length-prefixed strings.
   private static void decodeStrings(String packed, int key, String[] out, int offset) {
      char[] chars = packed.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
            case 0:
               mask = 52821;
               break;
            case 1:
               mask = 6189;
               break;
            case 2:
               mask = 38378;
               break;
            case 3:
               mask = 36393;
               break;
            case 4:
               mask = 31355;
               break;
            case 5:
               mask = 49812;
               break;
            default:
               mask = 13479;
               break;
         }
         // The key is combined with a mask chosen by position modulo 7, so the same character
         // decodes differently at different offsets.
         chars[pos] ^= key ^ mask;
      }
      int pos = 0;
      int index = offset;
      while (pos < chars.length) {
         // After decoding, each entry is one character holding its length, followed by that many
         // characters; out must have room for every entry starting at offset.
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      // Sized for one entry, matching the single index perform reads.
      strings = new String[1];
      decodeStrings("", 38249, strings, 0);
      "".toCharArray()[17] ^= 22030;
      int i = 30790 << 16 | 26568;
   }

   public static void clears() {}
}
