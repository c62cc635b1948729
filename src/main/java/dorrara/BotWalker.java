/*
 * Keeps the local player walking back to a remembered tile on a remembered map while a toggle is
 * on, and builds the menu rows that control it. checkTarget records the player's current tile and
 * map into shared static fields, and a single background thread (mode 0) polls every 300 ms and
 * calls moveToPixel whenever the player is on that map but off that tile. The menu actions, chosen
 * by mode, open the status menu (1), cycle the toggle and start the thread (2), or re-record the
 * target (3). The thread keeps looping only while stage is 1, so setting stage to anything else
 * stops it after its current sleep.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class BotWalker extends Thread implements Action {

    /**
     * Chooses what run5 does. 1 opens the status menu, 2 cycles the toggle, 3 re-records the
     * target, and any other value, including the thread's 0, does nothing.
     */
    private final int   mode;
    /**
     * Index into labels, and the thread keeps walking only while it is 1. It is volatile so that a
     * change made from the menu is seen by the running thread.
     */
    public static volatile int   stage;
    public static String[] labels;

    /**
     * The target coordinates are tiles, which are player pixel positions shifted right by 4, so
     * pixel 200 becomes tile 12. targetMap stays -1 until a target is first recorded.
     */
    public static int toY;
    public static int toX;
    public static int targetMap;

    /**
     * Set by the first successful checkTarget and cleared only by cinitclone.
     */
    private static volatile boolean    active;
    /**
     * The one walker thread. startWorker and clearWorker, both synchronized on the class, are the
     * only methods that change it.
     */
    private static volatile BotWalker  worker;
    private static String[] cStrings;

    static {
        Static.regClass(249);
        cinitclone();
    }

    public BotWalker()            { this(1); }
    public BotWalker(int mode)    { this.mode = mode; }

    /**
     * stage must index labels, which has two entries, so only 0 and 1 are valid here.
     */
    public static String currentLabel() {
        return cStrings[0] + labels[stage];
    }

    /**
     * Turns walking on without going through the menu. If no target is recorded yet, it records
     * one first and quietly does nothing if that fails.
     */
    public static synchronized void advance() {
        try {
            if (stage == 1) {
                return;
            }
            if (!active && !checkTarget()) return;
            stage = 1;
            startWorker();
        } catch (Exception ex) {
        }
    }

    /**
     * The thread sees this on its next loop check and ends.
     */
    public static void resetStage() {
        stage = 0;
    }

    /**
     * Reopens the status menu and highlights row idx, where 0 is the toggle row and 1 is the
     * target row.
     */
    public static void setStatus(int idx) {
        Game.hud.openMenu(buildStatusMenu(), 3);
        Game.hud.selectedIndex = idx;
    }

    public static Vector buildMenu() {
        Vector v = new Vector();
        v.addElement(new Widget(currentLabel(), new BotWalker(1)));
        return v;
    }

    public static Vector buildStatusMenu() {
        Vector v = new Vector();
        // Row 0 toggles walking through mode 2, and row 1 (mode 3) re-records the target.
        v.addElement(new Widget(currentLabel(), new BotWalker(2)));
        String info = cStrings[1];
        // Until a target exists, the second row shows a fixed text instead of map and tile.
        if (active) {
            info = cStrings[2] + targetMap
                 + cStrings[3] + toX
                 + cStrings[4] + toY;
        }
        v.addElement(new Widget(info, new BotWalker(3)));
        return v;
    }

    public final void run5() {
        try {
            switch (mode) {
                case 1:
                    Game.hud.openMenu(buildStatusMenu(), 3);
                    return;

                case 2:
                    // Cycles through the labels, wrapping at labels.length. With two labels, stage
                    // 1 becomes 2, which wraps to 0.
                    if ((stage += 1) >= labels.length) {
                        stage = 0;
                    }
                    if (stage == 1) {
                        // Turning on with no target and no way to record one puts the toggle back
                        // to off.
                        if (!active && !checkTarget()) {
                            stage = 0;
                            Game.showMessage(cStrings[5]);
                            setStatus(0);
                            return;
                        }
                        // Does nothing if a walker thread is still alive.
                        startWorker();
                        Game.showMessage(cStrings[6]);
                    } else {
                        Game.showMessage(cStrings[7]);
                    }
                    setStatus(0);
                    return;

                case 3:
                    // Each press overwrites the old target with the player's current tile and map,
                    // then keeps the cursor on row 1.
                    if (checkTarget()) {
                        Game.showMessage(cStrings[8] + targetMap
                             + cStrings[3] + toX
                             + cStrings[4] + toY);
                    } else {
                        Game.showMessage(cStrings[9]);
                    }
                    setStatus(1);
                    break;

                default:
                    return;
            }
        } catch (Exception ex) {
        }
    }

    private static synchronized void startWorker() {
        try {
            // A thread can be started only once, so a finished one is replaced by a new object
            // instead of being restarted.
            if (worker != null && worker.isAlive()) return;
            worker = new BotWalker(0);
            worker.start();
        } catch (Exception ex) {
        }
    }

    /**
     * Clears the field only if it still refers to the exiting thread, so a different thread stored
     * there is not dropped.
     */
    private static synchronized void clearWorker(BotWalker self) {
        if (worker == self) worker = null;
    }

    /**
     * Returns false and leaves the previous target unchanged when there is no display or player,
     * or when the map phase is 103.
     */
    public static boolean checkTarget() {
        try {
            if (Game.display == null || Game.display.player == null) return false;
            short map = Game.display.aiPhase;
            if (map == 103) return false;
            toX       = Game.display.player.idX >> 4;
            toY       = Game.display.player.idY >> 4;
            targetMap = map;
            active    = true;
            return true;
        } catch (Exception ex) { return false; }
    }

    /**
     * Shifts tiles back to pixels, so tile 12 becomes 192. A target recorded at pixel 200 is
     * therefore walked to at pixel 192.
     */
    private static void moveToTarget() {
        try {
            if (Game.display == null || Game.display.player == null) return;
            Game.display.moveToPixel(toX << 4, toY << 4);
        } catch (Exception ex) {}
    }

    /**
     * Converts tiles to pixels in the same way as moveToTarget. Unlike moveToTarget, it does not
     * check for a player.
     */
    public static void sendMove(int mapId, int tileX, int tileY, int progress) {
        try {
            if (Game.display == null) return;
            Game.display.moveToPixel(tileX << 4, tileY << 4);
        } catch (Exception ex) {}
    }

    /**
     * Manhattan distance in whatever units it is given, so (1,2) to (4,0) is 3 + 2 = 5.
     */
    public static int dist(int ax, int ay, int bx, int by) {
        return Math.abs(bx - ax) + Math.abs(by - ay);
    }

    public final void run() {
        if (!active) checkTarget();
        try {
            // Each pass sleeps 300 ms, or 500 ms during phase 103, so the loop never spins without
            // pausing.
            while (stage == 1) {
                try {
                    if (Game.display == null || Game.display.player == null) {
                        Thread.sleep(300L);
                        continue;
                    }
                    short curPhase = Game.display.aiPhase;
                    if (curPhase == 103) {
                        Thread.sleep(500L);
                        continue;
                    }
                    if (!active) {
                        Thread.sleep(300L);
                        continue;
                    }

                    int cx = Game.display.player.idX >> 4;
                    int cy = Game.display.player.idY >> 4;

                    // A move is issued only on the recorded map and only when the tile differs,
                    // and it is reissued on every pass until the tiles match.
                    if (curPhase == targetMap && (cx != toX || cy != toY)) {
                        moveToTarget();
                    }
                    Thread.sleep(300L);

                } catch (Exception ex) {
                    // A failed pass sleeps and retries instead of ending the thread.
                    try { Thread.sleep(300L); } catch (Exception e) {}
                }
            }
        } catch (Exception ex) {
        } finally {
            // Runs however the loop ends, so a later startWorker does not see a stale reference.
            clearWorker(this);
        }
    }

    /**
     * Run from the static initializer. It fills the string table, takes the two labels from slots
     * 10 and 11, and sets the toggle off, no target, no thread and targetMap to -1.
     */
    public static void cinitclone() {
        cStrings = new String[12];
        decodeStrings("", 56799, cStrings, 0);
        "".toCharArray()[18] ^= 19723;
        int seed = 0x3DC5 << 16 | 11490;
        stage = 0;
        String[] names = new String[2];
        names[0] = cStrings[10];
        names[1] = cStrings[11];
        labels = names;
        active = false;
        worker = null;
        toX = 0;
        toY = 0;
        targetMap = -1;
    }

    private static int smallIndex(int i) {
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

    /**
     * XORs every char with key ^ a mask picked by position mod 7 (position 9 uses the mask for
     * case 2). It then splits the result into entries, each a length char followed by that many
     * chars, and stores them in out starting at offset. A length that runs past the end makes the
     * String constructor throw.
     */
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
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
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void clears() {}
}
