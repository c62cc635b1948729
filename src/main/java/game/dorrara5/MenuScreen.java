/*
 * Shows a tabbed menu: a tab strip of page names, a scrolling list of items for the active page,
 * and a detail panel with the selected item's text. A single instance from getInstance computes
 * layout into shared static fields, and loadItems then fills the pages from a binary packet using
 * those fields. update handles keys, and onExit handles per-frame touch scrolling and selection;
 * both keep pageIndex and itemIndex in sync with the scrollers. updateDetails opens the panel, and
 * paint draws the tabs, the list and the panel, with wide combo screens showing the list and panel
 * side by side.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Menu screen composed of a tab bar of server-provided pages, a vertical item
 * list, and a detail panel showing the lines of the selected item.
 *
 * <p>Layout is computed from screen dimensions and touch capability. The screen
 * supports both keyboard and touch input.</p>
 */
public final class MenuScreen extends BaseScreen {
    /** Height in pixels of each item row. */
    public static int rowHeight;
    /**
     * Created lazily by getInstance; the constructor also resets the shared static layout fields,
     * so those fields describe the newest instance.
     */
    private static MenuScreen instance;

    /** Loaded menu pages; each page is a vector of {@link ItemDef}. */
    private static Vector pages;

    /** Available page tab names rendered across the top of the menu. */
    private String[] pageNames;

    /** Title text shown above the menu body. */
    private String title;

    /** Vertical scroller for the main item list. */
    private ListScroller itemScroller;

    /** Horizontal scroller for the page tab strip. */
    private ListScroller pageScroller;

    /** Scroller for the multi-line detail panel. */
    public ListScroller detailScroller;

    /**
     * Screen set by switchTo; paint draws it first and onExit updates it first, so it always sits
     * beneath this menu.
     */
    public BaseScreen overlay;

    /** Currently selected item index in the active page. */
    private int itemIndex = -1;

    /** Active page tab index. */
    private int pageIndex;

    /** Pixel width of a single page tab. */
    private int pageItemWidth = 80;

    /** Index of the page currently rendered. */
    private int currentPage;

    /** Detail panel lines and rectangle. */
    public String[] detailLines;
    /**
     * Detail panel rectangle; on wide combo screens the constructor fixes it to the right half of
     * the menu, otherwise updateDetails sizes it to the text.
     */
    private int highlightX;
    private int highlightY;
    private int highlightWidth;
    private int highlightHeight;

    /**
     * True while the detail panel is open; it switches update and onExit from list navigation to
     * panel scrolling.
     */
    public boolean isActive;
    /**
     * Center command whose handler onExit runs on a touch selection in combo mode; it has an empty
     * label there.
     */
    public MenuItem selectCommand;
    private MenuItem firstCommand;
    /**
     * Replaces the center command while the panel is open outside combo mode.
     */
    private MenuItem backCommand;

    /** Cached layout metrics derived from screen and touch configuration. */
    public static int menuWidth;
    /**
     * Shared by every instance and read by loadItems when it places items, so the constructor must
     * run before a packet is loaded.
     */
    private static int menuHeight;
    private static int menuX;
    private static int menuY;
    /**
     * Filled by cinitclone with ten entries; entry 0 is the separator used both to join an item's
     * two texts and to split text into lines, entries 1 to 4 are default tab names, 5 is the
     * title, and 8 and 9 are command labels.
     */
    private static String[] stringTable7;

    static {
        Static.regClass(110);
        cinitclone();
    }

    /**
     * Returns (or lazily creates) the singleton instance.
     */
    public static MenuScreen getInstance() {
        // Not synchronized; the first caller builds the layout from the screen size at that
        // moment.
        if (instance == null) {
            instance = new MenuScreen();
        }
        return instance;
    }

