package f.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.concurrent.Callable;

import org.junit.Test;

import game.dorrara5.Actor2;
import game.dorrara5.Board2;
import game.dorrara5.Game;
import game.dorrara5.GameCanvas;
import game.dorrara5.ItemInfo2;
import game.dorrara5.ItemRecord;
import game.dorrara5.ItemSelectScreen;
import game.dorrara5.ScrollListScreen;
import server.World;

/** The board screens, against the game-server stand-in: the bag, the character's panels. */
public class BoardTest {

    /** Starts the game, lets the test set the stand-in's character up, and goes into the world. */
    static World.Hero enter(String name, Setup setup) throws Exception {
        Play.start();
        World.Hero hero = Play.server.world.register(name, "secret").heroes.get(0);
        setup.on(hero);
        Play.logIn(name, "secret");
        Play.await("the character list", Play.showing(ItemSelectScreen.getInstance()));
        Play.press(Play.LEFT_SOFT);
        Play.await("the world", Play.showing(Game.display));
        Play.await("the bag", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.activeSkills != null;
            }
        });
        return hero;
    }

    interface Setup {
        void on(World.Hero hero);
    }

    static final Setup AS_IS = new Setup() {
        public void on(World.Hero hero) {
        }
    };

    /** From the world, the game menu's character entries: one of the panels on the board. */
    static void openPanel(int entry) throws Exception {
        Play.press(Play.LEFT_SOFT);
        Play.await("the game menu", Play.showing(ScrollListScreen.getInstance()));
        Play.press(Play.DOWN);
        Play.press(Play.DOWN);
        Play.press(Play.LEFT_SOFT);
        for (int i = 0; i < entry; i++) {
            Play.press(Play.DOWN);
        }
        Play.press(Play.LEFT_SOFT);
        Play.await("the board", Play.showing(Board2.getInstance()));
    }

    static Callable<Boolean> received(final int type, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return Play.server.received(type).size() >= count;
            }
        };
    }

    static DataInputStream last(int type) {
        return Play.server.received(type).get(Play.server.received(type).size() - 1).input();
    }

    /** Moves the board's cursor from its first cell to the cell, as the user does. */
    static void toCell(int cell) throws Exception {
        Play.press(Play.DOWN); // off the title row, onto the first cell
        for (int i = 0; i < cell; i++) {
            Play.press(-4);
        }
        assertEquals(cell, Board2.getInstance().mapWidth);
    }

    @Test
    public void theBagShowsTheStandInsGoodsAndAnItemIsWornAndAPotionUsed() throws Exception {
        final World.Hero hero = enter("bea", new Setup() {
            public void on(World.Hero hero) {
                hero.hp = 60;
            }
        });
        final int held = hero.bag.size();
        openPanel(0);
        assertEquals(0, Board2.getMode());
        assertEquals(held, Actor2.itemList.size());
        assertEquals(hero.bag.get(0).id, ((ItemInfo2) Actor2.itemList.elementAt(0)).level);
        assertEquals(hero.stacks.get(0).id, ((ItemRecord) GameCanvas.ownedItems.elementAt(0)).kind);
        assertEquals(held + hero.stacks.size() + 1, Board2.getInstance().pickups.size());

        final World.Item sword = hero.bag.get(0);
        toCell(0);
        Play.press(Play.FIRE); // the item's commands
        assertTrue(Game.hud.enabled);
        Play.press(Play.FIRE); // the first: wear it
        Play.await("the stand-in's answer", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.activeSkills.size() == 1 && Actor2.itemList.size() == held - 1;
            }
        });
        DataInputStream wear = last(-25);
        assertEquals(10, wear.readByte());
        assertEquals(sword.id, wear.readByte());
        assertEquals(sword.id, ((ItemInfo2) Game.display.player.activeSkills.elementAt(0)).level);
        assertSame(Board2.getInstance(), Game.currentScreen);
        assertEquals(held - 1 + hero.stacks.size() + 1, Board2.getInstance().pickups.size());

        int potion = Board2.getInstance().pickups.size() - 1;
        toCell(potion);
        Play.press(Play.FIRE); // use it
        Play.await("the potion's use", received(22, 1));
        assertEquals(1, last(22).readByte());
        Play.await("the potions the stand-in counts", new Callable<Boolean>() {
            public Boolean call() {
                return hero.potions[1] == 2 && Game.display.player.hitCounts[1] == 2;
            }
        });
    }

    @Test
    public void theCharacterPanelShowsThePlayersStats() throws Exception {
        World.Hero hero = enter("cid", AS_IS);
        openPanel(4);
        assertEquals(4, Board2.getMode());
        Play.press(Play.DOWN);
        String[] lines = Board2.getInstance().detailText;
        assertEquals(hero.name, lines[0]);
        assertEquals(String.valueOf(hero.gold), lines[7]);
    }

    @Test
    public void aStackSoldBackGivesGold() throws Exception {
        final World.Hero hero = enter("cid", AS_IS);
        final int gold = hero.gold;
        final World.Item herb = hero.stacks.get(0);
        openPanel(0);
        int cell = Actor2.itemList.size();
        toCell(cell);
        Play.press(Play.FIRE); // the stack's commands
        Play.press(Play.FIRE); // the first: sell it
        Play.await("the sale", received(78, 1));
        assertEquals(herb.id, last(78).readShort());
        Play.await("the gold back", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.gold == gold + 10 && GameCanvas.ownedItems.size() == 0;
            }
        });
        assertEquals(gold + 10, hero.gold);
        assertFalse(hero.stacks.contains(herb));
    }
}
