/*
 * Runs a background loop that moves MapLoader.levelId through a fixed chain of values. It sends
 * PacketSender requests and polls until the level changes. It then pushes the player into state 4
 * every 300 ms until the player stands within two tiles of tile (27, 15) on level 9. execute()
 * launches a fresh thread guarded by the static started flag. run() clears both static flags on
 * exit, and setting stopped ends every wait and the loop itself.
 */
package game.dorrara2;

import c.Static;

/**
 * Auto-play background thread.
 */
public final class AutoPlayThread extends Thread implements Command2 {
    private GameScreen2 canvas;
    private final int period;

    /**
     * Uses the shared Game.display screen and a period of 0.
     */
    public AutoPlayThread() {
        this(Game.display, 0);
    }

    public AutoPlayThread(GameScreen2 canvas, int period) {
        this.canvas = canvas;
        this.period = period;
    }

    /**
     * Returns at once while a loop is already running. Otherwise it marks the loop started and
     * launches a new instance with the same canvas and period, so the static flags, not this
     * object, track the single active loop.
     */
    @Override
    public final void execute() {
        if (started) {
            return;
        }
        stopped = false;
        started = true;
        new AutoPlayThread(canvas, period).start();
    }

    /**
     * Interruption and any other exception are swallowed, so a caller only stops through the
     * stopped flag.
     */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
        }
    }

    /**
     * Example: from (25, 14) to (27, 15) gives 2 + 1 = 3.
     */
    public static int manhattanDistance(int x1, int y1, int x2, int y2) {
        return Math.abs(x2 - x1) + Math.abs(y2 - y1);
    }

    private boolean shouldStop() {
        if (Game.display != null && Game.display.player != null
                && Game.display.player.playerState == 3) {
            return true;
        }
        return false;
    }

    /**
     * True for the level ids 0, 70, 301 and 1701, which decideAction treats as the start of its
     * chain.
     */
    private boolean isPaused() {
        return MapLoader.levelId == 0 || MapLoader.levelId == 70
                || MapLoader.levelId == 301 || MapLoader.levelId == 1701;
    }

    private boolean isNearPlayer() {
        if (Game.display == null || Game.display.player == null) {
            return false;
        }
        // Shifting right by 4 divides pixel coordinates by 16, so idX 440 and idY 248 give tile
        // (27, 15) at distance 0. Tile (25, 14) gives 3 and is not near.
        return MapLoader.levelId == 9 && manhattanDistance(
                Game.display.player.idX >> 4, Game.display.player.idY >> 4,
                27, 15) <= 2;
    }

    /**
     * Polls every 10 ms until levelId equals the target. Returns false once more than 8000 ms have
     * passed since entry, or once stopped is set.
     */
    private boolean waitForState(int targetState) {
        long deadline = System.currentTimeMillis();
        while (!stopped) {
            if (MapLoader.levelId == targetState) {
                return true;
            }
            if (System.currentTimeMillis() - deadline > 8000) {
                return false;
            }
            sleep(10);
        }
        return false;
    }

    /**
     * Does nothing when there is no display or player. Otherwise it stamps the player's
     * lastUpdate, marks it dirty, sets state 4, sends two packets, resets the trail target, and
     * clears autoAttackPending and autoAim.
     */
    private void autoPlayTick() {
        if (Game.display == null || Game.display.player == null) {
            return;
        }
        Game.display.player.lastUpdate = System.currentTimeMillis();
        Game.display.player.dirty = true;
        Game.display.player.playerState = 4;
        PacketSender.getInstance().sendByteFlushB(19);
        PacketSender.getInstance().sendNoFlush();
        TrailEffect2.getInstance().setTarget(GameScreen2.level2, 0, 0);
        GameScreen2.autoAttackPending = false;
        GameScreen2.autoAim = false;
    }

    /**
     * Acts only on level 9: it requests level 6 and reports whether that level arrived within the
     * wait limit.
     */
    private boolean handlePending() {
        if (MapLoader.levelId != 9) {
            return false;
        }
        PacketSender.getInstance().sendByteShort((byte) 1, 6);
        if (!waitForState(6)) {
            return false;
        }
        return true;
    }

    /**
     * Returns false at once for any level outside the start set and 3, 6 and 9. The checks below
     * fall through, so one call can walk from the start set to 3, then 6, then 9, sending one
     * request and waiting at each step; any failed wait returns false. It returns true only when
     * the player ends on level 9 near the target tile.
     */
    private boolean decideAction() {
        if (!isPaused() && MapLoader.levelId != 3
                && MapLoader.levelId != 6 && MapLoader.levelId != 9) {
            return false;
        }
        if (isPaused()) {
            PacketSender.getInstance().sendByteShort((byte) 0, 3);
            if (!waitForState(3)) {
                return false;
            }
        }
        if (MapLoader.levelId == 3) {
            PacketSender.getInstance().sendByteShort((byte) 0, 6);
            if (!waitForState(6)) {
                return false;
            }
        }
        if (MapLoader.levelId == 6) {
            PacketSender.getInstance().sendByteShort((byte) 1, 9);
            if (!waitForState(9)) {
                return false;
            }
            // Gives the new level a moment before the position check.
            sleep(10);
            return isNearPlayer();
        }
        if (MapLoader.levelId == 9) {
            return isNearPlayer();
        }
        return false;
    }

    /**
     * A true result from decideAction ends the loop. On level 9 away from the tile, a successful
     * return to level 6 restarts the loop after 10 ms instead of running a tick.
     */
    @Override
    public final void run() {
        try {
            while (!stopped) {
                if (decideAction()) {
                    stopped = true;
                    break;
                }
                if (MapLoader.levelId == 9 && !isNearPlayer()) {
                    if (handlePending()) {
                        sleep(10);
                        continue;
                    }
                }
                autoPlayTick();
                sleep(300);
            }
        } catch (Exception e) {
        } finally {
            // Runs even after an exception, so execute can start a new loop later.
            started = false;
            stopped = false;
        }
    }

    /**
     * Static and volatile, so every instance and thread sees the same single-loop state.
     */
    public static volatile boolean started;
    public static volatile boolean stopped;

    static {
        // Registers id 208 and starts with both flags cleared.
        Static.regClass(208);
        initFlags();
    }

    public static void initFlags() {
        started = false;
        stopped = false;
    }

    private static int pickConstant(int value) {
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
