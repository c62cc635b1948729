package f.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import game.dorrara5.Game;
import game.dorrara5.ListMenuScreen;
import game.dorrara5.Resources;
import lib.Display;
import lib.Host;

/**
 * The start of the program behind the licence check: the test stands for the MIDlet object the host
 * would make (no constructor runs, so the check is not passed), then does what GameMidlet's
 * constructor does after the check.
 */
public class GameMidletStartTest {

    @Test
    public void startBehindTheLicenceCheckShowsAndPaintsTheFirstScreen() throws Exception {
        Host.start();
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
        Game canvas = new Game();
        Field canvasField = GameMidlet.class.getDeclaredField("canvas");
        canvasField.setAccessible(true);
        canvasField.set(null, canvas);
        Display.getDisplay(midlet).setCurrent(canvas);
        canvas.show();
        Resources.state.needsRestart = true;

        // The loader thread runs startGame() and clears the flag only when it returns.
        long until = System.currentTimeMillis() + 20000L;
        while (Resources.state.needsRestart && System.currentTimeMillis() < until) {
            Thread.sleep(50L);
        }
        assertFalse("startGame() did not finish", Resources.state.needsRestart);
        assertNotNull(Game.display);
        assertSame(ListMenuScreen.getInstance(), Game.currentScreen);

        Image frame = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.paint(frame.getGraphics());
        int[] pixels = new int[canvas.getWidth() * canvas.getHeight()];
        frame.getRGB(pixels, 0, canvas.getWidth(), 0, 0, canvas.getWidth(), canvas.getHeight());
        boolean painted = false;
        for (int i = 0; i < pixels.length && !painted; i++) {
            painted = (pixels[i] & 0xFFFFFF) != 0xFFFFFF;
        }
        assertTrue("the first screen painted nothing", painted);
    }
}
