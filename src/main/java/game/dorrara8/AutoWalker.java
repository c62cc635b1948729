package game.dorrara8;

import j.Static;

import java.util.Vector;

/**
 * Keeps the player on a remembered tile. Once an anchor (map id and tile
 * coordinates) is captured, a worker thread walks the player back to it
 * whenever the player is on that map but standing on another tile.
 */
public final class AutoWalker extends Thread implements Action {

    // -------- UI state (publicly tweaked by menu code) --------------
    /** Index into {@link #labels}; 1 while following is switched on. */
    public static volatile int phase;

    /** Labels rendered along with phase. */
    public static String[] labels;

    // -------- Position anchor ----
    public static int mapId;
    public static int toX;
    public static int toY;

    // -------- Worker thread state ---------------------------------------------
    /** True once an anchor has been captured. */
    private static volatile boolean active;
    private static volatile AutoWalker instance;

    private static String[] strings;
    private final int mode;

    static {
        Static.regClass(249);
        cinitclone();
    }

    // -------- Public API ------------------------------------------------------

    /** Default constructor: the action that opens the position menu. */
    public AutoWalker() {
        this(520 - 42 ^ 0x1df);
    }

    /**
     * Parameterized constructor.
     *   1 -> open position submenu
     *   2 -> advance phase and start or refuse following
     *   3 -> capture the anchor and report it
     *   other -> instantiate as a worker thread
     */
    public AutoWalker(int action) {
        this.mode = action;
    }

    /** Formatted phase label. */
    public static String label() {
        return strings[802 - 625 - (0x2d4 ^ 0x265)] + labels[phase];
    }

    /**
     * Switch following on and make sure the worker runs. Nothing happens when
     * it is already on, or when no anchor exists and none can be captured.
     */
    public static synchronized void tryStart() {
        try {
            if (phase == (0x62 ^ 0x63)) return;          // already engaged
            if (active || updatePosition()) {
                phase = (0x1a4 ^ 0x1a5);
                startInstance();
            }
        } catch (Exception ignored) {
        }
    }

    /** Switch following off; the worker stops on its next pass. */
    public static void reset() {
        phase = (0x4a ^ 0x4a);
    }

    /**
     * Show the position menu and move the active selection to
     * {@code highlight}.
     */
    public static void showMenu(int highlight) {
        Vector items = createPositionMenu();
        Game.menu.open(items, (0x311 ^ 0x312));
        Game.menu.posY = highlight;
    }

    // -------- Menu construction ------------------------------------------

    /**
     * Menu holding a single entry that opens the position menu.
     */
    public static Vector createActionMenu() {
        Vector r = new Vector();
        r.addElement(new LabeledItem(label(),
                                     new AutoWalker(0x3d2 ^ 0x3d3)));
        return r;
    }

    /**
     * Position menu: the phase toggle and the anchor entry.
     */
    public static Vector createPositionMenu() {
        Vector r = new Vector();
        r.addElement(new LabeledItem(label(),
                                     new AutoWalker((0x267 ^ 0x265))));
        String lockText =
            strings[1232 - 435 ^ (0x26b ^ 0x177)];
        if (active) {
            lockText =
                strings[(0x2e3 ^ 0x3d6) - (835 - 407 ^ 0xa2) ^ 400 - 363] +
                mapId +
                strings[834 - 601 ^ (0x258 ^ 0x2b2)] +
                toX +
                strings[873 - 395 - (0x3d4 ^ 0x20e)] +
                toY;
        }
        r.addElement(new LabeledItem(lockText,
                                     new AutoWalker(765 - 762)));
        return r;
    }

