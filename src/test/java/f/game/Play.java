package f.game;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.util.JadProperties;

import f.Static;
import game.dorrara5.Game;
import game.dorrara5.ItemSelectScreen;
import game.dorrara5.Resources;
import game.dorrara5.SocketClient;
import lib.Display;
import lib.Host;
import server.GameServer;

/**
 * Starts the game behind the licence check, as a user's tests need it: the test stands for the
 * MIDlet object the host would make (no constructor runs, so the check is not passed), sets the
 * suite's Game-Server setting to a game-server stand-in on a free port, then does what GameMidlet's
 * constructor does after the check. Keys and taps go in through Game, as the host hands them on.
 */
public final class Play {

    public static GameServer server;
    public static Game canvas;

    /** Starts the game as on a new install: no record stores of an earlier start are left. */
    public static void start() throws Exception {
        Host.start();
        String[] stores = lib.RecordStore.fistRecordStores();
        for (int i = 0; stores != null && i < stores.length; i++) {
            // The earlier start may have left its store open; a new install has none open.
            lib.RecordStore.fpenRecordStore(stores[i], false).closeRecordStore();
            lib.RecordStore.feleteRecordStore(stores[i]);
        }
        startAgain();
    }

    /** Starts the game, or starts it anew (a new start of the suite) when it already runs. */
    public static void startAgain() throws Exception {
        Common common = Host.start();
        if (server == null) {
            server = GameServer.start(0);
            Field jad = Common.class.getDeclaredField("jad");
            jad.setAccessible(true);
            ((JadProperties) jad.get(common)).getMainAttributes()
                    .putValue("Game-Server", "socket://127.0.0.1:" + server.port());
        }
        boolean again = GameMidlet.instance != null;
        if (!again) {
            Class unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            GameMidlet midlet = (GameMidlet) unsafeClass.getMethod("allocateInstance", Class.class)
                    .invoke(theUnsafe.get(null), GameMidlet.class);
            Constructor accessor = Class.forName("javax.microedition.midlet.MIDlet$MIDletAccessor")
                    .getConstructor(javax.microedition.midlet.MIDlet.class);
            accessor.setAccessible(true);
            MIDletBridge.registerMIDletAccess((MIDletAccess) accessor.newInstance(midlet));
            GameMidlet.instance = midlet;
        } else {
            // A new start: the running game stops, and every class's statics are set up anew
            // through the class table, as when the suite is started again.
            SocketClient.getInstance().disconnect();
            canvas = new Game();
            Thread.sleep(500L);
            Static table = new Static();
            Field classes = lib.Stack.class.getDeclaredField("classes");
            classes.setAccessible(true);
            Vector numbers = (Vector) classes.get(table);
            Object[] registered = numbers.toArray();
            for (int i = 0; i < registered.length; i++) {
                table.clears(((Integer) registered[i]).intValue());
            }
            for (int i = 0; i < registered.length; i++) {
                table.cinitclones(((Integer) registered[i]).intValue());
            }
            // What the canvas showed over the screen is not part of the set-up; a new start has none.
            Game.loaded = null;
        }
        if (!again) {
            canvas = new Game();
        }
        Field canvasField = GameMidlet.class.getDeclaredField("canvas");
        canvasField.setAccessible(true);
        canvasField.set(null, canvas);
        Display.getDisplay(GameMidlet.instance).setCurrent(canvas);
        canvas.show();
        Resources.state.needsRestart = true;
        await("startGame() to finish", new Callable<Boolean>() {
            public Boolean call() {
                return !Resources.state.needsRestart;
            }
        });
    }

    /**
     * Starts the game and goes the user's way into the world: the server, the login screen, the
     * name and password of an account the stand-in keeps, the character list, its first
     * character. Returns when the world is the current screen.
     */
    public static void enterWorld() throws Exception {
        start();
        if (server.world.account("hero") == null) {
            server.world.register("hero", "secret");
        }
        logIn("hero", "secret");
        await("the character list", showing(ItemSelectScreen.getInstance()));
        press(LEFT_SOFT);
        await("the world", showing(Game.display));
    }

    /** From the first screen, logs in with the name and password. */
    public static void logIn(String name, String password) throws Exception {
        press(FIRE);
        await("the login screen", showing(Game.titleScreen));
        type(name);
        press(DOWN);
        type(password);
        press(FIRE);
    }

    public static Callable<Boolean> showing(final Object screen) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == screen;
            }
        };
    }

    /** Waits up to 20 seconds for the condition, and fails naming it. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long until = System.currentTimeMillis() + 20000L;
        while (System.currentTimeMillis() < until) {
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(30L);
        }
        throw new AssertionError("timed out waiting for " + what + " (screen " + Game.currentScreen
                + ", dialog " + Game.loaded + ", menu " + Game.hud.enabled + "/" + Game.dialog.enabled + ", frame " + Game.tickCount + ")");
    }

    /** Presses and releases a key, and lets the game take it in its next frames. */
    public static void press(int keyCode) throws InterruptedException {
        canvas.keyPressed(keyCode);
        Thread.sleep(150L);
        canvas.keyReleased(keyCode);
        Thread.sleep(150L);
    }

    /** Types the text into the focused field, each letter reaching it as its character code. */
    public static void type(String text) throws InterruptedException {
        for (int i = 0; i < text.length(); i++) {
            press(text.charAt(i));
        }
    }

    /** Lets the game run for the given time. */
    public static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    public static final int FIRE = -5;
    public static final int LEFT_SOFT = -6;
    public static final int RIGHT_SOFT = -7;
    public static final int UP = -1;
    public static final int DOWN = -2;

    private Play() {
    }
}
