/*
 * Adds a menu toggle that cycles through automatic-play modes, and runs a background loop for the
 * active mode. buildMenu returns one UiElement whose label is prefix plus the entry for the
 * current index, bound to a new AutoPlayThread. Choosing it calls execute, which advances the
 * static index, runs menu command 1, restores the cursor and starts the thread when the mode
 * becomes 1. While index stays 1, run checks the screen and event queue every 30 seconds and sends
 * a request for each matching item. The index is static, so every instance shares one mode.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class AutoPlayThread extends Thread implements Action {
    /**
     * Mode shared by all instances; 0 means off, and run ends once it is 0 or not below
     * entries.length.
     */
    public static int index;

    private static int codeOf(int n) {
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

    // XOR-decodes the data with a seven-step key pattern, then splits it into length-prefixed strings stored from out[idx] on
    private static void decodeStrings(String s, int key, String[] out, int idx) {
        char[] ch = s.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            switch (i % 7) {
                case 0:
                    ch[i] = (char) (ch[i] ^ (42819 ^ key));
                    break;
                case 1:
                    ch[i] = (char) (ch[i] ^ (65003 ^ key));
                    break;
                case 2:
                    ch[i] = (char) (ch[i] ^ (56318 ^ key));
                    break;
                case 3:
                    ch[i] = (char) (ch[i] ^ (63595 ^ key));
                    break;
                case 4:
                    ch[i] = (char) (ch[i] ^ (35486 ^ key));
                    break;
                case 5:
                    ch[i] = (char) (ch[i] ^ (42853 ^ key));
                    break;
                default:
                    ch[i] = (char) (ch[i] ^ (49642 ^ key));
                    break;
            }
        }
        int i2 = 0;
        int q = idx;
        // Each record is one length char followed by that many chars; i2 skips both to reach the
        // next length, and q advances one slot per record.
        while (i2 < ch.length) {
            int l = ch[i2];
            String str = new String(ch, i2 + 1, l).intern();
            i2 += l + 1;
            out[q] = str;
            q++;
        }
    }

    private static String[] strings;
    private static String prefix;
    private static String[] entries;

    /**
     * Runs from the static initializer after regClass; prefix and the two menu entries are read
     * from the three slots of strings, so the decode must come first.
     */
    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 10949, strings, 0);
        char[] ch = "".toCharArray();
        ch[12] = (char) (ch[12] ^ 9772);
        int seed = 12064867;
        prefix = strings[0];
        index = 0;
        String[] sArr = new String[2];
        sArr[0] = strings[1];
        sArr[1] = strings[2];
        // With two entries, index cycles 0, 1, 0.
        entries = sArr;
    }

    static {
        Static.regClass(16);
        cinitclone();
    }

    public AutoPlayThread() {
    }

    /**
     * Builds a fresh Vector on each call; the label is fixed when the call is made, so it has to
     * be rebuilt after index changes to show the new mode.
     */
    public static Vector buildMenu() {
        Vector v = new Vector();
        v.addElement(new UiElement(new StringBuilder(prefix).append(entries[index]).toString(), new AutoPlayThread()));
        return v;
    }

    public final void execute() {
        // Saves the highlighted row so the cursor can be put back after the menu command below
        // runs.
        int prev = Game2.mainMenu.selected;
        // Wraps at entries.length: with two entries, 0 becomes 1 and 1 becomes 0.
        index++;
        if (index >= entries.length) {
            index = 0;
        }
        new MenuCommand(1).execute();
        Game2.mainMenu.selected = prev;
        Game2.mainMenu.update();
        // the worker thread is started once the first mode is switched on
        if (index == 1) {
            start();
        }
    }

    /**
     * Pauses for l milliseconds and ignores any exception, including an interrupt, so the caller
     * just carries on.
     */
    public static void sleepQuietly(long l) {
        try {
            Thread.sleep(l);
        } catch (Exception e) {
        }
    }

    public final void run() {
        while (true) {
            // Ends the thread once the mode is switched off; the check runs once per cycle, so
            // stopping can take up to 30 seconds plus any item sends.
            if (index == 0 || index >= entries.length) {
                return;
            }
            switch (index) {
                case 1:
                    // Acts only when the current screen is Game2.display and the level is none of
                    // 0, 70, 103 or 73.
                    if (TileMap.currentLevel != 0 && TileMap.currentLevel != 70 && TileMap.currentLevel != 103 && TileMap.currentLevel != 73 && Game2.currentScreen != WorldScene.getInstance() && Game2.currentScreen != Game2.secondaryScreen && Game2.currentScreen != SpinTrail.getInstance() && Game2.currentScreen != ItemListScreen.getInstance() && Game2.currentScreen == Game2.display) {
                        // Walks the queue from its end; each ItemRecord with itemId from 159 to
                        // 226 and count above zero is sent with a zero byte, with a 400 ms pause
                        // after each send.
                        for (int i = Sprite.eventQueue.size() - 1; i >= 0; i--) {
                            ItemRecord it = (ItemRecord) Sprite.eventQueue.elementAt(i);
                            if (it.itemId >= 159 && it.itemId <= 226 && it.count > 0) {
                                PacketSender2.getInstance().sendShortByteC((int) it.itemId, (byte) 0);
                                sleepQuietly(400L);
                            }
                        }
                        // Leaves only the switch, so control still reaches the 30-second sleep
                        // below.
                        break;
                    }
            }
            try {
                Thread.sleep(30000L);
            } catch (Exception e) {
            }
        }
    }

    public static void clears() {
    }
}
