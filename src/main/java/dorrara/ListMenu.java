/*
 * Shows a centered panel with a strip of page tabs, a scrollable list of entries for the chosen
 * tab, and a hint box with the selected entry's text. readPages parses pages from a PacketBuffer
 * into Vectors of MessageInfo. Their screen positions are fixed at parse time from the static
 * layout that the constructor computes, so the constructor must run first. render draws a child
 * screen beneath and then the tabs, rows and hint. onPause turns touch scrolling into selection,
 * handleInput moves the selection by key, and openSelected splits the chosen entry into hint lines
 * and sets expanded.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class ListMenu extends BaseScreen {
    /**
     * Single shared instance, created lazily by getInstance; the public constructor can still
     * build others.
     */
    private static ListMenu instance;
    /**
     * Row height in pixels, set to 80 by the static initializer. readPages spaces rows by it plus
     * 3, while the row scroller steps by it plus 2.
     */
    public static int rowHeight;
    /**
     * panelWidth, panelHeight and the origin are static and rewritten by every constructor call,
     * so a new ListMenu changes the layout that every instance and readPages use.
     */
    public static int panelWidth;
    private static int panelHeight;
    private static int originX;
    private static int originY;
    /**
     * One Vector per tab, each holding that tab's MessageInfo entries in packet order; readPages
     * replaces it as a whole.
     */
    private static Vector pages;
    /**
     * pageScroll scrolls the entry rows, itemScroll the tab strip and lineScroll the hint lines;
     * render configures each one and onPause steps it.
     */
    private ScrollPhysics pageScroll = new ScrollPhysics();
    private ScrollPhysics itemScroll = new ScrollPhysics();
    public ScrollPhysics lineScroll = new ScrollPhysics();
    /**
     * Starts at -1, which selects no row; on key builds the constructor sets it to 0.
     */
    private int selectedItem = 0x237 ^ 0xfffffdc8;
    private int hintX;
    private int hintY;
    private int hintWidth;
    private int hintHeight;
    /**
     * Tab width is 80 pixels, so tab i starts at originX + 80 * i.
     */
    private int itemWidth = 144 - 83 ^ 0x6d;
    /**
     * pageIndex is the tab being pointed at, changed by keys or tab scrolling. currentPage is the
     * tab whose rows are drawn and opened; render copies pageIndex into it only when pageIndex
     * names an existing page.
     */
    private int pageIndex;
    private int currentPage;
    /**
     * Screen this menu was entered from; it is drawn beneath the panel and paused along with it.
     */
    public BaseScreen child;
    /**
     * Hint text; openSelected replaces it with the selected entry's label split into lines.
     */
    public String[] lines;
    private String[] titles;
    private String title;
    /**
     * True once openSelected has shown an entry; it switches handleInput and onPause to scrolling
     * the hint lines.
     */
    public boolean expanded;
    private Widget primaryCommand;
    private Widget secondaryCommand;
    public Widget selectCommand;
    private static String[] strings;

    static {
        Static.regClass(110);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[0x1ca ^ 0x17d ^ (0x10a ^ 0x1b7)];
        decodeStrings("",
                22559 - 52 - (0x21a ^ 0xd4), strings, 1047 - 491 - (285 - 160 ^ 0x10c) ^ (0x2a1 ^ 0x21a));
        "".toCharArray()[721 - 230 ^ 0x1ef] ^= 4273
                - 60 ^ 0x15e;
        int i = (7038 - 481 ^ 0x185) << (0x3ba ^ 0x3aa) | 17000 - 606;
        rowHeight = 335 - 255;
        // Starts empty so render and openSelected see size 0 before any packet arrives.
        pages = new Vector();
    }

    public static ListMenu getInstance() {
        if (instance == null) {
            return instance = new ListMenu();
        }
        return instance;
    }

    /**
     * Reads a page-count byte, then for each page a UTF title and an entry-count byte. For each
     * entry it reads a UTF text, a UTF suffix joined to the text to form the label, a UTF body
     * split into lines, and a kind byte. Any exception ends parsing silently and keeps the pages
     * already read. Examples are a null buf, a short stream, or a negative count byte, which makes
     * the array allocation throw. titles is replaced as soon as the count is read, so titles not
     * yet reached stay null.
     */
    public final void readPages(PacketBuffer buf) {
        pages = new Vector();
        Object entry = null;
        // Entry positions are fixed here: x is originX + 6 and the first row's y is originY + 55,
        // which is where render clips the list.
        int startX = originX + (0x249 ^ 0x24f);
        int startY = originY + (574 - 434 ^ 0xbb);

        try {
            byte numPages = buf.getInput().readByte();
            titles = new String[numPages];
            for (int pageIdx = 169 - 112 ^ 0x39; pageIdx < numPages; pageIdx++) {
                titles[pageIdx] = buf.getInput().readUTF();
                byte numEntries = buf.getInput().readByte();
                Vector entries = new Vector();
                for (int entryIdx = 677 - 443 ^ 0xea; entryIdx < numEntries; entryIdx++) {
                    MessageInfo info;
                    (info = new MessageInfo(this)).text = buf.getInput().readUTF();
                    info.label = new StringBuffer(String.valueOf(info.text))
                            .append(strings[0x87 ^ 0x335 ^ (1246 - 226 ^ 0x4e)])
                            .append(buf.getInput().readUTF())
                            .toString();

                    String[] lines = GeometryUtils.split(buf.getInput().readUTF(),
                            strings[(1382 - 375 ^ 0x1d1) - (1163 - 186 ^ 0x1ef)]);
                    // The drawn lines are the entry text followed by the split body, so the array
                    // is one longer and body line i lands at index i + 1.
                    info.lines = new String[lines.length + (455 - 331 ^ 0x7d)];
                    info.lines[439 - 80 ^ 0x167] = info.text;

                    for (int i = 586 - 586; i < lines.length; i++) {
                        info.lines[i + (437 - 249 ^ 0xbd)] = lines[i];
                    }

                    // kind selects the row icon; render draws sprite kind + 8500.
                    info.kind = buf.getInput().readByte();
                    info.width = startX;
                    // Rows are 83 pixels apart (rowHeight + 3), so entry 2 sits at originY + 55 +
                    // 166 = originY + 221.
                    info.height = startY + entryIdx * (rowHeight + (355 - 352));
                    entries.addElement(info);
                }
                pages.addElement(entries);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets defaults, computes the shared layout, creates the three commands and then calls
     * readPages(null). That call throws at buf.getInput() and the catch leaves pages as a new
     * empty Vector, so a fresh menu has the four default tab titles and no rows.
     */
    public ListMenu() {
        // A single-line hint placeholder until an entry is opened.
        String[] tmpLines = new String[586 - 371 ^ 0xd6];
        tmpLines[205 - 205] = "";
        this.lines = tmpLines;
        String[] tmpTitles = new String[774 - 770];
        tmpTitles[344 - 241 ^ 0x67] = strings[(1197 - 455 ^ 9) - (1103 - 488 ^ 0x89)];
        tmpTitles[799 - 798] = strings[(962 - 348 ^ 0x161) - (708 - 136 ^ 0x139)];
        tmpTitles[0x26e ^ 0x26c] = strings[0x308 ^ 0x24e ^ 624 - 299];
        tmpTitles[478 - 475] = strings[0x3d6 ^ 0x92 ^ (1001 - 188 ^ 0x6d)];
        this.titles = tmpTitles;
        this.title = strings[1578 - 911 - (1163 - 501)];
        // The panel is the screen minus a 10-pixel margin, capped at 176 wide and 220 high. Touch
        // screens at least 320 wide instead get a fixed 300-pixel panel, the width that render and
        // the hint code test for the split layout.
        panelWidth = Game.screenWidth - (618 - 384 ^ 0xe0);
        panelHeight = Game.screenHeight - lineHeight - (804 - 794);
        if (panelWidth > 807 - 631) {
            panelWidth = 509 - 477 ^ 0x90;
        }
        if (panelHeight > (367 - 262 ^ 0xb5)) {
            panelHeight = 66 - 34 ^ 0xfc;
        }
        if (Game.screenWidth >= 360 - 40 && Game.touchEnabled) {
            panelWidth = 0x2e3 ^ 0x3cf;
        }

        // Centers the panel, with the vertical center taken above the bottom lineHeight strip,
        // then clamps both coordinates to at least 5. For example, a 240-wide screen with a 176
        // panel gives originX = 120 - 88 = 32.
        originX = Game.screenWidth / (783 - 442 ^ 0x157) - panelWidth / (614 - 149 ^ 0x1d3);
        originY = (Game.screenHeight - lineHeight) / (0x24f ^ 0x24d) - panelHeight / (880 - 878);
        if (originY < 557 - 552) {
            originY = 790 - 785;
        }
        if (originX < 548 - 543) {
            originX = 0x190 ^ 0x195;
        }

        this.hintWidth = panelWidth;
        // In the 300-pixel touch layout the hint box takes the right half. On a 360-wide screen
        // originX is 30, so hintX = 180, hintWidth = 150 - 8 = 142, hintY = originY + 55 and
        // hintHeight = panelHeight - 54.
        if (Game.touchEnabled && panelWidth == (401 - 16 ^ 0xad)) {
            this.hintX = originX + panelWidth / (313 - 11 ^ 0x12c);
            this.hintY = originY + (206 - 151);
            this.hintWidth = panelWidth / (0x13f ^ 0x13d) - (348 - 340);
            this.hintHeight = panelHeight - (699 - 463 ^ 0xda);
        }

        new StringBuffer(strings[(0x18e ^ 0x2c3) - (0x32b ^ 0x296) ^ 1274 - 868])
                .append(panelHeight)
                .append(strings[869 - 814 - (0x3b4 ^ 0x384)])
                .append(Game.screenHeight)
                .toString();

        // primaryCommand becomes the left command and selectCommand the center command, with no
        // label on touch builds. On key builds secondaryCommand replaces the center command while
        // an entry is open.
        this.primaryCommand = new Widget(
                strings[(680 - 69 ^ 0x149) - (833 - 503) ^ (0x2d5 ^ 0x33d)],
                new ToggleAction2(this)
        );
        this.selectCommand = new Widget(
                Game.touchEnabled ? "" : strings[1210 - 230 - (1179 - 208)],
                new UpdateCommand3(this)
        );
        this.secondaryCommand = new Widget("", new NoOpAction5(this));

        leftCommand = this.primaryCommand;
        centerCommand = this.selectCommand;
        // Key builds start with the first row selected so key navigation has a starting row; touch
        // builds start with none.
        if (!Game.touchEnabled) {
            this.selectedItem = 0x1e8 ^ 0x1e8;
        }
        this.readPages(null);
    }

    /**
     * Opens the selected row of currentPage: splits its label into hint lines and sets expanded.
     * It returns unchanged when there are no pages, when currentPage is negative, or when
     * selectedItem is outside 0..size-1, such as the initial -1.
     */
    public final void openSelected() {
        if (pages.size() != 0 && this.currentPage > 331 - 332) {
            Vector e = (Vector) pages.elementAt(this.currentPage);
            if (this.selectedItem < 0 || this.selectedItem > e.size() - (535 - 296 ^ 0xee)) {
                return;
            }

            MessageInfo info = (MessageInfo) e.elementAt(this.selectedItem);
            this.lines = GeometryUtils.split(info.label, strings[1505 - 908 ^ 820 - 223]);

            if (!Game.touchEnabled) {
                // On key builds the hint box is sized to the text and centered vertically on the
                // screen. One line gets a fixed 35-pixel box. n lines get n * (lineHeight - 3) +
                // 5, so 3 lines with lineHeight 20 give 56.
                if (this.lines.length == (299 - 170 ^ 0x80)) {
                    this.hintHeight = 0xac ^ 0x8f;
                    this.hintY = Game.screenHeight / (0x20a ^ 0x208) - BitmapFont.fontTable[824 - 824].getLineHeight() / (242 - 240);
                } else {
                    this.hintHeight = this.lines.length * (lineHeight - (645 - 642)) + (0x18c ^ 0x189);
                    this.hintY = Game.screenHeight / (0x3d ^ 0x3f) - this.lines.length * (lineHeight - (277 - 75 ^ 0xc9)) / (756 - 754);
                }

                // Keeps the box from starting above the panel top and caps it at 150 pixels high;
                // lines beyond that are reached through lineScroll.
                if (this.hintY < originY) {
                    this.hintY = originY;
                }
                if (this.hintHeight > 551 - 401) {
                    this.hintHeight = 919 - 769;
                }

                this.hintX = originX;
            }

            this.expanded = (0x337 ^ 0x336) != 0;
            if (!Game.touchEnabled) {
                centerCommand = this.secondaryCommand;
            }
        }
    }

    /**
     * Fills and then outlines the hint rectangle. On key builds both start 10 pixels below hintY
     * and are 10 shorter; on touch builds they start at hintY.
     */
    private void drawHint(Graphics g) {
        g.setColor(0x3ba ^ 0x67e5);
        g.fillRect(this.hintX, this.hintY + (Game.touchEnabled ? 641 - 641 : 642 - 272 ^ 0x178), this.hintWidth, this.hintHeight - (308 - 21 ^ 0x115));
        g.setColor(0x2b8 ^ 0xfff4f8);
        g.drawRect(this.hintX, this.hintY + (Game.touchEnabled ? 407 - 61 ^ 0x15a : 352 - 342), this.hintWidth, this.hintHeight - (189 - 179));
    }

    /**
     * Draws in layers: the child screen, the titled panel, the tab strip, the rows of currentPage,
     * then the hint box, and finally the base screen on top. Every return path ends with
     * super.render.
     */
    public final void render(Graphics g) {
        BaseScreen child = this.child;
        ListMenu self = this;
        if (child != null) {
            child.render(g);
        }

        // With the 300-pixel touch panel the list is limited to the left 150 pixels so it does not
        // run under the hint box on the right half.
        int listWidth = Game.touchEnabled && self.panelWidth == (888 - 588)
                ? self.panelWidth / (605 - 189 ^ 0x1a2)
                : self.panelWidth;

        GameResources.drawTitledPanel(g, self.originX, self.originY, self.panelWidth,
                self.panelHeight, 879 - 854, self.title, (0xd4 ^ 0xd4) != 0, 378 - 69 ^ 0x135);
        Game.drawHud(g);

        int tabWidth = self.itemWidth;
        // The tab strip scrolls in 82-pixel steps (tab width plus 2), the same step that onPause
        // and handleInput pass to scrollTo.
        self.itemScroll.configure(self.titles.length, tabWidth + (730 - 728), self.originX, self.originY + (0x39a ^ 0x3ba), self.panelWidth - (572 - 418 ^ 0x98), 0x2ce ^ 0x2d7, (746 - 278 ^ 0x1d4) != 0, 0x3c9 ^ 0x3c9);
        self.itemScroll.applyClip(g, self.originX + (789 - 787), self.originY + (325 - 300), self.panelWidth - (510 - 123 ^ 0x187), 0xc0 ^ 0xd9);

        int index;
        for (index = 572 - 326 ^ 0xf6; index < self.titles.length; ++index) {
            if (self.pageIndex == index) {
                // Tab index spans originX + 80 * index with its title centered 40 pixels in. A
                // 1-pixel separator marks each tab's left edge, and one more after the loop closes
                // the last tab.
                g.setColor(6513662 - 208 ^ 0x4d);
                g.fillRect(self.originX + self.itemWidth * index,
                        self.originY + (940 - 449 ^ 0x1f1),
                        self.itemWidth,
                        0x11d ^ 0x104);
            }

            BitmapFont.fontTable[826 - 826].drawString(g, self.titles[index], self.originX + self.itemWidth * index + self.itemWidth / (428 - 122 ^ 0x130), self.originY + (360 - 357 ^ 0x23), 493 - 41 ^ 0x1c6);
            g.setColor(14527666 - 164);
            g.fillRect(self.originX + self.itemWidth * index, self.originY + (0x3c3 ^ 0x3da), 186 - 185, 616 - 260 ^ 0x17d);
        }

        g.fillRect(self.originX + self.itemWidth * self.titles.length, self.originY + (719 - 694), 66 - 65, 343 - 189 ^ 0x83);
        Game.drawHud(g);

        if (pages.size() > 0) {
            // currentPage follows pageIndex only for an existing page, so a tab with no page keeps
            // showing the previous page's rows.
            if (self.currentPage != self.pageIndex && self.pageIndex > (0x1ff ^ 0xfffffe00)) {
                if (self.pageIndex < pages.size()) {
                    self.currentPage = self.pageIndex;
                }
            }

            Vector e = (Vector) pages.elementAt(self.currentPage);
            // Rows scroll in 82-pixel steps and are clipped to an area starting at originY + 55,
            // listWidth - 2 wide.
            self.pageScroll.configure(e.size(), rowHeight + (454 - 277 ^ 0xb3), self.originX, self.originY + (0x5d ^ 0x6a), listWidth - (0x2c0 ^ 0x2c2), self.panelHeight - (322 - 76 ^ 0xb7), 536 - 535 != 0, 292 - 127 ^ 0xa5);
            self.pageScroll.applyClip(g, self.originX, self.originY + (0xf9 ^ 0xcd), listWidth - (799 - 797), self.panelHeight - (389 - 334));

            for (index = 0x39e ^ 0x39e; index < e.size(); ++index) {
                MessageInfo info;
                if ((info = (MessageInfo) e.elementAt(index)) != null) {
                    if (self.selectedItem == index) {
                        g.setColor(0x2d4 ^ 0x6361b7);
                        // The selected row gets a highlight across listWidth, and every row gets a
                        // 1-pixel divider, panelWidth wide, just below its rowHeight.
                        g.fillRect(self.originX + (991 - 987), info.height, listWidth, rowHeight);
                    }

                    Graphics rowGraphics = g;
                    MessageInfo entry = info;
                    int iconWidth = 139 - 139;
                    rowGraphics.setColor(8024040 - 424);
                    rowGraphics.fillRect(entry.width, entry.height + rowHeight + (258 - 78 ^ 0xb5), self.panelWidth, 748 - 747);
                    // The icon id is kind + 8500 for both measuring and drawing. Text starts after
                    // the icon width plus 2, or at the row's x when there is no image.
                    FrameData icon = SpriteManager.getSpriteEntry(
                            (short) (entry.kind + (0x5a ^ 0x216e)));
                    if (icon != null && icon.image != null) {
                        iconWidth = icon.image.getWidth() + (893 - 891);
                    }

                    SpriteManager.drawIconEx(rowGraphics, (short) (entry.kind + (9170 - 670)),
                            entry.width, entry.height, 180 - 180);

                    // Entry lines stack downward from the row's y, lineHeight - 3 pixels apart.
                    for (int line = 0x3d ^ 0x3d; line < entry.lines.length; ++line) {
                        BitmapFont.fontTable[655 - 173 ^ 0x1e2]
                                .drawString(rowGraphics, entry.lines[line],
                                        entry.width + iconWidth,
                                        entry.height + line
                                                * (BaseScreen.lineHeight - (468 - 465)),
                                        761 - 339 ^ 0x1a6);
                    }
                }
            }
        }

        Graphics hintGraphics = g;
        self = this;
        Game.drawHud(hintGraphics);

        // Wide panels always show the hint box; narrow ones only while it is expanded
        if (self.panelWidth >= (558 - 248 ^ 0x1a)) {
            self.drawHint(hintGraphics);
            if (!self.expanded) {
                super.render(g);
                return;
            }
        } else {
            if (!self.expanded) {
                super.render(g);
                return;
            }
            self.drawHint(hintGraphics);
        }

        // Hint lines scroll by lineHeight. The clip starts 2 pixels (touch) or 10 pixels (keys)
        // below hintY, and each line is drawn 4 pixels in with a top gap of 6 or 14.
        self.lineScroll.configure(self.lines.length, lineHeight,
                self.hintX, self.hintY,
                self.hintWidth - (470 - 468),
                self.hintHeight - (0x38e ^ 0x384),
                (151 - 150) != 0, 0x2ad ^ 0x2ad);
        self.lineScroll.applyClip(hintGraphics, self.hintX,
                self.hintY + (Game.touchEnabled ? (445 - 334) ^ 0x6d : 0x170 ^ 0x17a),
                self.hintWidth - (942 - 484 ^ 0x1c8),
                self.hintHeight - (0x180 ^ 0x18f));

        for (int idx = 0x2d9 ^ 0x2d9; idx < self.lines.length; ++idx) {
            BitmapFont.fontTable[347 - 223 ^ 0x7c]
                    .drawString(hintGraphics, self.lines[idx],
                            self.hintX + (0xeb ^ 0xef),
                            self.hintY + idx * (lineHeight - (983 - 980))
                                    + (Game.touchEnabled ? 222 - 216 : 0x1f8 ^ 0x1f6),
                            0x351 ^ 0x351);
        }

        super.render(g);
    }

    /**
     * Always forwards to the child and the base screen, but scrolling and selection update only
     * while Game.loaded is null. Each scroller's state is read before its stepPhysics, so a level
     * chosen in this call is applied before the scroller moves again.
     */
    public final void onPause() {
        if (this.child != null) {
            this.child.onPause();
        }

        if (Game.loaded == null) {
            if (Game.touchEnabled) {
                StateFlags pageState;
                // On touch, a visible or enabled row state selects the row at its level. When an
                // entry is open, the left command runs first. When the finger is not dragging and
                // nothing is open, the center command runs, so tapping a row acts on it at once.
                if ((pageState = this.pageScroll.computeState()).visible || pageState.enabled) {
                    if (this.expanded) {
                        this.leftCommand.listener.run5();
                    }
                    this.selectedItem = pageState.level;
                    if (!this.pageScroll.dragging && !this.expanded && this.centerCommand != null) {
                        this.centerCommand.listener.run5();
                    }
                }

                this.pageScroll.stepPhysics();
                StateFlags itemState;
                // A tab state sets pageIndex and snaps the strip to pageIndex * 82; if an entry is
                // open, the left command runs as well.
                if ((itemState = this.itemScroll.computeState()).visible || itemState.enabled) {
                    this.pageIndex = itemState.level;
                    this.itemScroll.scrollTo(this.pageIndex * (this.itemWidth + (0x250 ^ 0x252)));
                    if (this.leftCommand != null && this.expanded) {
                        this.leftCommand.listener.run5();
                    }
                }

                this.itemScroll.stepPhysics();
                this.lineScroll.computeState();
                this.lineScroll.stepPhysics();
            } else if (!this.expanded) {
                StateFlags pageState;
                if ((pageState = this.pageScroll.computeState()).visible || pageState.enabled) {
                    this.selectedItem = pageState.level;
                }

                this.pageScroll.stepPhysics();
                StateFlags itemState;
                if ((itemState = this.itemScroll.computeState()).visible || itemState.enabled) {
                    this.pageIndex = itemState.level;
                    this.itemScroll.scrollTo(this.pageIndex * (this.itemWidth + (788 - 786)));
                }

                this.itemScroll.stepPhysics();
            } else {
                this.lineScroll.computeState();
                this.lineScroll.stepPhysics();
            }
        }

        super.onPause();
    }

    /**
     * Each handled key flag is cleared at once, so one press moves by exactly one step.
     */
    public final void handleInput() {
        if (this.expanded) {
            // While open, key slots 2 and 8 move lineScroll.offsetX by 50 pixels within
            // 0..maxOffsetX; for example, 30 minus 50 clamps to 0.
            if (Game.keys[750 - 288 ^ 0x1cc]) {
                Game.keys[152 - 150] = (738 - 738) != 0;
                this.lineScroll.offsetX -= 0x18 ^ 0x2a;
                if (this.lineScroll.offsetX < 0) {
                    this.lineScroll.offsetX = 577 - 577;
                }
            } else if (Game.keys[0xa7 ^ 0xaf]) {
                Game.keys[0x236 ^ 0x23e] = (603 - 475 ^ 0x80) != 0;
                this.lineScroll.offsetX += 0x358 ^ 0x36a;
                if (this.lineScroll.offsetX > this.lineScroll.maxOffsetX) {
                    this.lineScroll.offsetX = this.lineScroll.maxOffsetX;
                }
            }
        } else {
            Object current = null;
            // Row keys act on the page at pageIndex, and only when that page exists. Slot 2 steps
            // selectedItem back and slot 8 forward, wrapping at both ends, then the list scrolls
            // to selectedItem * 82. On an empty page, stepping back from 0 wraps to -1.
            if (this.pageIndex > (0x2d6 ^ 0xfffffd29)) {
                if (this.pageIndex < pages.size()) {
                    Vector entries = (Vector) pages.elementAt(this.pageIndex);
                    if (Game.keys[481 - 427 ^ 0x34]) {
                        Game.keys[372 - 41 ^ 0x149] = (0x127 ^ 0x127) != 0;
                        --this.selectedItem;
                        if (this.selectedItem < 0) {
                            this.selectedItem = entries.size() - (0x152 ^ 0x153);
                        }

                        this.pageScroll.scrollTo(this.selectedItem * (rowHeight + (412 - 410)));
                    } else if (Game.keys[161 - 82 ^ 0x47]) {
                        Game.keys[505 - 497] = (679 - 679) != 0;
                        ++this.selectedItem;
                        if (this.selectedItem > entries.size() - (649 - 234 ^ 0x19e)) {
                            this.selectedItem = 633 - 410 ^ 0xdf;
                        }

                        this.pageScroll.scrollTo(this.selectedItem * (rowHeight + (934 - 932)));
                    }
                }
            }

            // Tab keys are checked even after a row key in the same call. Slot 4 steps pageIndex
            // back and slot 6 forward, wrapping over titles.length: back from 0 with four titles
            // gives 3 and scrolls to 246.
            if (Game.keys[991 - 491 ^ 0x1f0]) {
                Game.keys[85 - 38 ^ 0x2b] = (40 - 40) != 0;
                this.pageIndex -= 711 - 476 ^ 0xea;
                if (this.pageIndex < 0) {
                    this.pageIndex = this.titles.length - (0x87 ^ 0x86);
                }

                this.itemScroll.scrollTo(this.pageIndex * (this.itemWidth + (644 - 642)));
            } else if (Game.keys[0xea ^ 0xec]) {
                Game.keys[280 - 274] = (0x1ad ^ 0x1ad) != 0;
                this.pageIndex += 0x11c ^ 0x11d;
                if (this.pageIndex > this.titles.length - (0x1a2 ^ 0x1a3)) {
                    this.pageIndex = 446 - 392 ^ 0x36;
                }

                this.itemScroll.scrollTo(this.pageIndex * (this.itemWidth + (499 - 480 ^ 0x11)));
            }
        }

        super.handleInput();
    }

    public final void onEnter() {
        super.onEnter();
    }

    /**
     * Remembers the entering screen so render can draw it beneath this menu and onPause can keep
     * it running.
     */
    public final void onEnterFrom(BaseScreen screen) {
        this.child = screen;
        super.onEnterFrom(screen);
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else.
     */
    private static int lookupIndex(int idx) {
        switch (idx) {
            case 1:
                return 411 - 379 ^ 0x21;
            case 2:
                return 772 - 770;
            case 3:
                return 337 - 334;
            case 4:
                return 140 - 136;
            case 5:
                return 571 - 566;
            default:
                return 974 - 974;
        }
    }

    // Unmasks the packed string table: each entry is a length char followed by its characters
    private static void decodeStrings(String encoded, int length, String[] returnArray, int offset) {
        // The length argument is not a count: it is XORed into a mask that cycles every 7
        // characters. The unmasked entries are then stored from returnArray[offset] onward until
        // the characters run out.
        char[] chars = encoded.toCharArray();

        for (int i = 0x288 ^ 0x288; i < chars.length; i++) {
            int mask;
            switch (i % (0x56 ^ 0x51)) {
                case 0:
                    mask = 8168 - 178;
                    break;
                case 1:
                    mask = 22869 - 380 ^ 0x146;
                    break;
                case 2:
                    mask = 51476 - 399 ^ 0x166;
                    break;
                case 3:
                    mask = 0x29c ^ 0x79ba;
                    break;
                case 4:
                    mask = 14655 - 24;
                    break;
                case 5:
                    mask = 25333 - 362 ^ 0x186;
                    break;
                default:
                    mask = 35969 - 467;
                    break;
            }

            chars[i] ^= length ^ mask;
        }

        int pos = 638 - 359 ^ 0x117;
        int index = offset;

        while (pos < chars.length) {
            char len = chars[pos++];
            returnArray[index] = new String(chars, pos, len).intern();
            pos += len;
            ++index;
        }
    }

    public static void clears() {
    }
}
