/*
 * Opens a confirmation prompt when executed, with text built from two entries of its string table
 * around Board.defaultLabel. BroadcastAction and ClearAction2 each receive this object, and
 * through it the owning Board in the public owner field. The table is filled in the static
 * initializer, so execute works any time after class loading.
 */
package game.dorrara5;

import f.Static;

public final class ConfirmAction implements Action {
   public final Board owner;
   private static String[] strings;

   private static int pickCode(int code) {
	   switch(code) {
	   case 1:
		   return 797 ^ 796;
	   case 2:
		   return 2;
	   case 3:
		   return 38 ^ 37;
	   case 4:
		   return 4;
	   case 5:
		   return 5;
	   default:
		   return 0;
	   }
   }

   // Unmasks the table and splits it into length-prefixed strings stored from offset on.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
	   char[] chars = encoded.toCharArray();
	   
	   for(int index = 0; index < chars.length; ++index) {
		   int mask;
		   switch(index % 7) {
		   case 0:
			   mask = 32068;
			   break;
		   case 1:
			   mask = 26462 - 405;
			   break;
		   case 2:
			   mask = 57752 - 443;
			   break;
		   case 3:
			   mask = 22195 - 555;
			   break;
		   case 4:
			   mask = 3815 - 969;
			   break;
		   case 5:
			   mask = 27179 - 419 ^ 481;
			   break;
		   default:
			   mask = 60544 - 272;
		   }

		   chars[index] ^= key ^ mask;
	   }
	   
	   int pos = 944 - 840 ^ 104;

	   for(int slot = offset; pos < chars.length; ++slot) {
		   char length = chars[pos++];
		   target[slot] = (new String(chars, pos, length)).intern();
		   pos += length;
	   }
   }

   static {
      Static.regClass(70);
      cinitclone();
   }

   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("", 6097, strings, 0);
      int unusedMask = 15804 << 16 | 14313;
   }

   /**
    * Keeps the board so that the prompt actions created in execute can reach it.
    */
   public ConfirmAction(Board owner) {
      this.owner = owner;
   }

   public final void execute() {
      Game.showConfirm(strings[0] + Board.defaultLabel + strings[1], new BroadcastAction(this), new ClearAction2(this));
   }

   public static void clears() {}
}
