package dorrara;

import unnamed.Static;

public final class NumberInputCommand implements Action {
   private GameMenuScreen target;
   private static String[] messages;

   public NumberInputCommand(GameMenuScreen target) {
      this.target = target;
   }
   
   public static void cinitclone() {
	      String encoded = "";
	      messages = new String[2];
	      decodeStrings(encoded, 46473, messages, 0);
	      // Filler: edits a throwaway copy of the encoded data and sets an unused local
	      String filler = "";
	      filler.toCharArray()[3] ^= 3748;
	      int fillerMask = 0x66AF6DDA;
   }
   
   // Each char is XORed with the key and a mask chosen by its position; the result
   // is a run of length-prefixed strings stored into out starting at offset.
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
	      char[] chars = encoded.toCharArray();

	      for(int i = 0; i < chars.length; ++i) {
	         int mask;
	         switch(i % 7) {
	         case 0:
	            mask = 30110;
	            break;
	         case 1:
	            mask = 22051;
	            break;
	         case 2:
	            mask = 5416;
	            break;
	         case 3:
	            mask = 36379;
	            break;
	         case 4:
	            mask = 13105;
	            break;
	         case 5:
	            mask = 36782;
	            break;
	         default:
	            mask = 60340;
	         }

	         chars[i] ^= key ^ mask;
	      }

	      int pos = 0;
	      int slot = offset;

	      while(pos < chars.length) {
	         char length = chars[pos];
	         pos++;
	         out[slot] = (new String(chars, pos, length)).intern();
	         pos += length;
	         ++slot;
	      }

	   }

   static {
      Static.regClass(33);
      cinitclone();
   }

   public void run5() {
      try {
         String res = Game.inputForm.field.getText();
         GameMenuScreen.setValueCount(this.target, Integer.parseInt(res));
         Game.closeInput();
         if (GameMenuScreen.getValueCount(this.target) < 0) {
            Game.showMessage(messages[0]);
            GameMenuScreen.setValueCount(this.target, 0);
         }
      } catch (Exception e) {
         Game.closeInput();
         Game.showMessage(messages[1]);
      }

   }

   // Returns the argument for 1..5 and 0 for anything else.
   private static int constantFor(int value) {
   	switch (value) {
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

   public static void clears() {
   }
}
