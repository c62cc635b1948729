/*
 * Switches an automatic reconnect on and off and drives it. perform flips the active flag and
 * posts a status message; onDisconnect, when active, records when the link dropped, shows the
 * scroll menu and closes the socket. start7 marks a reconnect as in progress, sends two service
 * requests, clears the effect list and starts run on a new thread. run waits out a short
 * countdown, then loops while stopped stays true, stepping from the scroll menu through the login
 * form and item shop back to the main display. All state is static and is shared by the caller's
 * thread and the worker thread.
 */
package dorrara.game;

import i.Static;

import java.util.Random;

public final class Reconnector implements MenuAction, Runnable
{
    public static int counter;
    public static int stage;
    /**
     * Changed only by perform; start7 and onDisconnect do nothing while it is false.
     */
    public static boolean active;
    /**
     * True while a reconnect is in progress: start7 refuses to start a second worker, run keeps
     * looping and countdown keeps ticking only while it stays true, and run clears it once the
     * main display is reached.
     */
    public static boolean stopped;
    public static int retries;
    /**
     * Set together with waitStart by onDisconnect; run then holds off until 60 seconds have passed
     * since waitStart, and clears both afterwards.
     */
    private static boolean waiting;
    private static long waitStart;
    private static String[] strings;

    static {
        // Runs when the class loads, so strings is filled before perform, countdown or the worker
        // read it.
        Static.regClass(272);
        initStrings();
    }

    public final void perform() {
        // The message puts strings[1] between strings[0] and strings[3] when reconnect is now on,
        // and strings[2] when it is off.
        Reconnector.active = Reconnector.active ? false : true;
        GameScreen2.addMessage(new StringBuffer(Reconnector.strings[0]).append(Reconnector.active ? Reconnector.strings[1] : Reconnector.strings[2]).append(Reconnector.strings[3]).toString());
    }

    public static void start7() {
        if (!Reconnector.active || Reconnector.stopped) {
            return;
        }
        Reconnector.stopped = true;
        // Performs a new GameThread here when its index is 1; run does the same when the index is
        // 0 after reaching the main display.
        if (GameThread.index == 1) {
            new GameThread().perform();
        }
        Game.display.service.request(0, (byte) 1);
        Game.display.service.request((int) Game.display.player.objectId, (byte) 2);
        CharacterSprite.effectList.removeAllElements();
        // The worker runs apart from the caller, so start7 returns at once; stopped is already
        // true, so a repeat call before the worker ends returns early.
        new Thread(new Reconnector()).start();
    }

    /**
     * Shows the remaining seconds in Game.msg once a second from n down to 1 and stops early if
     * stopped is cleared, then sets the final message. An exception during sleep is swallowed and
     * skips that final message.
     */
    private static void countdown(int n) {
        try {
            while (n > 0 && Reconnector.stopped) {
                Game.msg = Reconnector.strings[4] + n + Reconnector.strings[5];
                Thread.sleep(1000L);
                --n;
            }
            Game.msg = Reconnector.strings[6];
        }
        catch (Exception ex) {
        }
    }

    @Override
    public final void run() {
        final boolean active = BaseScreen.active;
        // nextInt(3) gives 0 to 2, so the countdown lasts 2, 3 or 4 seconds.
        countdown(new Random().nextInt(3) + 2);
        // the first pass only checks the loop condition
        int first = 1;
        do {
            // The skip applies only when the captured BaseScreen.active was false; when it is
            // true, the first pass goes straight on to the 3-second sleep.
            if (first != 0) {
                first = 0;
                if (!active) {
                    continue;
                }
            }
            sleepQuietly(3000L);
            // Within 60 seconds of onDisconnect, each pass only sleeps 3 seconds and rechecks
            // stopped. After that the wait is cleared, and if the main display is already showing,
            // the reconnect ends without logging in again.
            if (Reconnector.waiting) {
                if (System.currentTimeMillis() - Reconnector.waitStart < 60000L) {
                    continue;
                }
                Reconnector.waitStart = 0L;
                Reconnector.waiting = false;
                if (Game.currentScreen == Game.display) {
                    Game.msg = "";
                    Reconnector.stopped = false;
                    sleepQuietly(1500L);
                    return;
                }
            }
            // When the scroll menu is not showing, the session is torn down and the menu shown. If
            // waitForState reports no change and active was false, the pass ends here; otherwise
            // it waits 5 seconds.
            if (Game.currentScreen != ScrollMenu.getInstance()) {
                resetConnection();
                if (!waitForState(ScrollMenu.getInstance())) {
                    sleepQuietly(1000L);
                    if (!active) {
                        continue;
                    }
                }
                sleepQuietly(5000L);
            }
            if (Game.currentScreen == ScrollMenu.getInstance()) {
                // Submits the login form, then waits up to 15 seconds for the item shop screen.
                Game.loginForm.submit();
                if (!waitForState(ItemShopScreen.getInstance())) {
                    sleepQuietly(1000L);
                    if (!active) {
                        continue;
                    }
                }
                sleepQuietly(1000L);
            }
            if (Game.currentScreen == ItemShopScreen.getInstance()) {
                // stage must be a valid index into both items and slots. The appearance is copied
                // from the slot before slots and instance are cleared, because
                // ItemShopScreen.instance is null afterwards.
                PacketSender.getInstance().sendIntPair(ItemShopScreen.getInstance().items[Reconnector.stage].id, 1);
                Game.display.player.head = ItemShopScreen.instance.slots[Reconnector.stage].head;
                Game.display.player.body = ItemShopScreen.instance.slots[Reconnector.stage].body;
                Game.display.player.leg = ItemShopScreen.instance.slots[Reconnector.stage].leg;
                SparkTrail.getInstance().reset();
                ItemShopScreen.instance.slots = null;
                ItemShopScreen.instance = null;
                if (!waitForState(Game.display)) {
                    sleepQuietly(1000L);
                    if (!active) {
                        continue;
                    }
                }
                sleepQuietly(200L);
            }
            // On reaching the main display, stopped is cleared so start7 can run again, the
            // message is emptied, the scanner runs, and GameThread restarts if its index is 0.
            if (Game.currentScreen == Game.display) {
                Reconnector.stopped = false;
                Game.msg = "";
                sleepQuietly(1L);
                BackgroundScanner.scanAndDispatch();
                if (GameThread.index == 0) {
                    new GameThread().perform();
                }
                return;
            }
        } while (Reconnector.stopped);
    }

