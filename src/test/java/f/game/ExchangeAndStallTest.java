package f.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.concurrent.Callable;

import org.junit.Test;

import game.dorrara5.Actor2;
import game.dorrara5.Board2;
import game.dorrara5.Game;
import game.dorrara5.ItemInfo2;
import game.dorrara5.ItemRecord;
import server.World;

/** The board's tabs the server opens, against the game-server stand-in: the exchange, the own stall, another's stall, the boxes. */
public class ExchangeAndStallTest {

    /**
     * Both conditions must hold, because the mode alone does not show that the board is the screen
     * on display; the tests use code 20 for the exchange, 23 for the own stall, 24 for another's
     * stall and 26 for the boxes.
     */
    static Callable<Boolean> tab(final int code) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == Board2.getInstance() && Board2.getMode() == code;
            }
        };
    }

    @Test
    public void anEntryOfTheExchangeIsTakenForItsPrice() throws Exception {
        final World.Hero hero = BoardTest.enter("lea", BoardTest.AS_IS);
        // Gold and bag size are read before the purchase, so every later check is relative to
        // them.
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
        // The last request of type 85 must start with byte 1.
        assertEquals(1, Play.last(85).readUnsignedByte());
        // The bought item is appended, so it sits at the old bag size.
        assertEquals(2, hero.bag.get(held).kind); // a helm
        assertEquals(gold - 400, hero.gold);
    }

    @Test
    public void aThingGoesInTheOwnStallAtATypedPriceAndAPriceNotANumberIsRefused() throws Exception {
        final World.Hero hero = BoardTest.enter("max", BoardTest.above(4, 7));
        final World.Item sword = hero.bag.get(0);
        BoardTest.talkToTheNpc();
        Play.await("the stall's rows", Play.menuShown());
        Play.press(Play.FIRE); // the first: one's own stall there
        Play.await("the own stall", tab(23));
        DataInputStream ask = Play.last(94);
        assertEquals(1, ask.readByte());
        ask.readShort();
        assertEquals(hero.unit, ask.readShort());
        Play.press(Play.DOWN); // onto the bag's first thing
        Play.press(Play.FIRE); // its price
        Play.await("the price asked", new Callable<Boolean>() {
            public Boolean call() {
                // The price input is up once the loaded screen is the context.
                return Game.loaded == Game.context;
            }
        });
        Play.type("ab");
        Play.press(Play.FIRE);
        Play.await("the refusal", Play.scrollTextShown());
        // No request of type 92 went out, so the client refused "ab" before sending anything.
        assertEquals(0, Play.server.received(92).size());
        Play.press(Play.FIRE); // the text away

        // The cursor stays on the sword, so FIRE opens its price input again.
        Play.press(Play.FIRE); // its price again
        Play.type("30");
        Play.press(Play.FIRE);
        Play.await("the sword in the stall", new Callable<Boolean>() {
            public Boolean call() {
                // A map lookup returns null until the sword is in the stall; calling equals on the
                // constant keeps the condition false instead of throwing.
                return Board2.getInstance().entries.size() == 1 && Integer.valueOf(30).equals(hero.stall.get(sword));
            }
        });
        ItemInfo2 offered = (ItemInfo2) Board2.getInstance().entries.elementAt(0);
        // The entry carries the item's id in its level field.
        assertEquals(sword.id, offered.level);
        assertEquals(30, offered.goldValue);
        DataInputStream put = Play.last(92);
        assertTrue(put.readBoolean());
        put.readShort();
        assertEquals(sword.id, put.readShort());
        assertEquals(30, put.readInt());
    }

    @Test
    public void anotherCharactersStallIsListedAtItsRowAndBoughtFromAndTooLittleGoldIsRefused() throws Exception {
        Play.standIn();
        final World.Hero other = Play.server.world.second;
        final World.Item sword = other.bag.get(0);
        final World.Item helm = other.bag.get(1);
        // The stall is filled before the player enters, so it is already there when the rows are
        // listed; row 1 is the second row, the one picked by a single DOWN.
        other.stall.put(sword, 120);
        other.stall.put(helm, 5000);
        other.stallPlace = 1;
        other.stallRow = 1;
        final World.Hero hero = BoardTest.enter("una", BoardTest.above(10, 7));
        final int gold = hero.gold;
        final int his = other.gold;
        final int held = hero.bag.size();
        BoardTest.talkToTheNpc();
        Play.await("the stalls' rows", Play.menuShown());
        Play.press(Play.DOWN);
        Play.press(Play.FIRE); // the second row
        // The rows menu is still showing, so menuShown alone would pass at once; waiting for the
        // type 94 request first makes sure it is the owners' menu.
        Play.await("its owners", BoardTest.received(94, 1));
        Play.await("its owners", Play.menuShown());
        Play.press(Play.FIRE); // the first: his stall
        Play.await("his stall", tab(24));
        DataInputStream ask = Play.last(94);
        assertEquals(1, ask.readByte());
        ask.readShort(); // the place and the row, as below
        assertEquals(other.unit, ask.readShort());
        assertEquals(2, Board2.getInstance().entries.size());
        Play.press(Play.DOWN); // onto the sword
        Play.press(Play.LEFT_SOFT); // buy it
        Play.await("are you sure", Play.dialogShown());
        Play.press(Play.LEFT_SOFT); // yes
        Play.await("the sword in the bag", new Callable<Boolean>() {
            public Boolean call() {
                return Actor2.itemList.size() == held + 1 && Game.display.player.gold == gold - 120;
            }
        });
        DataInputStream buy = Play.last(95);
        assertEquals(1, buy.readByte());
        assertEquals(1, buy.readByte());
        assertEquals(other.unit, buy.readShort());
        assertEquals(sword.id, buy.readShort());
        assertEquals(0, buy.readByte());
        assertEquals(gold - 120, hero.gold);
        assertEquals(his + 120, other.gold);
        assertTrue(hero.bag.contains(sword));
        // A sold item leaves both the seller's bag and his stall.
        assertFalse(other.bag.contains(sword) || other.stall.containsKey(sword));
        // The board's list follows the stall, leaving one entry.
        assertEquals(other.stall.size(), Board2.getInstance().entries.size());

        // The sword is gone, so the cursor is already on the helm without a DOWN.
        Play.press(Play.LEFT_SOFT); // the helm, dearer than the gold left
        Play.await("are you sure", Play.dialogShown());
        Play.press(Play.LEFT_SOFT);
        Play.await("the stand-in's refusal", new Callable<Boolean>() {
            public Boolean call() {
                return Play.server.received(95).size() == 2 && Game.loaded == Game.x && !Game.x.showIcon;
            }
        });
        // The refused purchase changes nothing: gold, stall and list all stay as they were.
        assertEquals(gold - 120, Game.display.player.gold);
        assertEquals(gold - 120, hero.gold);
        assertTrue(other.stall.containsKey(helm));
        assertEquals(1, Board2.getInstance().entries.size());
    }

    @Test
    public void aUnitGoesInTheBoxesAndBackAndThreeAreSealed() throws Exception {
        final World.Hero hero = BoardTest.enter("ned", new BoardTest.Setup() {
            public void on(World.Hero hero) {
                BoardTest.above(16, 7).on(hero);
                // Three units, so that all of them can go into the boxes.
                hero.stacks.get(0).count = 3;
            }
        });
        final World.Item herb = hero.stacks.get(0);
        final int gold = hero.gold;
        BoardTest.talkToTheNpc();
        Play.await("the boxes", tab(26));
        final Board2 board = Board2.getInstance();
        // The record is kept so its count can be watched while units move; it goes from 3 to 2 and
        // back to 3.
        ItemRecord stack = (ItemRecord) board.messages.elementAt(0);
        for (int i = 0; i < 4; i++) {
            Play.press(Play.DOWN); // onto the boxes, down them to the row of stacks
        }
        Play.press(Play.FIRE); // the stack's commands
        Play.press(Play.FIRE); // a unit into the boxes
        assertEquals(1, board.records.size());
        assertEquals(2, stack.count);
        for (int i = 0; i < 3; i++) {
            Play.press(Play.UP); // back to the first box
        }
        Play.press(Play.FIRE); // the box's commands
        Play.press(Play.FIRE); // its unit back
        assertEquals(0, board.records.size());
        assertEquals(3, stack.count);

        // Back down to the row of stacks.
        for (int i = 0; i < 3; i++) {
            Play.press(Play.DOWN);
        }
        // Three passes move all three units, which empties the stack, so sealing removes the herb
        // from the hero's stacks.
        for (int i = 0; i < 3; i++) {
            Play.press(Play.FIRE);
            Play.press(Play.FIRE); // a unit into the boxes
        }
        assertEquals(3, board.records.size());
        Play.press(Play.LEFT_SOFT); // seal them: the price asked
        Play.await("are you sure", Play.dialogShown());
        Play.press(Play.LEFT_SOFT); // yes
        Play.await("the boxes sealed", new Callable<Boolean>() {
            public Boolean call() {
                // Sealing costs 100 gold.
                return !hero.stacks.contains(herb) && Game.display.player.gold == gold - 100;
            }
        });
        // The sealing request carries byte 1, the count 3 and the herb's id.
        DataInputStream sealed = Play.last(-36);
        assertEquals(1, sealed.readByte());
        assertEquals(3, sealed.readByte());
        assertEquals(herb.id, sealed.readShort());
    }
}
