/*
 * Runs an automatic re-entry into the game that can be switched on and off. run5 toggles the
 * active flag and posts a chat message about it. While the flag is on and no run is in progress,
 * start9 sends two requests, clears done items and starts a thread running run. That thread moves
 * through the server list, the login and MenuScreen2's character selection until Game.display is
 * current, then clears running and ends. scheduleReconnect sets waiting and waitStart, which hold
 * run off for 60 seconds; all of these flags are static and shared with that thread.
 */
package dorrara;

import java.util.Random;

import unnamed.Static;

public final class StateSwitcher
        implements Action, Runnable
{
    public static int retryDelay;
    /**
     * Toggled by run5. While it is false, start9 and scheduleReconnect return without doing
     * anything.
     */
    public static boolean active;
    public static int pendingCount;
    /**
     * The stop flag for the worker thread. Once it is false, countdown and run's loop stop, and
     * while it is true start9 will not start a second thread.
     */
    public static boolean running;
    /**
     * Set by scheduleReconnect together with waitStart, and cleared by run once 60 000 ms have
     * passed since waitStart.
     */
    private static boolean waiting;
    private static long waitStart;
    /**
     * Index into MenuScreen2's items and sourceItems for the character that run selects.
     */
    public static int selectedIndex;

    static
    {
        // strings must be filled before any method reads them; the static initializer does this
        // through cinitclone.
        Static.regClass(272);
        cinitclone();
    }

    public final void run5()
    {
        StateSwitcher.active = !StateSwitcher.active;
        GameScreen.addChatMessage( new StringBuffer( strings[ 0]).append( StateSwitcher.active ? strings[ 1] : strings[ 2]).append( strings[ 3]).toString());
    }
    
    public static void start9()
    {
        if( StateSwitcher.active && !StateSwitcher.running) {
            StateSwitcher.running = true;
            // run5 of a new GameThread is called on the caller's thread, before the two requests
            // are sent.
            if( GameThread.tickCount == 1) new GameThread().run5();

            Game.display.commandSender.sendRequest( 0, ( byte) 1);
            Game.display.commandSender.sendRequest(( int) Game.display.player.charId, ( byte) 2);
            AnimatedActor.doneItems.removeAllElements();

            // The remaining steps sleep and poll for seconds at a time, so they run on their own
            // thread rather than the caller's.
            new Thread( new StateSwitcher ()).start();
        }
    }
    
    /**
     * Sets Game.msg once per second with the remaining count. For example, 3 shows 3, 2 and 1,
     * then the final message. The loop ends early if running is cleared, and any exception,
     * including interruption, is swallowed.
     */
    private static void countdown( int seconds )
    {
        try
        {
            while( seconds > 0 && StateSwitcher.running)
            {
                Game.msg = strings[ 4] + seconds + strings[ 5];
                 seconds --;
                Thread.sleep( 1000);
            }

            Game.msg = strings[ 6];
        }
        catch (  Exception localException) { } 
    }
    
    
    public final void run()
    {
        // Read once here. When it is true, a failed wait falls through to the next step instead of
        // restarting the loop.
        boolean paused = BaseScreen.paused;
        // nextInt(3) gives 0 to 2, so the countdown lasts 2 to 4 seconds.
        countdown( new Random().nextInt( 3) + 2);
        int firstPass = 1;

        do {
            if( firstPass != 0) {
                firstPass = 0;
                // When not paused, the first pass only rechecks running, so the steps below start
                // on the second pass.
                if( !paused) continue;
            }

            sleep( 3000L);
            if( StateSwitcher.waiting) {
                // Until 60 000 ms have passed since scheduleReconnect, each pass sleeps 3 s and
                // goes back to the loop condition.
                if( ( System.currentTimeMillis() - StateSwitcher.waitStart) < 60000L) continue;
                StateSwitcher.waitStart = 0L;
                StateSwitcher.waiting = false;

                // If the game screen is current once the hold ends, the thread clears running and
                // ends without going through the login steps.
                if( Game.currentScreen == Game.display) {
                    Game.msg = "";
                    StateSwitcher.running = false;
                    sleep( 1500L);
                    return;
                }
            }
            
            if( Game.currentScreen != ScrollMenuScreen.getInstance()) {
                cleanup();
                // waitForState also returns false when the screen is already current, so that case
                // goes the same way as a timeout.
                if( !waitForState( ScrollMenuScreen.getInstance())) {
                    sleep( 1000L);
                    if( !paused) continue;
                }
                sleep( 5000L);
            }

            if( Game.currentScreen == ScrollMenuScreen.getInstance()) {
                // Submitting the login form is followed by a wait of up to 15 s for MenuScreen2.
                Game.loginForm.submit();
                if( !waitForState( MenuScreen2.getInstance())) {
                    sleep( 1000L);
                    if( !paused) continue;
                }
                sleep( 1000L);
            }

            if( Game.currentScreen == MenuScreen2.getInstance()) {
                // The enemy types and both sound fields are copied from sourceItems before the
                // references below are cleared.
                PacketSender.getInstance().selectCharacter( MenuScreen2.getInstance().items[ selectedIndex ].colorB, 1);
                Game.display.player.enemyTypes = MenuScreen2.instance.sourceItems[ selectedIndex ].enemyTypes;
                Game.display.player.sfxHit = MenuScreen2.instance.sourceItems[ selectedIndex ].sfxHit;
                Game.display.player.sfxJump = MenuScreen2.instance.sourceItems[ selectedIndex ].sfxJump;
                ParticleEffect2.getInstance().onEnter();
                MenuScreen2.instance.sourceItems = null;
                MenuScreen2.instance = null;
                if( !waitForState( Game.display)) {
                    sleep( 1000L);
                    if( !paused) continue;
                }
                sleep( 200L);
            }

            // Reaching the game screen ends the run: running is cleared, so start9 can start
            // another, and a GameThread is run if its tickCount is 0.
            if( Game.currentScreen == Game.display) {
                StateSwitcher.running = false;
                Game.msg = "";
                sleep( 1L);

                MemoryUtil.collectGarbage();
                if( GameThread.tickCount == 0) {
                    new GameThread().run5();
                }
                return;
            }
        } while( StateSwitcher.running);
    }
    
    /**
     * Only acts while active. It starts the 60 s hold that run checks, drops the active dialog,
     * enters the server list screen and closes the network client.
     */
    public static void scheduleReconnect() {
        if( !StateSwitcher.active) return;

        StateSwitcher.waiting = true;
        StateSwitcher.waitStart = System.currentTimeMillis();
        Game.activeDialog = null;
        ScrollMenuScreen.getInstance().onEnter();
        NetworkClient.getInstance().close8();
    }
    
    /**
     * Tears down the current session. It closes the dialog and popup menu, closes the network
     * client, loads map 0 with no data and enters the server list screen.
     */
    public static void cleanup() {
        Game.closeDialog();
        Game.popupMenu.hide();
        NetworkClient.getInstance().close8();
        TileMap.loadMap(4 - 4, null);
        ScrollMenuScreen.getInstance().onEnter();
    }
    
    // Waits up to 15 seconds for the given screen to become the current one.
    private static boolean waitForState( BaseScreen screen )
    {
        boolean paused = BaseScreen.paused;
        if( Game.currentScreen == screen) {
            return false;
        }

        long startTime = System.currentTimeMillis();
        do {
            // Polls every 100 ms for up to 15 000 ms, which is about 150 checks before giving up.
            sleep( 100L);
            if( Game.currentScreen == screen) {
                return true;
            }
        } while( ( System.currentTimeMillis() - startTime) < 15000L);

        if( paused) {
            return false;
        }
        return false;
    }
    
    /**
     * Interruption is swallowed, so a sleep can end early without the caller being told.
     */
    public static void sleep( long timeMs )
    {
        try {
            Thread.sleep( timeMs);
        }
        catch (  Exception localException)
        { } 
    }
    
    private static int switchIndex( int code )
    {
        switch( code )
        {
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
     * Seven entries: run5 reads 0 to 3 and countdown reads 4 to 6.
     */
    private static String[] strings;
    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings( String lenStr, int key, String[] targetArray, int offset )
    {
        // Each char is XORed with key and one of seven constants, chosen by its position mod 7.
        char[] lenChars = lenStr.toCharArray();
        for( int i = 0; i < lenChars.length; i++)
            switch( i % 7 )
            {
                case 0:
                {
                    lenChars[ i] ^= 10447 ^ key;
                    break;
                }
                
                case 1:
                {
                    lenChars[ i] ^= 59993 ^ key;
                    break;
                }
                
                case 2:
                {
                    lenChars[ i] ^= 42390 ^ key;
                    break;
                }
                
                case 3:
                {
                    lenChars[ i] ^= 19040 ^ key;
                    break;
                }
                
                case 4:
                {
                    lenChars[ i] ^= 60181 ^ key;
                    break;
                }
                
                case 5:
                {
                    lenChars[ i] ^= 17400 ^ key;
                    break;
                }
                
                default:
                {
                    lenChars[ i] ^= 18824 ^ key;
                    break;
                }
                
            }    
        int lastPos = 0;
        int stringIndex = offset;
        while( lastPos < lenChars.length)
        {
            // For example, a length char of 3 takes the next three chars as one string and moves
            // lastPos past them; offset sets the first slot to fill.
            char stringLen = lenChars[ lastPos++];
            targetArray[ stringIndex++] = new String( lenChars, lastPos, (int) stringLen).intern();
            lastPos += (int) stringLen;
        }
    }
    
    
    public static void cinitclone()
    {
        decodeStrings( "",
                             13792,
                             strings = new String[ 7],
                             0
                           );
        "".toCharArray()[ 4] ^= 31681;
        int vary = 2402 << 16 | 14347;
    }
    
    public static void clears() {}
}
