/*
 * One action class drives several menus, and the mode given at construction picks which one. Mode
 * -1, the no-argument default, builds a top menu whose entries open modes 1 and 2. Mode 1 gathers
 * entries from five other classes, and mode 2 lists fixed entries, one of which runs mode 0. Mode
 * 0 resets the player's action state and makes PacketSender calls. Mode 3 switches the display to
 * a shared options screen. Labels come from a static string table that the static initializer
 * fills before any instance runs.
 */
package dorrara;

import game.GameMidlet;

import lib.Display;

import unnamed.Static;

public final class MenuHandler implements dorrara.Action
{

    /**
     * Selects the branch in run5; any value outside -1 to 3 makes run5 do nothing.
     */
    private int mode;

    public static boolean[] enabledFlags;
    public static int counter;

    static {
        // Registers the class with Static and builds the string table, flags and options screen
        // when the class loads, before any run5 can read them.
        Static.regClass(143);
        cinitclone();
    }

    public MenuHandler() {
        // -408 ^ 407 evaluates to -1, so a default instance builds the top-level menu.
        mode = -365 - 43 ^ 0x197;
    }

    public MenuHandler(int mode) {
        this.mode = mode;
    }

    public void run5() {
        switch (mode) {
            case 0:
                // Mode 0 does nothing until both a display and its player exist.
                if (dorrara.Game.display != null && dorrara.Game.display.player != null) {
                    // Stamps the action time, marks the player active and sets status 4 (424 ^
                    // 428) before the two PacketSender calls.
                    dorrara.Game.display.player.actionTime = System.currentTimeMillis();
                    dorrara.Game.display.player.active = (0x1f ^ 0x1e) != 0;
                    dorrara.Game.display.player.status = ((byte) (806 - 382 ^ 0x1ac));
                    // Passes the byte value 19 (205 ^ 222) to sendByteFlush2, then calls
                    // sendUnflushed on the same singleton.
                    dorrara.PacketSender.getInstance().sendByteFlush2(648 - 443 ^ 0xde);
                    dorrara.PacketSender.getInstance().sendUnflushed();
                    // Resets the particle target for the current phase to 0, 0 and then sets both
                    // auto flags to false.
                    dorrara.ParticleEffect2.getInstance().setTarget(dorrara.GameScreen.phase, 0x1c9 ^ 0x1c9, 0x332 ^ 0x332);
                    dorrara.GameScreen.autoPending = (363 - 363 != 0);
                    dorrara.GameScreen.autoMode = (581 - 581 != 0);
                }
                break;
            case 3:
                // Every mode-3 handler shows the same OptionsScreen, the one created once in the
                // static initializer.
                Display.getDisplay(GameMidlet.instance).setCurrent(MenuHandler.menuScreen.displayable);
                break;
            case 1: {
                java.util.Vector vector = new java.util.Vector();
                // Concatenates the entry lists of five providers in this fixed order; every menu
                // here is shown with 3 as the second argument.
                dorrara.ScrollMenu.appendAll(vector, dorrara.BotWalker.buildMenu());
                dorrara.ScrollMenu.appendAll(vector, dorrara.MonitorThread.buildBasicMenu());
                dorrara.ScrollMenu.appendAll(vector, dorrara.Ticker2.buildMenu());
                dorrara.ScrollMenu.appendAll(vector, dorrara.OptionsScreen.buildItems());
                dorrara.ScrollMenu.appendAll(vector, dorrara.TaskWorker.buildEntries());
                dorrara.Game.menu.show(vector, 168 - 165);
            }
            break;
            case 2: {
                java.util.Vector vector = new java.util.Vector();
                // The index works out to 3, and this entry runs a new mode-0 handler.
                vector.addElement(new dorrara.Widget(stringTable[584 - 192 - (0x12e ^ 0x16d) ^ 1301 - 975], new dorrara.MenuHandler(4 ^ 4)));
                vector.addElement(new dorrara.Widget(stringTable[512 - 493 ^ (200 - 123 ^ 0x5a)], new dorrara.KeepAliveThread()));
                vector.addElement(new dorrara.Widget(stringTable[(0x2bc ^ 0x254) - (800 - 766) ^ 1104 - 909], new dorrara.ResumeAction2()));
                vector.addElement(new dorrara.Widget(stringTable[(0x1fb ^ 0x9a) - (379 - 32)], new dorrara.BackgroundTaskRunner()));
                vector.addElement(new dorrara.Widget(stringTable[(854 - 48 ^ 0x42) - (1253 - 285 ^ 0x95)], new dorrara.FlagStore()));
                vector.addElement(new dorrara.Widget(dorrara.Ticker3.currentText(), new dorrara.Ticker3()));
                vector.addElement(new dorrara.Widget(stringTable[(549 - 140 ^ 0xa3) - (0x26d ^ 0x35f)], new dorrara.ResetStateCommand(dorrara.Game.context)));
                dorrara.Game.menu.show(vector, 0x186 ^ 0x185);
            }
            break;
            // 780 - 781 is -1, the default constructor's mode.
            case 780 - 781: {
                java.util.Vector vector = new java.util.Vector();
                vector.addElement(new dorrara.Widget(stringTable[(0x15d ^ 0x379) - (964 - 63 ^ 0x1a1)], new dorrara.ItemListTask(dorrara.Game.display)));
                vector.addElement(new dorrara.Widget(dorrara.GameThread.getLabel(), new dorrara.GameThread()));
                vector.addElement(new dorrara.Widget(dorrara.RecordStoreSaver.getStoreName(), new dorrara.RecordStoreSaver()));
                // These two entries open modes 1 (489 ^ 488) and 2 (0x3f ^ 0x3d), so this menu is
                // the way into the other two.
                vector.addElement(new dorrara.Widget(stringTable[0x3b6 ^ 0x1d7 ^ (992 - 298 ^ 0xd6)], new dorrara.MenuHandler(785 - 296 ^ 0x1e8)));
                vector.addElement(new dorrara.Widget(stringTable[924 - 460 ^ 0x15f ^ (0x34c ^ 0x3c1)], new dorrara.MenuHandler(0x3f ^ 0x3d)));
                dorrara.Game.menu.show(vector, 585 - 582);
            }
            break;
        }
    }

