package f.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.junit.Test;

import game.dorrara5.Actor2;
import game.dorrara5.Board;
import game.dorrara5.Board2;
import game.dorrara5.ButtonWidget;
import game.dorrara5.Game;
import game.dorrara5.GameCanvas;
import game.dorrara5.GameWorld;
import game.dorrara5.HudRefresher;
import game.dorrara5.ItemInfo2;
import game.dorrara5.ItemRecord;
import game.dorrara5.MenuItem;
import game.dorrara5.MenuScreen2;
import game.dorrara5.MessageScreen;
import game.dorrara5.SaveStateCommand;
import game.dorrara5.Sprite3;
import game.dorrara5.SpriteInfo2;
import server.Skills;
import server.World;

/** The board screens, against the game-server stand-in: the bag, the character's panels. */
public class BoardTest {

    /** Starts the game, lets the test set the stand-in's character up, and goes into the world. */
    static World.Hero enter(String name, Setup setup) throws Exception {
        Play.start();
        World.Hero hero = Play.server.world.register(name, "secret").heroes.get(0);
        setup.on(hero);
        Play.logInToWorld(name, "secret");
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
    static void openPanel(int entry, final int code) throws Exception {
        Play.category(2);
        Play.entry(entry);
        Play.await("the board's panel " + code, new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == Board2.getInstance() && Board2.getMode() == code;
            }
        });
    }

    static Callable<Boolean> received(final int type, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return Play.server.received(type).size() >= count;
            }
        };
    }

    /** Moves the board's cursor from its first cell to the cell, as the user does. */
    static void toCell(int cell) throws Exception {
        Play.press(Play.DOWN); // off the title row, onto the first cell
        for (int i = 0; i < cell; i++) {
            Play.press(-4);
        }
        assertEquals(cell, Board2.getInstance().mapWidth);
    }

    /**
     * The world's menu for the stand-in's second player, and in it the command of the given kind,
     * chosen with the keys. Choosing a player and the tap that opens his menu are the fights' and
     * the walk's tests: this one holds him as the target and opens the menu the game builds for
     * him.
     */
    static void commandOnSecondPlayer(final Class command, int request) throws Exception {
        Play.await("the second player in sight", new Callable<Boolean>() {
            public Boolean call() {
                return Play.unit(Actor2.class, Play.server.world.second.unit) != null;
            }
        });
        final Sprite3 other = Play.unit(Actor2.class, Play.server.world.second.unit);
        final Method menu = GameWorld.class.getDeclaredMethod("showUnitMenu");
        menu.setAccessible(true);
        int before = Play.server.received(request).size();
        // The world drops a target it does not see as one: hold him again until the command has
        // gone out.
        for (int attempt = 0; attempt < 5 && Play.server.received(request).size() == before; attempt++) {
            Play.await("his menu", new Callable<Boolean>() {
                public Boolean call() throws Exception {
                    Game.display.target = other;
                    menu.invoke(Game.display);
                    return Game.hud.enabled;
                }
            });
            int entry = -1;
            for (int i = 0; i < Game.hud.items.size(); i++) {
                if (command.isInstance(((MenuItem) Game.hud.items.elementAt(i)).handler)) {
                    entry = i;
                }
            }
            for (int i = 0; i < entry; i++) {
                Play.press(Play.DOWN);
            }
            Game.display.target = other;
            Play.press(Play.FIRE);
            Play.idle(500);
        }
        Play.await("the command", received(request, before + 1));
    }

    @Test
    public void theBagShowsTheStandInsGoodsAndAnItemIsWornAndAPotionUsed() throws Exception {
        final World.Hero hero = enter("bea", new Setup() {
            public void on(World.Hero hero) {
                hero.hp = 60;
            }
        });
        final int held = hero.bag.size();
        openPanel(0, 0);
        assertEquals(held, Actor2.itemList.size());
        assertEquals(hero.bag.get(0).id, ((ItemInfo2) Actor2.itemList.elementAt(0)).level);
        assertEquals(hero.stacks.get(0).id, ((ItemRecord) GameCanvas.ownedItems.elementAt(0)).kind);
        assertEquals(held + hero.stacks.size() + 1 + hero.storage.size(), Board2.getInstance().pickups.size());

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
        DataInputStream wear = Play.last(-25);
        assertEquals(10, wear.readByte());
        assertEquals(sword.id, wear.readByte());
        assertEquals(sword.id, ((ItemInfo2) Game.display.player.activeSkills.elementAt(0)).level);
        assertSame(Board2.getInstance(), Game.currentScreen);
        assertEquals(held - 1 + hero.stacks.size() + 1 + hero.storage.size(), Board2.getInstance().pickups.size());

        toCell(held - 1 + hero.stacks.size()); // the potion, after the items and the stacks
        Play.press(Play.FIRE); // its commands
        Play.press(Play.FIRE); // the first: use it
        Play.await("the potion's use", received(22, 1));
        assertEquals(1, Play.last(22).readByte());
        Play.await("the potions the stand-in counts", new Callable<Boolean>() {
            public Boolean call() {
                return hero.potions[1] == 2 && Game.display.player.hitCounts[1] == 2;
            }
        });
    }

    @Test
    public void theCharacterPanelShowsThePlayersStats() throws Exception {
        World.Hero hero = enter("cid", new Setup() {
            public void on(World.Hero hero) {
                hero.hp = 90;
                hero.maxHp = 120;
                hero.mp = 30;
                hero.maxMp = 60;
                hero.attack = 17;
            }
        });
        openPanel(4, 4);
        Play.press(Play.DOWN);
        String[] lines = Board2.getInstance().detailText;
        assertEquals(hero.name, lines[0]);
        assertEquals("90 120", lines[1]);
        assertEquals("30 60", lines[2]);
        assertEquals("17", lines[5]);
        assertEquals(String.valueOf(hero.gold), lines[7]);
    }

    /** The bag's item with the id, as the client holds it; null when it holds none. */
    static ItemInfo2 held(int id) {
        for (int i = 0; i < Actor2.itemList.size(); i++) {
            if (((ItemInfo2) Actor2.itemList.elementAt(i)).level == id) {
                return (ItemInfo2) Actor2.itemList.elementAt(i);
            }
        }
        return null;
    }

    /** The entry of the first bag item's commands, chosen with the keys; yes to a confirm. */
    static void itemCommand(int entry, boolean confirm, int request) throws Exception {
        int before = Play.server.received(request).size();
        if (!Board2.getInstance().paused) {
            Play.press(Play.UP); // back to the title row, from the first cell
        }
        toCell(0);
        Play.press(Play.FIRE); // the item's commands
        for (int i = 0; i < entry; i++) {
            Play.press(Play.DOWN);
        }
        Play.press(Play.FIRE);
        if (confirm) {
            Play.await("are you sure", Play.dialogShown());
            Play.press(Play.LEFT_SOFT); // yes
        }
        Play.await("the command", received(request, before + 1));
    }

    @Test
    public void eachCommandOfTheItemMenuChangesTheBagOnBothSides() throws Exception {
        final World.Hero hero = enter("kim", new Setup() {
            public void on(World.Hero hero) {
                hero.bag.add(Play.server.world.newItem(4, 1)); // a shield
            }
        });
        final World.Item sword = hero.bag.get(0);
        final World.Item helm = hero.bag.get(1);
        openPanel(0, 0);
        final int[][] steps = {{11, 1, 0, 0}, {12, 1, 1, 0}, {13, 1, 1, 1}, {14, 1, 0, 1}, {15, 1, 0, 0}};
        for (int i = 0; i < steps.length; i++) {
            final int[] step = steps[i];
            itemCommand(i + 1, false, -25);
            DataInputStream sent = Play.last(-25);
            assertEquals(step[0], sent.readByte());
            assertEquals(sword.id, sent.readByte());
            Play.await("the sword changed by " + step[0], new Callable<Boolean>() {
                public Boolean call() {
                    ItemInfo2 mine = held(sword.id);
                    return sword.enhance == step[1] && sword.sockets == step[2] && sword.bound == step[3]
                            && mine.enhanceLevel == step[1] && mine.modA == step[2] && mine.boundState == step[3];
                }
            });
        }
        itemCommand(8, true, 62); // a confirmed command, which names no item
        assertEquals(0, Play.last(62).readByte());

        final int held = hero.bag.size();
        itemCommand(6, false, 77); // throw the sword away
        assertEquals(sword.id, Play.last(77).readByte());
        Game.loaded = null; // the message closes
        Play.await("the sword gone", new Callable<Boolean>() {
            public Boolean call() {
                return !hero.bag.contains(sword) && held(sword.id) == null && Actor2.itemList.size() == held - 1;
            }
        });

        final int gold = hero.gold;
        itemCommand(7, true, 61); // give the helm up, after a confirm
        assertEquals(helm.id, Play.last(61).readShort());
        Play.await("the helm gone for gold", new Callable<Boolean>() {
            public Boolean call() {
                return !hero.bag.contains(helm) && held(helm.id) == null && Game.display.player.gold == gold + 30;
            }
        });
        assertEquals(gold + 30, hero.gold);
    }

    @Test
    public void aStackSoldBackGivesGold() throws Exception {
        final World.Hero hero = enter("cid", AS_IS);
        final int gold = hero.gold;
        final World.Item herb = hero.stacks.get(0);
        openPanel(0, 0);
        int cell = Actor2.itemList.size();
        toCell(cell);
        Play.press(Play.FIRE); // the stack's commands
        Play.press(Play.FIRE); // the first: sell it
        Play.await("the sale", received(78, 1));
        assertEquals(herb.id, Play.last(78).readShort());
        Play.await("the gold back", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.gold == gold + 10 && GameCanvas.ownedItems.size() == 0;
            }
        });
        assertEquals(gold + 10, hero.gold);
        assertFalse(hero.stacks.contains(herb));
    }

    /** From the bag's title row: the stack at the cell, and the entry of its commands. */
    static void stackCommand(int cell, int entry) throws Exception {
        toCell(cell);
        Play.press(Play.FIRE); // the stack's commands
        for (int i = 0; i < entry; i++) {
            Play.press(Play.DOWN);
        }
        Play.press(Play.FIRE);
    }

    /** The bag shown anew (on the title row) with the first of the player's stacks held so. */
    static Callable<Boolean> bagAnew(final World.Item stack, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return stack.count == count && GameCanvas.ownedItems.size() > 0 && Board2.getInstance().paused
                        && ((ItemRecord) GameCanvas.ownedItems.elementAt(0)).count == count;
            }
        };
    }

    @Test
    public void eachCommandOnAStackReachesTheStandInAndChangesTheBagOnBothSides() throws Exception {
        final World.Hero hero = enter("kai", new Setup() {
            public void on(World.Hero hero) {
                hero.stacks.get(0).count = 3;
                hero.stacks.add(Play.server.world.newItem(1, 1)); // a second herb
            }
        });
        final World.Item first = hero.stacks.get(0);
        final World.Item second = hero.stacks.get(1);
        final int gold = hero.gold;
        openPanel(0, 0);
        int cell = Actor2.itemList.size(); // the first stack's cell

        stackCommand(cell, 3); // use it
        Play.await("one used", bagAnew(first, 2));
        DataInputStream use = Play.last(-67);
        assertEquals(first.kind, use.readShort());
        assertEquals(0, use.readByte());
        stackCommand(cell, 4); // use it, the other way
        Play.await("one more used", bagAnew(first, 1));
        use = Play.last(-67);
        assertEquals(first.kind, use.readShort());
        assertEquals(1, use.readByte());

        stackCommand(cell, 5); // put its kind aside
        Play.await("are you sure", Play.dialogShown());
        Play.press(Play.LEFT_SOFT); // yes
        Play.await("the stack put aside", new Callable<Boolean>() {
            public Boolean call() {
                return hero.aside.contains(first) && GameCanvas.shopItems.size() == 1 && GameCanvas.ownedItems.size() == 1;
            }
        });
        DataInputStream aside = Play.last(-23);
        assertEquals(0, aside.readByte());
        assertEquals(first.kind, aside.readShort());
        assertEquals(0, aside.readByte());
        assertEquals(second.id, ((ItemRecord) GameCanvas.ownedItems.elementAt(0)).kind);
        Play.idle(300);

        stackCommand(cell, 2); // sell the second herb, the other way
        Play.await("the herb sold", new Callable<Boolean>() {
            public Boolean call() {
                return GameCanvas.ownedItems.size() == 0 && Game.display.player.gold == gold + 10;
            }
        });
        DataInputStream sale = Play.last(78);
        assertEquals(second.id, sale.readShort());
        assertEquals(1, sale.readByte());
        assertFalse(hero.stacks.contains(second));
        assertEquals(gold + 10, hero.gold);
    }

    @Test
    public void aPotionPutOnKey7FromTheBagIsUsedByThatKey() throws Exception {
        final World.Hero hero = enter("lee", new Setup() {
            public void on(World.Hero hero) {
                hero.hp = 60;
                hero.potions[2] = 2;
                hero.mp = 10;
                hero.potions[4] = 2;
            }
        });
        openPanel(0, 0);
        toCell(Actor2.itemList.size() + hero.stacks.size() + 1); // the second kind of potion
        Play.press(Play.FIRE); // its commands
        Play.press(Play.DOWN);
        Play.press(Play.FIRE); // on a key
        Play.await("the keys", Play.menuShown());
        Play.press(Play.FIRE); // the key 7
        final int mode = GameWorld.attackMode;
        assertEquals(2, GameCanvas.tiles[mode][3].getIndex());

        Play.press(Play.FIRE); // its commands
        Play.press(Play.DOWN);
        Play.press(Play.DOWN);
        Play.press(Play.FIRE); // what it is
        assertTrue(Board2.getInstance().closing);
        Play.press(Play.LEFT_SOFT); // the bag's options
        Play.await("the options", Play.menuShown());
        Play.press(Play.FIRE); // the text away
        assertFalse(Board2.getInstance().closing);

        Play.press(Play.RIGHT_SOFT); // back to the world
        Play.await("the world", Play.showing(Game.display));
        Play.press('7');
        Play.await("the potion used and its hit points", new Callable<Boolean>() {
            public Boolean call() {
                return hero.potions[2] == 1 && Game.display.player.hitCounts[2] == 1
                        && hero.hp == hero.maxHp && Game.display.player.health == hero.hp;
            }
        });
        assertEquals(2, Play.last(22).readByte());
        Play.press('9'); // the fifth quick slot holds the first mana potion
        Play.await("the potion's mana", new Callable<Boolean>() {
            public Boolean call() {
                return hero.mp == hero.maxMp && Game.display.player.mana == hero.mp;
            }
        });
        assertEquals(4, Play.last(22).readByte());
    }

    @Test
    public void aSkillUsedFromTheSkillsBoardGoesOutAndSpendsMana() throws Exception {
        final World.Hero hero = enter("una", new Setup() {
            public void on(World.Hero hero) {
                hero.job = 1; // whose skill 4 goes by a key of its own
            }
        });
        openPanel(1, 3); // the skills
        Play.press(Play.DOWN); // onto the first skill
        for (int i = 0; i < 4; i++) {
            Play.press(-4); // to skill 4, learned
        }
        Play.press(Play.FIRE); // its commands
        Play.await("the skill's commands", Play.menuShown());
        final int mana = hero.mp;
        Play.press(Play.FIRE); // use it
        Play.await("the skill sent", received(51, 1));
        DataInputStream skill = Play.last(51);
        assertEquals(1, skill.readByte());
        assertEquals(hero.unit, skill.readShort());
        assertEquals(mana - Skills.MANA[4], Game.display.player.mana);
        Play.await("the mana spent on the stand-in too", new Callable<Boolean>() {
            public Boolean call() {
                return hero.mp == Game.display.player.mana;
            }
        });
    }

    @Test
    public void aSkillIsPaidForAtItsOwnLevelNotAtThatOfTheSkillFourBefore() throws Exception {
        final World.Hero hero = enter("vera", new Setup() {
            public void on(World.Hero hero) {
                hero.job = 0; // whose skill 5 goes by a key of its own
                hero.skills = new byte[] {1, -1, 0, 0, 0, 1}; // skill 1 not open, skill 5 learned
            }
        });
        openPanel(1, 3); // the skills
        Play.press(Play.DOWN); // onto the first skill
        for (int i = 0; i < 5; i++) {
            Play.press(-4); // to skill 5
        }
        Play.press(Play.FIRE); // its commands
        Play.await("the skill's commands", Play.menuShown());
        final int mana = hero.mp;
        Play.press(Play.FIRE); // use it
        Play.await("the skill sent", received(51, 1));
        assertEquals(mana - Skills.MANA[5], Game.display.player.mana);
    }

    @Test
    public void theStorageListShowsTheStandInsEntryAndUsingItReachesTheStandIn() throws Exception {
        final World.Hero hero = enter("max", new Setup() {
            public void on(World.Hero hero) {
                // a bag of two pages whose first is full: the stored entry is on the second
                hero.pages = 2;
                while (hero.bag.size() < 42) {
                    hero.bag.add(Play.server.world.newItem(2, 1));
                }
            }
        });
        final World.Item stored = hero.storage.get(0);
        openPanel(0, 0);
        Play.press(Play.LEFT_SOFT); // the bag's options
        Play.await("the options", Play.menuShown());
        Play.press(Play.DOWN);
        Play.press(Play.FIRE); // the next page: the herb, the potion, the stored entry
        assertEquals(1, Board2.getInstance().tick);
        assertEquals(3, Board2.getInstance().pickups.size());
        assertEquals(stored.id, ((SpriteInfo2) Actor2.active2.elementAt(0)).count);
        assertTrue(Board2.getInstance().pickups.elementAt(2) instanceof ButtonWidget);

        toCell(2);
        Play.press(Play.FIRE); // its commands
        Play.press(Play.DOWN);
        Play.press(Play.FIRE); // what it is
        assertTrue(Board2.getInstance().closing);
        Play.press(Play.RIGHT_SOFT); // the text away
        Play.press(Play.FIRE); // its commands
        Play.press(Play.FIRE); // use it
        Play.await("the entry used", new Callable<Boolean>() {
            public Boolean call() {
                return hero.storage.isEmpty() && Actor2.active2.size() == 0;
            }
        });
        DataInputStream use = Play.last(101);
        assertEquals(stored.id, use.readShort());
        assertEquals(1, use.readByte());
    }

    @Test
    public void aTradeWithTheSecondPlayerExchangesAnItem() throws Exception {
        final World.Hero hero = enter("eve", AS_IS);
        final World.Hero other = Play.server.world.second;
        final World.Item mine = hero.bag.get(0);
        final World.Item his = other.bag.get(0);
        commandOnSecondPlayer(HudRefresher.class, 66);
        Play.await("the trade board with his offer", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == Board2.getInstance() && Board2.getMode() == 8
                        && Game.display.player.inventory.size() == 1;
            }
        });
        DataInputStream ask = Play.last(66);
        assertEquals(0, ask.readByte());
        assertEquals(other.unit, ask.readShort());
        assertEquals(his.id, ((ItemInfo2) Game.display.player.inventory.elementAt(0)).level);

        for (int i = 0; i < 6; i++) {
            Play.press(Play.DOWN); // off the title row, down to the bag's row
        }
        Play.press(Play.FIRE); // the first thing of the bag: its commands
        Play.press(Play.FIRE); // offer it
        Play.await("the player's offer", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.equipped.size() == 1;
            }
        });
        assertEquals(mine.id, ((ItemInfo2) Game.display.player.equipped.elementAt(0)).level);
        Play.press(Play.LEFT_SOFT); // lock the offer
        Play.await("both offers locked", received(48, 1));
        Play.await("the last word offered", new Callable<Boolean>() {
            public Boolean call() {
                return Board2.getInstance().centerItem != null
                        && !(Board2.getInstance().centerItem.handler instanceof game.dorrara5.TickTask);
            }
        });
        Play.press(Play.FIRE); // agree
        Play.press(Play.LEFT_SOFT); // yes
        Play.await("the exchange", new Callable<Boolean>() {
            public Boolean call() {
                return hero.bag.contains(his) && Actor2.itemList.size() == 2
                        && ((ItemInfo2) Actor2.itemList.elementAt(1)).level == his.id;
            }
        });
        assertTrue(other.bag.contains(mine));
        assertFalse(hero.bag.contains(mine));
    }

    @Test
    public void lookingAtTheSecondPlayerShowsWhatHeWears() throws Exception {
        enter("fay", AS_IS);
        final World.Hero other = Play.server.world.second;
        other.worn.clear();
        other.worn.add(Play.server.world.newItem(2, 1)); // he wears a helm
        commandOnSecondPlayer(SaveStateCommand.class, -22);
        Play.await("his panel", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == Board2.getInstance() && Board2.getMode() == 1;
            }
        });
        DataInputStream look = Play.last(-22);
        assertEquals(other.unit, look.readShort());
        assertEquals(0, look.readByte());
        assertEquals(other.name, Board2.selectedActor.name);
        assertEquals(other.worn.size(), Board2.selectedActor.activeSkills.size());
        assertEquals(other.worn.get(0).id, ((ItemInfo2) Board2.selectedActor.activeSkills.elementAt(0)).level);

        Play.press(Play.DOWN); // onto the first place
        Play.press(Play.DOWN);
        Play.press(Play.DOWN); // the helm's place
        Play.press(Play.FIRE); // what it is: its details are asked for once
        Play.await("the helm's details", received(21, 1));
        DataInputStream detail = Play.last(21);
        assertEquals(other.worn.get(0).id, detail.readShort());
        assertEquals(other.unit, detail.readShort());
        assertTrue(Board2.getInstance().closing);
        Play.press(Play.FIRE); // the text away
        Play.press(Play.UP);
        Play.press(Play.UP);
        Play.press(-4);
        Play.press(-4); // the middle column's first place
        Play.press(Play.FIRE); // its commands
        Play.press(Play.DOWN);
        Play.press(Play.FIRE); // his picture and what he wears
        Play.await("his picture's panel", new Callable<Boolean>() {
            public Boolean call() {
                return Board2.getMode() == 31;
            }
        });
        assertSame(Play.unit(Actor2.class, other.unit), Board2.selectedActor);
    }

    /** Places the character on the hall (an event map) just above the NPC at the tile. */
    static Setup above(final int npcX, final int npcY) {
        return new Setup() {
            public void on(World.Hero hero) {
                Play.server.world.place(hero, 3, npcX * 16 + 8, (npcY - 1) * 16 + 8);
            }
        };
    }

    /** Talks to the NPC below the character: it becomes the target, and the fire key talks. */
    static void talkToTheNpc() throws Exception {
        Play.await("the NPC as the target", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.target instanceof game.dorrara5.Creature;
            }
        });
        Play.press(Play.FIRE);
    }

    /** The shop of the stand-in's shop NPC, shown on the board. */
    static void openShop() throws Exception {
        talkToTheNpc();
        Play.await("the shop's goods", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == Board2.getInstance() && Board2.getMode() == 11
                        && Board2.getInstance().pickups.size() == 2;
            }
        });
        assertEquals(6, Play.last(23).readByte());
    }

    @Test
    public void buyingAtTheShopTakesTheGoldAndTooLittleGoldIsRefused() throws Exception {
        final World.Hero hero = enter("gus", new Setup() {
            public void on(World.Hero hero) {
                above(4, 12).on(hero);
                // a bag of two pages whose first is full: what is bought goes on the second
                hero.pages = 2;
                while (hero.bag.size() < 42) {
                    hero.bag.add(Play.server.world.newItem(2, 1));
                }
            }
        });
        final int gold = hero.gold;
        final int held = hero.bag.size();
        openShop();
        Play.press(Play.DOWN); // onto the first of the weapons: the sword
        Play.press(Play.LEFT_SOFT); // buy it
        Play.await("the price asked", Play.dialogShown());
        Play.press(Play.LEFT_SOFT); // yes
        Play.await("the sword in the basket", new Callable<Boolean>() {
            public Boolean call() {
                return Board2.getInstance().effects2.size() == 1 && Game.display.player.gold == gold - 300;
            }
        });
        Play.idle(300);
        Game.loaded = null; // the message closes
        Play.press(-4); // the axe, dearer than what is left
        Play.press(Play.LEFT_SOFT);
        Play.idle(500);
        assertTrue(Board2.getInstance().closing); // the board says why, at the axe
        assertEquals(1, Board2.getInstance().effects2.size());
        assertEquals(gold - 300, Game.display.player.gold);

        Play.press(Play.RIGHT_SOFT); // the text away
        Play.press(Play.RIGHT_SOFT); // leave the shop: the basket is bought
        Play.await("the stand-in's bag", new Callable<Boolean>() {
            public Boolean call() {
                return hero.bag.size() == held + 1 && Actor2.itemList.size() == held + 1;
            }
        });
        DataInputStream bought = Play.last(24);
        assertEquals(1, bought.readByte());
        bought.readByte();
        assertEquals(1, bought.readShort()); // the sword
        assertEquals(gold - 300, hero.gold);
        assertEquals(gold - 300, Game.display.player.gold);
        assertSame(Game.display, Game.currentScreen);
    }

    @Test
    public void anItemIsBoughtFromTheShopsSecondTab() throws Exception {
        final World.Hero hero = enter("lea", above(4, 12));
        final int held = hero.bag.size();
        openShop();
        Play.press(-4); // on the title row: the next tab, the shields
        Play.await("the second tab", new Callable<Boolean>() {
            public Boolean call() {
                return Board2.getMode() == 12 && Board2.getInstance().pickups.size() == 1;
            }
        });
        Play.press(Play.DOWN); // onto the shield
        Play.press(Play.LEFT_SOFT); // buy it
        Play.await("the price asked", Play.dialogShown());
        Play.press(Play.LEFT_SOFT); // yes
        Play.await("the shield in the basket", new Callable<Boolean>() {
            public Boolean call() {
                return Board2.getInstance().effects2.size() == 1;
            }
        });
        Play.idle(300);
        Game.loaded = null; // the message closes
        Play.press(Play.RIGHT_SOFT); // leave the shop: the basket is bought
        Play.await("the shield in both bags", new Callable<Boolean>() {
            public Boolean call() {
                return hero.bag.size() == held + 1 && Actor2.itemList.size() == held + 1;
            }
        });
        assertEquals(4, hero.bag.get(held).kind);
        assertEquals(4, ((ItemInfo2) Actor2.itemList.elementAt(held)).templateId);
    }

    @Test
    public void theMarketListsTheStandInsOffersAndOneIsBought() throws Exception {
        final World.Hero hero = enter("hal", above(16, 12));
        final World.Offer offer = Play.server.world.offers.get(0);
        final int gold = hero.gold;
        final int held = hero.bag.size();
        final int offered = Play.server.world.offers.size();
        talkToTheNpc();
        Play.await("the market", Play.showing(Game.navigator));
        assertEquals(7, Play.last(23).readByte());
        toTab(1); // the search
        Play.press(Play.LEFT_SOFT); // its commands
        Play.await("the commands", Play.menuShown());
        Play.press(Play.FIRE); // look
        Play.await("the offers", new Callable<Boolean>() {
            public Boolean call() {
                return ((java.util.Vector) MenuScreen2.itemLists.elementAt(1)).size() == offered;
            }
        });
        assertEquals(offer.seller.name, ((ItemInfo2) ((java.util.Vector) MenuScreen2.itemLists.elementAt(1)).elementAt(0)).displayName);
        assertEquals(offer.price, ((ItemInfo2) ((java.util.Vector) MenuScreen2.itemLists.elementAt(1)).elementAt(0)).goldValue);

        Play.press(Play.DOWN); // the first offer
        Play.press(Play.LEFT_SOFT); // its commands
        Play.await("the commands", Play.menuShown());
        Play.press(Play.FIRE); // buy it
        Play.await("the price", Play.dialogShown());
        Play.press(Play.LEFT_SOFT); // at that price: yes
        Play.idle(300);
        Play.await("are you sure", Play.dialogShown());
        Play.press(Play.LEFT_SOFT); // yes
        Play.await("the offer bought", new Callable<Boolean>() {
            public Boolean call() {
                return Actor2.itemList.size() == held + 1 && Game.display.player.gold == gold - offer.price;
            }
        });
        DataInputStream buy = Play.last(62);
        assertEquals(3, buy.readByte());
        buy.readByte();
        assertEquals(0, buy.readShort());
        assertTrue(hero.bag.contains(offer.item));
        assertFalse(Play.server.world.offers.contains(offer));
        assertEquals(offered - 1, ((java.util.Vector) MenuScreen2.itemLists.elementAt(1)).size());

        Game.loaded = null; // the message closes
        final int asked = Play.server.received(62).size();
        Play.press(Play.LEFT_SOFT); // the offer left, dearer than the gold left: its commands
        Play.await("the commands", Play.menuShown());
        Play.press(Play.FIRE); // buy it
        Play.await("the price", Play.dialogShown());
        Play.press(Play.LEFT_SOFT);
        Play.idle(300);
        Play.await("are you sure", Play.dialogShown());
        Play.press(Play.LEFT_SOFT);
        Play.await("the stand-in's refusal", new Callable<Boolean>() {
            public Boolean call() {
                return Play.server.received(62).size() > asked && Game.loaded == Game.x && !Game.x.showIcon;
            }
        });
        assertEquals(held + 1, hero.bag.size());
    }

    @Test
    public void theMarketsValueColumnStaysInPlaceWhenTheMarketIsOpenedAgain() throws Exception {
        enter("ida", above(16, 12));
        Field labels = MenuScreen2.class.getDeclaredField("maxTextWidth"); // the value column's offset
        labels.setAccessible(true);
        talkToTheNpc();
        Play.await("the market", Play.showing(Game.navigator));
        short first = labels.getShort(null);
        Play.press(Play.RIGHT_SOFT); // the market left
        Play.await("the world", Play.showing(Game.display));
        talkToTheNpc();
        Play.await("the market again", Play.showing(Game.navigator));
        assertEquals(first, labels.getShort(null));
    }

    /** In the market, taps the right half of its title, as the user does, until the tab shows. */
    static void toTab(final int tab) throws Exception {
        int top = Math.max(Game.screenHeight / 2 - Math.min(Game.screenHeight - 30, 240) / 2 - 10, 8);
        for (int i = 0; i < 6 && MenuScreen2.getTabIndex(Game.navigator) != tab; i++) {
            Play.tap(Game.centerX + 10, top + 10); // the next tab
        }
        assertEquals(tab, MenuScreen2.getTabIndex(Game.navigator));
    }

    /** The market's list, as the client holds it. */
    static java.util.Vector marketList(int list) {
        return (java.util.Vector) MenuScreen2.itemLists.elementAt(list);
    }

    /** In the number box that is open, types the number and confirms it, then says yes. */
    static void typeAndConfirm(String number) throws Exception {
        Play.await("the number box", new Callable<Boolean>() {
            public Boolean call() {
                return Game.loaded == Game.context;
            }
        });
        Play.type(number); // (a 5 is typed into the box, not taken as the fire key)
        Play.press(Play.FIRE);
        Play.await("are you sure", Play.dialogShown());
        Play.press(Play.LEFT_SOFT); // yes
    }

    @Test
    public void aBagThingPutUpForSaleIsListedAndTakenBackAndTheTakingsAreCollected() throws Exception {
        final World.Hero hero = enter("una", new Setup() {
            public void on(World.Hero hero) {
                above(16, 12).on(hero);
                hero.takings = 400; // what its earlier offers were bought for while it was away
            }
        });
        final World.Item sword = hero.bag.get(0);
        final int gold = hero.gold;
        talkToTheNpc();
        Play.await("the market, with the takings", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == Game.navigator && MenuScreen2.coinCount == 400;
            }
        });
        toTab(4); // the own offers and the takings
        Play.press(Play.LEFT_SOFT);
        Play.await("the commands", Play.menuShown());
        Play.press(Play.FIRE); // collect the takings
        Play.await("the takings in the gold", new Callable<Boolean>() {
            public Boolean call() {
                return hero.gold == gold + 400 && Game.display.player.gold == gold + 400 && MenuScreen2.coinCount == 0;
            }
        });
        assertEquals(5, Play.last(62).readByte());

        toTab(3); // the bag's things, the first chosen
        Play.press(Play.LEFT_SOFT); // its commands
        Play.await("the commands", new Callable<Boolean>() {
            public Boolean call() {
                return Game.dialog.enabled;
            }
        });
        Play.press(Play.FIRE); // at a price
        typeAndConfirm("250");
        Play.await("the sword among the own offers", new Callable<Boolean>() {
            public Boolean call() {
                return marketList(4).size() == 1 && held(sword.id) == null;
            }
        });
        DataInputStream put = Play.last(62);
        assertEquals(0, put.readByte());
        assertEquals(sword.id, put.readShort());
        assertEquals(250, put.readInt());
        assertEquals(0, put.readInt()); // not at auction
        final World.Offer offer = Play.server.world.offers.get(Play.server.world.offers.size() - 1);
        assertSame(sword, offer.item);
        assertSame(hero, offer.seller);
        assertEquals(250, offer.price);
        assertFalse(hero.bag.contains(sword));
        assertEquals(250, ((ItemInfo2) marketList(4).elementAt(0)).goldValue);
        Play.press(Play.FIRE); // the text away

        toTab(4);
        toTab(3); // the bag's things again, made anew
        final ItemInfo2 chosen = (ItemInfo2) marketList(3).elementAt(Game.navigator.selectedIndex);
        Play.press(Play.LEFT_SOFT);
        Play.await("the commands", new Callable<Boolean>() {
            public Boolean call() {
                return Game.dialog.enabled;
            }
        });
        Play.press(Play.DOWN);
        Play.press(Play.FIRE); // at auction: the price and the first bid
        Play.await("the two fields", Play.showing(MessageScreen.getInstance()));
        Play.type("258"); // (a 2, 5 or 8 typed into a field stays in it)
        Play.press(Play.DOWN); // the second field
        Play.type("25");
        Play.press(Play.FIRE);
        Play.await("are you sure", Play.dialogShown());
        Play.press(Play.LEFT_SOFT); // yes
        Play.await("the offer among the own offers, at auction", new Callable<Boolean>() {
            public Boolean call() {
                return marketList(4).size() == 2 && held(chosen.level) == null;
            }
        });
        DataInputStream auction = Play.last(62);
        assertEquals(0, auction.readByte());
        assertEquals(chosen.level, auction.readShort());
        assertEquals(258, auction.readInt());
        assertEquals(25, auction.readInt()); // the first bid
        final World.Offer auctioned = Play.server.world.offers.get(Play.server.world.offers.size() - 1);
        assertEquals(chosen.level, auctioned.item.id);
        assertEquals(258, auctioned.price);
        assertEquals(25, auctioned.bid);
        assertEquals(25, ((ItemInfo2) marketList(4).elementAt(1)).stackCount);
        Play.press(Play.FIRE); // the text away

        // A logout, and a login as another account with an offer of its own: the market lists his.
        Play.press(Play.RIGHT_SOFT); // the market left
        Play.await("the world", Play.showing(Game.display));
        MenuTest.gameMenu(4);
        MenuTest.pick(6); // log out
        final World.Hero ned = Play.server.world.register("ned", "secret").heroes.get(0);
        above(16, 12).on(ned);
        final World.Item helm = ned.bag.remove(1);
        Play.server.world.offers.add(new World.Offer(ned, helm, 300));
        Play.logInToWorld("ned", "secret");
        assertEquals(0, marketList(4).size()); // nothing of una's
        talkToTheNpc();
        Play.await("his own offer", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == Game.navigator && marketList(4).size() == 1;
            }
        });
        assertEquals("ned", ((ItemInfo2) marketList(4).elementAt(0)).displayName);
        toTab(4);
        Play.press(Play.LEFT_SOFT);
        Play.await("the commands", Play.menuShown());
        Play.press(Play.FIRE); // the offer back
        Play.await("the helm back in both his bags", new Callable<Boolean>() {
            public Boolean call() {
                return ned.bag.contains(helm) && held(helm.id) != null && marketList(4).size() == 0;
            }
        });
        DataInputStream back = Play.last(62);
        assertEquals(4, back.readByte());
        assertEquals(0, back.readByte());
        assertTrue(Play.server.world.offers.remove(offer)); // una's stay hers (and the market as it was)
        assertTrue(Play.server.world.offers.remove(auctioned));
    }

    @Test
    public void theSearchSendsItsChoicesAndABidHoldsTheGoldBackOrIsRefused() throws Exception {
        final World.Hero hero = enter("vic", above(16, 12));
        final World.Offer axe = Play.server.world.offers.get(Play.server.world.offers.size() - 1);
        axe.bid = 100; // at auction
        final int place = Play.server.world.offers.indexOf(axe);
        final int gold = hero.gold;
        talkToTheNpc();
        Play.await("the market", Play.showing(Game.navigator));
        toTab(1); // the search
        if (Game.navigator.selectedIndex < 0) {
            Play.press(Play.DOWN); // onto its first row: the kind
        }
        Play.press(Play.FIRE);
        Play.await("the kinds", Play.menuShown());
        for (int i = 0; i < 5; i++) {
            Play.press(Play.DOWN);
        }
        Play.press(Play.FIRE); // the sixth kind
        for (int i = 0; i < 4; i++) {
            Play.press(Play.DOWN);
        }
        Play.press(Play.FIRE); // the fifth row: the levels
        Play.await("the levels", Play.menuShown());
        for (int i = 0; i < 3; i++) {
            Play.press(Play.DOWN);
        }
        Play.press(Play.FIRE); // the fourth level
        Play.press(Play.LEFT_SOFT); // the commands
        Play.await("the commands", Play.menuShown());
        Play.press(Play.FIRE); // look
        Play.await("the offers", new Callable<Boolean>() {
            public Boolean call() {
                return marketList(1).size() == Play.server.world.offers.size();
            }
        });
        DataInputStream search = Play.last(62);
        assertEquals(2, search.readByte());
        search.readByte(); // the level box's
        assertEquals(5, search.readByte()); // the sixth kind
        search.readByte();
        search.readByte();
        assertEquals(3, search.readByte()); // the fourth level

        final int asked = Play.server.received(62).size();
        for (int i = 0; i <= place; i++) {
            Play.press(Play.DOWN); // onto the axe
        }
        Play.press(Play.LEFT_SOFT); // its commands
        Play.await("the commands", Play.menuShown());
        Play.press(Play.DOWN);
        Play.press(Play.FIRE); // bid
        Play.await("the number box", Play.dialogShown());
        Play.type("90");
        Play.press(Play.FIRE);
        Play.await("the refusal, below the bid", Play.scrollTextShown());
        Play.press(Play.FIRE); // the text away
        assertEquals(asked, Play.server.received(62).size());

        Play.press(Play.LEFT_SOFT);
        Play.await("the commands", Play.menuShown());
        Play.press(Play.DOWN);
        Play.press(Play.FIRE); // bid
        typeAndConfirm("250");
        Play.await("the bid held", new Callable<Boolean>() {
            public Boolean call() {
                return axe.bid == 250 && Game.display.player.gold == gold - 250 && marketList(5).size() == 1
                        && ((ItemInfo2) marketList(1).elementAt(place)).stackCount == 250;
            }
        });
        DataInputStream bid = Play.last(62);
        assertEquals(6, bid.readByte());
        assertEquals(1, bid.readByte());
        assertEquals(place, bid.readShort());
        assertEquals(250, bid.readInt());
        assertEquals(gold - 250, hero.gold);
        assertSame(hero, axe.bidder);

        toTab(5); // the bids held
        Play.press(Play.LEFT_SOFT);
        Play.await("the commands", Play.menuShown());
        Play.press(Play.DOWN);
        Play.press(Play.FIRE); // raise it
        final int raised = Play.server.received(62).size();
        typeAndConfirm("1400"); // under the buy-out, more than the gold and the bid held
        Play.await("the stand-in's refusal", new Callable<Boolean>() {
            public Boolean call() {
                return Play.server.received(62).size() > raised && Game.loaded == Game.x && !Game.x.showIcon;
            }
        });
        DataInputStream raise = Play.last(62);
        assertEquals(6, raise.readByte());
        assertEquals(2, raise.readByte());
        assertEquals(0, raise.readShort());
        assertEquals(1400, raise.readInt());
        assertEquals(250, axe.bid);
        assertEquals(gold - 250, hero.gold);
    }

    @Test
    public void theOtherBoardShowsTheCharactersThingsAndSendsTheChosenCell() throws Exception {
        final World.Hero hero = enter("ida", AS_IS);
        Play.category(2);
        Play.entry(8); // the character's things, which the server sends
        Play.await("the other board", Play.showing(Board.getInstance()));
        assertEquals(-10000, Play.last(-76).readShort());
        Play.await("its cells", new Callable<Boolean>() {
            public Boolean call() {
                return Board.getInstance().items.size() == hero.bag.size();
            }
        });
        Play.press(Play.DOWN); // off the title, onto the first cell
        Play.press(-4);
        assertEquals(1, Board.getInstance().cursor);
        assertSame(Board.getInstance(), Game.currentScreen);
        Play.press(Play.LEFT_SOFT); // the left key on cell 1, the helm (a thing of type 2)
        Play.await("are you sure", Play.dialogShown());
        Play.press(Play.LEFT_SOFT);
        Play.await("the chosen cell sent", received(-8, 1));
        DataInputStream sent = Play.last(-8);
        assertEquals(2, sent.readByte());
        assertEquals(1, sent.readByte());
    }

    @Test
    public void aSkillPutOnAKeyFromTheBoardKeepsItsPlaceInTheStoredLayout() throws Exception {
        enter("jon", AS_IS);
        openPanel(1, 3); // the skills
        Play.press(Play.DOWN); // onto the first skill
        Play.press(-4); // the second: skill 1, learned
        Play.press(Play.FIRE); // its commands
        Play.await("the skill's commands", Play.menuShown());
        Play.press(Play.FIRE); // put it on a key
        Play.idle(300);
        Play.await("the keys", Play.menuShown());
        Play.press(Play.DOWN);
        Play.press(Play.DOWN);
        Play.press(Play.FIRE); // the key 5
        final int mode = GameWorld.attackMode;
        Play.await("the skill on the key 5", new Callable<Boolean>() {
            public Boolean call() {
                return GameCanvas.tiles[mode][2].getFrame() == 1;
            }
        });

        // Every store of copy f is one store (PROJECT.md), so the layout is read back with
        // nothing in between: the bar as a new start finds it, built from the store.
        GameCanvas.tiles = null;
        Game.display.player.updateItems();
        assertEquals(1, GameCanvas.tiles[mode][2].getFrame());
    }
}
