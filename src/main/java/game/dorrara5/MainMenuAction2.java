/*
 * One Action class whose execute branches on mode. Mode -1 fills Game.hud with a top menu, and two
 * of its entries are new instances in modes 1 and 2, which fill the HUD with further lists. Mode 2
 * includes an entry for mode 0, which reactivates the player and sends two messages. Mode 3 shows
 * the shared options form. The static block runs initStatics, which fills the label array, creates
 * the shared options screen and sets the flag array, before any execute can read them.
 */
package game.dorrara5;

import f.Static;
import f.game.GameMidlet;

import java.util.Vector;

import lib.Display;

public final class MainMenuAction2 implements Action {
    /**
     * Selects the branch in execute. -1 builds the top menu, 0 to 3 run the switch cases, and any
     * other value does nothing.
     */
    private int mode;
    public static boolean[] flags;
    public static int counter;
    /**
     * One OptionsScreen created in initStatics and shared by every instance; mode 3 shows its
     * form.
     */
    private static OptionsScreen screens;
    /**
     * Menu labels read at indexes 0 to 8 by the menu-building branches.
     */
    private static String[] strings;

    public MainMenuAction2() {
        this.mode = -1;
    }

    public MainMenuAction2(int mode) {
        this.mode = mode;
    }

    public final void execute() {
        // The fourth and fifth entries create instances with modes 1 and 2, so choosing them runs
        // execute again on those branches.
        if (this.mode == -1) {
            Vector vector = new Vector();
            vector.addElement(new MenuItem(strings[0], new MenuBuilder(Game.display)));
            // The phase and slot labels are read when this list is built, so they show the state
            // at that moment and do not change later.
            vector.addElement(new MenuItem(GameLoop.getPhaseName(), new GameLoop()));
            vector.addElement(new MenuItem(SlotSaver.currentSlotName(), new SlotSaver()));
            vector.addElement(new MenuItem(strings[1], new MainMenuAction2(1)));
            vector.addElement(new MenuItem(strings[2], new MainMenuAction2(2)));
            Game.hud.setItems(vector, 3);
            return;
        }

        switch (this.mode) {
            case 0:
                // Does nothing when there is no display or no player.
                if (Game.display != null && Game.display.player != null) {
                    Game.display.player.lastTime = System.currentTimeMillis();
                    Game.display.player.active = true;
                    Game.display.player.moveState = 4;
                    MessageSender.getInstance().sendByteFlushK(19);
                    MessageSender.getInstance().sendFlushNoCatch();
                    // 200 - 200 and 818 - 818 are both 0, so the emitter origin is set to (0, 0).
                    ParticleEmitter.getInstance().setOrigin(GameWorld.skillC, 200 - 200, 818 - 818);
                    GameWorld.autoPending = false;
                    GameWorld.autoAttack = false;
                    return;
                }
                return;
            case 1: {
                Vector vector = new Vector();
                // Joins the lists from five builders into one menu in this order, so the first
                // builder's items come first.
                ScrollListScreen.addAllElements(vector, MapController.buildMainMenu());
                ScrollListScreen.addAllElements(vector, PollingThread.createSingleMenu());
                ScrollListScreen.addAllElements(vector, PollingWorker.buildItems());
                ScrollListScreen.addAllElements(vector, OptionsScreen.createMenuItems());
                ScrollListScreen.addAllElements(vector, CycleThread.buildDefaultItems());
                Game.hud.setItems(vector, 3);
                return;
            }
            case 2: {
                Vector vector = new Vector();
                // This entry creates a mode-0 instance, so choosing it runs the player branch
                // above.
                vector.addElement(new MenuItem(strings[3], new MainMenuAction2(0)));
                vector.addElement(new MenuItem(strings[4], new AutoPlayThread()));
                vector.addElement(new MenuItem(strings[5], new CloseAction4()));
                vector.addElement(new MenuItem(strings[6], new TaskRunner()));
                vector.addElement(new MenuItem(strings[7], new OptionFlags()));
                vector.addElement(new MenuItem(HintThread.currentMessage(), new HintThread()));
                vector.addElement(new MenuItem(strings[8], new ResetTask(Game.canvas)));
                Game.hud.setItems(vector, 3);
                return;
            }
            case 3:
                // No menu in this class builds a mode-3 instance. When one runs, the MIDlet
                // display switches to the shared screen's form.
                OptionsScreen options = screens;
                Display.getDisplay(GameMidlet.instance).setCurrent(options.form);
                return;
            default:
                return;
        }
    }

    public static void initStatics() {
        // Size 9 covers indexes 0 through 8; strings[8] is the highest index execute reads.
        strings = new String[9];
        decodeStrings("", 1631, strings, 0);
        int seed = 14579 << 16 | 12243;
        flags = new boolean[50];
        screens = new OptionsScreen();
        // 361 ^ 344 is 49, which is nonzero, so all 50 flags start true.
        for (int k = 0; k < flags.length; k++) {
            flags[k] = (361 ^ 344) != 0;
        }
        counter = 26;
    }

    /**
     * 6 ^ 7 is 1 and 52 ^ 54 is 2, so indexes 1 to 5 map to themselves and every other value maps
     * to 0.
     */
    private static int flagForIndex(int index) {
        switch (index) {
            case 1:
                return 6 ^ 7;
            case 2:
                return 52 ^ 54;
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

    // Unpacks length-prefixed strings after XOR-ing each char with the key and a position mask.
    private static void decodeStrings(String encoded, int key, String[] target, int startIndex) {
        char[] chars = encoded.toCharArray();
        for (int pos = 112 ^ 112; pos < chars.length; pos++) {
            int mask;
            // 119 ^ 112 is 7, so the mask repeats every seven chars. Remainders 0 to 5 have their
            // own masks, and remainder 6 uses the default.
            switch (pos % (119 ^ 112)) {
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
            // The compound XOR truncates the int result back to a 16-bit char.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int outIndex = startIndex;
        // Each record is one length char followed by that many chars. Records fill target from
        // startIndex upward, so target must have room for every record.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            target[outIndex] = new String(chars, pos, len).intern();
            pos += len;
            outIndex++;
        }
    }

    public static void clears() {}

    static {
        // Runs once when the class is initialized. It registers id 143 and then fills the statics.
        Static.regClass(143);
        initStatics();
    }
}
