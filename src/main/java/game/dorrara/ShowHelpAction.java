/*
 * Action that opens a prompt with strings[0] and hands it a RefreshAction9 built from this action
 * and the target item. The GameState argument is not kept. Loading the class registers it with
 * Static under 299 and decodes strings through cinitclone before perform can read it.
 */
package game.dorrara;

import b.Static;

public final class ShowHelpAction implements Action {
        private final GameItem target;
        public ShowHelpAction(final GameState gameState, final GameItem target) {
                this.target = target;
        }

        public final void perform() {
                Game.showPrompt(strings[0], new RefreshAction9(this, this.target));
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
		Static.regClass(299);
		ShowHelpAction.cinitclone();
	}
	
	// Each entry of the packed data is a length char followed by that many chars.
	private static void decodeStrings(String data, int seed, String[] arr, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
			case 0:
				key = 49002;
				break;
			case 1:
				key = 60120;
				break;
			case 2:
				key = 57383;
				break;
			case 3:
				key = 9997;
				break;
			case 4:
				key = 14759;
				break;
			case 5:
				key = 48;
				break;
			default:
				key = 4949;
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
		ShowHelpAction.decodeStrings("", 45867, strings,
				0);
		
		"".toCharArray()[12] ^= 31929;
		final int marker = 12727 << 16 | 11192;
	}
	
	public static void clears() {
	}
}