    /**
     * Parses a binary menu payload: page count, then per page a name and a
     * list of items. Each item carries a title, a second text, a multi-line
     * description and an icon index; positions come from the layout.
     */
    public final void loadItems(DataBuffer packet) {
        // Items get absolute positions here, 6 px in from the menu's left edge and 55 px below its
        // top, under the title and tab strip.
        int pageCount;
        int pageIndex = 0;
        pages = new Vector();
        Vector items = null;
        int baseX = menuX + 6;
        int baseY = menuY + 55;

        try {
            // readByte is signed, so a count above 127 arrives negative; the array allocation then
            // throws, and the catch leaves pages empty and the old tab names in place.
            int pageCount2 = packet.getInput().readByte();
            pageCount = pageCount2;
            pageNames = new String[pageCount2];
            // If a read fails partway, pages keeps only the pages that were completed, while
            // pageNames already has the new length with null slots for the pages not read.
            for (pageIndex = 0; pageIndex < pageCount; ++pageIndex) {
                pageNames[pageIndex] = packet.getInput().readUTF();
                // A negative item count simply yields an empty page.
                int itemCount = packet.getInput().readByte();
                items = new Vector();

                for (int itemIndex = 0; itemIndex < itemCount; ++itemIndex) {
                    ItemDef item = new ItemDef(this);
                    item.label = packet.getInput().readUTF();
                    // Label and second text are joined with the separator, so updateDetails later
                    // splits them back into separate detail lines.
                    item.text = new StringBuffer(String.valueOf(item.label))
                            .append(stringTable7[0]).append(packet.getInput().readUTF()).toString();

                    // The detail lines become the label followed by each piece of the description,
                    // for example label "A" and description "x|y" (with | as the separator) give
                    // lines A, x, y.
                    String[] wrapped = GeometryMath.split(packet.getInput().readUTF(), stringTable7[0]);
                    item.lines = new String[wrapped.length + 1];
                    item.lines[0] = item.label;

                    for (int lineIdx = 0; lineIdx < wrapped.length; ++lineIdx) {
                        item.lines[lineIdx + 1] = wrapped[lineIdx];
                    }

                    item.flags = packet.getInput().readByte();
                    item.originX = baseX;
                    // Rows step by rowHeight + 3, so with menuY 40 and rowHeight 80 the third item
                    // (index 2) lands at 40 + 55 + 166 = 261.
                    item.originY = baseY + itemIndex * (rowHeight + 3);
                    ((Vector) items).addElement(item);
                }

                pages.addElement(items);
            }

        } catch (Exception e) {
            // Any read or allocation failure, including a null packet, ends loading silently with
            // whatever was built so far.
            return;
        }
    }

    /**
     * Builds the menu with four default tabs and computes the layout
     * metrics adapted to the screen size and touch capability.
     */
    public MenuScreen() {
        detailLines = new String[]{""};
        pageNames = new String[]{stringTable7[1], stringTable7[2], stringTable7[3], stringTable7[4]};

        title = stringTable7[5];
        itemScroller = new ListScroller();
        pageScroller = new ListScroller();
        detailScroller = new ListScroller();

        // Example: a 240 px wide screen gives 230, capped to 176, so menuX is 120 - 88 = 32; a
        // combo screen 320 px wide gets 300 and menuX 10.
        menuWidth = Game.screenWidth - 10;
        menuHeight = Game.screenHeight - BaseScreen.frameCount - 10;
        if (menuWidth > 176) menuWidth = 176;
        if (menuHeight > 220) menuHeight = 220;
        // Only this case can make menuWidth 300, so a width of 300 or more in paint implies combo
        // mode.
        if (Game.screenWidth >= 320 && Game.combo) menuWidth = 300;

        menuX = Game.screenWidth / 2 - menuWidth / 2;
        // The vertical centring leaves out the frameCount strip at the bottom, and both origins
        // are clamped to at least 5 px.
        menuY = (Game.screenHeight - BaseScreen.frameCount) / 2 - menuHeight / 2;
        if (menuY < 5) menuY = 5;
        if (menuX < 5) menuX = 5;

        highlightWidth = menuWidth;

        // Wide combo layout puts the detail panel in the right half: it starts at the horizontal
        // middle, aligns with the list top, and fills the remaining height.
        if (Game.combo && menuWidth == 300) {
            highlightX = menuX + menuWidth / 2;
            highlightY = menuY + 55;
            highlightWidth = menuWidth / 2 - 8;
            highlightHeight = menuHeight - 54;
        }

        new StringBuffer(String.valueOf(stringTable7[6])).append(menuHeight).append(stringTable7[7])
                .append(Game.screenHeight).toString();

        firstCommand = new MenuItem(stringTable7[8], new ResetTask3(this));
        selectCommand = new MenuItem(Game.combo ? "" : stringTable7[9], new RefreshCommand(this));
        backCommand = new MenuItem("", new EmptyCommand(this));

        // Until updateDetails swaps it, the center slot holds the select command.
        leftItem = firstCommand;
        centerItem = selectCommand;

        if (!Game.combo) {
            // Keyboard mode starts with the first item highlighted, while combo mode starts at -1
            // so nothing is selected until a touch.
            itemIndex = 0;
        }

        // A null packet makes the first read throw, so this only leaves pages as a fresh empty
        // vector and keeps the default tab names.
        loadItems(null);
    }

