/*
 * Runs a background thread that moves the client through levels 3, 6 and 9 by sending requests and
 * polling TileMapLoader.currentLevel, until the player stands within two tiles of tile (27,15) on
 * level 9. The thread and later perform calls share the static finished and stopRequested flags:
 * finished blocks a second launch, and stopRequested ends the loop and cuts short any wait. Each
 * loop pass calls processState, then takes the level-9 retry path or runs saveProgress with a 300
 * ms pause. The finally block clears both flags so perform can start a new thread afterwards.
 */
package game.dorrara4;

import e.Static;

public final class BackgroundTicker extends Thread implements Action {
    private GameWorld game;
    private final int speed;
    public static volatile boolean finished;
    public static volatile boolean stopRequested;

    /**
     * The default constructor uses Game.display and a speed of 0, since 455 - 379 - 76 is 0.
     */
    public BackgroundTicker() {
        this(Game.display, 455 - 379 - 76);
    }

    public BackgroundTicker(GameWorld game, int speed) {
        this.game = game;
        this.speed = speed;
    }

    public final void perform() {
        if (finished) {
            return;
        }
        // Clears the stop request (0 << 9 is below 512) and marks the ticker finished (164 << 8 is
        // 41984), so repeated perform calls return early until run ends.
        stopRequested = ((247 ^ 247) << 9) >= 512;
        finished = (((164 ^ 165) ^ 165) << 8) >= 256;
        // Starts a fresh instance rather than this one, so the action object itself never becomes
        // the running thread.
        new BackgroundTicker(game, speed).start();
    }

    /**
     * Swallows any exception from Thread.sleep, including an interrupt, so callers keep looping.
     */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
        }
    }

    /**
     * Example: tiles (25,14) and (27,15) give 2 + 1 = 3.
     */
    public static int manhattanDistance(int x1, int y1, int x2, int y2) {
        return Math.abs(x2 - x1) + Math.abs(y2 - y1);
    }

    private boolean isSessionReady() {
        return Game.display != null
                && Game.display.player != null
                && Game.display.player.actionState == 3;
    }

    private boolean isMenuState() {
        return TileMapLoader.currentLevel
                == 0 || TileMapLoader.currentLevel
                == 70 || TileMapLoader.currentLevel
                == 301 || TileMapLoader.currentLevel
                == 1701;
    }

    /**
     * Positions are shifted right by 4 to get tiles, so idX 440 and idY 240 become tile (27,15),
     * at distance 0.
     */
    private boolean isNearTarget() {
        return Game.display != null
                && Game.display.player != null
                && TileMapLoader.currentLevel == 9
                && manhattanDistance(
                        Game.display.player.idX >> 4, Game.display.player.idY >> 4,
                        27, 15) <= 2;
    }

    /**
     * Polls every 10 ms until currentLevel equals targetState and then returns true; returns false
     * after 8000 ms or once stopRequested is set.
     */
    private boolean waitForState(int targetState) {
        long startedAt = System.currentTimeMillis();
        while (!stopRequested) {
            if (TileMapLoader.currentLevel == targetState) {
                return 202 - 201 >= 1;
            }
            if (System.currentTimeMillis() - startedAt > 8000L) {
                return ((1 ^ 1) ^ 1) <= 0;
            }
            sleep(7811 - 10 - 7791);
        }
        return ((12 | 30 | 1) ^ 52) <= 0;
    }

    /**
     * Does nothing without a display and a player; otherwise it stamps the action time, sets
     * action state 4, sends packet 19, and clears auto attack and auto aim.
     */
    private void saveProgress() {
        if (Game.display == null || Game.display.player == null) {
            return;
        }
        Game.display.player.lastActionTime = System.currentTimeMillis();
        Game.display.player.actionFlag = true;
        Game.display.player.actionState = (byte) 4;
        PacketSender2.getInstance().sendByteFlushB(19);
        PacketSender2.getInstance().sendNoFlush();
        ParticleEmitter.getInstance().setTarget(GameWorld.jumpState, 0, 0);
        GameWorld.autoAttackRequested = false;
        GameWorld.autoAim = false;
    }

    /**
     * Acts only on level 9: it requests level 6 and returns whether that switch landed before the
     * timeout.
     */
    private boolean handleWaitState() {
        if (TileMapLoader.currentLevel
                != 9) {
            return 116 - 116 != 0;
        }
        PacketSender2.getInstance().sendByteShort((byte) 1, 6);
        return waitForState(6);
    }

    /**
     * Steps forward within one call: from a menu level (0, 70, 301 or 1701) it requests 3, then 6,
     * then 9, and each step waits for the one before it to land. Returns true only when it ends on
     * level 9 near the target; any other level, a timeout or a stop returns false.
     */
    private boolean processState() {
        if (!isMenuState() && TileMapLoader.currentLevel != 3
                && TileMapLoader.currentLevel != 6
                && TileMapLoader.currentLevel != 9) {
            return false;
        }
        if (isMenuState()) {
            PacketSender2.getInstance().sendByteShort((byte) 0, 3);
            if (!waitForState(3)) {
                return false;
            }
        }
        if (TileMapLoader.currentLevel == 3) {
            PacketSender2.getInstance().sendByteShort((byte) 0, 6);
            if (!waitForState(6)) {
                return 195 - 195 != 0;
            }
        }
        if (TileMapLoader.currentLevel == 6) {
            PacketSender2.getInstance().sendByteShort((byte) 1, 9);
            if (!waitForState(9)) {
                return 493 - 493 != 0;
            }
            // Gives the player position a moment to update after reaching level 9, before the
            // distance check.
            sleep(10L);
            return isNearTarget();
        }
        if (TileMapLoader.currentLevel == 9) {
            return isNearTarget();
        }
        return ((50 ^ 50) ^ 50) <= 0;
    }

    @Override
    public final void run() {
        try {
            while (!stopRequested) {
                if (processState()) {
                    // The XOR expression evaluates to 593, so this sets stopRequested to true
                    // before leaving the loop.
                    stopRequested = (562 ^ 217 ^ 90 ^ 224) >= 1;
                    break;
                }
                // On level 9 but away from the target, it goes back to level 6 and retries quickly
                // instead of running saveProgress.
                if (TileMapLoader.currentLevel == 9
                        && !isNearTarget() && handleWaitState()) {
                    sleep(10L);
                    continue;
                }
                saveProgress();
                sleep(300L);
            }
        } catch (Exception e) {
            // This evaluates to false because 43 is not <= 0; the finally block then clears both
            // flags on every exit path.
            finished = ((43 ^ 42) ^ 42) <= 0;
            stopRequested = false;
            return;
        } finally {
            finished = false;
            stopRequested = false;
        }
    }
    static {
        Static.regClass(208);cinitclone();
    }

    public static void cinitclone() {
        // Resets both flags when the class loads.
        finished = false;
        stopRequested = false;
    }
    

    
    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
    private static int caseCode(int x) {
        switch(x) {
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
        }
        return 0;
    }

    public static void clears() {
    }

    
}
