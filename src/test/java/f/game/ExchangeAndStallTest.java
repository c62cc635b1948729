package f.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import game.dorrara5.Actor2;
import game.dorrara5.Board2;
import game.dorrara5.Game;
import game.dorrara5.ItemInfo2;
import game.dorrara5.ItemRecord;
import server.World;

/** The board's tabs the server opens, against the game-server stand-in: the exchange, the own stall, the boxes. */
public class ExchangeAndStallTest {

    static Callable<Boolean> tab(final int code) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == Board2.getInstance() && Board2.getMode() == code;
            }
        };
    }

    /** Paints the canvas as the host draws it: the tab shown paints. */
    static void paint() {
        Play.canvas.paint(Image.createImage(Play.canvas.getWidth(), Play.canvas.getHeight()).getGraphics());
    }

    @Test
    public void anEntryOfTheExchangeIsTakenForItsPrice() throws Exception {
        final World.Hero hero = BoardTest.enter("lea", BoardTest.AS_IS);
        final int gold = hero.gold;
        final int held = hero.bag.size();
        Play.category(8); // the exchange
        Play.await("the exchange's tab", tab(20));
        assertEquals(1, Board2.getInstance().pickups.size());
        Play.press(Play.DOWN); // onto the entry
        Play.press(Play.FIRE); // what it is
        assertTrue(Board2.getInstance().closing);
        Play.press(Play.LEFT_SOFT); // take it
        Play.await("are you sure", Play.dialogShown());
        Play.press(Play.LEFT_SOFT); // yes
        Play.await("the entry's thing in the bag", new Callable<Boolean>() {
            public Boolean call() {
                return Actor2.itemList.size() == held + 1 && Game.display.player.gold == gold - 400;
            }
        });
        assertEquals(1, Play.last(85).readUnsignedByte());
        assertEquals(2, hero.bag.get(held).kind); // a helm
        assertEquals(gold - 400, hero.gold);
    }
}
