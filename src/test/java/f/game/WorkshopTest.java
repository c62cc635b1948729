package f.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;

import org.junit.Test;

import game.dorrara5.Actor2;
import game.dorrara5.Board2;
import game.dorrara5.Game;
import game.dorrara5.GameCanvas;
import game.dorrara5.ItemInfo2;
import game.dorrara5.ItemRecord;
import server.World;

/** The board's tabs the stand-in's workshop opens: the recipe grid, the five boxes, the stacks' tooltips. */
public class WorkshopTest {

    /** Talks to the workshop's NPC below the character, and waits for the board's tab. */
    static void open(final int code, final int cells) throws Exception {
        BoardTest.talkToTheNpc();
        Play.await("the board's tab " + code, new Callable<Boolean>() {
            public Boolean call() {
                // This waits for every cell as well as the mode, so the keys pressed next fall on
                // a full board.
                return Game.currentScreen == Board2.getInstance() && Board2.getMode() == code
                        && Board2.getInstance().messages.size() + Board2.getInstance().pickups.size() == cells;
            }
        });
    }

    /** The menu of the cell under the cursor, and its first command. */
    static void firstCommand() throws Exception {
        // The first FIRE opens the cell's menu; the second FIRE takes its first command.
        Play.press(Play.FIRE);
        Play.await("the cell's commands", Play.menuShown());
        Play.press(Play.FIRE);
    }

    @Test
    public void theRecipeGridSubmittedPutsTheRecipesThingInTheBag() throws Exception {
        final World.Hero hero = BoardTest.enter("kim", new BoardTest.Setup() {
            public void on(World.Hero hero) {
                BoardTest.above(4, 17).on(hero);
                hero.stacks.get(0).count = 2; // two herbs
                hero.stacks.add(Play.server.world.newItem(Play.server.world.workshop.material + 1, 1)); // an ore
            }
        });
        // Taken before the board opens, to compare the bag once the recipe's thing arrives.
        final int held = hero.bag.size();
        open(28, 2); // the herb and the ore, the stacks of the recipe's kinds
        Play.press(Play.DOWN); // onto the grid
        Play.press(Play.DOWN);
        Play.press(Play.DOWN); // the row of the stacks
        firstCommand(); // a unit of the herb into the grid
        firstCommand(); // the other herb: the ore comes to its cell
        firstCommand(); // the ore
        // Two records: the herb and the ore each hold a place in the grid.
        assertEquals(2, Board2.getInstance().records.size());
        Play.press(Play.LEFT_SOFT); // send the grid
        Play.await("are you sure", Play.dialogShown());
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Restored in finally, so a timeout still leaves stderr as it was.
        System.setErr(new PrintStream(printed, true)); // what the game prints while it sends the grid
        try {
            Play.press(Play.LEFT_SOFT); // yes
            Play.await("the grid sent", BoardTest.received(-52, 1));
        } finally {
            System.setErr(err);
        }
        // Sending the grid must print nothing to stderr.
        assertEquals("", printed.toString());
        DataInputStream grid = Play.last(-52);
        assertEquals(0, grid.readByte());
        assertEquals(Play.server.world.workshop.book, grid.readShort());
        byte[] units = new byte[6];
        grid.readFully(units);
        // Two herb units and one ore unit; the other four places are empty.
        assertArrayEquals(new byte[] {2, 1, 0, 0, 0, 0}, units);
        assertEquals(0, grid.available()); // the grid's one row
        Play.await("the recipe's thing in the bag", new Callable<Boolean>() {
            public Boolean call() {
                // The client's stacks are empty too, since both herbs and the ore went into the
                // grid.
                return Actor2.itemList.size() == held + 1 && GameCanvas.ownedItems.size() == 0;
            }
        });
        assertEquals(Play.server.world.workshop.makes, ((ItemInfo2) Actor2.itemList.elementAt(held)).templateId);
        assertTrue(hero.stacks.isEmpty());
        assertEquals(held + 1, hero.bag.size());
    }

    @Test
    public void aThingGoesIntoTheFiveBoxesAndOutAndTheFullBoxesAreForged() throws Exception {
        final World.Hero hero = BoardTest.enter("lea", new BoardTest.Setup() {
            public void on(World.Hero hero) {
                BoardTest.above(10, 17).on(hero);
                for (int i = 0; i < 5; i++) {
                    World.Item gem = Play.server.world.newItem(5, 1);
                    gem.level = Play.server.world.workshop.level;
                    hero.bag.add(gem);
                }
                hero.stacks.add(Play.server.world.newItem(Play.server.world.workshop.ore, 2));
            }
        });
        final int held = hero.bag.size();
        final Board2 board = Board2.getInstance();
        open(32, 1); // the ore, the one stack of the forge's kinds
        assertEquals(5, board.floorItems.size());
        Play.press(Play.DOWN); // onto the first box
        Play.press(Play.DOWN); // the middle box
        Play.press(Play.DOWN);
        Play.press(Play.DOWN); // the row under the boxes
        Play.press(Play.DOWN); // the things of the bag and the stacks
        ItemInfo2 first = (ItemInfo2) board.floorItems.elementAt(0);
        firstCommand(); // into the boxes: the middle one first
        // The first thing put in goes to the middle box, index 2 of five.
        assertSame(first, Board2.slots(board)[2]);
        assertEquals(4, board.floorItems.size());

        Play.press(Play.UP);
        Play.press(Play.UP);
        Play.press(-3);
        Play.press(-3); // the middle box
        firstCommand(); // out of it
        assertNull(Board2.slots(board)[2]);
        // Taken out of the box, the thing is listed again.
        assertEquals(5, board.floorItems.size());

        for (int i = 0; i < 5; i++) {
            firstCommand(); // the first thing of the bag into the boxes
        }
        assertEquals(5, board.countItems(true));
        // Read before forging, because the packet's first short is this box's level.
        short middle = Board2.slots(board)[2].level;
        firstCommand(); // a unit of the ore
        // One unit of the ore goes in, leaving the second unit in its stack.
        assertEquals(1, board.countItems(false));
        Play.press(Play.LEFT_SOFT); // forge
        Play.await("the boxes sent", BoardTest.received(-61, 1));
        DataInputStream boxes = Play.last(-61);
        // Five boxes are sent.
        assertEquals(5, boxes.readByte());
        assertEquals(middle, boxes.readShort()); // the middle box's first
        Play.await("the forged thing in the bag", new Callable<Boolean>() {
            public Boolean call() {
                // Five gems leave the bag and one forged thing comes in, giving held - 5 + 1. The
                // ore's stack drops from 2 to 1.
                return Actor2.itemList.size() == held - 4
                        && ((ItemRecord) GameCanvas.ownedItems.lastElement()).count == 1;
            }
        });
        assertEquals(held - 4, hero.bag.size());
        assertEquals(Play.server.world.workshop.forges, hero.bag.get(hero.bag.size() - 1).kind);
    }

    @Test
    public void aStackOfTheSellerShowsItsTooltip() throws Exception {
        BoardTest.enter("max", BoardTest.above(16, 17));
        open(10, 2); // the two kinds of stack
        Play.press(Play.DOWN); // onto the first
        Play.press(Play.FIRE);
        assertTrue(Board2.getInstance().closing);
    }
}
