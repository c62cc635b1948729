/*
 * Runs a toggleable background loop and builds the menu entries that control it. The static phase,
 * cycled through the entryNames labels, turns the loop on or off, and active switches between two
 * behaviours inside it; both values appear in the labels built by buildTasks and buildEntries.
 * Menu entries are TaskWorker instances whose mode decides what run5 does. A started thread runs
 * run, repeating every five seconds while it is the instance stored in worker and phase is nonzero
 * and within range. cinitclone sets the label arrays and the defaults for phase and active.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class TaskWorker extends Thread implements Action {
    static {
        // cinitclone must run here so that the label arrays exist before any menu is built.
        Static.regClass(97);
        cinitclone();
    }

    /**
     * 0 is the thread started by startOnce, 1 opens the submenu, 2 cycles phase, and 3 toggles
     * active.
     */
    private int mode;

    /**
     * 0 means off; the run loop exits when phase is 0 or not below entryNames.length.
     */
    public static int phase;
    public static boolean active;
    /**
     * Only the thread stored here keeps looping, so storing a newer one ends the older loop at its
     * next check.
     */
    private static Thread worker;

    private static String[] entryNames;
    private static String[] altEntryNames;
    private static String[] decodedStrings;

    public TaskWorker(int mode) {
        this.mode = mode;
    }

    /**
     * Being synchronized keeps two callers from both passing the phase check and starting two
     * threads; if phase is already 1 it returns at once, and exceptions from start are swallowed.
     */
    public static synchronized void startOnce() {
        try {
            if (phase == 1) {
                return;
            }
            phase = 1;
            (worker = new TaskWorker(0)).start();
        } catch (Exception ignored) {
        }
    }

    /**
     * The running loop notices this only at its next check, which can be up to five seconds later.
     */
    public static void reset() {
        phase = 0;
    }

    /**
     * Builds two entries: the first is labelled with the current phase name and cycles phase, and
     * the second is labelled by active and toggles it.
     */
    private static Vector buildTasks() {
        Vector vector = new Vector();
        vector.addElement(new Widget(decodedStrings[0] + entryNames[TaskWorker.phase],
                new TaskWorker(2)));
        vector.addElement(new Widget(decodedStrings[1]
                + altEntryNames[TaskWorker.active ? 1 : 0], new TaskWorker(3)));
        return vector;
    }

    /**
     * Rebuilds the menu so the labels show the new values, then puts the cursor back on entry n: 0
     * for the phase entry and 1 for the active entry.
     */
    private static void setCounter(int n) {
        Game.menu.open(TaskWorker.buildTasks(), 3);
        Game.menu.cursor = n;
    }

    /**
     * Builds the top-level entry, which shows the current phase name and opens the submenu through
     * mode 1.
     */
    public static Vector buildEntries() {
        Vector vector = new Vector();
        vector.addElement(new Widget(decodedStrings[2] + entryNames[TaskWorker.phase],
                new TaskWorker(1)));
        return vector;
    }

    public final void run5() {
        switch (mode) {
            case 1:
                setCounter(0);
                break;
            case 2:
                // With two names, phase alternates between 0 and 1.
                TaskWorker.phase += 1;
                if (TaskWorker.phase >= entryNames.length) {
                    TaskWorker.phase = 0;
                }

                // On switching on, this menu instance is started as the worker thread and stored,
                // which replaces any earlier worker.
                if (TaskWorker.phase == 1) {
                    (worker = this).start();
                }

                setCounter(0);
                break;
            case 3:
                // Toggling active also calls RecordStoreUtil.deleteAll before the menu is rebuilt.
                TaskWorker.active = !TaskWorker.active;
                RecordStoreUtil.deleteAll();
                setCounter(1);
                break;
        }
    }

    /**
     * Interruptions are ignored, so the pause can end early without notice.
     */
    public static void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception ignored) {
        }
    }

    // Background loop: while phase 1 is on and no later worker has started, checks the player's state in the main screen every few seconds
    public final void run() {
        // phase and worker are reread on every pass, so reset, cycling phase to 0, or a newer
        // worker each end the loop.
        while (worker == this && TaskWorker.phase != 0 && TaskWorker.phase < entryNames.length) {
            switch (TaskWorker.phase) {
                case 1:
                    // On these map ids and screens the pass does nothing and goes straight to the
                    // five-second wait.
                    if (TileMap.mapId == 0 || TileMap.mapId == 70 || TileMap.mapId == 103
                            || TileMap.mapId == 73 || Game.currentScreen == ScrollMenuScreen.getInstance()
                            || Game.currentScreen == Game.homeScreen || Game.currentScreen == ParticleEffect2.getInstance()
                            || Game.currentScreen == MenuScreen2.getInstance()) {
                        break;
                    }

                    // Only the main display screen continues.
                    if (Game.currentScreen != Game.display) {
                        break;
                    }

                    sleepQuietly(10L);
                    // With active off and an empty time-left text, byte 126 is sent when colCount
                    // exceeds 500 and dataIds[35] is below 2, and ability 35 is triggered when
                    // dataIds[35] is above 0; each step pauses 500 ms and rechecks the screen,
                    // since the screen can change during a pause.
                    if (!TaskWorker.active && Game.display.player.getTimeLeftText().equals("")) {
                        if (Game.currentScreen == Game.display &&
                                Game.display.player.colCount > 500
                                && Game.display.player.dataIds[35] < 2) {
                            PacketSender.getInstance().sendByteAndFlush(126);
                            sleepQuietly(500L);
                        }

                        if (Game.currentScreen == Game.display
                                && Game.display.player.dataIds[35] > 0
                                && Game.display.player.getTimeLeftText().equals("")) {
                            Game.display.triggerAbility(35);
                            sleepQuietly(500L);
                        }
                    }

                    // The inventory step runs only with active on and an empty time-left text.
                    if (!TaskWorker.active || !Game.display.player.getTimeLeftText().equals("")) {
                        break;
                    }

                    // Looks for the first inventory slot whose entry title contains
                    // decodedStrings[3], skipping unknown ids and entries without a title.
                    int count = Player.inventory.size();
                    int found = 0;
                    for (int p = 0; p < count; p++) {
                        SlotData s = (SlotData) Player.inventory.elementAt(p);
                        CharacterStats item = ResourceManager.findEntryById(s.slotA);
                        if (item == null || item.title == null) {
                            continue;
                        }

                        if (item.title.indexOf(decodedStrings[3]) == -1) {
                            continue;
                        }

                        // The matching slot's slotB is sent as a short, with no flush in this
                        // call.
                        PacketSender.getInstance().sendShort((int) s.slotB);
                        found = 1;
                        break;
                    }

                    if (found != 0) {
                        break;
                    }

                    // With no matching slot, byte 0 is sent and flushed instead.
                    PacketSender.getInstance().sendByteAndFlush(0);
                    break;
                default:
                    break;
            }

            try {
                // Every pass, including the ones that stop early, waits five seconds before the
                // next check.
                Thread.sleep(5000L);
            } catch (Exception ignored) {
            }
        }
    }

    public static void cinitclone() {
        // Indices 0 to 2 hold label prefixes, 3 holds the inventory title text, 4 and 5 hold the
        // phase names, and 6 and 7 hold the active names.
        decodedStrings = new String[8];
        decodeStrings("", 35363, decodedStrings, 0);
        "".toCharArray()[11] ^= 24992;
        // The loop starts off and active starts false.
        TaskWorker.phase = 0;
        TaskWorker.active = false;
        String[] names = new String[2];
        names[0] = decodedStrings[4];
        names[1] = decodedStrings[5];
        TaskWorker.entryNames = names;
        String[] altNames = new String[2];
        altNames[0] = decodedStrings[6];
        altNames[1] = decodedStrings[7];
        TaskWorker.altEntryNames = altNames;
    }

    /**
     * Returns codes 1 through 5 unchanged and 0 for any other code.
     */
    private static int selectCode(int code) {
        switch (code) {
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

    // Unmasks the packed text, then splits it into strings that are each prefixed by their length
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] c = encoded.toCharArray();
        for (int i = 0; i < c.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 37129;
                    break;
                case 1:
                    mask = 39512;
                    break;
                case 2:
                    mask = 1469;
                    break;
                case 3:
                    mask = 6537;
                    break;
                case 4:
                    mask = 41099;
                    break;
                case 5:
                    mask = 56464;
                    break;
                default:
                    mask = 62705;
                    break;
            }
            // The mask cycles by position modulo 7, so characters 0 and 7 are unmasked with the
            // same value.
            c[i] ^= key ^ mask;
        }
        int q = 0;
        int output = start;
        while (q < c.length) {
            // Each string's length is stored as one character ahead of its text, and q skips past
            // both.
            char len = c[q];
            q++;
            out[output] = new String(c, q, len).intern();
            q += len;
            output++;
        }
    }

    /**
     * Does nothing.
     */
    public static void clears() {
    }

}
