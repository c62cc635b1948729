/*
 * A tabbed list screen: each tab holds a page of rows read from a packet, each row showing an icon
 * and label lines, and choosing a row fills a scrollable detail box. The constructor fixes a menu
 * rectangle from the screen size and then loads pages. loadPages rebuilds the static page list and
 * tab labels and precomputes each row's screen position. paint draws the frame, the tabs, the
 * current page and, while showingDetail is set, the detail text. onLeave turns touch or scroller
 * state into tabIndex and itemIndex, and updateInput handles directional keys. getInstance lazily
 * creates and caches one instance; page data and menu geometry are static.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TabMenuScreen extends BaseScreen {
    private static TabMenuScreen instance;
    /**
     * Scrolls the rows of the current page; its update result supplies the selected row in touch
     * mode.
     */
    private ListScroller itemScroller = new ListScroller();
    private ListScroller tabScroller = new ListScroller();
    public ListScroller detailScroller = new ListScroller();
    /**
     * Set to 80 by cinitclone; used for row highlight height and, plus 2, as the scroller stride.
     */
    public static int rowHeight;
    /**
     * -1 means no row selected, which is the touch-mode start; key mode starts at 0.
     */
    private int itemIndex = -1;
    private int detailX;
    private int detailY;
    private int detailWidth;
    private int detailHeight;
    public static int menuWidth;
    private static int menuHeight;
    private static int menuX;
    private static int menuY;
    /**
     * Tabs are drawn 80 apart, but scroll offsets use a stride of tabWidth + 2.
     */
    private int tabWidth = 80;
    private int tabIndex = 0;
    /**
     * The page actually drawn; paint moves it to tabIndex only when tabIndex names an existing
     * page.
     */
    private int pageIndex = 0;
    /**
     * Screen painted beneath this menu, set by onEnterFrom.
     */
    public BaseScreen overlay;
    public String[] detailLines = new String[]{""};
    /**
     * One Vector of LevelInfo rows per tab, in tab order.
     */
    private static Vector pages;
    /**
     * Defaults from the string table until loadPages reads labels from a packet.
     */
    private String[] tabLabels = new String[]{strings[1], strings[2], strings[3], strings[4]};
    private String title;
    public boolean showingDetail;
    private SceneElement leftCommand;
    private SceneElement detailCommand;
    public SceneElement rightCommand;
    private static String[] strings;

    public static TabMenuScreen getInstance() {
        if (instance == null) {
            return instance = new TabMenuScreen();
        }
        return instance;
    }

    public TabMenuScreen() {
        this.title = strings[5];
        // Example: a 240-wide screen gives 230, capped to 176, so menuX becomes 120 - 88 = 32.
        menuHeight = Game.screenHeight - BaseScreen.lineHeight - 10;
        menuWidth = Game.screenWidth - 10;
        if (menuWidth > 176) {
            menuWidth = 176;
        }

        if (menuHeight > 220) {
            menuHeight = 220;
        }

        // The touch width of 300 overrides the 176 cap; on a 360-wide screen menuX becomes 180 -
        // 150 = 30.
        if (Game.screenWidth >= 320 && Game.touchMode) {
            menuWidth = 300;
        }

        menuX = Game.screenWidth / 2 - menuWidth / 2;
        menuY = (Game.screenHeight - BaseScreen.lineHeight) / 2 - menuHeight / 2;
        // Keeps at least a 5-pixel margin when the menu is larger than the screen.
        if (menuY < 5) {
            menuY = 5;
        }

        if (menuX < 5) {
            menuX = 5;
        }

        this.detailWidth = menuWidth;
        if (Game.touchMode && menuWidth == 300) {
            // Wide touch layout: the detail box sits beside the item list
            this.detailX = menuX + menuWidth / 2;
            this.detailY = menuY + 55;
            this.detailWidth = menuWidth / 2 - 8;
            this.detailHeight = menuHeight - 54;
        }

        (new StringBuffer(strings[6])).append(menuHeight).append(strings[7]).append(Game.screenHeight).toString();
        this.leftCommand = new SceneElement(strings[8], new ReloadTask(this));
        // In touch mode this command has an empty label but is still run when a row is tapped.
        this.rightCommand = new SceneElement(Game.touchMode ? "" : strings[9], new FlushCommand(this));
        this.detailCommand = new SceneElement("", new EmptyCommand(this));
        this.leftSoftKey = this.leftCommand;
        this.rightSoftKey = this.rightCommand;
        if (!Game.touchMode) {
            this.itemIndex = 0;
        }

        // With null the first read throws; the catch in loadPages swallows it, so pages stays
        // empty and the default labels remain.
        this.loadPages((PacketBuffer) null);
    }

    public final void loadPages(PacketBuffer data) {
        // Replaced before reading, so a failed read leaves only the pages completed before the
        // error.
        pages = new Vector();
        // Row positions start 6 right of and 55 below the menu corner, matching where paint clips
        // the list.
        int itemX = menuX + 6;
        int itemY = menuY + 55;

        try {
            // Reads, in order, a byte tab count, then per tab a UTF label and a byte row count,
            // then per row a UTF label, a UTF text, a UTF line block and a byte kind; bytes are
            // signed, so a negative count throws and is caught below.
            byte tabCount = data.reader().readByte();
            this.tabLabels = new String[tabCount];

            for (int tab = 0; tab < tabCount; ++tab) {
                this.tabLabels[tab] = data.reader().readUTF();
                byte itemCount = data.reader().readByte();
                Vector items = new Vector();

                for (int row = 0; row < itemCount; ++row) {
                    LevelInfo info = new LevelInfo(this);
                    info.label = data.reader().readUTF();
                    // The label is joined to the second string with strings[0], the same separator
                    // loadDetail splits on.
                    info.text = (new StringBuffer(String.valueOf(info.label))).append(strings[0]).append(data.reader().readUTF()).toString();
                    String[] parts = GeometryUtil.split(data.reader().readUTF(), strings[0]);
                    info.lines = new String[parts.length + 1];
                    info.lines[0] = info.label;

                    for (int part = 0; part < parts.length; ++part) {
                        info.lines[part + 1] = parts[part];
                    }

                    info.kind = data.reader().readByte();
                    // level and count hold the row's x and y in pixels; with rowHeight 80, row 2
                    // sits at menuY + 55 + 2 * 83.
                    info.level = itemX;
                    info.count = itemY + row * (rowHeight + 3);
                    items.addElement(info);
                }

                pages.addElement(items);
            }
        } catch (Exception e) {
        }

    }

    public final void loadDetail() {
        // Does nothing until pages are loaded and itemIndex names a row of the page currently
        // drawn.
        if (pages.size() != 0 && this.pageIndex > -1) {
            Vector page = (Vector) pages.elementAt(this.pageIndex);
            if (this.itemIndex >= 0 && this.itemIndex <= page.size() - 1) {
                this.detailLines = GeometryUtil.split(((LevelInfo) page.elementAt(this.itemIndex)).text, strings[0]);
                if (!Game.touchMode) {
                    // A single line gets a 35-pixel box centred on one font height.
                    if (this.detailLines.length == 1) {
                        this.detailHeight = 35;
                        this.detailY = Game.screenHeight / 2 - BitmapFont.extraFonts[0].getCharHeight() / 2;
                    } else {
                        // Example: with lineHeight 15 and 4 lines, the height is 4 * 12 + 5 = 53
                        // and the box starts 24 above mid-screen.
                        this.detailHeight = this.detailLines.length * (BaseScreen.lineHeight - 3) + 5;
                        this.detailY = Game.screenHeight / 2 - this.detailLines.length * (BaseScreen.lineHeight - 3) / 2;
                    }

                    if (this.detailY < menuY) {
                        this.detailY = menuY;
                    }

                    // The top is clamped to the menu and the height to 150; touch mode keeps the
                    // geometry set in the constructor.
                    if (this.detailHeight > 150) {
                        this.detailHeight = 150;
                    }

                    this.detailX = menuX;
                }

                this.showingDetail = true;
                if (!Game.touchMode) {
                    // Swaps the right soft key to detailCommand while the box is open in key mode.
                    this.rightSoftKey = this.detailCommand;
                }

            }
        }
    }

    private void drawDetailBox(Graphics g) {
        g.setColor(0x645f);
        // In key mode the box starts 10 below detailY, matching the 14-pixel text offset in paint.
        g.fillRect(this.detailX, this.detailY + (Game.touchMode ? 0 : 10), this.detailWidth, this.detailHeight - 10);
        g.setColor(0xfff640);
        g.drawRect(this.detailX, this.detailY + (Game.touchMode ? 0 : 10), this.detailWidth, this.detailHeight - 10);
    }

    public final void paint(Graphics g) {
        // Painted first so that the menu draws over it.
        if (this.overlay != null) {
            this.overlay.paint(g);
        }

        // In the wide touch layout the list uses only the left half.
        int listWidth = Game.touchMode && menuWidth == 300 ? menuWidth / 2 : menuWidth;
        GameResources.drawFrame(g, menuX, menuY, menuWidth, menuHeight, 25, this.title, false, 0);
        Game.resetClip(g);
        this.tabScroller.configure(this.tabLabels.length, this.tabWidth + 2, menuX, menuY + 32, menuWidth - 2, 25, false, 0);
        this.tabScroller.applyClip(g, menuX + 2, menuY + 25, menuWidth - 4, 25);

        for (int tab = 0; tab < this.tabLabels.length; ++tab) {
            if (this.tabIndex == tab) {
                g.setColor(0x636363);
                g.fillRect(menuX + this.tabWidth * tab, menuY + 26, this.tabWidth, 25);
            }

            BitmapFont.extraFonts[0].drawString(g, this.tabLabels[tab], menuX + this.tabWidth * tab + this.tabWidth / 2, menuY + 32, 2);
            g.setColor(0xddac0e);
            g.fillRect(menuX + this.tabWidth * tab, menuY + 25, 1, 25);
        }

        // Closing divider to the right of the last tab.
        g.fillRect(menuX + this.tabWidth * this.tabLabels.length, menuY + 25, 1, 25);
        Game.resetClip(g);
        if (pages.size() > 0) {
            // If tabIndex names no page, for example when there are more labels than pages, the
            // previous page stays on screen.
            if (this.pageIndex != this.tabIndex && this.tabIndex > -1 && this.tabIndex < pages.size()) {
                this.pageIndex = this.tabIndex;
            }

            Vector page = (Vector) pages.elementAt(this.pageIndex);
            this.itemScroller.configure(page.size(), rowHeight + 2, menuX, menuY + 55, listWidth - 2, menuHeight - 65, true, 0);
            this.itemScroller.applyClip(g, menuX, menuY + 52, listWidth - 2, menuHeight - 55);

            for (int row = 0; row < page.size(); ++row) {
                LevelInfo info = (LevelInfo) page.elementAt(row);
                if (info != null) {
                    if (this.itemIndex == row) {
                        g.setColor(0x636363);
                        g.fillRect(menuX + 4, info.count, listWidth, rowHeight);
                    }

                    int iconWidth = 0;
                    g.setColor(0x7a6e40);
                    g.fillRect(info.level, info.count + rowHeight + 1, menuWidth, 1);
                    // Icon ids are the row kind plus 8500; a found icon shifts the text right by
                    // its width plus 2.
                    SpriteEntry icon = SpriteCache.lookupEntry((short) (info.kind + 8500));
                    if (icon != null && icon.image != null) {
                        iconWidth = icon.image.getWidth() + 2;
                    }

                    SpriteCache.drawImageAt(g, (short) (info.kind + 8500), info.level, info.count, 0);

                    for (int line = 0; line < info.lines.length; ++line) {
                        BitmapFont.extraFonts[0].drawString(g, info.lines[line], info.level + iconWidth, info.count + line * (BaseScreen.lineHeight - 3), 0);
                    }
                }
            }
        }

        Game.resetClip(g);
        // The wide layout always draws the empty detail frame; the narrow one draws it only while
        // detail is shown.
        if (menuWidth >= 300) {
            this.drawDetailBox(g);
            if (!this.showingDetail) {
                super.paint(g);
                return;
            }
        } else {
            if (!this.showingDetail) {
                super.paint(g);
                return;
            }

            this.drawDetailBox(g);
        }

        this.detailScroller.configure(this.detailLines.length, BaseScreen.lineHeight, this.detailX, this.detailY, this.detailWidth - 2, this.detailHeight - 10, true, 0);
        // Text lines step by lineHeight - 3 and start 6 or 14 below detailY, depending on touch
        // mode.
        this.detailScroller.applyClip(g, this.detailX, this.detailY + (Game.touchMode ? 2 : 10), this.detailWidth - 2, this.detailHeight - 15);

        for (int line = 0; line < this.detailLines.length; ++line) {
            BitmapFont.extraFonts[0].drawString(g, this.detailLines[line], this.detailX + 4, this.detailY + line * (BaseScreen.lineHeight - 3) + (Game.touchMode ? 6 : 14), 0);
        }

        // The base screen paints last, on top of the detail text.
        super.paint(g);
    }

    public final void onLeave() {
        if (this.overlay != null) {
            this.overlay.onLeave();
        }

        // Scroller input is ignored while a dialog is active.
        if (Game.activeDialog == null) {
            if (Game.touchMode) {
                PlayerFlags itemState = this.itemScroller.update();
                if (itemState.active || itemState.ready) {
                    // Before switching rows, the left soft key action runs if a detail is open.
                    if (this.showingDetail) {
                        this.leftSoftKey.action.execute();
                    }

                    this.itemIndex = itemState.level;
                    // A tap that is not a drag and comes while no detail is open runs the right
                    // soft key action.
                    if (!this.itemScroller.dragging && !this.showingDetail && this.rightSoftKey != null) {
                        this.rightSoftKey.action.execute();
                    }
                }

                this.itemScroller.tick();
                PlayerFlags tabState = this.tabScroller.update();
                if (tabState.active || tabState.ready) {
                    this.tabIndex = tabState.level;
                    // Example: tab 2 scrolls the strip to 2 * 82 = 164.
                    this.tabScroller.scrollTo(this.tabIndex * (this.tabWidth + 2));
                    if (this.leftSoftKey != null && this.showingDetail) {
                        this.leftSoftKey.action.execute();
                    }
                }

                this.tabScroller.tick();
                this.detailScroller.update();
                this.detailScroller.tick();
            } else if (!this.showingDetail) {
                PlayerFlags itemState = this.itemScroller.update();
                if (itemState.active || itemState.ready) {
                    this.itemIndex = itemState.level;
                }

                this.itemScroller.tick();
                PlayerFlags tabState = this.tabScroller.update();
                if (tabState.active || tabState.ready) {
                    this.tabIndex = tabState.level;
                    this.tabScroller.scrollTo(this.tabIndex * (this.tabWidth + 2));
                }

                this.tabScroller.tick();
            } else {
                this.detailScroller.update();
                this.detailScroller.tick();
            }
        }

        super.onLeave();
    }

    public final void updateInput() {
        if (this.showingDetail) {
            // Each key flag is cleared once handled, so a press acts once; in detail view keys 2
            // and 8 move the text by 50, clamped to 0 to maxX.
            if (Game.keys[2]) {
                Game.keys[2] = false;
                this.detailScroller.targetX -= 50;
                if (this.detailScroller.targetX < 0) {
                    this.detailScroller.targetX = 0;
                }
            } else if (Game.keys[8]) {
                Game.keys[8] = false;
                this.detailScroller.targetX += 50;
                if (this.detailScroller.targetX > this.detailScroller.maxX) {
                    this.detailScroller.targetX = this.detailScroller.maxX;
                }
            }
        } else {
            int scrollOffset;
            // Row keys act only when tabIndex names a loaded page and wrap at both ends.
            if (this.tabIndex > -1 && this.tabIndex < pages.size()) {
                Vector page = (Vector) pages.elementAt(this.tabIndex);
                if (Game.keys[2]) {
                    Game.keys[2] = false;
                    --this.itemIndex;
                    if (this.itemIndex < 0) {
                        this.itemIndex = page.size() - 1;
                    }

                    // Example: 5 rows with itemIndex 0 and key 2 pressed give row 4 and offset 4 *
                    // 82 = 328.
                    scrollOffset = this.itemIndex * (rowHeight + 2);
                    this.itemScroller.scrollTo(scrollOffset);
                } else if (Game.keys[8]) {
                    Game.keys[8] = false;
                    ++this.itemIndex;
                    if (this.itemIndex > page.size() - 1) {
                        this.itemIndex = 0;
                    }

                    scrollOffset = this.itemIndex * (rowHeight + 2);
                    this.itemScroller.scrollTo(scrollOffset);
                }
            }

            // Tab keys 4 and 6 wrap over tabLabels, which may be longer than pages.
            if (Game.keys[4]) {
                Game.keys[4] = false;
                --this.tabIndex;
                if (this.tabIndex < 0) {
                    this.tabIndex = this.tabLabels.length - 1;
                }

                scrollOffset = this.tabIndex * (this.tabWidth + 2);
                this.tabScroller.scrollTo(scrollOffset);
            } else if (Game.keys[6]) {
                Game.keys[6] = false;
                ++this.tabIndex;
                if (this.tabIndex > this.tabLabels.length - 1) {
                    this.tabIndex = 0;
                }

                scrollOffset = this.tabIndex * (this.tabWidth + 2);
                this.tabScroller.scrollTo(scrollOffset);
            }
        }

        super.updateInput();
    }

    public final void close() {
        super.close();
    }

    public final void onEnterFrom(BaseScreen screen) {
        this.overlay = screen;
        super.onEnterFrom(screen);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else.
     */
    private static int toRange(int value) {
        switch (value) {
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

    // Unmasks the packed data and splits it into length-prefixed strings
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 7990;
                    break;
                case 1:
                    mask = 22175;
                    break;
                case 2:
                    mask = 50915;
                    break;
                case 3:
                    mask = 31526;
                    break;
                case 4:
                    mask = 14631;
                    break;
                case 5:
                    mask = 24589;
                    break;
                default:
                    mask = 35502;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Each one-char length prefix is followed by that many chars, filling out from offset
        // onward.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    static {
        Static.regClass(110);
        cinitclone();
    }

    public static void cinitclone() {
        // Ten slots, read by the title, the soft key labels, the default tabs and the row
        // separator.
        strings = new String[10];
        decode("", 21789, strings, 0);
        "".toCharArray()[4] ^= 4395;
        int packed = 6168 << 16 | 16394;
        // The row height is fixed here rather than taken from the font.
        rowHeight = 80;
        // Starts empty so that paint, loadDetail and updateInput can call size before any packet
        // is loaded.
        pages = new Vector();
    }

    public static void clears() {
    }
}
