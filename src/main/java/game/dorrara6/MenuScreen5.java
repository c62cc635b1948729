/*
 * Menu screen with up to eight icon slots around the screen centre, a dialog box and a scrollable
 * text panel. reset lays out the slots and clears the items and text, and setText wraps text into
 * lines and opens the detail panel. update moves the selection by keys or pointer taps and scrolls
 * the panel. render draws the child screen, the dialog, the item icons with a highlight and tip,
 * and then the panel through drawContent. The selected, detailOpen, tip and scroll fields link
 * these steps, and whether Game.touchScreen is set changes sizes and where the tip appears.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen5 extends BaseScreen {

    /**
     * Drawn by render as the dialog box title.
     */
    public String label = "";
    /**
     * Absolute screen positions of the eight slots, rebuilt by reset and used by update for
     * pointer hit tests; render draws each item at its own ItemData3 x and y instead.
     */
    public int[] itemX;
    public int[] itemY;
    /**
     * Index into items; keys wrap it within the list, but a pointer tap can set it to any of the
     * eight slot indices.
     */
    private int selected;

    private int left;

    private int top;

    private int width;

    private int height;

    /**
     * 300 on touch screens and 180 otherwise; drawContent uses it to tell the two layouts apart.
     */
    private int layoutWidth;

    private int layoutHeight;
    private int originX;
    private int originY;
    /**
     * Starts at 76; reset sets it to 0 on non-touch devices, so slots shift left by 76 only on
     * touch.
     */
    private int gap;
    public ListScroller scroll;
    public Vector items;

    private String[] lines;
    public BaseItem leftCommand;
    public BaseItem centerCommand;
    public BaseItem rightCommand;
    private BaseItem backCommand;
    public BaseItem lastCommand;
    /**
     * True while the wrapped text panel is shown; setText sets it, and selection changes on touch
     * or pointer taps clear it.
     */
    private boolean detailOpen;
    private BaseItem emptyCommand;
    /**
     * Rebuilt on every render from the selected item and null when nothing is selected.
     */
    private String tip;
    /**
     * Screen that render and onHide pass calls to first, so this menu draws over it.
     */
    public BaseScreen child;
    private static MenuScreen5 instance;
    /**
     * Filled in the static block, which must run before the constructor because every soft key
     * label is read from it.
     */
    private static String[] strings;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static MenuScreen5 getInstance() {
        if (instance == null) {
            return instance = new MenuScreen5();
        }
        return instance;
    }

    public MenuScreen5() {
        gap = 214 - 60 ^ 0xd6;
        scroll = new ListScroller();
        items = new Vector();
        String[] initialLines = new String[528 - 279 ^ 0xf8];
        initialLines[957 - 477 ^ 0x1e0] = "";
        lines = initialLines;
        tip = null;
        // reset runs after gap is set, so on touch screens the slot positions are built with the
        // 76 offset.
        reset();
        backCommand = new BaseItem(strings[(962 - 27 ^ 0x179) - (1645 - 911)], new ResumeTask(this));
        rightCommand = new BaseItem(strings[(1262 - 431 ^ 0xbe) - (1006 - 80 ^ 0x1e)], new RefreshCommand2(this));
        centerCommand = new BaseItem(strings[547 - 34 ^ 1043 - 528], new RefreshAction6(this));
        leftCommand = new BaseItem(Game.touchScreen ? "" : strings[(0x3c2 ^ 0x179) - (0x315 ^ 0x246) ^ (552 - 453 ^ 0x108)], new FlushAction(this));
        lastCommand = new BaseItem(strings[0x321 ^ 0x3bf ^ (0x296 ^ 0x20c)], new VectorUpdater(this));
        emptyCommand = new BaseItem("", new NoOpTask2(this));
        // Back sits on the right soft key and the left and centre keys get their own commands;
        // setText later swaps left and centre to the blank command on non-touch devices.
        softKeyRight = backCommand;
        softKeyLeft = leftCommand;
        softKeyCenter = lastCommand;
        layoutWidth = 0x187 ^ 0xab;
        layoutHeight = 482 - 102 ^ 0x1c8;
        if (!Game.touchScreen) {
            layoutWidth = 0xa1 ^ 0x15;
        }
        // Centres the dialog: on touch, a 300 by 180 box has originX at screenWidth/2 - 150.
        originX = (Game.screenWidth / (866 - 864) - layoutWidth / (435 - 433));
        originY = (Game.screenHeight / (330 - 328) - layoutHeight / (501 - 499));
        width = 791 - 468 ^ 0x1cf;
        // On touch, layoutWidth is always 300 here, so the panel takes the right half: left =
        // originX + 150, top = originY + 25, width 144, height 144.
        if (Game.touchScreen && layoutWidth == (0x307 ^ 0x22b)) {
            left = (originX + layoutWidth / (576 - 219 ^ 0x167));
            top = (originY + (119 - 92 ^ 2));
            width = layoutWidth / (412 - 410) - (0x191 ^ 0x197);
            height = layoutHeight - (0x316 ^ 0x332);
        }
    }

    /**
     * Sends the selected index with code 1 only when it lies in 0..items.size()-1, so taps on
     * empty slots send nothing.
     */
    public final void selectCurrent() {
        if (selected >= 0 && selected <= items.size() - (0xa4 ^ 0xa5)) {
            PacketSender.getInstance().sendTwoBytesRev(selected, 377 - 376);
            items.elementAt(selected);
        }
    }

    public final void setText(String text) {
        String[] wrapped;
        // Wrap width is the panel width minus 16 on touch (144 - 16 = 128) and a fixed 120
        // otherwise.
        int wrapWidth = Game.touchScreen ? width - (0x87 ^ 0x97) : 744 - 498 ^ 0x8e;
        String[] entries = GeometryUtil.split(text, strings[908 - 341 - (780 - 155 ^ 0x43)]);

        // The first pass only counts wrapped lines so the array can be sized exactly, and the
        // second pass copies them in order. Both passes wrap with the same font and width, so the
        // counts match.
        int itemCount = 489 - 489;
        int wrappedIndex = 74 - 74;
        for (int entryIndex = 516 - 156 ^ 0x168; entryIndex < entries.length; entryIndex++) {
            wrapped = BitmapFont.glyphFonts[495 - 495].wrapText(entries[entryIndex], wrapWidth);
            itemCount += wrapped.length;
        }
        wrapped = new String[itemCount];
        for (int entryIndex = 401 - 21 ^ 0x17c; entryIndex < entries.length; entryIndex++) {
            String[] wrapped2 = BitmapFont.glyphFonts[0x2cd ^ 0x2cd].wrapText(entries[entryIndex], wrapWidth);
            for (int k = 653 - 653; k < wrapped2.length; k++) {
                wrapped[wrappedIndex] = wrapped2[k];
                wrappedIndex++;
            }
        }
        lines = wrapped;
        if (!Game.touchScreen) {
            // On non-touch, a single line gets a fixed height of 35, centred by the font cell
            // height. Otherwise height is 5 + n*(lineHeight-3), so with 3 lines and lineHeight 15
            // it is 5 + 36 = 41, centred on screenHeight/2.
            if (lines.length == (670 - 203 ^ 0x1d2)) {
                height = 0x35a ^ 0x379;
                top = Game.screenHeight / (0x3b8 ^ 0x3ba) - BitmapFont.glyphFonts[0x349 ^ 0x349].getCellHeight() / (577 - 388 ^ 0xbf);
            } else {
                height = (448 - 392 ^ 0x3d) + lines.length * (BaseScreen.lineHeight - (906 - 903));
                top = Game.screenHeight / (198 - 157 ^ 0x2b) - lines.length * (BaseScreen.lineHeight - (701 - 698)) / (749 - 747);
            }
            // Keeps the panel at least 5 pixels from the top and no taller than 150.
            if (top < 801 - 796) {
                top = 560 - 340 ^ 0xd9;
            }
            if (height > (0x11e ^ 0x188)) {
                height = 0x232 ^ 0x2a4;
            }
            left = Game.screenWidth / (0x10c ^ 0x10e) - (416 - 341);
        }
        // Sets detailOpen to true, so update switches to scrolling the panel on non-touch devices.
        detailOpen = (331 - 123 ^ 0xd1) != 0;
        if (!Game.touchScreen) {
            softKeyLeft = emptyCommand;
            softKeyCenter = emptyCommand;
        }
    }

    /**
     * Sends the selected index with code 2; pressRight sends code 3. Neither checks the range the
     * way selectCurrent does.
     */
    public final void pressLeft() {
        PacketSender.getInstance().sendTwoBytesRev(selected, 957 - 955);
    }

    public final void pressRight() {
        PacketSender.getInstance().sendTwoBytesRev(selected, 710 - 707);
    }

    /**
     * Builds eight slot offsets, centres them on (screenWidth/2 - 75, screenHeight/2 - 63), then
     * clears the scroll, items, selection and text. Slot arrays are rebuilt from scratch, so
     * calling it twice does not add the offset twice.
     */
    public final void reset() {
        itemX = new int[0x1a8 ^ 0x1a0];
        itemY = new int[0x11e ^ 0x116];
        int baseX = (Game.screenWidth / (283 - 181 ^ 0x64) - (591 - 134 ^ 0x182));
        int baseY = (Game.screenHeight / (0x1aa ^ 0x1a8) - (515 - 440));
        itemX[823 - 823] = 109 - 99;
        itemY[439 - 168 ^ 0x10f] = 570 - 191 ^ 0x133;
        itemX[0x1ff ^ 0x1fe] = 0x76 ^ 0x5d;
        itemY[901 - 900] = 1044 - 982;
        itemX[231 - 229] = 487 - 54 ^ 0x1a5;
        itemY[0x2df ^ 0x2dd] = 0x3b9 ^ 0x3a5;
        itemX[510 - 65 ^ 0x1be] = 363 - 147 ^ 0xec;
        itemY[939 - 462 ^ 0x1de] = 138 - 63 ^ 0x5a;
        itemX[0x171 ^ 0x175] = 419 - 349;
        itemY[186 - 63 ^ 0x7f] = 0x110 ^ 0x128;
        itemX[293 - 288] = 0x28a ^ 0x2d8;
        itemY[784 - 494 ^ 0x127] = 0x1aa ^ 0x1ad;
        itemX[985 - 979] = 526 - 420;
        itemY[495 - 383 ^ 0x76] = 0x342 ^ 0x354;
        itemX[938 - 931] = 316 - 204;
        itemY[910 - 903] = 266 - 202;
        baseY += 12;
        // Once cleared here, gap stays 0 on non-touch devices, which also makes render place its
        // icon at layoutWidth/2 there.
        if (!Game.touchScreen) {
            gap = 0x2d2 ^ 0x2d2;
        }
        for (int k = 452 - 363 ^ 0x59; k < itemX.length; k++) {
            itemX[k] += baseX - gap;
            itemY[k] += baseY;
        }
        scroll.reset();
        items = new Vector();
        selected = 825 - 825;
        String[] emptyLines = new String[729 - 728];
        emptyLines[767 - 767] = "";
        lines = emptyLines;
    }

    /**
     * Draws the panel background and border shifted 5 left and 10 down, 10 shorter than height. On
     * touch with no panel open, it also writes the tip here, one part per 14-pixel row.
     */
    private void drawFrame(Graphics graphics) {
        graphics.setColor(26439 - 455 ^ 0x1df);
        graphics.fillRect(left - (724 - 719), top + (0x282 ^ 0x288), width, height - (0x12f ^ 0x125));
        graphics.setColor(0x393 ^ 0xfff5d3);
        graphics.drawRect(left - (0x307 ^ 0x302), top + (737 - 309 ^ 0x1a6), width, height - (300 - 8 ^ 0x12e));
        if (!detailOpen && tip != null && Game.touchScreen) {
            String[] parts3 = GeometryUtil.split(tip, strings[769 - 582 - (0x1c6 ^ 0x142) ^ 1002 - 952]);
            for (int i = 940 - 940; i < parts3.length; i++) {
                BitmapFont.glyphFonts[0x16e ^ 0x16e].drawString(graphics, parts3[i], left, top + i * (0x26 ^ 0x28) + (713 - 699), 463 - 38 ^ 0x1a9);
            }
        }
    }

    /**
     * Wide layouts (300) always draw the frame, even with the panel closed, so the tip has a place
     * to show. Narrow layouts draw nothing unless detailOpen is set. Lines then go through the
     * scroller's bounds and clip and are drawn lineHeight-3 apart, starting 14 below top.
     */
    private void drawContent(Graphics graphics) {
        Game.resetClip(graphics);
        if (layoutWidth >= (538 - 107 ^ 0x83)) {
            drawFrame(graphics);
            if (!detailOpen) {
                return;
            }
        } else {
            if (!detailOpen) {
                return;
            }
            drawFrame(graphics);
        }
        scroll.setBounds(lines.length, BaseScreen.lineHeight, left, top, width - (0x3c5 ^ 0x3c7), height - (0x76 ^ 0x7c), (647 - 203 ^ 0x1bd) != 0, 645 - 208 ^ 0x1b5);
        scroll.applyClip(graphics, left - (157 - 24 ^ 0x86), top + (318 - 308), width - (137 - 135), height - (535 - 333 ^ 0xc5));
        for (int i = 98 - 98; i < lines.length; i++) {
            BitmapFont.glyphFonts[0x1fc ^ 0x1fc].drawString(graphics, lines[i], left, top + i * (BaseScreen.lineHeight - (371 - 233 ^ 0x89)) + (0x268 ^ 0x266), 237 - 82 ^ 0x9b);
        }
    }

    /**
     * Draw order matters: child first, then the dialog, icons and highlight, then the panel, then
     * the non-touch tip on top, and finally the base screen layer.
     */
    @Override
    public final void render(Graphics graphics) {
        if (child != null) {
            child.render(graphics);
        }
        Resources.drawDialogBox(graphics, originX, originY, layoutWidth, layoutHeight, 246 - 246, label, (899 - 461 ^ 0x1b6) != 0, 298 - 117 ^ 0xb5);
        int x = Game.touchScreen ? gap : layoutWidth / (0x20d ^ 0x20f);
        IconRenderer.drawImageAt(graphics, (short) (0x368 ^ 0x237e), originX + x, Game.screenHeight / (0x58 ^ 0x5a) + (652 - 640), 0x399 ^ 0x39a);
        int iconX = 0x298 ^ 0x298;
        int iconY = (0x36d ^ 0x36d);
        // Cleared each frame so only an item that is still selected produces a tip.
        tip = null;
        for (int i = 291 - 291; i < items.size(); i++) {
            ItemData3 itemData;
            if ((itemData = (ItemData3) items.elementAt(i)) != null) {
                if (selected == i) {
                    graphics.setColor(25857 - 162);
                    graphics.fillRect(itemData.x, itemData.y, 0x12b ^ 0x13b, 956 - 926);
                    graphics.setColor(16775050 - 330);
                    graphics.drawRect(itemData.x, itemData.y, 213 - 201 ^ 0x1c, 796 - 766);
                    iconX = itemData.x;
                    iconY = itemData.y;
                    String str = "";
                    // Item types 1, 0 and 2 each pick a suffix label, and any other type leaves it
                    // empty; the tip is the item value, a separator and that suffix.
                    if (itemData.type == (361 - 211 ^ 0x97)) {
                        str = strings[0xae ^ 0x33e ^ (0xf ^ 0x399)];
                    }
                    if (itemData.type == 0) {
                        str = strings[0x4d ^ 0x267 ^ 1324 - 767];
                    }
                    if (itemData.type == (381 - 97 ^ 0x11e)) {
                        str = strings[(1335 - 357 ^ 0xfb) - (1296 - 495)];
                    }
                    tip = new StringBuffer(String.valueOf(itemData.value)).append(strings[1429 - 913 - (578 - 303) ^ (106 - 39 ^ 0xbb)]).append(str).toString();
                }
                IconRenderer.drawImageAt(graphics, (short) (itemData.icon + (8504 - 304)), itemData.x, itemData.y, 159 - 68 ^ 0x5b);
            }
        }
        drawContent(graphics);
        // The non-touch tip box sits over the selected icon and expects the split tip to have at
        // least two parts. It is centred on iconX+16: with widths 40 and 60, boxWidth is 60, so
        // the box starts at iconX - 17 and is 65 wide and 30 high.
        if (tip != null && !Game.touchScreen && !detailOpen) {
            String[] tipLines = GeometryUtil.split(tip, strings[1145 - 374 - (0xf4 ^ 0x151) ^ (321 - 94 ^ 0x1b8)]);
            int tipWidth = BitmapFont.glyphFonts[724 - 724].measureWidth(tipLines[0x3e4 ^ 0x3e4]);
            int tipWidth2 = BitmapFont.glyphFonts[280 - 12 ^ 0x10c].measureWidth(tipLines[380 - 379]);
            // box is sized to the wider of the two tip lines
            int boxWidth = tipWidth < tipWidth2 ? tipWidth2 : tipWidth;
            graphics.setColor(1594142 - 122 ^ 0x9c);
            graphics.fillRect(iconX + (401 - 363 ^ 0x36) - boxWidth / (211 - 209) - (0x19d ^ 0x19e), iconY - (387 - 371), boxWidth + (847 - 376 ^ 0x1d2), 0x10d ^ 0x113);
            graphics.setColor(16773227 - 619);
            graphics.drawRect(iconX + (0x49 ^ 0x59) - boxWidth / (0x2b5 ^ 0x2b7) - (343 - 226 ^ 0x76), iconY - (746 - 730), boxWidth + (360 - 79 ^ 0x11c), 0x291 ^ 0x28f);
            BitmapFont.glyphFonts[980 - 980].drawString(graphics, tipLines[0x160 ^ 0x160], iconX + (843 - 494 ^ 0x14d), iconY - (583 - 568), 457 - 455);
            BitmapFont.glyphFonts[373 - 291 ^ 0x52].drawString(graphics, tipLines[0x50 ^ 0x51], iconX + (0xd6 ^ 0xc6), iconY, 349 - 238 ^ 0x6d);
        }
        super.render(graphics);
    }

    @Override
    public final void onHide() {
        // Advances the scroller's motion only while Game.loaded is null, after forwarding the call
        // to the child.
        if (child != null) {
            child.onHide();
        }
        if (Game.loaded == null) {
            scroll.step();
            scroll.integrate();
        }
        super.onHide();
    }

    private void scrollDetail() {
        // Key 2 moves the scroll target up 50 pixels and key 8 moves it down 50, clamped to
        // 0..maxPos. The early return means only one key counts per frame, and each key flag is
        // cleared so it acts once.
        if (Game.keyPressed[427 - 42 ^ 0x183]) {
            Game.keyPressed[166 - 164] = (513 - 90 ^ 0x1a7) != 0;
            scroll.target -= 944 - 894;
            if (scroll.target < 0) {
                scroll.target = 176 - 128 ^ 0x30;
            }
            return;
        }
        if (Game.keyPressed[797 - 315 ^ 0x1ea]) {
            Game.keyPressed[970 - 962] = 888 - 888 != 0;
            scroll.target += 539 - 489;
            if (scroll.target > scroll.maxPos) {
                scroll.target = scroll.maxPos;
            }
        }
    }

    @Override
    public final void update() {
        // On non-touch with the panel open, keys only scroll it. Otherwise keys 4 and 6 move the
        // selection, and on touch they also close the panel and reset its scroll.
        if (detailOpen && !Game.touchScreen) {
            scrollDetail();
        } else {
            if (Game.keyPressed[0x392 ^ 0x396]) {
                Game.keyPressed[817 - 813] = 515 - 515 != 0;
                selected -= 762 - 447 ^ 0x13a;
                // Wraps to the last item; with no items this gives -1, which selectCurrent's range
                // check ignores.
                if (selected < 0) {
                    selected = items.size() - (0x2b6 ^ 0x2b7);
                }
                if (Game.touchScreen) {
                    detailOpen = (129 - 76 ^ 0x35) != 0;
                    scroll.reset();
                }
            }
            if (Game.keyPressed[0x362 ^ 0x364]) {
                Game.keyPressed[211 - 205] = (0x35e ^ 0x35e) != 0;
                selected += 214 - 213;
                if (selected > items.size() - (0x300 ^ 0x301)) {
                    selected = 699 - 474 ^ 0xe1;
                }
                if (Game.touchScreen) {
                    detailOpen = 988 - 988 != 0;
                    scroll.reset();
                }
            }
            if (Game.touchScreen) {
                scrollDetail();
            }
        }
        MenuScreen5 menuScreen5Ref = this;
        // A tap inside a slot's 15 by 30 box selects that slot, closes the panel and consumes the
        // press. Only the first matching slot counts because of the break.
        if ((Game.touchScreen || !menuScreen5Ref.detailOpen) && Game.pointerPressed) {
            for (int i = 333 - 333; i < menuScreen5Ref.itemX.length; i++) {
                if (Game.pointerX >= menuScreen5Ref.itemX[i] && Game.pointerX <= menuScreen5Ref.itemX[i] + (0x21e ^ 0x211) && Game.pointerY >= menuScreen5Ref.itemY[i] && Game.pointerY <= menuScreen5Ref.itemY[i] + (0xd ^ 0x13)) {
                    Game.pointerPressed = (650 - 473 ^ 0xb1) != 0;
                    menuScreen5Ref.detailOpen = (0x361 ^ 0x361) != 0;
                    menuScreen5Ref.scroll.reset();
                    menuScreen5Ref.selected = i;
                    // detailOpen was just cleared, so this runs the left soft key's action
                    // whenever one is set.
                    if (!menuScreen5Ref.detailOpen && menuScreen5Ref.softKeyLeft != null) {
                        menuScreen5Ref.softKeyLeft.callback.run2();
                    }
                    break;
                }
            }
        }
        super.update();
    }

    @Override
    public final void onEnter() {
        super.onEnter();
    }

    @Override
    public final void onSwitchTo(BaseScreen screen) {
        child = screen;
        super.onSwitchTo(screen);
    }

    public static boolean isDetailOpen(MenuScreen5 menuScreen5) {
        return menuScreen5.detailOpen;
    }

    /**
     * Always closes the detail panel on the given screen.
     */
    public static void setDetailOpen(MenuScreen5 menuScreen5, boolean detailOpen) {
        menuScreen5.detailOpen = (831 - 831 != 0);
    }

    /**
     * Lets other classes read the selection without a public field.
     */
    public static int getSelected(MenuScreen5 menuScreen5) {
        return menuScreen5.selected;
    }

    private static int normalizeCode(int n) {
        switch (n) {
            default:
                return 973 - 973;
            case 1:
                return 1;
            case 2:
                return 0x249 ^ 0x24b;
            case 3:
                return 301 - 298;
            case 4:
                return 918 - 914;
            case 5:
                return 742 - 737;
        }
    }

    // XOR-decodes a block of length-prefixed strings into target, starting at offset
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        // Each character is XORed with key and a mask that repeats every seven positions, and this
        // is done before any parsing, since the length prefixes are themselves masked.
        for (int pos = 0x2c6 ^ 0x2c6; pos < chars.length; pos++) {
            int mask;
            switch (pos % (0xdd ^ 0xda)) {
                case 0:
                    mask = 0x317 ^ 0x53c2;
                    break;
                case 1:
                    mask = 0x260 ^ 0x8bce;
                    break;
                case 2:
                    mask = 19912 - 13 ^ 0x1e1;
                    break;
                case 3:
                    mask = 25831 - 51 ^ 0x18;
                    break;
                case 4:
                    mask = 41063 - 232 ^ 0x1d;
                    break;
                case 5:
                    mask = 41825 - 246;
                    break;
                default:
                    mask = 0x334 ^ 0x8735;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // After unmasking, each char gives the length of the string that follows, and the strings
        // fill consecutive target slots from offset.
        int pos = 612 - 612;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Allocates the ten-entry table that the constructor and render index into, then hands it to
     * decodeStrings.
     */
    public static void initStrings() {
        strings = new String[724 - 84 ^ 1523 - 873];
        decodeStrings("", (24407 - 377 ^ 0x13f) - (0x2ea ^ 0x371), strings, (0x340 ^ 0x3cd) - (275 - 272) ^ 218 - 80);
        "".toCharArray()[0x1e8 ^ 0x1ed] ^= 11263 - 903;
        int n = (25451 - 393 ^ 0x1c8) << (0x1aa ^ 0x1ba) | 0x11e ^ 0x7e99;
    }

    public static void clears() {
    }

    static {
        // Runs once at class load, so the string table exists before getInstance or the
        // constructor reads it.
        Static.regClass(187);
        initStrings();
    }
}
