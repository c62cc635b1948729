/*
 * Runs the in-game menus as one action whose behaviour depends on state. The no-argument form
 * fills the top-level menu, whose last two entries are new instances with states 1 and 2. State 1
 * joins menus supplied by several other classes, state 2 lists further actions including a state-0
 * instance, state 0 resets the current display object and sends two packets, and state 3 shows the
 * shared options panel. Labels and the options screen come from the static initializer, which must
 * finish before run4.
 */
package game.dorrara8;

import j.Static;
import j.game.GameMidlet;

import java.util.Vector;

import lib.Display;

public final class MenuScreen2 implements Action {

	/**
	 Menu action: depending on {@code state}, opens one of the sub-menus,
	 sends a command for the current display object or shows the options panel.
	*/

    private int state;

    static {
        Static.regClass(143);
        // Fills strings and creates screen; run4 reads strings up to index 8 and uses screen, so
        // this must run first.
        cinitclone();
    }

    public MenuScreen2() { state = -1; }
    /**
     * States 0 to 3 select a switch branch; any other value except -1 makes run4 do nothing.
     */
    public MenuScreen2(int t) { state = t; }
    
    public final void run4() {
        if (state == -1) {
            Vector gmm = new Vector();
            gmm.addElement(new LabeledItem(strings[0], new MenuBuildTask(GameCanvas.display)));
            gmm.addElement(new LabeledItem(GameThread.currentLabel(), new GameThread()));
            gmm.addElement(new LabeledItem(SaveThread.currentName(), new SaveThread()));
            gmm.addElement(new LabeledItem(strings[1], new MenuScreen2(1)));
            gmm.addElement(new LabeledItem(strings[2], new MenuScreen2(2)));
            GameCanvas.menu.setItems(gmm, 3);
            return;
        }
        switch (state) {
            case 0:
                // Without a display or a current object the whole branch is skipped, so no packets
                // are sent.
                if (GameCanvas.display == null || GameCanvas.display.current == null) { break; }
                GameCanvas.display.current.lastInput = System.currentTimeMillis();
                GameCanvas.display.current.dirty = true;
                GameCanvas.display.current.mode = (byte) 4;
                PacketSender.getInstance().sendByteFlushChecked(19);
                PacketSender.getInstance().sendFlushNoCheck();
                ParticleTrail.getInstance().setTarget(GameScreen2.typeB, 0, 0);
                GameScreen2.showGrid = false;
                GameScreen2.autoEnabled = false;
                break;
            case 1:
                Vector m = new Vector();
                // The five sources are appended in this order, which fixes their order in the
                // combined menu.
                ScrollMenu.appendAll(m, AutoWalker.createActionMenu());
                ScrollMenu.appendAll(m, PollingThread.createMenu());
                ScrollMenu.appendAll(m, CommandThread.buildMenu());
                ScrollMenu.appendAll(m, OptionsScreen.buildOptionsMenu());
                ScrollMenu.appendAll(m, TimedActionThread.buildStartMenu());
                GameCanvas.menu.setItems(m, 3);
                break;
            case 2:
                Vector mnu = new Vector();
                mnu.addElement(new LabeledItem(strings[3], new MenuScreen2(0)));
                mnu.addElement(new LabeledItem(strings[4], new BackgroundPoller()));
                mnu.addElement(new LabeledItem(strings[5], new ExitGameAction()));
                mnu.addElement(new LabeledItem(strings[6], new SyncWorker()));
                mnu.addElement(new LabeledItem(strings[7], new FlagStore()));
                mnu.addElement(new LabeledItem(StringCycler.currentText(), new StringCycler()));
                mnu.addElement(new LabeledItem(strings[8], new ShutdownTask2(GameCanvas.activeIndex)));
                GameCanvas.menu.setItems(mnu, 3);
                break;
            case 3: {
                OptionsScreen opt = screen;
                // Shows the panel of the single OptionsScreen built in cinitclone, so every
                // state-3 action shares it.
                Display.getDisplay(GameMidlet.instance).setCurrent(opt.panel);
                break;
            }
        }
    }

    private static OptionsScreen screen;
    public static int counter;
    public static boolean[] flags;

    public static void cinitclone() {
        strings = new String[9];
        fillStrings("", 1631, strings, 0);
        "".toCharArray()[1] ^= 2149;
        int i = 14579 << 16 | 0x2fd3;
        flags = new boolean[50];
        screen = new OptionsScreen();
        for (int k = 0; k < flags.length; k++) {
            flags[k] = true;
        }
        counter = 26;
    }

    private static void fillStrings(String s, int seed, String[] target, int idx) {
        String nm;
        char[] cc = s.toCharArray();
        for (int i = 0; i < cc.length; ++i) {
            int pad = 0;
            switch (i % 7) {
                case 0: pad = 12191; break;
                case 1: pad = 44259; break;
                case 2: pad = 10474; break;
                case 3: pad = 25951; break;
                case 4: pad = 32373; break;
                case 5: pad = 43172; break;
                default: pad = 2319; break;
            }
            // The pad cycles with period seven (character 8 uses the same pad as character 1), and
            // the seed is XORed into every position alike.
            int v = cc[i] ^ pad ^ seed;
            cc[i] = (char) v;
        }
        // The decoded text is a run of length-prefixed segments: the character at i gives a count
        // n, the next n characters become one interned string stored at target[j], and i jumps
        // past them; target needs a free slot from idx for every segment.
        for (int i = 0, j = idx; i < cc.length; ++j) {
            int n = cc[i++];
            nm = new String(cc, i, n).intern();
            target[j] = nm;
            i += n;
        }
    }
    private static int lookupValue(int id) {
        switch (id) { case 1: return 1; case 3: return 3; case 4: return 4; case 5: return 5; case 2: return 2; default: return 0; }
    }
    /** String catalogue used by this class. Populated by {@link #cinitclone}. */
    private static String[] strings;

    public static void clears() {}
}
