/*
 * Builds the game's menus and opens the options form, with the constructor argument choosing which
 * one a run produces. Left at -1, it lists the main menu, whose entries include new instances of
 * this class for types 1 and 2. Type 2 in turn lists a new instance for type 0, which resets the
 * player state and sends packets. Type 1 merges menu items from five other classes. Type 3 shows
 * the form of a shared OptionsScreen. The labels, flags, counter and shared screen are all set up
 * once in the static initializer.
 */
package game.dorrara4;

import e.Static;
import e.game.GameMidlet;

import java.util.Vector;

import lib.Display;

/**
 * Builds various menu screens for the game.
 */
public final class MenuScreen2 implements Action {

    /**
     * Selects the menu built by run: -1 for the main menu, 0 to 3 for the cases below; any other
     * value makes run do nothing.
     */
    private int run;

    public MenuScreen2() {
        // -1 selects the main menu
        this.run = -1;
    }

    public MenuScreen2(int type) {
        this.run = type;
    }

    public final void run() {
        if (run != -1) {
            switch (run) {
                // Acts only when both Game.display and its player exist. It stamps the current
                // time, sets stateCode to 4, sends byte 19 then an unflushed send, retargets the
                // particle emitter, and turns off auto attack and auto aim.
                case 0:
                    if (Game.display != null && Game.display.player != null) {
                        Game.display.player.nameTable = System.currentTimeMillis();
                        Game.display.player.gridY = true;
                        Game.display.player.stateCode = 4;
                        PacketSender2.getInstance().sendByteFlushB(19);
                        PacketSender2.getInstance().sendNoFlush();
                        ParticleEmitter.getInstance().setTarget(GameWorld.jumpState, 0, 0);
                        GameWorld.autoAttackRequested = false;
                        GameWorld.autoAim = false;
                    }
                    return;
                // Entries are appended in a fixed order (walk, periodic, keep-alive, options,
                // automation), so the menu shows them in that sequence.
                case 1:
                    Vector vector = new Vector();
                    ListMenu.appendAllElements(vector, WalkerThread.createWalkMenu());
                    ListMenu.appendAllElements(vector, PeriodicChecker.buildItems());
                    ListMenu.appendAllElements(vector, KeepAliveThread.buildMenu());
                    ListMenu.appendAllElements(vector, OptionsScreen.getMenuItems());
                    ListMenu.appendAllElements(vector, AutomationThread.buildShortMenu());
                    Game.menu.setItems(vector, 3);
                    return;
                // Seven entries; the first reuses this class with type 0, and the sixth takes its
                // label from TextTicker's current text at build time.
                case 2:
                    Vector vector2 = new Vector();
                    vector2.addElement(new MenuItem(labels[3], new MenuScreen2(0)));
                    vector2.addElement(new MenuItem(labels[4], new BackgroundTicker()));
                    vector2.addElement(new MenuItem(labels[5], new MenuBackAction()));
                    vector2.addElement(new MenuItem(labels[6], new BackgroundSender()));
                    vector2.addElement(new MenuItem(labels[7], new OptionStore()));
                    vector2.addElement(new MenuItem(TextTicker.currentText(), new TextTicker()));
                    vector2.addElement(new MenuItem(labels[8], new ResetAction5(Game.world)));
                    Game.menu.setItems(vector2, 3);
                    return;
                // Reuses the one OptionsScreen created in cinitclone, so its form keeps its state
                // between openings.
                case 3:
                    OptionsScreen options = MenuScreen2.shared;
                    Display.getDisplay(GameMidlet.instance).setCurrent(options.optionsForm);
                    return;
                default:
                    return;
            }
        }
        // Main menu: labels 0 to 2 go to the first, fourth and fifth entries, and the last two
        // open submenus 1 and 2.
        Vector vector3 = new Vector();
        vector3.addElement(new MenuItem(labels[0], new MenuBuilder2(Game.display)));
        vector3.addElement(new MenuItem(GameThread.getLabel(), new GameThread()));
        vector3.addElement(new MenuItem(SaveSlotThread.getSlotName(), new SaveSlotThread()));
        vector3.addElement(new MenuItem(labels[1], new MenuScreen2(1)));
        vector3.addElement(new MenuItem(labels[2], new MenuScreen2(2)));
        // Every menu built here passes 3 as the second argument to setItems.
        Game.menu.setItems(vector3, 3);
    }

    private static int flagIndex(int index) {
        switch (index) {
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
     * Nine interned strings filled by fillStrings; indices 0–2 label the main menu and 3–8 label
     * the type 2 submenu.
     */
    private static String[] labels;
    /**
     * Fifty entries, each set to true in cinitclone because 440 ^ 231 is non-zero.
     */
    public static boolean[] flags;
    /**
     * Set to 570 - 544, which is 26.
     */
    public static int counter;

    private static OptionsScreen shared;

    static {
        Static.regClass(143);
        cinitclone();
    }

    /**
     * Must run before any run call, since both labels and shared are only assigned here.
     */
    public static void cinitclone() {
        labels = new String[9];
        fillStrings("", 1631, labels, 0);
        "".toCharArray()[1] ^= 2149;
        int v = (14579 << 16) | 12243;
        flags = new boolean[50];
        shared = new OptionsScreen();
        for (int i = 0; i < flags.length; i++) {
            flags[i] = (440 ^ 231) != 0;
        }
        counter = 570 - 544;
    }

    public static void clears() {
    }

    /**
     * Each char is XORed with xorKey and a value cycling over seven positions; the result is split
     * into segments whose first char gives the segment length.
     */
    private static void fillStrings(String source, int xorKey, String[] out, int outIdx) {
        char segBuf[] = source.toCharArray();
        for (int si = 0; si < segBuf.length; si++) {
            int xv;
            switch (si % 7) {
                case 0:
                    xv = 12191;
                    break;
                case 1:
                    xv = 44259;
                    break;
                case 2:
                    xv = 10474;
                    break;
                case 3:
                    xv = 25951;
                    break;
                case 4:
                    xv = 32373;
                    break;
                case 5:
                    xv = 43172;
                    break;
                default:
                    xv = 2319;
                    break;
            }
            segBuf[si] = (char) (segBuf[si] ^ xorKey ^ xv);
        }
        int pos = 0;
        int outPos = outIdx;
        while (pos < segBuf.length) {
            int len = segBuf[pos++];
            out[outPos++] = new String(segBuf, pos, len).intern();
            pos += len;
        }
    }
}
