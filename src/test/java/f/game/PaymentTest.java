package f.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import game.dorrara5.Game;
import game.dorrara5.ItemSelectScreen;
import server.World;

/**
 * Paid services by SMS and links to the phone's browser, against the game-server stand-in. The
 * SMS and the browser are the host's: MicroEmulator's SMS connection does not send, so a purchase
 * ends unpaid, and it reports each address the game asks it to open.
 */
public class PaymentTest {

    /** How MicroEmulator reports an address the game asks it to open. */
    static final String OPEN = "MIDlet requests that the device handle the following URL: ";
    static final List<String> hostMessages = new ArrayList<String>();

    static {
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                synchronized (hostMessages) {
                    hostMessages.add(text);
                }
            }
        });
    }

    static Callable<Boolean> hostOpened(final String url) {
        return new Callable<Boolean>() {
            public Boolean call() {
                synchronized (hostMessages) {
                    return hostMessages.contains(OPEN + url);
                }
            }
        };
    }

    /** From the world, the in-game menu's second part, its first entry: the paid services. */
    static void openServices() throws Exception {
        Play.category(1);
        Play.entry(0);
    }

    static Callable<Boolean> servicesShown() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return Game.currentScreen == Game.display && Game.hud.enabled && Game.hud.items.size() == 2;
            }
        };
    }

    /**
     * The requests the stand-in received, but what the world sends as it runs: the position (4) and
     * the player's own sign of life every 10 s (88, Actor2).
     */
    static int requests() {
        synchronized (Play.server.received) {
            int count = 0;
            for (server.Frame frame : Play.server.received) {
                count += frame.type == 4 || frame.type == 88 ? 0 : 1;
            }
            return count;
        }
    }

    @Test
    public void anSmsServiceGoesToTheHostWhichDoesNotSendItAndTheFailureShows() throws Exception {
        Play.enterWorld();
        World.Hero hero = Play.server.world.account("hero").heroes.get(0);
        int gold = hero.gold;
        openServices();
        Play.await("the paid services", servicesShown());
        int requests = requests();
        Play.press(Play.FIRE);
        Play.await("the failure message", Play.scrollTextShown());
        Play.idle(500);
        assertFalse(Game.hud.enabled);
        assertEquals(requests, requests());
        assertEquals(gold, hero.gold);
        assertEquals(gold, Game.display.player.gold);
    }

    @Test
    public void decliningSendsNothingAndOpensNothing() throws Exception {
        Play.enterWorld();
        openServices();
        Play.await("the paid services", servicesShown());
        int requests = requests();
        Play.press(Play.RIGHT_SOFT);
        Play.idle(500);
        assertFalse(Game.hud.enabled);
        assertNull(Game.loaded);
        openServices();
        Play.await("the paid services", servicesShown());
        Play.press(Play.DOWN);
        Play.press(Play.FIRE);
        Play.await("the link's confirm", Play.scrollTextShown());
        Play.destroyed().setBoolean(GameMidlet.instance, false);
        Play.press(Play.RIGHT_SOFT);
        Play.idle(1000);
        assertNull(Game.loaded);
        assertFalse(hostOpened(Play.server.world.services.get(1)[1]).call());
        assertFalse(Play.destroyed().getBoolean(GameMidlet.instance));
        assertEquals(requests, requests());
    }

    @Test
    public void aLinkServiceOpensInTheHostsBrowser() throws Exception {
        Play.enterWorld();
        openServices();
        Play.await("the paid services", servicesShown());
        Play.press(Play.DOWN);
        Play.press(Play.FIRE);
        Play.await("the link's confirm", Play.scrollTextShown());
        Play.destroyed().setBoolean(GameMidlet.instance, false);
        Play.press(Play.LEFT_SOFT);
        Play.await("the host to open the link", hostOpened(Play.server.world.services.get(1)[1]));
        assertTrue(Play.destroyed().getBoolean(GameMidlet.instance));
    }

    @Test
    public void theServersLinkOpensInTheHostsBrowser() throws Exception {
        Play.start();
        Play.server.world.register("lena", "secret");
        Play.server.world.link = new String[] {"News", "http://localhost/news"};
        try {
            Play.logIn("lena", "secret");
            Play.await("the character list", Play.showing(ItemSelectScreen.getInstance()));
            Play.await("the server's link", Play.scrollTextShown());
            Play.destroyed().setBoolean(GameMidlet.instance, false);
            Play.press(Play.LEFT_SOFT);
            Play.await("the host to open the link", hostOpened("http://localhost/news"));
            Play.await("the game to end", new Callable<Boolean>() {
                public Boolean call() throws Exception {
                    return Play.destroyed().getBoolean(GameMidlet.instance);
                }
            });
        } finally {
            Play.server.world.link = null;
        }
    }

    @Test
    public void withNoServicesTheMenuEntryShowsAMessage() throws Exception {
        Play.standIn();
        List<String[]> services = new ArrayList<String[]>(Play.server.world.services);
        Play.server.world.services.clear();
        try {
            Play.enterWorld();
            openServices();
            Play.await("the message", Play.scrollTextShown());
            assertSame(Game.display, Game.currentScreen);
            assertFalse(Game.hud.enabled);
        } finally {
            Play.server.world.services.addAll(services);
        }
    }
}
