/*
 * Switches an automatic return-to-game mode on or off and, while it is on, steers the client from
 * the menu screens back into the game on a background thread. run4 flips active and queues a
 * status message. startIfReady runs only when active is set and running is clear. It sends two
 * short-and-byte messages, clears SpriteActor.listC and starts a thread on run. arm disconnects,
 * returns to the scroll menu and starts a 60-second hold that run honours. All state is static:
 * clearing running ends the countdown and the loop, and allows the next start.
 */
package game.dorrara8;

import j.Static;

import java.util.Random;

public final class ConnectionMonitor implements Action, Runnable {
	public static int retryCount;
	public static int attempts;
	public static boolean active;
	public static boolean running;
	public static int phase;
	private static boolean timerArmed;
	private static long timerStart;
	private static String[] strings;

	static {
		Static.regClass(272);
		initStrings();
	}

	public final void run4() {
		active = !active;
		// The middle part is strings[1] when the mode is now on and strings[2] when it is off,
		// framed by strings[0] and strings[3].
		GameScreen2.queueMessage(new StringBuffer(strings[0])
				.append(active ? strings[1] : strings[2])
				.append(strings[3]).toString());
	}
	public static void startIfReady() {
		// running guards against a second worker thread while one is still walking the screens.
		if (!active || running )
			return;
		running = true;
		GameThread thread;
		// When stageIndex is 1, a GameThread's run4 is called on this thread before the messages
		// go out.
		if (GameThread.stageIndex == 1)
		{
			thread = new GameThread();
			thread.run4();
		}
		GameCanvas.display.connection.sendShortAndByte(0, (byte) 1);
		GameCanvas.display.connection.sendShortAndByte((int) GameCanvas.display.player.localPlayerId, (byte) 2);
		SpriteActor.listC.removeAllElements();
		(new Thread(new ConnectionMonitor())).start();
	}
	private static void countdown(int seconds) {
		try {
			// Shows one message per second and stops early once running is cleared; an
			// interruption is swallowed and ends the countdown.
			while (seconds > 0 && running) {
				GameCanvas.msg = strings[4] + seconds + strings[5];
				Thread.sleep(1000);
				seconds--;
			}
			GameCanvas.msg = strings[6];
		} catch (Exception e) { }
	}
	public static void arm() {
		if ( active ) {
			timerArmed = true;
			// run compares the current time with timerStart and waits until 60000 ms have passed
			// before it moves between screens.
			timerStart = System.currentTimeMillis();
			GameCanvas.activePage = null;
			ScrollMenuScene.getInstance().onEnter();
			NetworkClient.getInstance().disconnect();
		}
	}
	public static void resetState() {
		GameCanvas.refreshScreen();
		GameCanvas.inputHandler.setupIndexedDb();
		NetworkClient.getInstance().disconnect();
		TileMap.load(0, null);
		ScrollMenuScene.getInstance().onEnter();
	}
    /**
     * Polls every 100 ms for up to 15000 ms and returns true as soon as the current screen is the
     * given one; false means the timeout ran out.
     */
    private static boolean waitForState(BaseScreen screen) {
        boolean flag = BaseScreen.fullScreen;
        if (GameCanvas.currentScreen == screen) {
            return true;
        }
        long start = System.currentTimeMillis();
        do {
            sleepQuietly(100);
            if (GameCanvas.currentScreen == screen) {
                return true;
            }
        } while (System.currentTimeMillis() - start < 15000L); // 15s
        return false;
    }
	public static void sleepQuietly(long millis) {
		try {
			Thread.sleep(millis);
		} catch (Exception e) { }
	}
	// Walks the menu screens back into the game, retrying while running is set.
	public final void run() {
		boolean fullScreen = BaseScreen.fullScreen;
		// nextInt(3) + 2 gives a countdown of 2, 3 or 4 seconds.
		countdown(new Random().nextInt(3) + 2);
		boolean firstPass = true;
		do {
			if (firstPass) {
				firstPass = false;
				if (!fullScreen) {
					// In a do-while, continue jumps to the running test, so each skipped pass
					// still ends the loop once running is cleared.
					continue;
				}
			}
			sleepQuietly(3000);
			if (timerArmed) {
				// While the hold is on and less than 60000 ms have passed, the pass is skipped, so
				// a pass runs every 3 s until the hold expires.
				if (System.currentTimeMillis() - timerStart < 60000L) {
					continue;
				}
				timerStart = 0;
				timerArmed = false;
				// If the hold expires while the game display is already shown, the worker stops
				// without starting AutoPlayer.
				if (GameCanvas.currentScreen == GameCanvas.display) {
					GameCanvas.msg = "";
					running = false;
					sleepQuietly(1500);
					return;
				}
			}
			if (GameCanvas.currentScreen != ScrollMenuScene.getInstance()) {
				resetState();
				if (!waitForState(ScrollMenuScene.getInstance())) {
					sleepQuietly(1000);
					// When not full screen, a timed-out wait restarts the pass; in full screen it
					// carries on after the extra second.
					if (!fullScreen) {
						continue;
					}
				}
				sleepQuietly(5000);
			}
			if (GameCanvas.currentScreen == ScrollMenuScene.getInstance()) {
				GameCanvas.menuInput.activate();
				if (!waitForState(ItemMenuScreen.getInstance())) {
					sleepQuietly(1000);
					if (!fullScreen) {
						continue;
					}
				}
				sleepQuietly(1000);
			}
			if (GameCanvas.currentScreen == ItemMenuScreen.getInstance()) {
				// attempts has to be a valid index into both items and itemList. The three player
				// fields are copied before the instance is cleared at the end of this block.
				PacketSender.getInstance().sendIntAndByte(ItemMenuScreen.getInstance().items[ConnectionMonitor.attempts].colorB, 1);
				GameCanvas.display.player.baseTiles = ItemMenuScreen.instance.itemList[ConnectionMonitor.attempts].enemyTypes;
				GameCanvas.display.player.leftPanel = ItemMenuScreen.instance.itemList[ConnectionMonitor.attempts].sfxHit;
				GameCanvas.display.player.rightPanel = ItemMenuScreen.instance.itemList[ConnectionMonitor.attempts].sfxJump;
				ParticleTrail.getInstance().onEnter();
				ItemMenuScreen.instance.itemList = null;
				ItemMenuScreen.instance = null;
				if (!waitForState(GameCanvas.display)) {
					sleepQuietly(1000);
					if (!fullScreen) {
						continue;
					}
				}
				sleepQuietly(200);
			}
			if (GameCanvas.currentScreen == GameCanvas.display) {
				// Clearing running before AutoPlayer.start lets startIfReady begin a new run
				// later.
				running = false;
				GameCanvas.msg = "";
				sleepQuietly(1);
				AutoPlayer.start();
				// A second GameThread run4 happens here only when stageIndex is 0, which is the
				// other case from the one at the start.
				if (GameThread.stageIndex == 0) {
					new GameThread().run4();
				}
				return;
			}
		} while (running);
	}
	private static final int selectValue(int position) {
		switch(position) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
	// Unmasks the packed string, then splits it into length-prefixed entries.
	private static final void decodeStrings(String encoded, int decodeXor, String[] array, int offset) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int magic;
			switch (i % 7) {
			// Same masking as in the other actions, with this class's own seven values and key.
			case 0: magic = 0x28CF; break;
			case 1: magic = 0xEA59; break;
			case 2: magic = 0xA596; break;
			case 3: magic = 0x4A60; break;
			case 4: magic = 0xEB15; break;
			case 5: magic = 0x43F8; break;
			default: magic = 0x4988;
			}
			chars[i] ^= decodeXor ^ magic;
		}
		int index = 0;
		int dest = offset;
		while (index < chars.length) {
			// Length-prefixed entries go into consecutive slots from offset, so the array must
			// have room for all of them.
			int len = chars[index++];
			array[dest++] = new String(chars, index, len).intern();
			index += len;
		}
	}
	public static void initStrings() {
		strings = new String[7];
		String str = "";
		int key = 13792;
		decodeStrings(str, key, strings, 0);
		char[] ch = str.toCharArray();
		ch[4] ^= 31681;
		int packed = 2402 << 16 | 14347;
	}
	public static void clearStrings() {
	}
}
