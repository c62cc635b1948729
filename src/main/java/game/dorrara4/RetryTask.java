/*
 * Runs an automatic reconnect on its own thread, driven by static flags shared with the game
 * thread. execute flips active and posts a status message, and start6 starts the loop only when
 * active is set and no loop is running. run counts down, keeps the 60-second hold set by
 * beginWait, then steps through the world scene, the list screen and the game display in that
 * order. For each step it does one action and waits up to 15 seconds for the next screen. The loop
 * ends once the game display is current or running is cleared.
 */
package game.dorrara4;

import e.Static;

import java.util.Random;

/**
 * Auto-reconnect loop (a {@link Runnable} run on its own thread).
 * {@link #execute} toggles the mode; {@link #run} counts down, resets the
 * session and steps back through the screens until the game screen is
 * current again.
 */
public final class RetryTask implements Action, Runnable {

    public static int attempts;
    /** Slot index used when picking an entry on the list screen. */
    public static int phase;

    /** Whether retry-wait mode is enabled. */
    public static boolean active;

    /** Whether the loop thread is currently running. */
    public static boolean running;

    public static int counter;

    /**
     * Set by beginWait and cleared by run once 60 seconds have passed since waitStart.
     */
    private static boolean waiting;

    /** When the current wait began, or 0 when not waiting. */
    private static long waitStart;

    /**
     * Seven entries: execute uses 0 to 3 and countdown uses 4 to 6.
     */
    private static String[] stringTable;

    // ------------------------------------------------------------------
    // Action: toggle retry-wait mode
    // ------------------------------------------------------------------

    public final void execute() {
        active = !active ? true : false;
        GameWorld.enqueueMessage(
                new StringBuffer(stringTable[0])
                        .append(active ? stringTable[1] : stringTable[2])
                        .append(stringTable[3])
                        .toString());
    }

    // ------------------------------------------------------------------
    // start the loop thread when enabled and not already running
    // ------------------------------------------------------------------

    public static void start6() {
        // running is set before the thread starts, so a second call made before the loop ends
        // returns here instead of starting another loop.
        if (!active || running) return;
        running = true;
        if (GameThread.tick == 1) {
            new GameThread().step();
        }
        Game.display.mapRenderer.sendAction(0, (byte) 1);
        Game.display.mapRenderer.sendAction((int) Game.display.player.camVelY, (byte) 2);
        Actor.events.removeAllElements();
        new Thread(new RetryTask()).start();
    }

    // ------------------------------------------------------------------
    // run - the reset/resume state machine (runs on its own thread)
    // ------------------------------------------------------------------

    private static void countdown(int seconds) {
        try {
            // Checking running each second lets the countdown stop early when the flag is cleared
            // elsewhere.
            for (; seconds > 0 && running; seconds--) {
                Game.msg = stringTable[4] + seconds + stringTable[5];
                Thread.sleep(1000L);
            }
            Game.msg = stringTable[6];
        } catch (Exception e) {
        }
    }

