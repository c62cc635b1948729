/*
 * Builds a small menu for switching an automatic mode and a paused flag, and runs a background
 * thread that acts on the game while that mode is on. Each menu entry is a UiElement whose action
 * is a new CommandWorker with mode 1, 2 or 3, and step() handles the mode chosen: it moves index
 * to the next name, flips paused, or rebuilds the menu. The static index and paused fields are
 * shared by the menu actions and the thread. The static worker field names the current thread, and
 * a loop whose thread has been replaced stops at its next check.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class CommandWorker extends Thread implements Action
{
    /**
     * Chooses what step() does: 1 expands the menu, 2 moves to the next mode and 3 flips paused;
     * startIfIdle passes 0, which step() ignores.
     */
    private int mode;
    /**
     * Position in names, where 0 means off; the thread rereads it on every pass, so resetIndex
     * ends the loop once the current sleep is over.
     */
    public static int index;
    /**
     * Chooses which branch of the loop body runs: skill use while false, item lookup while true.
     */
    public static boolean paused;
    /**
     * The thread whose loop is current; run() compares this field with itself, so assigning a new
     * worker retires the old loop.
     */
    private static Thread worker;
    private static String[] names;
    private static String[] altNames;
    private static String[] strings;
    
    static {
        // The static block runs before any static method, so strings, names and altNames are
        // filled before menu entries are built.
        Static.regClass(97);
        cinitclone();
    }
    
    public CommandWorker(final int mode) {
        this.mode = mode;
    }
    
    /**
     * Synchronized so that two callers cannot both pass the index check and start two threads;
     * exceptions from starting are ignored.
     */
    public static synchronized void startIfIdle() {
        try {
            if (CommandWorker.index == 1) {
                return;
            }
            // 0x71 ^ 0x70 is 1, the running mode, and it is set before start() so that the loop
            // condition holds on its first check.
            CommandWorker.index = 0x71 ^ 0x70;
            (worker = new CommandWorker(0x39A ^ 0x39A)).start();
        }
        catch (Exception ex) {}
    }
    
    public static void resetIndex() {
        CommandWorker.index = 0;
    }
    
    private static Vector buildDefaultEntries() {
        final Vector vector = new Vector();
        // The first entry shows the current mode name and cycles it when chosen.
        vector.addElement(new UiElement(CommandWorker.strings[0] + CommandWorker.names[CommandWorker.index], new CommandWorker(2)));
        // The second entry shows altNames[1] while paused and altNames[0] otherwise, since 455 ^
        // 0x1C7 is 0.
        vector.addElement(new UiElement(CommandWorker.strings[1] + CommandWorker.altNames[CommandWorker.paused ? 1 : (455 ^ 0x1C7)], new CommandWorker(3)));
        return vector;
    }
    
    private static void sendUpdate(final int selected) {
        // Replaces the menu contents with fresh labels, so the text shows the new index and paused
        // values.
        Game3.menu.setItems(buildDefaultEntries(), 3);
        // Keeps the cursor on the entry just used: 0 for the mode entry and 1 for the paused
        // entry.
        Game3.menu.selectedIndex = selected;
    }
    
    /**
     * One entry whose mode 1 action opens the full two-entry menu through sendUpdate.
     */
    public static Vector buildSingleEntry() {
        final Vector vector = new Vector();
        vector.addElement(new UiElement(CommandWorker.strings[2] + CommandWorker.names[CommandWorker.index], new CommandWorker(1)));
        return vector;
    }
    
    @Override
    public final void step() {
        switch (this.mode) {
            case 1: {
                sendUpdate(0);
                return;
            }
            case 2: {
                // Wraps around, so with two names the index goes 0, 1, 0.
                if ((CommandWorker.index += 1) >= CommandWorker.names.length) {
                    CommandWorker.index = 0;
                }
                // Entering mode 1 starts this action object as the new worker thread; returning to
                // 0 lets the running loop fail its index check and end.
                if (CommandWorker.index == 1) {
                    (worker = this).start();
                }
                sendUpdate(0);
                return;
            }
            case 3: {
                CommandWorker.paused = !CommandWorker.paused;
                // Saved records are cleared on every toggle, before the menu is rebuilt.
                SaveStore.clearAllRecords();
                sendUpdate(1);
                return;
            }
            default: {}
        }
    }
    
    /**
     * Pacing for the loop; an interrupted sleep just returns early.
     */
    public static void sleepQuietly(final long millis) {
        try {
            Thread.sleep(millis);
        }
        catch (Exception ex) {}
    }
    
    // Repeats the automatic actions every five seconds while a mode is selected and no later worker has started.
    @Override
    public final void run() {
        // Stops when another worker has replaced this one, or when index is 0 or past the end of
        // names.
        while (worker == this && CommandWorker.index != 0 && CommandWorker.index < CommandWorker.names.length) {
            switch (CommandWorker.index) {
                case 1: {
                    final CommandWorker commandWorker = this;
                    // Acts only when the level is not 0, 70, 103 or 73 and the main game display
                    // is the current screen.
                    if (TileMap.currentLevel != 0 && TileMap.currentLevel != 70 && TileMap.currentLevel != 103 && TileMap.currentLevel != 73 && Game3.currentScreen != WorldScene.getInstance() && Game3.currentScreen != Game3.overlayScreen && Game3.currentScreen != SpinTrail.getInstance() && Game3.currentScreen != ItemListScreen.getInstance() && Game3.currentScreen == Game3.display) {
                        sleepQuietly(10L);
                        if (!CommandWorker.paused && Game3.display.player.getTimeLeftText().equals("")) {
                            // The screen is checked again because it may change during the sleeps.
                            // Byte 126 is sent when cursorY is above 500 and counts[35] is below
                            // 2, and then skill 35 is used if its count is positive.
                            if (Game3.currentScreen == Game3.display && Game3.display.player.cursorY > 500 && Game3.display.player.counts[35] < 2) {
                                PacketSender2.getInstance().sendByteFlush(126);
                                sleepQuietly(500L);
                            }
                            if (Game3.currentScreen == Game3.display && Game3.display.player.counts[35] > 0 && Game3.display.player.getTimeLeftText().equals("")) {
                                Game3.display.useSkill(35);
                                sleepQuietly(500L);
                            }
                        }
                        // Sends the typeId of the first player record whose looked-up sprite name
                        // contains strings[3], or byte 0 when none matches.
                        if (CommandWorker.paused && Game3.display.player.getTimeLeftText().equals("")) {
                            final int size = Sprite.players.size();
                            boolean found = false;
                            for (int i = 0; i < size; ++i) {
                                final ItemRecord itemRecord = (ItemRecord)Sprite.players.elementAt(i);
                                final PlayerStats sprite = GameAssets.findSprite(itemRecord.itemId);
                                if (sprite != null && sprite.name != null && sprite.name.indexOf(CommandWorker.strings[3]) != -1) {
                                    PacketSender2.getInstance().sendShort((int)itemRecord.typeId);
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                PacketSender2.getInstance().sendByteFlush(0);
                            }
                        }
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            // The loop condition is rechecked only after this wait, so a change to index or worker
            // takes effect up to five seconds later.
            sleepQuietly(5000L);
        }
    }
    
    /**
     * Resets index to 0 and paused to false, and takes names from strings[4..5] and altNames from
     * strings[6..7]; this must run before buildDefaultEntries reads them.
     */
    public static void cinitclone() {
        decodeStrings("", 35363, CommandWorker.strings = new String[8], 0);
        "".toCharArray()[11] ^= 24992;
        final int mixed = 19970 << 16 | 9113;
        CommandWorker.index = 0;
        CommandWorker.paused = false;
        final String[] names = new String[2];
        names[0] = CommandWorker.strings[4];
        names[1] = CommandWorker.strings[5];
        CommandWorker.names = names;
        final String[] altNames = new String[2];
        altNames[0] = CommandWorker.strings[6];
        altNames[1] = CommandWorker.strings[7];
        CommandWorker.altNames = altNames;
    }
    
    /**
     * Maps 1 to 5 to themselves and any other value to 0.
     */
    private static int caseIndex(final int value) {
        switch (value) {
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
            default: {
                return 0;
            }
        }
    }
    
    // Unmasks the packed string table; each entry is a length char followed by that many chars.
    private static void decodeStrings(final String packed, final int key, final String[] table, final int offset) {
        final char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            // The mask cycles with period 7; for example, the char at i = 9 uses the mask for 9 %
            // 7 = 2, which is 1469, XORed with key.
            switch (i % 7) {
                case 0: {
                    mask = 37129;
                    break;
                }
                case 1: {
                    mask = 39512;
                    break;
                }
                case 2: {
                    mask = 1469;
                    break;
                }
                case 3: {
                    mask = 6537;
                    break;
                }
                case 4: {
                    mask = 41099;
                    break;
                }
                case 5: {
                    mask = 56464;
                    break;
                }
                default: {
                    mask = 62705;
                    break;
                }
            }
            chars[i] ^= (char)(key ^ mask);
        }
        int pos = 0;
        int slot = offset;
        // Entries go into consecutive slots from offset, so table needs one slot per entry.
        while (pos < chars.length) {
            final char length = chars[pos];
            ++pos;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    
    public static void clears() {
    }
}