    /**
     * Splits the currently selected item's text into the lines of the detail
     * panel and opens the panel.
     */
    public final void updateDetails() {
        // Needs a loaded page and an item index inside it; otherwise the panel stays as it was.
        if (pages.size() == 0 || currentPage <= -1) return;

        Vector items = (Vector) pages.elementAt(currentPage);
        if (itemIndex < 0 || itemIndex > items.size() - 1) return;
        detailLines = GeometryMath.split(((ItemDef) items.elementAt(itemIndex)).text, stringTable7[0]);
        if (!Game.combo) {
            // A single line gets a fixed 35 px panel centred on the screen; more lines get
            // (frameCount - 3) px each plus 5, for example 4 lines with frameCount 20 give 73 px
            // starting 34 px above the centre.
            if (detailLines.length == 1) {
                highlightHeight = 35;
                highlightY = Game.screenHeight / 2 - BitmapFont.fontVariants[0].getCharHeight() / 2;
            } else {
                highlightHeight = detailLines.length * (BaseScreen.frameCount - 3) + 5;
                highlightY = Game.screenHeight / 2 - detailLines.length * (BaseScreen.frameCount - 3) / 2;
            }
            // Clamps keep the panel from starting above the menu top or growing past 150 px.
            if (highlightY < menuY) highlightY = menuY;
            if (highlightHeight > 150) highlightHeight = 150;
            highlightX = menuX;
        }
        isActive = true;
        if (!Game.combo) {
            // Outside combo mode the center command becomes backCommand while the panel is open.
            centerItem = backCommand;
        }
    }

    /**
     * Draws the background and border of the detail panel.
     */
    private void drawHighlight(Graphics graphics) {
        // Outside combo mode the box starts 10 px below highlightY and is 10 px shorter, matching
        // the 10 px text offsets used in paint.
        graphics.setColor(0x645f);
        graphics.fillRect(highlightX,
                highlightY + (Game.combo ? 0 : 10), highlightWidth, highlightHeight - 10);
        graphics.setColor(0xfff640);
        graphics.drawRect(highlightX,
                highlightY + (Game.combo ? 0 : 10), highlightWidth, highlightHeight - 10);
    }

