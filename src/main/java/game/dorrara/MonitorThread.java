/*
 * A menu entry that steps a mode index through a label list and starts a background loop when the
 * mode becomes 1. perform advances the index, wrapping to 0, rebuilds the menu while keeping its
 * tab, and starts the thread on mode 1. run repeats every 30 seconds while the mode is nonzero. In
 * mode 1, with levelId outside a few values and the main screen showing, it sends one packet for
 * each gate entry whose typeId is 159 to 226 and whose count is positive, waiting 400 ms after
 * each. The mode, prefix and labels are static and shared by every instance.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class MonitorThread extends Thread implements Action {
    /**
     * Selected mode: 0 means off, and run exits once it is 0 or no longer below the label count.
     */
    public static int index;

    /**
     * Builds a one-entry menu labelled prefix plus the current mode's label, with a new instance
     * as its action.
     */
    public static Vector buildMenu() {
        Vector vector = new Vector();
        vector.addElement(new UiElement(prefix + labels[index], new MonitorThread()));
        return vector;
    }

    public final void perform() {
        // The tab index is saved before the menu command runs and restored after it, so the
        // rebuilt menu stays on the same tab; 981 - 980 is 1.
        int tab = ScreenManager.menu.tabIndex;
        index += 1;
        if (index >= labels.length) {
            index = 0;
        }
        new MenuScreenCommand(981 - 980).perform();
        ScreenManager.menu.tabIndex = tab;
        ScreenManager.menu.rebuild();
        if (index == 1) {
            start();
        }
    }

    /**
     * Any exception, interruption included, is caught and ignored, so the loop goes on.
     */
    public static void sleepMillis(long duration) {
        try {
            Thread.sleep(duration);
        } catch (Exception ignored) {
        }
    }

    // Runs while the selected mode is active, re-checking every 30 seconds.
    public final void run() {
        while (index != 0 && index < labels.length) {
            switch (index) {
                case 1:
                    // Acts only when levelId is not 0, 70, 103 or 73 and the current screen is the
                    // main screen.
                    if (SomeScreen.levelId != 0 &&
                            SomeScreen.levelId != 70 &&
                            SomeScreen.levelId != 103 &&
                            SomeScreen.levelId != 73 &&
                            ScreenManager.currentScreen != GameScene2.getInstance() &&
                            ScreenManager.currentScreen != ScreenManager.alternateScreen &&
                            ScreenManager.currentScreen != EffectPlayer.getInstance() &&
                            ScreenManager.currentScreen != ItemListScreen.getInstance() &&
                            ScreenManager.currentScreen == ScreenManager.mainScreen) {

                        // Walks gates from the last entry to the first, sending each qualifying
                        // typeId with byte 0.
                        for (int i = GameCanvas.gates.size() - 1; i >= 0; i--) {
                            ItemTemplate t = (ItemTemplate)GameCanvas.gates.elementAt(i);
                            if (t.typeId >= 159 && t.typeId <= 226 && t.count > 0) {
                                PacketSender.getInstance().sendShortByteC2((int) t.typeId, (byte)0);
                                sleepMillis(400L);
                            }
                        }
                    }
            }
            // The wait follows every pass in any mode, so a change of mode is noticed within about
            // 30 seconds.
            sleepMillis(30000L);
        }
    }

    static {
        Static.regClass(16);
        cinitclone();
    }

    public static void clears() {
    }

    private static int selectKey(int k) {
        switch (k) {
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
     * Decodes three strings, then takes prefix from entry 0, resets the mode to 0 and builds the
     * two mode labels from entries 1 and 2.
     */
    public static void cinitclone() {
        decodedStrings = new String[3];
        decodeStrings("", 10949, decodedStrings, 0);
        "".toCharArray()[12] ^= 9772;
        int key = 184 << 16 | 6243;

        prefix = decodedStrings[0];
        index = 0;

        String[] types = new String[2];
        types[0] = decodedStrings[1];
        types[1] = decodedStrings[2];
        labels = types;
    }

    private static String[] decodedStrings;

    // Unmasks the input and splits it into length-prefixed strings.
    private static void decodeStrings(String input, int key, String[] output, int offset) {
        // Each char is XORed with key and with one of seven masks, chosen by its position mod 7.
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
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
            chars[i] ^= key ^ mask;
        }
        // Each record is a length char followed by that many chars, and offset advances once per
        // record, so output needs a slot for every record.
        for (int i = 0; i < chars.length;) {
            int len = (int) chars[i++];
            output[offset++] = new String(chars, i, len).intern();
            i += len;
        }
    }

    private static String prefix;
    private static String[] labels;
}
