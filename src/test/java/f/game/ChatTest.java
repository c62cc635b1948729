package f.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

import game.dorrara5.Actor2;
import game.dorrara5.Board2;
import game.dorrara5.CarouselMenu;
import game.dorrara5.Game;
import game.dorrara5.GameSaveData;
import game.dorrara5.GameWorld;
import game.dorrara5.InfoDialog;
import game.dorrara5.ItemUseAction;
import game.dorrara5.MenuItem;
import game.dorrara5.MenuItem2;
import game.dorrara5.NamedKey;
import game.dorrara5.OpenDialogAction2;
import game.dorrara5.OpenItemAction;
import game.dorrara5.PageGridView;
import game.dorrara5.Resources;
import game.dorrara5.ScrollList2;
import game.dorrara5.ScrollListScreen;
import game.dorrara5.ScrollPanel;
import game.dorrara5.SendAction;
import game.dorrara5.SetFlagAction;
import game.dorrara5.SoundEffectAction;
import game.dorrara5.Sprite3;
import game.dorrara5.TimedText;
import server.Clan;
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

    /**
     * The stand-in's second player, played over a connection of the test's own as a second client
     * plays: it asks for no key, so its frames go unmasked (type, length, payload). It keeps every
     * answer it gets, its type first.
     */
    static final class SecondClient implements Runnable {
        static SecondClient instance;
        final Socket socket;
        final Vector got = new Vector();

        /** The second player in play over the connection, logged in once. */
        static SecondClient get() throws Exception {
            if (instance == null) {
                instance = new SecondClient();
                World.Hero second = Play.server.world.second;
                instance.send(1, second.name, second.name);
                instance.send(13, (byte) 1, second.id);
                Play.await("the second player in play", instance.gets(3, 0));
            }
            return instance;
        }

        SecondClient() throws Exception {
            socket = new Socket(InetAddress.getLoopbackAddress(), Play.server.port());
            Thread reader = new Thread(this);
            reader.setDaemon(true);
            reader.start();
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                for (;;) {
                    byte type = in.readByte();
                    byte[] frame = new byte[in.readUnsignedShort() + 1];
                    frame[0] = type;
                    in.readFully(frame, 1, frame.length - 1);
                    got.addElement(frame);
                }
            } catch (IOException closed) {
            }
        }

        /** Sends a request, its fields written by their kind (a String as UTF). */
        void send(int type, Object... fields) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream payload = new DataOutputStream(bytes);
            for (Object field : fields) {
                if (field instanceof String) {
                    payload.writeUTF((String) field);
                } else if (field instanceof Byte) {
                    payload.writeByte((Byte) field);
                } else if (field instanceof Short) {
                    payload.writeShort((Short) field);
                } else if (field instanceof Boolean) {
                    payload.writeBoolean((Boolean) field);
                } else {
                    payload.writeInt((Integer) field);
                }
            }
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeByte(type);
            out.writeShort(bytes.size());
            bytes.writeTo(out);
            out.flush();
        }

        /** The answers of the type it got. */
        List<DataInputStream> got(int type) {
            List<DataInputStream> frames = new ArrayList<DataInputStream>();
            for (int i = 0; i < got.size(); i++) {
                byte[] frame = (byte[]) got.elementAt(i);
                if (frame[0] == type) {
                    frames.add(new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1)));
                }
            }
            return frames;
        }

        /** It has got more answers of the type than it had. */
        Callable<Boolean> gets(final int type, final int had) {
            return new Callable<Boolean>() {
                public Boolean call() {
                    return got(type).size() > had;
                }
            };
        }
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
    public void theDeleteKeyAfterTypedLettersTakesBackOneAndTypesNothing() throws Exception {
        Play.enterWorld();
        int before = Play.server.received(27).size();
        Play.press('#');
        Play.press(Play.FIRE);
        Play.type("hellx");
        Play.press(127);
        Play.type("o");
        Play.press(Play.FIRE);
        awaitOneMore("the line sent", 27, before);
        assertEquals("hello", said(27));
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

    /** The party list (game menu category 6, entry 1) and its commands (its centre key). */
    static void partyCommands() throws Exception {
        Play.category(6);
        Play.entry(1);
        Play.await("the party list", Play.showing(Board2.getInstance()));
        Play.press(Play.FIRE);
        Play.await("its commands", Play.menuShown());
    }

    /** The party is over on both sides: the client's list is empty, the stand-in keeps none. */
    static Callable<Boolean> noParty(final World.Hero hero) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return Actor2.itemQueue.isEmpty() && Game.display.player.tradeItemId == -1 && hero.party == null
                        && Play.server.world.second.party == null;
            }
        };
    }

    /** The class of the command at the index in the menu shown. */
    static Class handler(int index) {
        return ((MenuItem) Game.hud.items.elementAt(index)).handler.getClass();
    }

    /** The second player asks him into her party, and he says yes. */
    static void joinHerParty(final World.Hero hero) throws Exception {
        final World.Hero second = Play.server.world.second;
        SecondClient.get().send(49, (byte) 0, hero.unit);
        Play.await("her question", Play.dialogShown());
        Play.press(Play.LEFT_SOFT);
        Play.await("her party joined", new Callable<Boolean>() {
            public Boolean call() {
                return hero.party == second.party && Game.display.player.tradeItemId == second.unit
                        && Actor2.itemQueue.size() == 1;
            }
        });
    }

    /** He asks the second player into his party (the player menu's first entry): she joins, and he leads it. */
    static void leadAParty(World.Hero hero) throws Exception {
        playerMenu();
        pick(0);
        Play.await("the party", new Callable<Boolean>() {
            public Boolean call() {
                return Actor2.itemQueue.size() == 1;
            }
        });
        held = null;
        assertEquals(Game.display.player.cursorRow2, Game.display.player.tradeItemId);
        assertSame(Play.server.world.second.party, hero.party);
        assertSame(hero, hero.party.get(0));
    }

    @Test
    public void aPartyIsFormedItsMemberPutOutAnotherLedAndBrokenUpAMemberLeavesAndAPartyIsBrokenUp() throws Exception {
        enterWorld();
        final World.Hero hero = Play.hero();
        leadAParty(hero);

        // The leader may put a member out and break the party up; leaving is not his.
        partyCommands();
        assertEquals(2, Game.hud.items.size());
        assertSame(SoundEffectAction.class, handler(0));
        assertSame(SetFlagAction.class, handler(1));
        Play.press(Play.FIRE);
        Play.await("her put out", noParty(hero));
        Play.press(Play.RIGHT_SOFT);
        Play.await("the world", Play.showing(Game.display));

        // Once a party is over he leads another: the client asks for it first (48, his unit id).
        leadAParty(hero);
        assertEquals(Game.display.player.cursorRow2, Play.last(48).readInt());
        partyCommands();
        pick(1);
        Play.await("his party broken up", noParty(hero));
        Play.press(Play.RIGHT_SOFT);
        Play.await("the world", Play.showing(Game.display));

        // As a member of her party he may only leave it.
        joinHerParty(hero);
        partyCommands();
        assertEquals(1, Game.hud.items.size());
        assertSame(SendAction.class, handler(0));
        Play.press(Play.FIRE);
        Play.await("her party left", noParty(hero));
        Play.press(Play.RIGHT_SOFT);
        Play.await("the world", Play.showing(Game.display));

        joinHerParty(hero);
        SecondClient.get().send(50, (byte) 1, (short) 0);
        Play.await("her party broken up", noParty(hero));
    }

    /** The text the clan's details show as the clan's. */
    static String clanText() throws Exception {
        Field caption = InfoDialog.class.getDeclaredField("caption");
        caption.setAccessible(true);
        return (String) caption.get(InfoDialog.getInstance());
    }

    /** Back to the world from the game menu, its right key going up a level at a time. */
    static void backToWorld() throws Exception {
        for (int i = 0; i < 2 && Game.currentScreen == ScrollListScreen.getInstance(); i++) {
            Play.press(Play.RIGHT_SOFT);
        }
        Play.await("the world", Play.showing(Game.display));
    }

    /** The clan's details (game menu category 7, entry 3) and their commands (the right key). */
    static void clanDetails() throws Exception {
        Play.category(7);
        Play.entry(3);
        Play.await("the clan's details", Play.showing(InfoDialog.getInstance()));
        Play.press(Play.RIGHT_SOFT);
        Play.await("their commands", Play.menuShown());
    }

    @Test
    public void aClanIsFoundedItsTextWrittenAMemberAskedInToldAndPutOutNoticesPostedAndDeletedTheClansRankedTheClanLeftAndAnotherJoinedByInvitationAndLeft()
            throws Exception {
        enterWorld();
        final World.Hero hero = Play.hero();
        final World.Hero second = Play.server.world.second;
        final SecondClient her = SecondClient.get();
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
        final Clan clan = hero.clan;
        assertEquals("wolves", clan.name);
        assertEquals(0, Game.display.player.clanRole);
        dismiss();

        // The leader may write the clan's text, which the stand-in keeps for its details.
        clanDetails();
        assertSame(OpenDialogAction2.class, handler(0));
        Play.press(Play.FIRE);
        Play.type("hunt");
        Play.press(Play.FIRE);
        Play.await("the text kept", new Callable<Boolean>() {
            public Boolean call() {
                return "hunt".equals(clan.text);
            }
        });
        assertEquals("hunt", clanText());
        Play.press(Play.LEFT_SOFT);
        backToWorld();

        // The second player is asked in and says yes.
        playerMenu();
        pick(5);
        Play.await("her question", her.gets(-11, 0));
        her.send(-11, (byte) 1, clan.id, true);
        Play.await("her in the clan on both sides", new Callable<Boolean>() {
            public Boolean call() {
                return clan.members.contains(second) && second().clanId == clan.id;
            }
        });
        held = null;
        dismiss();

        // A line she says on the Clan tab reaches him there, and her too. (Its label is hidden, so
        // the Clan tab is the chat window's first tab, which takes no input of its own.)
        int lines = her.got(-18).size();
        her.send(-18, "rally");
        Play.await("her line with her", her.gets(-18, lines));
        assertEquals("mira: rally", her.got(-18).get(lines).readUTF());
        Play.category(7);
        Play.entry(6);
        Play.await("her line on the Clan tab", new Callable<Boolean>() {
            public Boolean call() {
                Vector tabs = CarouselMenu.getItems(CarouselMenu.getInstance());
                return Game.currentScreen == CarouselMenu.getInstance()
                        && ((MenuItem2) tabs.elementAt(0)).options.contains("mira: rally");
            }
        });
        Play.press(Play.LEFT_SOFT);
        pick(0);
        Play.await("the world", Play.showing(Game.display));

        Play.category(7);
        Play.entry(2);
        Play.await("the members", Play.showing(ScrollList2.getInstance()));
        assertEquals(2, ScrollList2.getInstance().items.size());
        assertEquals("hero", ((Actor2) ScrollList2.getInstance().items.elementAt(0)).name);
        assertEquals(second.name, ((Actor2) ScrollList2.getInstance().items.elementAt(1)).name);

        // Two notices are posted from the members list.
        String[] notices = {"noon", "dusk"};
        for (int i = 0; i < notices.length; i++) {
            final int posted = i + 1;
            Play.press(Play.FIRE);
            pick(1);
            Play.type(notices[i]);
            Play.press(Play.FIRE);
            Play.await("the notice on the board", new Callable<Boolean>() {
                public Boolean call() {
                    return clan.notices.size() == posted;
                }
            });
            dismiss();
        }

        // The leader puts her out from the members list: she is gone on both sides and told.
        int outs = her.got(-13).size();
        Play.press(Play.DOWN);
        Play.press(Play.FIRE);
        assertSame(OpenItemAction.class, handler(2));
        pick(2);
        Play.await("the question", Play.dialogShown());
        Play.press(Play.LEFT_SOFT);
        Play.await("her out of the clan", new Callable<Boolean>() {
            public Boolean call() {
                return !clan.members.contains(second) && second.clan == null;
            }
        });
        assertEquals(second.name, said(-13));
        Play.await("her told", her.gets(-13, outs));
        assertEquals(1, ScrollList2.getInstance().items.size());

        Play.press(Play.LEFT_SOFT);
        Play.category(6);
        Play.entry(6);
        Play.await("the world chat tab", Play.showing(ScrollPanel.instance));
        assertEquals("hero: dusk", ((TimedText) GameWorld.listD.lastElement()).text);
        Play.press(Play.RIGHT_SOFT);

        // The board lists both notices; the leader deletes them one after the other.
        Play.category(7);
        Play.entry(4);
        Play.await("the board", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == ScrollList2.getInstance() && ScrollList2.getInstance().items.size() == 2
                        && ScrollList2.getInstance().items.elementAt(0) instanceof NamedKey;
            }
        });
        assertEquals("noon", ((NamedKey) ScrollList2.getInstance().items.elementAt(0)).lowerName);
        for (int left = 1; left >= 0; left--) {
            final int kept = left;
            Play.press(Play.FIRE);
            pick(0);
            Play.await("a notice deleted", new Callable<Boolean>() {
                public Boolean call() {
                    return clan.notices.size() == kept;
                }
            });
        }
        assertTrue(ScrollList2.getInstance().items.isEmpty());
        Play.press(Play.LEFT_SOFT);

        // The clans' ranking lists the clan, and its entry lists the clan's members.
        Play.category(7);
        Play.entry(0);
        Play.await("the clans", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == ScrollList2.getInstance() && ScrollList2.getInstance().items.size() > 0
                        && ScrollList2.getInstance().items.elementAt(0) instanceof GameSaveData;
            }
        });
        Vector clans = ScrollList2.getInstance().items;
        assertEquals(Play.server.world.clans.size(), clans.size());
        for (int i = 0; i < clans.size()
                && ((GameSaveData) clans.elementAt(ScrollList2.getInstance)).level != clan.id; i++) {
            Play.press(Play.DOWN);
        }
        assertEquals("wolves", ((GameSaveData) clans.elementAt(ScrollList2.getInstance)).name);
        Play.press(Play.FIRE);
        pick(0);
        Play.await("its members", new Callable<Boolean>() {
            public Boolean call() {
                return ScrollList2.getInstance().items.elementAt(0) instanceof Actor2;
            }
        });
        assertEquals(1, ScrollList2.getInstance().items.size());
        assertEquals("hero", ((Actor2) ScrollList2.getInstance().items.elementAt(0)).name);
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
        assertFalse(Play.server.world.clans.contains(clan));

        // Asked into her clan, he is a plain member: no edit entry, and his last entry leaves (-15).
        final Clan hers = Play.server.world.found(second, "owls", (short) 3);
        her.send(-11, (byte) 0, hero.unit);
        Play.await("her question", Play.dialogShown());
        Play.press(Play.LEFT_SOFT);
        Play.await("her clan joined on both sides", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.clanId == hers.id && hero.clan == hers;
            }
        });
        dismiss();
        assertEquals(2, Game.display.player.clanRole);
        clanDetails();
        assertEquals(1, Game.hud.items.size());
        assertSame(ItemUseAction.class, handler(0));
        Play.press(Play.RIGHT_SOFT);
        Play.press(Play.LEFT_SOFT);
        backToWorld();
        int leaves = Play.server.received(-15).size();
        Play.category(7);
        Play.entry(8);
        Play.await("the question", Play.dialogShown());
        Play.press(Play.LEFT_SOFT);
        Play.await("her clan left on both sides", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.clanId == -1 && hero.clan == null && !hers.members.contains(hero);
            }
        });
        assertEquals(leaves + 1, Play.server.received(-15).size());
        // The stand-in's second player leads no clan for the other tests.
        Play.server.world.clans.remove(hers);
        second.clan = null;
    }

    @Test
    public void aClanMemberKeepsHisClanAtLoginSeesAnotherMembersHasNoEditEntryOpensThePanelAndLeaves() throws Exception {
        final World.Hero hero = Play.hero();
        final World.Hero second = Play.server.world.second;
        final Clan clan = Play.server.world.found(second, "owls", (short) 3);
        clan.text = "owls hunt at night";
        clan.members.add(hero);
        hero.clan = clan;
        enterWorld();
        assertEquals(clan.id, Game.display.player.clanId);
        assertEquals(2, Game.display.player.clanRole);
        assertEquals(10, ScrollListScreen.getItems(ScrollListScreen.getInstance())[7].length);
        Play.await("her clan", new Callable<Boolean>() {
            public Boolean call() {
                return second().clanId == clan.id;
            }
        });

        // The clan's details show its text; a plain member's offer no edit entry, only its members.
        clanDetails();
        assertEquals(clan.text, clanText());
        assertEquals(1, Game.hud.items.size());
        assertSame(ItemUseAction.class, handler(0));
        Play.press(Play.FIRE);
        Play.await("the members", Play.showing(ScrollList2.getInstance()));
        Play.press(Play.LEFT_SOFT);
        Play.await("the world", Play.showing(Game.display));

        // The clan's panel, and its left key's text.
        Play.category(7);
        Play.entry(1);
        Play.await("the panel", new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == Board2.getInstance() && Board2.getInstance().tutorial != null
                        && Board2.getInstance().tutorial.endsWith("owls");
            }
        });
        Play.press(Play.LEFT_SOFT);
        Play.await("the clan's text", Play.showing(InfoDialog.getInstance()));
        assertEquals(clan.text, InfoDialog.getLines(InfoDialog.getInstance()).elementAt(0));
        Play.press(Play.LEFT_SOFT);
        backToWorld();

        Play.category(7);
        Play.entry(8);
        Play.await("the question", Play.dialogShown());
        Play.press(Play.LEFT_SOFT);
        Play.await("the clan left on both sides", new Callable<Boolean>() {
            public Boolean call() {
                return Game.display.player.clanId == -1 && hero.clan == null && !clan.members.contains(hero);
            }
        });
        // The stand-in's second player leads no clan for the other tests.
        Play.server.world.clans.remove(clan);
        second.clan = null;
    }
}
