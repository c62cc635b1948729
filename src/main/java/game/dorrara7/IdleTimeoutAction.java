/*
 * Checks how long ago the time stored in the player's mode2 field was: under 180000 ms (three
 * minutes) it shows a decoded message, otherwise it triggers the skill held in itemList and resets
 * itemList to 0. The GameContext constructor argument is not kept, so the action depends only on
 * GameCanvas.display.
 */
package game.dorrara7;

import h.Static;

public final class IdleTimeoutAction implements Command2 {

    
    public IdleTimeoutAction(GameContext context) {
    }

    public final void run3() {
      // mode2 is treated as a millisecond timestamp; for example, set 100000 ms ago it shows the
      // message, set 200000 ms ago it fires the skill.
      if((System.currentTimeMillis() - GameCanvas.display.player.mode2) < 180000L) {
         GameCanvas.showMessage(strings[0]);
      } else {
         // itemList is narrowed to int for triggerSkill and then zeroed, so running again without
         // a new value passes 0.
         GameCanvas.display.triggerSkill((int)GameCanvas.display.player.itemList);
         GameCanvas.display.player.itemList = 0;
      }
   }

    private static String[] strings;
    static {Static.regClass(150); cinitclone();}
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

		// The mask depends on pos % 7 and is combined with key before XOR with each char.
		for(int pos = 0; pos < chars.length; ++pos) {
			int mask;
			switch(pos % 7) {
			case 0:
				mask = 54411;
				break;
			case 1:
				mask = 18082;
				break;
			case 2:
				mask = 59218;
				break;
			case 3:
				mask = 55749;
				break;
			case 4:
				mask = 11647;
				break;
			case 5:
				mask = 40716;
				break;
			default:
				mask = 8231;
			}

			chars[pos] ^= mask ^ key;
		}

		int pos = 0;
		for(int index = offset; pos < chars.length; ++index) {
			// The char just read is the length of the next string, and pos then skips past that
			// string.
			int len = chars[pos++];
			out[index] = new String(chars, pos, len).intern();
			pos += len;
		}

	}
    
    public static void cinitclone() {strings = new String[1]; decodeStrings("", 53207, strings, 0); "".toCharArray()[3] ^= 13068; int i = 5473 << 16 | 15326; }
    public static void clears() {}
}
