/*
 * Presents three item slots side by side over the world view, with a caption above and the
 * selected item's name, quantity, level and icon below. setItems stores the array and picks the
 * soft commands. render lays out the slots and positions each Player on them. onPause moves the
 * selection with keys or taps and fires the left command on a second tap. selectedIndex runs from
 * 0 to 2 even when fewer items exist; on an empty slot the left command switches and the right one
 * is dropped.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class MenuScreen2 extends BaseScreen {

    public static MenuScreen2 instance;

    /**
     * Items drawn in render and updated in onPause; index i belongs to slot i.
     */
    public Player[] sourceItems;

    public Player[] items;

    public Widget infoLabel;

    private Widget firstCommand;

    private Widget secondCommand;

    private Widget thirdCommand;

    /**
     * Slot index from 0 to 2; it may point past the last item, which means an empty slot.
     */
    public int selectedIndex;

    private static String[] strings;

    static {
        // Runs at class load and fills the nine-entry strings table before setItems and render
        // index it.
        Static.regClass(119);
        cinitclone();
    }

    public static MenuScreen2 getInstance() {
        if (instance == null) {
            return (instance = new MenuScreen2());
        }
        return instance;
    }

    /**
     * Does nothing unless the network client is connected. The left and right commands depend on
     * whether the selected slot holds an item. infoLabel serves as the right command, and its text
     * follows the item's colorA: strings[2] for 1, strings[4] otherwise, blank for an empty slot.
     * With no items, it keeps its initial text.
     */
    public final void setItems(Player[] items) {
        if (!NetworkClient.getInstance().connected) {
            return;
        }
        Game.input.reset();
        if (!Game.display.shown) {
            Game.prepareScreen();
        }
        this.items = items;
        sourceItems = new Player[items.length];
        // After this line, sourceItems and items refer to the same array.
        sourceItems = items;
        firstCommand = new Widget(strings[0], new LoadLevelAction(this));
        secondCommand = new Widget(strings[1], new UpdateScreenAction(this));
        infoLabel = new Widget(strings[2], new RequestDispatcher(this));
        thirdCommand = new Widget(strings[3], new ResetCommand3(this));
        if (selectedIndex < sourceItems.length) {
            leftCommand = firstCommand;
            rightCommand = infoLabel;
        } else {
            leftCommand = secondCommand;
            rightCommand = null;
        }
        middleCommand = thirdCommand;
        if (items.length > 0) {
            if (selectedIndex >= items.length) {
                infoLabel.text = "";
                return;
            }
            if (items[selectedIndex].colorA == 1) {
                infoLabel.text = strings[2];
                return;
            }
            infoLabel.text = strings[4];
        }
    }

    public final void render(Graphics g) {
        ScrollMenuScreen.getInstance();
        ScrollMenuScreen.paintWorld(g);
        Game.renderOverlay(g);
        BitmapFont.boldFont.drawString(g, strings[5], Game.centerX,
                Game.centerY - 65, 2);
        int startScreenPos = Game.centerX - 60;
        int y = Game.centerY - 30;
        int i = 0;
        // Slots sit 40 pixels apart starting at centerX - 60; with centerX 120, their boxes start
        // at x 63, 103 and 143, and the items are centred at 80, 120 and 160.
        for (int screenPos = startScreenPos; i < 3; screenPos += 40) {
            // The selected slot gets the brighter colour of its pair; an item whose colorA is not
            // 1 switches the slot to the other colour pair.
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
            g.fillRect(screenPos + 3,
                    y - 10, 34, 84);
            g.setColor(0x150E00);
            g.drawRect(screenPos + 3,
                    y - 10,
                    34, 84);
            if (i < sourceItems.length) {
                // The computed spot is stored on the Player before drawing, so idX and idY match
                // where it last appeared.
                sourceItems[i].idX = (short) (screenPos + 20);
                sourceItems[i].idY = (short) (y + 64);
                sourceItems[i].draw(g, sourceItems[i].idX, sourceItems[i].idY);
            }
            ++i;
        }
        if (selectedIndex < sourceItems.length) {
            // The name line shows quantity, or 1 when quantity is 0 or less; the level line
            // appears only for colorA 0.
            BitmapFont.boldFont.drawString(g, new StringBuffer(String.valueOf(items[selectedIndex].itemName)).append(strings[6]).append(items[selectedIndex].quantity > 0 ? (int) items[selectedIndex].quantity : 1).toString(), Game.centerX,
                    Game.centerY + 45, 2);
            if (items[selectedIndex].colorA == 0) {
                BitmapFont.boldFont.drawString(g,
                        new StringBuffer(strings[7]).append(items[selectedIndex].level)
                        .append(strings[8]).toString(),
                        Game.centerX, Game.centerY + 58, 2);
            }
            // cacheB selects an 11-pixel row of the iconOverlay strip, and -1 means no icon. The
            // icon goes 15 pixels left of the centred name line, whose width is measured from the
            // same text; anchor 20 is TOP | LEFT.
            if (items[selectedIndex].cacheB != -1) {
                int xx = BitmapFont.boldFont.measureWidth(new StringBuffer(String.valueOf(items[selectedIndex].itemName)).append(strings[6]).append(items[selectedIndex].quantity > 0 ? (int) items[selectedIndex].quantity : 1).toString());
                g.drawRegion(GameResources.iconOverlay, 0, items[selectedIndex].cacheB * 11, 11, 11, 0, Game.centerX - xx / 2 - 15, Game.centerY + 48, 20);
            }
        }
        super.render(g);
    }

    /**
     * Updates input and every item, then handles key 4 or key 6, which move the selection with
     * wrap-around between 0 and 2 and refresh infoLabel the same way setItems does.
     */
    public final void onPause() {
        Game.input.update();
        for (int i = 0; i < sourceItems.length; ++i) {
            sourceItems[i].update();
        }
        boolean selectionChanged = false;
        if (Game.keyPressed(4)) {
            selectedIndex -= 1;
            selectionChanged = true;
            if (selectedIndex < 0) {
                selectedIndex = 2;
            }
            if (items.length > 0) {
                if (selectedIndex < items.length) {
                    if (items[selectedIndex].colorA == 1) {
                        infoLabel.text = strings[2];
                    } else {
                        infoLabel.text = strings[4];
                    }
                } else {
                    infoLabel.text = "";
                }
            }
        } else {
            if (Game.keyPressed(6)) {
                selectedIndex += 1;
                selectionChanged = true;
                if (selectedIndex > 2) {
                    selectedIndex = 0;
                }
                if (items.length > 0) {
                    if (selectedIndex < items.length) {
                        if (items[selectedIndex].colorA == 1) {
                            infoLabel.text = strings[2];
                        } else {
                            infoLabel.text = strings[4];
                        }
                    } else {
                        infoLabel.text = "";
                    }
                }
            }
        }
        int targetIndex = -1;
        // A tap in the 115-pixel strip is split into 38-pixel columns, so a tap at centerX gives
        // 58 / 38 = 1.
        if (Game.tapped && Game.touchedIn(Game.centerX - 58, Game.centerY - 40, 115, 84)) {
            // map the tap to one of the three slots
            targetIndex = (Game.touchX - (Game.centerX - 58)) / 38;
            selectionChanged = true;
        }
        // Commands are chosen for the selection before the tap is applied. Comparing targetIndex
        // with the old selectedIndex is what makes a tap on the already selected slot run the left
        // command, while a tap on another slot only selects it.
        if (selectionChanged) {
            if (selectedIndex < sourceItems.length) {
                leftCommand = firstCommand;
                rightCommand = infoLabel;
            } else {
                leftCommand = secondCommand;
                rightCommand = null;
            }
            if (targetIndex == selectedIndex) {
                leftCommand.listener.run5();
            }
            // A column of 3, which 114 / 38 gives, is ignored here.
            if (targetIndex < 3 && targetIndex >= 0) {
                selectedIndex = targetIndex;
            }
        }
        super.onPause();
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int lookupCode(int n) {
        switch (n) {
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

    // XOR-decodes a packed table of length-prefixed strings into destination
    private static void decodeStrings(String s, int seed, String[] destination, int startPos) {
        // Each char is XORed with seed and a mask chosen by index mod 7, then the chars are read
        // as length-prefixed records into destination.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 55709;
                    break;
                }
                case 1: {
                    mask = 453;
                    break;
                }
                case 2: {
                    mask = 22133;
                    break;
                }
                case 3: {
                    mask = 5843;
                    break;
                }
                case 4: {
                    mask = 20605;
                    break;
                }
                case 5: {
                    mask = 26740;
                    break;
                }
                default: {
                    mask = 47804;
                    break;
                }
            }
            chars[i] ^= seed ^ mask;
        }
        int startIndex = 0;
        int targetIndex = startPos;
        while (startIndex < chars.length) {
            final int len = chars[startIndex++];
            destination[targetIndex++] = new String(chars, startIndex, len).intern();
            startIndex += len;
        }
    }

    public static void cinitclone() {
        strings = new String[9];
        decodeStrings("", 56787, strings, 0);
        "".toCharArray()[1] ^= 25894;
        int packed = 21719 << 16 | 9436;
    }

    public static void clears() {
    }

}
