/*
 * Toggle for a background loop that repeatedly uses items. buildMenu makes a one-widget menu whose
 * caption is a fixed prefix plus the label of the current mode. Running that widget's action
 * cycles mode through the labels, rebuilds the menu while keeping the cursor, and starts this
 * object as a thread when mode becomes 1. The thread wakes every 30 seconds while mode stays
 * nonzero and, on the main display outside four map ids, sends item-use messages for stored slots
 * in a set range that still hold items. mode is a shared static, so setting it back to 0 stops the
 * loop.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class Ticker2 extends Thread implements Action {

    public static int mode;
    private static String[] modeLabels;
    private static String captionPrefix;
    private static String[] strings;

    static {
        Static.regClass(16);
        cinitclone();
    }

    public static Vector buildMenu() {
        final Vector aj = new Vector();
        // Each call creates a new Ticker2 as the widget's action, so each menu build has its own
        // thread object.
        aj.addElement(new Widget(new StringBuilder(captionPrefix).append(modeLabels[mode]).toString(), new Ticker2()));
        return aj;
    }

    public final void run5() {
        // The cursor index is saved before MenuHandler(1) runs and written back afterwards, so the
        // toggle keeps its place in the menu.
        final int savedIndex = Game.activeMenu.selectedIndex;
        ++mode;
        // With two labels the mode goes 0 to 1, and from 1 it reaches 2 and wraps back to 0.
        if (mode >= modeLabels.length) {
            mode = 0;
        }
        new MenuHandler(1).run5();
        Game.activeMenu.selectedIndex = savedIndex;
        Game.activeMenu.refresh();
        // The loop starts only when the mode turns to 1; turning it to 0 lets a running loop end
        // on its own.
        if (mode == 1) {
            start();
        }
    }

    /**
     * Sleeps for the given time and swallows any exception, so an interrupted wait simply ends
     * early.
     */
    public static void sleepMillis(final long millis) {
        try {
            Thread.sleep(millis);
        }
        catch (final Exception ex) {
        }
    }

    @Override
    public final void run() {
        // mode is read again on each pass, so turning the toggle off ends the loop after the
        // current 30-second sleep.
        while (mode != 0 && mode < modeLabels.length) {
            switch (mode) {
                case 1:
                    // Only act on the main display and outside the excluded maps
                    if (MapState.mapId != 0 && MapState.mapId != 70
                            && MapState.mapId != 103 && MapState.mapId != 73
                            && Game.currentScreen != ScrollMenuScreen.getInstance() && Game.currentScreen != Game.secondaryScreen
                            && Game.currentScreen != ParticleEffect2.getInstance() && Game.currentScreen != MenuScreen2.getInstance()
                            && Game.currentScreen == Game.display) {
                        // Walks the slots from last to first and waits 400 ms after each item-use
                        // message, so the messages are spaced apart.
                        for (int i = ItemTable2.slots.size() - 1; i >= 0; i--) {
                            final SlotData slotData = (SlotData) ItemTable2.slots.elementAt(i);
                            // Only slots whose slotA lies from 159 to 226 inclusive and whose
                            // count is positive are used.
                            if (slotData.slotA >= 159 && slotData.slotA <= 226 && slotData.count > 0) {
                                PacketSender.getInstance().sendItemUse((int) slotData.slotA, (byte) 0);
                                sleepMillis(400L);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            try {
                // The whole check repeats every 30 seconds.
                Thread.sleep(30000L);
            }
            catch (final Exception ex) {
            }
        }
    }

    public static void cinitclone() {
        // Slot 0 becomes the caption prefix, and slots 1 and 2 become the two mode labels, in that
        // order.
        strings = new String[3];
        decode("", 10949, strings, 0);
        "".toCharArray()[12] ^= 9772;
        int marker = (184 << 16) | 6243;
        captionPrefix = strings[0];
        // mode starts at 0, so the loop stays off until the toggle is first run.
        mode = 0;
        final String[] labels = new String[2];
        labels[0] = strings[1];
        labels[1] = strings[2];
        modeLabels = labels;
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

    // Unmasks the packed text and splits it into length-prefixed entries
    private static void decode(final String s, final int key, final String[] out, final int offset) {
        // Uses the same scheme as the ItemData decode: each char is XORed with key and one of
        // seven masks picked by i % 7, then the result is split into length-prefixed records.
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 42819;
                    break;
                case 1:
                    mask = 65003;
                    break;
                case 2:
                    mask = 56318;
                    break;
                case 3:
                    mask = 63595;
                    break;
                case 4:
                    mask = 35486;
                    break;
                case 5:
                    mask = 42853;
                    break;
                default:
                    mask = 49642;
                    break;
            }
            charArray[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // A record longer than the remaining chars makes new String throw, and more records than
        // out has room for run past the end of the array.
        while (pos < charArray.length) {
            final char length = charArray[pos];
            pos++;
            out[slot] = new String(charArray, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {
    }
}
