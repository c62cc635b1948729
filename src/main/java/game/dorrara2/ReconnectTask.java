/*
 * Runs an automatic reconnect driven by shared static flags. execute toggles running and queues a
 * status message, onDisconnect stamps the time the link dropped, and startReconnect sends two
 * requests, clears the entity list and starts a background thread. That thread counts down a few
 * seconds, then walks the client back to the list screen, logs in, picks the entry at statusIndex
 * on the item menu and waits for the game display. connecting stops a second thread from starting,
 * and waitingForRetry holds the thread off for a minute after a disconnect.
 */
package game.dorrara2;

import c.Static;

import java.util.Random;

public final class ReconnectTask implements Command2, Runnable {

	/**
	 * Toggled by execute; startReconnect and onDisconnect do nothing while it is false.
	 */
	public static boolean running = false;
	/**
	 * Set by startReconnect and cleared when the thread returns to the display; clearing it also
	 * stops countdownWait and ends the run loop.
	 */
	public static boolean connecting = false;
	/**
	 * Set with retryStartedAt by onDisconnect; while set, each pass of run idles until 60 seconds
	 * have passed since that time.
	 */
	private static boolean waitingForRetry = false;
	private static long retryStartedAt = 0L;
	public static int attempts = 0;
	public static int retryCount = 0;
	/**
	 * Entry of the item menu that the thread selects, used for both items and itemList.
	 */
	public static int statusIndex;

	@Override
	public final void execute() {
		running = !running;
		String m = strings[0];
		m += (running ? strings[1] : strings[2]);
		m += strings[3];
		GameScreen2.queueMessage(m);
	}

	public static void startReconnect() {
		// Checking connecting first keeps a second reconnect thread from starting while one is
		// still working.
		if (running && !connecting) {
			connecting = true;
			if (InitUnit260.step == 1) {
				(new InitUnit260()).execute();
			}

			Game.display.service.sendRequest(0, (byte) 1);
			Game.display.service.sendRequest((int) Game.display.player.charId, (byte) 2);
			BattleUnit.entityList.removeAllElements();
			(new Thread(new ReconnectTask())).start();
		}

	}

	private static void countdownWait(int seconds) {
		try {
			int remaining = seconds;
			while (remaining > 0) {
				if (!connecting) {
					break;
				}

				Game.msg = strings[4] + remaining + strings[5];
				Thread.sleep(1000L);
				--remaining;
			}

			Game.msg = strings[6];
		} catch (Exception e) {
			;
		}
	}

	@Override
	public final void run() {
		boolean active = GameScreen3.active;
		// nextInt(3) yields 0, 1 or 2, so the wait is 2 to 4 seconds.
		countdownWait(2 + (new Random()).nextInt(3));

		// Unless active is set, the first pass goes straight to the loop condition
		boolean firstPass = true;
		do {
			if (firstPass) {
				firstPass = false;
				if (!active) {
					continue;
				}
			}

			// Every pass starts with a 3-second sleep, so while a retry is pending the loop idles
			// in 3-second steps.
			sleepQuietly(3000L);
			if (waitingForRetry) {
				if (System.currentTimeMillis() - retryStartedAt < 60000L) {
					continue;
				}

				retryStartedAt = 0L;
				waitingForRetry = false;
				// If the display came back during the wait no login is needed, so the thread
				// clears the message and connecting and exits.
				if (Game.currentScreen == Game.display) {
					Game.msg = "";
					connecting = false;
					sleepQuietly(1500L);
					return;
				}
			}

			// Each stage runs only when the current screen matches it, so a pass can pick up
			// midway; when a wait times out and active is false, continue jumps to the loop test.
			if (Game.currentScreen != ScrollableListScreen.getInstance()) {
				cleanupSession();
				if (!waitForState(ScrollableListScreen.getInstance())) {
					sleepQuietly(1000L);
					if (!active) {
						continue;
					}
				}

				sleepQuietly(5000L);
			}

			if (Game.currentScreen == ScrollableListScreen.getInstance()) {
				Game.loginHandler.login();
				if (!waitForState(ItemMenuScreen.getInstance())) {
					sleepQuietly(1000L);
					if (!active) {
						continue;
					}
				}

				sleepQuietly(1000L);
			}

			if (Game.currentScreen == ItemMenuScreen.getInstance()) {
				// The selected entry's fields are read before ItemMenuScreen.instance and its
				// itemList are set to null; reversing the order would leave nothing to read.
				PacketSender.getInstance().sendIntAndByte(ItemMenuScreen.getInstance().items[statusIndex].sceneIndex, 1);
				Game.display.player.effectSlots = ItemMenuScreen.instance.itemList[statusIndex].enemyTypes;
				Game.display.player.primarySound = ItemMenuScreen.instance.itemList[statusIndex].sfxHit;
				Game.display.player.midSlot = ItemMenuScreen.instance.itemList[statusIndex].sfxJump;
				EffectPlayer.getInstance().onEnter();
				ItemMenuScreen.instance.itemList = null;
				ItemMenuScreen.instance = null;
				if (!waitForState(Game.display)) {
					sleepQuietly(1000L);
					if (!active) {
						continue;
					}
				}

				sleepQuietly(200L);
			}

			// Reaching the display ends the reconnect: pending tasks are dispatched and
			// InitUnit260 runs again if its step is 0.
			if (Game.currentScreen == Game.display) {
				connecting = false;
				Game.msg = "";
				sleepQuietly(1L);
				TaskRunner.dispatchPending();
				if (InitUnit260.step == 0) {
					(new InitUnit260()).execute();
				}

				return;
			}
		} while (connecting);
	}

