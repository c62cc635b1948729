/*
 * Background worker that moves the game through a chain of maps by sending requests and polling
 * MapState.mapId, until the player stands near a fixed tile on map 9. run2 starts a fresh thread
 * unless the static failed flag is set, and sets that flag itself, so only one worker runs at a
 * time. run resets both flags on every exit. Each loop pass calls decideAction and waitForState,
 * which waits up to 8 seconds per step. If the target is not reached and no retreat to map 6
 * succeeds, saveProgress marks the player's action state and sends packets, then the loop waits
 * 300 ms.
 */
package game.dorrara6;

import g.Static;

public final class GameLoopThread extends Thread implements Action {
    private MapScreen host;
    /**
     * True while a worker runs. run2 checks it so a second worker is not started, and run clears
     * it on normal exit, on Exception and before rethrowing any other Throwable.
     */
    public static volatile boolean failed;
    /**
     * Stops the work: run leaves at the top of its next pass, waitForState returns false, and run
     * sets it when decideAction succeeds.
     */
    public static volatile boolean finished;
    private final int interval;

    static {
        Static.regClass(208);
        cinitclone();
    }
    private static int codeFor(int i) {
        switch (i) {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    /**
     * Uses the shared Game.display screen and an interval of 0.
     */
    public GameLoopThread() {
        this(Game.display, 0);
    }

    public GameLoopThread(MapScreen screen, int interval) {
        host = screen;
        this.interval = interval;
    }

    /**
     * finished is cleared (661 - 661 != 0 is false) and failed is set before the new thread
     * starts, so a repeat call made while that thread runs returns at once.
     */
    public final void run2() {
        if (failed) {
            return;
        }
        finished = 661 - 661 != 0;
        failed = true;
        new GameLoopThread(host, interval).start();
    }

    public static void sleep(long delayMs) {
        try {
            Thread.sleep(delayMs);
        } catch (Exception e) {
        }
    }

    /**
     * Manhattan distance on tiles; for example, from (25, 14) to (27, 15) it is 2 + 1 = 3.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        return Math.abs(x2 - x1) + Math.abs(y2 - y1);
    }

    private boolean isInGame() {
        return Game.display != null && Game.display.player != null
                && Game.display.player.actionState == 3;
    }

    private boolean isBusyState() {
        return MapState.mapId == 0 || MapState.mapId == 70
                || MapState.mapId == 301
                || MapState.mapId == 1701;
    }

    private boolean isNearTarget() {
        // False without a display or player, or off map 9. The shifts by 4 divide the pixel
        // coordinates by 16, so 440 becomes tile 27.
        if (Game.display == null || Game.display.player == null
                || MapState.mapId != 9) {
            return false;
        }
        // player's tile within two steps of tile (27, 15)
        return distance(Game.display.player.idX >> 4, Game.display.player.idY >> 4, 27, 15) <= 2;
    }

    /**
     * Polls mapId every 10 ms. It returns true once mapId equals targetState (0 ^ 0xaa is
     * nonzero). It returns false after more than 8000 ms, or at once if finished is set.
     */
    private boolean waitForState(int targetState) {
        long startTime = System.currentTimeMillis();
        while (!finished) {
            if (MapState.mapId == targetState) {
                return (916 - 916 ^ 0xaa) != 0;
            }
            if (System.currentTimeMillis() - startTime > 8000L) {
                return false;
            }
            sleep(10L);
        }
        return 713 - 713 != 0;
    }

    /**
     * Does nothing without a display or player. Otherwise it stamps the action start time, marks
     * the action active (233 ^ 0xf7 is nonzero, so true) and sets actionState to 4. It then sends
     * opcode 19 and another opcode, points SparkEffect at the current channel at 0, 0, and turns
     * off both auto flags.
     */
    private void saveProgress() {
        if (Game.display == null || Game.display.player == null) {
            return;
        }
        Game.display.player.actionStartTime = System.currentTimeMillis();
        Game.display.player.actionActive = (678 - 445 ^ 0xf7) != 0;
        Game.display.player.actionState = (byte) 4;
        PacketSender.getInstance().sendByteFlush2(19);
        PacketSender.getInstance().sendOpcodeNoFlush();
        SparkEffect.getInstance().setTarget(MapScreen.channel, 0, 0);
        MapScreen.autoModeRequested = false;
        MapScreen.autoEnabled = false;
    }

    /**
     * Acts only on map 9: it requests map 6 with a leading byte of 1 and waits for it. Any other
     * map returns false without sending.
     */
    private boolean handleState() {
        if (MapState.mapId != 9) {
            return 675 - 675 != 0;
        }
        PacketSender.getInstance().sendByteShort((byte) 1, 6);
        return waitForState(6);
    }

    /**
     * Returns false at once on any map outside the busy set and maps 3, 6 and 9. Otherwise it
     * climbs one step at a time: busy to 3, 3 to 6, 6 to 9, returning false if a wait fails. Each
     * check rereads mapId, so a single call can go from map 0 through 3 and 6 to 9. It ends true
     * only on map 9 within two tiles of the target.
     */
    private boolean decideAction() {
        if (!isBusyState() && MapState.mapId != 3
                && MapState.mapId != 6
                && MapState.mapId != 9) {
            return false;
        }
        if (isBusyState()) {
            PacketSender.getInstance().sendByteShort((byte) 0, 3);
            if (!waitForState(3)) {
                return 90 - 90 != 0;
            }
        }
        if (MapState.mapId == 3) {
            PacketSender.getInstance().sendByteShort((byte) 0, 6);
            if (!waitForState(6)) {
                return 3 - 3 != 0;
            }
        }
        if (MapState.mapId == 6) {
            PacketSender.getInstance().sendByteShort((byte) 1, 9);
            if (!waitForState(9)) {
                return 721 - 721 != 0;
            }
            // Brief pause after arriving on map 9 before the player's position is read.
            sleep(10L);
            return isNearTarget();
        } else if (MapState.mapId == 9) {
            return isNearTarget();
        }
        return 27 - 27 != 0;
    }

    public final void run() {
        try {
            do {
                if (finished) {
                    break;
                }
                if (decideAction()) {
                    finished = true;
                    break;
                }
                // On map 9 but away from the target, a successful move to map 6 retries after 10
                // ms. Otherwise, including when that move fails, saveProgress runs.
                if (MapState.mapId == 9 && !isNearTarget() && handleState()) {
                    sleep(10L);
                    continue;
                }
                saveProgress();
                sleep(300L);
            } while (true);
        } catch (Exception e) {
            // An Exception ends the thread quietly with both flags cleared (0 & 0x5b is 0, so
            // false).
            failed = false;
            finished = (915 - 915 & 0x5b) != 0;
            return;
        } catch (Throwable throwable) {
            failed = false;
            finished = false;
            throw throwable;
        }
        failed = false;
        finished = false;
    }

    /**
     * Clears both flags; the static initialiser calls it once when the class loads.
     */
    public static void cinitclone() {
        failed = false;
        finished = false;
    }

    public static void clears() {
    }
}