    public final void run() {
        boolean nonThreadScreens = GameScreen.dirty;
        // nextInt(3) gives 0 to 2, so the countdown lasts 2, 3 or 4 seconds.
        countdown(new Random().nextInt(3) + 2);
        boolean firstPass = true;
        do {
            // On the first pass with the flag false, continue goes straight to the while test and
            // the body runs on the next pass. The result is the same, only one loop turn later.
            if (firstPass) {
                firstPass = false;
                if (!nonThreadScreens) continue;
            }
            sleepQuietly(3000L);
            if (waiting) {
                // Each pass sleeps 3 seconds first, so the hold is checked about every 3 seconds
                // until 60 seconds have passed since beginWait.
                if (System.currentTimeMillis() - waitStart < 60000L) continue;
                waitStart = 0L;
                waiting = false;
                if (Game.currentScreen == Game.display) {
                    Game.msg = "";
                    running = false;
                    sleepQuietly(1500L);
                    return;
                }
            }

            if (Game.currentScreen != WorldScene.getInstance()) {
                resetSession();
                // If the screen does not arrive in time, a false flag restarts from the top of the
                // loop. A true flag falls through to the following steps anyway.
                if (!waitForState(WorldScene.getInstance())) {
                    sleepQuietly(1000L);
                    if (!nonThreadScreens) continue;
                }
                sleepQuietly(5000L);
            }

            if (Game.currentScreen == WorldScene.getInstance()) {
                Game.sceneLoader.load();
                if (!waitForState(ItemListScreen2.getInstance())) {
                    sleepQuietly(1000L);
                    if (!nonThreadScreens) continue;
                }
                sleepQuietly(1000L);
            }

            if (Game.currentScreen == ItemListScreen2.getInstance()) {
                // phase picks both the entry sent to the server and the slot whose buffs, primary
                // item and animator are copied to the player, so it must be a valid index into
                // both arrays.
                PacketSender2.getInstance()
                        .selectEntry(ItemListScreen2.getInstance().entries[phase].id, 1);
                Game.display.player.buffs =
                        ItemListScreen2.instance.slots[phase].buffs;
                Game.display.player.primaryItem =
                        ItemListScreen2.instance.slots[phase].primaryItem;
                Game.display.player.gameOverAnimator =
                        ItemListScreen2.instance.slots[phase].gameOverAnimator;
                EffectPlayer.getInstance().activate();
                // Clearing the instance after the copy means a later pass needs a fresh list
                // screen from getInstance.
                ItemListScreen2.instance.slots = null;
                ItemListScreen2.instance = null;
                if (!waitForState(Game.display)) {
                    sleepQuietly(1000L);
                    if (!nonThreadScreens) continue;
                }
                sleepQuietly(200L);
            }

            // Success path: it clears running and the message, flushes queued sends and returns
            // without a second loop test.
            if (Game.currentScreen == Game.display) {
                running = false;
                Game.msg = "";
                sleepQuietly(1L);
                BackgroundSender.flushQueue();
                if (GameThread.tick == 0) {
                    new GameThread().step();
                }
                return;
            }
        } while (running);
    }

    // ------------------------------------------------------------------
    // set the waiting flag, return to the world screen and disconnect
    // ------------------------------------------------------------------

    public static void beginWait() {
        // With retry mode off this does nothing, so run never sees a hold.
        if (!active) return;
        waiting = true;
        waitStart = System.currentTimeMillis();
        Game.activeDialog = null;
        WorldScene.getInstance().activate();
        NetworkClient.getInstance().disconnect();
    }

    public static void resetSession() {
        // Order matters here: state and the screen stack are cleared, the connection is dropped,
        // map 0 is loaded, and only then does the world scene become current.
        Game.resetGame();
        Game.screenStack.clear();
        NetworkClient.getInstance().disconnect();
        TileMapLoader.loadMap(0, null);
        WorldScene.getInstance().activate();
    }

    private static boolean waitForState(GameScreen screen) {
        boolean nonThreadScreens = GameScreen.dirty;
        // a screen that is already current is reported as false
        if (Game.currentScreen == screen) return false;
        long start = System.currentTimeMillis();
        while (true) {
            sleepQuietly(100L);
            if (Game.currentScreen == screen) return true;
            // Polls every 100 ms, so it gives up after about 150 checks (15 seconds).
            if (System.currentTimeMillis() - start >= 15000L) {
                break;
            }
        }
        return false;
    }

    /**
     * Interruptions are swallowed, so the loop thread can only be stopped through the running
     * flag.
     */
    public static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }
    }

    // ------------------------------------------------------------------
    // lifecycle
    // ------------------------------------------------------------------

    // encrypted string table
    private static void fillStringTable(String s, int key, String[] t, int i) { char[] chars = s.toCharArray(); for (int k = 0; k < chars.length; k++) { chars[k] ^= key ^ (k % 7 == 0 ? 0x28CF : k % 7 == 1 ? 0xEA59 : k % 7 == 2 ? 0xA596 : k % 7 == 3 ? 0x4A60 : k % 7 == 4 ? 0xEB15 : k % 7 == 5 ? 0x43F8 : 0x4988); } int l = 0; while (l < chars.length) { t[i++] = new String(chars, l + 1, chars[l]).intern(); l += 1 + chars[l]; } }

    public static void cinitclone() { stringTable = new String[7]; fillStringTable("", 0x35E0, stringTable, 0); "".toCharArray()[4] ^= 0x7BC1; int _cs = 0x0962380B; }

    public static void clears() { }

    static { Static.regClass(272); cinitclone(); }

}
