/*
 * Opens a confirmation dialog through GameCanvas.showConfirm, using a message decoded once at
 * class load and the labels of the MenuScreen passed in. Both tasks handed to the dialog receive
 * this action, so they can reach the menu through the public context field. The static initializer
 * registers the class and fills strings before any run3 call can read them.
 */
package game.dorrara7;

import h.Static;

public final class ConfirmDialogAction implements Command2 {

   
    public ConfirmDialogAction(MenuScreen context) {
      this.context = context;
   }

    public final void run3() {
      // strings[0] is the prompt; SoundPlayTask and RefreshTask are passed as the two callbacks,
      // in this order.
      GameCanvas.showConfirm(strings[0], this.context.labels, new SoundPlayTask(this), new RefreshTask(this));
   }

    public final MenuScreen context;
    private static String[] strings;
    static {Static.regClass(149); cinitclone();}
    
    private static int mapCode(int code) {
        switch(code) {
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
    
    // Unmasks the chars with a position-dependent key, then splits them into length-prefixed strings.
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
		char[] chars = encoded.toCharArray();

		for(int pos = 0; pos < chars.length; ++pos) {
			int mask;
			switch(pos % 7) {
			case 0:
				mask = 8918;
				break;
			case 1:
				mask = 7617;
				break;
			case 2:
				mask = 9770;
				break;
			case 3:
				mask = 22056;
				break;
			case 4:
				mask = 57125;
				break;
			case 5:
				mask = 8785;
				break;
			default:
				mask = 60025;
			}

			// Each char is XORed with a mask chosen by pos % 7 and combined with key; applying the
			// same XOR again would restore the char.
			chars[pos] ^= mask ^ key;
		}

		int pos = 0;
		// After unmasking, each char read as a length is followed by that many chars forming one
		// string, stored from out[offset] onward.
		for(int index = offset; pos < chars.length; ++index) {
			int len = chars[pos++];
			out[index] = new String(chars, pos, len).intern();
			pos += len;
		}

	}
    
    public static void cinitclone() {strings = new String[1]; decodeStrings("", 21545, strings, 0); "".toCharArray()[11] ^= 23751; int i = 120 << 16 | 21687; }
    public static void clears() {}
}