    /**
     * Renders the full UI: tab headers with the active tab highlighted,
     * scrolled item list, and the detail panel. On wide screens the panel
     * background is always drawn; otherwise only while the panel is open.
     */
    public final void paint(Graphics graphics) {
        ItemDef itemDef;
        int imageWidth;

        if (overlay != null) {
            overlay.paint(graphics);
        }

        int drawWidth;
        if (Game.combo) {
            // On a wide combo screen the list takes only the left half so the detail panel fits on
            // the right.
            drawWidth = menuWidth == 300 ? menuWidth / 2 : menuWidth;
        } else {
            drawWidth = menuWidth;
        }

        Resources.drawTextBox(graphics, menuX, menuY, menuWidth, menuHeight, 25, title, false, 0);
        Game.resetClip(graphics);
        // The tab scroller is reconfigured every frame with the current tab count, so tabs
        // replaced by loadItems are picked up without other setup.
        pageScroller.configure(pageNames.length, pageItemWidth + 2,
                menuX, menuY + 32, menuWidth - 2, 25, false, 0);
        pageScroller.applyClip(graphics, menuX + 2, menuY + 25,
                menuWidth - 4, 25);
        for (int i = 0; i < pageNames.length; ++i) {
            if (pageIndex == i) {
                graphics.setColor(0x636363);
                graphics.fillRect(menuX + pageItemWidth * i, menuY + 26,
                        pageItemWidth, 25);
            }
            BitmapFont.fontVariants[0].drawString(graphics, pageNames[i],
                    menuX + pageItemWidth * i + pageItemWidth / 2,
                    menuY + 32, 2);
            graphics.setColor(0xddac0e);
            graphics.fillRect(menuX + pageItemWidth * i, menuY + 25, 1, 25);
        }
        // Closing separator after the last tab; each tab draws only its own left edge.
        graphics.fillRect(menuX + pageItemWidth * pageNames.length,
                menuY + 25, 1, 25);

        Game.resetClip(graphics);

        if (pages.size() > 0) {
            // currentPage follows pageIndex only while pageIndex names a loaded page, so a tab
            // without data keeps showing the last valid page.
            if (currentPage != pageIndex && pageIndex > -1 && pageIndex < pages.size()) {
                currentPage = pageIndex;
            }

            Vector items = (Vector) pages.elementAt(currentPage);
            itemScroller.configure(items.size(), rowHeight + 2,
                    menuX, menuY + 55, drawWidth - 2, menuHeight - 65, true, 0);
            itemScroller.applyClip(graphics, menuX, menuY + 52, drawWidth - 2,
                    menuHeight - 55);
            for (int i = 0; i < items.size(); ++i) {
                itemDef = (ItemDef) items.elementAt(i);
                if (itemDef == null) continue;
                if (itemIndex == i) {
                    graphics.setColor(0x636363);
                    // The highlight bar uses the item's stored originY; scrolling is applied
                    // through the scroller's clip rather than by moving the items.
                    graphics.fillRect(menuX + 4, itemDef.originY, drawWidth, rowHeight);
                }
                imageWidth = 0;
                graphics.setColor(0x7a6e40);
                graphics.fillRect(itemDef.originX, itemDef.originY + rowHeight + 1, menuWidth, 1);
                // The item's icon sits in the sprite bank at 8500 plus its flags; text starts after it.
                ImageSlot flagSprite = SpriteManager.getSprite((short) (itemDef.flags + 8500));
                if (flagSprite != null && flagSprite.image != null) {
                    // Text is shifted right by the icon width plus 2 px, or starts at the item
                    // origin when no image is loaded.
                    imageWidth = flagSprite.image.getWidth() + 2;
                }
                SpriteManager.drawStaticAt(graphics, (short) (itemDef.flags + 8500),
                        itemDef.originX, itemDef.originY, 0);
                for (int line = 0; line < itemDef.lines.length; ++line) {
                    BitmapFont.fontVariants[0].drawString(graphics, itemDef.lines[line],
                            itemDef.originX + imageWidth, itemDef.originY + line * (BaseScreen.frameCount - 3), 0);
                }
            }
        }

        Game.resetClip(graphics);

        // Only the wide combo layout reaches this branch; it always draws the panel box and adds
        // the text only while the panel is open.
        if (menuWidth >= 300) {
            drawHighlight(graphics);
            if (isActive) {
                detailScroller.configure(detailLines.length, BaseScreen.frameCount,
                        highlightX, highlightY, highlightWidth - 2, highlightHeight - 10, true, 0);
                detailScroller.applyClip(graphics, highlightX,
                        highlightY + (Game.combo ? 2 : 10), highlightWidth - 2, highlightHeight - 15);
                for (int line = 0; line < detailLines.length; ++line) {
                    BitmapFont.fontVariants[0].drawString(graphics, detailLines[line],
                            highlightX + 4, highlightY + line * (BaseScreen.frameCount - 3)
                                    + (Game.combo ? 6 : 14), 0);
                }
                // The base screen paints last, on top of the menu.
                super.paint(graphics);
            } else {
                super.paint(graphics);
            }
        } else if (isActive) {
            drawHighlight(graphics);
            detailScroller.configure(detailLines.length, BaseScreen.frameCount,
                    highlightX, highlightY, highlightWidth - 2, highlightHeight - 10, true, 0);
            detailScroller.applyClip(graphics, highlightX,
                    highlightY + (Game.combo ? 2 : 10), highlightWidth - 2, highlightHeight - 15);
            for (int line = 0; line < detailLines.length; ++line) {
                BitmapFont.fontVariants[0].drawString(graphics, detailLines[line],
                        highlightX + 4, highlightY + line * (BaseScreen.frameCount - 3)
                                + (Game.combo ? 6 : 14), 0);
            }
            super.paint(graphics);
        } else {
            super.paint(graphics);
        }
    }

