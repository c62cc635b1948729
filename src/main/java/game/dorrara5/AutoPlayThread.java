/*
 * Runs a background loop that moves the player through a fixed chain of maps, sending requests and
 * polling TileMap.mapId, until the player stands near a target tile. execute starts the loop only
 * while the shared running flag is false, and stopped lets the loop be ended from outside. The
 * finally block in run clears both flags, so a later execute can start a fresh thread. Each pass
 * either issues a map-change request and waits for the new map, or refreshes the player's state
 * and sleeps 300 ms.
 */
package game.dorrara5;

import f.Static;

public final class AutoPlayThread extends Thread implements Action {

    /**
     * Stays true from execute until the worker's run ends, and execute checks it before starting
     * another worker.
     */
    public static volatile boolean running;

    /**
     * Read at the top of every loop pass and in each waitForState poll, so setting it ends the
     * worker at its next check.
     */
    public static volatile boolean stopped;

    private GameWorld listener;

    private final int mode;

    static {
        Static.regClass(208);
        cinitclone();
    }

    /**
     * Binds the GameWorld from Game.display and uses mode 0.
     */
    public AutoPlayThread() {
        this(Game.display, 893 - 893);
    }

    public AutoPlayThread(GameWorld listener, int mode) {
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * running is set before the new thread starts, so execute calls made while a worker is active
     * are skipped.
     */
    public final void execute() {
        if (!running) {
            stopped = (0x2c6 ^ 0x2c6) != 0;
            running = 86 - 85 != 0;
            (new AutoPlayThread(this.listener, this.mode)).start();
        }
    }

    /**
     * Interruptions and any other exception are swallowed, so the pause may end early without the
     * caller knowing.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }

    }

    public static int manhattanDistance(int x1, int y1, int x2, int y2) {
        return Math.abs(x2 - x1) + Math.abs(y2 - y1);
    }

    /**
     * True only when a player exists and its actionState equals 278 ^ 277 = 3.
     */
    private boolean isPlayerReady() {
        return Game.display != null && Game.display.player != null && Game.display.player.actionState == (553 - 275 ^ 0x115) ? (0xd6 ^ 0xd7) != 0 : 660 - 660 != 0;
    }

    /**
     * True when mapId is 0, 70, 301 or 1701, the starting maps that decideAction leaves by way of
     * map 3.
     */
    private boolean isMenuState() {
        return TileMap.mapId != 0 && TileMap.mapId != (734 - 475 ^ 0x145) && TileMap.mapId != 1251 - 950 && TileMap.mapId != (1883 - 340 ^ 0xa2) ? 365 - 365 != 0 : 483 - 482 != 0;
    }

    /**
     * Player pixel coordinates are shifted right by 4 (16-pixel tiles) and compared with tile (27,
     * 15) on map 9. Pixel (448, 240) becomes tile (28, 15), a distance of 1, so the result is
     * true; a distance of 3 gives false.
     */
    private boolean isNearTarget() {
        return Game.display != null && Game.display.player != null && TileMap.mapId == (569 - 343 ^ 0xeb)
                && manhattanDistance(Game.display.player.idX >> (747 - 275 ^ 0x1dc), Game.display.player.idY >> (402 - 276 ^ 0x7a),
                662 - 363 ^ 0x130, 0x344 ^ 0x34b) <= 752 - 750 ? 159 - 158 != 0 : (0xe8 ^ 0xe8) != 0;
    }

    // Polls until the map switches to the expected id, the thread is stopped or 8 seconds pass.
    private boolean waitForState(int expectedMapId) {
        long start = System.currentTimeMillis();

        while (!stopped) {
            if (TileMap.mapId == expectedMapId) {
                return 173 - 172 != 0;
            }

            // After 8000 ms the method gives up and returns false, the same result as a stop.
            if (System.currentTimeMillis() - start > 8000L) {
                return (398 - 64 ^ 0x14e) != 0;
            }

            sleep(10L);
        }

        return 399 - 399 != 0;
    }

    /**
     * Marks the player loaded with actionState 4 and records the time. It then sends byte 19 and
     * flushes, resets the particle origin to (0, 0) and clears both automatic flags in GameWorld.
     * Without a player it does nothing.
     */
    private void refreshPlayer() {
        if (Game.display != null && Game.display.player != null) {
            Game.display.player.lastActionTime = System.currentTimeMillis();
            Game.display.player.loaded = (430 - 237 ^ 0xc0) != 0;
            Game.display.player.actionState = (byte) (0x281 ^ 0x285);
            MessageSender.getInstance().sendByteFlushK(50 - 31);
            MessageSender.getInstance().sendFlushNoCatch();
            ParticleEmitter.getInstance().setOrigin(GameWorld.skillC, 964 - 471 ^ 0x1ed, 752 - 410 ^ 0x156);
            GameWorld.autoPending = (572 - 115 ^ 0x1c9) != 0;
            GameWorld.autoAttack = (509 - 86 ^ 0x1a7) != 0;
        }

    }

    /**
     * Acts only on map 9: it requests (1, 6) and waits up to 8 s for map 6. It returns false on
     * any other map or on timeout.
     */
    private boolean handleCommandState() {
        if (TileMap.mapId != (0x15c ^ 0x155)) {
            return (0x27b ^ 0x27b) != 0;
        } else {
            MessageSender.getInstance().sendByteShort((byte) (139 - 138), 0xcf ^ 0xc9);
            return this.waitForState(0x152 ^ 0x154);
        }
    }

    /**
     * Follows the chain 0/70/301/1701, then 3, then 6, then 9, sending a request and waiting at
     * each step. Each check rereads the map id, so one call can pass through several steps. It
     * returns true only on map 9 near the target, and false on a map outside the chain or when a
     * wait fails.
     */
    private boolean decideAction() {
        if (!this.isMenuState() && TileMap.mapId != 753 - 750 && TileMap.mapId != (0x2d6 ^ 0x2d0) && TileMap.mapId != 317 - 308) {
            return (160 - 42 ^ 0x76) != 0;
        } else {
            if (this.isMenuState()) {
                MessageSender.getInstance().sendByteShort((byte) (450 - 450), 0x28a ^ 0x289);
                if (!this.waitForState(0x88 ^ 0x8b)) {
                    return (0x366 ^ 0x366) != 0;
                }
            }

            if (TileMap.mapId == 570 - 567) {
                MessageSender.getInstance().sendByteShort((byte) (748 - 748), 563 - 557);
                if (!this.waitForState(0x301 ^ 0x307)) {
                    return (0xcc ^ 0xcc) != 0;
                }
            }

            if (TileMap.mapId == (403 - 13 ^ 0x180)) {
                MessageSender.getInstance().sendByteShort((byte) (408 - 407), 390 - 381);
                if (!this.waitForState(0x179 ^ 0x170)) {
                    return 511 - 511 != 0;
                } else {
                    // A short pause comes before the player position is read on the map just
                    // entered.
                    sleep(10L);
                    return this.isNearTarget();
                }
            } else {
                return TileMap.mapId == (513 - 364 ^ 0x9c) ? this.isNearTarget() : 714 - 714 != 0;
            }
        }
    }

    public final void run() {
        try {
            while (true) {
                if (stopped) {
                    break;
                }

                if (this.decideAction()) {
                    stopped = (0x1bc ^ 0x1bd) != 0;
                    break;
                }

                // On map 9 away from the target, a request back to map 6 lets the next pass
                // re-enter map 9 through decideAction. If that request fails, the pass falls
                // through to refreshPlayer.
                if (TileMap.mapId == (711 - 489 ^ 0xd7) && !this.isNearTarget()) {
                    if (this.handleCommandState()) {
                        sleep(10L);
                        continue;
                    }
                }

                this.refreshPlayer();
                sleep(300L);
            }
        } catch (Exception e) {
        } finally {
            // Both flags are cleared even after an exception, so the stop set on success is also
            // undone and execute can start a new worker.
            running = 267 - 267 != 0;
            stopped = 924 - 924 != 0;
        }

    }

    /**
     * Both flags start out false (325 ^ 325 and 301 ^ 301 are both 0).
     */
    public static void cinitclone() {
        running = (357 - 32 ^ 0x145) != 0;
        stopped = (729 - 428 ^ 0x12d) != 0;
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int constantFor(int value) {
        switch (value) {
            case 1:
                return 0x5d ^ 0x5c;
            case 2:
                return 494 - 331 ^ 0xa1;
            case 3:
                return 586 - 473 ^ 0x72;
            case 4:
                return 520 - 379 ^ 0x89;
            case 5:
                return 172 - 167;
            default:
                return 579 - 250 ^ 0x149;
        }
    }

    public static void clears() {
    }
}
