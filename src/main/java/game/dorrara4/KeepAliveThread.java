/*
 * Menu action that steps a shared stepIndex through the names table and starts a background loop
 * when the index lands on 1. buildMenu makes one entry labelled prefix plus the current name.
 * perform advances the index and rebuilds the menu through MenuScreen2 while keeping the selected
 * row. run repeats every 30 seconds until stepIndex goes back to 0, sending a packet for each
 * matching queued item when the level and screen allow it.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class KeepAliveThread extends Thread implements Action {

	public static Vector buildMenu() {
		Vector menuEntries = new Vector();
		menuEntries.addElement(new MenuItem(new StringBuilder(prefix).append(names[stepIndex]).toString(), new KeepAliveThread()));
		return menuEntries;
	}

	public final void perform() {
		// The selected row is saved before the menu is rebuilt and restored after it, so the
		// cursor stays in place when the label changes.
		int savedIndex = Game.menu.selectedIndex;
		// With two names the index alternates between 0 and 1: from 1 it becomes 2, which wraps to
		// 0.
		stepIndex += 1;
		if(stepIndex >= names.length) {
			stepIndex = 0;
		}

		(new MenuScreen2(1)).run();
		Game.menu.selectedIndex = savedIndex;
		Game.menu.refresh();
		// Only the step to 1 starts the thread; stepping back to 0 lets the running loop end at
		// its next check.
		if(stepIndex == 1) {
			this.start();
		}

	}

	/**
	 * Any exception thrown during the sleep is swallowed, so the caller simply carries on.
	 */
	public static void sleepQuietly(long millis) {
		try {
			Thread.sleep(millis);
		} catch (Exception e) {
			;
		}

	}

	public final void run() {
		while(true) {
			do {
				// stepIndex is read again on every pass, so setting it to 0 from the menu stops
				// the loop after at most one 30-second wait.
				if(stepIndex == 0 || stepIndex >= names.length) {
					return;
				}

				switch(stepIndex) {
				case 1:
					// Sends nothing on levels 0, 70, 103 and 73, and only while the current screen
					// is Game.display and none of the listed special screens.
					if(TileMapLoader.currentLevel != 0 && TileMapLoader.currentLevel != 70 && TileMapLoader.currentLevel != 103 && TileMapLoader.currentLevel != 73 && Game.currentScreen != WorldScene.getInstance() && Game.currentScreen != Game.loadingScreen && Game.currentScreen != ParticleEmitter.getInstance() && Game.currentScreen != ItemListScreen2.getInstance() && Game.currentScreen == Game.display) {
						// Walks the queue from the end back to the start and sends only items with
						// typeId 159 through 226 and a positive count, pausing 400 ms after each
						// send.
						for(int i = WalkingCharacter.sendQueue.size() - 1; i >= 0; --i) {
							ItemRecord item = (ItemRecord)WalkingCharacter.sendQueue.elementAt(i);
							if(item.typeId >= 159 && item.typeId <= 226 && item.count > 0) {
								PacketSender2.getInstance().sendShortByteFlushE((int)item.typeId, (byte)0);
								sleepQuietly(400L);
							}
						}
					}
				}

				try {
					Thread.sleep(30000L);
				} catch (Exception e) {
					;
				}
			} while(true);
		}
	}
	
	public static void initStrings() {
		decodedStrings = new String[3];
		fillStringTable("", 0x2AC5, decodedStrings, 0);
		"".toCharArray()[12] ^= 9772;
		int unusedMask = 0xB81863;
		
		// Starts at 0, so run does nothing until perform first advances the index.
		stepIndex = 0;
		
		prefix = decodedStrings[0];
		// names has two entries, which sets the cycle length used by perform and run.
		names = new String[]{decodedStrings[1], decodedStrings[2]};
	}
	static {
		Static.regClass(16);
		initStrings();
	}
	
	private static String[] decodedStrings;
	public static int stepIndex;
	private static String prefix;
	private static String[] names;

	private static int mapIndex(int input) {
		switch(input) {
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
	
	// Decodes the packed table: each entry is a length char followed by that many chars.
	private static void fillStringTable(String raw, int key, String[] target, int offset) {
		char[] chars = raw.toCharArray();
		for (int i = 0; i < chars.length; i++){
			int mask;
			switch (i % 7) {
			case 0:
				mask = 0xA743;
				break;
			case 1:
				mask = 0xFDEB;
				break;
			case 2:
				mask = 0xDBFE;
				break;
			case 3:
				mask = 0xF86B;
				break;
			case 4:
				mask = 0x8A9E;
				break;
			case 5:
				mask = 0xA765;
				break;
			default:
				mask = 0xC1EA;
				break;
			}
			// Each char is XORed with key ^ mask, where the mask is one of seven values chosen by
			// position modulo 7, so chars 0 and 7 share a mask.
			chars[i] ^= key ^ mask;
		}
		int cursor = 0;
		int index = offset;
		// target must have room for every entry from offset onward, one slot per length-prefixed
		// string.
		while (cursor < chars.length) {
			char len = chars[cursor];
			cursor++;
			target[index] = new String(chars, cursor, len).intern();
			cursor += len;
			index++;
		}
	}

	public static void clears() {}
	
}
