/*
 * Resets the Board it was built with, moves the renderer's camera to the player's cameraAccY
 * value, then installs a new centre command on the board. That Element pairs a label decoded at
 * class load with an ExitAction4 that receives this action. The static initializer registers the
 * class and decodes the label before run3 can use it.
 */
package game.dorrara7;

import h.Static;

public final class ConnectAction implements Command2 {

    
    public ConnectAction(Board ground) {
      this.owner = ground;
   }

    public final void run3() {
      this.owner.resetState();
      // cameraAccY is narrowed to int before it is passed to updateCamera.
      GameCanvas.display.renderer.updateCamera((int)GameCanvas.display.player.cameraAccY);
      // Replaces whatever centre command the board held before.
      this.owner.centerCommand = new Element(strings[0], new ExitAction4(this));
   }

    private Board owner;
    private static String[] strings;
    static {Static.regClass(151); cinitclone();}
    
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

		// Each char is XORed with the mask for pos % 7 combined with key, so the mask pattern
		// repeats every seven chars.
		for(int pos = 0; pos < chars.length; ++pos) {
			int mask;
			switch(pos % 7) {
			case 0:
				mask = 7971;
				break;
			case 1:
				mask = 12837;
				break;
			case 2:
				mask = 50704;
				break;
			case 3:
				mask = 56087;
				break;
			case 4:
				mask = 52464;
				break;
			case 5:
				mask = 16549;
				break;
			default:
				mask = 21101;
			}

			chars[pos] ^= mask ^ key;
		}

		int pos = 0;
		// Length-prefixed parse: for example chars {2,'a','b',1,'c'} yield "ab" in out[offset] and
		// "c" in out[offset + 1].
		for(int index = offset; pos < chars.length; ++index) {
			int len = chars[pos++];
			out[index] = new String(chars, pos, len).intern();
			pos += len;
		}

	}
    /**
     * Allocates room for exactly one string and fills it by decoding; called from the static
     * initializer.
     */
    public static void cinitclone() {strings = new String[1]; decodeStrings("", 2948, strings, 0); "".toCharArray()[19] ^= 22071; int i = 4482 << 16 | 23054; }
    public static void clears() {}
}
