/*
 * Holds position by recording the player's tile and map; while state is 1, a background thread
 * walks the player back whenever it drifts off that tile on the same map. mode picks each
 * instance's role: 0 is the polling thread, 1 opens the status menu, 2 toggles state and 3
 * re-records the target. All instances share the static state, walking flag and target, which
 * updateTarget writes and run reads. ensureRunner starts a new thread only when no runner is
 * alive.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

/**
 * Giữ vị trí: ghi lại ô đang đứng và map hiện tại, rồi tự đi về ô đó
 * khi nhân vật bị lệch khỏi vị trí (cùng map).
 */
public final class MapController extends Thread implements Action {
    /**
     * 0 means idle and 1 means holding; it indexes the two-entry stateLabels, so mode 2 cycles 0,
     * 1, 0.
     */
    public static volatile int state;
    public static String[] stateLabels;

    // Target WALK
    public static int toY;
    /**
     * Target tile, the pixel position shifted right by 4: idX 165 gives tile 10, and walkToTarget
     * sends 160 back to startMoveTo.
     */
    public static int toX;
    /**
     * Map id of the target; it stays -1 until updateTarget first succeeds.
     */
    public static int targetZone;
    /**
     * Set once a target is recorded; only cinitclone sets it back to false.
     */
    static private volatile boolean walking;

    /**
     * The registered background thread; clearRunner drops it only if the exiting thread is still
     * this one.
     */
    private static volatile MapController runner;
    /**
     * Any mode outside 1 to 3 makes onActivate do nothing.
     */
    private final int mode;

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

    // ==== Hiển thị trạng thái ====
    static public String describeState() {
        return strings[0] + stateLabels[state];
    }

    /**
     * An existing target is kept, and the current tile is recorded only if none is set; if that
     * fails, state is unchanged and no thread starts.
     */
    static public synchronized void startWalking() {
        try {
            if (state == 1) return;
            if (!walking) {
                if (!updateTarget()) return;
            }
            state = 1;
            ensureRunner();
        } catch (Exception ignored) {
        }
    }

    static public void resetState() {
        state = 0;
    }

    // ==== Hiển thị menu trạng thái ====
    private static void sendStatus(int idx) {
        // Reopens the menu with the cursor on row idx: 0 is the toggle row and 1 is the target
        // row.
        Game3.hud.showMenu(buildStatusMenu(), 3);
        Game3.hud.selectedIndex = idx;
    }

    public static Vector createStateOptions() {
        Vector options = new Vector();
        options.addElement(new UiElement(describeState(), new MapController(1)));
        return options;
    }

    public static Vector buildStatusMenu() {
        Vector i = new Vector();
        i.addElement(new UiElement(describeState(), new MapController(2)));

        String label = strings[1];
        // Until a target is recorded, the second row shows a fixed label instead of zone and tile.
        if (walking) {
            label = strings[2] + targetZone + strings[3]
                    + toX + strings[4] + toY;
        }
        i.addElement(new UiElement(label, new MapController(3)));

        return i;
    }

