/*
 * Runs a background worker that moves the player from an entry map through maps 3, 6 and 9 until
 * the player stands within two cells of cell (27, 15) on map 9. run5 does nothing while the static
 * flag enabled is set; otherwise it sets the flags and starts a new worker thread. The worker's
 * run loop reads AutoHuntThread.map, sends map-change requests through PacketSender and polls
 * until the map changes. Setting finished stops the worker at its next check, and the worker
 * clears both flags on exit, so run5 can start another.
 */
package dorrara;

import unnamed.Static;

public final class KeepAliveThread extends Thread implements Action {
    private GameScreen screen;
    private final int option;
    /**
     * True while a worker runs; run5 refuses to start another until the worker clears it.
     */
    public static volatile boolean enabled;
    /**
     * Both a stop request and a success marker: the run loop and waitForMap exit as soon as it is
     * true.
     */
    public static volatile boolean finished;

    static {
        Static.regClass(208);
        cinitclone();
    }

    /**
     * Uses the global display and option 0.
     */
    public KeepAliveThread() {
        this(Game.display, 0);
    }

    public KeepAliveThread(GameScreen screen, int option) {
        this.screen = screen;
        this.option = option;
    }

    @Override
    public final void run5() {
        if (KeepAliveThread.enabled) {
            return;
        }

        KeepAliveThread.finished = false;
        KeepAliveThread.enabled = true;
        // A new thread copying screen and option is started instead of this object, so run5
        // returns at once to its caller.
        new KeepAliveThread(this.screen, this.option).start();
    }

    /**
     * Any exception from sleeping is swallowed, so the polling loops keep going after an
     * interrupt.
     */
    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }
    }

    // Manhattan distance between two grid cells.
    public static int distance(int x1, int y1, int x2, int y2) {
        // Example: (25, 14) to (27, 15) gives 2 + 1 = 3.
        return Math.abs(x2 - x1) + Math.abs(y2 - y1);
    }

    private boolean isPlayerInStateThree() {
        return Game.display != null
               && Game.display.player != null
               && Game.display.player.actionState == 3;
    }

    private boolean isOnEntryMap() {
        return AutoHuntThread.map == 0
               || AutoHuntThread.map == 70
               || AutoHuntThread.map == 301
               || AutoHuntThread.map == 1701;
    }

    // True when the player is on map 9 within two cells of the target cell.
    private boolean isNearTarget() {
        // Shifting by 4 turns positions into cells, e.g. idX 440 and idY 240 give cell (27, 15) at
        // distance 0.
        return Game.display != null
               && Game.display.player != null
               && AutoHuntThread.map == 9
               && distance(Game.display.player.idX >> 4, Game.display.player.idY >> 4, 27, 15) <= 2;
    }

    // Waits up to 8 seconds for the given map to become current; gives up early when stopped.
    private boolean waitForMap(int map) {
        // Polls every 10 ms; returns false once more than 8000 ms have passed or when finished is
        // set, whichever comes first.
        long start = System.currentTimeMillis();

        while (!KeepAliveThread.finished) {
            if (AutoHuntThread.map == map) {
                return true;
            }

            if (System.currentTimeMillis() - start > 8000L) {
                return false;
            }

            pause(10L);
        }

        return false;
    }

    private void resetPlayer() {
        if (Game.display == null
            || Game.display.player == null) {
            return;
        }

        // Stamps the action time, frees the player and sets state 4, then sends byte 19 and
        // flushes queued output before clearing the particle target and both auto flags.
        Game.display.player.lastActionTime = System.currentTimeMillis();
        Game.display.player.busy = false;
        Game.display.player.actionState = (byte) 4;
        PacketSender.getInstance().sendByteFlush2(19);
        PacketSender.getInstance().sendUnflushed();
        ParticleEffect2.getInstance().setTarget(GameScreen.phase, 0, 0);
        GameScreen.autoPending = false;
        GameScreen.autoMode = false;
    }

    private boolean returnToMapSix() {
        // Only map 9 triggers the request; elsewhere nothing is sent and false comes back.
        if (AutoHuntThread.map != 9) {
            return false;
        }

        PacketSender.getInstance().sendByteShort((byte) 1, 6);
        return this.waitForMap(6);
    }

    // Walks through maps 3, 6 and 9 towards the target cell.
    private boolean travelToTarget() {
        // Any map outside the entry maps and 3, 6, 9 ends the attempt at once, sending nothing.
        if (!this.isOnEntryMap()
            && AutoHuntThread.map != 3
            && AutoHuntThread.map != 6
            && AutoHuntThread.map != 9) {
            return false;
        }

        // The checks run in order so one call can chain entry, 3, 6 and 9 in a single pass; a
        // failed wait stops the chain and returns false.
        if (this.isOnEntryMap()) {
            PacketSender.getInstance().sendByteShort((byte) 0, 3);

            if (!this.waitForMap(3)) {
                return false;
            }
        }

        if (AutoHuntThread.map == 3) {
            PacketSender.getInstance().sendByteShort((byte) 0, 6);

            if (!this.waitForMap(6)) {
                return false;
            }
        }

        if (AutoHuntThread.map == 6) {
            PacketSender.getInstance().sendByteShort((byte) 1, 9);

            if (!this.waitForMap(9)) {
                return false;
            }

            // A short pause before checking the position after arriving on map 9.
            pause(10L);
            return this.isNearTarget();
        }

        if (AutoHuntThread.map == 9) {
            return this.isNearTarget();
        }

        return false;
    }

    public final void run() {
        try {
            while (true) {
                if (KeepAliveThread.finished) {
                    break;
                }

                // On success finished is set, so the loop exits and the flags are cleared below.
                if (this.travelToTarget()) {
                    KeepAliveThread.finished = true;
                    break;
                }

                // On map 9 but far from the target, the worker steps back to map 6 and retries
                // after 10 ms; in any other case it resets the player and waits 300 ms.
                if (AutoHuntThread.map == 9
                    && !this.isNearTarget()
                    && this.returnToMapSix()) {
                    pause(10L);
                } else {
                    this.resetPlayer();
                    pause(300L);
                }
            }
        } catch (Exception e) {
            // Both the catch and the finally clear the flags, so enabled never stays set after an
            // exception.
            KeepAliveThread.enabled = false;
            KeepAliveThread.finished = false;
            return;
        } finally {
            KeepAliveThread.enabled = false;
            KeepAliveThread.finished = false;
        }

        KeepAliveThread.enabled = false;
        KeepAliveThread.finished = false;
    }

    /**
     * Called from the static initialiser so both flags start false.
     */
    public static void cinitclone() {
        enabled = false;
        finished = false;
    }

    private static int smallIndex(int value) {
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
