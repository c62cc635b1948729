/*
 * Builds a two-item menu for stepping through labels and toggling paused, and runs a background
 * loop that acts on the player's state. A short menu leads to the full one through mode 1, and
 * each menu item carries its own instance whose mode picks what perform does. Static fields step,
 * paused and worker are shared by every instance, and the static initializer fills the label
 * tables before any menu is built. When step becomes 1, the clicked instance is started and
 * recorded as worker. Its run loop then acts on each pass until step leaves 1 or another thread
 * replaces it.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class AutomationThread extends Thread implements Action {
    /**
     * Chosen at construction: 0 for the thread from startOnce, 1 to show the full menu, 2 to
     * advance step, 3 to toggle paused; any other value makes perform do nothing.
     */
    private int mode;

    /**
     * Index into labels; 0 means idle and 1 enables the work in run. labels has two entries, so
     * step only cycles between 0 and 1.
     */
    public static int step;

    /**
     * Selects which altLabels entry the second menu item shows and which branch run takes.
     */
    public static boolean paused;
    /**
     * Only the thread equal to worker keeps looping, so assigning a newer thread makes the older
     * run loop exit at its next check.
     */
    private static Thread worker;

    private static String[] labels;

    private static String[] altLabels;

    private static String[] strings;

    static {
        Static.regClass(97);
        cinitclone();
    }
    public AutomationThread(int mode) {
        this.mode = mode;
    }
    /**
     * Returns without starting anything if step is already 1; otherwise sets step to 1 and starts
     * a mode-0 worker. Any exception is discarded, which leaves step at 1.
     */
    public static synchronized void startOnce() {
        try {
            if (step == (302 - 301)) {
                return;
            }
            step = 0x71 ^ 0x70;
            (worker = new AutomationThread(0x39a ^ 0x39a)).start();
        } catch (Exception e) {
        }
    }
    public static void resetStep() {
        // (419 - 374) ^ 0x2d is 45 ^ 45, so step becomes 0 and a running loop ends at its next
        // check.
        step = 419 - 374 ^ 0x2d;
    }
    /**
     * The first item shows labels[step] and advances step (mode 2); the second shows altLabels[1]
     * when paused or altLabels[0] otherwise, and toggles paused (mode 3).
     */
    private static Vector buildMenu() {
        Vector<MenuItem> items = new Vector<MenuItem>();
        items.addElement(new MenuItem(strings[1256 - 572 ^ 1154 - 470] + labels[step],
                new AutomationThread(0x325 ^ 0x327)));
        items.addElement(new MenuItem(strings[0x244 ^ 0x11d ^ 1425 - 569]
                + altLabels[paused ? (421 - 420) : 0x1c7 ^ 0x1c7], new AutomationThread(69 - 66)));
        return items;
    }
    /**
     * Rebuilds the menu so its labels reflect the new step or paused value, then restores the
     * cursor to the row just chosen.
     */
    private static void applyStep(int cursor) {
        Game.menu.setMenu(buildMenu(), (248 - 245));
        Game.menu.cursor = cursor;
    }

    /**
     * Single item whose action is mode 1, which replaces this menu with the full two-item one.
     */
    public static Vector buildShortMenu() {
        Vector<MenuItem> items = new Vector<MenuItem>();
        items.addElement(new MenuItem(strings[511 - 176 ^ 0x85 ^ 1095 - 639] + labels[step],
                new AutomationThread(0x228 ^ 0x229)));
        return items;
    }
    public final void perform() {
        switch (mode) {
            case 1 :
                applyStep(0x3cb ^ 0x3cb);
                break;
            case 2 :
                // With two labels, step goes 0 to 1 and then back to 0.
                step += 1;
                if (step >= labels.length) {
                    step = 0;
                }
                // Only the change to 1 starts a thread; this instance becomes worker, so any older
                // loop stops, and going back to 0 ends this loop.
                if (step == 1) {
                    (worker = this).start();
                }
                applyStep(483 - 290 ^ 0xc1);
                break;
            case 3 :
                paused = !paused;
                // Every toggle of paused also clears all records through RecordStoreUtil.
                RecordStoreUtil.clearAllRecords();
                applyStep(0x20d ^ 0x20c);
                break;
        }
    }
    public static void sleepMillis(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
        }
    }
    public final void run() {
        // Keeps working while the selected step is active and no later worker has started, checking every five seconds.
        while (worker == this && step != 0 && step < labels.length) {
            switch (step) {
                case 1 :
                    // Work happens only when currentLevel is not 0, 70, 103 or 73 and Game.state
                    // is Game.display itself, not any of the other listed screens.
                    if (TileMapLoader.currentLevel != 0 && TileMapLoader.currentLevel != (0x368 ^ 0x32e)
                            && TileMapLoader.currentLevel != (617 - 280 ^ 0x136) && TileMapLoader.currentLevel != 514 - 441
                            && Game.state != WorldScene.getInstance() && Game.state != Game.savedState
                            && Game.state != ParticleEmitter.getInstance() && Game.state != ItemListScreen2.getInstance()
                            && Game.state == Game.display) {
                        sleepMillis(10L);
                        if (!paused && Game.display.player.getTimeRemaining().equals("")) {
                            // Game.state is checked again because the sleep may have changed
                            // screens. With money above 500 and fewer than two of item 35, byte
                            // 126 is sent, then a 500 ms wait.
                            if (Game.state == Game.display && Game.display.player.money > 500
                                    && Game.display.player.itemCounts[35] < 2) {
                                PacketSender2.getInstance().sendByteWithFlush(126);
                                sleepMillis(500L);
                            }
                            // If at least one of item 35 is held and the time remaining is still
                            // an empty string, skill 35 is used.
                            if (Game.state == Game.display && Game.display.player.itemCounts[35] > 0
                                    && Game.display.player.getTimeRemaining().equals("")) {
                                Game.display.useSkill(721 - 686);
                                sleepMillis(500L);
                            }
                        }
                        // When paused, the first inventory item whose entry description contains
                        // strings[3] has its variant sent as a short. If none matches, byte 0 is
                        // sent instead.
                        if (paused && Game.display.player.getTimeRemaining().equals("")) {
                            int size = WalkingCharacter.inventory.size();
                            boolean used = false;
                            for (int i = 0; i < size; i++) {
                                ItemRecord record = (ItemRecord) WalkingCharacter.inventory.elementAt(i);
                                CharacterData entry = GameResources.findEntry(record.typeId);
                                if (entry != null && entry.description != null
                                        && entry.description.indexOf(strings[3]) != -1) {
                                    PacketSender2.getInstance().sendShort((int) record.variant);
                                    used = true;
                                    break;
                                }
                            }
                            if (!used) {
                                PacketSender2.getInstance().sendByteWithFlush(0);
                            }
                        }
                    }
                    break;

                default :
                    break;
            }
            // 5 + 4995 gives the 5000 ms pause between passes.
            sleepMillis(5 + (5013 - 18));
        }
    }
    public static void cinitclone() {
        strings = new String[659 - 470 ^ 0x159 ^ 544 - 52];
        decodeInto("",
                515 - 367 ^ 35779 - 268, strings, (0x39 ^ 0x154) - (643 - 407 ^ 0x181));
        "".toCharArray()[739 - 728] ^= 25147 - 155;
        int high = (20150 - 159 ^ 0x15) << (0x197 ^ 0x187);
        int combined = high | 9153 - 328 ^ 0x1e0;
        // Class load always starts idle and unpaused.
        step = 337 - 337;
        paused = (0x7f ^ 0x7f) != 0;
        // Two labels, so the step cycle in perform wraps after 1.
        String[] arrayOfString1 = new String[498 - 363 ^ 0x85];
        arrayOfString1[781 - 781] = strings[(5 ^ 0x190) - (0x382 ^ 0x3c8) ^ (0x29d ^ 0x3d2)];
        arrayOfString1[0x311 ^ 0x310] = strings[0x3a8 ^ 0x38b ^ (506 - 213 ^ 0x103)];
        labels = arrayOfString1;
        // Two entries, indexed by paused in buildMenu.
        String[] arrayOfString2 = new String[0x190 ^ 0x192];
        arrayOfString2[35 - 35] = strings[1107 - 203 - (525 - 215 ^ 0x9a) ^ (305 - 128 ^ 0x16b)];
        arrayOfString2[610 - 609] = strings[(698 - 127 ^ 0x6e) - (464 - 303 ^ 0xf) ^ 1252 - 836];
        altLabels = arrayOfString2;
    }
    private static int mapIndex(int p0) {
        switch (p0) {
            case 1 :
                return 1;
            case 2 :
                return 2;
            case 3 :
                return 3;
            case 4 :
                return 4;
            case 5 :
                return 5;
            default :
                return 0;
        }
    }
    // Decodes length-prefixed strings into dest, starting at startIndex.
    private static void decodeInto(String data, int seed, String[] dest, int startIndex) {
        // Each char is XORed with seed and one of seven keys chosen by its position mod 7, before
        // any length prefix is read.
        char[] chars = data.toCharArray();
        for (int i = 0x2c ^ 0x2c; i < chars.length; i++) {
            int xorKey;
            switch (i % 7) {
                case 0 :
                    xorKey = 0x9109;
                    break;
                case 1 :
                    xorKey = 0x9a58;
                    break;
                case 2 :
                    xorKey = 0x5bd;
                    break;
                case 3 :
                    xorKey = 0x1989;
                    break;
                case 4 :
                    xorKey = 0xa08b;
                    break;
                case 5 :
                    xorKey = 0xdc90;
                    break;
                default :
                    xorKey = 0xf4f1;
                    break;
            }
            chars[i] ^= seed ^ xorKey;
        }
        // Evaluates to 0: 0x4eb60 >>> 10 is 314, and the shift count 43 is masked to 11, leaving
        // 0.
        int pos = 0x4eb60 >>> (0xd3 ^ 0xd9) >>> (71 - 70 ^ 0x2a);
        int idx = startIndex;
        // Each decoded string is one length char followed by that many chars. For example, decoded
        // chars {3,'a','b','c',2,'d','e'} yield "abc" then "de".
        while (pos < chars.length) {
            int sLen = chars[pos++];
            dest[idx++] = new String(chars, pos, sLen).intern();
            pos += sLen;
        }
    }
    public static void clears() {
    }
}
