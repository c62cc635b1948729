/*
 * Drives an auto-walk. updateTarget records a target from the player's position and the current
 * ammo value. While stage is 1, a background thread keeps pathing the player back to that
 * position. The same class acts as three menu actions (mode 1 opens the status menu, mode 2
 * toggles stage, mode 3 re-captures the target) and, with mode 0, as the walker thread itself. All
 * state is static and shared between the menu code and the walker. startWalkerThread and
 * clearWalker synchronize on the class and check walker.isAlive, so they never start a second
 * walker while one runs.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class MapController extends Thread implements Action {

    /**
     * Labels indexed by stage. Its length bounds the stage cycling in execute mode 2.
     */
    public static String[] stageNames;
    /**
     * 1 means the walker should keep running, and any other value ends its loop.
     */
    public static volatile int stage;
    private static volatile MapController walker;
    private static String[] strings;

    /**
     * Set by updateTarget. run waits while it is false.
     */
    private static volatile boolean targetSet;
    /**
     * Stays -1 until the first successful capture.
     */
    public static int targetType;
    public static int toX;
    public static int toY;

    static {
        Static.regClass(249);
        cinitclone();
    }

    /**
     * 0 is the walker thread. 1 to 3 select the action in execute, and other values do nothing
     * there.
     */
    private final int mode;

    public MapController() {
        this(1);
    }

    public MapController(int mode) {
        this.mode = mode;
    }

    public static String currentLabel() {
        return strings[0] + stageNames[stage];
    }

    /**
     * Returns early if already walking. If no target is set, it tries to capture one and gives up
     * when that fails, so stage becomes 1 only with a target in place.
     */
    public static synchronized void startWalk() {
        try {
            if (stage == 1) {
                return;
            }
            if (!targetSet) {
                if (!updateTarget()) {
                    return;
                }
            }
            stage = 1;
            startWalkerThread();
        } catch (Exception e) {
        }
    }

    public static void reset() {
        stage = 0;
    }

    public static void sendStatus(int code) {
        // The code picks a row. 0 is the stage row and 1 is the target row, in the order
        // createStatusMenu adds them.
        Game.hud.showMenu(createStatusMenu(), 3);
        Game.hud.selectedIndex = code;
    }

    public static Vector createWalkMenu() {
        Vector menu = new Vector();
        // 1 & 31 is 1, so choosing this item opens the status menu.
        menu.addElement(new MenuItem(currentLabel(), new MapController(1 & 31)));
        return menu;
    }

    public static Vector createStatusMenu() {
        Vector menu = new Vector();
        menu.addElement(new MenuItem(currentLabel(), new MapController(2)));
        String targetLabel = strings[1];
        if (targetSet) {
            targetLabel = strings[2] + targetType + strings[3] + toX + strings[4] + toY;
        }
        // 3 & 31 is 3, so choosing this row re-captures the target.
        menu.addElement(new MenuItem(targetLabel, new MapController(3 & 31)));
        return menu;
    }

    public final void execute() {
        try {
            switch (mode) {
                case 1:
                    Game.hud.showMenu(createStatusMenu(), 3);
                    break;
                case 2:
                    // Increments, then wraps. With two stage names, 0 becomes 1, and 1 becomes 2,
                    // which wraps to 0, so the action toggles.
                    if ((stage += 1) >= stageNames.length) {
                        stage = 0;
                    }
                    if (stage == 1) {
                        // Turning the walk on without a capturable target puts stage back to 0 and
                        // reports it.
                        if (!targetSet && !updateTarget()) {
                            stage = 0;
                            Game.enqueueMessage(strings[5]);
                            sendStatus(0);
                            break;
                        }
                        startWalkerThread();
                        Game.enqueueMessage(strings[6]);
                    } else {
                        Game.enqueueMessage(strings[7]);
                    }
                    // (19 >> 5) & 7 is 0, so the stage row stays selected.
                    sendStatus((19 >> 5) & 7);
                    break;
                case 3:
                    if (updateTarget()) {
                        Game.enqueueMessage(strings[8] + targetType + strings[3] + toX + strings[4] + toY);
                    } else {
                        Game.enqueueMessage(strings[9]);
                    }
                    sendStatus(1);
                    break;
            }
        } catch (Exception e) {
        }
    }

    private static synchronized void startWalkerThread() {
        try {
            // A live walker is kept. A finished one is replaced.
            if (walker != null && walker.isAlive()) {
                return;
            }
            walker = new MapController(0);
            walker.start();
        } catch (Exception e) {
        }
    }

    /**
     * Clears the field only while it still points at the exiting thread, so a newer walker stays
     * recorded.
     */
    private static synchronized void clearWalker(MapController instance) {
        if (walker == instance) {
            walker = null;
        }
    }

    public static boolean updateTarget() {
        try {
            if (Game.display == null || Game.display.player == null) {
                return false;
            }
            short type = Game.display.ammo;
            // An ammo value of 103 blocks capture, and run also idles while it holds.
            if (type == 103) {
                return false;
            }
            // (147 >> 5) & 7 and 4 & 7 both equal 4, so both axes shift right by 4. For example,
            // idX 100 gives toX 6.
            toX = Game.display.player.idX >> ((147 >> 5) & 7);
            toY = Game.display.player.idY >> (4 & 7);
            targetType = type;
            // (81 >> 5) & 7 is 2 and (185 >> 5) & 7 is 5. Both are non-zero, so targetSet becomes
            // true and the method returns true.
            targetSet = ((81 >> 5) & 7) != 0;
            return (185 >> 5 & 7) != 0;
        } catch (Exception e) {
        }
        return false;
    }

    private static void moveToTarget() {
        try {
            if (Game.display == null || Game.display.player == null) {
                return;
            }
            // The left shift restores the scale of idX, with the low bits dropped at capture gone:
            // toX 6 gives 96.
            Game.display.setPathTargetDirect(toX << 4, toY << 4);
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same conversion for given coordinates. The first and last arguments are ignored,
     * and the player is not checked.
     */
    public static void moveTo(int unused, int tileX, int tileY, int unused2) {
        try {
            if (Game.display == null) {
                return;
            }
            Game.display.setPathTargetDirect(tileX << 4, tileY << 4);
        } catch (Exception e) {
        }
    }

    /**
     * Example: (1,2) to (4,0) gives 3 + 2 = 5.
     */
    public static int manhattanDistance(int x1, int y1, int x2, int y2) {
        return Math.abs(x2 - x1) + Math.abs(y2 - y1);
    }

    public final void run() {
        if (!targetSet) updateTarget();
        try {
            // stage is re-read on every pass, so reset or a toggle stops the thread after its
            // current sleep of 300 ms, or 500 ms while ammo is 103.
            while (stage == 1) {
                try {
                    if (Game.display == null || Game.display.player == null) {
                        Thread.sleep(300L);
                        continue;
                    }
                    short curAmmo = Game.display.ammo;
                    if (curAmmo == 103) {
                        Thread.sleep(500L);
                        continue;
                    }
                    if (!targetSet) {
                        Thread.sleep(300L);
                        continue;
                    }
                    int curX = Game.display.player.idX >> 4;
                    int curY = Game.display.player.idY >> 4;
                    // Moves only while the ammo value matches the captured type and the player is
                    // off the target position.
                    if (curAmmo != targetType || (curX == toX && curY == toY)) {
                        Thread.sleep(300L);
                        continue;
                    }
                    moveToTarget();
                    Thread.sleep(300L);
                } catch (Exception e2) {
                    try {
                        Thread.sleep(300L);
                    } catch (Exception e3) {
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs however the loop ends, so that startWalkerThread can later start a fresh
            // walker.
            clearWalker(this);
        }
    }

    public static void cinitclone() {
        // Entry 0 prefixes currentLabel, entries 1 to 9 are menu and message text, and entries 10
        // and 11 become stageNames.
        strings = new String[12];
        decodeStrings("", 56799, strings, 0);
        "".toCharArray()[18] ^= 19723;
        int i = (15813 << 16) | 11490;
        stage = 0;
        String[] labels = new String[2];
        labels[0] = strings[10];
        labels[1] = strings[11];
        stageNames = labels;
        targetSet = false;
        walker = null;
        toX = 0;
        toY = 0;
        targetType = -1;
    }

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings(String text, int seed, String[] target, int offset) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i += 1) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 14434;
                    break;
                case 1:
                    key = 61651;
                    break;
                case 2:
                    key = 57824;
                    break;
                case 3:
                    key = 39560;
                    break;
                case 4:
                    key = 62760;
                    break;
                case 5:
                    key = 42507;
                    break;
                default:
                    key = 36874;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ key));
        }
        int cursor = 0;
        int out = offset;
        while (cursor < chars.length) {
            int len = chars[cursor];
            // (36 >> 5 & 7) and (48 >> 5 & 7) are both 1. This is the same length-prefixed walk:
            // skip one length char, then take len chars.
            target[out] = (new String(chars, cursor + (36 >> 5 & 7), len)).intern();
            cursor = cursor + (48 >> 5 & 7) + len;
            out += 1;
        }
    }

    /**
     * Maps 1 through 5 to themselves and anything else to 0.
     */
    private static int keyAt(int index) {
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

    public static void clears() {
    }
}
