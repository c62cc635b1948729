/*
 * Records a target tile: the map id plus the player's coordinates shifted right by 4. While
 * following is on, a single worker thread walks the player back to that tile. Each instance is
 * either a menu command or the worker, chosen by mode: 1 opens the menu, 2 toggles following, 3
 * records the current position, and 0 is the worker. The worker polls every 300 ms and calls
 * walkTo only when the player is on targetMap but off the target tile. Setting state to 0 makes
 * the worker leave its loop, and its finally block clears the shared worker reference. Map id 103
 * is never recorded and never followed.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

/**
 * Remembers a position on the current map and, while enabled, runs a worker
 * thread that walks the player back to it whenever they move away from it.
 */
public final class MapController extends Thread implements Command2 {

    // -----------------------------------------------------------------------
    //  State fields
    // -----------------------------------------------------------------------

    /** 0 = off, 1 = following. */
    public static volatile int state;

    /** Menu labels, indexed by {@link #state}. */
    public static String[] labels;

    /** Recorded target Y (the player's idY shifted right by 4). */
    public static int toY;

    /** Recorded target X (the player's idX shifted right by 4). */
    public static int toX;

    /** Map id at which the target was recorded. */
    public static int targetMap;

    /** Whether a target has been recorded. */
    private static volatile boolean active;

    /** Active worker thread reference. */
    private static volatile MapController worker;

    // -----------------------------------------------------------------------
    //  String table (decoded at load time)
    // -----------------------------------------------------------------------
    private static String[] strings;

    // -----------------------------------------------------------------------
    //  Instance
    // -----------------------------------------------------------------------

    private final int mode;

    /**
     * Defaults to mode 1, so execute opens the full menu.
     */
    public MapController() {
        this(1);
    }

    /**
     * mode selects the branch in execute; mode 0 has no branch there and is used only for the
     * worker thread.
     */
    public MapController(int mode) {
        this.mode = mode;
    }

    // -----------------------------------------------------------------------
    //  Static utilities
    // -----------------------------------------------------------------------

    /** Returns the menu label for the current state. */
    public static String label() {
        // labels has two entries, so state must be 0 or 1 here.
        return strings[0] + labels[state];
    }

    /** Builds a one-entry menu whose action opens the full menu. */
    public static Vector buildTitleMenu() {
        Vector v = new Vector();
        v.addElement(new Element(label(), new MapController(1)));
        return v;
    }

    /** Turns following on, recording a target first if none exists. */
    public static synchronized void tryStart() {
        // If no target exists and refreshTarget fails (no display or player, or map 103), state
        // stays 0 and no worker starts. Calling startWorker inside this method works because both
        // methods lock the same class monitor, which is reentrant.
        try {
            if (state == 1) return;
            if (active || MapController.refreshTarget()) {
                state = 1;
                startWorker();
            }
        } catch (Exception exception) {
            // empty catch block
        }
    }

    /**
     * Only clears state. The worker notices within about one sleep period and exits, and the
     * recorded target is kept.
     */
    public static void reset() {
        state = 0;
    }

    /**
     * Only x and y are used, as tile coordinates shifted left by 4; for example, tile 12 becomes
     * 192.
     */
    public static void moveTo(int n1, int x, int y, int n2) {
        try {
            if (Game.display == null) {
                return;
            }
            Game.display.walkTo(x << 4, y << 4);
        } catch (Exception exception) {
            // empty catch block
        }
    }

    // -----------------------------------------------------------------------
    //  Core instance dispatch
    // -----------------------------------------------------------------------

    @Override
    public final void execute() {
        try {
            switch (mode) {
                case 1: {
                    Game.hud.open(MapController.buildMenu(), 3);
                    break;
                }
                case 2: {
                    // state goes 1 to 2, and 2 wraps to 0 because labels has two entries, so it
                    // alternates between 0 and 1.
                    state += 1;           // toggles between 0 and 1
                    if (state >= labels.length) {
                        state = 0;
                    }
                    if (state == 1) {
                        // Turning following on — a target is needed.
                        if (!active && !MapController.refreshTarget()) {
                            state = 0;
                            Game.showMessage(strings[5]);
                            MapController.showMenu(0);
                            return;
                        }
                        // If a live worker already exists, this call does nothing.
                        MapController.startWorker();
                        Game.showMessage(strings[6]);
                        MapController.showMenu(0);
                        return;
                    }
                    // Turning following off.
                    Game.showMessage(strings[7]);
                    MapController.showMenu(0);
                    break;
                }
                case 3: {
                    // Record the current position as the new target.
                    if (MapController.refreshTarget()) {
                        Game.showMessage(strings[8] + targetMap + strings[3]
                                + toX + strings[4] + toY);
                    } else {
                        Game.showMessage(strings[9]);
                    }
                    // Index 1 is the target entry in buildMenu, so the cursor stays on the record
                    // command. showMenu(0) puts it on the toggle entry.
                    MapController.showMenu(1);
                    break;
                }
            }
        } catch (Exception exception) {
            // empty catch block
        }
    }

    // -----------------------------------------------------------------------
    //  Menu helpers
    // -----------------------------------------------------------------------

    /** Rebuilds the menu, opens it and sets its cellY to n. */
    public static void showMenu(int n) {
        Game.hud.open(MapController.buildMenu(), 3);
        Game.hud.cellY = n;
    }

