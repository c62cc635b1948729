package f.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

import game.dorrara5.Actor2;
import game.dorrara5.BoardScreen;
import game.dorrara5.Creature;
import game.dorrara5.CredentialsForm;
import game.dorrara5.CycleThread;
import game.dorrara5.Enemy;
import game.dorrara5.Game;
import game.dorrara5.GameWorld;
import game.dorrara5.ItemSelectScreen;
import game.dorrara5.ListMenuScreen;
import game.dorrara5.MainMenuAction2;
import game.dorrara5.MapController;
import game.dorrara5.MenuScreen;
import game.dorrara5.NoticeInfo;
import game.dorrara5.OptionFlags;
import game.dorrara5.OptionsScreen;
import game.dorrara5.Screen;
import game.dorrara5.ScrollList2;
import game.dorrara5.ScrollListScreen;
import game.dorrara5.ScrollText;
import game.dorrara5.SlotSaver;
import game.dorrara5.SpinScreen;
import game.dorrara5.TextScreen;
import game.dorrara5.TileMap;
import server.GameMap;
import server.World;

/** The in-game menu, its settings kept in record stores, and its screens, against the stand-in. */
public class MenuTest {

    /** Picks the entry at the index in the menu shown over the screen. */
    static void pick(int index) throws Exception {
        Play.await("a menu over the screen", Play.menuShown());
        for (int i = 0; i < index; i++) {
            Play.press(Play.DOWN);
        }
        Play.press(Play.FIRE);
    }

    /** The game menu (category 0), then the entry at the index in it. */
    static void gameMenu(int index) throws Exception {
        Play.category(0);
        pick(index);
    }

    /** The host's handling of a key on a form the game has set current. */
    static void formKey(int keyCode) throws InterruptedException {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(keyCode);
        Thread.sleep(150L);
        display.keyReleased(keyCode);
        Thread.sleep(150L);
    }

    /** Presses the host's soft key that holds the current form's command of the given type. */
    static void formCommand(int type) throws InterruptedException {
        J2SEInputMethod keys = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        Vector buttons = DeviceFactory.getDevice().getSoftButtons();
        for (int i = 0; i < buttons.size(); i++) {
            SoftButton button = (SoftButton) buttons.elementAt(i);
            if (button.getCommand() != null && button.getCommand().getCommandType() == type) {
                keys.buttonPressed((J2SEButton) button, '\0');
                keys.buttonReleased((J2SEButton) button, '\0');
                Thread.sleep(300L);
                return;
            }
        }
        throw new AssertionError("no soft key with a command of type " + type);
    }

