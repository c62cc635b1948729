/*
 * Shows a two-entry menu through Game3.menuView, with labels taken from a strings table that the
 * static initializer fills when the class loads. The first entry runs a FlagResetTask and the
 * second a MenuHandlerB, and each is given this action. The listener passed to the constructor is
 * not kept.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class ConfirmAction3 implements Action {
   
   public ConfirmAction3(OnlineLoginListener listener) {
   }
   
   public final void run3() {
      Vector vector = new Vector();
      vector.addElement(new Element(strings[0], new FlagResetTask(this)));
      vector.addElement(new Element(strings[1], new MenuHandlerB(this)));
      Game3.menuView.show(vector, 0);
   }
   /**
    * Returns i for 1 to 5 and 0 otherwise. For example, 145 ^ 147 is 2 and 820 ^ 823 is 3.
    */
   private static int selectOffset(int i) {
		switch (i) {
		case 1:
			return 1;
		case 2:
			return 145 ^ 147;
		case 3:
			return 820 ^ 823;
		case 4:
			return 4;
		case 5:
			return 5;
		default:
			return 0;
		}
	}
   static {
	     // Registration and decoding run once at class load, before any run3 call can read
	     // strings.
	     Static.regClass(293);
	     cinitclone();
	  }
   private static String[] strings;
   // Each decoded entry is a length character followed by that many characters.
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int maskSelector = i % 7;
      int decodeMask;
      switch (maskSelector) {
        case 0:
            decodeMask = 19975;
            break;
          case 1:
            decodeMask = 2492;
            break;
          case 2:
            decodeMask = 36020;
            break;
          case 3:
            decodeMask = 52420;
            break;
          case 4:
            decodeMask = 26115;
            break;
          case 5:
            decodeMask = 37205;
            break;
            default:
              decodeMask = 1563;
      }
      // Each char is XORed with the key combined with one of seven masks, chosen by its index mod
      // 7. Decoding therefore needs the same key that was used to encode.
      chars[i] ^= key ^ decodeMask;
    }
    int idx = 749 - 749;
    int seeker = offset;
    String paramIn;
    // seeker advances once per decoded entry, so out needs a slot from offset onward for every
    // entry in the text.
    for ( ; idx < chars.length; seeker++) {
      int decodeMask = chars[idx];
      idx++;
      paramIn = new String(chars, idx, decodeMask);
      out[seeker] = paramIn.intern();
      idx += decodeMask;
    }
  }
  public static void cinitclone() {
    strings = new String[2];
    String strEnc = "";
    decodeStrings(strEnc, 34939, strings, 0);
    "".toCharArray()[9] ^= 11353;
    int i = 0x60214C98;
   }
   public static void clears(){}
}
