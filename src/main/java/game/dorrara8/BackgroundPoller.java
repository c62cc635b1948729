/*
 * Runs a background thread that steps the client through screens by sending a request and waiting
 * for each screen to appear. It stops once the player is on screen 9 within distance 2 of (27,15).
 * The static running and stopped flags are shared by every instance: run4 starts a new thread only
 * when none is running, and run clears both flags when it exits. Between attempts the loop marks
 * the player busy, sends a short packet sequence and pauses 300 ms.
 */
package game.dorrara8;

import j.Static;

public final class BackgroundPoller extends Thread implements Action {
	private final int intervalMs;
	private GameScreen2 display;
	public static volatile boolean running;
	/**
	 * Once set, this ends the main loop and any wait still in progress in waitForState.
	 */
	public static volatile boolean stopped;

	static {
		Static.regClass(208);
		cinitclone();
	}

	public BackgroundPoller() {
		this(GameCanvas.display, 0);
	}

	public BackgroundPoller(GameScreen2 display, int intervalMs) {
		this.display = display;
		this.intervalMs = intervalMs;
	}

	public final void run4() {
		if (running) {
			return;
		}
		stopped = false;
		running = true;
		BackgroundPoller thread = new BackgroundPoller(this.display, this.intervalMs);
		thread.start();

	}
	
	public static void sleepQuietly(long millis) {
		try {
			Thread.sleep(millis);
		} catch (Exception e) {}
	}

	public static int manhattanDistance(int x1, int y1, int x2, int y2) {
		return Math.abs(x2 - x1) + Math.abs(y2 - y1);
	}

	private boolean isInGame() {
		return GameCanvas.display != null && GameCanvas.display.player != null && GameCanvas.display.player.actionState == 3;
	}
	
	private boolean isInMenuState() {
		return ScreenState.currentScreen == 0 
				|| ScreenState.currentScreen == 70 
				|| ScreenState.currentScreen == 301
				|| ScreenState.currentScreen == 1701;
	}

	/**
	 * Player coordinates are shifted right by 4, which divides them by 16. For example, idX 440
	 * and idY 256 give (27,16), at distance 1, so the player counts as near.
	 */
	private boolean isNearTarget() {
		return GameCanvas.display != null 
				&& GameCanvas.display.player != null 
				&& ScreenState.currentScreen == 9 
				&& manhattanDistance(GameCanvas.display.player.idX >> 4, GameCanvas.display.player.idY >> 4, 27, 15) <= 2;
	}

	/**
	 * Polls every 10 ms. It returns true as soon as the screen matches, and false after more than
	 * 8000 ms or once stopped is set.
	 */
	private boolean waitForState(int targetState) {
		long start = System.currentTimeMillis();
		while (!stopped) {
			if (ScreenState.currentScreen == targetState) {
				return true;
			}
			if (System.currentTimeMillis() - start > 8000L) {
				return false;
			}
			sleepQuietly(10L);
		}
		return false;
	}

	private void resetPlayerTimers() {
		if (GameCanvas.display != null && GameCanvas.display.player != null) {
			GameCanvas.display.player.lastActionTime = System.currentTimeMillis();
			GameCanvas.display.player.busy = true;
			GameCanvas.display.player.actionState = (byte) 4;
			PacketSender.getInstance().sendByteFlushChecked(19);
			PacketSender.getInstance().sendFlushNoCheck();
			ParticleTrail.getInstance().setTarget(GameScreen2.typeB, 0, 0);
			GameScreen2.showGrid = false;
			GameScreen2.autoEnabled = false;
		}
	}

	/**
	 * Only acts from screen 9. It requests screen 6 so that the next pass can come back in through
	 * 6.
	 */
	private boolean recoverFromWrongState() {
		if (ScreenState.currentScreen != 9) {
			return false;
		}
		PacketSender.getInstance().sendByteShort((byte) 1, 6);
		return waitForState(6);
	}

	/**
	 * Moves one screen at a time along menu, 3, 6, 9, waiting for each screen before going on. It
	 * returns true only when screen 9 is reached with the player near the target. A timeout or any
	 * other screen gives false.
	 */
	private boolean decideNextStep() {
		if (!this.isInMenuState() && ScreenState.currentScreen != 3 
				&& ScreenState.currentScreen != 6 
				&& ScreenState.currentScreen != 9) {
			return false;
		}
		if (this.isInMenuState()) {
			PacketSender.getInstance().sendByteShort((byte) 0, 3);
			if (!this.waitForState(3)) {
				return false;
			}
		}
		if (ScreenState.currentScreen == 3) {
			PacketSender.getInstance().sendByteShort((byte) 0, 6);
			if (!this.waitForState(6)) {
				return false;
			}
		}
		if (ScreenState.currentScreen == 6) {
			PacketSender.getInstance().sendByteShort((byte) 1, 9);
			if (!this.waitForState(9)) {
				return false;
			}
			sleepQuietly(10L);
			return this.isNearTarget();
		}
		if (ScreenState.currentScreen == 9) {
			return this.isNearTarget();
		}
		return false;
	}

	public final void run() {
		try {
			// Each pass does one of three things: it finishes at the target, backs out of screen 9
			// and retries at once, or sends the reset sequence and waits 300 ms.
			while (!stopped) {
				if (decideNextStep()) {
					stopped = true;
					break;
				}
				if (ScreenState.currentScreen == 9 && !isNearTarget() && recoverFromWrongState()) {
					sleepQuietly(10L);
					continue;
				}
				resetPlayerTimers();
				sleepQuietly(300L);
			}
		} catch (Exception e) {
			// any failure ends the polling
		} finally {
			// Clearing both flags here lets a later run4 start again, even after an exception.
			running = false;
			stopped = false;
		}

	}

	public static void cinitclone() {
		running = false;
		stopped = false;
	}

	private static int mapSmallConstant(int value) {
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

	public static void clears() {
	}
}