    // ==== Hiển thị + điều khiển theo mode ====
    public final void onActivate() {
        try {
            switch (mode) {
                case 1:
                    Game3.hud.showMenu(buildStatusMenu(), 3);
                    break;

                case 2:
                    state += 1;
                    // Wraps to 0, so with two labels each press flips between idle and holding.
                    if (state >= stateLabels.length) state = 0;
                    if (state == 1) {
                        // Reuses a recorded target or records one now; on failure state reverts to
                        // 0, and the early return skips the second sendStatus.
                        if (walking || updateTarget()) {
                            ensureRunner();
                            Game3.showMessage(strings[6]);
                        } else {
                            state = 0;
                            Game3.showMessage(strings[5]);
                            sendStatus(0);
                            return;
                        }
                    } else {
                        Game3.showMessage(strings[7]);
                    }
                    sendStatus(0);
                    break;

                case 3:
                    // Overwrites the target with the current tile even while holding, so the
                    // running thread heads for the new spot on its next pass.
                    if (updateTarget()) {
                        Game3.showMessage(strings[8] + targetZone + strings[3]
                                + toX + strings[4] + toY);
                    } else {
                        Game3.showMessage(strings[9]);
                    }
                    sendStatus(1);
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Synchronized so two callers cannot both see a dead runner and each start a thread.
     */
    private static synchronized void ensureRunner() {
        try {
            if (runner == null || !runner.isAlive()) {
                runner = new MapController(0);
                runner.start();
            }
        } catch (Exception ignored) {
        }
    }

    private static synchronized void clearRunner(MapController self) {
        if (runner == self) runner = null;
    }

    public static boolean updateTarget() {
        try {
            if (Game3.display == null || Game3.display.player == null) return false;
            short map = Game3.display.characterId;
            // Map 103 is refused, and the previous target stays in place.
            if (map == 103) return false;

            toX = Game3.display.player.idX >> 4;
            toY = Game3.display.player.idY >> 4;
            targetZone = map;
            walking = true;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void walkToTarget() {
        try {
            if (Game3.display == null || Game3.display.player == null) return;
            Game3.display.startMoveTo(toX << 4, toY << 4);
        } catch (Exception ignored) {
        }
    }

    /**
     * Sum of the axis differences, e.g. (2,3) to (5,1) gives 3 + 2 = 5.
     */
    public static int manhattanDistance(int ax, int ay, int bx, int by) {
        return Math.abs(bx - ax) + Math.abs(by - ay);
    }

    // ==== Vòng điều khiển ====
    public final void run() {
        // A runner started without a target records the current tile first.
        if (!walking) updateTarget();
        try {
            // state is read on every pass, so setting it to 0 ends the loop within about one
            // sleep.
            while (state == 1) {
                try {
                    if (Game3.display == null || Game3.display.player == null) {
                        Thread.sleep(300);
                        continue;
                    }

                    short map = Game3.display.characterId;
                    // Map 103 không được giữ vị trí.
                    if (map == 103) {
                        Thread.sleep(500);
                        continue;
                    }

                    if (!walking) {
                        Thread.sleep(300);
                        continue;
                    }

                    int curX = Game3.display.player.idX >> 4;
                    int curY = Game3.display.player.idY >> 4;
                    // Moves only on the target map; elsewhere the thread just idles. While the
                    // player is off the tile, startMoveTo is issued again on every 300 ms pass.
                    if (map == targetZone && (curX != toX || curY != toY)) {
                        walkToTarget();
                    }
                    Thread.sleep(0x12C);

                } catch (Exception e) {
                    try {
                        Thread.sleep(300);
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            clearRunner(this);
        }
    }

    /**
     * Starts a move to the tile's pixel position directly, without changing the recorded target or
     * state.
     */
    public static void moveToTile(int mapId, int tileX, int tileY, int subzoneId) {
        try {
            if (Game3.display == null) return;
            Game3.display.startMoveTo(tileX << 4, tileY << 4);
        } catch (Exception ignored) {
        }
    }

    public static void cinitclone() {
        // Sized to 12, which covers strings[0] through strings[11]; decodeStrings fills it from
        // offset 0.
        strings = new String[0x22 ^ 0x13f ^ 1067 - 794];
        decodeStrings("", 882 - 479 ^ 56939 - 543, strings, 457 - 432 ^ 0x194 ^ (0xd0 ^ 0x15d));
        "".toCharArray()[503 - 109 ^ 0x198] ^= 20013 - 290;
        int i = (0xe0 ^ 0x3d25) << (839 - 481 ^ 0x176) | 12274 - 784;
        // Resets the shared fields so the class starts idle with no target; the labels come from
        // entries 10 and 11.
        state = 0;
        String[] labels = new String[2];
        labels[0] = strings[10];
        labels[1] = strings[11];
        stateLabels = labels;
        walking = false;
        runner = null;
        toX = 0;
        toY = 0;
        targetZone = -1;
    }

    private static String[] strings;

    /**
     * 1 to 5 map to themselves and anything else to 0, e.g. 9 gives 0.
     */
    private static int pickValue(int variant) {
        switch (variant) {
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

    // Giải mã bảng chuỗi; mỗi chuỗi có một ký tự độ dài đứng trước.
    private static void decodeStrings(String raw, int seedBase, String[] out, int startIndex) {
        // The first loop XORs each char with seedBase ^ keyPart, and keyPart cycles every seven
        // positions.
        char[] data = raw.toCharArray();
        int i = 0;
        while (i < data.length) {
            int keyPart;
            switch (i % 7) {
                case 0:
                    keyPart = 0x377 ^ 0x3b15;
                    break;
                case 1:
                    keyPart = 62192 - 338 ^ 0x14d;
                    break;
                case 2:
                    keyPart = 58146 - 322;
                    break;
                case 3:
                    keyPart = 39980 - 445 ^ 0xe7;
                    break;
                case 4:
                    keyPart = 63082 - 322;
                    break;
                case 5:
                    keyPart = 43118 - 380 ^ 0xf9;
                    break;
                default:
                    keyPart = 0x1a0 ^ 0x91aa;
                    break;
            }
            data[i] ^= (char) (seedBase ^ keyPart);
            i = i + 1;
        }

        i = 0;
        int position = startIndex;
        while (i < data.length) {
            // Each size char is followed by that many string chars; i jumps past them to the next
            // size, and out must have room from startIndex onward.
            char size = data[i];
            i++;
            out[position] = new String(data, i, size).intern();
            i += size;
            position++;
        }
    }

    public static void clears() {
    }
}
