/*
 * A single shared screen that shows up to three item slots, lets the player move between them and
 * offers soft-key commands for the selected slot. setItems must run first, since it stores the
 * item array and builds the four commands that paintSoftKeys and onHide read. paintSoftKeys draws
 * the slots and the selected item's details. onHide steps the items, handles left/right keys and
 * taps, and keeps the centre label in line with the selection, which may point at an empty slot
 * and then switches the commands.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class ItemMenuScreen extends BaseScreen {

    /**
     * Highlighted slot, kept in 0 to 2 by onHide; it can exceed the item count, meaning an empty
     * slot is selected.
     */
    public int selectedIndex = 0;
    private LabeledItem selectCommand;
    private LabeledItem nextCommand;
    public LabeledItem infoCommand;
    private LabeledItem prevCommand;
    static {
        Static.regClass(119);
        cinitclone();
    }
    /**
     * Nine entries: 0 to 3 are command labels, 4 the alternate info label, 5 the title and 6 to 8
     * pieces of the detail text.
     */
    private static String[] strings;
    /**
     * Returns its argument for 1 through 5 and 0 for anything else.
     */
    private static int mapValue(int i) {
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

    // Unpacks the string table: each entry is a length char followed by that many chars.
    private static void decodeStrings191(String s, int key2, String[] strings, int baseOffset) {
        char[] data = s.toCharArray();
        // First pass XORs each char with key2 combined with one of seven position keys picked by i
        // % 7, so the key pattern repeats every seven chars.
        for (int i = 0; i < data.length; i++) {
            int keyChar;
            switch (i % 7) {
                case 0:
                    keyChar = 55709;
                    break;
                case 1:
                    keyChar = 453;
                    break;
                case 2:
                    keyChar = 22133;
                    break;
                case 3:
                    keyChar = 5843;
                    break;
                case 4:
                    keyChar = 20605;
                    break;
                case 5:
                    keyChar = 26740;
                    break;
                default:
                    keyChar = 47804;
                    break;
            }
            data[i] ^= (key2 ^ keyChar);
        }
        // A decoded length of 3 at offset 0 makes an entry from chars 1 to 3, and the next length
        // is read at offset 4; the array needs room for every entry from baseOffset up.
        int offset = 0;
        int index = baseOffset;
        while (offset < data.length) {
            int length = data[offset++];
            strings[index] = new String(data, offset, length).intern();
            offset += length;
            index++;
        }
    }

    public static ItemMenuScreen instance;
    public MapWalker[] items;
    public MapWalker[] itemList;

    public static ItemMenuScreen getInstance() {
        if (instance == null) {
            return instance = new ItemMenuScreen();
        }
        return instance;
    }

    public final void setItems(MapWalker[] entityArray) {
        // Without a connection nothing changes, not even the previous items or commands.
        if (!NetworkClient.getInstance().connected) {
            return;
        }
        GameCanvas.inputPanel.reset();
        if (!GameCanvas.display.opened) {
            GameCanvas.openDisplay();
        }
        items = entityArray;
        itemList = new MapWalker[entityArray.length];
        // Both fields end up referring to the caller's array, so items and itemList index the same
        // entries.
        itemList = entityArray;
        selectCommand = new LabeledItem(strings[0], new ResumeGameAction(this));
        nextCommand = new LabeledItem(strings[1], new RefreshAction(this));
        infoCommand = new LabeledItem(strings[2], new ResultDispatcher(this));
        prevCommand = new LabeledItem(strings[3], new ResetAction6(this));
        // A filled slot gets the select command on the left and the info command in the centre; an
        // empty slot gets the next command and no centre key.
        if (selectedIndex < itemList.length) {
            leftCommand = selectCommand;
            centerCommand = infoCommand;
        } else {
            leftCommand = nextCommand;
            centerCommand = null;
        }
        rightCommand = prevCommand;
        // With items present, the info label is empty for an empty slot, strings[2] when the
        // item's colorA is 1 and strings[4] otherwise; two items with selectedIndex 2 give an
        // empty label.
        if (entityArray.length > 0) {
            if (selectedIndex >= entityArray.length) {
                infoCommand.label = "";
                return;
            }
            if (entityArray[selectedIndex].colorA == 1) {
                infoCommand.label = strings[2];
                return;
            }
            infoCommand.label = strings[4];
        }
    }

    public final void paintSoftKeys(Graphics g) {
        ScrollMenuScene.getInstance();
        ScrollMenuScene.renderWorld(g);
        GameCanvas.paintOverlay(g);
        BitmapFont.fontMedium.drawString(g, strings[5], GameCanvas.enemies, GameCanvas.centerY - 65, 2);
        // Slots start 60 px left of GameCanvas.enemies and step 40 px, so slot 1's 34 px box spans
        // enemies - 17 to enemies + 17.
        int startX = GameCanvas.enemies - 60;
        int currentY = GameCanvas.centerY - 30;
        int i = 0;
        int currentX = startX;
        // Three item slots side by side
        while (i < 3) {
            // The selected slot takes the brighter colour of its pair, and an item whose colorA is
            // not 1 switches its slot to the other pair.
            if (i == selectedIndex) {
                g.setColor(0xF09F00);
                if (i < items.length) {
                    g.setColor(items.length > 0 && items[i].colorA != 1 ? 0x21A8A5 : 0xF09F00);
                }
            } else {
                g.setColor(0xA26B00);
                if (i < items.length) {
                    g.setColor(items.length > 0 && items[i].colorA != 1 ? 0x8885 : 0xA26B00);
                }
            }
            g.fillRect(currentX + 3, currentY - 10, 34, 84);
            g.setColor(0x150E00);
            g.drawRect(currentX + 3, currentY - 10, 34, 84);
            if (i < itemList.length) {
                // Each item is placed 20 px into its slot and 64 px below the row baseline, and
                // that position is stored in idX and idY before painting.
                itemList[i].idX = (short) (currentX + 20);
                itemList[i].idY = (short) (currentY + 64);
                itemList[i].paint(g, itemList[i].idX, itemList[i].idY);
            }
            i++;
            currentX += 40;
        }
        // The detail line shows name, strings[6] and dirX, with 1 shown whenever dirX is zero or
        // negative.
        if (selectedIndex < itemList.length) {
            BitmapFont.fontMedium.drawString(g,
                    new StringBuffer(String.valueOf(items[selectedIndex].name)).append(strings[6])
                    .append(items[selectedIndex].dirX > 0 ? (int) items[selectedIndex].dirX : 1).toString(),
                    GameCanvas.enemies, GameCanvas.centerY + 45, 2);
            if (items[selectedIndex].colorA == 0) {
                BitmapFont.fontMedium.drawString(g,
                        new StringBuffer(strings[7]).append(items[selectedIndex].lastCommand)
                        .append(strings[8]).toString(),
                        GameCanvas.enemies, GameCanvas.centerY + 58, 2);
            }
            // An 11 by 11 icon from row cacheB of checkImage sits 15 px left of the centred detail
            // text, anchored top-left; text 60 px wide puts it at enemies - 45.
            if (items[selectedIndex].cacheB != -1) {
                int width = BitmapFont.fontMedium.measureWidth(new StringBuffer(String.valueOf(items[selectedIndex].name))
                        .append(strings[6]).append(items[selectedIndex].dirX > 0 ? (int) items[selectedIndex].dirX : 1)
                        .toString());
                g.drawRegion(GameAssets.checkImage, 0, items[selectedIndex].cacheB * 11, 11, 11, 0,
                        GameCanvas.enemies - width / 2 - 15, GameCanvas.centerY + 48, 20);
            }
        }
        super.paintSoftKeys(g);
    }

    public final void onHide() {
        GameCanvas.inputPanel.update();
        for (int i = 0; i < itemList.length; i++) {
            itemList[i].update();
        }
        boolean promptRedraw = false;
        // Keys 4 and 6 move left and right, wrapping 0 to 2 and 2 to 0, and refresh the info label
        // by the same rule as setItems.
        if (GameCanvas.isKeyDown(4)) {
            selectedIndex -= 1;
            promptRedraw = true;
            if (selectedIndex < 0) {
                selectedIndex = 2;
            }
            if (items.length > 0) {
                if (selectedIndex < items.length) {
                    if (items[selectedIndex].colorA == 1) {
                        infoCommand.label = strings[2];
                    } else {
                        infoCommand.label = strings[4];
                    }
                } else {
                    infoCommand.label = "";
                }
            }
        } else if (GameCanvas.isKeyDown(6)) {
            selectedIndex += 1;
            promptRedraw = true;
            if (selectedIndex > 2) {
                selectedIndex = 0;
            }
            if (items.length > 0) {
                if (selectedIndex < items.length) {
                    if (items[selectedIndex].colorA == 1) {
                        infoCommand.label = strings[2];
                    } else {
                        infoCommand.label = strings[4];
                    }
                } else {
                    infoCommand.label = "";
                }
            }
        }
        int clickedIndex = -1;
        if (GameCanvas.pointerPressed
                && GameCanvas.isPointerInRect(GameCanvas.enemies - 58, GameCanvas.centerY - 40, 115, 84)) {
            // The 115 px tap area splits into 38 px columns from enemies - 58: a tap at enemies
            // gives 58 / 38 = 1, and the far edge can give 3, which the range check below ignores.
            clickedIndex = (GameCanvas.pointerX - (GameCanvas.enemies - 58)) / 38;
            promptRedraw = true;
        }
        if (promptRedraw) {
            // Soft keys are picked for the selection as it stands before a tap is applied.
            if (selectedIndex < itemList.length) {
                leftCommand = selectCommand;
                centerCommand = infoCommand;
            } else {
                leftCommand = nextCommand;
                centerCommand = null;
            }
            // Tapping the already selected slot triggers its command
            if (clickedIndex == selectedIndex) {
                leftCommand.action.run();
            }
            if (clickedIndex < 3 && clickedIndex >= 0) {
                selectedIndex = clickedIndex;
            }
        }
        super.onHide();
    }

    public static void cinitclone() {
        // Sized for the nine indices the class reads and filled from index 0.
        strings = new String[9];
        decodeStrings191("", 56787, strings, 0);
        "".toCharArray()[1] ^= 25894;
        int i = 21719 << 16 | 9436;
    }

    public static void clears() {}

}
