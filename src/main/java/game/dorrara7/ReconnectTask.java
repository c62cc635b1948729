/*
 * Walks the client back to the main display screen after its connection is dropped: run3 toggles
 * the feature, startLoginThread begins a background attempt, and run moves from the overworld
 * scene through the item list to the display screen. The static flags are shared between the
 * caller and the worker thread. active enables the feature, and running marks an attempt in
 * progress; clearing running stops the loop. timerArmed and timerStart hold a 60-second pause set
 * by scheduleReconnect, and attempts picks which item-list entry is used.
 */
package game.dorrara7;

import h.Static;

import java.util.Random;

public final class ReconnectTask implements Action, Runnable {

	public static int waitSeconds;
	public static int attempts;
	public static boolean active;
	public static boolean running;
	public static int retryIndex;
	private static boolean timerArmed;
	private static long timerStart;
	private static String[] strings;
static {
	Static.regClass(272);
	cinitclone();
}

	public final void run3() {
		// Flips active, so true becomes false and false becomes true; the chat message then picks
		// its middle part from the new state.
		ReconnectTask.active = ReconnectTask.active ? (969 - 969) != 0: (459 - 296 ^ 0xa2) != 0;
		GameWorld.addChatMessage(
				new StringBuffer(strings[(905 - 383) ^ 0x1e9 ^ ((0x1aa ^ 0x249))])
						.append(
								ReconnectTask.active ? strings[(493 - 14) ^ 0x2a ^ (
										(0xc2 ^ 0x136))]
										: strings[(0x14c ^ 0x3e6)
												^
												(947 - 235 ^ 0x60)])
						.append(strings[(927 - 9) ^ ((1217 - 440) ^ 0x9c)])
						.toString());
	}


	public static void startLoginThread() {
		// Does nothing unless the feature is on and no attempt is already running, so a second
		// call cannot start a second worker.
		if (!active || running) {
			return;
		}
		// Set before the thread starts, so run's do-while sees it and repeated calls return early.
		running = (0x144 ^ 0x145) != 0;
		// A GameThread is toggled here only when tickCounter is 1; run toggles one at the end only
		// when tickCounter is 0.
		if (GameThread.tickCounter == (389 - 353 ^ 0x25)) {
			new GameThread().toggle();
		}

		// Sends update code 0 with byte 1, then the player's cameraAccY with byte 2.
		GameState.display.renderer.update(479 - 476 ^ (3), (byte) (357 - 356));
		GameState.display.renderer.update((int) GameState.display.player.cameraAccY, (byte) (483 - 253 ^ 0xe4));
		CharacterSprite.effectList.removeAllElements();

		new Thread(new ReconnectTask()).start();
	}

	/**
	 * Shows a per-second countdown in GameState.msg; clearing running ends it early, and an
	 * exception from sleep skips the final message.
	 */
	private static void showCountdown(int seconds) {
		try {
			while (seconds > 0 && running) {
				GameState.msg = strings[(803 - 230) ^ 0xa7 ^ ((891 - 200)) ^ 0x2d] + seconds
						+ strings[(907 - 470) ^ 0xf8 ^ (1047 - 719)];
				Thread.sleep((1000L));
				seconds--;
			}
			GameState.msg = strings[(725 - 495) ^ (((238) - 29) ^ 0x31)];
		} catch (Exception exception) {
			;
		}
	}


	public final void run() {
		boolean current = BaseScreen.active;
		// The initial delay is nextInt(3) + 2, so 2, 3 or 4 seconds.
		showCountdown(new Random().nextInt(((629 - 291) ^ 0x151)) + ((817 - 346) ^ 0x1d5));
		// Nonzero only on the first pass; if BaseScreen.active was false when the thread began,
		// that pass skips straight to the running check.
		int seconds = 451 - 148 ^ 0x12E;
		do {
			if (seconds != 0) {
				seconds = (0xdd ^ 0xdd);
				if (!current)
					continue;
			}
			sleepQuietly(3000L);
			// While the hold set by scheduleReconnect is under 60 seconds old, each pass only
			// sleeps 3 seconds and rechecks running.
			if (timerArmed) {
				long now = System.currentTimeMillis();
				if (now - timerStart < (60000L)) {
					continue;
				}
				timerStart = (0L);
				timerArmed = (134 - 48 ^ 0x56) != 0;
				// Once the hold has expired, if the display screen is already current, the attempt
				// ends without taking further steps.
				if (GameState.currentScreen == GameState.display) {
					GameState.msg = ("");
					ReconnectTask.running = (0x162 ^ 0x162) != 0;
					sleepQuietly(1500L);
					return;
				}
			}
			// Each stage below is gated on the current screen, so a pass resumes from wherever the
			// client is; a failed wait restarts the loop only if the flag captured at start was
			// false, and otherwise falls through.
			if (GameState.currentScreen != OverworldScene.getInstance()) {

				clearState();
				if (!waitForState(OverworldScene.getInstance())) {
					sleepQuietly(1000L);
					if (!current)
						continue;
				}
				sleepQuietly(5000L);
			}
			if (GameState.currentScreen == OverworldScene.getInstance()) {
				GameState.controller.advance();
				if (!waitForState(ItemListScreen2.getInstance())) {
					sleepQuietly(1000L);
					if (!current)
						continue;
				}
				sleepQuietly(1000L);
			}
			if (GameState.currentScreen == ItemListScreen2.getInstance()) {
				// Sends the id of entry attempts with 1, then copies that slot's buffs and active
				// items to the player.
				ServerSender.getInstance().sendIntByte(ItemListScreen2.getInstance().items[attempts].id, 359 - 185 ^ 0xAF);
				GameState.display.player.buffs = ItemListScreen2.instance.slots[attempts].buffs;
				GameState.display.player.activeItemA = ItemListScreen2.instance.slots[attempts].activeItemA;
				GameState.display.player.activeItemB = ItemListScreen2.instance.slots[attempts].activeItemB;

				OrbitEffect.getInstance().show();

				// Both are cleared only after the three player fields have been copied from the
				// slot.
				ItemListScreen2.instance.slots = null;
				ItemListScreen2.instance = null;

				if (!waitForState(GameState.display)) {
					sleepQuietly(1000L);
					if (!current)
						continue;
				}
				sleepQuietly(200L);
			}
			// Reaching the display screen ends the attempt: running is cleared, the message is
			// emptied and queued messages are flushed.
			if (GameState.currentScreen == GameState.display) {
				ReconnectTask.running = (0xbc ^ 0xbc) != 0;
				GameState.msg = ("");
				sleepQuietly(1L);
				MessageFlusher.flushQueue();

				if (GameThread.tickCounter == (724 - 724)) {

					new GameThread().toggle();
				}
				return;
			}
		} while (running);

	}


