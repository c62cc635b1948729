package f.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import game.dorrara5.Actor2;
import game.dorrara5.Board2;
import game.dorrara5.Creature;
import game.dorrara5.Enemy;
import game.dorrara5.Game;
import game.dorrara5.GameCanvas;
import game.dorrara5.GameScene;
import game.dorrara5.GameWorld;
import game.dorrara5.ItemInfo2;
import game.dorrara5.ItemRecord;
import game.dorrara5.ListMenuScreen;
import game.dorrara5.MapScreen;
import game.dorrara5.MenuItem;
import game.dorrara5.MenuItemView;
import game.dorrara5.OptionMenu;
import game.dorrara5.ScreenSwitchAction;
import game.dorrara5.TileMap;
import server.GameMap;
import server.World;

/** NPCs, quests and loot, against the game-server stand-in. */
public class NpcTest {

    /**
     * Goes into the world as Play.enterWorld does, the stand-in's character first placed on the
     * map's tile, so that what a test needs lies just below it (the target box looks down).
     */
    static void enterAt(int map, int tileX, int tileY) throws Exception {
        // Tiles are 16 pixels, and +8 puts the character at the tile's centre. For example, tile
        // (10, 11) is (168, 184).
        Play.server.world.place(Play.hero(), map, tileX * 16 + 8, tileY * 16 + 8);
        Play.enterWorld();
    }

