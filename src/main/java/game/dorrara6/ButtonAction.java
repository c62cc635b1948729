/*
 * An Action that, when run, reads the owning MapScreen's current target, treats it as a
 * CountdownIcon and, if that icon has a bar, asks for confirmation through Game.showConfirm with a
 * LogoutAction holding both this action and the icon. The static initializer registers the class
 * with Static.regClass and fills the strings table through cinitclone before any instance can
 * exist.
 */
package game.dorrara6;

import g.Static;

public final class ButtonAction implements Action {
   /**
    * Screen whose target field decides in run2 whether a confirmation appears; set once by the
    * constructor.
    */
   public final MapScreen owner;
   /**
    * Decoded text table; run2 uses entry 0 as the confirmation prompt.
    */
   private static String[] strings;

   static {
      Static.regClass(252);
      cinitclone();
   }

   public ButtonAction(MapScreen owner) {
      this.owner = owner;
   }

   public final void run2() {
      // A null target means there is nothing to confirm, so run2 returns without effect; any
      // non-null target is cast to CountdownIcon, so another type would throw ClassCastException.
      if (this.owner.target != null) {
         CountdownIcon c = (CountdownIcon)this.owner.target;
         if (c.bar != null) {
            // The LogoutAction receives this action and the icon, so the confirmed step can reach
            // both the owning screen and the chosen icon.
            Game.showConfirm(strings[0], new LogoutAction(this, c));
         }
      }

   }

   /**
    * Returns 1 through 5 unchanged and maps every other value, including 0 and negatives, to 0.
    */
   private static int keyFor(int value) {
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

   // Unmasks the data with a 7-char rolling key, then splits it into length-prefixed strings.
   private static void decodeStrings(String data, int key, String[] out, int start) {
      // Each char is XORed with the key combined with one of seven masks picked by pos % 7, so the
      // mask cycles every seven chars; for example pos 9 uses the same mask as pos 2.
      char[] chars = data.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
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

      // After unmasking, each record is one length char followed by that many chars, and each
      // record becomes an interned String at out[start], out[start + 1] and onward, so out needs
      // room for every record.
      int pos = 0;
      int index = start;
      while (pos < chars.length) {
         char len = chars[pos];
         pos++;
         out[index] = new String(chars, pos, len).intern();
         pos += len;
         index++;
      }
   }

   public static void cinitclone() {
      // Sized for one entry, which decoding fills from index 0.
      strings = new String[1];
      decodeStrings("", 19827, strings, 0);
      "".toCharArray()[6] ^= 27251;
      int i = 0x0EC96A10;
   }

   public static void clears() {
   }
}
