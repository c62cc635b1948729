/*
 * Runs an automatic rejoin sequence on a background thread, driven by static flags that the UI
 * code also reads and sets. execute toggles active and shows a status line. startRetry, when
 * active and not already running, adjusts client state and starts a thread whose run method moves
 * through the world scene, the item list and then the game screen, polling Game3.currentScreen to
 * see each step finish. resetState sets a waiting flag that makes run hold off for 60 seconds, and
 * Game3.msg carries the countdown text.
 */
package game.dorrara3;

import d.Static;

import java.util.Random;

public final class RetryTask
implements Action, Runnable {
    public static int retryCount;
    public static int retryDelay;
    /**
     * Only execute switches this flag, and startRetry and resetState do nothing while it is false.
     */
    public static boolean active;
    /**
     * Set when a background run starts and cleared when the run reaches the game screen or ends
     * its wait. Clearing it from elsewhere stops countdown and the run loop at their next check.
     */
    public static boolean running;
    public static int pendingCount;
    /**
     * resetState sets waiting and waitStart together, and run clears them together after the
     * 60-second hold.
     */
    private static boolean waiting;
    private static long waitStart;
    private static String[] stringTable;
    
    static {
        Static.regClass(272);
        cinitclone();
    }
    
    @Override
    public final void execute() {
        RetryTask.active = !RetryTask.active;
        String state;
        if (RetryTask.active) {
            state = stringTable[1];
        }
        else {
            state = stringTable[2];
        }
        GameScreen.showStatus(new StringBuffer(stringTable[0]).append(state).append(stringTable[3]).toString());
    }
    
    public static void startRetry() {
        // The running check keeps a second call from starting another thread while one is still
        // looping.
        if (RetryTask.active && !RetryTask.running) {
            RetryTask.running = true;
            if (ClientState.index == 1) {
                new ClientState().advance();
            }
            Game3.gameScreen.battleListener.setMode(0, (byte)1);
            Game3.gameScreen.battleListener.setMode((int)Game3.gameScreen.player.bufferSize, (byte)2);
            Actor2.loadedResources.removeAllElements();
            new Thread(new RetryTask()).start();
            return;
        }
    }
    
    /**
     * Counts down whole seconds and stops early once running is cleared. An exception, including
     * an interrupt, ends the countdown and leaves the last countdown text in Game3.msg.
     */
    private static void countdown(int n) {
        try {
            while (n > 0 && RetryTask.running) {
                Game3.msg = stringTable[4] + n + stringTable[5];
                Thread.sleep(1000L);
                n--;
            }
            Game3.msg = stringTable[6];
        }
        catch (Exception ex) {}
    }
    
    public final void run() {
        boolean screenVisible = BaseScreen.visible;
        // nextInt(3) gives 0 to 2, so the pause lasts 2 to 4 seconds.
        countdown(new Random().nextInt(3) + 2);
        boolean first = true;
        do {
            // If the screen was hidden when the thread began, the first pass jumps straight to the
            // loop condition, because continue in a do-while goes to the running check.
            if (first) {
                first = false;
                if (!screenVisible) {
                    continue;
                }
            }
            sleepQuietly(3000L);
            // After a resetState, the loop waits here, checking every 3 seconds, until 60 seconds
            // have passed. After that, a game screen that is already current ends the run.
            if (RetryTask.waiting) {
                if (System.currentTimeMillis() - RetryTask.waitStart < 60000L) {
                    continue;
                }
                RetryTask.waitStart = 0L;
                RetryTask.waiting = false;
                if (Game3.currentScreen == Game3.gameScreen) {
                    Game3.msg = "";
                    RetryTask.running = false;
                    sleepQuietly(1500L);
                    return;
                }
            }
            // Each stage runs only when the current screen matches it, so a pass resumes at
            // whichever stage fits the screen.
            if (Game3.currentScreen != WorldScene.getInstance()) {
                clearSession();
                // A failed wait restarts the loop only when the screen was hidden at thread start.
                // Otherwise the code falls through after the extra pause.
                if (!waitForState(WorldScene.getInstance())) {
                    sleepQuietly(1000L);
                    if (!screenVisible) {
                        continue;
                    }
                }
                sleepQuietly(5000L);
            }
            if (Game3.currentScreen == WorldScene.getInstance()) {
                Game3.worldMenu.openItemList();
                if (!waitForState(ItemListScreen.getInstance())) {
                    sleepQuietly(1000L);
                    if (!screenVisible) {
                        continue;
                    }
                }
                sleepQuietly(1000L);
            }
            if (Game3.currentScreen == ItemListScreen.getInstance()) {
                // retryDelay picks the same row in both items and entries. The player must copy
                // that entry's fields before the list instance and its entries are cleared.
                PacketSender2.getInstance().sendIntWithByte(ItemListScreen.getInstance().items[RetryTask.retryDelay].colorB, 1);
                Game3.gameScreen.player.enemyTypes = ItemListScreen.instance.entries[RetryTask.retryDelay].enemyTypes;
                Game3.gameScreen.player.sfxHit = ItemListScreen.instance.entries[RetryTask.retryDelay].sfxHit;
                Game3.gameScreen.player.sfxJump = ItemListScreen.instance.entries[RetryTask.retryDelay].sfxJump;
                EffectPlayer.getInstance().show();
                ItemListScreen.instance.entries = null;
                ItemListScreen.instance = null;
                if (!waitForState(Game3.gameScreen)) {
                    sleepQuietly(1000L);
                    if (!screenVisible) {
                        continue;
                    }
                }
                sleepQuietly(200L);
            }
            // Reaching the game screen runs pending keyword processing and advances ClientState
            // when its index is 0, then ends the thread.
            if (Game3.currentScreen == Game3.gameScreen) {
                RetryTask.running = false;
                Game3.msg = "";
                sleepQuietly(1L);
                KeywordFilter.processPending();
                if (ClientState.index == 0) {
                    new ClientState().advance();
                }
                return;
            }
        } while (RetryTask.running);
    }
    
    /**
     * It acts only while active. It starts the 60-second hold in run, clears any popup, shows the
     * world scene and disconnects.
     */
    public static void resetState() {
        if (RetryTask.active) {
            RetryTask.waiting = true;
            RetryTask.waitStart = System.currentTimeMillis();
            Game3.popup = null;
            WorldScene.getInstance().show();
            Connection2.getInstance().disconnect();
        }
    }
    
    /**
     * run calls this whenever the world scene is not current. It ends by showing the world scene,
     * which run then waits for.
     */
    public static void clearSession() {
        Game3.resetGame();
        Game3.map.update();
        Connection2.getInstance().disconnect();
        TileMap.load(0, null);
        WorldScene.getInstance().show();
    }
    
    // Returns true only if the screen becomes current within 15 seconds of waiting.
    private static boolean waitForState(final BaseScreen baseScreen) {
        // If the screen is already current this returns false at once without waiting. Otherwise
        // it polls every 100 ms.
        if (Game3.currentScreen == baseScreen) {
            return false;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        do {
            sleepQuietly(100L);
            if (Game3.currentScreen == baseScreen) {
                return true;
            }
        } while (System.currentTimeMillis() - currentTimeMillis < 15000L);
        return false;
    }
    
    /**
     * Any exception from sleep, including an interrupt, is swallowed, so callers cannot tell a
     * shortened sleep from a full one.
     */
    public static void sleepQuietly(final long n) {
        try {
            Thread.sleep(n);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Returns 1 through 5 unchanged and any other value as 0.
     */
    private static int decodeCode(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    
    /**
     * Each char is XORed with the key combined with one of seven masks chosen by its position
     * modulo 7. The table needs a slot for every entry.
     */
    private static void decodeStrings(final String encoded, final int key, final String[] table, int offset) {
        final char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0x28CF;
                    break;
                case 1:
                    mask = 0xEA59;
                    break;
                case 2:
                    mask = 0xA596;
                    break;
                case 3:
                    mask = 19040;
                    break;
                case 4:
                    mask = 60181;
                    break;
                case 5:
                    mask = 0x43F8;
                    break;
                default:
                    mask = 0x4988;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is stored as a length char followed by its characters.
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            final char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }
    
    public static void cinitclone() {
        // Allocates the seven-slot table that execute and countdown index into, before decoding
        // into it.
        stringTable = new String[7];
        decodeStrings("", 13792, stringTable, 0);
        "".toCharArray()[4] ^= 31681;
        int seed = 0x0962380B;
    }
    
    public static void clears() {
    }
}