	/**
	 * Acts only when active: arms the 60-second hold that run waits out, drops the current dialog,
	 * shows the overworld scene and closes the socket.
	 */
	public static void scheduleReconnect() {
		if (!active) {
			return;
		}

		timerArmed = (292 - 15 ^ 0x114) != 0;
		timerStart = System.currentTimeMillis();

		GameState.currentDialog = null;

		OverworldScene.getInstance().show();
		SocketClient.getInstance().close6();

	}


	/**
	 * Returns to the overworld with the session reset, the socket closed and map 0 loaded with
	 * null data.
	 */
	public static void clearState() {
		GameState.closeDialog();

		GameState.session.reset();
		SocketClient.getInstance().close6();
		MapData.load((788 - 788), null);
		OverworldScene.getInstance().show();
	}


	/**
	 * Polls every 100 ms for up to 15 seconds and returns true once target becomes current; after
	 * the timeout it returns false whichever value current has.
	 */
	private static boolean waitForState(BaseScreen target) {
		boolean current = BaseScreen.active;
		if (GameState.currentScreen == target) {
			return (558 - 61 ^ 0x1f1) !=0;
		}

		long start = System.currentTimeMillis();
				do {
					sleepQuietly(100L);

					if (GameState.currentScreen == target) {
						return (693 - 692) != 0;
					}
				} while (System.currentTimeMillis() - start < (15000L));
				int r = 325 - 225 ^ 100;
				return current ? r != 0 : r != 0;
	}


	/**
	 * Any exception from sleep, including interruption, is swallowed, so the caller simply
	 * continues after a possibly shorter wait.
	 */
	public static void sleepQuietly(long millis) {
		try {
			Thread.sleep(millis);
		} catch (Exception exception) {

		}
	}

private static int switchValue(int casenumber) {
	switch(casenumber) {
		case 1:
			return (406 - 372) ^ (0x23);
		case 2:
			return 0x119 ^ 0x11b;
		case 3:
			return 487 - 484;
		case 4:
			return 628 - 624;
		case 5:
			return (703 - 224) ^ (0x1da);
	}
	return ((658 - 462) ^ (0xC4));
}
// XOR-decodes the packed table: each entry is a length char followed by that many chars
private static void decodeStrings(String encoded,int offset,String[] dest,int destStart){
	char[] data=((encoded.toCharArray()));
	for(int i=(160 - 62 ^ 0x62);i<data.length;i++){
		int key;
		// Seven keys, chosen by position mod 7.
		switch(i%(0x3ba ^ 0x3bd)){
			case 0: key = (((10685 - 94) ^ (0x190))); break;
			case 1: key = (((0x7A) ^ (0xEA23))); break;
			case 2: key = (((0x144) ^ (0xA4D2))); break;
			case 3: key = (((19933 - 893))); break;
			case 4: key = (((60479 - 298))); break;
			case 5: key = (((0x143) ^ (0x42BB))); break;
			default: key = (((0xA7) ^ (0x492F))); break;
		}
		data[i]=(char)(data[i]^(offset^key));
	}
	int pos=(786 - 786), destPos=destStart;
	while(pos < data.length) {
		int len = data[pos++];
		String s1 = new String(data, pos, len).intern();
		dest[destPos++] = s1;
		pos += len;
	}
}
public static void cinitclone(){
	strings = ((new String[((0x53 ^ 0x338)-((0x270 ^ 0x114)))]));
	decodeStrings("",(1273 - 840) ^ (14128 - 735),strings,((628 - 44 ^ 0x53) - (1145 - 674)) ^ (735 - 667));
	("").toCharArray()[(0xa3 ^ 0xa7)]=(char)(("").toCharArray()[(0xa3 ^ 0xa7)]^(32120 - 439));
	final int k=((2429 - 27)<<(833 - 817))|(15150 - 803);
}
public static void clears(){}
}
