/*
 * Menu action whose behaviour is chosen by the mode stored at construction. The no-argument
 * constructor gives -1, which builds the top menu; 1 and 2 build submenus, 0 stops the player's
 * movement and auto-attack, and 3 shows the shared options form. Menus are Vectors of UiElement
 * label and action pairs passed to Game.menu.show with 3. The top menu creates modes 1 and 2, and
 * mode 2 creates mode 0, so the modes chain into one another. The static initializer registers the
 * class and runs cinitclone, which sets up the label table, flags, the shared form and counter.
 */
package game.dorrara;

import b.Static;
import b.game.GameMidlet;

import java.util.Vector;

import lib.Display;

/**
 * Menu callback; the mode given to the constructor selects what it does.
 */
public final class MenuScreenCommand implements Action {
    public static int counter;

    static {
        Static.regClass(143);
        cinitclone();
    }

    /**
     * Holds -1 for the top menu, or a case number for execute; any other value makes execute do
     * nothing.
     */
    private int run;

    public MenuScreenCommand() {
        this.run = -1;
    }

    public MenuScreenCommand(int mode) {
        this.run = mode;
    }

    /**
     * Fifty entries, all set to true in cinitclone.
     */
    public static boolean[] flags;
    /**
     * One OptionsForm created in cinitclone and shown by mode 3.
     */
    private static OptionsForm screens;

    public void execute() {
        if (run == -1) {
            // The second and third labels come live from GameThread and SlotSaver, so they can
            // change between openings; the last two entries open modes 1 and 2.
            Vector options = new Vector();
            options.addElement(new UiElement(stringTable[0], new ListRefreshTask(Game.display)));
            options.addElement(new UiElement(GameThread.getLabel(), new GameThread()));
            options.addElement(new UiElement(SlotSaver.currentSlotName(), new SlotSaver()));
            options.addElement(new UiElement(stringTable[1], new MenuScreenCommand(1)));
            options.addElement(new UiElement(stringTable[2], new MenuScreenCommand(2)));
            Game.menu.show(options, 3);
            return;
        }
        switch (this.run) {
        case 0:
            // Mode 0 returns without sending anything when there is no display or player yet.
            if (Game.display == null || Game.display.player == null) {
                return;
            }
            // The timestamp, dirty flag and moveMode 4 are set before the two packets are sent.
            // The trail target is then reset and both auto-attack flags are cleared, so attacking
            // does not resume by itself.
            Game.display.player.lastUpdateTime = System.currentTimeMillis();
            Game.display.player.isDirty = true;
            Game.display.player.moveMode = 4;
            PacketSender.getInstance().sendByteK(19);
            PacketSender.getInstance().sendEmptyJ();
            TrailEffect.getInstance().setTarget(GameScene.currentTarget, 0, 0);
            GameScene.autoAttackRequested = false;
            GameScene.autoAttack = false;
            break;
        case 1: {
            Vector options = new Vector();
            // Joins the option lists of five providers into one menu, in this order.
            MenuScreen2.addAllElements(options, WorkerThread.buildMainOptions());
            MenuScreen2.addAllElements(options, BackgroundPoller.buildMainMenu());
            MenuScreen2.addAllElements(options, MonitorThread.buildMenu());
            MenuScreen2.addAllElements(options, OptionsForm.buildMenuEntries());
            MenuScreen2.addAllElements(options, CycleThread.buildSingleTaskList());
            Game.menu.show(options, 3);
            break;
        }
        case 2: {
            Vector options = new Vector();
            options.addElement(new UiElement(stringTable[3], new MenuScreenCommand(0)));
            options.addElement(new UiElement(stringTable[4], new AutoPlayThread()));
            options.addElement(new UiElement(stringTable[5], new CloseAction4()));
            options.addElement(new UiElement(stringTable[6], new MessageDispatcher()));
            options.addElement(new UiElement(stringTable[7], new OptionStore()));
            options.addElement(new UiElement(CycleThread2.getLabel(), new CycleThread2()));
            options.addElement(new UiElement(stringTable[8], new ResetAllAction(Game.instance)));
            Game.menu.show(options, 3);
            break;
        }
        case 3:
            // Mode 3 switches the platform display to the shared form's own form instead of
            // showing a menu.
            OptionsForm screen = screens;
            Display.getDisplay(GameMidlet.instance).setCurrent(screen.form);
            break;
        default:
            break;
        }
    }

    private static String[] stringTable;

    public static void cinitclone() {
        // Sized for the nine labels that execute reads, indexes 0 to 8.
        stringTable = new String[9];
        decodeStrings("", 1631, stringTable, 0);
        // writes into a throwaway copy of the string's characters
        "".toCharArray()[1] ^= 2149;
        // value is not used
        int i = 0x38F32FD3;

        flags = new boolean[50];
        screens = new OptionsForm();
        for (int x = 0; x < flags.length; ++x) {
            flags[x] = true;
        }

        // Set once here and not changed anywhere in this class.
        counter = 26;
    }

    /**
     * Returns its argument for 1 through 5 and 0 for every other input.
     */
    private static int lookupValue(int index) {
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
     * Decodes the packed strings into out, beginning at index start.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        // Each char is XORed with the key combined with one of seven masks picked by position
        // modulo 7. The chars are then read as records, each a length char followed by that many
        // chars, and each record is interned into out starting at start.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
            case 0:
                mask = 0x2F9F;
                break;
            case 1:
                mask = 0xACE3;
                break;
            case 2:
                mask = 0x28EA;
                break;
            case 3:
                mask = 0x655F;
                break;
            case 4:
                mask = 0x7E75;
                break;
            case 5:
                mask = 0xA8A4;
                break;
            default:
                mask = 0x090F;
                break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        int i = 0;
        int ix = start;
        while (i < chars.length) {
            char len = chars[i++];
            out[ix++] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void clears() {
    }
}