    public static void cinitclone() {
        // Sizes the table to 9 entries (100 - 91).
        stringTable = new String[(479 - 421 ^ 0x5e) - (0x185 ^ 0x1de)];
        decodeStrings("", (0x13a ^ 0x9ed) - (634 - 2), stringTable, 1755 - 923 - (836 - 473) ^ (0x25f ^ 0x38a));
        "".toCharArray()[673 - 497 ^ 0xb1] ^= 2371 - 222;
        int packed = ((char) (14870 - 31 ^ 0x104)) << 858 - 842 | (char) (0x1b2 ^ 0x2e61);
        // Creates 50 flags, and the loop below sets every one to true, starting at index 0.
        enabledFlags = new boolean[463 - 51 ^ 0x1ae];
        menuScreen = new OptionsScreen();
        for (int i = 296 - 241 ^ 0x37; i < enabledFlags.length; i++) {
            enabledFlags[i] = (662 - 425 ^ 0xec) != 0;
        }
        counter = 526 - 500;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other argument.
     */
    private static int mapCode(int l) {
        switch (l) {
            case 1:
                return 0x78 ^ 0x79;
            case 2:
                return 0x176 ^ 0x174;
            case 3:
                return 0x1dd ^ 0x1de;
            case 4:
                return 0xe8 ^ 0xec;
            case 5:
                return 551 - 153 ^ 0x18b;
            default:
                return 899 - 899;
        }
    }

    // Each table entry is stored as a length char followed by that many chars.
    private static void decodeStrings(String encoded, int k, String[] outstringTable, int index) {
        char[] data = encoded.toCharArray();
        for (int i = 85 - 85; i < data.length; i++) {
            // Each char is XORed with the key combined with one of seven masks, picked by the
            // char's position modulo 7, so the mask pattern repeats every seven chars.
            int j = k;
            switch (i % (858 - 851)) {
                case 585 - 585:
                    j ^= (12204 - 230 ^ 0x159);
                    break;
                case 0x1:
                    j ^= (44237 - 14 ^ 0x5c);
                    break;
                case 0x2:
                    j ^= (10708 - 165 ^ 0x1c5);
                    break;
                case 0x3:
                    j ^= (26393 - 442);
                    break;
                case 0x4:
                    j ^= (0x34f ^ 0x7d3a);
                    break;
                case 0x5:
                    j ^= (44007 - 835);
                    break;
                default:
                    j ^= (2432 - 51 ^ 0x42);
            }
            data[i] ^= j;
        }
        // Parsing starts at 0 (304 ^ 0x130), and a length that runs past the data makes the String
        // constructor throw.
        int offset = 411 - 107 ^ 0x130;
        int ptr = index;
        while (offset < data.length) {
            int len = data[offset++];
            // Entries fill the output from the given index upward, so the array must have room for
            // every entry read.
            outstringTable[ptr++] = new String(data, offset, len).intern();
            offset += len;
        }
    }

    public static void clears() {
    }

    private static String[] stringTable;
    private static OptionsScreen menuScreen;

}
