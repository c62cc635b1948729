/*
 * Menu toggle backed by a worker thread. buildMenuItems makes one entry whose label is a prefix
 * plus the label for the current step, with a new PeriodicTask as its action. Choosing the entry
 * flips the shared static step between 0 and 1 and rebuilds the menu through MenuActionTask. When
 * the toggle switches on, the same call starts that instance's thread. The thread rechecks step on
 * each pass, so switching off ends its loop once the current 30-second pause is over.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

/**
 * Menu toggle that, while switched on, sends a request every 30 seconds for
 * each queued item whose code lies in a fixed range.
 */
public final class PeriodicTask extends Thread implements Action {
    private static String[] labels;
    private static String[] stringTable;
    /**
     * 0 is off and 1 is on, and step indexes labels, so it stays below labels.length. Being
     * static, it is shared by every instance and thread.
     */
    public static int step;
    private static String prefix;

    public static void cinitclone() {
        // Three strings: entry 0 becomes the label prefix, and entries 1 and 2 become the labels
        // for step 0 and step 1.
        stringTable = new String[3];
        decodeStrings("",
                10949, stringTable,
                0);
        "".toCharArray()[12] ^= 9772;
        int i = 184 << 16 | 6243;
        step = 0;
        labels = new String[2];
        labels[0] = stringTable[1];
        labels[1] = stringTable[2];
        prefix = stringTable[0];
    }

    private static int decodeKey(int i) {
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

    // Unscrambles the text with a 7-step key, then splits it into length-prefixed strings
    private static void decodeStrings(String s, int i, String[] s1, int j) {
        char ac[] = s.toCharArray();
        for (int k = 0; k < ac.length; k++) {
            int l;
            switch (k % 7) {
                case 0:
                    l = 42819;
                    break;
                case 1:
                    l = 65003;
                    break;
                case 2:
                    l = 56318;
                    break;
                case 3:
                    l = 63595;
                    break;
                case 4:
                    l = 35486;
                    break;
                case 5:
                    l = 42853;
                    break;
                default:
                    l = 49642;
                    break;
            }
            ac[k] ^= i ^ l;
        }

        int i1 = 0;
        int j1 = j;
        // Each decoded char is the length of the string after it: a length char 2 at position 0
        // takes chars 1 and 2 and moves i1 to 3.
        while (i1 < ac.length) {
            int k1 = ac[i1++];
            s1[j1++] = new String(ac, i1, k1).intern();
            i1 += k1;
        }
    }

    public static void clears() {
    }

    public static Vector buildMenuItems() {
        Vector menuItems = new Vector();
        menuItems.addElement(new BaseItem(new StringBuilder(prefix).append(labels[step]).toString(), new PeriodicTask()));
        return menuItems;
    }

    public final void run2() {
        // Advance to the next mode, keeping the screen's focus across the refresh
        int j = Game.mainScreen.focusIndex;
        // With two labels, step goes from 0 to 1 and from 1 back to 0, so each call flips the
        // toggle.
        if ((step += 1) >= labels.length)
            step = 0;

        new MenuActionTask(1).run2();
        Game.mainScreen.focusIndex = j;
        Game.mainScreen.refresh();

        // Start the worker thread when switched on
        if (step == 1) start();
    }

    public static void sleepMillis(long millis) {
        try {
            // An interrupt is swallowed, so it only cuts the pause short and never reaches the
            // caller.
            sleep(millis);
        } catch (Exception exception) {
        }
    }

    public final void run() {
        // First run happens immediately, subsequent ones wait 30 seconds
        while (step != 0 && step < labels.length) {
            // Every skip below uses break to leave the switch, so a skipped pass still waits the
            // full 30 seconds before the next check.
            switch (step) {
                case 1: {
                    // Nothing is sent on maps 0, 70, 103 or 73, and only while Game.display is the
                    // current screen.
                    if (TileMap.mapId == 0)
                        break;

                    if (TileMap.mapId == 70)
                        break;

                    if (TileMap.mapId == 103)
                        break;

                    if (TileMap.mapId == 73)
                        break;

                    if (Game.currentScreen == MenuScene.getInstance())
                        break;

                    if (Game.currentScreen == Game.loadingScreen)
                        break;

                    if (Game.currentScreen == SparkEffect.getInstance())
                        break;

                    if (Game.currentScreen == ItemListScreen.getInstance())
                        break;

                    if (Game.currentScreen != Game.display)
                        break;

                    // Send a request for each queued item in the code range that still has a count
                    for (int i = Mobile.queued.size() - 1; i >= 0; i--) {
                        ItemRecord itemRecord = (ItemRecord) Mobile.queued.elementAt(i);
                        if (itemRecord.code >= 159 && itemRecord.code <= 226 && itemRecord.count > 0) {
                            PacketSender.getInstance().sendShortByteFlush3((int) itemRecord.code, (byte) 0);
                            sleepMillis(400L);
                        }
                    }
                }
            }


            try {
                sleep(30000L);
            } catch (Exception exception) {
            }
        }
    }

    public PeriodicTask() {
    }

    static {
        Static.regClass(16);
        cinitclone();
    }
}