    static Callable<Boolean> targeting(final Class kind) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return kind.isInstance(Game.display.target);
            }
        };
    }

    /** Stands above the NPC of the hall (an event map), which becomes the target, and talks to it. */
    static void talk() throws Exception {
        // With no quest held, the hall NPC offers "Clear the meadow" again as its first entry.
        Play.hero().quests.clear();
        enterAt(3, 10, 11);
        Play.await("the NPC as the target", targeting(Creature.class));
        Play.press(Play.FIRE);
        Play.await("the NPC's menu", Play.menuShown());
    }

    @Test
    public void talkingToTheNpcShowsItsMenuAndAChoiceBringsTheAnswer() throws Exception {
        talk();
        assertEquals(5, ((Creature) Game.display.target).type);
        // The talk request (23) starts with the NPC's type.
        assertEquals(5, Play.last(23).readByte());
        assertEquals(2, Game.hud.items.size());
        assertEquals("Clear the meadow", ((MenuItem) Game.hud.items.elementAt(0)).label);
        assertEquals("Who are you?", ((MenuItem) Game.hud.items.elementAt(1)).label);
        Play.press(Play.DOWN);
        Play.press(Play.FIRE);
        Play.await("the NPC's question", new Callable<Boolean>() {
            public Boolean call() {
                return Game.loaded == Game.context;
            }
        });
        // The choice (-30): the NPC's type as a short, then two bytes, the second being entry 1,
        // reached with one DOWN.
        DataInputStream choice = Play.last(-30);
        assertEquals(5, choice.readShort());
        assertEquals(0, choice.readByte());
        assertEquals(1, choice.readByte());
        Play.type("ann");
        Play.press(Play.FIRE);
        Play.await("the NPC's answer", Play.scrollTextShown());
        DataInputStream answer = Play.last(-31);
        assertEquals(5, answer.readShort());
        // A byte the test does not check, between the type and the typed answer.
        answer.readByte();
        assertEquals("ann", answer.readUTF());
    }

    @Test
    public void aQuestIsTakenAndItsStateShown() throws Exception {
        talk();
        Play.press(Play.FIRE);
        Play.await("the quest's question", Play.scrollTextShown());
        Play.press(Play.LEFT_SOFT);
        Play.await("the quest taken", new Callable<Boolean>() {
            public Boolean call() {
                return GameWorld.panelA != null;
            }
        });
        assertEquals(1, GameWorld.panelA.id);
        // State 1 straight away: this quest is handed in at the meadow's NPC without a kill to
        // count.
        assertEquals(1, GameWorld.panelA.state);
        assertEquals("Clear the meadow", GameWorld.panelA.statusText);
        assertTrue(GameWorld.panelA.describe().startsWith("Drive the beasts off the meadow"));
        assertTrue(Play.hero().quests.contains(1));
    }

    @Test
    public void aQuestTakenShowsInTheMenuOfTheNpcItGoesBackTo() throws Exception {
        Play.hero().quests.clear();
        Play.hero().quests.add(1);
        enterAt(1, 12, 7);
        Play.await("the meadow's NPC as the target", targeting(Creature.class));
        // No talk request (23) may go out: on an ordinary map the client builds the menu itself.
        int talks = Play.server.received(23).size();
        Play.press(Play.FIRE);
        Play.await("the NPC's menu", Play.menuShown());
        assertEquals(talks, Play.server.received(23).size()); // an ordinary map: the client's own menu
        assertEquals(3, Game.hud.items.size()); // with the hunt the NPC offers
        MenuItem quest = (MenuItem) Game.hud.items.elementAt(0);
        assertTrue(quest.label.endsWith("Clear the meadow"));
        assertTrue(quest.handler instanceof ScreenSwitchAction);
    }

    @Test
    public void twoQuestsHeldAtOnceAreBothShownAndEachHandedIn() throws Exception {
        final World.Hero hero = Play.hero();
        hero.quests.clear();
        hero.quests.add(1);
        hero.quests.add(2);
        hero.killed.clear();
        // Kind 2 counted as killed once, so quest 2 can be handed in without a fight.
        hero.killed.put(2, 1); // the hunt's beast is down: both go back to the meadow's NPC
        enterAt(1, 10, 6);
        Play.await("the meadow's NPC as the target", targeting(Creature.class));
        assertEquals(1, GameWorld.panelA.id);
        assertEquals(2, GameWorld.panelB.id);
        final int gold = hero.gold;
        // Each hand-in removes its quest from the menu, so on the second pass the first entry is
        // the other quest. Rewards add up: 50 after the first, 150 in all after both.
        for (int i = 0; i < 2; i++) {
            // Computed from the gold held before the loop, not from the first reward: gold + 50,
            // then gold + 150.
            final int reward = gold + (i == 0 ? 50 : 150);
            Play.press(Play.FIRE);
            Play.await("the NPC's menu", Play.menuShown());
            String entry = ((MenuItem) Game.hud.items.elementAt(0)).label;
            assertTrue(entry, entry.endsWith(i == 0 ? "Clear the meadow" : "Hunt the beast"));
            Play.press(Play.FIRE);
            Play.await("the reward", new Callable<Boolean>() {
                public Boolean call() {
                    return Game.display.player.gold == reward;
                }
            });
        }
        assertTrue(hero.quests.isEmpty());
        assertEquals(3, GameWorld.panelA.state);
        assertEquals(3, GameWorld.panelB.state);
    }

    @Test
    public void anItemOnTheGroundIsPickedUpIntoTheBag() throws Exception {
        Play.hero();
        Play.server.world.ground.clear();
        // Tile (30, 21), one tile below where the player stands, within pickup reach.
        final World.Lying sword = Play.server.world.drop(1, 1, 30 * 16 + 8, 21 * 16 + 8);
        enterAt(1, 30, 20);
        Play.await("the sword as the target", targeting(MenuItemView.class));
        // The ground item's view carries the item's id in cursorRow2.
        assertEquals(sword.item.id, Game.display.target.cursorRow2);
        assertEquals("Sword", ((MenuItemView) Game.display.target).getLabel());
        final int held = Actor2.itemList.size();
        Play.press(Play.FIRE);
        Play.await("the sword in the bag", new Callable<Boolean>() {
            public Boolean call() {
                return Actor2.itemList.size() == held + 1;
            }
        });
        // The pickup request (18) carries the item's id as a short.
        assertEquals(sword.item.id, Play.last(18).readShort());
        assertEquals(sword.item.kind, ((ItemInfo2) Actor2.itemList.lastElement()).templateId);
        // The server empties its ground when it takes the request. The client's unit goes later,
        // so its removal is awaited below.
        assertTrue(Play.server.world.ground.isEmpty());
        Play.await("the sword off the ground", new Callable<Boolean>() {
            public Boolean call() {
                return Play.unit(MenuItemView.class, sword.item.id) == null;
            }
        });
    }

    @Test
    public void anItemOutOfReachIsNotPickedUp() throws Exception {
        Play.hero();
        Play.server.world.ground.clear();
        // Tile (30, 24), four tiles below: still inside the target box, but out of pickup reach,
        // so FIRE makes the player walk instead.
        World.Lying sword = Play.server.world.drop(1, 1, 30 * 16 + 8, 24 * 16 + 8);
        enterAt(1, 30, 20);
        Play.await("the sword as the target", targeting(MenuItemView.class));
        int pickUps = Play.server.received(18).size();
        int held = Actor2.itemList.size();
        Play.press(Play.FIRE);
        Play.await("the player walking toward the sword", new Callable<Boolean>() {
            public Boolean call() {
                // 20 * 16 + 8 = 328 is the start's y, so a larger y means the player has moved
                // down toward the sword.
                return Game.display.player.idY > 20 * 16 + 8;
            }
        });
        // Lets the walk go on for a while. Still no pickup request (18) may have gone out, and the
        // bag must be unchanged.
        Play.idle(1000);
        assertEquals(pickUps, Play.server.received(18).size());
        assertEquals(held, Actor2.itemList.size());
        assertSame(Game.display.target, Play.unit(MenuItemView.class, sword.item.id));
    }

    @Test
    public void theType10NpcsPassEntryStartsTheCountdownOnlyWithAPass() throws Exception {
        // First pass without a pass, second with one. enterAt places the character anew on each
        // pass, so the countdown is awaited only after the loop.
        for (int held = 0; held <= 1; held++) {
            Play.hero().potions[20] = held;
            enterAt(1, 22, 7);
            Play.await("the type-10 NPC as the target", targeting(Creature.class));
            assertEquals(10, ((Creature) Game.display.target).type);
            Play.press(Play.FIRE);
            Play.await("the NPC's menu", Play.menuShown());
            assertEquals(3, Game.hud.items.size());
            int asked = Play.server.received(82).size();
            Play.press(Play.DOWN);
            Play.press(Play.FIRE);
            if (held == 0) {
                Play.await("the client's own refusal", Play.scrollTextShown());
                Play.idle(500);
                assertEquals(asked, Play.server.received(82).size());
                assertEquals(0, Game.display.player.reviveCountdown);
            }
        }
        Play.await("the countdown", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.reviveCountdown > 0;
            }
        });
        // The countdown starts full: current and total both equal the server's passWait.
        assertEquals(Play.server.world.passWait, Game.display.player.reviveCountdown);
        assertEquals(Play.server.world.passWait, Game.display.player.reviveTotal);
        // The pass is used up on the server side.
        assertEquals(0, Play.hero().potions[20]);
    }

    @Test
    public void theType10NpcsFirstEntryShowsTheStandInsAnswer() throws Exception {
        Play.hero(); // the stand-in, which enterAt reads first
        enterAt(1, 22, 7);
        Play.await("the type-10 NPC as the target", targeting(Creature.class));
        Play.press(Play.FIRE);
        Play.await("the NPC's menu", Play.menuShown());
        int asked = Play.server.received(81).size();
        // The stand-in takes the request once the client's own message is closed.
        synchronized (Play.server.received) {
            Play.press(Play.FIRE); // the first entry
            Play.await("the client's own message", Play.scrollTextShown());
            Play.press(Play.FIRE);
            assertNull(Game.loaded);
        }
        Play.await("the stand-in's answer", Play.scrollTextShown());
        assertEquals(asked + 1, Play.server.received(81).size());
    }

    @Test
    public void aHuntIsCountedAsItsBeastFallsAndHandedInAtItsNpc() throws Exception {
        final World.Hero hero = Play.hero();
        hero.quests.clear();
        hero.killed.clear();
        final World.Monster beast = Play.server.world.monsters.get(0);
        // Full hp, so the beast falls only to the attacks below. Tile (12, 4) is (200, 72), two
        // right and two above the player's tile (10, 6).
        beast.hp = beast.maxHp;
        beast.x = 12 * 16 + 8;
        beast.y = 4 * 16 + 8;
        // The meadow's NPC stands two tiles right of the player and two below, the beast two right
        // and two above. The target box looks down first, where only the NPC stands. With a pointer
        // the game keeps its target while the box holds anything: a look left, where nothing is,
        // drops it, and a look up or down then takes the beast or the NPC.
        enterAt(1, 10, 6);
        Play.await("the meadow's NPC as the target", targeting(Creature.class));
        Play.press(Play.FIRE);
        Play.await("the NPC's menu", Play.menuShown());
        assertEquals("Hunt the beast", ((MenuItem) Game.hud.items.elementAt(0)).label);
        Play.press(Play.FIRE);
        Play.await("the hunt's question", Play.scrollTextShown());
        Play.press(Play.LEFT_SOFT);
        Play.await("the hunt taken", new Callable<Boolean>() {
            public Boolean call() {
                return GameWorld.panelA != null && GameWorld.panelA.id == 2;
            }
        });
        final OptionMenu hunt = GameWorld.panelA;
        assertEquals(2, hunt.state);
        // Kills counted so far: 0 when taken, 1 after the beast falls.
        assertEquals(0, hunt.currentList[0]);
        assertTrue(hero.quests.contains(2));
        Callable<Boolean> noTarget = new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.target == null;
            }
        };
        Play.press('4');
        Play.await("no target", noTarget);
        // After the target was dropped, the look up takes the beast, two tiles above.
        Play.press('2');
        Play.await("the beast as the target", targeting(Enemy.class));
        FightTest.attackUntil("the beast down", new Callable<Boolean>() {
            public Boolean call() {
                return beast.hp == 0;
            }
        });
        // The hunt's state goes from 2, taken, to 1 once its beast is down, the same state quest 1
        // has right after being taken. It becomes 3 once handed in.
        Play.await("the hunt to go back to its NPC", new Callable<Boolean>() {
            public Boolean call() {
                return GameWorld.panelA.state == 1;
            }
        });
        assertEquals(1, hunt.currentList[0]);
        assertTrue(GameWorld.panelA.describe().startsWith("Bring down a beast of the meadow"));
        Play.press('4');
        Play.await("no target", noTarget);
        // The look down takes the NPC again, two tiles below.
        Play.press('8');
        Play.await("the meadow's NPC as the target", targeting(Creature.class));
        final int gold = hero.gold;
        Play.press(Play.FIRE);
        Play.await("the NPC's menu", Play.menuShown());
        assertEquals(2, Game.hud.items.size()); // the hunt taken is offered no more
        assertTrue(((MenuItem) Game.hud.items.elementAt(0)).label.endsWith("Hunt the beast"));
        Play.press(Play.FIRE);
        Play.await("the reward", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.gold == gold + 100;
            }
        });
        assertEquals(gold + 100, hero.gold);
        assertFalse(hero.quests.contains(2));
        assertEquals(3, GameWorld.panelA.state);
        // A finished quest has no description left.
        assertEquals("", GameWorld.panelA.describe());
    }

    /** The NPC of the type that the world shows, or null. */
    static Creature npc(int type) {
        // Returns the first unit of the type in the display's order, or null.
        for (int i = 0; i < Game.display.units.size(); i++) {
            Object unit = Game.display.units.elementAt(i);
            if (unit instanceof Creature && ((Creature) unit).type == type) {
                return (Creature) unit;
            }
        }
        return null;
    }

    /**
     * Holds the NPC of the type as the target. The world takes the nearest NPC below the player
     * as its target (the other tests); here several stand around him, within half the screen's
     * width (the world keeps a target that near), and the test holds each.
     */
    static void hold(final int type) throws Exception {
        Play.await("the NPC of type " + type, new Callable<Boolean>() {
            public Boolean call() {
                return npc(type) != null;
            }
        });
        // Set directly, since the target box would take the nearest NPC below the player rather
        // than the one wanted.
        Game.display.target = npc(type);
    }

    /** Talks to the target NPC, and takes the entry of its menu at the index; returns the kinds of its entries' actions. */
    static List<Class> take(int entry) throws Exception {
        Play.press(Play.FIRE);
        Play.await("the NPC's menu", Play.menuShown());
        // The handler classes are recorded before moving, so the menus of NPC types that should
        // match can be compared.
        List<Class> actions = new ArrayList<Class>();
        for (int i = 0; i < Game.hud.items.size(); i++) {
            actions.add(((MenuItem) Game.hud.items.elementAt(i)).handler.getClass());
        }
        for (int i = 0; i < entry; i++) {
            Play.press(Play.DOWN);
        }
        Play.press(Play.FIRE);
        return actions;
    }

    static Callable<Boolean> board(final int code) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Board modes used here: 21 the buy list, 25 the sell list, 26 the boxes.
                return Game.currentScreen == Board2.getInstance() && Board2.getMode() == code;
            }
        };
    }

    /** The client holds no stack of the kind, in its own list of stacks, and neither does the stand-in. */
    static Callable<Boolean> used(final World.Hero hero, final int kind) {
        return held(hero, kind, 0);
    }

    /** The client holds the count of the kind's stack, in its own list of stacks, and so does the stand-in (0: none). */
    static Callable<Boolean> held(final World.Hero hero, final int kind, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Sums every stack of the kind on each side. Both sums must equal the count in the
                // same poll, so 0 means neither side holds any.
                int held = 0;
                for (World.Item stack : hero.stacks) {
                    if (stack.kind == kind) {
                        held += stack.count;
                    }
                }
                int own = 0;
                for (int i = 0; i < GameCanvas.ownedItems.size(); i++) {
                    ItemRecord stack = (ItemRecord) GameCanvas.ownedItems.elementAt(i);
                    if (stack.index == kind) {
                        own += stack.count;
                    }
                }
                return held == count && own == count;
            }
        };
    }

    /**
     * On the MapScreen an entry opens: chooses the first records of its upper row (a right key
     * between them), each with its left soft key's first command, then the first thing of its
     * lower row, and selects.
     */
    static void choose(int records) throws Exception {
        Play.await("the MapScreen", Play.showing(MapScreen.getInstance()));
        Play.press(Play.UP); // onto the upper row
        for (int i = 0; i < records; i++) {
            if (i > 0) {
                Play.press(-4);
            }
            Play.press(Play.RIGHT_SOFT);
            Play.press(Play.FIRE);
        }
        Play.press(Play.DOWN);
        Play.press(Play.RIGHT_SOFT);
        Play.press(Play.FIRE);
        // The first FIRE takes the lower thing's command; the second selects.
        Play.press(Play.FIRE);
    }

    /** After the MapScreen's select the stand-in's answer shows it anew (mode 0); the left soft key leaves it. */
    static void leaveMapScreen() throws Exception {
        Play.await("the MapScreen anew", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == MapScreen.getInstance() && MapScreen.getInstance().mode == 0
                        && MapScreen.heldItem == null;
            }
        });
        // Closes the message directly, without a key, so the left soft key below leaves the
        // MapScreen.
        Game.loaded = null; // its message closes
        Play.press(Play.LEFT_SOFT);
        Play.await("the world", Play.showing(Game.display));
    }

    /** The MapScreen's select received last (-68): its sub, the thing's id, then each stack's kind and list. */
    static void selected(int sub, int thing, int... kindsAndLists) throws Exception {
        // Layout of -68: a byte for the sub, a short for the thing's id, then for each stack a
        // short kind and a byte list.
        DataInputStream in = Play.last(-68);
        assertEquals(sub, in.readByte());
        assertEquals(thing, in.readShort());
        for (int i = 0; i < kindsAndLists.length; i += 2) {
            assertEquals(kindsAndLists[i], in.readShort());
            assertEquals(kindsAndLists[i + 1], in.readByte());
        }
    }

    @Test
    public void theTwelveEntriesOfTheType2NpcGoOutAndAreAnswered() throws Exception {
        final World.Hero hero = BoardTest.enter("ned", new BoardTest.Setup() {
            public void on(World.Hero hero) {
                BoardTest.above(4, 2).on(hero);
                World world = Play.server.world;
                // 600 covers the three repairs, 200 + 30 + 230 = 460, then the two deals' 100 in
                // all. The fourth repair is refused with 140 left.
                hero.gold = 600; // the repairs' 460, then the two deals' 100
                hero.bag.get(0).owner = 1; // the sword: a thing of quality 1
                World.Item gem = world.newItem(5, 1);
                gem.owner = 1;
                gem.grade = 1;
                hero.bag.add(gem);
                // The client prices a repair at a tenth of the worn thing's value: the sword's 300
                // gives 30, the wings' 2000 gives 200, and both give 230. This is the prices table
                // below.
                hero.worn.add(world.newItem(1, 1)); // its repair: a tenth of the sword's 300
                hero.worn.add(world.newItem(6, 1)); // and of the wings' 2000 (worn in places 3 to 7)
                for (int kind : new int[] {8, 155, 12, 13, 14, 15, 16}) {
                    // Kind 8 starts at 3 units: the levels take one (2 left), the sell deal one (1
                    // left), the buy deal the last (0 left). This matches the seals passed to
                    // deal.
                    hero.stacks.add(world.newItem(kind, kind == 8 ? 3 : 1)); // 8: the levels', the sell's and the buy's
                }
            }
        });
        // The sword is the bag's first thing, and the gem is the last added.
        final short sword = hero.bag.get(0).id;
        final short gem = hero.bag.get(hero.bag.size() - 1).id;
        Play.await("the NPC as the target", targeting(Creature.class));
        assertEquals(2, ((Creature) Game.display.target).type);

        // 1: the talk (23), which the stand-in answers with its question; type 28's menu is the same
        List<Class> menu = null;
        for (int type : new int[] {28, 2}) {
            hold(type);
            List<Class> actions = take(0);
            assertEquals(12, actions.size());
            assertTrue(menu == null || menu.equals(actions));
            menu = actions;
            question();
            DataInputStream talk = Play.last(23);
            assertEquals(type, talk.readByte());
            // A talk to these NPC types carries the type byte and nothing more.
            assertEquals(0, talk.available());
        }

        // 2: the panel, and back
        take(1);
        Play.await("the panel", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen instanceof GameScene && ((GameScene) Game.currentScreen).mode == 5;
            }
        });
        Play.press(Play.RIGHT_SOFT);
        Play.await("the world", Play.showing(Game.display));

        // 3 and 6 to 8: the MapScreen's modes 4, 0, 2 and 3, each with stacks of the category it
        // lists and a thing of the kind it takes; the stand-in takes a unit of each stack (-68)
        take(2);
        choose(2);
        Play.await("the range's and the extra's stacks used", used(hero, 15));
        Play.await("the extra's stack used", used(hero, 16));
        selected(5, sword, 15, 0, 16, 0);
        leaveMapScreen();
        // Each row is the menu index, the expected sub, and the kind of the stack used. Sub 2
        // takes the gem, the others the sword.
        int[][] modes = {{5, 1, 12}, {6, 2, 13}, {7, 3, 14}};
        for (int[] mode : modes) {
            take(mode[0]);
            choose(1);
            Play.await("the stack used", used(hero, mode[2]));
            selected(mode[1], mode[1] == 2 ? gem : sword, mode[2], 0);
            leaveMapScreen();
        }

        // 5: the MapScreen's mode 1, its three stacks, then a level of its menu (-69); the
        // stand-in takes a unit of each, and its answer closes the client's own message
        take(4);
        choose(3);
        Play.await("the menu of levels", Play.menuShown());
        // The menu has fifteen levels. FIRE takes the first, whose answer is "Level 1.".
        assertEquals(15, Game.hud.items.size());
        int before = Play.server.received(-69).size();
        Play.press(Play.FIRE);
        Play.await("the levels' request", BoardTest.received(-69, before + 1));
        DataInputStream level = Play.last(-69);
        level.readShort();
        // Then three pairs of kind and list follow, one per stack chosen, ended by -1.
        assertEquals(1, level.readByte());
        assertEquals(3, level.readByte());
        for (int kind : new int[] {8, 1, 155}) {
            assertEquals(kind, level.readShort());
            assertEquals(0, level.readByte());
        }
        assertEquals(-1, level.readByte());
        Play.await("the herb used", used(hero, 1));
        Play.await("the dust used", used(hero, 155));
        // One of the three seals is used, so two stay.
        Play.await("a seal used", held(hero, 8, 2));
        Play.await("the answer", new Callable<Boolean>() {
            public Boolean call() {
                return Game.loaded == null && MapScreen.typeFlagE && "Level 1.".equals(MapScreen.getInstance().hint);
            }
        });
        Play.press(Play.LEFT_SOFT);
        Play.await("the world", Play.showing(Game.display));

        // 9: the repairs (72 with 0, 1, 2) at the client's price (a tenth of what is worn in
        // places 3 to 7, of the rest, of both), then too little gold for the first: refused
        int gold = 600;
        int[] prices = {200, 30, 230};
        // Choices 0 to 2 take the repairs in order, 600 - 200 = 400, 400 - 30 = 370, 370 - 230 =
        // 140. Choice 3 presses no DOWN (3 % 3 = 0), so it asks the first repair's 200 again with
        // only 140, and the client refuses it without sending 72.
        for (int choice = 0; choice < 4; choice++) {
            final int left = gold - (choice < 3 ? prices[choice] : 0);
            int asked = Play.server.received(72).size();
            take(8);
            Play.await("the repairs", new Callable<Boolean>() {
                public Boolean call() {
                    return Game.dialog.enabled;
                }
            });
            for (int i = 0; i < choice % 3; i++) {
                Play.press(Play.DOWN);
            }
            Play.press(Play.FIRE);
            Play.await("the price", Play.scrollTextShown());
            // Answers yes to the price. On the fourth pass the client refuses instead.
            Play.press(Play.LEFT_SOFT); // yes, where a price is asked
            if (choice == 3) {
                Play.idle(500);
                assertEquals(asked, Play.server.received(72).size());
                assertEquals(gold, Game.display.player.gold);
                assertEquals(gold, hero.gold);
                Game.loaded = null; // the refusal closes
                break;
            }
            Play.await("the repair", new Callable<Boolean>() {
                public Boolean call() {
                    return hero.gold == left && Game.display.player.gold == left && Game.loaded == Game.x;
                }
            });
            // The repair request carries the option's index.
            assertEquals(choice, Play.last(72).readByte());
            Game.loaded = null; // its message closes
            gold = left;
        }

        // 12: the boxes (-36, 0) on the board
        take(11);
        Play.await("the boxes", board(26));
        assertEquals(0, Play.last(-36).readByte());
        Play.press(Play.RIGHT_SOFT);
        Play.await("the world", Play.showing(Game.display));

        // 10 and 11: the sell list (-34, 0), on the board; on the first, a deal (-35, 1); the
        // right key leaves it (72, -1)
        for (int entry = 9; entry <= 10; entry++) {
            int asked = Play.server.received(-34).size();
            take(entry);
            Play.await("the sell list", board(25));
            assertEquals(asked + 1, Play.server.received(-34).size());
            assertEquals(0, Play.last(-34).readByte());
            // The board lists one row per stack the character holds.
            assertEquals(hero.stacks.size(), Board2.getInstance().messages.size());
            if (entry == 9) {
                deal(hero, -35, 1);
            }
            leave(72);
        }

        // 4: the buy list (71, 0) of the stacks held, on the board; a deal (77, 1); the right key
        // leaves it (85, -1)
        take(3);
        Play.await("the buy list", board(21));
        assertEquals(0, Play.last(71).readByte());
        assertEquals(hero.stacks.size(), Board2.getInstance().messages.size());
        // The buy deal uses the last seal, so none stays.
        deal(hero, 77, 0);
        leave(85);
    }

    @Test
    public void theUnitsPutOnTheSellListGoBackToTheirStackWhenTheListIsLeftWithoutADeal() throws Exception {
        final World.Hero hero = BoardTest.enter("ned", new BoardTest.Setup() {
            public void on(World.Hero hero) {
                BoardTest.above(4, 2).on(hero);
                hero.stacks.add(Play.server.world.newItem(155, 2));
            }
        });
        hold(2);
        take(9);
        Play.await("the sell list", board(25));
        putOn(hero, 155);
        int units = Play.server.received(50).size();
        // The cursor is still on the stack's cell after putOn, so this takes the stack's second
        // unit.
        Play.press(Play.FIRE); // the stack's cell again: its second unit
        Play.await("the cell's commands", Play.menuShown());
        Play.press(Play.FIRE);
        Play.await("the second unit put on the list", BoardTest.received(50, units + 1));
        leave(72);
        // Leaving without a deal returns both units, so the stack counts 2 on the client and the
        // server.
        Play.await("both units back in their stack on both sides", held(hero, 155, 2));
    }

    /**
     * On the NPC's buy or sell list, with the keys: the first thing of the bag chosen and a unit of
     * the seal (kind 8) put on the list (see putOn); the left key's deal, yes: the list's price in
     * gold and the unit are taken on both sides.
     */
    static void deal(World.Hero hero, int type, int seals) throws Exception {
        putOn(hero, 8);
        // Read before the deal: buffStartTimes holds the board's price. For example, 540 gold and
        // a price of 40 expect 500 after the deal, on both sides.
        final int gold = hero.gold - Board2.getInstance().buffStartTimes; // the board's price
        Play.press(Play.LEFT_SOFT);
        Play.await("the deal's question", Play.scrollTextShown());
        Play.press(Play.LEFT_SOFT); // yes
        Play.await("the deal on both sides", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.gold == gold && Game.loaded == Game.x;
            }
        });
        assertEquals(gold, hero.gold);
        assertEquals(1, Play.last(type).readByte());
        Play.await("the seal used", held(hero, 8, seals));
        // Game.loaded is checked right after the press, so the key itself must close the word.
        Play.press(Play.FIRE); // the word closes
        assertNull(Game.loaded);
    }

    /**
     * On the NPC's buy or sell list, with the keys: the first thing of the bag chosen (the cell's
     * commands' first), then a unit of the list's last stack, of the kind, put on the list.
     */
    static void putOn(World.Hero hero, int kind) throws Exception {
        // Five rows down is the last row, whatever row the cursor started on, since the board has
        // no more.
        for (int i = 0; i < 5; i++) {
            Play.press(Play.DOWN); // off the title row, down to the last row: the bag's things, then the stacks
        }
        Play.press(Play.FIRE);
        Play.await("the cell's commands", Play.menuShown());
        Play.press(Play.FIRE);
        Play.await("the thing chosen", new Callable<Boolean>() {
            public Boolean call() {
                // The chosen thing is kept in the player's mapLayer, which leaving clears.
                return Game.display.player.mapLayer == Actor2.itemList.elementAt(0);
            }
        });
        // Choosing sends 104 with the chosen thing's level.
        assertEquals(((ItemInfo2) Actor2.itemList.elementAt(0)).level, Play.last(104).readByte());
        // Steps right from the first cell to the last: the bag's things, then the listed stacks.
        // For example, 2 things and 3 stacks give 4 presses. The last cell is the last stack, so
        // the kind's stack must be listed last.
        for (int i = 1; i < Actor2.itemList.size() + Board2.getInstance().messages.size(); i++) {
            Play.press(-4);
        }
        int units = Play.server.received(50).size();
        Play.press(Play.FIRE);
        Play.await("the cell's commands", Play.menuShown());
        Play.press(Play.FIRE);
        Play.await("the unit put on the list", BoardTest.received(50, units + 1));
        DataInputStream unit = Play.last(50);
        // Layout of 50: a 0 byte, then the stack's id. The loop expects a single stack of the
        // kind.
        assertEquals(0, unit.readByte());
        short id = unit.readShort();
        for (World.Item stack : hero.stacks) {
            if (stack.kind == kind) {
                assertEquals(stack.id, id);
            }
        }
    }

    /** The board's right key leaves the list, back to the world; the client says so (the type, -1). */
    static void leave(int type) throws Exception {
        int left = Play.server.received(type).size();
        Play.press(Play.RIGHT_SOFT);
        Play.await("the world", Play.showing(Game.display));
        Play.await("the list closed", BoardTest.received(type, left + 1));
        assertEquals(-1, Play.last(type).readByte());
        assertNull(Game.display.player.mapLayer);
    }

    /** The NPC's question (case -30), the stand-in's answer to a talk (23) to an NPC of no shop; the right key closes it. */
    static void question() throws Exception {
        Play.await("the NPC's question", new Callable<Boolean>() {
            public Boolean call() {
                // The question shows the HUD with a single entry.
                return Game.hud.enabled && Game.hud.items.size() == 1;
            }
        });
        Play.press(Play.RIGHT_SOFT);
    }

    /** The request of the type received last: the NPC's type and a byte. */
    static void talked(int type, int value) throws Exception {
        DataInputStream talk = Play.last(23);
        assertEquals(type, talk.readByte());
        assertEquals(value, talk.readByte());
    }

    @Test
    public void theShopsByKindAndTheTypesAbove10OnTheHallAnswerTheirEntries() throws Exception {
        final World.Hero hero = BoardTest.enter("ona", BoardTest.above(10, 2));
        Play.await("the NPC as the target", targeting(Creature.class));
        assertEquals(3, ((Creature) Game.display.target).type);

        // types 3 and 27: an entry a kind of shop (23: the type, the kind), answered with the
        // stand-in's shop as a shop of that kind
        List<Class> menu = null;
        for (int type : new int[] {3, 27}) {
            hold(type);
            // Type 3 offers kinds 0 to 5, and only kind 5 of type 27 is taken. The shop's kind
            // equals the entry's index.
            for (int kind = type == 3 ? 0 : 5; kind < 6; kind++) {
                List<Class> actions = take(kind);
                assertEquals(6, actions.size());
                assertTrue(menu == null || menu.equals(actions));
                menu = actions;
                final int shop = kind;
                Play.await("the shop of the kind", new Callable<Boolean>() {
                    public Boolean call() {
                        return Game.currentScreen == Board2.getInstance() && Board2.getInstance().shopType == shop;
                    }
                });
                talked(type, kind);
                assertEquals(kind, Board2.getInstance().value);
                Play.press(Play.RIGHT_SOFT);
                Play.await("the world", Play.showing(Game.display));
            }
        }

        // type 11's entries (23: the type, 0 and -1), answered with the NPC's question
        hold(11);
        for (int entry = 0; entry < 2; entry++) {
            take(entry);
            question();
            // Entry 0 sends 0 and entry 1 sends -1.
            talked(11, -entry);
        }

        // type 25's: 23 (the type, 1), then the way out: the list of servers, the connection closed
        hold(25);
        // This comes last, since entry 1 closes the connection and takes the character out of
        // play.
        take(0);
        question();
        talked(25, 1);
        take(1);
        Play.await("the list of servers, the stand-in's character out of play", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == ListMenuScreen.getInstance() && !hero.playing;
            }
        });
    }

    @Test
    public void theNpcsOfAnOrdinaryMapGiveTheirOwnMenus() throws Exception {
        Play.hero();
        enterAt(1, 30, 2);
        Play.await("the NPC as the target", targeting(Creature.class));
        assertEquals(22, ((Creature) Game.display.target).type);
        int talks = Play.server.received(23).size();

        // types 22 and 31: the paid services' menu, the NPC's phrase; type 21's phrase
        List<Class> menu = null;
        for (final int type : new int[] {22, 31, 21}) {
            hold(type);
            if (type != 21) {
                List<Class> actions = take(0);
                assertTrue(menu == null || menu.equals(actions));
                menu = actions;
                Play.await("the paid services", new Callable<Boolean>() {
                    public Boolean call() {
                        // Only the first service's label is compared, along with the number of
                        // entries.
                        return Game.hud.enabled && Game.hud.items.size() == Play.server.world.services.size()
                                && Play.server.world.services.get(0)[0].equals(((MenuItem) Game.hud.items.elementAt(0)).label);
                    }
                });
                Play.press(Play.RIGHT_SOFT);
            }
            take(1);
            Play.await("the NPC's phrase", new Callable<Boolean>() {
                public Boolean call() {
                    return npc(type).speechBubble != null;
                }
            });
        }
        // None of these menus sent a talk request.
        assertEquals(talks, Play.server.received(23).size());

        // type 7's: -57 (-1, 1), then 23 (the type, 1), which opens the market
        hold(7);
        take(0);
        Play.await("the request", BoardTest.received(-57, 1));
        DataInputStream first = Play.last(-57);
        // -57 carries -1 as a byte, then 1 as a short.
        assertEquals(-1, first.readByte());
        assertEquals(1, first.readShort());
        take(1);
        Play.await("the market", Play.showing(Game.navigator));
        talked(7, 1);
        Play.press(Play.RIGHT_SOFT);
        Play.await("the world", Play.showing(Game.display));

        // type 21's way home (31): the first map's entry on both sides
        hold(21);
        take(0);
        Play.await("the way home asked", BoardTest.received(31, 1));
        final GameMap home = Play.server.world.maps.get(1);
        Play.await("the first map's entry on both sides", new Callable<Boolean>() {
            public Boolean call() {
                // The arrival is at the centre of the home map's entry tile, standing still
                // (moveState 0).
                return Game.currentScreen == Game.display && TileMap.mapId == home.id && Game.display.player.moveState == 0
                        && Game.display.player.idX == home.entryX * 16 + 8 && Game.display.player.idY == home.entryY * 16 + 8;
            }
        });
        // The client's and the server's positions agree.
        assertEquals(Game.display.player.idX, Play.hero().x);
        assertEquals(Game.display.player.idY, Play.hero().y);
    }
}
