/*
 * Runs a worker thread that moves the player through a chain of levels by sending level requests
 * and polling TileMap.currentLevel until it follows, stopping once the player is on level 9 within
 * two tiles of tile (27,15). execute starts at most one worker at a time through the static active
 * flag; setting stopRequested ends the loop, and the worker clears both flags when it exits. When
 * no step succeeds, each pass refreshes the player's auto state, sends two packets and sleeps 300
 * ms.
 */
package game.dorrara3;

import d.Static;

public final class BackgroundUpdater extends Thread implements Action {

	private GameScreen screen;
	private final int interval;
	public static volatile boolean active;
	public static volatile boolean stopRequested;

	static {
		Static.regClass(208);
		cinitclone();
	}

	public BackgroundUpdater() {
		this(Game2.display, 0);
	}

	public BackgroundUpdater(GameScreen gameScreen, int interval) {
		this.screen = gameScreen;
		this.interval = interval;
	}

	@Override
	public void execute() {
		if (active) {
			return;
		}
		stopRequested = false;
		active = true;
		// A new instance is started rather than this one, since a Thread can be started only once.
		new BackgroundUpdater(this.screen, this.interval).start();
	}

	public static void pause(long j) {
		try {
			Thread.sleep(j);
		} catch (Exception ex) {
		}
	}

	public static int manhattanDistance(int x1, int y1, int x2, int y2) {
		return Math.abs(x2 - x1) + Math.abs(y2 - y1);
	}

	private boolean isPlayerReady() {
		return Game2.display != null && Game2.display.player != null && Game2.display.player.actionState == 3;
	}

	private boolean isInMenuState() {
		return TileMap.currentLevel == 0 || TileMap.currentLevel == 70 || TileMap.currentLevel == 301 || TileMap.currentLevel == 1701;
	}

	private boolean isNearTarget() {
		if (Game2.display == null || Game2.display.player == null) {
			return false;
		}
		if (TileMap.currentLevel != 9) {
			return false;
		}
		// Shifting by 4 turns pixel coordinates into tile indices, so idX 440 gives tile 27.
		int px = Game2.display.player.idX >> 4;
		int py = Game2.display.player.idY >> 4;
		int dist = manhattanDistance(px, py, 27, 15);
		// Example: tile (26,16) has distance 1 + 1 = 2 and counts as near; (25,16) gives 3 and
		// does not.
		return dist <= 2;
	}

	/**
	 * Polls every 10 ms until the level equals state; returns false after 8000 ms or once
	 * stopRequested is set.
	 */
	private boolean waitForState(int state) {
		long startTs = System.currentTimeMillis();
		while (!stopRequested) {
			if (TileMap.currentLevel == state) {
				return true;
			}
			long elapsed = System.currentTimeMillis() - startTs;
			if (elapsed > 8000L) {
				return false;
			}
			pause(10L);
		}
		return false;
	}

	private void updatePlayerState() {
		if (Game2.display == null || Game2.display.player == null) {
			return;
		}
		Game2.display.player.lastActionTime = System.currentTimeMillis();
		Game2.display.player.autoActive = true;
		Game2.display.player.actionState = (byte) 4;
		PacketSender2.getInstance().sendByteFlushIO(19);
		PacketSender2.getInstance().sendNoCatch();
		SpinTrail.getInstance().setTarget(GameScreen.trailTarget, 0, 0);
		GameScreen.alarmOn = false;
		GameScreen.autoFire = false;
	}

	private boolean handleInitState() {
		if (TileMap.currentLevel != 9) {
			return false;
		}
		PacketSender2.getInstance().sendByteShort((byte) 1, 6);
		return waitForState(6);
	}

	private boolean decideNextStep() {
		// The checks below fall through in order, so starting from a menu level one call can
		// request 3, then 6, then 9, as long as each wait succeeds; any failed wait ends the call
		// with false.
		if (!isInMenuState() && TileMap.currentLevel != 3 && TileMap.currentLevel != 6 && TileMap.currentLevel != 9) {
			return false;
		}
		if (isInMenuState()) {
			PacketSender2.getInstance().sendByteShort((byte) 0, 3);
			if (!waitForState(3)) {
				return false;
			}
		}
		if (TileMap.currentLevel == 3) {
			PacketSender2.getInstance().sendByteShort((byte) 0, 6);
			if (!waitForState(6)) {
				return false;
			}
		}
		if (TileMap.currentLevel == 6) {
			PacketSender2.getInstance().sendByteShort((byte) 1, 9);
			if (!waitForState(9)) {
				return false;
			}
			pause(10L);
			return isNearTarget();
		}
		if (TileMap.currentLevel == 9) {
			return isNearTarget();
		}
		return false;
	}

	@SuppressWarnings("all")
	@Override
	public void run() {
		try {
			while (true) {
				if (stopRequested) {
					return;
				}
				if (decideNextStep()) {
					stopRequested = true;
					return;
				}
				// On level 9 but away from the target, handleInitState requests level 6; if it
				// arrives, the next pass walks back to 9 through decideNextStep.
				if (TileMap.currentLevel == 9 && !isNearTarget()) {
					boolean initHandled = handleInitState();
					if (initHandled) {
						pause(10L);
						continue;
					}
				}
				updatePlayerState();
				pause(300L);
			}
		} catch (Exception ex) {
			this.active = false;
			this.stopRequested = false;
			return;
		} finally {
			this.active = false;
			this.stopRequested = false;
		}
	}

	public static void cinitclone() {
		// Called from the static initializer so both flags start false.
		active = false;
		stopRequested = false;
	}

	// Unused: returns 1..5 unchanged, anything else as 0.
	private static int normalizeIndex(int value) {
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
