/*
 * Shows a three-slot item picker over the menu scene. setItems stores the item array and builds
 * four soft-key commands, render draws the slots along with the selected item's name, number and
 * optional icon, and onHide polls the controls and moves the selection with the left and right
 * keys or a touch. The shared selectedIndex decides which commands sit on the soft keys. A filled
 * slot gets the select and detail commands, while an empty slot gets the back command and no left
 * button. One shared instance is reached through getInstance.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends BaseScreen {

    public static ItemListScreen instance;
    /**
     * setItems makes entries refer to the same array as items, so index i names the same element
     * in both.
     */
    public ItemTable2[] items;
    public ItemTable2[] entries;
    /**
     * Key handling keeps this in 0..2 by wrapping. When fewer than three items are held, it can
     * point past the end of the array, which the code treats as an empty slot.
     */
    public int selectedIndex = 0;
    private BaseItem selectCommand;
    private BaseItem backCommand;
    /**
     * Its name is switched between strings[2] and strings[4] according to the selected item's
     * colorA.
     */
    public BaseItem detailLabel;
    private BaseItem closeCommand;

    public static ItemListScreen getInstance() {
        if (instance == null) {
            instance = new ItemListScreen();
            return instance;
        }
        return instance;
    }

    public final void setItems(ItemTable2[] newItems) {
        // While the connection is down nothing changes, so the previous items and buttons remain.
        if (!Connection2.getInstance().connected) {
            return;
        }
        Game3.controls.update();
        if (!Game3.display.ready) {
            Game3.resetInput();
        }
        items = newItems;
        entries = new ItemTable2[newItems.length];
        entries = newItems;
        selectCommand = new BaseItem(strings[0], new ResumeAction2(this));
        backCommand = new BaseItem(strings[1], new MainMenuUpdater(this));
        detailLabel = new BaseItem(strings[2], new ChoiceTask(this));
        closeCommand = new BaseItem(strings[3], new ResumeAction3(this));
        // The soft keys follow the current selection: an index inside the array means a real item,
        // and anything else means an empty slot.
        if (selectedIndex < entries.length) {
            centerButton = selectCommand;
            leftButton = detailLabel;
        } else {
            centerButton = backCommand;
            leftButton = null;
        }
        rightButton = closeCommand;
        // This guard keeps the colorA lookup inside the array. For an empty slot the detail label
        // keeps the name it was just built with.
        if (items.length > 0 && selectedIndex < items.length) {
            // A colorA of 1 selects strings[2], and any other value selects strings[4]. The early
            // return only skips the second assignment.
            if (items[selectedIndex].colorA == 1) {
                detailLabel.name = strings[2];
                return;
            }
            detailLabel.name = strings[4];
        }
    }

    @Override
    public final void render(Graphics graphics) {
        MenuScene.getInstance().drawAll(graphics);
        Game3.render(graphics);
        BitmapFont.menuFont.drawString(graphics, strings[5], Game3.posX, Game3.posY - 65, 2);
        // Slots start 60 px left of posX and step 40 px right, so their left edges sit at posX-60,
        // posX-20 and posX+20. Each box is inset 3 px and is 34 px wide, which leaves 6 px gaps.
        int slotX = Game3.posX - 60;
        int slotY = Game3.posY - 30;
        int i = 0;
        // All three boxes are drawn every frame, even when fewer items exist.
        while (i < 3) {
            // The selected box is bright orange, or teal when its item's colorA is not 1.
            // Unselected boxes use darker shades of the same two colours.
            if (i == selectedIndex) {
                graphics.setColor(0xf09f00);
                if (i < items.length) {
                    graphics.setColor((items.length > 0 && items[i].colorA != 1) ? 0x21a8a5 : 0xf09f00);
                }
            } else {
                graphics.setColor(0xa26b00);
                if (i < items.length) {
                    graphics.setColor((items.length > 0 && items[i].colorA != 1) ? 0x8885 : 0xa26b00);
                }
            }
            graphics.fillRect((slotX + 3), (slotY - 10), 34, 84);
            graphics.setColor(0x150e00);
            graphics.drawRect((slotX + 3), (slotY - 10), 34, 84);
            if (i < entries.length) {
                // The draw position is written back onto the entry each frame: the box's
                // horizontal centre (slotX+3+17) and 64 px below slotY.
                entries[i].idX = (short) (slotX + 20);
                entries[i].idY = (short) (slotY + 64);
                entries[i].draw(graphics, entries[i].idX, entries[i].idY);
            }
            i++;
            slotX += 40;
        }
        if (selectedIndex < entries.length) {
            // The number after the name is startX when it is above zero and 1 otherwise, so a
            // startX of 0 or -3 both print 1.
            BitmapFont.menuFont.drawString(graphics, items[selectedIndex].displayName + strings[6] + (items[selectedIndex].startX > 0 ? (int) items[selectedIndex].startX : 1), Game3.posX, Game3.posY + 45, 2);
            // Only items whose colorA is exactly 0 get the second line built around lastDir.
            if (items[selectedIndex].colorA == 0) {
                BitmapFont.menuFont.drawString(graphics, strings[7] + items[selectedIndex].lastDir + strings[8], Game3.posX, Game3.posY + 58, 2);
            }
            // A cacheB of -1 means no icon. Otherwise cacheB picks an 11 px row of arrowImage
            // (cacheB 2 reads from y 22). The icon is anchored top-left 15 px before the start of
            // the centred text, so it ends 4 px short of the text.
            if (items[selectedIndex].cacheB != -1) {
                int label = BitmapFont.menuFont.measureWidth(items[selectedIndex].displayName + strings[6] + (items[selectedIndex].startX > 0 ? (int) items[selectedIndex].startX : 1));
                graphics.drawRegion(Resources.arrowImage, 0, items[selectedIndex].cacheB * 11, 11, 11, 0, (Game3.posX - label / 2) - 15, Game3.posY + 48, 20);
            }
        }
        super.render(graphics);
    }

    @Override
    public final void onHide() {
        Game3.controls.poll();
        // Every entry is updated on each call, whether or not it is visible in a slot.
        for (int i = 0; i < entries.length; i++) {
            entries[i].update();
        }
        boolean moved = false;
        // Key 4 steps left and key 6 steps right, wrapping within 0..2 regardless of the item
        // count. The detail label is then renamed for the new slot, or blanked when that slot is
        // empty.
        if (Game3.isKeyPressed(4)) {
            selectedIndex -= 1;
            moved = true;
            if (selectedIndex < 0) {
                selectedIndex = 2;
            }
            if (items.length > 0) {
                if (selectedIndex < items.length) {
                    if (items[selectedIndex].colorA == 1) {
                        detailLabel.name = strings[2];
                    } else {
                        detailLabel.name = strings[4];
                    }
                } else {
                    detailLabel.name = "";
                }
            }
        } else if (Game3.isKeyPressed(6)) {
            selectedIndex += 1;
            moved = true;
            if (selectedIndex > 2) {
                selectedIndex = 0;
            }
            if (items.length > 0) {
                if (selectedIndex < items.length) {
                    if (items[selectedIndex].colorA == 1) {
                        detailLabel.name = strings[2];
                    } else {
                        detailLabel.name = strings[4];
                    }
                } else {
                    detailLabel.name = "";
                }
            }
        }
        int newIndex = -1;
        if (Game3.touchPressed && Game3.isInside(Game3.posX - 58, Game3.posY - 40, 115, 84)) {
            newIndex = (Game3.screenWidth - (Game3.posX - 58)) / 38;
            moved = true;
        }
        // The soft keys are refreshed after any key move or touch inside the slot area.
        if (moved) {
            if (selectedIndex < entries.length) {
                centerButton = selectCommand;
                leftButton = detailLabel;
            } else {
                centerButton = backCommand;
                leftButton = null;
            }
            // A touch that lands on the already-selected slot runs the current center command. A
            // touch result in 0..2 then becomes the selection, and other values leave the
            // selection unchanged.
            if (newIndex == selectedIndex) {
                centerButton.callback.run2();
            }
            if (newIndex < 3 && newIndex >= 0) {
                selectedIndex = newIndex;
            }
        }
        super.onHide();
    }

    private static int clampIndex(int i) {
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

    // Each char is XORed with the key and a position-dependent mask; the result holds length-prefixed strings.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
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
            chars[pos] ^= key ^ mask;
        }
        // Records are read one after another: a length char, then that many chars. Each record is
        // interned into the next slot of out, starting at offset.
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Nine labels, used by index 0..8 in setItems and render.
        strings = new String[9];
        decodeStrings("", 56787, strings, 0);
        "".toCharArray()[1] ^= 25894;
        int i = 21719 << 16 | 9436;
    }

    public static void clears() {}

    // ── Decoded String Table ─────────────────────────────────────────────────
    private static String[] strings;
    static{
        // Class registration with id 119 runs before the label table is filled.
        Static.regClass(119);
        cinitclone();
    }
}
