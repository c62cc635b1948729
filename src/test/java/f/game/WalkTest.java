package f.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.concurrent.Callable;

import org.junit.Test;

import game.dorrara5.Creature;
import game.dorrara5.Game;
import game.dorrara5.GameWorld;
import game.dorrara5.MenuItem;
import game.dorrara5.TileMap;
import server.Frame;
import server.GameMap;
import server.World;

/** Walking on the map by keys and by taps, and going to another map by an exit or the travel tool. */
public class WalkTest {

    /**
     * Starts the game and goes into the world with a new account of the stand-in, its character
     * standing at the entry tile of the given map.
     */
    static World.Hero enter(String name, int map) throws Exception {
        Play.start();
        World.Hero hero = Play.server.world.register(name, "secret").heroes.get(0);
        Play.server.world.placeAtEntry(hero, Play.server.world.maps.get(map));
        Play.logInToWorld(name, "secret");
        return hero;
    }

    /** Holds key 6 until the player has walked a tile to the right. */
    static void walkATileRight() throws Exception {
        final int startX = Game.display.player.idX;
        Play.canvas.keyPressed('6');
        Play.await("the player a tile to the right", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.idX >= startX + 16;
            }
        });
        Play.canvas.keyReleased('6');
    }

    static Callable<Boolean> onMap(final int map) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return TileMap.mapId == map && Game.currentScreen == Game.display;
            }
        };
    }

    /** The player stands in the cell, and the stand-in has the player where the game has it. */
    static Callable<Boolean> standingIn(final int cellX, final int cellY, final World.Hero hero) {
        return new Callable<Boolean>() {
            public Boolean call() {
                GameWorld world = Game.display;
                return world.player.path == null && world.player.idX / 16 == cellX && world.player.idY / 16 == cellY
                        && hero.x == world.player.idX && hero.y == world.player.idY;
            }
        };
    }

    /** The map of the client's last map request that is not its word that it has loaded a map. */
    static int mapAskedFor() throws Exception {
        int asked = -1;
        for (Frame frame : Play.server.received(12)) {
            int map = frame.input().readShort();
            if (map != -500) {
                asked = map;
            }
        }
        return asked;
    }

    @Test
    public void walkingByKeysMovesThePlayerAndTheStandInHoldsTheNewPosition() throws Exception {
        final World.Hero hero = enter("kay", 1);
        final GameWorld world = Game.display;
        final int startY = world.player.idY;
        int viewX = GameWorld.cameraX3;
        walkATileRight();
        Play.await("the stand-in to hold the new position", standingIn(world.player.idX / 16, startY / 16, hero));
        assertEquals(startY, world.player.idY);
        assertTrue(GameWorld.cameraX3 > viewX);
        // Standing still, the moves go out at the interval the stand-in gave, not every frame.
        int moves = Play.server.received(4).size();
        Play.idle(2000);
        assertTrue(Play.server.received(4).size() - moves <= 9);
    }

    @Test
    public void aTapOnAFreeCellWalksThePathThere() throws Exception {
        World.Hero hero = enter("tapper", 1);
        GameWorld world = Game.display;
        // The cell under a tap is found through the view, which holds still while the player stands.
        int viewY = GameWorld.cameraY2;
        Play.idle(1000);
        assertEquals(viewY, GameWorld.cameraY2);
        // Above the meadow's monster: a tap within a unit's reach acts on the target instead.
        int cellX = (GameWorld.cameraX3 + 40) / 16;
        int cellY = (GameWorld.cameraY2 + 30) / 16;
        assertTrue(cellX != world.player.idX / 16);
        Play.tap(40, 30);
        Play.await("the walk to the tapped cell", standingIn(cellX, cellY, hero));
    }

    @Test
    public void aTapOffTheMapMovesNothing() throws Exception {
        World.Hero hero = enter("edge", 2);
        GameWorld world = Game.display;
        int x = world.player.idX;
        int y = world.player.idY;
        // The forest is smaller than the screen; the tap is above it.
        assertTrue(GameWorld.cameraY2 + 4 < 0);
        Play.tap(30, 4);
        // Just off its right edge, in the player's row: the tile found there is the next row's first.
        Play.tap(TileMap.pixelWidth * 16 + 4 - GameWorld.cameraX3, y - GameWorld.cameraY2);
        Play.idle(1000);
        assertNull(world.player.path);
        assertEquals(x, world.player.idX);
        assertEquals(y, world.player.idY);
        assertEquals(x, hero.x);
        assertEquals(y, hero.y);
    }

    @Test
    public void walkingRightStopsAtTheMapsRightEdge() throws Exception {
        World.Hero hero = enter("brink", 2);
        final GameWorld world = Game.display;
        final int edge = TileMap.pixelWidth * 16;
        Play.canvas.keyPressed('6');
        Play.await("the player at the forest's right edge", new Callable<Boolean>() {
            public Boolean call() {
                return world.player.idX >= edge - 1;
            }
        });
        Play.idle(1000);
        Play.canvas.keyReleased('6');
        assertTrue(world.player.idX < edge);
        Play.await("the stand-in to hold the position", standingIn(world.player.idX / 16, world.player.idY / 16, hero));
    }

    @Test
    public void steppingOnAnExitTileBringsThePlayerOntoTheOtherMap() throws Exception {
        World.Hero hero = enter("walker", 1);
        GameMap forest = Play.server.world.maps.get(2);
        Play.canvas.keyPressed('8');
        Play.await("the exit's menu", Play.menuShown());
        Play.canvas.keyReleased('8');
        assertEquals(forest.name, ((MenuItem) Game.hud.items.elementAt(Game.hud.selected)).label);
        Play.press(Play.FIRE);
        Play.await("the forest", onMap(forest.id));
        GameWorld world = Game.display;
        assertEquals(forest.entryX, world.player.idX / 16);
        assertEquals(forest.entryY, world.player.idY / 16);
        assertEquals(forest.id, hero.map);
        assertEquals(forest.id, mapAskedFor());
    }

    @Test
    public void theTravelToolTakesThePlayerWhereItSays() throws Exception {
        // From the hall, once its NPCs stand there: none of them counts as a phase of the tool's lists.
        World.Hero hero = enter("rover", 3);
        Play.await("the hall's NPCs", new Callable<Boolean>() {
            public Boolean call() {
                return Play.unit(Creature.class, -1) != null;
            }
        });
        Play.press(Play.LEFT_SOFT); // the menu screen
        Play.press(Play.LEFT_SOFT); // its first entry: travel
        Play.press(Play.FIRE); // the travel tool
        Play.press(Play.FIRE); // its first place: the places to go
        Play.press(Play.DOWN);
        String where = ((MenuItem) Game.hud.items.elementAt(Game.hud.selected)).label;
        GameMap there = null;
        for (GameMap map : Play.server.world.maps.values()) {
            if (map.name.equals(where)) {
                there = map;
            }
        }
        assertTrue(there.id != TileMap.mapId);
        Play.press(Play.FIRE);
        Play.await("the place the tool named", onMap(there.id));
        assertEquals(there.id, hero.map);
        assertEquals(there.entryX, Game.display.player.idX / 16);
        assertEquals(there.entryY, Game.display.player.idY / 16);
        DataInputStream request = Play.last(79);
        assertEquals(0, request.readByte());
        assertEquals(there.id, request.readShort());
    }
}
