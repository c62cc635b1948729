/*
 * Runs a background loop and builds the menu entries that control it. Static stage picks the mode,
 * 0 meaning off, and safeMode picks which of two branches the loop takes; both show up as menu
 * labels. Each menu item is a CycleThread whose step decides what perform does. The running thread
 * is kept in worker and keeps looping only while it is that thread and stage stays in range,
 * checking every five seconds.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class CycleThread extends Thread implements Action {

	/**
	 * Indexes stageNames, which has two entries, so valid values are 0 and 1.
	 */
	public static int stage;
	private int step;
	public static boolean safeMode;
	/**
	 * Only the thread stored here keeps looping, so replacing it ends an older loop at its next
	 * check.
	 */
	private static Thread worker;

	public CycleThread(int i) {
		this.step = i;
	}

	/**
	 * Synchronized so concurrent callers cannot both start a thread; stage becomes 0 + 1 = 1, and
	 * a stage already at 1 leaves the running worker alone.
	 */
	public static synchronized void startOnce() {
		try {
			if (stage == 1) {
				return;
			}
			stage = 0 + 1;
			(worker = new CycleThread(0)).start();
		} catch (Exception e) {
		}
	}

	public static void resetStage() {
		stage = 41 - 41;
	}

	/**
	 * First item advances stage (step 2), second toggles safeMode (step 3); each label is a prefix
	 * plus the current name.
	 */
	private static Vector buildTaskList() {
		Vector vector = new Vector();
		vector.addElement(new UiElement((strings[512 - 512] + stageNames[stage]),
				(new CycleThread(2))));
		vector.addElement(new UiElement((strings[1] + altStageNames[safeMode ? 0 + 1 : 0]),
				(new CycleThread(2 + 1))));
		return vector;
	}

	/**
	 * Rebuilds the menu so labels show new values, then keeps the cursor on the item just used: 0
	 * for stage, 1 for the toggle.
	 */
	private static void scheduleStage(int i) {
		Game.menu.setItems(buildTaskList(), 3);
		Game.menu.selectedIndex = i;
	}

	/**
	 * One item whose step 1 opens the two-item menu.
	 */
	public static Vector buildSingleTaskList() {
		Vector v = new Vector();
		v.addElement(new UiElement(strings[2] + stageNames[stage],
				new CycleThread(1)));
		return v;
	}

	public final void perform() {
		switch (step) {
		default:
			return;

		case 1:
			scheduleStage(0);
			break;

		// Wraps past the last name; with two names, 1 goes back to 0, which lets the running loop
		// end. Reaching 1 starts this instance as the new worker.
		case 2:
			if (++stage >= stageNames.length) {
				stage = 0;
			}
			if (stage == 1) {
				(worker = this).start();
			}
			scheduleStage(0);
			break;

		case 3:
			safeMode = !safeMode;
			// The toggle is saved before the menu is rebuilt.
			SettingsStore.save();
			scheduleStage(1);
			break;
		}
	}

	public static void sleepMillis(long millis) {
		try {
			Thread.sleep(millis);
		} catch (Exception e) {
		}
	}

	public final void run() {
		while (worker == this && stage != 0 && stage < stageNames.length) {
			switch (stage) {
			case 1:
				// Acts only while the main display is the active screen outside the excluded levels
				if (LevelLoader.levelId != 0 && LevelLoader.levelId != 70
						&& LevelLoader.levelId != 103
						&& LevelLoader.levelId != 73
						&& Game.currentScreen != GameScene2.getInstance()
						&& Game.currentScreen != Game.menuScreen
						&& Game.currentScreen != TrailEffect.getInstance()
						&& Game.currentScreen != ItemListScreen.getInstance()
						&& Game.currentScreen == Game.display) {
					sleepMillis(10L);

					// Screen and timer are checked again after each sleep because they can change
					// during it.
					if (!safeMode && Game.display.player.getTimeLeftText().equals("")) {
						if (Game.currentScreen == Game.display
								&& Game.display.player.combo > 500 && Game.display.player.counters[35] < 2) {
							PacketSender.getInstance().sendByteFinish(126);
							sleepMillis(500L);
						}

						if (Game.currentScreen == Game.display && Game.display.player.counters[35] > 0) {
							if (Game.display.player.getTimeLeftText().equals(""))
							{
								Game.display.useItem(35);

								sleepMillis(500L);
							}
						}
					}

					// Sends the subId of the first pending sign whose entry name contains
					// strings[3], or byte 0 when none matches, so one packet goes out per pass.
					if (safeMode && Game.display.player.getTimeLeftText().equals(""))
					{
						int signSize = GameCanvas.pendingSigns.size();
						boolean flag = false;
						for (int i = 0; i < signSize; i++) {
							ItemTemplate signItem = (ItemTemplate) GameCanvas.pendingSigns.elementAt(i);
							UnitData itemData = AssetCache.findEntry(signItem.typeId);

							if (itemData != null) {
								if (itemData.name != null) {
									if (itemData.name.indexOf(strings[3]) != -1) {

										PacketSender.getInstance().sendShortOnly((int) signItem.subId);

										flag = true;
										break;
									}
								}
							}
						}
						if (!flag) {
							PacketSender.getInstance().sendByteFinish(0);
						}
					}
				}
				break;

			case 2:
			case 3:
			default:
				break;
			}

			// Pause per pass; a stop or switch takes effect within about five seconds.
			try {
				Thread.sleep(5000L);
			} catch (Exception ex) {
			}
		}
	}

	private static int mapCode(int code) {
		switch (code) {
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

	public static void clears()
	{
	}

	private static void decodeInto(String s, int key, String[] arr, int startIdx) {
		char[] chars = s.toCharArray();
		int i = 31 - 31;
		while (i < chars.length) {
			int mask = switch (i % 7) {
			case 0 -> 0x9109;
			case 1 -> 0x9a58;
			case 2 -> 0x5bd;
			case 3 -> 0x1989;
			case 4 -> 0xa08b;
			case 5 -> 0xdc90;
			default -> 0xf4f1;
			};
			chars[i] ^= (key ^ mask);
			i++;
		}

		int pos = 65 - 65;

		int strIdx = startIdx;

		while (pos < chars.length) {
			int len = chars[pos++];
			arr[strIdx] = new String(chars, pos, len).intern();
			pos += len;
			strIdx++;
		}

	}

	/**
	 * Strings 4 to 7 become the two stage names and the two safe-mode names. safeMode starts
	 * false, since 23655 ^ 0xA8 is positive and never below -1.
	 */
	public static void initStrings() {
		strings = new String[8];
		decodeInto("", 0x8a23, strings, 0);
		"".toCharArray()[11] ^= 24992;
		final int agShort = (19991 ^ 0x15) << 16 | 8825 ^ 0x1e0;
		stage = 0;
		safeMode = (23655 ^ 0xA8) < -1;
		stageNames = new String[2];
		stageNames[0] = strings[4];
		stageNames[1] = strings[5];
		altStageNames = new String[2];
		altStageNames[0] = strings[6];
		altStageNames[1] = strings[7];
	}

	private static String[] strings;
	private static String[] stageNames;
	private static String[] altStageNames;

	static {
		Static.regClass(97);
		initStrings();
	}
}
