package f.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Test;

import game.dorrara5.Actor2;
import game.dorrara5.AnimatedSprite2;
import game.dorrara5.Creature;
import game.dorrara5.Enemy;
import game.dorrara5.Game;
import game.dorrara5.ItemSelectScreen;
import game.dorrara5.LevelScreen;
import game.dorrara5.TileMap;
import server.Frame;
import server.GameMap;
import server.World;

/** From the character list into the world, against the game-server stand-in. */
public class WorldTest {

    @Test
    public void aChosenCharacterEntersTheStandInsMapWithTheUnitsAround() throws Exception {
        Play.enterWorld();
        World.Hero hero = Play.server.world.account("hero").heroes.get(0);
        assertEquals(hero.map, TileMap.mapId);
        // The player's unit lands in cursorRow2.
        assertEquals(hero.unit, Game.display.player.cursorRow2);
        assertEquals(hero.x, Game.display.player.idX);
        assertEquals(hero.y, Game.display.player.idY);
        Play.await("the stand-in's player, monster and NPC", new Callable<Boolean>() {
            public Boolean call() {
                // The second player must match by both unit and name. A Creature must be found
                // with -1, and the first monster by its unit.
                Actor2 other = (Actor2) Play.unit(Actor2.class, Play.server.world.second.unit);
                return other != null && Play.server.world.second.name.equals(other.name) && Play.unit(Creature.class, -1) != null
                        && Play.unit(Enemy.class, Play.server.world.monsters.get(0).unit) != null;
            }
        });
        assertSame(Game.display, Game.currentScreen);
    }

    /** The map's animated entry (case -50) joins the world, which goes on stepping and painting it. */
    @Test
    public void theMapsAnimatedEntryJoinsTheWorldWhichGoesOnSteppingAndPaintingIt() throws Exception {
        World.Hero hero = WalkTest.enter("finn", 1);
        final GameMap.Animated fountain = Play.server.world.maps.get(hero.map).animated.get(0);
        Play.await("the map's animated entry", new Callable<Boolean>() {
            public Boolean call() {
                Creature entry = (Creature) Play.unit(AnimatedSprite2.class, fountain.id);
                return entry != null && fountain.name.equals(entry.name);
            }
        });
        // Walking keeps the world stepping and painting after the entry has joined.
        WalkTest.walkATileRight();
        Play.await("the entry's picture asked for as it is painted", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                for (Frame frame : Play.server.received(-51)) {
                    // The entry's picture is asked for as 4200 plus its sprite.
                    if (frame.input().readShort() == 4200 + fountain.sprite) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void aCreatedCharacterJoinsTheListAndAShortNameIsRefused() throws Exception {
        Play.start();
        Play.server.world.register("cleo", "secret");
        Play.logIn("cleo", "secret");
        Play.await("the character list", Play.showing(ItemSelectScreen.getInstance()));
        Play.press(-4); // to the empty place
        Play.press(Play.LEFT_SOFT);
        Play.await("the new character screen", Play.showing(LevelScreen.getInstance()));
        Play.type("ab");
        Play.press(Play.RIGHT_SOFT);
        Play.await("the screen's refusal", Play.dialogShown());
        // No frame 14 went out, so the client alone refuses the short name.
        assertTrue(Play.server.received(14).isEmpty());
        Play.press(Play.FIRE);
        // The field keeps "ab", so the name sent is "abcdef".
        Play.type("cdef");
        Play.press(Play.RIGHT_SOFT);
        Play.await("the list with the new character", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == ItemSelectScreen.getInstance()
                        && ItemSelectScreen.getInstance().items.length == 2;
            }
        });
        // Index 1, because the account's first character stays at 0.
        assertEquals("abcdef", ItemSelectScreen.getInstance().items[1].name);
    }

    @Test
    public void aDeletedCharacterLeavesTheList() throws Exception {
        Play.start();
        Play.server.world.register("dave", "secret");
        Play.logIn("dave", "secret");
        Play.await("the character list", Play.showing(ItemSelectScreen.getInstance()));
        // FIRE on the only character asks to delete it.
        Play.press(Play.FIRE);
        Play.await("the confirmation", Play.dialogShown());
        Play.press(Play.LEFT_SOFT);
        Play.await("the list without it", new Callable<Boolean>() {
            public Boolean call() {
                return ItemSelectScreen.getInstance().items.length == 0;
            }
        });
        assertTrue(Play.server.world.account("dave").heroes.isEmpty());
    }
}
