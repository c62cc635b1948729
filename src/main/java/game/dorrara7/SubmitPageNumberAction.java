/*
 * Reads the input dialog's text, parses it as a whole number and passes it, with the item and slot
 * given at construction, to the owner's submitNumber with true as the last argument. Empty text
 * and negative numbers are ignored silently. Any exception, including a NumberFormatException from
 * non-numeric text, shows a message decoded at class load.
 */
package game.dorrara7;

import h.Static;

public final class SubmitPageNumberAction implements Command2 {

   
    public SubmitPageNumberAction(GameContext owner, ItemInfo5 item, short slot) {
      this.owner = owner;
      this.item = item;
      this.slot = slot;
   }

    public final void run3() {
      try {
         String text;
         // Empty text returns before parsing, so nothing is submitted and no message appears.
         if((text = GameCanvas.inputDialog.textField.getText()).equals("")) {
            return;
         }

         int number;
         // For example, "12" submits 12, "-3" returns quietly, and "abc" throws and is handled by
         // the catch.
         if((number = Integer.parseInt(text)) < 0) {
            return;
         }

         // (472 ^ 473) is 1, so the last argument is true.
         this.owner.submitNumber(this.item, this.slot, number, (472 ^ 473) != 0);
      } catch (Exception e) {
         GameCanvas.showMessage(strings[0]);
      }

   }

    private GameContext owner;
    private final ItemInfo5 item;
    private final short slot;
    private static String[] strings;
    static {Static.regClass(152); cinitclone();}
    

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
				mask = 55363;
				break;
			case 1:
				mask = 5478;
				break;
			case 2:
				mask = 25224;
				break;
			case 3:
				mask = 32719;
				break;
			case 4:
				mask = 23709;
				break;
			case 5:
				mask = 38925;
				break;
			default:
				mask = 45242;
			}

			// Each char is XORed with the mask for pos % 7 combined with key.
			chars[pos] ^= mask ^ key;
		}

		int pos = 0;
		for(int index = offset; pos < chars.length; ++index) {
			// The char just read gives the length of the next string, which is interned into out.
			int len = chars[pos++];
			out[index] = new String(chars, pos, len).intern();
			pos += len;
		}

	}
    
    /**
     * Allocates one slot and decodes the message into it; called from the static initializer
     * before any run3.
     */
    public static void cinitclone() {strings = new String[1]; decodeStrings("", 42344, strings, 0); "".toCharArray()[6] ^= 1955; int i = 3358 << 16 | 1008; }
    public static void clears() {}
}