    /**
     * Frame update covering touch-driven selection and scrolling; without
     * touch only the scrollers of the list or the open detail panel advance.
     */
    public final void onExit() {
        if (overlay != null) {
            overlay.onExit();
        }

        // Input here is handled only while Game.loaded is null.
        if (Game.loaded == null) {
            if (Game.combo) {
                FlagState itemFlag = itemScroller.step();
                // In combo mode a touched row first runs the left command if the panel is open,
                // then selects that row, and runs the center command once the list has stopped
                // moving and the panel is closed.
                if (itemFlag.visible || itemFlag.active) {
                    if (isActive) {
                        leftItem.handler.execute();
                    }
                    itemIndex = itemFlag.count;
                    if (!itemScroller.moving && !isActive && centerItem != null) {
                        centerItem.handler.execute();
                    }
                }

                // tick follows step each frame so the scroller's motion advances after the touch
                // state is read.
                itemScroller.tick();

                FlagState pageFlag = pageScroller.step();
                if (pageFlag.visible || pageFlag.active) {
                    pageIndex = pageFlag.count;
                    // Re-centres the tab strip on the touched tab, each tab being pageItemWidth +
                    // 2 px wide.
                    pageScroller.scrollTo((pageItemWidth + 2) * pageIndex);
                    if (leftItem != null && isActive) {
                        leftItem.handler.execute();
                    }
                }

                pageScroller.tick();
                detailScroller.step();
                detailScroller.tick();
            } else if (!isActive) {
                FlagState itemFlag = itemScroller.step();
                if (itemFlag.visible || itemFlag.active) {
                    itemIndex = itemFlag.count;
                }

                itemScroller.tick();

                FlagState pageFlag = pageScroller.step();
                if (pageFlag.visible || pageFlag.active) {
                    pageIndex = pageFlag.count;
                    pageScroller.scrollTo((pageItemWidth + 2) * pageIndex);
                }

                pageScroller.tick();
            } else {
                detailScroller.step();
                detailScroller.tick();
            }
        }

        super.onExit();
    }

