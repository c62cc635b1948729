/*
 * Runs a repeating background task on the game screen, controlled from a small menu. Shared static
 * state drives it: step is 0 when stopped and 1 while running, alternate picks one of two
 * behaviours, and worker holds the single thread allowed to keep looping. Instances are menu
 * actions chosen by mode: 1 shows the menu, 2 cycles step and starts a worker on reaching 1, 3
 * flips alternate; mode 0 instances serve only as the worker. Each worker pass checks the level
 * and scene, sends packets or uses a skill, then pauses five seconds.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class TimedActionThread extends Thread implements Action {
    public static int step;
    public static boolean alternate;
    private static Thread worker;
    private int mode;
    private static String[] stepLabels;
    private static String[] itemLabels;

    public TimedActionThread(int mode) {
        this.mode = mode;
    }

    /**
     * Synchronized so that two callers cannot both see step 0 and start two workers. Any exception
     * from starting the thread is swallowed, which leaves step at 1.
     */
    public static synchronized void startOnce() {
        try {
            if (step == 1) {
                return;
            }
            step = 1;
            (worker = new TimedActionThread(0)).start();
        } catch (Exception exception) {
        }
    }

    /**
     * Setting step to 0 makes the running worker leave its loop at its next check.
     */
    public static void resetStep() {
        step = 0;
    }

    /**
     * Each label is a fixed prefix plus the label for the current step or alternate value, so
     * rebuilding the list after a change shows the new state.
     */
    private static Vector buildMenuItems() {
        Vector menuItems = new Vector();
        menuItems.addElement(new LabeledItem(stringTable[0] + stepLabels[step],
                new TimedActionThread(2)));
        menuItems.addElement(new LabeledItem(stringTable[1]
                + itemLabels[alternate ? 1 : 0], new TimedActionThread(3)));
        return menuItems;
    }

    /**
     * selected picks the highlighted entry after the rebuild: 0 for the step entry, 1 for the
     * alternate entry.
     */
    private static void applyStep(int selected) {
        Game3.menu.showItems(buildMenuItems(), 3);
        Game3.menu.selected = selected;
    }

    public static Vector buildStartMenu() {
        Vector menuItems = new Vector();
        menuItems.addElement(new LabeledItem(stringTable[2] + stepLabels[step],
                new TimedActionThread(1)));
        return menuItems;
    }

    public final void run4() {
        switch (mode) {
        case 1:
            applyStep(0);
            break;
        case 2:
            // stepLabels has two entries, so step toggles between 0 and 1; from 1 it wraps to 0,
            // and the worker then stops.
            if (++step >= stepLabels.length) {
                step = 0;
            }
            // Storing this in worker before start() makes any older worker fail its worker == this
            // check and stop, so only the newest thread loops.
            if (step == 1) {
                (worker = this).start();
            }
            applyStep(0);
            break;
        case 3:
            alternate = !alternate;
            // Flipping alternate also deletes every saved record through SaveManager.
            SaveManager.deleteAllRecords();
            applyStep(1);
            break;
        default:
            return;
        }
    }

    public static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception exception) {
        }
    }

    public final void run() {
        // Looping continues only while this thread is the current worker and step is 1, the only
        // value other than 0 that is below stepLabels.length.
        while (worker == this && step != 0 && step < stepLabels.length) {
            switch (step) {
            case 1:
                // Level indices 0, 70, 73 and 103 are skipped, and a pass acts only while the
                // current scene is Game3.display.
                if (TileMap.levelIndex != 0 && TileMap.levelIndex != 70
                        && TileMap.levelIndex != 103 && TileMap.levelIndex != 73
                        && (Game3.currentScene != ScrollMenuScene.getInstance()) && (Game3.currentScene != Game3.altScene) && (Game3.currentScene != ParticleTrail.getInstance()) && (Game3.currentScene != ItemMenuScreen.getInstance())
                        && Game3.currentScene == Game3.display) {
                    sleepQuietly(10L);
                    // In normal mode, with no remaining time shown, it first sends byte 126 when
                    // columnIndex is over 500 and counts[35] is below 2. It then uses skill 35
                    // while counts[35] is above 0. Each action waits 500 ms, and the scene and
                    // timer are checked again before the skill.
                    if (!alternate
                            && Game3.display.player.remainingTimeText().equals("")) {
                        if (Game3.currentScene == Game3.display && Game3.display.player.columnIndex > 500 && Game3.display.player.counts[35] < 2) {
                            PacketSender.getInstance().sendByteFlush(126);
                            sleepQuietly(500L);
                        }
                        if (Game3.currentScene == Game3.display && Game3.display.player.counts[35] > 0 && Game3.display.player.remainingTimeText().equals("")) {
                            Game3.display.useSkill(35);
                            sleepQuietly(500L);
                        }
                    }
                    // In alternate mode it sends the subId of the first cache9 entry whose
                    // GameAssets entry has a name containing stringTable[3], or byte 0 when none
                    // does.
                    if (alternate && Game3.display.player.remainingTimeText().equals("")) {
                        boolean handled = false;
                        int count = MapWalker.cache9.size();
                        for (int index = 0; index < count; ++index) {
                            RecordEntry entry = (RecordEntry) MapWalker.cache9
                                    .elementAt(index);
                            ObjectData actionData = GameAssets
                                    .findEntryById(entry.typeId);
                            if (actionData == null || actionData.name == null
                                    || actionData.name.indexOf(stringTable[3]) == -1) {
                                continue;
                            }
                            PacketSender.getInstance().sendShort((int) entry.subId);
                            handled = true;
                            break;
                        }
                        if (!handled) {
                            PacketSender.getInstance().sendByteFlush(0);
                        }
                    }
                }
            // Case 1 has no break, so every pass ends here with a 5000 ms pause.
            default:
                sleepQuietly(5000L);
            }
        }
    }

    public static void clears() {
    }

    private static String[] stringTable;

    static {
        Static.regClass(97);
        cinitclone();
    }

    /**
     * Resets step and alternate and builds both label arrays from table entries 4 to 7. The length
     * of stepLabels bounds step in run4 and run.
     */
    public static void cinitclone() {
        stringTable = new String[8];
        decodeStrings("", 35363, stringTable, 0);
        "".toCharArray()[11] ^= 24992;
        int packed = 0x4E022399;
        step = 0;
        alternate = false;
        String[] stepNames = new String[2];
        stepNames[0] = stringTable[4];
        stepNames[1] = stringTable[5];
        stepLabels = stepNames;
        String[] itemNames = new String[2];
        itemNames[0] = stringTable[6];
        itemNames[1] = stringTable[7];
        itemLabels = itemNames;
    }

    /**
     * Maps 1 to 5 to themselves and every other value to 0.
     */
    private static int decodeMode(int encoded) {
        switch (encoded) {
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
     * Characters are XORed with seed ^ a key chosen by i % 7, then split into length-prefixed,
     * interned strings starting at start.
     */
    private static void decodeStrings(String encrypted, int seed, String[] result, int start) {
        char[] buffer = encrypted.toCharArray();
        for (int i = 0; i < buffer.length; i++) {
            int key;
            switch (i % 7) {
            case 0:
                key = 37129;
                break;
            case 1:
                key = 39512;
                break;
            case 2:
                key = 1469;
                break;
            case 3:
                key = 6537;
                break;
            case 4:
                key = 41099;
                break;
            case 5:
                key = 56464;
                break;
            default:
                key = 62705;
                break;
            }
            buffer[i] ^= seed ^ key;
        }
        // each entry is stored as its length followed by its characters
        int index = 0;
        for (int entry = start; index < buffer.length; entry++) {
            int length = buffer[index++];
            result[entry] = (new String(buffer, index, length)).intern();
            index += length;
        }
    }

}
