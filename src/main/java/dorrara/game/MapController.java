/*
 * Keeps the player on a saved map tile. Menu rows toggle an on/off state and capture the target
 * from the player's current map and tile, and a background thread keeps moving the player back
 * there while state is 1. The same class serves as the menu action (mode 1 opens the menu, 2
 * toggles, 3 captures) and as the worker thread (mode 0). All instances share static state.
 * Setting state to anything but 1 makes the worker's loop end and clear worker.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class MapController extends Thread implements MenuAction {

    /**
     * Selects what perform does. Mode 0 is used only for the worker thread, and perform matches no
     * case for it.
     */
    private final int mode;

    private static final int MODE_SELECT = 1;
    private static final int MODE_TOGGLE = 2;
    private static final int MODE_TARGET = 3;

    /**
     * Index into names: 1 means the worker should keep the player in place, 0 means off.
     */
    public static volatile int state;
    /**
     * Becomes true once updateTarget succeeds; only static initialization sets it false.
     */
    private static volatile boolean active;
    /**
     * The one running worker thread, or null; changed only under the class lock in startWorker and
     * clearWorker.
     */
    private static volatile MapController worker;
    /**
     * The target is kept in tile units: the player's pixel position shifted right by 4.
     */
    public static int targetMapId;
    public static int toX;
    public static int toY;

    static {
        Static.regClass(249);
        cinitclone();
    }

    public MapController() {
        this(1);
    }

    public MapController(int mode) {
        this.mode = mode;
    }

    public static void clears() {
    }

    private static String[] strings;
    public static String[] names;

    /**
     * Builds strings[0] followed by the name for the current state, so state must stay within
     * names.
     */
    public static String stateLabel() {
        return (strings[0] + names[state]);
    }

    /**
     * Turns keeping on unless it is already on. Without a saved target it captures the current one
     * first, and returns quietly if that fails. Exceptions are swallowed.
     */
    public static synchronized void tryStart() {
        try {
            if (state == 1) {
                return;
            }
            if (!active) {
                if (!updateTarget()) {
                    return;
                }
            }
            state = 1;
            startWorker();
        } catch (Exception e) {}
    }

    /**
     * A running worker sees the new value when it next checks its loop condition, after its
     * current sleep.
     */
    public static void resetState() {
        state = 0;
    }

    /**
     * Rebuilds the menu so the labels show the current state and target, then highlights row cur
     * (0 is the toggle, 1 the target row).
     */
    public static void showMenu(int cur) {
        Game.menu.open(buildMenu(), 3);
        Game.menu.selected = cur;
    }

    public static Vector buildStartMenu() {
        Vector opts = new Vector();
        opts.addElement(new SceneElement(stateLabel(), new MapController(1)));
        return opts;
    }

    /**
     * Builds two rows: the on/off toggle, and the target row, which shows the saved map and tile
     * once a target exists, e.g. map 7 at tile 12,30.
     */
    public static Vector buildMenu() {
        Vector opts = new Vector();
        opts.addElement(new SceneElement(stateLabel(), new MapController(2)));
        String targetLabel = strings[1];
        if (active) {
            targetLabel = ((strings[2]) + targetMapId + (strings[3]) + toX + (strings[4]) + toY);
        }
        opts.addElement(new SceneElement(targetLabel, new MapController(3)));
        return opts;
    }

    public final void perform() {
        try {
            switch (mode) {
                case MODE_SELECT -> {
                    Game.menu.open(buildMenu(), 3);
                }
                case MODE_TOGGLE -> {
                    // Advances state and wraps to 0 past the last name, so with two names it flips
                    // between 0 and 1.
                    state++;
                    if (state >= names.length) {
                        state = 0;
                    }
                    if (state == 1) {
                        // Turning on without a target tries to capture one. If that fails, state
                        // returns to 0, so the worker is not started without a target.
                        if (!active && !updateTarget()) {
                            state = 0;
                            Game.showMessage(strings[5]);
                            showMenu(0);
                            return;
                        }
                        // startWorker returns at once if the last worker is still alive. An old
                        // worker caught mid-sleep keeps looping because state is 1 again.
                        startWorker();
                        Game.showMessage(strings[6]);
                    } else {
                        Game.showMessage(strings[7]);
                    }
                    showMenu(0);
                }
                case MODE_TARGET -> {
                    // Recaptures the current position, replacing any earlier target, then reopens
                    // the menu on the target row.
                    boolean ok = updateTarget();
                    if (ok) {
                        Game.showMessage((strings[8] + targetMapId + (strings[3]) + toX + (strings[4]) + toY));
                    } else {
                        Game.showMessage(strings[9]);
                    }
                    showMenu(1);
                }
            }
        } catch (Exception e) {}
    }

    private static synchronized void startWorker() {
        try {
            // Synchronized with clearWorker, so a starting thread and a finishing one cannot both
            // change worker at once.
            if (worker != null && worker.isAlive()) {
                return;
            }
            worker = new MapController(0);
            worker.start();
        } catch (Exception e) {}
    }

    private static synchronized void clearWorker(MapController finished) {
        // Only the thread still recorded clears the field, so an older worker exiting does not
        // forget a newer one.
        if (worker == finished) {
            worker = null;
        }
    }

    public static boolean updateTarget() {
        try {
            if (Game.display == null || Game.display.player == null) {
                return false;
            }
            // The map id is read from attackMode; id 103 is refused as a target.
            short mapId = Game.display.attackMode;
            if (mapId == 103) {
                return false;
            }
            // Pixels to tiles: >> 4 drops the low four bits, e.g. idX 200 gives tile 12.
            toX = Game.display.player.idX >> 4;
            toY = Game.display.player.idY >> 4;
            targetMapId = mapId;
            active = true;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void moveToTarget() {
        try {
            if (Game.display == null || Game.display.player == null) {
                return;
            }
            // Tiles back to pixels, e.g. tile 12 gives 192 rather than the original 200, since the
            // low bits were dropped.
            Game.display.moveTo2(toX * 16, toY * 16);
        } catch (Exception e) {}
    }

    /**
     * Moves to the given tile's pixel position, without the player check that moveToTarget makes.
     */
    public static void moveTo(int tilePx, int tileX, int tileY, int tilePy) {
        try {
            if (Game.display == null) {
                return;
            }
            Game.display.moveTo2(tileX * 16, tileY * 16);
        } catch (Exception e) {}
    }

    /**
     * Sum of the absolute axis differences, e.g. (1,2) to (4,0) gives 3 + 2 = 5.
     */
    public static int manhattanDistance(int x1, int y1, int x2, int y2) {
        return Math.abs(x2 - x1) + Math.abs(y2 - y1);
    }

    // Worker loop: while enabled, walks the player back to the saved tile on the saved map.
    public final void run() {
        // Captures a target if none exists. If that fails, the loop still runs but only sleeps
        // until active becomes true.
        if (!active) updateTarget();
        try {
            // state is re-read on each pass, so resetState or a toggle ends the loop.
            while (state == 1) {
                try {
                    if (Game.display == null || Game.display.player == null) {
                        Thread.sleep(300);
                    } else {
                        short mapId = Game.display.attackMode;
                        // On map 103 the loop waits 500 ms instead of 300 before checking again.
                        if (mapId == 103) {
                            Thread.sleep(500);
                        } else if (!active) {
                            Thread.sleep(300);
                        } else {
                            int px = Game.display.player.idX >> 4;
                            int py = Game.display.player.idY >> 4;
                            // Off the target map the loop only waits. It moves the player only
                            // when on the same map and away from the saved tile.
                            if (mapId != targetMapId) {
                                Thread.sleep(300);
                            } else {
                                if (px != toX || py != toY) {
                                    moveToTarget();
                                    Thread.sleep(300);
                                } else {
                                    Thread.sleep(300);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // After a failed pass it still pauses, so repeated errors cannot make the loop
                    // spin without rest.
                    try {
                        Thread.sleep(300);
                    } catch (Exception e2) {}
                }
            }
        } catch (Exception e) {} finally {
            // Runs however the loop ends, freeing the field for the next startWorker.
            clearWorker(this);
        }
    }

    public static void cinitclone() {
        strings = new String[12];
        decodeStrings("", 56799, strings, 0);
        "".toCharArray()[18] ^= 19723;
        int resourceId = 0x3DC52CE2;
        // Starts off, with no target, no worker and targetMapId -1; names holds the two state
        // labels.
        state = 0;
        String[] s3 = new String[2];
        s3[0] = strings[10];
        s3[1] = strings[11];
        names = s3;
        active = false;
        worker = null;
        toX = 0;
        toY = 0;
        targetMapId = -1;
    }

    /**
     * Maps 1 through 5 to themselves and every other index to 0.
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

    // XORs the packed table with a position-dependent key, then splits it into length-prefixed strings.
    private static void decodeStrings(String resources, int seed, String[] target, int limit) {
        char[] chars = resources.toCharArray();
        // Same scheme with its own masks, e.g. position 8 uses the case-1 mask.
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 14434;
                    break;
                case 1:
                    mask = 61651;
                    break;
                case 2:
                    mask = 57824;
                    break;
                case 3:
                    mask = 39560;
                    break;
                case 4:
                    mask = 62760;
                    break;
                case 5:
                    mask = 42507;
                    break;
                default:
                    mask = 36874;
                    break;
            }
            chars[index] ^= seed ^ mask;
        }
        int cursor = 0;
        int targetIndex = limit;
        // Length-prefixed records are written starting at slot limit and moving upward.
        while (cursor < chars.length) {
            int length = chars[cursor++];
            target[targetIndex++] = new String(chars, cursor, length).intern();
            cursor += length;
        }
    }
}
