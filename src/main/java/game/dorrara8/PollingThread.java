/*
 * Builds a small menu whose entries are instances of this class, and each instance does one job in
 * run4 according to its mode. The same class is also the background poller. The static index
 * cycles over two labels and works as an on/off switch: reaching 1 starts one tracked thread,
 * whose run loop checks every five seconds for as long as index stays 1. Each check reads the
 * comma-separated names in AccountForm.savedName. Any on-screen actor whose name is listed and not
 * found in SpriteActor.listB becomes the display's target, and an AttackTask is run for it.
 * cinitclone fills the strings and labels at class load and reads flag from AccountForm.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class PollingThread extends Thread implements Action {
    /**
     * Chooses the run4 branch: 1 shows the main menu, 2 cycles index, 3 opens the account form and
     * 4 toggles flag. Any other mode does nothing, including the 0 given to the poller.
     */
    private final int mode;
    /**
     * Per-instance guards for the run loop: busy blocks a new check while one is running, and
     * lastCheck holds the time of the last check in milliseconds.
     */
    private boolean busy;
    private long lastCheck;

    /**
     * Shared by the menu thread and the poller; it is volatile so that the run loop sees a change
     * to 0 and exits.
     */
    public static volatile int index;
    public static boolean flag;
    public static String[] labels;
    /**
     * The one poller that may be alive; it is read and replaced only under the class lock.
     */
    private static PollingThread current;
    private static AccountForm monitor;

    private static String[] strings;

    static {
        Static.regClass(114);
        cinitclone();
    }

    public PollingThread() {
        // Default mode is 489 ^ 488 = 1, which opens the main menu.
        this(743 - 254 ^ 0x1e8);
    }

    public PollingThread(int mode) {
        this.mode = mode;
    }

    public static String label() {
        return strings[(1168 - 321 ^ 0xe4) - (0x20b ^ 0x1a0)] + labels[index];
    }

    public static void setStatus(int v) {
        // Rebuilding refreshes the labels. v then overrides the selection passed to setItems (84 ^
        // 87 = 3), so the cursor stays on the entry just used.
        GameCanvas.menu.setItems(createMainMenu(), 528 - 444 ^ 0x57);
        GameCanvas.menu.selectedIndex = v;
    }

    public static Vector createMenu() {
        Vector menu = new Vector();
        menu.addElement(new LabeledItem(label(), new PollingThread(813 - 341 ^ 0x1d9)));
        return menu;
    }

    public static Vector createMainMenu() {
        Vector menu = new Vector();
        menu.addElement(new LabeledItem(label(), new PollingThread(0x186 ^ 0x184)));
        // Positions: 0 is the mode 2 switch, 1 is the mode 4 flag toggle and 2 is the mode 3 form.
        // setStatus(0) and setStatus(1) rely on this order.
        menu.addElement(new LabeledItem(
                strings[(874 - 223 ^ 0x148) - (1038 - 90 ^ 0x76)] + labels[flag ? 0x3ba ^ 0x3bb : 914 - 914],
                new PollingThread(569 - 565)));
        menu.addElement(new LabeledItem(
                strings[360 - 250 ^ 0x120 ^ (792 - 297 ^ 0xa3)],
                new PollingThread(0x155 ^ 0x156)));
        return menu;
    }

    public final void run4() {
        switch (mode) {
            case 1:
                GameCanvas.menu.setItems(createMainMenu(), 0x27e ^ 0x27d);
                return;
            case 2:
                // Cycles 0 → 1 → 0 over the two labels. Only landing on 1 starts polling; leaving
                // 1 lets the running loop end on its next pass.
                index++;
                if (index >= labels.length) {
                    index = 636 - 277 ^ 0x167;
                }
                if (index == 368 - 367) {
                    startCurrent();
                    // strings[3] is shown when polling starts and strings[4] when it stops.
                    GameCanvas.showMessage(strings[(1190 - 299 ^ 0xd2) - (0x166 ^ 0x2c0)]);
                } else {
                    GameCanvas.showMessage(strings[1120 - 334 - (1264 - 482)]);
                }
                setStatus(91 - 91);
                return;
            case 3:
                if (monitor == null) {
                    monitor = new AccountForm();
                }
                monitor.show();
                return;
            case 4:
                flag = !flag;
                AccountForm.setRememberMe(flag);
                // strings[5] is shown when flag becomes true and strings[6] when it becomes false.
                GameCanvas.showMessage(flag ? strings[(0x1bb ^ 0x3db) - (829 - 226)]
                        : strings[1224 - 265 ^ 1035 - 82]);
                setStatus(235 - 234);
                return;
            default:
                return;
        }
    }

    private static synchronized void startCurrent() {
        if (current != null && current.isAlive()) {
            return;
        }
        // Mode 260 ^ 260 = 0, so run4 does nothing on this instance; only its run loop matters.
        current = new PollingThread(592 - 332 ^ 0x104);
        current.start();
    }

    private static synchronized void stopIfCurrent(PollingThread t) {
        // Clears the slot only if it still holds this thread, so an old poller that is exiting
        // never drops a newer one.
        if (current == t) {
            current = null;
        }
    }

    public final void run() {
        try {
            busy = false;
            lastCheck = 0L;
            try {
                // Ticks every second but checks only once 5000 ms have passed; for example, a
                // check at 10000 allows the next one at 15000 or later.
                while (index == 1) {
                    long now = System.currentTimeMillis();
                    if (!busy && now - lastCheck >= 5000L) {
                        busy = true;
                        lastCheck = now;
                        try {
                            // A failing check is printed and the loop goes on; busy is reset in
                            // finally so that later checks are not blocked.
                            checkUpdate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            busy = false;
                        }
                    }
                    Thread.sleep(1000L);
                }
            } catch (InterruptedException ie) {
                // Interrupted while sleeping; stop polling.
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            busy = false;
            // Runs on every exit path, so startCurrent can launch a fresh thread later.
            stopIfCurrent(this);
        }
    }

    private void checkUpdate() {
        if (GameCanvas.display == null || GameCanvas.display.character == null
                || GameCanvas.currentScreen != GameCanvas.display) {
            return;
        }
        // Skips levels 0, 70, 103 and 73 (for example, 0x3d8 ^ 0x39e = 70) and characters at level
        // 10 or below.
        if (TileMap.levelIndex == 0
                || TileMap.levelIndex == (0x3d8 ^ 0x39e)
                || TileMap.levelIndex == (0x3e5 ^ 0x382)
                || TileMap.levelIndex == (0x12f ^ 0x166)) {
            return;
        }
        if (GameCanvas.display.character.level <= (0x36e ^ 0x364)) {
            return;
        }
        String[] list = splitList(AccountForm.savedName);
        String name = normalize(GameCanvas.display.character.name);
        // If the player's own name is listed, polling is switched off by setting index to 0.
        if (name.length() > 0 && containsName(list, name)) {
            index = 0x32 ^ 0x32;
            GameCanvas.showMessage(strings[1066 - 759 ^ 1055 - 747]);
            return;
        }
        processItems(GameCanvas.display, list);
    }

    private void processItems(GameScreen2 screen, String[] list) {
        if (screen == null || screen.actors == null || list == null || list.length == 0) {
            return;
        }
        // Stops once listB holds 4 or more entries. The limit is checked again before each hit
        // because listB can grow during the scan.
        if (SpriteActor.listB != null && SpriteActor.listB.size() >= (0x2ad ^ 0x2a9)) {
            return;
        }
        for (int i = 570 - 164 ^ 0x196; i < screen.actors.size(); i++) {
            try {
                Actor2 actor = (Actor2) screen.actors.elementAt(i);
                String name;
                if (actor != null && containsName(list, name = actor.getName()) && !isBlocked(name)) {
                    if (SpriteActor.listB == null
                            || SpriteActor.listB.size() < (929 - 491 ^ 0x1b2)) {
                        screen.target = actor;
                        new AttackTask(screen).run4();
                        // Pauses 300 ms between hits. An interrupt ends the scan; other failures
                        // for one actor, such as a bad cast, are skipped.
                        Thread.sleep(300L);
                    } else {
                        return;
                    }
                }
            } catch (InterruptedException ie) {
                return;
            } catch (Exception e) {
            }
        }
    }

    private static String normalize(String value) {
        if (value == null) return "";
        return value.trim().toLowerCase();
    }

    /**
     * Both sides go through normalize, so " Bob " matches "bob"; a null or blank name never
     * matches.
     */
    private static boolean containsName(String[] list, String name) {
        if (list == null || name == null) return false;
        String target = normalize(name);
        if (target.length() == 0) return false;
        for (int i = 305 - 21 ^ 0x11c; i < list.length; i++) {
            if (target.equals(normalize(list[i]))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any MenuItem in listB has text equal to name, ignoring case; elements that fail
     * the cast are skipped.
     */
    private static boolean isBlocked(String name) {
        if (name == null || SpriteActor.listB == null) return false;
        for (int i = 389 - 293 ^ 0x60; i < SpriteActor.listB.size(); i++) {
            try {
                MenuItem record = (MenuItem) SpriteActor.listB.elementAt(i);
                if (record != null && record.text != null && record.text.equalsIgnoreCase(name)) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    // Splits a comma-separated list into trimmed, non-empty parts.
    private static String[] splitList(String value) {
        // Trace for "a, ,b": it yields "a", then "" (dropped), then "b" at i == length, giving {a,
        // b}. Null input gives an empty array.
        Vector parts = new Vector();
        String source = value == null ? "" : value;
        int start = 0x17a ^ 0x17a;
        for (int i = 42 - 42; i <= source.length(); i++) {
            if (i >= source.length() || source.charAt(i) == 434 - 390) {
                String part = source.substring(start, i).trim();
                if (part.length() > 0) {
                    parts.addElement(part);
                }
                start = i + 1;
            }
        }
        String[] names = new String[parts.size()];
        parts.copyInto(names);
        return names;
    }

    public static void cinitclone() {
        // (411 - 333) ^ 68 = 10 slots; this class reads indices 0 through 9.
        strings = new String[
                (759 - 313 ^ 0x25) - (139 - 91 ^ 0x17d) ^
                (390 - 164 ^ 0xa6)];

        decodeStrings("", 413 - 158 ^ (10282 - 94 ^ 0x1c5), strings,
                (165 - 49 ^ 0x107) - (611 - 490 ^ 0x10a));

        "".toCharArray()[469 - 380 ^ 0x5f] ^= 31565 - 275;
        int packed = 5217 - 639 << 223 - 207 | 0x4b ^ 0x7429;
        index = 997 - 997;
        flag = (258 - 80 ^ 0xb2) != 0;

        // Two labels, labels[0] = strings[8] and labels[1] = strings[9]; index and flag both
        // choose between them.
        String[] labels = new String[387 - 296 ^ 0x59];
        labels[641 - 641] = strings[(0x290 ^ 0x340) - (1336 - 880)];
        labels[627 - 626] = strings[(0x229 ^ 0x9d) - (834 - 373 ^ 0xd2) ^ (435 - 369 ^ 0x1de)];
        PollingThread.labels = labels;

        flag = AccountForm.isRememberMe();
    }

    private static int codeFor(int value) {
        switch (value) {
            case 1:
                return 417 - 354 ^ 0x3e;
            case 2:
                return 0x2b5 ^ 0x2b7;
            case 3:
                return 0x308 ^ 0x30b;
            case 4:
                return 809 - 805;
            case 5:
                return 706 - 701;
            default:
                return 268 - 188 ^ 0x50;
        }
    }

    // Unmasks the packed table, then reads entries as a length char followed by that many chars.
    private static void decodeStrings(String encoded, int key, String[] out, int idx) {
        char[] data = encoded.toCharArray();
        for (int i = 605 - 313 ^ 0x124; i < data.length; i++) {
            int mask;
            // The same scheme as the other table: 443 ^ 444 = 7 rotating masks, then
            // length-prefixed entries starting at offset 0.
            switch (i % (881 - 438 ^ 0x1bc)) {
                case 0:
                    mask = 0x190 ^ 0x4ebf;
                    break;
                case 1:
                    mask = 0x1b3 ^ 0xb59c;
                    break;
                case 2:
                    mask = 0xf2 ^ 0x4e5a;
                    break;
                case 3:
                    mask = 2939 - 216 ^ 0x1bb;
                    break;
                case 4:
                    mask = 0x3a5 ^ 0xa7e9;
                    break;
                case 5:
                    mask = 42661 - 407 ^ 0x154;
                    break;
                default:
                    mask = 30873 - 12 ^ 0x95;
                    break;
            }
            data[i] ^= key ^ mask;
        }
        int p = 0x150 ^ 0x150;
        int k = idx;
        while (p < data.length) {
            char l = data[p];
            out[k] = new String(data, p + 1, l).intern();
            p += l + 1;
            k++;
        }
    }

    public static void clears() {
    }
}
