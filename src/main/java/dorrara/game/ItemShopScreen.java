/*
 * Singleton shop screen that shows three slots in a row, with details of the selected item below
 * them: name, quantity, an optional step count and an optional icon. setItems returns at once when
 * the socket client is not connected. Otherwise it stores the item array, builds four soft-key
 * buttons and picks the active ones for the current selection. onLeave acts as the per-frame input
 * step: it updates the slots, moves the selection with keys 4 and 6 or by a tap, and reassigns the
 * soft keys. paint draws the row from items and slots, which setItems points at the same array.
 * The action button's label depends on whether the selected item's colorA is 1.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class ItemShopScreen extends BaseScreen {

    public static ItemShopScreen getInstance() {
        if (instance == null) {
            instance = new ItemShopScreen();
        }
        return instance;
    }

    public final void setItems(MapCanvas[] items1) {
        // With no connection, items and slots keep their previous values (null before the first
        // connected call).
        if (!SocketClient.getInstance().connected) {
            return;
        }

        Game.gameScreen.showEntries();
        if (!Game.display.isFlipped) {
            Game.redraw();
        }

        this.items = items1;
        this.slots = new MapCanvas[items1.length];
        // slots ends up as the same array as items, so their lengths always match after this call.
        this.slots = items1;

        // Tạo các nút menu và nút quay lại
        this.leftButton = new SceneElement(lookupStrings[0x289 ^ 0x89 ^ (1267 - 425 ^ 0x14a)], new RestoreStateTask(this));
        this.rightButton = new SceneElement(lookupStrings[737 - 474 ^ (0x1ab ^ 0xad)], new CloseScreenAction(this));
        this.actionButton = new SceneElement(lookupStrings[1267 - 328 ^ 0x91 ^ (896 - 367 ^ 0x129)], new LoginDispatchAction(this));
        this.backButton = new SceneElement(lookupStrings[1256 - 504 - (1045 - 270 ^ 0x1ea)], new ExitAction(this));

        // A selection that holds an item gets the left button as primary and the action button as
        // secondary; an empty slot gets the right button and no secondary.
        if (this.selectedIndex < this.slots.length) {
            this.primaryKey = this.leftButton;
            this.secondaryKey = this.actionButton;
        } else {
            this.primaryKey = this.rightButton;
            this.secondaryKey = null;
        }
        this.backKey = this.backButton;

        // An empty item array leaves the action label as constructed, and a selection past the end
        // blanks it.
        if (items1.length > 0) {
            if (this.selectedIndex < items1.length) {
                // colorA 1 picks one label; every other value picks the other.
                if (items1[this.selectedIndex].colorA == (0xd4 ^ 0xd5)) {
                    this.actionButton.name = lookupStrings[1429 - 574 ^ (861 - 142 ^ 0x19a)];
                } else {
                    this.actionButton.name = lookupStrings[730 - 683 - (335 - 292)];
                }
            } else {
                this.actionButton.name = "";
            }
        }
    }

    @Override
    public final void paint(Graphics g) {
        Background.update();
        Background.draw(g);

        int startx;
        Game.drawGame(g);

        // The title is drawn 65 pixels above baseY.
        BitmapFont.fontMedium.drawString(g, lookupStrings[(0x3ab ^ 0x1ae) - (0x1cb ^ 0x3cb)], Game.baseX,
                Game.baseY - (734 - 669), 0x2bc ^ 0x2be);

        // The first column starts 60 pixels left of baseX and each of the three columns steps 40
        // right. This puts 34 by 84 frames at baseX - 57, baseX - 17 and baseX + 23, starting 10
        // pixels above y.
        startx = Game.baseX - (589 - 124 ^ 0x1ed);
        int y = Game.baseY - (163 - 133);
        for (int i = 0x1f ^ 0x1f; i < (567 - 171 ^ 0x18f); ++i) {
            // The fill colour depends on whether the slot is selected and, for slots holding an
            // item, on whether colorA is 1; slots beyond the items use a fixed colour.
            if (i == selectedIndex) {
                g.setColor(0x19 ^ 0xf09f19);
                if (i < items.length) {
                    g.setColor((items.length > 0 && items[i].colorA != (256 - 255)) ? 0x21a8a1 ^ (4)
                            : 0x2f0 ^ 0xf09df0);
                }
            } else {
                g.setColor(0x1a1 ^ 0xa26aa1);
                if (i < items.length) {
                    g.setColor((items.length > 0 && items[i].colorA != (613 - 387 ^ 0xe3))
                            ? 35116 - 167
                            : 10645068 - 844);
                }
            }
            g.fillRect(startx + (387 - 365 ^ 0x15), y - (773 - 763), 282 - 248, 925 - 841);
            g.setColor(1380335 - 97 ^ 0x18e);
            g.drawRect(startx + (627 - 163 ^ 0x1d3), y - (0x3af ^ 0x3a5), 0x33a ^ 0x318, 979 - 895);
            if (i < this.slots.length) {
                // The draw position is stored in idX and idY before drawing, 20 pixels right of
                // the column start and 64 below y.
                this.slots[i].idX = (short) (startx + (0xe ^ 0x1a));
                this.slots[i].idY = (short) (y + (519 - 455));
                this.slots[i].drawAt(g, this.slots[i].idX, this.slots[i].idY);
            }
            startx += 40;
        }

        // The details are drawn only when the selection holds an item.
        if (this.selectedIndex < this.slots.length) {
            BitmapFont.fontMedium.drawString(g,
                    new StringBuffer(String.valueOf(this.items[this.selectedIndex].itemName))
                            .append(lookupStrings[(1354 - 346 ^ 0xa3) - (960 - 115)])
                            .append(this.items[this.selectedIndex].quantity > 0
                                    ? (int) this.items[this.selectedIndex].quantity
                                    : 0xf3 ^ 0xf2)
                            .toString(),
                    Game.baseX, Game.baseY + (180 - 135), 975 - 973);
            // The step-count line appears only for colorA 0, 58 pixels below baseY.
            if (this.items[this.selectedIndex].colorA == 0) {
                BitmapFont.fontMedium.drawString(g,
                        new StringBuffer(lookupStrings[(0x3c4 ^ 0xb5) - (0x321 ^ 0x2b1) ^ 1127 - 641])
                                .append(this.items[this.selectedIndex].stepCount)
                                .append(lookupStrings[598 - 541 - (233 - 25 ^ 0xff) ^ (0x203 ^ 0x201)]).toString(),
                        Game.baseX, Game.baseY + (0xae ^ 0x94), 669 - 667);
            }
            // A cacheB of -1 draws no icon. Any other value takes an 11 by 11 tile from mapImage
            // at y = cacheB * 11, so cacheB 3 uses rows 33 to 43.
            if (this.items[this.selectedIndex].cacheB != (194 - 417 ^ 0xde)) {
                // The width is measured on the same text as the name line, and the icon is placed
                // at baseX - width / 2 - 15: a width of 60 gives baseX - 45. Anchor 20 is TOP |
                // LEFT in MIDP Graphics.
                int width = BitmapFont.fontMedium
                        .measureWidth(new StringBuffer(String.valueOf(this.items[this.selectedIndex].itemName))
                                .append(lookupStrings[937 - 763 - (824 - 656)])
                                .append(this.items[this.selectedIndex].quantity > 0
                                        ? (int) this.items[this.selectedIndex].quantity
                                        : 663 - 662)
                                .toString());
                g.drawRegion(Resources.mapImage, 0x2b9 ^ 0x2b9,
                        this.items[this.selectedIndex].cacheB * (0x125 ^ 0x12e), 0x2ca ^ 0x2c1, 0x300 ^ 0x30b,
                        77 - 77, Game.baseX - width / (0xcb ^ 0xc9) - (655 - 260 ^ 0x184),
                        Game.baseY + (0x346 ^ 0x376), 423 - 403);
            }
        }

        super.paint(g);
    }

    @Override
    public final void onLeave() {
        // The game screen menu is opened and every slot updated before any input is read.
        Game.gameScreen.openMenu();
        for (int i = 954 - 954; i < this.slots.length; ++i) {
            this.slots[i].update();
        }

        int selected = 0x13f ^ 0x13f;
        // Key 4 moves left, wrapping 0 to 2; key 6 moves right, wrapping 2 to 0. Either one sets
        // selected so the soft keys are reassigned below.
        if (Game.isKeyPressed(925 - 921)) {
            this.selectedIndex -= 208 - 29 ^ 0xb2;
            selected = 0x2b1 ^ 0x2b0;
            if (this.selectedIndex < 0) {
                this.selectedIndex = 0x3bc ^ 0x3be;
            }
            if (this.items.length > 0) {
                if (this.selectedIndex < this.items.length) {
                    if (this.items[this.selectedIndex].colorA == (0x223 ^ 0x222)) {
                        this.actionButton.name = lookupStrings[233 - 152 ^ 0xbb ^ 1000 - 768];
                    } else {
                        this.actionButton.name = lookupStrings[206 - 69 - (722 - 393 ^ 0x1cc)];
                    }
                } else {
                    this.actionButton.name = "";
                }
            }
        } else if (Game.isKeyPressed(510 - 504)) {
            this.selectedIndex += 968 - 967;
            selected = 0xd1 ^ 0xd0;
            if (this.selectedIndex > (540 - 478 ^ 0x3c)) {
                this.selectedIndex = 132 - 132;
            }
            if (this.items.length > 0) {
                if (this.selectedIndex < this.items.length) {
                    if (this.items[this.selectedIndex].colorA == (0x71 ^ 0x70)) {
                        this.actionButton.name = lookupStrings[1270 - 846 - (166 - 50 ^ 0x9d) ^ (167 - 115 ^ 0x89)];
                    } else {
                        this.actionButton.name = lookupStrings[944 - 354 - (455 - 6 ^ 0x121) ^ (0x3e ^ 0x154)];
                    }
                } else {
                    this.actionButton.name = "";
                }
            }
        }

        int selected2 = 350 - 351;
        if (Game.pointerPressed) {
            // The tap area is 115 by 84 pixels, starting 58 left of baseX and 40 above baseY,
            // which covers the three frames.
            if (Game.isPointerIn(Game.baseX - (366 - 308), Game.baseY - (0x52 ^ 0x7a), 332 - 217, 361 - 277)) {
                // The tapped slot is the release offset from the area's left edge divided by 38. A
                // release at baseX + 10 gives 68 / 38 = 1; an offset of 114 gives 3, which the
                // range check below rejects.
                selected2 = (Game.releaseX - (Game.baseX - (392 - 133 ^ 0x139))) / (0x2c ^ 0xa);
                selected = 0x2fd ^ 0x2fc;
            }
        }
        if (selected != 0) {
            // The soft keys are chosen from the selection before a tap changes it.
            if (this.selectedIndex < this.slots.length) {
                this.primaryKey = this.leftButton;
                this.secondaryKey = this.actionButton;
            } else {
                this.primaryKey = this.rightButton;
                this.secondaryKey = null;
            }
            // Tapping the slot that is already selected fires the primary action; tapping another
            // slot only selects it.
            if (selected2 == this.selectedIndex) {
                this.primaryKey.listener.perform();
            }
            if (selected2 < (635 - 359 ^ 0x117) && selected2 >= 0) {
                this.selectedIndex = selected2;
            }
        }
        // Base input handling runs last.
        super.onLeave();
    }

    private static int mapIndex(int idx) {
        switch (idx) {
        case 1:
            return 0x316 ^ 0x317;
        case 2:
            return 0x3a0 ^ 0x3a2;
        case 3:
            return 0x1cc ^ 0x1cf;
        case 4:
            return 545 - 108 ^ 0x1b1;
        case 5:
            return 883 - 878;
        }
        return 0xf8 ^ 0xf8;
    }

    // Giải mã bảng chuỗi: mỗi chuỗi có độ dài ở ký tự đầu
    private static void decodeStrings161(String str, int seed, String[] out, int start) {
        char[] data = str.toCharArray();
        // Each char is XORed with seed ^ key, with seven keys cycling by j % 7, then split into
        // length-prefixed interned strings from start upward.
        for (int j = 900 - 900; j < data.length; ++j) {
            int slot = j % (667 - 430 ^ 0xea);
            int key;
            switch (slot) {
            case 0:
                key = 55711 - 365 ^ 0x1af;
                break;
            case 1:
                key = 641 - 188;
                break;
            case 2:
                key = 0x26c ^ 0x5419;
                break;
            case 3:
                key = 6207 - 364;
                break;
            case 4:
                key = 20967 - 411 ^ 0x31;
                break;
            case 5:
                key = 0x3d8 ^ 0x6bac;
                break;
            default:
                key = 48055 - 285 ^ 0x26;
                break;
            }
            data[j] = (char) (data[j] ^ (seed ^ key));
        }
        int i = 336 - 238 ^ 0x62;
        int idx = start;
        while (i < data.length) {
            int len = data[i++];
            out[idx] = new String(data, i, len).intern();
            i += len;
            ++idx;
        }
    }

    public static void cinitclone() {
        lookupStrings = new String[(880 - 424 ^ 0x101) - (0x2e9 ^ 0x2fa) ^ (290 - 118 ^ 0x13)];
        String strings = "";
        decodeStrings161(strings, 0x346 ^ 0x3d5 ^ 57395 - 755, lookupStrings,
                1307 - 478 ^ (3 ^ 0x33e));
        strings.toCharArray()[34 - 33] ^= 25660 - 52 ^ 0x12e;
        int x = ((22159 - 440) << (80 - 59 ^ 5)) | (10221 - 785);
    }

    public static void clears() {
    }

    public MapCanvas[] items;
    public MapCanvas[] slots;
    /**
     * The selection starts at 0 and carries over between setItems calls because the instance is
     * shared.
     */
    public int selectedIndex = (404 - 299) ^ 105;

    // Các nút mềm trái, phải, hành động
    private SceneElement leftButton;
    private SceneElement rightButton;
    public SceneElement actionButton;
    // Nút quay lại
    private SceneElement backButton;

    private static String[] lookupStrings;

    static {
        // Registration runs before the table is built, once at class initialization.
        Static.regClass(0x77);
        cinitclone();
    }

    public static ItemShopScreen instance;

}
