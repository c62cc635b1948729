/*
 * Action run for the selected entry of an ItemListScreen: it stores the selected index as
 * ConnectionWatcher.stage, shows strings[0], sends that item's colorB with 1 through PacketSender,
 * and copies the cell's sfxHit, sfxJump and enemyTypes onto the display's player. It then shows
 * TrailEffect, drops the list's cells and the ItemListScreen instance, and sets
 * ConnectionWatcher.blink. Because the cells are dropped, perform can run only once per list.
 * Loading the class registers it under 301 and fills strings.
 */
package game.dorrara;

import b.Static;

public final class LevelSelectAction3 implements Action {
        private ItemListScreen level;

        public LevelSelectAction3(final ItemListScreen level) {
                this.level = level;
        }
        public final void perform() {
                ConnectionWatcher.stage = this.level.selected;
                Game.showMessage(strings[0], true);
                PacketSender.getInstance().sendIntWithByte(
                                this.level.items[this.level.selected].colorB,
                                1);
                
                Game.display.player.sfxHit = this.level.cells[this.level.selected].sfxHit;
                Game.display.player.sfxJump = this.level.cells[this.level.selected].sfxJump;
                Game.display.player.enemyTypes = this.level.cells[this.level.selected].enemyTypes;
                
                TrailEffect.getInstance().onShow();
                // The cells are read above before being cleared here; moving this line earlier
                // would make those reads throw a NullPointerException.
                this.level.cells = null;
                ItemListScreen.instance = null;
              ConnectionWatcher.blink = true;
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
		Static.regClass(301);
		LevelSelectAction3.cinitclone();
	}
	
	// Each entry of the packed data is a length char followed by that many chars.
	private static void decodeStrings(String data, int seed, String[] arr, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
			case 0:
				key = 40463;
				break;
			case 1:
				key = 17724;
				break;
			case 2:
				key = 21860;
				break;
			case 3:
				key = 50337;
				break;
			case 4:
				key = 60605;
				break;
			case 5:
				key = 53197;
				break;
			default:
				key = 34884;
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
		LevelSelectAction3.decodeStrings("", 9530, strings,
				0);
		
		"".toCharArray()[6] ^= 4480;
		final int marker = 11550 << 16 | 6337;
	}
	
	public static void clears() {
	}
}
