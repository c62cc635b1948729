/*
 * Singleton screen that shows three item slots side by side, highlights the selected one and
 * describes the item under it. setItems must run first: it stores the item array, builds the four
 * softkey commands and picks which ones go on the left and center keys. paint and onHide then read
 * items, slotItems and selectedIndex. onHide handles left and right keys and touches, wrapping the
 * selection over slots 0 to 2 and keeping the center label in step with the selected item's type.
 * Labels come from a string table decoded once at class load.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class ItemMenuScreen extends BaseScreen {

    public static ItemMenuScreen instance;

    /**
     * Creates the instance on the first call; later calls return the same object, so the selection
     * persists between showings.
     */
    public static ItemMenuScreen getInstance() {
        if (instance == null) {
            instance = new ItemMenuScreen();
        }
        return instance;
    }

    public GameCanvas[] items;
    public GameCanvas[] slotItems;
    /**
     * Slot index from 0 to 2. It may point past the end of items when fewer than three are
     * present, and the code treats that as an empty slot.
     */
    public int selectedIndex = 0;
    private Element selectCommand;
    private Element emptyCommand;
    public Element actionCommand;
    private Element backCommand;
    private static String[] stringTable;

    static {
        Static.regClass(119);
        cinitclone();
    }

    public final void setItems(GameCanvas[] newItems) {
        // Does nothing while the socket client is not connected, so the previous items and
        // commands stay in place.
        if (!SocketClient.getInstance().connected) {
            return;
        }
        Game.touchPad.reset();
        if (!Game.display.shown) {
            Game.showDisplay();
        }
        items = newItems;
        slotItems = new GameCanvas[items.length];
        // slotItems ends up referring to the same array as items, so both names see the same
        // elements.
        slotItems = newItems;
        selectCommand = new Element(stringTable[0], new ApplyStageTask(this));
        emptyCommand = new Element(stringTable[1], new MenuCloseAction(this));
        actionCommand = new Element(stringTable[2], new TypeDispatchAction(this));
        backCommand = new Element(stringTable[3], new DisconnectAction(this));
        // With an item under the cursor, the left key selects and the center key acts. On an empty
        // slot, the left key gets the empty-slot command and the center key is removed.
        if (selectedIndex < slotItems.length) {
            leftCommand = selectCommand;
            centerCommand = actionCommand;
        } else {
            leftCommand = emptyCommand;
            centerCommand = null;
        }
        rightCommand = backCommand;
        // The center label is blank for an empty slot, uses one label for type 1 items and another
        // for every other type. With no items at all, it keeps the label it was built with.
        if (newItems.length > 0) {
            if (selectedIndex >= newItems.length) {
                actionCommand.label = "";
            } else if (newItems[selectedIndex].type == 1) {
                actionCommand.label = stringTable[2];
            } else {
                actionCommand.label = stringTable[4];
            }
        }
    }

    public final void paint(Graphics g) {
        ScrollableListScreen.getInstance();
        ScrollableListScreen.drawBackground(g);
        Game.drawOverlay(g);
        BitmapFont.fontSmall.drawString(g, stringTable[5], Game.centerX, Game.centerY - 65, 2);
        // Slots start 60 px left of centre and step 40 px, so the three slots sit at centerX-60,
        // centerX-20 and centerX+20, each drawn as a 34 x 84 box offset 3 px to the right.
        int slotX = Game.centerX - 60;
        int slotY = Game.centerY - 30;
        for (int slot = 0; slot < 3; slot++) {
            // The selected slot uses the brighter colour and the others the darker one. Items
            // whose type is not 1 get a teal tint instead of orange.
            if (slot == selectedIndex) {
                g.setColor(0xf09f00);
                if (slot < items.length) {
                    g.setColor(items.length > 0 && items[slot].type != 1 ? 0x21a8a5 : 0xf09f00);
                }
            } else {
                g.setColor(0xa26b00);
                if (slot < items.length) {
                    g.setColor(items.length > 0 && items[slot].type != 1 ? 0x8885 : 0xa26b00);
                }
            }
            g.fillRect(slotX + 3, slotY - 10, 34, 84);
            g.setColor(0x150e00);
            g.drawRect(slotX + 3, slotY - 10, 34, 84);
            if (slot < slotItems.length) {
                // The item's stored position is set to the slot centre, 20 px in and 64 px down,
                // before it is drawn there.
                slotItems[slot].idX = (short) (slotX + 20);
                slotItems[slot].idY = (short) (slotY + 64);
                slotItems[slot].drawAt(g, slotItems[slot].idX, slotItems[slot].idY);
            }
            slotX += 40;
        }
        if (selectedIndex < slotItems.length) {
            // The caption is the name, a separator and the quantity, shown as 1 when the quantity
            // is zero or negative.
            BitmapFont.fontSmall.drawString(g, items[selectedIndex].name + stringTable[6] + (items[selectedIndex].quantity > 0 ? (int) items[selectedIndex].quantity : 1), Game.centerX, Game.centerY + 45, 2);
            if (items[selectedIndex].type == 0) {
                BitmapFont.fontSmall.drawString(g, stringTable[7] + items[selectedIndex].statValue + stringTable[8], Game.centerX, Game.centerY + 58, 2);
            }
            if (items[selectedIndex].iconIndex != -1) {
                // The width is measured from the same caption text, so the 11 x 11 icon, cut from
                // row iconIndex of the footer image, lands 15 px left of the centred caption.
                int textWidth = BitmapFont.fontSmall.measureWidth(items[selectedIndex].name + stringTable[6] + (items[selectedIndex].quantity > 0 ? (int) items[selectedIndex].quantity : 1));
                g.drawRegion(Resources.footerImage, 0, items[selectedIndex].iconIndex * 11, 11, 11, 0, Game.centerX - textWidth / 2 - 15, Game.centerY + 48, 20);
            }
        }
        super.paint(g);
    }

    public final void onHide() {
        // Every slot item is ticked each frame before input is read.
        Game.touchPad.update();
        for (int index = 0; index < slotItems.length; index++) {
            slotItems[index].tick();
        }
        boolean flag = false;
        if (Game.isKeyPressed(4)) {
            selectedIndex--;
            flag = true;
            // Left from slot 0 wraps to 2, and right from slot 2 wraps to 0, however many items
            // exist.
            if (selectedIndex < 0) {
                selectedIndex = 2;
            }
            if (items.length > 0) {
                if (selectedIndex < items.length) {
                    if (items[selectedIndex].type == 1) {
                        actionCommand.label = stringTable[2];
                    } else {
                        actionCommand.label = stringTable[4];
                    }
                } else {
                    actionCommand.label = "";
                }
            }
        } else if (Game.isKeyPressed(6)) {
            selectedIndex++;
            flag = true;
            if (selectedIndex > 2) {
                selectedIndex = 0;
            }
            if (items.length > 0) {
                if (selectedIndex < items.length) {
                    if (items[selectedIndex].type == 1) {
                        actionCommand.label = stringTable[2];
                    } else {
                        actionCommand.label = stringTable[4];
                    }
                } else {
                    actionCommand.label = "";
                }
            }
        }
        int touchedSlot = -1;
        if (Game.pointerPressed) {
            // The touch area is 115 x 84 and starts 58 px left of centre. Dividing the x offset by
            // 38 gives the slot; for example, 80 px in gives slot 2, while 114 px in gives 3,
            // which the range check below ignores.
            if (Game.isPointerInRect(Game.centerX - 58, Game.centerY - 40, 115, 84)) {
                touchedSlot = (Game.pointerX - (Game.centerX - 58)) / 38;
                flag = true;
            }
        }
        if (flag) {
            // The softkeys are chosen here for the current selection, before any touch moves it.
            if (selectedIndex < slotItems.length) {
                leftCommand = selectCommand;
                centerCommand = actionCommand;
            } else {
                leftCommand = emptyCommand;
                centerCommand = null;
            }
            // Touching the already-selected slot runs the left command. A touch on another slot
            // only moves the selection, and the softkeys then still match the previous slot until
            // the next key press or touch.
            if (touchedSlot == selectedIndex) {
                leftCommand.action.execute();
            }
            if (touchedSlot < 3 && touchedSlot >= 0) {
                selectedIndex = touchedSlot;
            }
        }
        super.onHide();
    }

    /**
     * Returns offset for 1 to 5 and 0 otherwise; for example, 5 gives 5 and -1 gives 0.
     */
    private static int decodeFlag(int offset) {
        return offset == 1 ? 1 : offset == 2 ? 2 : offset == 3 ? 3 : offset == 4 ? 4 : offset == 5 ? 5 : 0;
    }

    /** XOR-decodes a packed table of length-prefixed strings into string_arr, starting at offset. */
    private static void decodeStrings49(String str, final int sessionKey, String string_arr[], int offset) {
        // Each char is XORed with sessionKey and with one of seven fixed chars picked by position
        // modulo 7.
        char[] keystream = str.toCharArray();
        for (int i = 0; i < keystream.length; i++) {
            final char keyChar;
            switch (i % 7) {
            case 0:
                keyChar = (char) 55709;
                break;
            case 1:
                keyChar = (char) 453;
                break;
            case 2:
                keyChar = (char) 22133;
                break;
            case 3:
                keyChar = (char) 5843;
                break;
            case 4:
                keyChar = (char) 20605;
                break;
            case 5:
                keyChar = (char) 26740;
                break;
            default:
                keyChar = (char) 47804;
                break;
            }
            keystream[i] ^= sessionKey ^ keyChar;
        }
        int start = offset;
        // Each decoded record is a length char followed by that many chars, and each record fills
        // the next array slot.
        for (int pos = 0; pos < keystream.length; start++) {
            int length = keystream[pos];
            string_arr[start] = new String(keystream, ++pos, length).intern();
            pos += length;
        }
    }

    public static void cinitclone() {
        // Nine slots, matching the indices 0 to 8 used for the labels and caption parts above.
        stringTable = new String[9];
        decodeStrings49("", 56787, stringTable, 0);
        char[] adjustChars = "".toCharArray();
        adjustChars[1] ^= 25894;
        int mask = 21719 << 16 | 9436;
    }

    public static void clears() {}
}