    /** Constructs the menu with the current target summary. */
    public static Vector buildMenu() {
        // Index 0 is the toggle, and index 1 is the record command. The record entry's text is a
        // fixed entry until a target exists, and then a summary built from targetMap, toX and toY.
        Vector v = new Vector();
        v.addElement(new Element(MapController.label(), new MapController(2)));
        String string = strings[1];
        if (active) {
            string = strings[2]
                    + targetMap + strings[3] + toX + strings[4] + toY;
        }
        v.addElement(new Element(string, new MapController(3)));
        return v;
    }

    // -----------------------------------------------------------------------
    //  Worker lifecycle
    // -----------------------------------------------------------------------

    private static synchronized void startWorker() {
        try {
            // Keeps at most one live worker.
            if (worker != null && worker.isAlive()) return;
            worker = new MapController(0);
            worker.start();
        } catch (Exception exception) {
            // empty catch block
        }
    }

    private static synchronized void clearWorker(MapController mapController) {
        // Compares by identity, so an old worker that is finishing does not clear a newer one.
        if (worker == mapController) {
            worker = null;
        }
    }

    // -----------------------------------------------------------------------
    //  Target utilities
    // -----------------------------------------------------------------------

    public static boolean refreshTarget() {
        // Reads autoMode as the map id. Coordinates are reduced to tiles; for example, idX 200
        // becomes 12. On success it sets active and returns true. Any exception returns false and
        // leaves the previous target.
        try {
            if (Game.display == null) return false;
            if (Game.display.player == null) return false;
            short n = Game.display.autoMode;
            // Map id 103 is never recorded.
            if (n == 103) return false;
            toX = Game.display.player.idX >> 4;
            toY = Game.display.player.idY >> 4;
            targetMap = n;
            return active = true;
        } catch (Exception exception) {
            return false;
        }
    }

    private static void moveToTarget() {
        try {
            if (Game.display == null) return;
            if (Game.display.player == null) return;
            // The inverse shift turns tile 12 into 192, so any sub-tile offset from recording is
            // lost.
            Game.display.walkTo(toX << 4, toY << 4);
        } catch (Exception exception) {
            // empty catch block
        }
    }

    /**
     * Sum of absolute coordinate differences; for example, (1,2) to (4,0) gives 3+2=5.
     */
    public static int manhattanDistance(int n, int n2, int n3, int n4) {
        return Math.abs(n3 - n) + Math.abs(n4 - n2);
    }

    private static int mapIndex(int n) {
        switch (n) {
            case 0: {
                return 0;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // -----------------------------------------------------------------------
    //  Worker thread loop
    // -----------------------------------------------------------------------

    @Override
    public final void run() {
        // Records a target first if none exists; if that fails, the loop waits on the inactive
        // branch.
        if (!active) MapController.refreshTarget();
        try {
            while (state == 1) {
                try {
                    // Missing display or player is treated as temporary, so the loop retries
                    // instead of ending.
                    if (Game.display == null || Game.display.player == null) {
                        Thread.sleep(300L);
                        continue;
                    }
                    short n = Game.display.autoMode;
                    if (n == 103) {
                        Thread.sleep(500L);
                        continue;
                    }
                    if (!active) {
                        Thread.sleep(300L);
                        continue;
                    }
                    int n2 = Game.display.player.idX >> 4;
                    int n3 = Game.display.player.idY >> 4;
                    // Positions are compared at tile level, and nothing happens on any other map.
                    if (n == targetMap && (n2 != toX || n3 != toY)) {
                        MapController.moveToTarget();
                    }
                    Thread.sleep(300L);
                    continue;
                } catch (Exception exception) {
                    try {
                        Thread.sleep(300L);
                    } catch (Exception exception2) {
                        // empty catch block
                    }
                }
            }
            return;
        } catch (Exception exception) {
            return;
        } finally {
            // Runs on every exit path, so the next startWorker can launch a fresh thread.
            MapController.clearWorker(this);
        }
    }

    // -----------------------------------------------------------------------
    //  String table decoder / static initialiser
    // -----------------------------------------------------------------------

    static {
        Static.regClass(249);
        MapController.cinitclone();
    }

    public static void cinitclone() {
        // Twelve entries are filled from index 0, and labels takes entries 10 and 11.
        strings = new String[12];
        MapController.decodeStrings(
                "",
                56799,
                strings,
                0);
        "".toCharArray()[18] ^= 19723;
        int n = 0x3dc5 << 16 | 11490;
        state = 0;
        labels = new String[]{
                strings[10],
                strings[11]
        };
        active = false;
        worker = null;
        toX = 0;
        toY = 0;
        // -1 marks that no target has been recorded yet; active stays false until refreshTarget
        // succeeds.
        targetMap = -1;
    }

    /**
     * Each char is XORed with key and a position-dependent mask. The result is read as records:
     * one char giving a length, then that many chars. Each record is interned into out starting at
     * idx.
     */
    private static void decodeStrings(String s, int key, String[] out, int idx) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            // The mask sequence repeats every 7 characters.
            int mask = switch (i % 7) {
                case 0 -> 14434;
                case 1 -> 61651;
                case 2 -> 57824;
                case 3 -> 39560;
                case 4 -> 62760;
                case 5 -> 42507;
                default -> 36874;
            };
            chars[i] ^= mask ^ key;
        }
        int pos = 0;
        int j = idx;
        while (pos < chars.length) {
            // The length char is consumed before the record's text, so pos then points at the
            // record's first character.
            int len = chars[pos++];
            out[j++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void clears() {}
}