    /**
     * Key handler: scrolls the open detail panel, or navigates the item list
     * and switches pages.
     */
    public final void update() {
        if (isActive) {
            // Each key flag is cleared once handled so one press moves one step; in the panel the
            // two keys scroll 50 px, clamped to 0 and maxOffsetX.
            if (Game.keys[2]) {
                Game.keys[2] = false;
                detailScroller.offsetX -= 50;
                if (detailScroller.offsetX < 0) {
                    detailScroller.offsetX = 0;
                }
            } else if (Game.keys[8]) {
                Game.keys[8] = false;
                detailScroller.offsetX += 50;
                if (detailScroller.offsetX > detailScroller.maxOffsetX) {
                    detailScroller.offsetX = detailScroller.maxOffsetX;
                }
            }
        } else {
            Vector items = null;
            if (pageIndex > -1 && pageIndex < pages.size()) {
                items = (Vector) pages.elementAt(pageIndex);

                if (Game.keys[2]) {
                    Game.keys[2] = false;
                    // Selection wraps: stepping up from 0, or from the initial -1, goes to the
                    // last item, and stepping down past the end goes to 0.
                    --itemIndex;
                    if (itemIndex < 0) {
                        itemIndex = items.size() - 1;
                    }
                    // Scrolls so the selected row shows, for example index 3 with rowHeight 80
                    // scrolls to 246.
                    itemScroller.scrollTo((rowHeight + 2) * itemIndex);
                } else if (Game.keys[8]) {
                    Game.keys[8] = false;
                    ++itemIndex;
                    if (itemIndex > items.size() - 1) {
                        itemIndex = 0;
                    }
                    itemScroller.scrollTo((rowHeight + 2) * itemIndex);
                }
            }

            // Tab changes wrap over pageNames, not pages, so tabs can be chosen even when their
            // pages were never loaded.
            if (Game.keys[4]) {
                Game.keys[4] = false;
                --pageIndex;
                if (pageIndex < 0) {
                    pageIndex = pageNames.length - 1;
                }
                pageScroller.scrollTo((pageItemWidth + 2) * pageIndex);
            } else if (Game.keys[6]) {
                Game.keys[6] = false;
                ++pageIndex;
                if (pageIndex > pageNames.length - 1) {
                    pageIndex = 0;
                }
                pageScroller.scrollTo((pageItemWidth + 2) * pageIndex);
            }
        }

        super.update();
    }

    public final void show() {
        super.show();
    }

    /**
     * Sets the screen that is drawn and updated beneath this one.
     */
    public final void switchTo(BaseScreen screen) {
        // Keeping the screen here is what lets paint and onExit drive it below this menu.
        overlay = screen;
        super.switchTo(screen);
    }

    /** Decodes XOR-masked, length-prefixed strings into the table. */
    private static void decodeStrings90(String encoded, int seed, String[] table, int startIndex) {
        // XORs each character with the seed and with one of seven fixed masks picked by its
        // position mod 7, then reads runs where each run's first character gives the length of the
        // string that follows, storing interned strings from startIndex onward.
        char[] chars = encoded.toCharArray();

        int mask;
        for (int i = 0; i < chars.length; i++) {
            switch (i % 7) {
                case 0: mask = 7990; break;
                case 1: mask = 22175; break;
                case 2: mask = 50915; break;
                case 3: mask = 31526; break;
                case 4: mask = 14631; break;
                case 5: mask = 24589; break;
                default: mask = 35502; break;
            }
            chars[i] = (char) (chars[i] ^ seed ^ mask);
        }

        int pos = 0;
        int idx = startIndex;

        while (pos < chars.length) {
            int len = chars[pos++];

            table[idx++] = new String(chars, pos, len).intern();

            pos += len;
        }
    }

    /**
     * Returns the index itself for 1 to 5 and 0 for anything else, for example 7 gives 0.
     */
    private static int getIndexBase(int index) {
        switch (index) {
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

    /**
     * Called from the static initializer, so the strings, rowHeight of 80 and an empty pages
     * vector exist before the constructor or paint reads them.
     */
    public static void cinitclone() {
        stringTable7 = new String[10];
        decodeStrings90(
                "",
                21789,
                stringTable7,
                0
        );


        char[] chars = "".toCharArray();
        int seed = (6168 << 16) | 16394;
        // Row height of 80 px, which also sets the step of the list scroller and key scrolling.
        rowHeight = 80;
        pages = new Vector();
    }

    public static void clears() {
    }
}