    /**
     * Does nothing unless active; waiting and waitStart make run hold off for 60 seconds before
     * retrying.
     */
    public static void onDisconnect() {
        if (Reconnector.active) {
            Reconnector.waiting = true;
            Reconnector.waitStart = System.currentTimeMillis();
            Game.openDialog = null;
            ScrollMenu.getInstance().show();
            SocketClient.getInstance().close7();
        }
    }

    /**
     * Closes the menu, resets the controller, closes the socket, loads map 0 and then shows the
     * scroll menu.
     */
    public static void resetConnection() {
        Game.closeMenu();
        Game.controller.reset();
        SocketClient.getInstance().close7();
        MapLoader.loadMap(0, null);
        ScrollMenu.getInstance().show();
    }

    /**
     * Returns false at once if baseScreen is already current, so true means the screen changed to
     * it while polling every 100 ms. After 15 seconds without that change it returns false,
     * whatever BaseScreen.active holds.
     */
    private static boolean waitForState(final BaseScreen baseScreen) {
        final boolean active = BaseScreen.active;
        if (Game.currentScreen == baseScreen) {
            return false;
        }
        final long currentTimeMillis = System.currentTimeMillis();
        do {
            sleepQuietly(100L);
            if (Game.currentScreen == baseScreen) {
                return true;
            }
        } while (System.currentTimeMillis() - currentTimeMillis < 15000L);
        final int result = 0;
        if (active) {
            return result != 0;
        }
        return result != 0;
    }

    /**
     * Swallows any exception from sleep, interrupts included, so callers simply carry on.
     */
    public static void sleepQuietly(final long n) {
        try {
            Thread.sleep(n);
        }
        catch (Exception ex) {}
    }
    
    private static int decodeValue(int init) {
        switch (init) {
            case 1: {
                init = 1;
                break;
            }
            case 2: {
                init = 2;
                break;
            }
            case 3: {
                init = 3;
                break;
            }
            case 4: {
                init = 4;
                break;
            }
            case 5: {
                init = 5;
                break;
            }
            default: {
                init = 0;
                break;
            }
        }
        return init;
    }
    
    // XORs every char with a position-dependent key, then splits the result into length-prefixed entries
    private static void decodeStrings(final String s, final int n, final String[] array, int intern) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n2 = 0;
            // The key for each char is n XOR one of seven constants chosen by position mod 7, so
            // the pattern repeats every seven chars.
            switch (i % 7) {
                case 0: {
                    n2 = 0x28CF;
                    break;
                }
                case 1: {
                    n2 = 0xEA59;
                    break;
                }
                case 2: {
                    n2 = 0xA596;
                    break;
                }
                case 3: {
                    n2 = 0x4A60;
                    break;
                }
                case 4: {
                    n2 = 0xEB15;
                    break;
                }
                case 5: {
                    n2 = 0x43F8;
                    break;
                }
                default: {
                    n2 = 0x4988;
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n2);
        }
        int i = 0;
        while (i < charArray.length) {
            // Each entry begins with a char holding its length; a leading 3 takes the next three
            // chars as one entry, and the char after them starts the next. Entries fill array
            // upward from index intern.
            final char c = charArray[i++];
            array[intern] = new String(charArray, i, c).intern();
            i += (char)c;
            ++intern;
        }
    }
    
    public static void initStrings() {
        // Seven slots, filled by decodeStrings starting at index 0.
        Reconnector.strings = new String[7];
        decodeStrings("", 13792, Reconnector.strings, 0);
        "".toCharArray()[4] ^= 31681;
        final int checkValue = 2402 << 16 | 14347;
    }
    
    public static void clearCache() {
    }
}