    /** Dispatches the menu actions. */
    public final void run4() {
        try {
            switch (mode) {
                case 1:
                    Game.menu.open(createPositionMenu(), 0x3cf ^ 0x3cc);
                    break;
                case 2:
                    phase += (2 ^ 3);
                    if (phase >= labels.length) phase = (598 - 292 ^ 0x132);
                    if (phase == (165 - 140 ^ 0x18)) {
                        if (!active && !updatePosition()) {
                            phase = 889 - 463 ^ 0x1aa;
                            Game.showMessage(
                                strings[(974 - 267 ^ 0x4a) - (1017 - 811) ^ (0x380 ^ 0x23e)]);
                            showMenu(491 - 482 ^ 9);
                            break;
                        }
                        startInstance();
                        Game.showMessage(
                            strings[(1175 - 359 ^ 0x192) - (1633 - 965)]);
                    } else {
                        Game.showMessage(
                            strings[(0x1ab ^ 0x209) - (1584 - 661)]);
                    }
                    showMenu(588 - 381 ^ 0xcf);
                    break;
                case 3: {
                    if (updatePosition()) {
                        Game.showMessage(strings[(0x34e ^ 7) - (0x1c5 ^ 0x34) ^ 366 - 30] +
                                      mapId +
                                      strings[1421 - 801 ^ (1203 - 309 ^ 0x111)] +
                                      toX +
                                      strings[(0x105 ^ 0x1b2) - (0x359 ^ 0x3ea)] +
                                      toY);
                    } else {
                        Game.showMessage(
                            strings[692 - 80 ^ (0x12 ^ 0x27f)]);
                    }
                    showMenu(226 - 191 ^ 0x22);
                    break;
                } default: break;
            }
        } catch (Exception ignored) {
        }
    }

    // -------- Worker thread ----------------------------------------------

