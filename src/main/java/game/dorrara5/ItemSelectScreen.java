package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

/**
 * Picks one of three slots of GameCanvas items. The selected slot may lie past the end of items,
 * which makes it an empty slot.
 */
public final class ItemSelectScreen extends BaseScreen {
    public static ItemSelectScreen instance;
    public GameCanvas[] items;
    public GameCanvas[] displayItems;
    /**
     * 404 - 299 = 105, and 105 ^ 105 = 0, so a new screen starts on the first slot.
     */
    public int selectedIndex = 404 - 299 ^ '\u0069';
    private MenuItem leftCommand;
    private MenuItem rightCommand;
    public MenuItem selection;
    private MenuItem cancelCommand;
    private static String[] stringTable;

    /**
     * Built on first use. LevelLoadAction sets instance to null, so the next call builds a fresh
     * screen with selectedIndex back at 0.
     */
    public static ItemSelectScreen getInstance() {
        if (instance == null) {
            return instance = new ItemSelectScreen();
        }
        return instance;
    }

    public final void setItems(GameCanvas[] sourceItems) {
        // While not connected this returns at once and leaves the items and commands unchanged.
        if (!SocketClient.getInstance().connected) {
            return;
        }
        Game.dialog.enabled = false;
        if (!Game.display.ready) {
            Game.closeMenu();
        }
        this.items = sourceItems;
        // The new array is replaced on the next line, so displayItems and items end up as the same
        // array. A write through either one shows in both.
        displayItems = new GameCanvas[sourceItems.length];
        displayItems = items;
        leftCommand = new MenuItem(stringTable[0], new LevelLoadAction(this));
        rightCommand = new MenuItem(stringTable[1], new CloseAction2(this));
        selection = new MenuItem(stringTable[2], new ConfirmDialogAction2(this));
        cancelCommand = new MenuItem(stringTable[3], new ResetAction7(this));
        // On an empty slot the left key gets rightCommand and there is no centre command. This
        // keeps LevelLoadAction from indexing past the end.
        if (selectedIndex < displayItems.length) {
            leftItem = leftCommand;
            centerItem = selection;
        } else {
            leftItem = rightCommand;
            centerItem = null;
        }
        rightItem = cancelCommand;
        // 0xd4 ^ 0xd5 = 1. Kind 1 uses label 2 and any other kind uses label 4. An empty list or
        // an empty slot keeps the current label.
        if (sourceItems.length > 0 && selectedIndex < sourceItems.length) {
            if (sourceItems[selectedIndex].kind == (0xd4 ^ 0xd5)) {
                selection.label = stringTable[2];
            } else {
                selection.label = stringTable[4];
            }
        }
    }

    public final void paint(Graphics g) {
        ListMenuScreen.getInstance();
        ListMenuScreen.drawScene(g);
        Game.resetClip(g);
        BitmapFont.fontVariants[0].drawString(g, stringTable[5], Game.centerX,
                Game.centerY - 65, 2);
        // 465 ^ 493 = 60, so the three 40-pixel slots run from centerX - 60 to centerX + 60.
        int x = Game.centerX - (589 - 124 ^ 0x1ed);
        int y = Game.centerY - 30;
        int row = 0;
        int currentX = x;
        // Always draws three frames, even with fewer items. Slots with no item get only the frame.
        while (row < 3) {
            // The selected slot is drawn brighter. Kind 1 keeps the base colour and other kinds
            // get a second colour.
            if (row == selectedIndex) {
                g.setColor(0xf09f00);
                if (row < items.length) {
                    g.setColor(
                            items.length > 0 && items[row].kind != 256 - 255 ? 0x21a8a5 : 0xf09f00);
                }
            } else {
                g.setColor(0xa26b00);
                if (row < items.length) {
                    g.setColor(
                            items.length > 0 && items[row].kind != 1 ? 34949
                            : 0xa26b00);
                }
            }
            g.fillRect(currentX + 3, y - 10, 34,
                    84);
            g.setColor(0x150e00);
            g.drawRect(currentX + 3, y - 10, 34,
                    84);
            if (row < displayItems.length) {
                // The draw position is stored on the item itself as a short: the slot centre (x +
                // 20) and 64 px below the row top.
                displayItems[row].idX = (short) (currentX + 20);
                displayItems[row].idY = (short) (y + 64);
                displayItems[row].drawAt(g, displayItems[row].idX, displayItems[row].idY);
            }
            row++;
            currentX += 40;
        }
        // The caption is name, separator and quantity. A quantity below 1 is shown as 1, and the
        // check icon is placed using the same text.
        if (selectedIndex < displayItems.length) {
            BitmapFont.fontVariants[0].drawString(g, new StringBuffer(
                    String.valueOf(items[selectedIndex].name)).append(stringTable[6]).append(
                            items[selectedIndex].quantity > 0 ? (int) items[selectedIndex].quantity : 1).toString(),
                            Game.centerX, Game.centerY + 45, 2);
            if (items[selectedIndex].kind == 0) {
                BitmapFont.fontVariants[0].drawString(g, new StringBuffer(String.valueOf(stringTable[7])).append(items[selectedIndex].value).append(
                        stringTable[8]).toString(), Game.centerX,
                        Game.centerY + 58, 2);
            }
            // cacheB picks an 11-pixel row of checkImage, and -1 means no icon. The icon sits 15
            // px left of the centred caption.
            if (items[selectedIndex].cacheB != -1) {
                int dx = BitmapFont.fontVariants[0].measureWidth(
                        new StringBuffer(String.valueOf(items[selectedIndex].name)).append(
                                stringTable[6]).append(
                                        items[selectedIndex].quantity > 0 ? (int) items[selectedIndex].quantity : 1)
                        .toString());
                g.drawRegion(Resources.checkImage, 0,
                        items[selectedIndex].cacheB * 11, 11,
                        11,
                        0, Game.centerX - dx / 2 - 15,
                        Game.centerY + 48, 20);
            }
        }
        super.paint(g);
    }

