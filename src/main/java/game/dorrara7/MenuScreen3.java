/*
 * Action that either builds and opens one of the game's menus or runs one menu command, depending
 * on the mode it was created with. Mode -1 assembles the top-level list and modes 1 and 2 build
 * submenus whose entries are further actions; mode 0 moves the display session into state 4 and
 * notifies the server, and mode 3 shows the shared settings form. Every list is handed to
 * Game3.menu.openMenu with the value 3. The string table, flags, index and settings screen are set
 * once by initStatics from the static block.
 */
package game.dorrara7;

import h.Static;
import h.game.GameMidlet;

import java.util.Vector;

import lib.Display;

public final class MenuScreen3 implements Action {
    /**
     * Selects the branch run3 takes and is set only in the constructors.
     */
    private int mode;
    public static boolean[] flags;
    public static int index;
    /**
     * One SettingsScreen created in initStatics and reused, so every mode 3 run shows the same
     * form object.
     */
    private static SettingsScreen screen;
    private static String[] strings;

    static {
        Static.regClass(143);
        initStatics();
    }

    /**
     * The no-argument form gives mode -1, the top-level menu.
     */
    public MenuScreen3() {
        this.mode = -1;
    }

    public MenuScreen3(int mode) {
        this.mode = mode;
    }

    public final void run3() {
        // Mode -1 opens the top-level menu; modes 0..3 are the entries it offers.
        if (this.mode == -1) {
            Vector vector = new Vector();
            vector.addElement(new Element(strings[0], new ItemListTask(Game3.display)));
            // These two labels come from their own classes rather than the string table and are
            // read each time the menu is built.
            vector.addElement(new Element(GameThread.currentString(), new GameThread()));
            vector.addElement(new Element(SaveSlotThread.currentSlotName(), new SaveSlotThread()));
            // The last two entries reopen this class in modes 1 and 2, producing the submenus.
            vector.addElement(new Element(strings[1], new MenuScreen3(1)));
            vector.addElement(new Element(strings[2], new MenuScreen3(2)));
            Game3.menu.openMenu(vector, 3);
            return;
        }
        switch (this.mode) {
            case 0:
                // Without a display or a session, mode 0 does nothing.
                if (Game3.display != null && Game3.display.session != null) {
                    Game3.display.session.lastActivity = System.currentTimeMillis();
                    // Session fields are set before the two server messages go out, and the byte
                    // 19 message is sent before the no-argument one.
                    Game3.display.session.active = 1 != 0;
                    Game3.display.session.state = (byte) 4;
                    ServerSender.getInstance().sendByteK(19);
                    ServerSender.getInstance().sendNoArgJ();
                    // After the server calls the orbit effect is aimed at the selected target with
                    // zero offsets, and both auto flags are cleared.
                    OrbitEffect.getInstance().setTarget(GameWorld.selectedTarget, 0, 0);
                    GameWorld.autoRequested = 0 != 0;
                    GameWorld.autoAttack = 0 != 0;
                    return;
                }
                return;
            case 1:
                Vector vector2 = new Vector();
                // Items from the five builders are concatenated in this order, which fixes their
                // positions in the submenu.
                ItemListScreen.appendAll(vector2, MoveTracker.buildBaseMenu());
                ItemListScreen.appendAll(vector2, Feedback.buildFeedbackItems());
                ItemListScreen.appendAll(vector2, ActionThread.buildMenuItems());
                ItemListScreen.appendAll(vector2, SettingsScreen.buildItemList());
                ItemListScreen.appendAll(vector2, StateThread.buildSingleTaskList());
                Game3.menu.openMenu(vector2, 3);
                return;
            case 2:
                Vector vector3 = new Vector();
                // The first entry re-enters this class in mode 0.
                vector3.addElement(new Element(strings[3], new MenuScreen3(0)));
                vector3.addElement(new Element(strings[4], new GameLoopThread()));
                vector3.addElement(new Element(strings[5], new ResumeGameAction()));
                vector3.addElement(new Element(strings[6], new MessageFlusher()));
                vector3.addElement(new Element(strings[7], new FlagOption()));
                vector3.addElement(new Element(TextTicker.currentText(), new TextTicker()));
                vector3.addElement(new Element(strings[8], new ExitGameAction(Game3.world)));
                Game3.menu.openMenu(vector3, 3);
                return;
            case 3:
                SettingsScreen settingsScreen = screen;
                // Replaces the current screen of the midlet's Display with the settings form
                // instead of opening a menu list.
                Display.getDisplay(GameMidlet.instance).setCurrent(settingsScreen.settingsForm);
                return;
            // Any other mode does nothing.
            default:
                return;
        }
    }


    public static void initStatics() {
        strings = new String[9];
        decodeStrings("", 1631, strings, 0);
        String str = "";
        str.toCharArray()[1] = (char) (str.toCharArray()[1] ^ 2149);
        int packed = 0x38F32FD3;
        // Created after the string table; every one of the 50 flags starts true and index starts
        // at 26.
        flags = new boolean[50];
        screen = new SettingsScreen();
        for (int i = 0; i < flags.length; i++) {
            flags[i] = true;
        }
        index = 26;
    }

    // Decodes the packed string table: each entry is a length char followed by its chars.
    private static void decodeStrings(String str, int key, String[] out, int start) {
        int mask;
        char[] charArray = str.toCharArray();
        // Same 7-position mask cycle as the other tables, with this class's own key and masks.
        for (int pos = 0; pos < charArray.length; pos++) {
            switch (pos % 7) {
                case 0:
                    mask = 12191;
                    break;
                case 1:
                    mask = 44259;
                    break;
                case 2:
                    mask = 10474;
                    break;
                case 3:
                    mask = 25951;
                    break;
                case 4:
                    mask = 32373;
                    break;
                case 5:
                    mask = 43172;
                    break;
                default:
                    mask = 2319;
                    break;
            }
            charArray[pos] = (char) ((charArray[pos] ^ key) ^ mask);
        }
        int offset = 0;
        while (offset < charArray.length) {
            int begin = offset + 1;
            int length = charArray[offset];
            out[start] = new String(charArray, begin, length).intern();
            offset = begin + length;
            start++;
        }
    }

    private static int mapIndex(int i) {
        switch (i) {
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

    public static void clearStatics() {
    }
}
