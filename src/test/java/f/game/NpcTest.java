package f.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.concurrent.Callable;

import org.junit.Test;

import game.dorrara5.Actor2;
import game.dorrara5.Creature;
import game.dorrara5.Enemy;
import game.dorrara5.Game;
import game.dorrara5.GameWorld;
import game.dorrara5.ItemInfo2;
import game.dorrara5.MenuItem;
import game.dorrara5.MenuItemView;
import game.dorrara5.OptionMenu;
import game.dorrara5.ScreenSwitchAction;
import server.World;

/** NPCs, quests and loot, against the game-server stand-in. */
public class NpcTest {

    /**
     * Goes into the world as Play.enterWorld does, the stand-in's character first placed on the
     * map's tile, so that what a test needs lies just below it (the target box looks down).
     */
    static void enterAt(int map, int tileX, int tileY) throws Exception {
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
        DataInputStream choice = Play.last(-30);
        assertEquals(5, choice.readShort());
        assertEquals(0, choice.readByte());
        assertEquals(1, choice.readByte());
        Play.type("ann");
        Play.press(Play.FIRE);
        Play.await("the NPC's answer", Play.scrollTextShown());
        DataInputStream answer = Play.last(-31);
        assertEquals(5, answer.readShort());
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
        hero.killed.put(2, 1); // the hunt's beast is down: both go back to the meadow's NPC
        enterAt(1, 10, 6);
        Play.await("the meadow's NPC as the target", targeting(Creature.class));
        assertEquals(1, GameWorld.panelA.id);
        assertEquals(2, GameWorld.panelB.id);
        final int gold = hero.gold;
        for (int i = 0; i < 2; i++) {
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
        final World.Lying sword = Play.server.world.drop(1, 1, 30 * 16 + 8, 21 * 16 + 8);
        enterAt(1, 30, 20);
        Play.await("the sword as the target", targeting(MenuItemView.class));
        assertEquals(sword.item.id, Game.display.target.cursorRow2);
        assertEquals("Sword", ((MenuItemView) Game.display.target).getLabel());
        final int held = Actor2.itemList.size();
        Play.press(Play.FIRE);
        Play.await("the sword in the bag", new Callable<Boolean>() {
            public Boolean call() {
                return Actor2.itemList.size() == held + 1;
            }
        });
        assertEquals(sword.item.id, Play.last(18).readShort());
        assertEquals(sword.item.kind, ((ItemInfo2) Actor2.itemList.lastElement()).templateId);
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
        World.Lying sword = Play.server.world.drop(1, 1, 30 * 16 + 8, 24 * 16 + 8);
        enterAt(1, 30, 20);
        Play.await("the sword as the target", targeting(MenuItemView.class));
        int pickUps = Play.server.received(18).size();
        int held = Actor2.itemList.size();
        Play.press(Play.FIRE);
        Play.await("the player walking toward the sword", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.idY > 20 * 16 + 8;
            }
        });
        Play.idle(1000);
        assertEquals(pickUps, Play.server.received(18).size());
        assertEquals(held, Actor2.itemList.size());
        assertSame(Game.display.target, Play.unit(MenuItemView.class, sword.item.id));
    }

    @Test
    public void theType10NpcsPassEntryStartsTheCountdownOnlyWithAPass() throws Exception {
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
        assertEquals(Play.server.world.passWait, Game.display.player.reviveCountdown);
        assertEquals(Play.server.world.passWait, Game.display.player.reviveTotal);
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
        assertEquals(0, hunt.currentList[0]);
        assertTrue(hero.quests.contains(2));
        Callable<Boolean> noTarget = new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.target == null;
            }
        };
        Play.press('4');
        Play.await("no target", noTarget);
        Play.press('2');
        Play.await("the beast as the target", targeting(Enemy.class));
        FightTest.attackUntil("the beast down", new Callable<Boolean>() {
            public Boolean call() {
                return beast.hp == 0;
            }
        });
        Play.await("the hunt to go back to its NPC", new Callable<Boolean>() {
            public Boolean call() {
                return GameWorld.panelA.state == 1;
            }
        });
        assertEquals(1, hunt.currentList[0]);
        assertTrue(GameWorld.panelA.describe().startsWith("Bring down a beast of the meadow"));
        Play.press('4');
        Play.await("no target", noTarget);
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
        assertEquals("", GameWorld.panelA.describe());
    }
}
