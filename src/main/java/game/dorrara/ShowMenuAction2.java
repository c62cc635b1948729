/*
 * Action that opens a prompt with strings[0] and hands it a ShowDialogAction2 built from this
 * action and the target item. The GameState argument is not kept. Loading the class registers it
 * with Static under 298 and decodes strings through cinitclone before perform can read it.
 */
package game.dorrara;

import b.Static;

public final class ShowMenuAction2 implements Action {
        private final GameItem target;
        public ShowMenuAction2(final GameState gameState, final GameItem target) {
                this.target = target;
        }

        public final void perform() {
                Game.showPrompt(strings[0], new ShowDialogAction2(this, this.target));
        }
	
	private static int codeFor(int c) {
		switch (c) {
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
	
	static {
		Static.regClass(298);
		ShowMenuAction2.cinitclone();
	}
	
	// Each entry of the packed data is a length char followed by that many chars.
	private static void decodeStrings(String data, int seed, String[] arr, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
			case 0:
				key = 57847;
				break;
			case 1:
				key = 46306;
				break;
			case 2:
				key = 10796;
				break;
			case 3:
				key = 50711;
				break;
			case 4:
				key = 37772;
				break;
			case 5:
				key = 5237;
				break;
			default:
				key = 33191;
			}
			chars[i] ^= seed ^ key;
		}
		int idx = 0;
		int slot = offset;
		while (idx < chars.length) {
			char len = chars[idx++];
			arr[slot++] = new String(chars, idx, len).intern();
			idx += len;
		}
	}
	
	private static String[] strings;
	
	public static void cinitclone() {
		strings = new String[1];
		ShowMenuAction2.decodeStrings("", 62613, strings,
				0);
		
		"".toCharArray()[4] ^= 11715;
		final int marker = 18676 << 16 | 4922;
	}
	
	public static void clears() {
	}
}
