/*
 * Adds a menu toggle that starts a background thread when turned on. The static step is the shared
 * switch. execute moves step through lookupTable and starts the thread when step reaches 1, and
 * run keeps looping while step stays non-zero. While it runs, the thread sends one message for
 * each qualifying owned item, then waits 30 seconds before the next pass.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class PollingWorker extends Thread implements Action {
    public static int step;

    public static Vector buildItems() {
        Vector items = new Vector();
        // The label is the decoded prefix followed by lookupTable[step], so the text shows the
        // current toggle state each time the menu is rebuilt.
        items.addElement(new MenuItem(new StringBuilder(String.valueOf(namePrefix)).append(lookupTable[step]).toString(), new PollingWorker()));
        return items;
    }

    public final void execute() {
        // The HUD selection is saved here because MainMenuAction2 rebuilds the menu. Restoring it
        // afterwards keeps the cursor on this entry.
        int prevTick = Game.hud.selected;
        step++;
        // With the two entries set in cinitclone, step goes 0 → 1 → 0, so each call flips the
        // toggle.
        if (step >= lookupTable.length) {
            step = 0;
        }
        new MainMenuAction2(1).execute();
        Game.hud.selected = prevTick;
        Game.hud.refresh();
        if (step == 1) {
            start();
        }
    }

    /**
     * Any exception from sleep, including an interrupt, is ignored, and the caller simply
     * continues early.
     */
    public static void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
        }
    }

    public final void run() {
        // Turning the toggle off only ends the loop when the loop checks step again, which can be
        // up to 30 seconds after the change.
        while (step != 0 && step < lookupTable.length) {
            switch (step) {
                case 1:
                    // Only on a regular map with the main display showing
                    if (TileMap.mapId == 0 || TileMap.mapId == 70 || TileMap.mapId == 103 ||
                                TileMap.mapId == 73 || Game.currentScreen == ListMenuScreen
                                .getInstance() || Game.currentScreen == Game.titleScreen || Game
                                .currentScreen == ParticleEmitter.getInstance() || Game.currentScreen ==
                                ItemSelectScreen.getInstance() || Game.currentScreen != Game.display) {
                        break;
                    }
                    for (int i = GameCanvas.ownedItems
                            .size() - 1; i >= 0; i--) {
                        ItemRecord cInventoryItem = (ItemRecord) GameCanvas.ownedItems
                                .elementAt(i);
                        if (cInventoryItem.index >= 159 && cInventoryItem.index <= 226 &&
                                    cInventoryItem.count > 0) {
                            MessageSender.getInstance().sendShortByteC(
                                    (int) cInventoryItem.index, (byte) 0);
                            sleepQuietly(400L);
                        }
                    }
                    break;
            }
            sleepQuietly(30000L);
        }
    }


    public static void cinitclone() {
        // Three decoded slots fill the label prefix and the two toggle-state names.
        stringPool = new String[3];
        decodeStrings("", 10949, stringPool, 0);
        int i = 184 << 16 | 6243;
        namePrefix = stringPool[0];
        step = 0;
        String[] names = new String[2];
        names[0] = stringPool[1];
        names[1] = stringPool[2];
        lookupTable = names;
    }

    /**
     * Uses the same length-prefixed layout as the other decoders here, but with its own seven-mask
     * cycle keyed by pos % 7 and XORed with i.
     */
    private static void decodeStrings(String s, int i, String pool[], int j) {
        char chars[] = s.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 42819;
                    break;

                case 1:
                    mask = 65003;
                    break;

                case 2:
                    mask = 56318;
                    break;

                case 3:
                    mask = 63595;
                    break;

                case 4:
                    mask = 35486;
                    break;

                case 5:
                    mask = 42853;
                    break;

                default:
                    mask = 49642;
                    break;
            }
            chars[pos] ^= i ^ mask;
        }

        // Each entry is a length char followed by that many chars
        int pos =
                0;
        int slot = j;
        while (pos < chars.length) {
            int length = chars[pos++];
            pool[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    private static String namePrefix;
    private static String[] stringPool;
    private static String[] lookupTable;
    private static int mapIndex(int i) {
        int mask;
        switch (i) {
            case 1:
                mask = 1;
                break;

            case 2:
                mask = 2;
                break;

            case 3:
                mask = 3;
                break;

            case 4:
                mask = 4;
                break;

            case 5:
                mask = 5;
                break;

            default:
                mask = 0;
                break;
        }
        return mask;
    }

    static {
        Static.regClass(16);
        cinitclone();
    }

    public static void clears() {
    }
}