    /**
     * Runs each frame. It updates every display item, then keys 4 and 6 move the selection.
     */
    public final void onExit() {
        Game.dialog.enabled = false;
        for (int i = 0; i < displayItems.length; i++) {
            displayItems[i].update();
        }
        int newSelection = 0x13f ^ 0x13f;
        if (Game.isKeyPressed(4)) {
            selectedIndex -= 1;
            newSelection = 1;
            // Wrapping covers slots 0..2 whatever items.length is, so the keys can reach empty
            // slots.
            if (selectedIndex < 0) {
                selectedIndex = 2;
            }
            if (items.length > 0) {
                if (selectedIndex < items.length) {
                    if (items[selectedIndex].kind == 1)
                        selection.label = stringTable[2];
                    else
                        selection.label = stringTable[4];
                } else {
                    selection.label = "";
                }
            }
        } else if (Game.isKeyPressed(6)) {
            selectedIndex += 1;
            newSelection = 1;
            if (selectedIndex > 2) {
                selectedIndex = 0;
            }
            if (items.length > 0) {
                if (selectedIndex < items.length) {
                    if (items[selectedIndex].kind == 1) {
                        selection.label = stringTable[2];
                    } else {
                        selection.label = stringTable[4];
                    }
                } else {
                    selection.label = "";
                }
            }
        }
        int itemIndex = -1;
        // A tap inside the slot strip selects the slot under the pointer
        if (Game.pointerReleased && Game.isPointerIn(Game.centerX - 58, Game.centerY - 40,
                115, 84)) {
            // The slot is taken from the pointer offset at 38 px per slot. For example, an offset
            // of 80 gives slot 2. Offsets near the right edge of the 115 px strip give 3, which is
            // then ignored.
            itemIndex = (Game.pointerX - (Game.centerX - 58)) / 38;
            newSelection = 1;
        }
        if (newSelection != 0) {
            // itemIndex stays -1 after key input, so only a tap on the slot already selected runs
            // the left command.
            if (itemIndex == selectedIndex) {
                leftItem.handler.execute();
            }
            if (itemIndex < 3 && itemIndex >= 0) {
                selectedIndex = itemIndex;
            }
            // Rebuilds the commands and label after any change, with the same rule as setItems.
            if (selectedIndex < displayItems.length) {
                leftItem = leftCommand;
                centerItem = selection;
                selection.label = items[selectedIndex].kind == 1 ? stringTable[2] : stringTable[4];
            } else {
                leftItem = rightCommand;
                centerItem = null;
                selection.label = "";
            }
        }
        super.onExit();
    }

    /**
     * Returns n for 1..5 and 0 otherwise: 0x316 ^ 0x317 = 1, 0x3a0 ^ 0x3a2 = 2, 0x1cc ^ 0x1cf = 3.
     */
    private static int constantForIndex(int n) {
        switch (n) {
            case 1:
                return 0x316 ^ 0x317;
            case 2:
                return 0x3a0 ^ 0x3a2;
            case 3:
                return 0x1cc ^ 0x1cf;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    // Unmasks the packed data and splits it into length-prefixed strings
    private static void fillStringTable(String data, int key, String[] table, int base) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every 7 characters and is combined with key before each character
            // is XORed.
            switch (i % 7) {
                case 0:
                    mask = 55709;
                    break;
                case 1:
                    mask = 453;
                    break;
                case 2:
                    mask = 22133;
                    break;
                case 3:
                    mask = 5843;
                    break;
                case 4:
                    mask = 20605;
                    break;
                case 5:
                    mask = 26740;
                    break;
                default:
                    mask = 47804;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int p = 0;
        int idx = base;
        while (p < chars.length) {
            // Each entry is one length character followed by that many characters. Entries fill
            // table from base upward, so table needs room for all of them. Data cut short inside
            // an entry throws from the String constructor.
            int len = chars[p];
            p++;
            table[idx] = new String(chars, p, len).intern();
            p += len;
            idx++;
        }
    }

    static {
        Static.regClass(119);
        cinitclone();
    }

    public static void cinitclone() {
        // Nine slots, for indices 0..8 read by setItems and paint.
        stringTable = new String[9];
        fillStringTable("", 56787, stringTable, 0);
        int i = 21719 << 16 | 9436;
    }

    public static void clears() {
    }
}
