/*
 * Drives a background auto-play loop and the two menu entries that control it, sharing the static
 * phase, altMode and worker fields across all instances. Each instance carries a step code: step 1
 * opens the control menu, step 2 advances phase and starts this instance as the worker when phase
 * reaches 1, and step 3 flips altMode and clears stored records. The worker's run loop wakes about
 * every five seconds while it is still the current worker and phase is active. On each pass it
 * either sends packet 126 and casts skill 35, or sends the index of a matching queued item or a
 * zero byte.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class ActionThread extends Thread implements Action {

    /**
     * Chooses the branch in execute: 1, 2 or 3 are menu actions, and any other value (startIfIdle
     * passes 0) does nothing there and only serves as a run target.
     */
    private int step;
    /**
     * Index into keyTable; 0 means idle and 1 is the active state the run loop acts on.
     */
    public static int phase;
    public static boolean altMode;
    /**
     * The one thread allowed to keep looping; reassigning it makes any older worker exit at its
     * next loop check.
     */
    private static Thread worker;
    private static String[] keyTable;
    private static String[] altKeyTable;
    private static String[] stringTable;

    static {
        Static.regClass(97);
        cinitclone();
    }

    public ActionThread(int i) {
        step = i;
    }

    /**
     * Synchronized so two callers cannot both see phase != 1 and start two workers; any exception
     * from starting the thread is swallowed.
     */
    public static synchronized void startIfIdle() {
        try {
            if (phase == 1)
                return;
            phase = 1;
            (worker = new ActionThread(0)).start();
        } catch (Exception e) {
        }
    }

    /**
     * Setting phase to 0 makes the worker leave its loop after its current five-second sleep.
     */
    public static void resetPhase() {
        phase = 0;
    }

    private static Vector buildActions() {
        Vector v = new Vector();
        // The label indexes keyTable by phase, so phase must stay below keyTable.length when the
        // menu is built.
        v.addElement(new Element(stringTable[0] + keyTable[phase], new ActionThread(2)));
        v.addElement(new Element(stringTable[1] + altKeyTable[altMode ? 1 : 0], new ActionThread(3)));
        return v;
    }

    private static void queueActions(int force) {
        // force goes straight into the menu's frameCount: step 3 passes 1 and steps 1 and 2 pass
        // 0.
        Game.menu.setItems(buildActions(), 3);
        Game.menu.frameCount = force;
    }

    /**
     * Single entry whose action is step 1, so choosing it opens the two-entry control menu.
     */
    public static Vector buildSingleAction() {
        Vector actions = new Vector();
        actions.addElement(new Element(stringTable[2] + keyTable[phase], new ActionThread(1)));
        return actions;
    }

    public final void execute() {
        switch (step) {
            case 1:
                queueActions(0);
                break;
            case 2:
                // Phase wraps to 0 at keyTable.length; with its two entries, phase 1 becomes 2 and
                // then wraps to 0, which turns the loop off.
                phase += 1;
                if (phase >= keyTable.length) {
                    phase = 0;
                }
                // Only a transition to phase 1 starts a thread, and it starts this step-2
                // instance, which is freshly made by each buildActions call.
                if (phase == 1) {
                    (worker = this).start(); // start the worker loop once phase 1 is selected
                }
                queueActions(0);
                break;
            case 3:
                altMode = !altMode; // toggle alternate mode
                // Records are wiped on every toggle, before the menu is rebuilt with force 1.
                RecordStoreUtil.clearAllRecords();
                queueActions(1);
                break;
        }
    }

    /**
     * Interruption and any other exception are ignored, so the pause may end early without notice.
     */
    public static void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
        }
    }

    public final void run() {

        // All three conditions are checked each pass, so setting phase to 0, advancing it past the
        // table or replacing worker stops the thread.
        while (worker == this && phase != 0 && phase < keyTable.length) {
            switch (phase) {
                case 1:
                    // Acts only when the level id is none of 0, 70, 103 or 73 and the current
                    // screen is Game.display; any other level or screen skips the whole pass.
                    if (MapLoader.levelId != 0 && MapLoader.levelId != 70
                            && MapLoader.levelId != 103 && MapLoader.levelId != 73
                            && Game.currentScreen != ScrollableListScreen.getInstance()
                            && Game.currentScreen != Game.lastScreen
                            && Game.currentScreen != TrailEffect2.getInstance()
                            && Game.currentScreen != ItemMenuScreen.getInstance()
                            && Game.currentScreen == Game.display) {
                        sleepQuietly(10);

                        // Non-alt mode acts only while getRemainingTime() returns an empty string.
                        if (!altMode
                                && Game.display.player.getRemainingTime().equals("")) {

                            // The screen is checked again because the earlier sleep lets it
                            // change; packet 126 goes out only above cameraY 500 with
                            // indexTable[35] below 2.
                            if (Game.currentScreen == Game.display
                                    && Game.display.player.cameraY > 500
                                    && Game.display.player.indexTable[35] < 2)
                            {
                                PacketSender.getInstance().sendByteAndFlush(126);
                                sleepQuietly(500);
                            }

                            // After the 500 ms wait, the screen, indexTable[35] > 0 and the
                            // remaining time are all checked again before skill 35 is cast.
                            if (Game.currentScreen == Game.display
                                    && Game.display.player.indexTable[35] > 0
                                    && Game.display.player.getRemainingTime().equals("")) {
                                Game.display.castSkill(35);
                                sleepQuietly(500);
                            }
                        }

                        // Alt mode scans spawnQueue for the first item whose sprite entry has a
                        // name containing stringTable[3]; entries with no info or no name are
                        // skipped.
                        if (altMode && Game.display.player.getRemainingTime().equals("")) {
                            boolean found = false;
                            int count = GameCanvas.spawnQueue.size();
                            for (int i = 0; i < count; ++i) {
                                ItemRecord item =
                                        (ItemRecord) GameCanvas.spawnQueue.elementAt(i);
                                ItemInfo info = GameAssets.findSpriteEntry(item.code);
                                if (info == null) {
                                    continue;
                                }
                                if (info.name == null) {
                                    continue;
                                }
                                if (info.name.indexOf(
                                        stringTable[3])
                                        == -1) {
                                    continue;
                                }

                                // Only the first match is sent, as a short holding its index; the
                                // scan then stops.
                                PacketSender.getInstance().sendShort((int) item.index);
                                found = true;
                                break;
                            }
                            // When nothing matches, a single zero byte is sent and flushed.
                            if (!found) {
                                PacketSender.getInstance().sendByteAndFlush(0);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            try
			{
				// Pause between passes; an interrupt only shortens it.
				Thread.sleep(5000L);
			}
			catch (Exception localException)
			{
			}
        }
    }

    /**
     * Resets phase and altMode to their defaults and fills keyTable and altKeyTable with two
     * entries each, taken from stringTable slots 4 to 7.
     */
    public static void cinitclone() {
        stringTable = new String[8];
        decodeStrings("", 35363, stringTable, 0);
        "".toCharArray()[11] ^= 24992;
        int mask = 19970 << 16 | 9113;
        phase = 0;
        altMode = false;
        String[] keys = new String[2];
        keys[0] = stringTable[4];
        keys[1] = stringTable[5];
        keyTable = keys;
        String[] altKeys = new String[2];
        altKeys[0] = stringTable[6];
        altKeys[1] = stringTable[7];
        altKeyTable = altKeys;
    }

    private static int resolveCode(int key) {
        switch (key) {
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

    // XOR-decodes the packed table; each entry is prefixed by its length
    private static void decodeStrings(String str, int mask, String[] dst, int i) {
        // Each char is XORed with one of seven keys chosen by j % 7, so position 7 reuses the key
        // of position 0, and with mask as well; the result is then read as a length char followed
        // by that many chars, repeated.
        char[] chars = str.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int m;
            switch (j % 7) {
                case 0:
                    m = 37129;
                    break;
                case 1:
                    m = 39512;
                    break;
                case 2:
                    m = 1469;
                    break;
                case 3:
                    m = 6537;
                    break;
                case 4:
                    m = 41099;
                    break;
                case 5:
                    m = 56464;
                    break;
                default:
                    m = 62705;
                    break;
            }
            chars[j] = (char) (chars[j] ^ m ^ mask);
        }
        int pos = 0, idx = i;
        while (pos < chars.length) {
            int len = chars[pos++];
            // Entries land in consecutive slots from i onward, so dst needs a slot for every
            // entry; each string is interned.
            dst[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void clears() {}
}
