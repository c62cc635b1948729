package f.game;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import game.dorrara5.Game;
import game.dorrara5.ListMenuScreen;

/** The start of the program behind the licence check (see Play). */
public class GameMidletStartTest {

    @Test
    public void startBehindTheLicenceCheckShowsAndPaintsTheFirstScreen() throws Exception {
        Play.start();
        assertNotNull(Game.display);
        assertSame(ListMenuScreen.getInstance(), Game.currentScreen);

        Game canvas = Play.canvas;
        // The canvas is painted into an off-screen image of its own size, so its pixels can be
        // read back without a host window.
        Image frame = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.paint(frame.getGraphics());
        int[] pixels = new int[canvas.getWidth() * canvas.getHeight()];
        frame.getRGB(pixels, 0, canvas.getWidth(), 0, 0, canvas.getWidth(), canvas.getHeight());
        boolean painted = false;
        // Alpha is masked off. Any pixel that is not pure white counts as drawn, and the loop
        // stops at the first one.
        for (int i = 0; i < pixels.length && !painted; i++) {
            painted = (pixels[i] & 0xFFFFFF) != 0xFFFFFF;
        }
        assertTrue("the first screen painted nothing", painted);
    }
}