	/**
	 * Returns to the list screen and closes the socket; the timestamp makes the run loop wait a
	 * minute before it logs in again.
	 */
	public static void onDisconnect() {
		if (running) {
			waitingForRetry = true;
			retryStartedAt = System.currentTimeMillis();
			Game.activePopup = null;
			ScrollableListScreen.getInstance().onEnter();
			SocketClient.getInstance().close3();
		}
	}

	/**
	 * Resets to the list screen: menus closed, world cleared, socket closed and level 0 loaded
	 * before the list screen is entered.
	 */
	public static void cleanupSession() {
		Game.closeMenus();
		Game.world.clear();
		SocketClient.getInstance().close3();
		MapLoader.loadLevel(0, null);
		ScrollableListScreen.getInstance().onEnter();
	}

	/**
	 * Returns true only if target becomes current within 15 seconds, polling every 100 ms; if
	 * target is already current on entry the result is false.
	 */
	private static boolean waitForState(GameScreen3 target) {
		boolean active = GameScreen3.active;
		if (Game.currentScreen == target) {
			return false;
		}

		long start = System.currentTimeMillis();

		do {
			sleepQuietly(100L);
			if (Game.currentScreen == target) {
				return true;
			}
		} while (System.currentTimeMillis() - start < 15000L);

		if (active) {
			return false;
		}
		return false;
	}

	/**
	 * Any exception, including an interrupt, is swallowed, so a caller cannot tell a cut-short
	 * sleep from a full one.
	 */
	public static void sleepQuietly(long ms) {
		try {
			Thread.sleep(ms);
		} catch (Exception e) {
			;
		}
	}

	private static String[] strings;

	static {
		// Fills strings when the class loads, before execute or countdownWait index into it.
		Static.regClass(272);
		cinitclone();
	}

	/**
	 * Returns value unchanged for 1 through 5 and 0 for anything else, so 7 gives 0.
	 */
	private static int slotOrZero(int value) {
		switch (value) {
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

	// Unmasks data and splits it into length-prefixed strings stored in out from offset on
	private static void decode(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 10447;
					break;
				case 1:
					mask = 59993;
					break;
				case 2:
					mask = 42390;
					break;
				case 3:
					mask = 19040;
					break;
				case 4:
					mask = 60181;
					break;
				case 5:
					mask = 17400;
					break;
				default:
					mask = 18824;
					break;
			}
			// Each char is XORed with key and with a mask chosen by its position modulo 7.
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			// Each record begins with one char holding its length; out needs a slot for every
			// record or the store throws.
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		// Seven slots, matching indexes 0 to 6 read by execute and countdownWait.
		strings = new String[7];
		decode("", 13792, strings, 0);
		"".toCharArray()[4] ^= 31681;
		int marker = 0x0962380B;
	}

	public static void clears() {}
}
