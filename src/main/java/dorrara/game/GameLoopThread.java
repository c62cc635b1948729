/*
 * Runs a background loop that moves the player along a fixed chain of maps by sending map commands
 * and polling MapLoader.mapId, ending once the player stands near a set tile on map 9. perform()
 * starts the loop on a fresh thread, guarded by the static running flag, and setting stopped ends
 * it. run() clears both flags when it exits. Each pass either finishes through processState(),
 * takes the map 9 detour in handlePendingAction(), or calls syncPlayer() and sleeps 300 ms before
 * trying again.
 */
package dorrara.game;

import i.Static;

public final class GameLoopThread extends Thread implements MenuAction {
    private GameScreen2 game;
    private final int interval;
    public static volatile boolean running;
    public static volatile boolean stopped;

    public GameLoopThread() {
        this(Game.display, ((0) ^ (0)));
    }

    public GameLoopThread(GameScreen2 screen, int interval) {
        this.game = screen;
        this.interval = interval;
    }

    /**
     * A second call while a loop runs does nothing; otherwise the stop request is cleared and a
     * new thread is built from this one's screen and interval, so this object can stay registered
     * as a menu action.
     */
    public final void perform() {
        if (running) {
            return;
        }
        stopped = (((0)) != (0));
        running = ((1) != (0));
        new GameLoopThread(this.game, this.interval).start();
    }

    /**
     * Any exception, including an interruption, is swallowed, so the pause may end early without
     * notice.
     */
    public static void pause(long l) {
        try {
            sleep(l);
        } catch (Exception ignored) {
        }
    }

    public static int manhattanDistance(int x1, int y1, int x2, int y2) {
        return Math.abs(x2 - x1) + Math.abs(y2 - y1);
    }

    private boolean isInWorld() {
        return !(Game.display == null || Game.display.player == null) &&
                Game.display.player.actionState == 3 ? ((1) != (0))
                : (((0)) != (0));
    }

    private boolean isTransitioning() {
        // True when mapId is 0, 70, 301 or 1701: the ternary inverts a negated OR, so it returns
        // the OR itself.
        return (!((MapLoader.mapId == (((0)) ^ (0)))
                || (MapLoader.mapId == 70)
                || (MapLoader.mapId == 301)
                || (MapLoader.mapId == 1701)))
                ? (((0)) != (0)) : ((1) != (0));
    }

    // Within two tiles of tile (27, 15) on map 9.
    private boolean isNearTarget() {
        // Pixel coordinates shift right by 4 to give tiles, e.g. a player at pixel (440, 256) is
        // tile (27, 16), one step from the target, so the check passes.
        if (!(Game.display != null &&
                Game.display.player != null &&
                MapLoader.mapId == 9 &&
                manhattanDistance(Game.display.player.idX >> 4,
                        Game.display.player.idY >> 4,
                        27, 15) <= 2)) {
            return ((0) != (0));
        }

        return ((1) != (0));
    }

    private boolean waitForState(int targetmapId) {
        // Holds the start time, not a deadline: the loop polls every 10 ms and gives up 8000 ms
        // after it, or as soon as stopped is set.
        long stateDeadline = System.currentTimeMillis();
        while (!stopped) {
            if (MapLoader.mapId == targetmapId) {
                return ((1) != (0));
            }
            if (System.currentTimeMillis() - stateDeadline > 8000L) {
                return (((0)) != (0));
            }
            pause(10L);
        }
        return (((0)) != (0));
    }

    private void syncPlayer() {
        if (Game.display == null || Game.display.player == null) {
            return;
        }
        Game.display.player.lastActionTime = System.currentTimeMillis();
        Game.display.player.actionPending = ((1) != (0));
        Game.display.player.actionState = ((byte) (4));
        PacketSender.getInstance().sendRequest(19);
        PacketSender.getInstance().sendPending();
        SparkTrail.getInstance().setSource(GameScreen2.channel, 0, 0);
        GameScreen2.autoRequested = false;
        GameScreen2.autoQueued = false;
    }

    private boolean handlePendingAction() {
        // 10 ^ 3 is 9, so this detour runs only on map 9; it asks for map 6 and reports whether
        // the move happened within the wait.
        if (MapLoader.mapId != ((10) ^ (3))) {
            return (((0)) != (0));
        }
        PacketSender.getInstance().sendCommand(((byte) (1)), 6);
        return this.waitForState(6);
    }

    private boolean processState() {
        // Maps outside the chain give false at once, and run() then falls through to syncPlayer().
        if (!(this.isTransitioning() || MapLoader.mapId == ((3) ^ (0))
                || MapLoader.mapId == 6
                || MapLoader.mapId == 9)) {
            return (((0)) != (0));
        }

        // The checks run in sequence, so a player on a transition map can pass maps 3 and 6 and
        // reach 9 in one call; any failed wait ends the call with false (6 > 256 is false too).
        if (this.isTransitioning()) {
            PacketSender.getInstance().sendCommand(((byte) (0)), 3);
            if (!this.waitForState(3)) {
                return (((0)) != (0));
            }
        }

        if (MapLoader.mapId == 3) {
            PacketSender.getInstance().sendCommand(((byte) (780 - 780)), 6);
            if (!this.waitForState(6)) {
                return (6 > 256);
            }
        }

        if (MapLoader.mapId == 6) {
            PacketSender.getInstance().sendCommand(((byte) (1)), 9);
            if (!this.waitForState(9)) {
                return (((0)) != (0));
            }
            pause(10L);
            return this.isNearTarget();
        }

        if (MapLoader.mapId == 9) {
            return this.isNearTarget();
        }

        return (((0)) != (0));
    }

    public final void run() {
        try {
            while (!stopped) {
                // Success sets stopped, and the finally block then resets both flags so a later
                // perform() can start again.
                if (this.processState()) {
                    stopped = !((((0)) != (0)));
                    break;
                }

                // Only on map 9 away from the target; a successful move to map 6 retries after 10
                // ms, skipping the sync and the 300 ms sleep.
                if (MapLoader.mapId == 9 && !this.isNearTarget() && this.handlePendingAction()) {
                    pause(10L);
                    continue;
                }
                this.syncPlayer();
                pause(300L);
            }
        } catch (Exception ignored) {
        } finally {
            running = ((0) != (0));
            stopped = (((0)) != (0));
        }
    }

    static {
        Static.regClass(208);
        cinitclone();
    }

    public static void cinitclone() {
        running = false;
        stopped = false;
    }

    // Unused lookup: 1..5 map to themselves, anything else to 0.
    private static int slotOf(int slot) {
        switch (slot) {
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
