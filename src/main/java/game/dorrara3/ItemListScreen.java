package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends BaseScreen {
    public static ItemListScreen instance;
    public ItemTable2[] items;
    public ItemTable2[] entries;
    public int selectedIndex = 404 - 299 ^ '\u0069';
    private UiElement leftCommand;
    private UiElement rightCommand;
    public UiElement statusText;
    private UiElement cancelCommand;
    private static String[] stringTable;

    public static ItemListScreen getInstance() {
        if (instance == null) {
            return instance = new ItemListScreen();
        }
        return instance;
    }

    public final void setItems(ItemTable2[] sourceItems) {
        if (!Session.getInstance().active) {
            return;
        }
        Game2.input.poll();
        if (!Game2.display.redrawRequested) {
            Game2.resetView();
        }
        this.items = sourceItems;
        entries = new ItemTable2[sourceItems.length];
        entries = items;
        leftCommand = new UiElement(stringTable[0], new ResumeAction2(this));
        rightCommand = new UiElement(stringTable[1], new ManagerUpdater(this));
        statusText = new UiElement(stringTable[2], new ProviderSelectAction(this));
        cancelCommand = new UiElement(stringTable[3], new StopCommand(this));
        if (selectedIndex < entries.length) {
            softLeft = leftCommand;
            softCenter = statusText;
        } else {
            softLeft = rightCommand;
            softCenter = null;
        }
        softRight = cancelCommand;
        if (sourceItems.length > 0 && selectedIndex < sourceItems.length) {
            if (sourceItems[selectedIndex].kind == (0xd4 ^ 0xd5)) {
                statusText.label = stringTable[2];
            } else {
                statusText.label = stringTable[4];
            }
        }
    }

    public final void paint(Graphics g) {
        WorldScene.prepare();
        WorldScene.draw(g);
        Game2.paintHud(g);
        BitmapFont.main.drawText(g, stringTable[5], Game2.pointerX,
                Game2.pointerY - 65, 2);
        int x = Game2.pointerX - (589 - 124 ^ 0x1ed);
        int y = Game2.pointerY - 30;
        int row = 0;
        int currentX = x;
        while (row < 3) {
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
            if (row < entries.length) {
                entries[row].idX = (short) (currentX + 20);
                entries[row].idY = (short) (y + 64);
                entries[row].drawAll(g, entries[row].idX, entries[row].idY);
            }
            row++;
            currentX += 40;
        }
        if (selectedIndex < entries.length) {
            BitmapFont.main.drawText(g, new StringBuffer(
                    String.valueOf(items[selectedIndex].name)).append(stringTable[6]).append(
                            items[selectedIndex].quantity > 0 ? (int) items[selectedIndex].quantity : 1).toString(),
                            Game2.pointerX, Game2.pointerY + 45, 2);
            if (items[selectedIndex].kind == 0) {
                BitmapFont.main.drawText(g, new StringBuffer(stringTable[7]).append(items[selectedIndex].value).append(
                        stringTable[8]).toString(), Game2.pointerX,
                        Game2.pointerY + 58, 2);
            }
            if (items[selectedIndex].iconIndex != -1) {
                int dx = BitmapFont.main.stringWidth(
                        new StringBuffer(String.valueOf(items[selectedIndex].name)).append(
                                stringTable[6]).append(
                                        items[selectedIndex].quantity > 0 ? (int) items[selectedIndex].quantity : 1)
                        .toString());
                g.drawRegion(Resources.statusIcons, 0,
                        items[selectedIndex].iconIndex * 11, 11,
                        11,
                        0, Game2.pointerX - dx / 2 - 15,
                        Game2.pointerY + 48, 20);
            }
        }
        super.paint(g);
    }

    public final void hide() {
        Game2.input.reset();
        for (int i = 0; i < entries.length; i++) {
            entries[i].updateMotion();
        }
        int newSelection = 0x13f ^ 0x13f;
        if (Game2.isKeyPressed(4)) {
            selectedIndex -= 1;
            newSelection = 1;
            if (selectedIndex < 0) {
                selectedIndex = 2;
            }
            if (items.length > 0) {
                if (selectedIndex < items.length) {
                    if (items[selectedIndex].kind == 1)
                        statusText.label = stringTable[2];
                    else
                        statusText.label = stringTable[4];
                } else {
                    statusText.label = "";
                }
            }
        } else if (Game2.isKeyPressed(6)) {
            selectedIndex += 1;
            newSelection = 1;
            if (selectedIndex > 2) {
                selectedIndex = 0;
            }
            if (items.length > 0) {
                if (selectedIndex < items.length) {
                    if (items[selectedIndex].kind == 1) {
                        statusText.label = stringTable[2];
                    } else {
                        statusText.label = stringTable[4];
                    }
                } else {
                    statusText.label = "";
                }
            }
        }
        int itemIndex = -1;
        // A tap inside the slot strip selects the slot under the pointer
        if (Game2.released && Game2.pointerInRect(Game2.pointerX - 58, Game2.pointerY - 40,
                115, 84)) {
            itemIndex = (Game2.dragX - (Game2.pointerX - 58)) / 38;
            newSelection = 1;
        }
        if (newSelection != 0) {
            if (selectedIndex < entries.length) {
                softLeft = leftCommand;
                softCenter = statusText;
            } else {
                softLeft = rightCommand;
                softCenter = null;
            }
            if (itemIndex == selectedIndex) {
                softLeft.action.execute();
            }
            if (itemIndex < 3 && itemIndex >= 0) {
                selectedIndex = itemIndex;
            }
        }
        super.hide();
    }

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
        stringTable = new String[9];
        fillStringTable("", 56787, stringTable, 0);
        "".toCharArray()[1] ^= 25894;
        int i = 21719 << 16 | 9436;
    }

    public static void clears() {
    }
}
