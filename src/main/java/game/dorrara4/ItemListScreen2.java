/*
 * Shows a three-slot item picker on top of the world scene. setItems installs an item array and
 * the soft-key commands. paint draws the boxes, the selected item's caption and its icon. onHide
 * runs each frame: it animates the slots and moves the selection by key or touch. The items and
 * slots fields end up as the same array, and paint writes each slot's idX/idY just before drawing
 * it. selectedIndex lives on the singleton and survives later setItems calls, so a shorter list
 * can leave it past the end; then back replaces select and the centre command is dropped.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen2 extends BaseScreen {
    public static ItemListScreen2 instance;
    public ItemTable2[] items;
    public ItemTable2[] slots;
    /**
     * Starts at 0. Only values 0 to 2 match a drawn box, and it may point past the end of a list
     * with fewer than three entries.
     */
    public int selectedIndex = 404 - 299 ^ 105;
    private MenuItem selectCommand;
    private MenuItem backCommand;
    public MenuItem hintText;
    private MenuItem cancelCommand;
    /**
     * Filled once by cinitclone from the static initializer; every label and caption fragment is
     * read from it by index.
     */
    private static String[] strings;

    static {
        // The table is built here, during class initialization, so it is ready before any instance
        // method indexes it.
        Static.regClass(119);
        cinitclone();
    }

    /**
     * Creates the shared screen on the first call and returns that same object afterwards, so the
     * selection and commands carry over between uses.
     */
    public static ItemListScreen2 getInstance() {
        if (instance == null) {
            return instance = new ItemListScreen2();
        }
        return instance;
    }

    /**
     * Returns at once while the network client is not connected, which leaves the previous items
     * and commands in place.
     */
    public final void setItems(ItemTable2[] newItems) {
        if (!NetworkClient.getInstance().connected) {
            return;
        }
        Game.overlay.reset();
        if (!Game.display.ready) {
            Game.prepareDisplay();
        }
        this.items = newItems;
        this.slots = new ItemTable2[newItems.length];
        // slots now refers to the caller's own array, so the idX/idY that paint stores are written
        // onto the caller's objects.
        this.slots = newItems;
        this.selectCommand = new MenuItem(strings[0x289 ^ 0x89 ^ 1267 - 425 ^ 0x14a], new ResumeAction2(this));
        this.backCommand = new MenuItem(strings[737 - 474 ^ (0x1ab ^ 0xad)], new CacheRefresher(this));
        this.hintText = new MenuItem(strings[1267 - 328 ^ 0x91 ^ (896 - 367 ^ 0x129)], new DialogAction(this));
        this.cancelCommand = new MenuItem(strings[1256 - 504 - (1045 - 270 ^ 0x1ea)], new ExitAction2(this));
        // Select and hint are offered only while the selection falls on an existing item;
        // otherwise left becomes back and the centre is empty. Example: two items with
        // selectedIndex 2 give back plus cancel.
        if (this.selectedIndex < this.slots.length) {
            leftCommand = this.selectCommand;
            centerCommand = this.hintText;
        } else {
            leftCommand = this.backCommand;
            centerCommand = null;
        }
        rightCommand = this.cancelCommand;
        if (newItems.length > this.selectedIndex) {
            // A colorA of 1 picks one hint label and any other value picks the other. The hint is
            // left as it was when the selection is past the end.
            if (newItems[this.selectedIndex].colorA == (0xd4 ^ 0xd5)) {
                this.hintText.label = strings[1429 - 574 ^ 861 - 142 ^ 0x19a];
                return;
            }
            this.hintText.label = ItemListScreen2.strings[730 - 683 - (335 - 292)];
        }
    }

    public final void paint(Graphics graphics) {
        WorldScene.getInstance();
        WorldScene.paintScene(graphics);
        Game.paintBackdrop(graphics);
        BitmapFont.secondaryFont.drawString(graphics, strings[(0x3ab ^ 0x1ae) - (0x1cb ^ 0x3cb)], Game.centerX, Game.centerY - (734 - 669), 0x2bc ^ 0x2be);
        // The row of boxes starts 60 px left of centre. With 40 px steps and 34 px boxes inset by
        // 3, the boxes span centerX-57 to centerX+57.
        int startX = Game.centerX - (589 - 124 ^ 0x1ed);
        int baseY = Game.centerY - (163 - 133);
        int slot = 0x1f ^ 0x1f;
        int x = startX;
        // three slot boxes, 40 px apart
        while (slot < (567 - 171 ^ 0x18f)) {
            // Selected and unselected boxes each start from a fixed fill. That fill is replaced
            // when the slot holds an item: one colour when colorA is 1 and another otherwise.
            if (slot == this.selectedIndex) {
                graphics.setColor(0x19 ^ 0xf09f19);
                if (slot < this.items.length) {
                    graphics.setColor(this.items.length > 0 && this.items[slot].colorA != 256 - 255 ? 4 ^ 0x21a8a1 : 0x2f0 ^ 0xf09df0);
                }
            } else {
                graphics.setColor(0x1a1 ^ 0xa26aa1);
                if (slot < this.items.length) {
                    graphics.setColor(this.items.length > 0 && this.items[slot].colorA != (613 - 387 ^ 0xe3) ? 35116 - 167 : 10645068 - 844);
                }
            }
            // Each box is 34 by 84 px starting at baseY-10, covering centerY-40 to centerY+44;
            // onHide tests touches against this same band.
            graphics.fillRect(x + (387 - 365 ^ 0x15), baseY - (773 - 763), 282 - 248, 925 - 841);
            graphics.setColor((1380335 - 97) ^ 0x18e);
            graphics.drawRect(x + (627 - 163 ^ 0x1d3), baseY - (0x3af ^ 0x3a5), 826 ^ 792, 979 - 895);
            if (slot < this.slots.length) {
                // The item is placed at the box's horizontal middle (x+20), 64 px below baseY.
                // Storing the position before draw keeps idX/idY matched to where the item appears
                // on screen.
                this.slots[slot].idX = (short) (x + (0xe ^ 0x1a));
                this.slots[slot].idY = (short) (baseY + (519 - 455));
                this.slots[slot].draw(graphics, this.slots[slot].idX, this.slots[slot].idY);
            }
            slot++;
            x += 40;
        }
        // The check uses slots while the caption reads items; after setItems both are the same
        // array.
        if (this.selectedIndex < this.slots.length) {
            // The caption joins the title, a table fragment and the enemies count, centred 45 px
            // below centre. A count of 0 or less is shown as 1.
            BitmapFont.secondaryFont.drawString(graphics, new StringBuffer(String.valueOf(this.items[this.selectedIndex].title)).append(strings[(1354 - 346 ^ 163) - (960 - 115)]).append(this.items[this.selectedIndex].enemies > 0 ? (int) this.items[this.selectedIndex].enemies : 0xf3 ^ 0xf2).toString(), Game.centerX, Game.centerY + (180 - 135), 975 - 973);
            // A second line, with lastCommand wrapped in two table fragments, appears only when
            // colorA is 0, 58 px below centre.
            if (this.items[this.selectedIndex].colorA == 0) {
                BitmapFont.secondaryFont.drawString(graphics, new StringBuffer(ItemListScreen2.strings[(0x3c4 ^ 0xb5) - (0x321 ^ 0x2b1) ^ 1127 - 641]).append(this.items[this.selectedIndex].lastCommand).append(ItemListScreen2.strings[598 - 541 - (233 - 25 ^ 0xff) ^ (0x203 ^ 0x201)]).toString(), Game.centerX, Game.centerY + (0xae ^ 0x94), 669 - 667);
            }
            // A cacheB of -1 means no icon. Otherwise an 11x11 frame is cut from dockImage at y =
            // cacheB*11 (cacheB 2 reads y 22). It is anchored top-left, 15 px left of the
            // caption's left edge and 48 px below centre.
            if (this.items[this.selectedIndex].cacheB != (194 - 417 ^ 0xde)) {
                // The width is measured on the same string the caption draws, so the icon moves
                // with the caption's length.
                int textWidth = BitmapFont.secondaryFont.stringWidth(new StringBuffer(String.valueOf(this.items[this.selectedIndex].title)).append(ItemListScreen2.strings[937 - 763 - (824 - 656)]).append(this.items[this.selectedIndex].enemies > 0 ? (int) this.items[this.selectedIndex].enemies : 663 - 662).toString());
                // icon drawn to the left of the centred caption
                graphics.drawRegion(Resources.dockImage, 0x2b9 ^ 0x2b9, this.items[this.selectedIndex].cacheB * (0x125 ^ 0x12e), 0x2ca ^ 0x2c1, 0x300 ^ 0x30b, 77 - 77, Game.centerX - textWidth / (0xcb ^ 0xc9) - (655 - 260 ^ 0x184), Game.centerY + (0x346 ^ 0x376), 423 - 403);
            }
        }
        super.paint(graphics);
    }

    /**
     * The overlay and every slot's animation advance before input is read, so the slots keep
     * animating on frames with no input. handled is set to 1 by either key or by a touch inside
     * the band.
     */
    public final void onHide() {
        Game.overlay.tick();
        for (int i = 954-954; i < this.slots.length; i++) {
            this.slots[i].animate();
        }
        int handled = 0x13f ^ 0x13f;
        // Key 4 steps the selection down by one and wraps from 0 to 2; key 6 steps it up and wraps
        // from 2 to 0. Example: selection 0 with key 4 gives -1, which is reset to 2.
        if (Game.isKeyPressed(925 - 921)) {
            this.selectedIndex -= 208 - 29 ^ 178;
            handled = 0x2b1 ^ 0x2b0;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0x3bc ^ 0x3be;
            }
            // The hint label follows the new selection. With an empty list it is left untouched,
            // and past the end of a non-empty list it is blanked.
            if (this.items.length > 0) {
                if (this.selectedIndex < this.items.length) {
                    if (this.items[this.selectedIndex].colorA == (0x223 ^ 0x222)) {
                        this.hintText.label = strings[233 - 152 ^ 0xbb ^ 1000 - 768];
                    } else {
                        this.hintText.label = ItemListScreen2.strings[206 - 69 - (722 - 393 ^ 0x1cc)];
                    }
                } else {
                    this.hintText.label = "";
                }
            }
        } else if (Game.isKeyPressed(510 - 504)) {
            this.selectedIndex += (968 - 967);
            handled = (0xd1 ^ 0xd0);
            if (this.selectedIndex > (540 - 478 ^ 60)) {
                this.selectedIndex = (132 - 132);
            }
            if (this.items.length > 0) {
                if (this.selectedIndex < this.items.length) {
                    if (this.items[this.selectedIndex].colorA == (0x71 ^ 0x70)) {
                        this.hintText.label = strings[1270 - 846 - (166 - 50 ^ 0x9d) ^ (167 - 115 ^ 0x89)];
                    } else {
                        this.hintText.label = ItemListScreen2.strings[944 - 354 - (455 - 6 ^ 0x121) ^ (0x3e ^ 0x154)];
                    }
                } else {
                    this.hintText.label = "";
                }
            }
        }
        // slot under the pointer, -1 when nothing was touched
        int touchedSlot = 350 - 351;
        // The touch band is 115 by 84 px from (centerX-58, centerY-40) and covers all three boxes.
        if (Game.pointerPressed && Game.isPointerInside(Game.centerX - (366 - 308), Game.centerY - (0x52 ^ 0x7a), 332 - 217, 361 - 277)) {
            // The slot is the pressed offset divided by 38; a press 80 px into the band gives 2.
            // Offsets from 114 give 3, which is rejected below.
            touchedSlot = (Game.pressedX - (Game.centerX - (392 - 133 ^ 0x139))) / (0x2c ^ 0xa);
            handled = 933 - 932;
        }
        // Commands are rebuilt from the selection as it stood before the touch. A touch on the
        // already selected slot runs the left command, and only after that is selectedIndex
        // replaced by a touched slot in the range 0 to 2.
        if (handled != 0) {
            if (this.selectedIndex < this.slots.length) {
                leftCommand = this.selectCommand;
                centerCommand = this.hintText;
            } else {
                leftCommand = this.backCommand;
                centerCommand = null;
            }
            // touching the already selected slot triggers its command
            if (touchedSlot == this.selectedIndex) {
                leftCommand.listener.execute();
            }
            if (touchedSlot < (635-359^0x117) && touchedSlot >= 0) {
                this.selectedIndex = touchedSlot;
            }
        }
        super.onHide();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapStateIndex(int state) {
        switch (state) {
            case 1:
                return 0x316 ^ 0x317;
            case 2:
                return 0x3a0 ^ 0x3a2;
            case 3:
                return 0x1cc ^ 0x1cf;
            case 4:
                return 545 - 108 ^ 0x1b1;
            case 5:
                return 883-878;
            default:
                return 0xf8 ^ 0xf8;
        }
    }

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings69(String encodedData, int key, String[] strings, int startIndex) {
        // Each char is XORed with key and with one of seven masks that cycle with the position.
        // The entries are then interned in order from startIndex. A length char that runs past the
        // data makes new String throw IndexOutOfBoundsException.
        char[] encodedChars = encodedData.toCharArray();
        for (int i = 900-900; i < encodedChars.length; i++) {
            int mask;
            switch (i % (667 - 430 ^ 234)) {
                case 0: mask = 55711 - 365 ^ 431; break;
                case 1: mask = 641 - 188; break;
                case 2: mask = 0x26c ^ 21529; break;
                case 3: mask = 6207 - 364; break;
                case 4: mask = 20967 - 411 ^ 49; break;
                case 5: mask = 0x3d8 ^ 27564; break;
                default: mask = 48055 - 285 ^ 38; break;
            }
            encodedChars[i] ^= key ^ mask;
        }
        int pos = 336 - 238 ^ 98;
        int idx = startIndex;
        while (pos < encodedChars.length) {
            int len = encodedChars[pos];
            pos++;
            strings[idx] = new String(encodedChars, pos, len).intern();
            pos += len;
            idx++;
        }
    }

    /**
     * Allocates the nine-entry table and fills it from index 0.
     */
    public static void cinitclone() {
        ItemListScreen2.strings = new String[(880 - 424 ^ 0x101) - (0x2e9 ^ 0x2fa) ^ (290 - 118 ^ 0x13)];
        ItemListScreen2.decodeStrings69("", 0x346 ^ 0x3d5 ^ 57395 - 755, ItemListScreen2.strings, 1307 - 478 ^ (3 ^ 0x33e));
        "".toCharArray()[34 - 33] ^= 25660 - 52 ^ 0x12e;
        int key = 22159 - 440 << (80 - 59 ^ 5) | 10221 - 785;
    }

    public static void clears() {}
}
