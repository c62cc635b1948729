/*
 * Menu action whose behaviour is chosen by a state number. State -1, set by the no-argument
 * constructor, builds the top menu. States 1 and 2 build submenus, state 0 stops the player's
 * automatic movement and notifies the server, and state 3 shows the options form. The menus it
 * builds contain new instances of this class in states 0, 1 and 2, so one class drives the whole
 * menu tree. Labels come from a string table decoded at class load, which also sets up a flag
 * array, an options screen and a counter.
 */
package game.dorrara6;

import g.Static;
import g.game.GameMidlet;

import java.util.Vector;

import lib.Display;

public final class MenuActionTask implements Action {
    private static int levelValue(int n) {
        switch (n) {
        case 1:
            return 1;
        case 2:
            return 2;
        case 3:
            return 3;
        case 4:
            return 4;
        case 5:
            return 5;
        default:
            return 0;
        }
    }

    /**
     * Values outside -1 to 3 match no branch in run2, so running such an action does nothing.
     */
    private int state;

    /**
     * Fifty entries, every one set to true when the class loads.
     */
    public static boolean[] flags;

    public static int counter;

    /**
     * Created once at class load and shown by state 3, so its form is the same object on every
     * visit.
     */
    private static OptionsScreen screen;

    private static String[] strings;

    public MenuActionTask(final int state) {
        this.state = state;
    }

    public MenuActionTask() {
        this.state = -1;
    }

    @Override
    public final void run2() {
        if (this.state == -1) {
            // Five entries: an item list, two entries whose labels their own classes supply at
            // build time, and the two submenu states 1 and 2. The return keeps the switch below
            // from running.
            final Vector vector = new Vector();
            vector
                    .addElement(new BaseItem(
                            MenuActionTask.strings[0],
                            new ItemListAction(Game.display)));
            vector.addElement(new BaseItem(GameLoop.getStatusText(),
                    new GameLoop()));
            vector.addElement(new BaseItem(
                    SettingsStore.getCurrentName(), new SettingsStore()));
            vector.addElement(new BaseItem(
                    MenuActionTask.strings[1],
                    new MenuActionTask(1)));
            vector.addElement(new BaseItem(
                    MenuActionTask.strings[2],
                    new MenuActionTask(2)));
            Game.menu.show(vector, 3);
            return;
        }
        switch (this.state) {
        case 0:
            // Returns without sending anything when there is no display or no player.
            if ((Game.display == null)
                    || (Game.display.player == null)) {
                return;
            }
            // Resets the player's timing, sets the cycle flag and move state 4, then sends two
            // packets and clears both auto-mode flags so automatic play does not resume.
            Game.display.player.lastTime = System
                    .currentTimeMillis();
            Game.display.player.cycle = true;
            Game.display.player.moveState = (byte) 4;
            PacketSender.getInstance().sendByteFlush2(19);
            PacketSender.getInstance().sendOpcodeNoFlush();
            SparkEffect.getInstance().setTarget(MapScreen.channel,
                    0, 0);
            MapScreen.autoModeRequested = false;
            MapScreen.autoEnabled = false;
            break;
        case 1:
            final Vector vector = new Vector();
            // Entries are appended module by module in this order, which is the order they appear
            // in the menu.
            MainMenuScreen.appendAll(vector, AutoWalker.idleMenu());
            MainMenuScreen.appendAll(vector, UpdateChecker.buildMenu());
            MainMenuScreen.appendAll(vector,
                    PeriodicTask.buildMenuItems());
            MainMenuScreen.appendAll(vector,
                    OptionsScreen.buildMenuItems());
            MainMenuScreen.appendAll(vector,
                    WorkerThread.buildHeader());
            Game.menu.show(vector, 3);
            break;
        case 2:
            final Vector vector2 = new Vector();
            // The first entry is state 0 above; the others run their own actions. Labels use table
            // indices 3 to 8, and one label is taken from DelayThread when the menu is built.
            vector2
                    .addElement(new BaseItem(
                            MenuActionTask.strings[3],
                            new MenuActionTask(0)));
            vector2
                    .addElement(new BaseItem(
                            MenuActionTask.strings[4],
                            new GameLoopThread()));
            vector2
                    .addElement(new BaseItem(
                            MenuActionTask.strings[5],
                            new ResumeAction5()));
            vector2
                    .addElement(new BaseItem(
                            MenuActionTask.strings[6],
                            new TaskRunner()));
            vector2
                    .addElement(new BaseItem(
                            MenuActionTask.strings[7],
                            new SettingsFlags()));
            vector2
                    .addElement(new BaseItem(
                            DelayThread.currentPhrase(),
                            new DelayThread()));
            vector2
                    .addElement(new BaseItem(
                            MenuActionTask.strings[8],
                            new ResetAllAction(Game.settings)));
            Game.menu.show(vector2, 3);
            break;
        case 3:
            final OptionsScreen optionsScreen = MenuActionTask.screen;
            // Switches the device display to the shared options screen's main form.
            Display.getDisplay(GameMidlet.instance).setCurrent(
                    optionsScreen.mainForm);
            break;
        }
    }

    public static void initStatics() {
        // Nine slots, matching indices 0 to 8 read in run2.
        MenuActionTask.strings = new String[9];
        decodeStrings("", 1631, MenuActionTask.strings, 0);
        "".toCharArray()[1] ^= 2149;
        final int n = 0x38f3 << 16 | 0x2fd3;
        MenuActionTask.flags = new boolean[50];
        MenuActionTask.screen = new OptionsScreen();
        for (int i = 0; i < MenuActionTask.flags.length; ++i) {
            MenuActionTask.flags[i] = true;
        }
        MenuActionTask.counter = 26;
    }

    // XOR-decodes the data and splits it into length-prefixed strings,
    // stored from index n2 on
    private static void decodeStrings(
            final String stringg_XOR_encoded, final int n,
            final String[] strings, final int n2) {
        final char[] charArray = stringg_XOR_encoded
                .toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            // Seven keys cycle by position and are each combined with n before the XOR.
            switch (i % 7) {
            case 0:
                n3 = 0x2f9f;
                break;
            case 1:
                n3 = 0xace3;
                break;
            case 2:
                n3 = 0x28ea;
                break;
            case 3:
                n3 = 25951;
                break;
            case 4:
                n3 = 0x7e75;
                break;
            case 5:
                n3 = 43172;
                break;
            default:
                n3 = 0x90f;
                break;
            }
            charArray[i] ^= (n ^ n3);
        }
        int n4 = 0;
        int n5 = n2;
        // Reads one length char, copies that many chars as an interned string, then skips past
        // them; a record 3,'a','b','c' gives "abc" and moves n4 from 0 to 4.
        while (n4 < charArray.length) {
            final int n6 = charArray[n4++];
            strings[n5++] = new String(charArray, n4, n6)
                    .intern();
            n4 += n6;
        }
    }

    public static void clearStatics() {
    }

    static {
        // Registration with id 143 happens before the statics are set up.
        Static.regClass(143);
        initStatics();
    }
}
