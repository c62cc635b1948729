package f.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Test;

import game.dorrara5.Game;
import game.dorrara5.ItemSelectScreen;
import game.dorrara5.ListMenuScreen;

/** From the first screen to the character list, against the game-server stand-in. */
public class LoginTest {

    /** From the first screen to the login screen, the name and password typed in. */
    static void toLoginScreen(String name, String password) throws Exception {
        assertSame(ListMenuScreen.getInstance(), Game.currentScreen);
        Play.toLoginScreen(name, password);
    }

    /**
     * Registers through the login screen: the left soft key and FIRE choose the register entry,
     * the confirmation is accepted, and the server's answer dialog is closed.
     */
    static void register(final String name, String password) throws Exception {
        toLoginScreen(name, password);
        Play.press(Play.LEFT_SOFT);
        Play.press(Play.FIRE);
        Play.await("the register confirmation", Play.dialogShown());
        Play.press(Play.LEFT_SOFT);
        // Without this wait, dialogShown could still match the confirmation dialog, and the FIRE
        // below would go to it instead of to the answer.
        Play.await("the stand-in's account", new Callable<Boolean>() {
            public Boolean call() {
                return Play.server.world.account(name) != null;
            }
        });
        Play.await("the stand-in's answer", Play.dialogShown());
        Play.press(Play.FIRE);
    }

    @Test
    public void leftSoftKeyOnTheFirstScreenExits() throws Exception {
        Play.start();
        Field destroyed = Play.destroyed();
        destroyed.setBoolean(GameMidlet.instance, false); // the missing map 0 ended the start
        Play.press(Play.LEFT_SOFT);
        assertTrue(destroyed.getBoolean(GameMidlet.instance));
    }

    @Test
    public void registerThenLogInReachesTheCharacterList() throws Exception {
        Play.start();
        register("anna", "secret");
        Play.press(Play.FIRE);
        Play.await("the character list", Play.showing(ItemSelectScreen.getInstance()));
        assertEquals(1, ItemSelectScreen.getInstance().items.length);
        assertEquals("anna", ItemSelectScreen.getInstance().items[0].name);
        // The list item carries the server's hero id in colorB.
        assertEquals(Play.server.world.account("anna").heroes.get(0).id, ItemSelectScreen.getInstance().items[0].colorB);
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheLoginScreenStays() throws Exception {
        Play.start();
        Play.server.world.register("bert", "right");
        toLoginScreen("bert", "wrong");
        Play.press(Play.FIRE);
        Play.await("the refusal", new Callable<Boolean>() {
            public Boolean call() {
                // A refusal is one login message received plus a dialog loaded.
                return Play.server.received(1).size() == 1 && Game.loaded != null;
            }
        });
        // The pause gives a late screen change time to happen before the title screen is checked.
        Play.idle(500);
        assertSame(Game.titleScreen, Game.currentScreen);
    }

    @Test
    public void anEmptyNameOrPasswordIsRefusedByTheScreen() throws Exception {
        Play.start();
        toLoginScreen("", "");
        // Both fields are empty here, and after this only the name is filled. Neither attempt may
        // send a login message.
        Play.press(Play.FIRE);
        Play.press(Play.UP);
        Play.type("carl");
        Play.press(Play.FIRE);
        Play.idle(1000);
        assertTrue(Play.server.received(1).isEmpty());
        assertSame(Game.titleScreen, Game.currentScreen);
    }

    @Test
    public void rememberedNameAndPasswordComeBackOnANewStart() throws Exception {
        Play.start();
        toLoginScreen("dora", "pass");
        Play.press(Play.DOWN);
        Play.press(Play.FIRE); // ticks "remember"
        Play.press(Play.DOWN);
        Play.press(Play.FIRE);
        Play.await("the stand-in's refusal", new Callable<Boolean>() {
            public Boolean call() {
                return Play.server.received(1).size() == 1 && Game.loaded != null;
            }
        });
        // The login was refused, yet the ticked name and password must still be read back on the
        // new start.
        Play.startAgain();
        assertEquals("dora", Game.titleScreen.nameField.getText());
        assertEquals("pass", Game.titleScreen.passwordField.getText());
    }
}
