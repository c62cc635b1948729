package f.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import game.dorrara5.Actor2;
import game.dorrara5.Canvas2;
import game.dorrara5.CooldownEffect;
import game.dorrara5.Enemy;
import game.dorrara5.Game;
import game.dorrara5.GameCanvas;
import game.dorrara5.GameWorld;
import game.dorrara5.Sprite3;
import server.Frame;
import server.GameMap;
import server.Skills;
import server.World;

/** Fights against the game-server stand-in. */
public class FightTest {

    /**
     * Shared by the helpers below; every test sets them afresh through enterWorld or inTheArena.
     */
    static World.Monster monster;
    static World.Hero hero;
    /**
     * The size of the received list at entry, so that sent() skips requests from earlier tests.
     */
    static int entered;

    /**
     * Into the world: the player at full hit points where the map lets him in (or in a far corner
     * of it, away from its NPC and the stand-in's other player), the stand-in's monster at full
     * hit points (or dead) a tile below him, in reach whichever way he faces.
     */
    static void enterWorld(boolean monsterStanding, boolean farCorner) throws Exception {
        Play.start();
        // A new start of the suite has no auto mode on, as the host would start it afresh.
        GameWorld.autoAttack = GameWorld.autoPending = false;
        hero = Play.hero();
        hero.hp = hero.maxHp;
        GameMap map = Play.server.world.maps.get(1);
        // The far corner is five tiles in from the map's right and bottom edges.
        int tileX = farCorner ? map.width - 5 : map.entryX;
        int tileY = farCorner ? map.height - 5 : map.entryY;
        // Tile to pixel, at the tile's centre; for example, tile 3 becomes 3 * 16 + 8 = 56.
        Play.server.world.place(hero, map.id, tileX * 16 + 8, tileY * 16 + 8);
        monster = Play.server.world.monsters.get(0);
        monster.hp = monsterStanding ? monster.maxHp : 0;
        monster.x = hero.x;
        // One tile is 16 pixels.
        monster.y = hero.y + 16;
        Play.logInToWorld("hero", "secret");
        // The list is read under its own lock, as sent() does.
        synchronized (Play.server.received) {
            entered = Play.server.received.size();
        }
    }

    /** The requests of the type the stand-in received since the player entered the world. */
    static List<Frame> sent(int type) {
        List<Frame> frames = new ArrayList<Frame>();
        synchronized (Play.server.received) {
            for (Frame frame : Play.server.received.subList(entered, Play.server.received.size())) {
                if (frame.type == type) {
                    frames.add(frame);
                }
            }
        }
        return frames;
    }

    static Enemy enemy() {
        // This is null once the monster is gone from the client, which the kill loop waits for.
        return (Enemy) Play.unit(Enemy.class, monster.unit);
    }

