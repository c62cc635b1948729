package f.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

import game.dorrara5.Actor2;
import game.dorrara5.CarouselMenu;
import game.dorrara5.Game;
import game.dorrara5.GameWorld;
import game.dorrara5.MenuItem2;
import game.dorrara5.NamedKey;
import game.dorrara5.PageGridView;
import game.dorrara5.Resources;
import game.dorrara5.ScrollList2;
import game.dorrara5.ScrollPanel;
import game.dorrara5.Sprite3;
import game.dorrara5.TimedText;
import server.World;

/** Chat and the other players, against the game-server stand-in and its second player. */
public class ChatTest {

    /** The stand-in's second player as the client sees him. */
    static Actor2 second() {
        return (Actor2) Play.unit(Actor2.class, Play.server.world.second.unit);
    }

    /** Into the world, where the stand-in's second player stands near the player. */
    static void enterWorld() throws Exception {
        Play.enterWorld();
        Play.await("the second player", new Callable<Boolean>() {
            public Boolean call() {
                return second() != null;
            }
        });
    }

    /** The unit the test keeps as the player's target while it is set. */
    static volatile Sprite3 held;

    /**
     * Opens the player menu on the second player: the user taps him while he is the target. The
     * test keeps him the target: the client's own target search sets the target every ten frames
     * and may pick another unit.
     */
    static void playerMenu() throws Exception {
        held = second();
        Thread holder = new Thread() {
            public void run() {
                while (held != null) {
                    Game.display.target = held;
                    try {
                        Thread.sleep(5L);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        holder.setDaemon(true);
        holder.start();
        // The suite has no art: the blank image that stands for the quick-slot strip would cover
        // the screen, so the strip gets its size (as Play.tap does).
        Resources.pointerImage = Image.createImage(5 * Resources.pointerMode, Resources.pointerMode);
        Method press = Game.class.getDeclaredMethod("pointerPressed", int.class, int.class);
        press.setAccessible(true);
        // The world takes the tap in the frame of its step, which every tenth frame sets the
        // target anew: the tap comes just after such a frame. It lands at his feet, where the NPC
        // standing a little above him is not hit.
        Play.await("a frame after the target search", new Callable<Boolean>() {
            public Boolean call() {
                return Game.tickCount % 10 == 1;
            }
        });
        press.invoke(Play.canvas, second().idX - GameWorld.cameraX3, second().idY - GameWorld.cameraY2);
        Play.await("the player menu", Play.menuShown());
    }

    @After
    public void letTheTargetGo() {
        held = null;
    }

    /** Picks the menu's entry at the index. */
    static void pick(int index) throws Exception {
        for (int i = 0; i < index; i++) {
            Play.press(Play.DOWN);
        }
        Play.press(Play.FIRE);
    }

    /** Closes the message the game shows. */
    static void dismiss() throws Exception {
        Play.await("the message", Play.dialogShown());
        Play.press(Play.FIRE);
        Play.await("the message closed", new Callable<Boolean>() {
            public Boolean call() {
                return Game.loaded == null;
            }
        });
    }

    static MenuItem2 tab(String label) {
        Vector tabs = CarouselMenu.getItems(CarouselMenu.getInstance());
        for (int i = 0; i < tabs.size(); i++) {
            if (label.equals(((MenuItem2) tabs.elementAt(i)).label)) {
                return (MenuItem2) tabs.elementAt(i);
            }
        }
        return null;
    }

    /** The first text of the last request of the type the stand-in received. */
    static String said(int type) throws Exception {
        return Play.last(type).readUTF();
    }

    /** Waits until the stand-in has received one more request of the type. */
    static void awaitOneMore(String what, final int type, final int before) throws Exception {
        Play.await(what, new Callable<Boolean>() {
            public Boolean call() {
                return Play.server.received(type).size() == before + 1;
            }
        });
    }

    @Test
    public void aLineSaidInLocalChatShowsOverThePlayer() throws Exception {
        Play.enterWorld();
        int before = Play.server.received(27).size();
        Play.press('#');
        Play.press(Play.FIRE);
        Play.type("hello");
        Play.press(Play.FIRE);
        awaitOneMore("the line sent", 27, before);
        assertEquals("hello", said(27));
        Play.await("the line over the player", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.speechBubble != null;
            }
        });
        assertEquals("hello", Game.display.player.speechBubble.lines[0]);
    }

    @Test
    public void theChatMenusThirdEntryOpensTheChatInputToo() throws Exception {
        Play.enterWorld();
        int before = Play.server.received(27).size();
        Play.press('#');
        pick(2);
        Play.type("hi");
        Play.press(Play.FIRE);
        awaitOneMore("the line sent", 27, before);
        assertEquals("hi", said(27));
    }

    @Test
    public void aPrivateMessageReachesTheSecondPlayerAndHisAnswerShowsButAnEmptyOneIsNotSent() throws Exception {
        enterWorld();
        int before = Play.server.received(-5).size();
        playerMenu();
        pick(2);
        Play.await("the chat window", Play.showing(CarouselMenu.getInstance()));
        final String name = Play.server.world.second.name;
        Play.type("hi");
        Play.press(Play.FIRE);
        awaitOneMore("the message sent", -5, before);
        assertEquals(name, said(-5));
        Play.await("his answer in his tab", new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; i < tab(name).options.size(); i++) {
                    if (((String) tab(name).options.elementAt(i)).startsWith(name)) {
                        return true;
                    }
                }
                return false;
            }
        });
        Play.press(Play.FIRE);
        Play.idle(1000);
        assertEquals(before + 1, Play.server.received(-5).size());
    }

    @Test
    public void aFriendIsAddedListedAndRemoved() throws Exception {
        enterWorld();
        final World.Hero hero = Play.server.world.account("hero").heroes.get(0);
        playerMenu();
        pick(4);
        Play.await("the friend list", new Callable<Boolean>() {
            public Boolean call() {
                return ScrollList2.getInstance().labels != null && ScrollList2.getInstance().labels.size() == 1;
            }
        });
        assertTrue(hero.friends.contains(Play.server.world.second));
        Play.category(6);
        Play.entry(2);
        Play.await("the friends shown", Play.showing(ScrollList2.getInstance()));
        assertEquals(Play.server.world.second.name, ((Actor2) ScrollList2.getInstance().items.elementAt(0)).name);
        Play.press(Play.FIRE);
        pick(0);
        Play.await("the question", Play.dialogShown());
        Play.press(Play.LEFT_SOFT);
        Play.await("the friend taken off", new Callable<Boolean>() {
            public Boolean call() {
                return hero.friends.isEmpty();
            }
        });
        assertTrue(ScrollList2.getInstance().labels.isEmpty());
    }

    @Test
    public void aPartyIsFormedWithTheSecondPlayer() throws Exception {
        enterWorld();
        playerMenu();
        pick(0);
        Play.await("the party", new Callable<Boolean>() {
            public Boolean call() {
                return Actor2.itemQueue.size() == 1;
            }
        });
        assertEquals(Game.display.player.cursorRow2, Game.display.player.tradeItemId);
        assertSame(Play.server.world.second.party, Play.server.world.account("hero").heroes.get(0).party);
    }

    @Test
    public void aClanIsCreatedItsMembersListedANoticePostedAndTheClanLeft() throws Exception {
        Play.enterWorld();
        final World.Hero hero = Play.server.world.account("hero").heroes.get(0);
        Play.category(7);
        Play.entry(1);
        Play.await("the emblems", Play.showing(PageGridView.getInstance()));
        Play.press(Play.FIRE);
        Play.type("wolves");
        Play.press(Play.FIRE);
        Play.await("the clan", new Callable<Boolean>() {
            public Boolean call() {
                return hero.clan != null && Game.display.player.clanId == hero.clan.id;
            }
        });
        assertEquals("wolves", hero.clan.name);
        assertEquals(0, Game.display.player.clanRole);
        dismiss();

        Play.category(7);
        Play.entry(2);
        Play.await("the members", Play.showing(ScrollList2.getInstance()));
        assertEquals(1, ScrollList2.getInstance().items.size());
        assertEquals("hero", ((Actor2) ScrollList2.getInstance().items.elementAt(0)).name);

        Play.press(Play.FIRE);
        pick(1);
        Play.type("noon");
        Play.press(Play.FIRE);
        Play.await("the notice on the board", new Callable<Boolean>() {
            public Boolean call() {
                return hero.clan.notices.size() == 1;
            }
        });
        assertEquals("noon", hero.clan.notices.get(0)[1]);
        dismiss();
        Play.press(Play.LEFT_SOFT);
        Play.category(6);
        Play.entry(6);
        Play.await("the world chat tab", Play.showing(ScrollPanel.instance));
        assertEquals("hero: noon", ((TimedText) GameWorld.listD.lastElement()).text);
        Play.press(Play.RIGHT_SOFT);
        Play.category(7);
        Play.entry(4);
        Play.await("the board", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == ScrollList2.getInstance() && ScrollList2.getInstance().items.size() == 1
                        && ScrollList2.getInstance().items.elementAt(0) instanceof NamedKey;
            }
        });
        assertEquals("noon", ((NamedKey) ScrollList2.getInstance().items.elementAt(0)).lowerName);

        Play.press(Play.LEFT_SOFT);
        Play.category(7);
        Play.entry(8);
        Play.await("the question", Play.dialogShown());
        Play.press(Play.LEFT_SOFT);
        Play.await("the clan left", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.clanId == -1;
            }
        });
        assertTrue(Play.server.world.clans.isEmpty());
    }
}