    static Callable<Boolean> formShown() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() instanceof Form;
            }
        };
    }

    static boolean[] options(OptionsScreen screen) {
        boolean[] flags = new boolean[12];
        ((ChoiceGroup) screen.form.get(0)).getSelectedFlags(flags);
        return flags;
    }

    static OptionsScreen optionsScreen() throws Exception {
        Field screens = MainMenuAction2.class.getDeclaredField("screens");
        screens.setAccessible(true);
        return (OptionsScreen) screens.get(null);
    }

    @Test
    public void anOptionChangedInTheOptionsScreenIsStillChangedAfterANewStart() throws Exception {
        Play.enterWorld();
        gameMenu(3); // the settings
        pick(3); // the options screen
        Play.await("the options form", formShown());
        boolean[] before = options(optionsScreen());
        formKey(Play.FIRE); // ticks or unticks the highlighted option
        boolean[] changed = options(optionsScreen());
        assertFalse(Arrays.equals(before, changed));
        formCommand(Command.SCREEN); // OK
        Play.await("the game again", new Callable<Boolean>() {
            public Boolean call() {
                return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() == Play.canvas && Game.hud.enabled;
            }
        });
        Play.startAgain();
        assertTrue(Arrays.equals(changed, options(optionsScreen())));
    }

    @Test
    public void aDisplayFlagIsStillChangedAfterANewStart() throws Exception {
        Play.enterWorld();
        gameMenu(4);
        pick(4); // the display flags
        boolean before = OptionFlags.isEnabled(0);
        pick(0);
        Play.await("the flag changed", Play.menuShown());
        assertEquals(!before, OptionFlags.isEnabled(0));
        Play.startAgain();
        assertEquals(!before, OptionFlags.isEnabled(0));
    }

    @Test
    public void theSettingsPurchaseBuysPotionsOfKind35AndUsesOne() throws Exception {
        Play.enterWorld();
        final World.Hero hero = Play.hero();
        final int gold = hero.gold;
        final int used = Play.server.received(22).size();
        gameMenu(3); // the settings
        pick(4); // the purchase
        pick(0); // on
        Play.press(Play.RIGHT_SOFT); // the menu closes
        Play.press(Play.RIGHT_SOFT); // and the menu of categories: it buys in the world
        Play.await("potions of kind 35 bought and one used, potions and gold the same on both sides", new Callable<Boolean>() {
            public Boolean call() {
                return Play.server.received(22).size() > used && hero.potions[35] > 0 && hero.gold < gold
                        && Game.display.player.hitCounts[35] == hero.potions[35] && Game.display.player.gold == hero.gold;
            }
        });
        assertEquals(126, Play.last(85).readUnsignedByte());
        assertEquals(35, Play.last(22).readByte());
    }

    /** The settings purchase's worker threads that run. */
    static int purchaseWorkers() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof CycleThread && thread.isAlive()) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theSettingsPurchaseTurnedOffAndOnAgainKeepsOneWorker() throws Exception {
        Play.enterWorld();
        gameMenu(3); // the settings
        pick(4); // the purchase
        pick(0); // on
        pick(0); // off
        pick(0); // and on again, while the first worker waits its five seconds
        Play.await("the new worker", new Callable<Boolean>() {
            public Boolean call() {
                return purchaseWorkers() >= 2;
            }
        });
        Play.await("the first worker gone", new Callable<Boolean>() {
            public Boolean call() {
                return purchaseWorkers() == 1;
            }
        });
    }

    @Test
    public void theTravelSlotIsStillChangedAfterANewStart() throws Exception {
        Play.enterWorld();
        final int before = SlotSaver.slotIndex;
        gameMenu(2);
        Play.await("the next slot", new Callable<Boolean>() {
            public Boolean call() {
                return SlotSaver.slotIndex != before && Game.hud.enabled;
            }
        });
        int changed = SlotSaver.slotIndex;
        Play.startAgain();
        assertEquals(changed, SlotSaver.slotIndex);
    }

    @Test
    public void theWatchListAndItsSettingAreKeptAfterANewStart() throws Exception {
        Play.enterWorld();
        final boolean before = CredentialsForm.getSavedFlag();
        gameMenu(3); // the settings
        pick(1); // the watch list
        pick(1); // its setting
        Play.await("the setting changed and told", new Callable<Boolean>() {
            public Boolean call() {
                return CredentialsForm.getSavedFlag() != before && Game.loaded != null;
            }
        });
        Play.press(Play.FIRE); // the message closes
        Play.press(Play.DOWN);
        Play.press(Play.FIRE); // its names
        Play.await("the names form", formShown());
        formKey(Play.DOWN); // to the names
        ((J2SEInputMethod) DeviceFactory.getDevice().getInputMethod()).clipboardPaste("mira");
        formCommand(Command.OK);
        Play.await("the watch list menu again", new Callable<Boolean>() {
            public Boolean call() {
                return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent() == Play.canvas && Game.hud.enabled;
            }
        });
        Play.startAgain();
        assertEquals("mira", CredentialsForm.savedName);
        assertEquals(!before, CredentialsForm.getSavedFlag());
    }

    @Test
    public void deletingAllStoresBringsTheDefaultsBack() throws Exception {
        Play.enterWorld();
        gameMenu(4);
        pick(4);
        pick(0); // a display flag off, saved
        Play.await("the flag saved", new Callable<Boolean>() {
            public Boolean call() {
                return !OptionFlags.isEnabled(0);
            }
        });
        Play.press(Play.RIGHT_SOFT); // the menu closes
        Play.press(Play.RIGHT_SOFT); // and the menu of categories
        Play.await("the world", Play.showing(Game.display));
        gameMenu(3); // the settings
        pick(4);
        pick(1); // delete all stores
        Play.await("the stores deleted", new Callable<Boolean>() {
            public Boolean call() {
                return lib.RecordStore.fistRecordStores() == null || lib.RecordStore.fistRecordStores().length == 0;
            }
        });
        Play.startAgain();
        assertTrue(OptionFlags.isEnabled(0));
    }

    @Test
    public void rankingsListTheStandInsCharactersPageByPage() throws Exception {
        Play.enterWorld();
        final int before = Play.server.received(-19).size();
        final int[] kinds = {4, 3, 7};
        for (int k = 0; k < kinds.length; k++) {
            final int asked = before + k + 1;
            Play.category(6);
            Play.entry(3 + k);
            Play.await("the ranking", new Callable<Boolean>() {
                public Boolean call() {
                    return Game.currentScreen == ScrollList2.getInstance() && Play.server.received(-19).size() == asked;
                }
            });
            assertEquals(kinds[k], Play.last(-19).readByte());
            Vector items = ScrollList2.getInstance().items;
            assertEquals(2, items.size()); // the stand-in's second player and this one, both level 1
            assertEquals("mira", ((Actor2) items.elementAt(0)).name);
            assertEquals("hero", ((Actor2) items.elementAt(1)).name);
            Play.press(Play.LEFT_SOFT); // back to the world
            Play.await("the world", Play.showing(Game.display));
        }
        // Ten characters of a higher level fill the first page: the two are on the second.
        for (int i = 0; i < 10; i++) {
            Play.server.world.register("top" + i, "secret").heroes.get(0).level = 5;
        }
        Play.category(6);
        Play.entry(3);
        Play.await("the first page", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == ScrollList2.getInstance() && ScrollList2.getInstance().items.size() == 10;
            }
        });
        for (int page = 1; page <= 2; page++) {
            Play.press(Play.FIRE); // the list's commands
            pick(0); // more
            Play.await("page " + page + " asked", BoardTest.received(-19, before + kinds.length + 1 + page));
            Play.idle(500);
            DataInputStream asked = Play.last(-19);
            assertEquals(4, asked.readByte());
            assertEquals(page, asked.readByte());
            Play.await("the second page", new Callable<Boolean>() { // page 2, past the last, leaves it
                public Boolean call() {
                    return ScrollList2.getInstance().items.size() == 2;
                }
            });
            Vector items = ScrollList2.getInstance().items;
            assertEquals("mira", ((Actor2) items.elementAt(0)).name);
            assertEquals("hero", ((Actor2) items.elementAt(1)).name);
        }
    }

    @Test
    public void aTapOnTheSecondRowOfARankingSelectsIt() throws Exception {
        Play.enterWorld();
        Play.category(6);
        Play.entry(3);
        Play.await("the ranking", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == ScrollList2.getInstance() && ScrollList2.getInstance().items.size() == 2;
            }
        });
        assertEquals(0, ScrollList2.getInstance);
        Play.tap(30, 46 + 60); // near the left edge, on the second row (the list's rows start at 46)
        assertSame(ScrollList2.getInstance(), Game.currentScreen);
        assertEquals(1, ScrollList2.getInstance);
        Play.press(Play.LEFT_SOFT); // back to the world
        Play.await("the world", Play.showing(Game.display));
    }

    @Test
    public void theClansRankingBeforeAnyClanIsFoundedShowsAnEmptyList() throws Exception {
        Play.enterWorld();
        assertTrue(Play.server.world.clans.isEmpty());
        Play.category(7);
        Play.entry(0); // the clans' ranking: the stand-in lists none
        Play.await("the ranking", Play.showing(ScrollList2.getInstance()));
        assertTrue(ScrollList2.getInstance().items.isEmpty());
    }

    @Test
    public void aDragUpOnTheMenuOfCategoriesMovesItsRowsUpWithTheFinger() throws Exception {
        Play.enterWorld();
        Play.press(Play.LEFT_SOFT);
        Play.await("the menu", Play.showing(ScrollListScreen.getInstance()));
        ScrollListScreen menu = ScrollListScreen.getInstance();
        int y = (Game.screenHeight - menu.topMargin) / 2 + menu.itemHeight * 3 + 2; // the fourth row
        Play.drag(Game.screenWidth / 2, y, y - 20);
        assertEquals(20, menu.scrollTarget);
        Play.press(Play.RIGHT_SOFT);
        Play.await("the world", Play.showing(Game.display));
    }

    @Test
    public void theWayHomePutsTheCharacterAtTheFirstMapsEntry() throws Exception {
        final World.Hero hero = Play.hero();
        Play.server.world.place(hero, 3, 12 * 16 + 8, 14 * 16 + 8); // on the hall, off its entry
        hero.potions[19] = 1;
        Play.enterWorld();
        final GameMap first = Play.server.world.maps.get(1);
        gameMenu(4);
        pick(0); // the way home: the ability 19, then 31
        Play.await("the first map's entry on both sides", new Callable<Boolean>() {
            public Boolean call() {
                return TileMap.mapId == first.id && hero.map == first.id && Game.display.player.moveState == 0
                        && Game.display.player.idX == first.entryX * 16 + 8 && Game.display.player.idY == first.entryY * 16 + 8;
            }
        });
        assertEquals(Game.display.player.idX, hero.x);
        assertEquals(Game.display.player.idY, hero.y);
        assertEquals(19, Play.last(22).readByte());
        assertEquals(1, hero.potions[19]); // kept in stock: no potion spent
    }

    @Test
    public void helpShowsTheStandInsTextAndIsLeftBackToTheWorld() throws Exception {
        Play.enterWorld();
        int asked = Play.server.received(-24).size();
        Play.category(1);
        Play.entry(3);
        Play.await("the help text", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == TextScreen.getInstance() && TextScreen.getInstance().lines != null
                        && Game.loaded == Game.x; // and the title read after the text
            }
        });
        assertEquals(asked + 1, Play.server.received(-24).size());
        StringBuffer shown = new StringBuffer();
        String[] lines = TextScreen.getInstance().lines;
        for (int i = 0; i < lines.length; i++) {
            shown.append(i == 0 ? "" : " ").append(lines[i].trim());
        }
        assertEquals(Play.server.world.help, shown.toString());
        Play.press(Play.FIRE); // the title closes
        Play.press(Play.RIGHT_SOFT); // the help is left
        Play.await("the world", Play.showing(Game.display));
        assertNull(Game.loaded);
        // The session goes on: a logout and a new login.
        gameMenu(4);
        pick(6);
        Play.await("the first screen", Play.showing(ListMenuScreen.getInstance()));
        Play.logIn("hero", "secret");
        Play.await("the character list", Play.showing(ItemSelectScreen.getInstance()));
    }

    @Test
    public void theGuideOpens() throws Exception {
        Play.enterWorld();
        Play.category(2);
        Play.entry(7);
        Play.await("the guide", Play.showing(MenuScreen.getInstance()));
        Play.idle(500);
        assertSame(MenuScreen.getInstance(), Game.currentScreen);
    }

    @Test
    public void activitiesListAndShowTheirText() throws Exception {
        Play.enterWorld();
        Play.category(2);
        Play.entry(6);
        Play.await("the activities", Play.showing(Screen.getInstance()));
        Vector items = Screen.getInstance().items;
        assertEquals(Play.server.world.activities.size(), items.size());
        for (int i = 0; i < items.size(); i++) {
            assertEquals(Play.server.world.activities.get(i).title, ((NoticeInfo) items.elementAt(i)).title);
        }
        final Field lines = Screen.class.getDeclaredField("lines");
        lines.setAccessible(true);
        Play.press(Play.FIRE); // the first activity's text
        Play.await("its text, shown", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                String text = Play.server.world.activities.get(0).text;
                String first = ((String[]) lines.get(Screen.getInstance()))[0].trim();
                return text.equals(((NoticeInfo) Screen.getInstance().items.elementAt(0)).text)
                        && first.length() > 0 && text.startsWith(first);
            }
        });
    }

    @Test
    public void theSpinWheelSpinsAndShowsThePrizes() throws Exception {
        Play.enterWorld();
        Play.category(2);
        Play.entry(6); // the activities
        Play.await("the activities", Play.showing(Screen.getInstance()));
        Play.press(-4); // the wheel
        Play.press(Play.RIGHT_SOFT);
        pick(0); // take part
        Play.await("the prize board", Play.showing(BoardScreen.getInstance()));
        assertEquals(Play.server.world.prizes.size(), BoardScreen.items.size());
        Play.press(Play.FIRE); // the prize cell chosen
        Play.await("the wheel", Play.showing(SpinScreen.getInstance()));
        final int spins = Play.server.received(87).size();
        Play.press(Play.FIRE); // start
        Play.press(Play.FIRE); // held and let go: spins
        Play.await("the stand-in's spin", new Callable<Boolean>() {
            public Boolean call() {
                return Play.server.received(87).size() == spins + 1 && SpinScreen.trackData != null;
            }
        });
        // The wheel turns in the game's frames and shows its prizes as it is drawn; the test draws
        // the canvas as the host would.
        long until = System.currentTimeMillis() + 60000L;
        while (Game.loaded == null && System.currentTimeMillis() < until) {
            Play.paint();
            Thread.sleep(30L);
        }
        assertSame(Game.x, Game.loaded);
        Field lines = ScrollText.class.getDeclaredField("lines");
        lines.setAccessible(true);
        StringBuffer shown = new StringBuffer();
        String[] text = (String[]) lines.get(Game.x);
        for (int i = 0; i < text.length; i++) {
            shown.append(text[i]);
        }
        List<String> won = Play.server.world.account("hero").heroes.get(0).won;
        for (int i = won.size() - 3; i < won.size(); i++) {
            assertTrue(shown.toString().replace(" ", "").contains(won.get(i).replace(" ", "")));
        }
    }

    @Test
    public void logoutReturnsToTheFirstScreenAndANewLoginEntersTheMapAgain() throws Exception {
        Play.enterWorld();
        int logins = Play.server.received(1).size();
        gameMenu(4);
        pick(6); // log out
        Play.await("the first screen", Play.showing(ListMenuScreen.getInstance()));
        // The same account and character again: his map is loaded anew, with its NPC and the monster (a tile below him).
        final World.Hero hero = Play.hero();
        final World.Monster monster = Play.server.world.monsters.get(0);
        monster.hp = monster.maxHp;
        monster.x = hero.x;
        monster.y = hero.y + 16;
        final int asked = Play.server.received(12).size();
        Play.logInToWorld("hero", "secret");
        assertEquals(logins + 1, Play.server.received(1).size());
        Play.await("the map loaded and its units", new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return Game.currentScreen == Game.display && TileMap.mapId == hero.map
                        && Play.server.received(12).size() > asked && Play.last(12).readShort() == -500
                        && Play.unit(Creature.class, -1) != null && Play.unit(Enemy.class, monster.unit) != null;
            }
        });
        FightTest.attackUntil("the monster hit", new Callable<Boolean>() {
            public Boolean call() {
                Enemy enemy = (Enemy) Play.unit(Enemy.class, monster.unit);
                return monster.hp < monster.maxHp && enemy != null && enemy.health == monster.hp;
            }
        });
        WalkTest.walkATileRight();
        Play.await("the stand-in to hold the step", WalkTest.standingIn(Game.display.player.idX / 16, hero.y / 16, hero));
    }

    @Test
    public void theReadyEntrySendsTheFlagAndTheStandInsAnswerSetsIt() throws Exception {
        Play.enterWorld();
        assertFalse(Game.display.player.tradeReady);
        Play.category(5);
        Play.await("the player ready", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.tradeReady;
            }
        });
        assertEquals(1, Play.last(67).readByte());
        assertSame(Game.display, Game.currentScreen);
    }

    @Test
    public void aModeOfTheQuickMenuIsConfirmedByTheStandIn() throws Exception {
        Play.enterWorld();
        assertEquals(0, GameWorld.viewFlag);
        Play.press('*');
        pick(1);
        Play.await("the mode confirmed", new Callable<Boolean>() {
            public Boolean call() {
                return GameWorld.viewFlag == 1;
            }
        });
        assertEquals(1, Play.last(104).readByte());
    }

    @Test
    public void theWalkerStartedLaterWalksBackToTheSpotSavedBefore() throws Exception {
        Play.enterWorld();
        final int savedX = Game.display.player.idX / 16;
        final int savedY = Game.display.player.idY / 16;
        gameMenu(3); // the settings
        pick(0); // the walker
        pick(1); // this spot saved
        Play.await("the spot saved and told", new Callable<Boolean>() {
            public Boolean call() {
                return MapController.toX == savedX && MapController.toY == savedY && Game.loaded != null;
            }
        });
        Play.press(Play.FIRE); // the message closes
        Play.press(Play.RIGHT_SOFT); // the menu closes
        Play.press(Play.RIGHT_SOFT); // and the menu of categories
        Play.await("the world", Play.showing(Game.display));
        WalkTest.walkATileRight();
        WalkTest.walkATileRight();
        WalkTest.walkATileRight();
        gameMenu(3); // the settings again, three tiles away
        pick(0); // the walker
        pick(0); // started
        Play.await("the walker started and told", new Callable<Boolean>() {
            public Boolean call() {
                return MapController.state == 1 && Game.loaded != null;
            }
        });
        Play.press(Play.FIRE); // the message closes
        Play.press(Play.RIGHT_SOFT); // the menu closes
        Play.press(Play.RIGHT_SOFT); // and the menu of categories
        Play.await("the world", Play.showing(Game.display));
        Play.await("the player back beside the saved spot (a path ends next to its goal)", new Callable<Boolean>() {
            public Boolean call() {
                return Math.abs(Game.display.player.idX / 16 - savedX) + Math.abs(Game.display.player.idY / 16 - savedY) <= 1;
            }
        });
        assertEquals(savedX, MapController.toX);
        MapController.resetState(); // the walker stops
    }
}
