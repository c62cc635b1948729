/*
 * Moves the player towards map 9 on a background thread by sending map-change requests and polling
 * MapData.mapId. run3 starts at most one worker while the static running flag is set. run loops
 * through processState, which steps from the menu maps to 3, then 6, then 9, and stops once the
 * player is within two tiles of tile (27,15) there. Between tries it either asks to leave map 9
 * and come back, or refreshes the player's session and waits 300 ms. Setting the static finished
 * flag ends every wait and the loop early.
 */
package game.dorrara7;

import h.Static;

public final class GameLoopThread extends Thread implements Command2 {
    private GameWorld world;

    private final int option;

    /**
     * Static, so all instances share it; run3 sets it before starting a worker and run clears it
     * on exit, so a second run3 while a worker lives does nothing.
     */
    public static volatile boolean running;

    /**
     * Checked on every pass of run and of waitForState, so setting it stops the worker within
     * about one pause.
     */
    public static volatile boolean finished;

    static {
        Static.regClass(208);
        cinitclone();
    }

    public GameLoopThread() {
        this(Game3.gameWorld, 0);
    }

    public GameLoopThread(GameWorld GameWorld, int i) {
        this.world = GameWorld;
        this.option = i;
    }

    /**
     * A fresh thread object is started each time because a Thread can be started only once, so
     * this command stays reusable.
     */
    public final void run3() {
        if (running) {
            return;
        }
        finished = false;
        running = true;
        new GameLoopThread(this.world, this.option).start();
    }

    private static int ordinal(int i) {
        switch (i) {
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

    /**
     * Interruption is swallowed, so callers simply go on after a possibly shorter pause.
     */
    public static void pauseFor(long j) {
        try {
            Thread.sleep(j);
        } catch (Exception e) {
        }
    }

    /**
     * Example: from (1,2) to (4,0) gives 3 + 2 = 5.
     */
    public static int manhattanDistance(int i, int i2, int i3, int i4) {
        return Math.abs(i3 - i) + Math.abs(i4 - i2);
    }

    private boolean isPlayerReady() {
        return (Game3.gameWorld == null || Game3.gameWorld.player == null || Game3.gameWorld.player.actionState != 3) ? false : true;
    }

    private boolean isMenuState() {
        return MapData.mapId == 0 || MapData.mapId == 70 || MapData.mapId == 301 || MapData.mapId == 1701;
    }

    /**
     * Shifting right by 4 divides by 16, turning positions into tiles; idX 448 gives tile 28, one
     * column from 27.
     */
    private boolean isNearTarget() {
        return Game3.gameWorld != null && Game3.gameWorld.player != null && MapData.mapId == 9
                && manhattanDistance(Game3.gameWorld.player.idX >> 4, Game3.gameWorld.player.idY >> 4, 27, 15) <= 2;
    }

    // Polls until the map changes to the given id; gives up after 8 seconds or when the loop is stopped.
    private boolean waitForState(int i) {
        long currentTimeMillis = System.currentTimeMillis();
        while (!finished) {
            if (MapData.mapId == i) {
                return true;
            }
            if (System.currentTimeMillis() - currentTimeMillis > 8000L) {
                return false;
            }
            pauseFor(10L);
        }
        return false;
    }

    private void updateSession() {
        if (Game3.gameWorld == null || Game3.gameWorld.player == null) {
            return;
        }
        Game3.gameWorld.player.lastActionTime = System.currentTimeMillis();
        Game3.gameWorld.player.active = true;
        Game3.gameWorld.player.actionState = (byte) 4;
        ServerSender.getInstance().sendByteK(19);
        ServerSender.getInstance().sendNoArgJ();
        OrbitEffect.getInstance().setTarget(GameWorld.priority, 0, 0);
        GameWorld.autoRequested = false;
        GameWorld.autoAttack = false;
    }

    /**
     * Only acts on map 9: requests map 6 and reports whether it arrived in time, so a later pass
     * can enter 9 again.
     */
    private boolean tryRecover() {
        if (MapData.mapId != 9) {
            return false;
        }
        ServerSender.getInstance().sendByteShort((byte) 1, 6);
        return waitForState(6);
    }

    // Moves step by step towards map 9: menu maps -> 3 -> 6 -> 9, then checks the position there.
    private boolean processState() {
        if (!isMenuState() && MapData.mapId != 3 && MapData.mapId != 6 && MapData.mapId != 9) {
            return false;
        }
        if (isMenuState()) {
            ServerSender.getInstance().sendByteShort((byte) 0, 3);
            if (!waitForState(3)) {
                return false;
            }
        }
        if (MapData.mapId == 3) {
            ServerSender.getInstance().sendByteShort((byte) 0, 6);
            if (!waitForState(6)) {
                return false;
            }
        }
        if (MapData.mapId == 6) {
            ServerSender.getInstance().sendByteShort((byte) 1, 9);
            if (!waitForState(9)) {
                return false;
            }
            pauseFor(10L);
            return isNearTarget();
        }
        if (MapData.mapId == 9) {
            return isNearTarget();
        }
        return false;
    }

    public final void run() {
        try {
            while (!finished) {
                if (processState()) {
                    finished = true;
                    break;
                }
                // Off target on map 9 it first tries stepping back out; if that fails, or on any
                // other map, it refreshes the session and waits longer.
                if (MapData.mapId == 9 && !isNearTarget() && tryRecover()) {
                    pauseFor(10L);
                } else {
                    updateSession();
                    pauseFor(300L);
                }
            }
        } catch (Exception e) {
        } catch (Throwable th) {
            // Errors that are not Exceptions still reset both flags before being rethrown.
            running = false;
            finished = false;
            throw th;
        }
        // Reached after success, after finished was set from outside, or after a swallowed
        // Exception; resetting both flags lets run3 start a new worker.
        running = false;
        finished = false;
    }

    public static void clears() {
    }

    public static void cinitclone() {
        running = false;
        finished = false;
    }
}