    /**
     * Spawn the worker thread unless one is already alive.
     */
    private static synchronized void startInstance() {
        try {
            if (instance != null && instance.isAlive()) return;
            instance = new AutoWalker((0x169 ^ 0x169));
            instance.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Clear the static worker-thread reference for the given instance — but
     * only when it still matches. This guards against a thread clearing the
     * slot after a replacement was already started.
     */
    private static synchronized void clearInstance(AutoWalker t) {
        if (instance == t) instance = null;
    }

    /**
     * Capture the player's current map id and tile as the anchor.
     * Returns true when the anchor was captured.
     *
     * Map id 103 is never captured.
     */
    public static boolean updatePosition() {
        try {
            if (Game.scene == null || Game.scene.player == null) {
                return (0x279 ^ 0x279) != 0;      // no player yet
            }
            short cur = Game.scene.currentMapId;
            if (cur == (0x179 ^ 0x11e)) {
                return (0x3da ^ 0x3da) != 0;
            }
            toX = Game.scene.player.idX >> (450 - 446);
            toY = Game.scene.player.idY >> (0x1cc ^ 0x1c8);
            mapId = cur;
            active = (0x2b7 ^ 0x2b6) != 0;
            return (549 - 351 ^ 0xc7) != 0;
        } catch (Exception e) {
            return (410 - 337 ^ 0x49) != 0;
        }
    }

    /**
     * Issue one corrective move toward the target. Converts back to pixels.
     */
    private static void moveToTarget() {
        try {
            if (Game.scene == null || Game.scene.player == null) return;
            Game.scene.walkTo(
                toX << (0x363 ^ 0x367),
                toY << (0x31 ^ 0x35));
        } catch (Exception ignored) {
        }
    }

    /**
     * Issue a one-shot move toward an arbitrary tile, converted to pixels.
     *
     * @param mapId ignored
     * @param toX   target X in tile units
     * @param toY   target Y in tile units
     * @param mapF  ignored
     */
    public static void moveTo(int mapId, int toX, int toY, int mapF) {
        try {
            if (Game.scene == null) return;
            Game.scene.walkTo(toX << (0x20d ^ 0x209),
                                    toY << (568 - 447 ^ 0x7d));
        } catch (Exception ignored) {
        }
    }

    /** Manhattan distance between two grid points. */
    public static int distance(int x1, int y1, int x2, int y2) {
        return Math.abs(x2 - x1) + Math.abs(y2 - y1);
    }

    /**
     * Worker loop: while following is on, walk the player back to the anchor
     * whenever the player is on the anchor's map but on another tile.
     */
    public final void run() {
        if (!active) updatePosition();
        try {
            while (phase == (731 - 489 ^ 0xf3)) {
                try {
                    if (Game.scene == null ||
                        Game.scene.player == null) {
                        Thread.sleep(300L);
                        continue;
                    }
                    short cur = Game.scene.currentMapId;
                    if (cur == (294 - 191)) {
                        Thread.sleep(500L);
                        continue;
                    }
                    if (!active) {
                        Thread.sleep(300L);
                        continue;
                    }
                    int px = Game.scene.player.idX >> (4 ^ 0);
                    int py = Game.scene.player.idY >> (0x8b ^ 0x8f);
                    if (cur == mapId &&
                        (px != toX || py != toY)) {
                        moveToTarget();
                        Thread.sleep(300L);
                        continue;
                    }
                    Thread.sleep(300L);
                    continue;
                } catch (Exception ignored) {
                }
                try {
                    Thread.sleep(300L);
                } catch (Exception ignored) {}
            }
        } catch (Exception ignored) {
        } finally {
            clearInstance(this);
        }
    }

    /** Decodes the string table and resets the static state. */
    public static void cinitclone() {
        strings = new String[(0x22 ^ 0x13f ^ 1067 - 794)];
        decodeInto("",
                   (882 - 479 ^ 56939 - 543),
                   strings,
                   457 - 432 ^ 0x194 ^
                   (0xd0 ^ 0x15d));
        "".toCharArray()[503 - 109 ^
        0x198] ^=
            20013 -
            290;
        int _t = (0xe0 ^ 0x3d25) << (839 - 481 ^ 0x176) |
            12274 - 784;
        phase =
            565 - 565;
        labels =
            new String[]
            {
                strings[(46 -
                         25 ^
                         0xd9) -
                        (745 -
                         350 ^
                         0x149)],
                strings[(745 -
                         477 ^
                         0x129) ^
                        (0x39d ^
                         0x3b3)]
            };
        active =
            (223 -
             10 ^
             0xd5) !=
            0;
        instance =
            null;
        toX =
            132 -
            132;
        toY =
            0x261 ^
            0x261;
        mapId =
            568 -
            569;
    }

    /** Returns {@code arg} for 1 to 5, otherwise 0. */
    private static int lookupValue(int arg) {
        switch (arg) {
            case 1:
                return 0x166 ^ 0x167;
            case 2:
                return 0x128 ^ 0x12a;
            case 3:
                return 1000 - 997;
            case 4:
                return 730 - 338 ^ 0x18c;
            case 5:
                return 0x232 ^ 0x237;
            default:
                return 0xa ^ 0xa;
        }
    }

    /**
     * Decode {@code raw} into a sequence of (length, chars) records and
     * store them into {@code out} starting at {@code outIndex}.
     */
    private static void decodeInto(String raw, int seed, String[] out, int outIndex) {
        char[] buf = raw.toCharArray();
        for (int i = (0x137 ^ 0x137); i < buf.length; i++) {
            int key;
            switch (i % (572 - 565)) {
                case 0: key = 0x377 ^ 0x3b15; break;
                case 1: key = 62192 - 338 ^ 0x14d; break;
                case 2: key = 58146 - 322; break;
                case 3: key = (39980 - 445 ^ 231); break;
                case 4: key = 63082 - 322; break;
                case 5: key = (43118 - 380 ^ 249); break;
                default: key = 0x1a0 ^ 0x91aa; break;
            }
            buf[i] ^= seed ^ key;
        }
        int src = (802 - 447 ^ 0x163);
        int dst = outIndex;
        while (src < buf.length) {
            char len = buf[src++];
            out[dst++] = new String(buf, src, len).intern();
            src += len;
        }
    }

    /** Empty cleanup hook. */
    public static void clears() {}
}