    /** The monster is the target, its hit points come: the game drops a target with none. */
    static Callable<Boolean> targeted() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return enemy() != null && Game.display.target == enemy() && enemy().health > 0;
            }
        };
    }

    /** Presses the attack key until the condition holds (a press within a cooldown does nothing). */
    static void attackUntil(String what, Callable<Boolean> condition) throws Exception {
        // The loop gives up after 20 seconds; the 200 ms pause between presses lets a cooldown run
        // out.
        long until = System.currentTimeMillis() + 20000L;
        while (!condition.call()) {
            if (System.currentTimeMillis() > until) {
                throw new AssertionError("timed out attacking until " + what);
            }
            Play.press(Play.FIRE);
            Play.idle(200);
        }
    }

    static Callable<Boolean> heroHit(final int hp) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.health == hp;
            }
        };
    }

    @Test
    public void attackingAMonsterLowersItsHitPointsUntilItDies() throws Exception {
        enterWorld(true, false);
        Play.await("the monster as target", targeted());
        final Enemy enemy = enemy();
        final Actor2 player = Game.display.player;
        Play.press(Play.FIRE);
        Play.await("the attack's animation", new Callable<Boolean>() {
            public Boolean call() {
                return player.moveState == 2;
            }
        });
        Play.await("the first hit", new Callable<Boolean>() {
            public Boolean call() {
                // The server's hit points and the client's shown health must agree.
                return monster.hp < monster.maxHp && enemy.health == monster.hp;
            }
        });
        assertEquals(monster.maxHp - hero.attack, enemy.health);
        Play.await("the monster's blow back", heroHit(hero.hp));
        assertEquals(hero.maxHp - monster.attack, Game.display.player.health);
        attackUntil("the monster is dead and gone", new Callable<Boolean>() {
            public Boolean call() {
                return enemy() == null;
            }
        });
        assertEquals(0, monster.hp);
        // Exactly one request per hit; for example, 40 maximum hit points and an attack of 10 give
        // 4 requests. Presses during a cooldown must add none.
        assertEquals(monster.maxHp / hero.attack, sent(106).size());
        DataInputStream attack = sent(106).get(0).input();
        assertEquals(0, attack.readByte()); // the plain attack, from the slot under the attack key
        assertEquals(1, attack.readByte());
        assertEquals(monster.unit, attack.readShort());
        // The attack's animation over, the player stands again and walks by keys.
        Play.await("the player standing", new Callable<Boolean>() {
            public Boolean call() {
                return player.moveState == 0;
            }
        });
        // Walking a tile shows that key movement works again after the fight.
        WalkTest.walkATileRight();
    }

    /** The player and the stand-in's second player on the arena, the other one the client's target. */
    static Actor2 inTheArena() throws Exception {
        Play.start();
        hero = Play.hero();
        final World.Hero other = Play.server.world.second;
        // On the arena, a map where the client lets players fight, the stand-in's second player
        // stands a tile below the player.
        GameMap arena = Play.server.world.arena;
        Play.server.world.placeAtEntry(hero, arena);
        Play.server.world.place(other, arena.id, hero.x, hero.y + 16);
        hero.hp = hero.maxHp;
        other.hp = other.maxHp;
        Play.logInToWorld("hero", "secret");
        Play.await("the other player as target", new Callable<Boolean>() {
            public Boolean call() {
                Actor2 seen = (Actor2) Play.unit(Actor2.class, other.unit);
                // Full health on the client shows that the other player's hit points have arrived,
                // not just his unit.
                return seen != null && seen.health == other.maxHp && Game.display.target == seen;
            }
        });
        return (Actor2) Play.unit(Actor2.class, other.unit);
    }

    @Test
    public void attackingAnotherPlayerLowersHisHitPoints() throws Exception {
        final Actor2 seen = inTheArena();
        final World.Hero other = Play.server.world.second;
        // Counted up front, because received() is not limited to this test.
        int attacks = Play.server.received(-67).size();
        Play.press(Play.FIRE);
        Play.await("the hit", new Callable<Boolean>() {
            public Boolean call() {
                return other.hp < other.maxHp && seen.health == other.hp;
            }
        });
        assertEquals(other.maxHp - hero.attack, seen.health);
        assertTrue(seen.moveState != 3); // hit points left: he is not down
        DataInputStream attack = Play.last(-67);
        assertEquals(other.unit, attack.readShort());
        assertEquals(0, attack.readByte()); // the plain attack
        other.hp = hero.attack; // the next blow takes what is left
        attackUntil("the other player down", new Callable<Boolean>() {
            public Boolean call() {
                return seen.health == 0 && seen.moveState == 3;
            }
        });
        Play.idle(1000);
        Play.press(Play.FIRE);
        Play.idle(300);
        // Exactly two requests: the first hit and the finishing one. Presses in a cooldown and the
        // press on the fallen player add none.
        assertEquals(attacks + 2, Play.server.received(-67).size()); // a fallen player is not attacked again
    }

    @Test
    public void aSkillOnAnotherPlayerSpendsItsManaOnBothSides() throws Exception {
        final Actor2 seen = inTheArena();
        final World.Hero other = Play.server.world.second;
        int mana = Game.display.player.mana;
        Play.press('1'); // the first quick slot holds the first skill the player has learned
        Play.await("the skill's hit", new Callable<Boolean>() {
            public Boolean call() {
                return other.hp < other.maxHp && seen.health == other.hp;
            }
        });
        DataInputStream skill = Play.last(-67);
        assertEquals(other.unit, skill.readShort());
        // The skill byte 1 matches the Skills.MANA index charged below.
        assertEquals(1, skill.readByte());
        assertEquals(mana - Skills.MANA[1], Game.display.player.mana);
        assertEquals(hero.mp, Game.display.player.mana);
    }

    @Test
    public void aSkillFromAQuickSlotIsUsedOnTheTarget() throws Exception {
        enterWorld(true, false);
        Play.await("the monster as target", targeted());
        int mana = Game.display.player.mana;
        Play.press('1'); // the first quick slot holds the first skill the player has learned
        Play.await("the skill's hit", new Callable<Boolean>() {
            public Boolean call() {
                return monster.hp < monster.maxHp && enemy().health == monster.hp;
            }
        });
        DataInputStream skill = sent(106).get(0).input();
        // The first byte is 1 here, against 0 for the plain attack.
        assertEquals(1, skill.readByte());
        assertEquals(1, skill.readByte());
        assertEquals(monster.unit, skill.readShort());
        assertEquals(mana - Skills.MANA[1], Game.display.player.mana);
        assertEquals(hero.mp, Game.display.player.mana);
    }

    @Test
    public void aPotionFromAQuickSlotGivesBackHitPoints() throws Exception {
        enterWorld(true, false);
        Play.await("the monster as target", targeted());
        Play.press(Play.FIRE);
        // The hero must first lose hit points so the potion has some to give back.
        Play.await("the monster's blow", heroHit(hero.maxHp - monster.attack));
        // hitCounts is indexed by potion kind, like hero.potions.
        int potions = Game.display.player.hitCounts[1];
        Play.press('7'); // the fourth quick slot holds the first healing potion
        Play.await("the potion's hit points", new Callable<Boolean>() {
            public Boolean call() {
                return hero.hp > hero.maxHp - monster.attack && Game.display.player.health == hero.hp;
            }
        });
        assertEquals(potions - 1, Game.display.player.hitCounts[1]);
        assertEquals(1, sent(22).size());
    }

    @Test
    public void aPotionKeyWithNoPotionLeftSendsNothingAndTakesTheNextKind() throws Exception {
        // The stock is changed before entering so the client receives it; the finally block puts
        // it back even when the test fails.
        hero = Play.hero();
        hero.potions[1] = 0;
        hero.potions[94] = 1; // a kind the client falls back to
        try {
            enterWorld(false, true);
            Play.press('7'); // the fourth quick slot holds the first healing potion, none left
            Play.await("the slot on the potion held", new Callable<Boolean>() {
                public Boolean call() {
                    CooldownEffect[] slots = GameCanvas.tiles[GameWorld.attackMode];
                    for (int i = 0; i < slots.length; i++) {
                        // Passes once a slot of the current attack mode holds kind 94.
                        if (slots[i].alpha == 2 && slots[i].getIndex() == 94) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            // Gives any potion request time to arrive before checking that none did.
            Play.idle(300);
            assertTrue(sent(22).isEmpty());
        } finally {
            hero.potions[1] = 3;
            hero.potions[94] = 0;
        }
    }

    @Test
    public void aPlayerWhoDiesIsOfferedRevivalAndComesBack() throws Exception {
        // A stack of a kind that the settings' fifth entry (on from the start) hands on by itself
        // while the auto-play runs (OptionsScreen.applyShortList: kinds 67, 74, ... 130). The
        // stand-in sends the stacks as the player comes into play; he holds it only for that.
        World.Hero held = Play.hero();
        final World.Hero other = Play.server.world.second;
        Play.server.world.place(other, 1, 13 * 16 + 8, 10 * 16 + 8);
        other.hp = other.maxHp;
        World.Item scroll = Play.server.world.newItem(67, 1);
        held.stacks.add(scroll);
        try {
            enterWorld(true, false);
        } finally {
            held.stacks.remove(scroll);
        }
        // The monster's next blow kills him.
        hero.hp = monster.attack; // the monster's next blow takes what is left
        Play.await("the monster as target", targeted());
        Play.press(Play.FIRE);
        Play.await("the player down", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.moveState == 3;
            }
        });
        assertEquals(0, Game.display.player.health);
        final int attacks = sent(106).size();
        // A press while down brings the revival offer and sends no attack.
        Play.press(Play.FIRE);
        Play.await("the revival offer", Play.scrollTextShown());
        assertEquals(attacks, sent(106).size());
        Play.press(Play.LEFT_SOFT);
        Play.await("the player back on his feet", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.moveState == 0 && Game.display.player.health == hero.maxHp;
            }
        });
        // One request of type 31, the revival.
        assertEquals(1, sent(31).size());
        // No screen is left over the world.
        assertNull(Game.loaded);
        assertEquals(hero.x, Game.display.player.idX);
        assertEquals(hero.y, Game.display.player.idY);
        // The map's units are around him again: the other player, and the monster, which he attacks.
        Play.await("the other player", new Callable<Boolean>() {
            public Boolean call() {
                return Play.unit(Actor2.class, other.unit) != null;
            }
        });
        Play.await("the monster as target again", targeted());
        Play.press(Play.FIRE);
        Play.await("the attack sent", new Callable<Boolean>() {
            public Boolean call() {
                return sent(106).size() > attacks;
            }
        });
        // Back on his feet, the auto-play (the game menu's second entry) applies the settings again.
        assertTrue(sent(-23).isEmpty());
        MenuTest.gameMenu(1);
        Play.await("the setting applied to the stack", new Callable<Boolean>() {
            public Boolean call() {
                return !sent(-23).isEmpty();
            }
        });
        DataInputStream applied = sent(-23).get(0).input();
        // The applied setting is sent as byte 0 followed by the stack's kind.
        assertEquals(0, applied.readByte());
        assertEquals(scroll.kind, applied.readShort());
    }

    @Test
    public void theAutoPlayUsesAndBuysPotionsAndCastsItsBuffUntilPressedAgain() throws Exception {
        final World.Hero hero = BoardTest.enter("ava", new BoardTest.Setup() {
            public void on(World.Hero hero) {
                hero.job = 1; // whose buff is skill 4
                hero.hp = 50;
                hero.potions[1] = 0; // no red potions: the kind 94 alone gives back hit points
                hero.potions[94] = 3;
                World.Item wings = Play.server.world.newItem(6, 1); // worn in places 3 to 7
                wings.weight = 60; // not worn down: no trip to town to wait for
                hero.worn.add(wings);
            }
        });
        MenuTest.gameMenu(1); // the auto-play on
        Play.await("a potion of kind 94 used, hit points the same on both sides", new Callable<Boolean>() {
            public Boolean call() {
                return hero.hp == hero.maxHp && Game.display.player.health == hero.hp;
            }
        });
        boolean used = false;
        for (Frame potion : Play.server.received(22)) {
            // At least one potion request names kind 94.
            used |= potion.input().readByte() == 94;
        }
        assertTrue(used);
        Play.await("potions bought, potions and gold the same on both sides", new Callable<Boolean>() {
            public Boolean call() {
                int[] held = Game.display.player.hitCounts;
                // More than 10 of each kind proves purchases beyond the 3 held at the start.
                return hero.potions[94] > 10 && held[94] == hero.potions[94] && hero.potions[96] > 10
                        && held[96] == hero.potions[96] && Game.display.player.gold == hero.gold;
            }
        });
        Play.await("skill 4 cast", BoardTest.received(51, 1));
        DataInputStream skill = Play.last(51);
        assertEquals(1, skill.readByte());
        assertEquals(hero.unit, skill.readShort());
        MenuTest.gameMenu(1); // the auto-play off
        Play.idle(1500); // its last pass
        // Counts are taken after the last pass, so later growth would mean the auto-play, or its
        // purchase thread, kept running.
        int potions = Play.server.received(22).size();
        int bought = Play.server.received(85).size();
        int cast = Play.server.received(51).size();
        Play.idle(5500); // longer than a pass of the purchase thread, which the auto-play started
        assertEquals(potions, Play.server.received(22).size());
        assertEquals(bought, Play.server.received(85).size());
        assertEquals(cast, Play.server.received(51).size());
    }

    @Test
    public void autoHuntAttacksAMonsterByItself() throws Exception {
        enterWorld(true, false);
        Play.category(1); // the game menu, its second part
        Play.entry(6); // the auto-hunt screen
        Play.press(-4); // its page of skills, whose icons the server hands over
        Play.press(-3);
        Play.press(Play.FIRE);
        Play.press(Play.FIRE); // its first mode: hunting
        Play.await("the world", Play.showing(Game.display));
        assertTrue(GameWorld.autoAttack);
        // The map's fountain (of kind 2, as an NPC) and the second player stand in reach too:
        // once on the monster, the hunt keeps to it while it lives.
        final List<Sprite3> others = new ArrayList<Sprite3>();
        Play.await("the monster dead", new Callable<Boolean>() {
            // This is a field, so it keeps its value between polls.
            boolean onMonster;
            public Boolean call() {
                Enemy enemy = enemy();
                Sprite3 target = Game.display.target;
                onMonster |= enemy != null && target == enemy;
                // Any other target chosen after the hunt reached the monster, while the monster
                // still lives, is recorded.
                if (onMonster && enemy != null && enemy.health > 0 && target != enemy) {
                    others.add(target);
                }
                return monster.hp == 0 && enemy == null;
            }
        });
        assertTrue("the hunt left the monster for " + others, others.isEmpty());
        // The hunt sends exactly as many attacks as pressing by hand does.
        assertEquals(monster.maxHp / hero.attack, sent(106).size());
    }

    @Test
    public void theAutoHuntScreenTurnsRoundItsThreePages() throws Exception {
        enterWorld(true, false);
        Play.category(1);
        Play.entry(6); // the auto-hunt screen, on its first page
        Play.await("the auto-hunt screen", Play.showing(Game.chatScreen));
        // The page is the private state field, read through reflection.
        Field page = Canvas2.class.getDeclaredField("state");
        page.setAccessible(true);
        Play.press(-3); // left from the first page: round to the last, the third
        assertEquals(2, page.getInt(Game.chatScreen));
        // Right from the third page goes round to the first.
        Play.press(-4);
        assertEquals(0, page.getInt(Game.chatScreen));
    }

    @Test
    public void attackingWithNoTargetInReachSendsNothing() throws Exception {
        // A dead monster in a far corner leaves nothing in reach.
        enterWorld(false, true);
        Play.idle(1000);
        assertNull(Game.display.target);
        Play.press(Play.FIRE);
        Play.press('1');
        Play.idle(1000);
        assertTrue(sent(106).isEmpty());
        // None of the three attack request types went out.
        assertTrue(sent(-7).isEmpty());
        assertTrue(sent(-67).isEmpty());
    }
}
