package f.game;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.DisplayRepaintListener;
import org.microemu.device.MutableImage;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.util.JadProperties;

import f.Static;
import game.dorrara5.Game;
import game.dorrara5.ItemSelectScreen;
import game.dorrara5.Resources;
import game.dorrara5.ScrollListScreen;
import game.dorrara5.SocketClient;
import game.dorrara5.Sprite3;
import lib.Display;
import lib.Host;
import server.Frame;
import server.GameServer;
import server.World;

/**
 * Starts the game behind the licence check, as a user's tests need it: the test stands for the
 * MIDlet object the host would make (no constructor runs, so the check is not passed), sets the
 * suite's Game-Server setting to a game-server stand-in on a free port, then does what GameMidlet's
 * constructor does after the check. Keys and taps go in through Game, as the host hands them on.
 * Whenever it waits for the game, and after each key, it paints the canvas as the host does (paint).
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

    /**
     * Sets up the host and, the first time, the game-server stand-in, which the suite's Game-Server
     * setting then names; the game is not started. A test that reads the stand-in before the game
     * starts calls it first.
     */
    public static void standIn() throws Exception {
        Common common = Host.start();
        if (server == null) {
            hostScreen();
            server = GameServer.start(0);
            Field jad = Common.class.getDeclaredField("jad");
            jad.setAccessible(true);
            ((JadProperties) jad.get(common)).getMainAttributes()
                    .putValue("Game-Server", "socket://127.0.0.1:" + server.port());
        }
    }

    /** Starts the game, or starts it anew (a new start of the suite) when it already runs. */
    public static void startAgain() throws Exception {
        standIn();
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
            canvas = new Game();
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
            // What the canvas showed is not part of the set-up; a new start has no screen yet.
            Game.currentScreen = null;
            Game.loaded = null;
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
        hero();
        logInToWorld("hero", "secret");
    }

    /** The character enterWorld plays, as the stand-in keeps it; its account is made when missing. */
    public static World.Hero hero() throws Exception {
        standIn();
        if (server.world.account("hero") == null) {
            server.world.register("hero", "secret");
        }
        return server.world.account("hero").heroes.get(0);
    }

    /**
     * From the first screen, logs in with the name and password, and from the character list goes
     * into the world with its first character. Returns when the world is the current screen.
     */
    public static void logInToWorld(String name, String password) throws Exception {
        logIn(name, password);
        await("the character list", showing(ItemSelectScreen.getInstance()));
        press(LEFT_SOFT);
        await("the world", showing(Game.display));
    }

    /** From the first screen, logs in with the name and password. */
    public static void logIn(String name, String password) throws Exception {
        toLoginScreen(name, password);
        press(FIRE);
    }

    /** From the first screen to the login screen, the name and password typed in. */
    public static void toLoginScreen(String name, String password) throws Exception {
        press(FIRE);
        await("the login screen", showing(Game.titleScreen));
        type(name);
        press(DOWN);
        type(password);
    }

    public static Callable<Boolean> showing(final Object screen) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == screen;
            }
        };
    }

    /** A dialog is shown over the screen. */
    public static Callable<Boolean> dialogShown() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return Game.loaded != null;
            }
        };
    }

    /** The game's text box (Game.x) is the dialog shown over the screen. */
    public static Callable<Boolean> scrollTextShown() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return Game.loaded == Game.x;
            }
        };
    }

    /** A menu is shown over the screen. */
    public static Callable<Boolean> menuShown() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return Game.hud.enabled;
            }
        };
    }

    /** The unit of the kind the world holds with the id (any id when it is negative), or null. */
    public static Sprite3 unit(Class kind, int id) {
        for (int i = 0; i < Game.display.units.size(); i++) {
            Sprite3 unit = (Sprite3) Game.display.units.elementAt(i);
            if (kind.isInstance(unit) && (id < 0 || unit.cursorRow2 == id)) {
                return unit;
            }
        }
        return null;
    }

    /** What the stand-in received last of the type. */
    public static DataInputStream last(int type) {
        List<Frame> frames = server.received(type);
        return frames.get(frames.size() - 1).input();
    }

    /** From the world, the menu of categories (left soft key), then the category at the index. */
    public static void category(int index) throws Exception {
        press(LEFT_SOFT);
        await("the menu", showing(ScrollListScreen.getInstance()));
        for (int i = 0; i < index; i++) {
            press(DOWN);
        }
        press(LEFT_SOFT);
    }

    /** The entry at the index in the open category of the menu of categories. */
    public static void entry(int index) throws Exception {
        for (int i = 0; i < index; i++) {
            press(DOWN);
        }
        press(LEFT_SOFT);
    }

    /** The MIDlet's flag that the game has ended. */
    public static Field destroyed() throws Exception {
        Field destroyed = javax.microedition.midlet.MIDlet.class.getDeclaredField("destroyed");
        destroyed.setAccessible(true);
        return destroyed;
    }

    /** Waits up to 20 seconds for the condition, painting the game meanwhile, and fails naming it. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long until = System.currentTimeMillis() + 20000L;
        while (System.currentTimeMillis() < until) {
            paint();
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
        paint();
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
        paint();
    }

    /** What the painting thread writes to System.err while it paints; other threads' output passes. */
    private static final ByteArrayOutputStream painted = new ByteArrayOutputStream();
    private static Thread painter;
    /** Set while a test waits for the host's next paint; then what that paint threw, and its count. */
    private static boolean paintWanted;
    private static Throwable paintThrew;
    private static int paints;

    static {
        final PrintStream err = System.err;
        System.setErr(new PrintStream(new OutputStream() {
            public void write(int b) {
                if (Thread.currentThread() == painter) {
                    painted.write(b);
                }
                err.write(b);
            }
        }, true));
    }

    /**
     * The host's screen: the game loop's repaint and serviceRepaints reach it on the host's event
     * thread, after the loop's update and while the loop waits. When a test asks for a paint, it
     * paints the canvas there into an image.
     */
    private static void hostScreen() throws Exception {
        Object context = DeviceImpl.getEmulatorContext();
        Field component = context.getClass().getDeclaredField("displayComponent");
        component.setAccessible(true);
        final DisplayComponent host = (DisplayComponent) component.get(context);
        component.set(context, new DisplayComponent() {
            public void addDisplayRepaintListener(DisplayRepaintListener listener) {
                host.addDisplayRepaintListener(listener);
            }

            public void removeDisplayRepaintListener(DisplayRepaintListener listener) {
                host.removeDisplayRepaintListener(listener);
            }

            public MutableImage getDisplayImage() {
                return host.getDisplayImage();
            }

            public void repaintRequest(int x, int y, int width, int height) {
                synchronized (painted) {
                    if (!paintWanted) {
                        return;
                    }
                    Image frame = Image.createImage(canvas.getWidth(), canvas.getHeight());
                    painted.reset();
                    painter = Thread.currentThread();
                    try {
                        canvas.paint(frame.getGraphics());
                    } catch (Throwable e) {
                        paintThrew = e;
                    } finally {
                        painter = null;
                    }
                    paintWanted = false;
                    paints++;
                    painted.notifyAll();
                }
            }
        });
    }

    /**
     * Has the host paint the canvas in the game loop's next frame, as the host paints it, and fails
     * when painting throws or when a paint block catches an exception and prints its trace.
     */
    public static void paint() {
        synchronized (painted) {
            paintThrew = null;
            paintWanted = true;
            int seen = paints;
            long until = System.currentTimeMillis() + 10000L;
            while (paints == seen) {
                if (System.currentTimeMillis() > until) {
                    throw new AssertionError("the game loop painted no frame (screen " + Game.currentScreen + ")");
                }
                try {
                    painted.wait(50L);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            if (paintThrew != null) {
                throw new AssertionError("painting threw (screen " + Game.currentScreen + ", dialog " + Game.loaded + ")", paintThrew);
            }
            if (painted.size() > 0) {
                throw new AssertionError("painting printed (screen " + Game.currentScreen + ", dialog " + Game.loaded + "):\n" + painted);
            }
        }
    }

    /**
     * Taps the screen at x, y as the host hands a tap on. The suite has no art: the blank image
     * that stands in for the button strip at the bottom would cover the screen, so it is given the
     * strip's size (five buttons) first.
     */
    public static void tap(int x, int y) throws Exception {
        Resources.pointerImage = Image.createImage(5 * Resources.pointerMode, Resources.pointerMode);
        pointer("Pressed", x, y);
        pointer("Released", x, y);
    }

    /** Presses at x, y, drags the pointer to x, toY and lifts it there, as the host hands a drag on. */
    public static void drag(int x, int y, int toY) throws Exception {
        Resources.pointerImage = Image.createImage(5 * Resources.pointerMode, Resources.pointerMode);
        pointer("Pressed", x, y);
        pointer("Dragged", x, toY);
        pointer("Released", x, toY);
    }

    /** Hands the canvas one pointer event (pressed, dragged or released) at x, y, then lets the game run. */
    private static void pointer(String event, int x, int y) throws Exception {
        Method method = Game.class.getDeclaredMethod("pointer" + event, int.class, int.class);
        method.setAccessible(true);
        method.invoke(canvas, x, y);
        idle(150);
    }

    public static final int FIRE = -5;
    public static final int LEFT_SOFT = -6;
    public static final int RIGHT_SOFT = -7;
    public static final int UP = -1;
    public static final int DOWN = -2;

    private Play() {
    }
}
