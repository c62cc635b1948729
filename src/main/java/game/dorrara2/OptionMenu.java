/*
 * Runs one shared tabbed options panel: a row of tab titles, a scrolling list of items for the
 * chosen tab, and a popup with the chosen item's text. loadItems fills the shared pages vector
 * from a packet, one page per tab, and paint lays everything out from the static origin and size
 * that the constructor works out. update handles key flags in Game.frameCount, and onHide polls
 * the three KineticScrollers on touch screens. selectedTab picks the page and selectedItem the
 * row; showSelectedItem copies that row's text into lines and sets popupOpen, which moves both
 * input paths over to scrolling the popup.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class OptionMenu extends GameScreen3 {

    /**
     * The single panel, created lazily by getInstance; its constructor also sets the layout
     * statics below.
     */
    private static OptionMenu instance;

    /**
     * Height in pixels of one list row, set to 80 when the class initializes; item layout and list
     * scrolling both step by it.
     */
    public static int rowHeight;

    public static int panelWidth;

    private static int panelHeight;

    private static int originX;

    private static int originY;

    /**
     * One Vector of MenuItem3 per tab, in tab order; being static, each load replaces it for the
     * whole class.
     */
    private static Vector pages;

    private KineticScroller itemScroller = new KineticScroller();

    private KineticScroller titleScroller = new KineticScroller();

    public KineticScroller descScroller = new KineticScroller();

    /**
     * Highlighted row on the current page, or -1 for none; the constructor sets 0 on non-touch
     * screens so keys start on the first row.
     */
    private int selectedItem = -1;

    private int popupX;

    private int popupY;

    private int popupWidth;

    private int popupHeight;

    /**
     * Evaluates to 80 (144 - 83 is 61, and 61 XOR 109 is 80), the width of each tab title cell;
     * tab scrolling moves in steps of cellWidth + 2.
     */
    private int cellWidth = 144-83^109;

    private int selectedTab;

    private int currentPage;

    /**
     * Screen passed to onEnterFrom; it is painted beneath this panel and gets onHide before this
     * panel does.
     */
    public GameScreen3 overlay;

    public String[] lines;

    private String[] tabs;

    private String title;

    /**
     * Set by showSelectedItem; while true, keys and scrolling go to the popup text instead of the
     * list and tabs.
     */
    public boolean popupOpen;

    private Element selectCommand;

    private Element closeCommand;

    public Element backCommand;

    private static String[] strings;

    static {
		Static.regClass(110);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[10];
        decodeStrings("", 21789, strings, 0);
        "".toCharArray()[4] ^= 4395;
        int i = 6168 << 16 | 16394;
        rowHeight = 80;
        // pages starts empty, so paint and showSelectedItem find no page until loadItems has run.
        pages = new Vector();
    }

    public static OptionMenu getInstance() {
        if (instance == null) {
            instance = new OptionMenu();
        }
        return instance;
    }

    public final void loadItems(PacketBuffer packet) {
        pages = new Vector();
        Object none = null;
        // Items get absolute screen positions here: x is originX + 6 and y starts 55 below
        // originY, stepping rowHeight + 3, so with originY 20 the rows sit at 75, 158 and 241.
        int itemX = originX + 6;
        int firstRowY = originY + 55;
        // Reads a tab count, then for each tab its title, an item count and the items; if a read
        // fails midway, the pages already added stay and the page being built is dropped.
        try {
            byte tabCount = packet.getInput().readByte();
            this.tabs = new String[tabCount];
            for (int tabIndex = 0; tabIndex < tabCount; ++tabIndex) {
                this.tabs[tabIndex] = packet.getInput().readUTF();
                byte itemCount = packet.getInput().readByte();
				
                Vector page = new Vector();
                for (int itemIndex = 0; itemIndex < itemCount; ++itemIndex) {
                    MenuItem3 item;
                    (item = new MenuItem3(this)).label = packet.getInput().readUTF();
                    // text is the label, the strings[0] separator, then a detail string;
                    // showSelectedItem splits it on that separator into popup lines.
                    item.text = new StringBuffer(String.valueOf(item.label)).append(strings[0]).append(packet.getInput().readUTF()).toString();
                    String[] descParts = MathUtil.split(packet.getInput().readUTF(), strings[0]);
                    // The list row shows the label on its first line and the description pieces
                    // below it, so lines has one more slot than the split result.
                    item.lines = new String[descParts.length + 1];
                    item.lines[0] = item.label;
                    for (int partIndex = 0; partIndex < descParts.length; ++partIndex) {
                        item.lines[partIndex + 1] = descParts[partIndex];
                    }
                    // flags is later added to 8500 to pick the row's icon sprite.
                    item.flags = packet.getInput().readByte();
                    // count and index hold the row's x and y on screen, which paint uses directly.
                    item.count = itemX;
                    item.index = firstRowY + itemIndex * (rowHeight + 3);
                    page.addElement(item);
                }
                pages.addElement(page);
            }
        }
        catch (Exception e) {
        }
    }

    public OptionMenu() {
        this.lines = new String[]{""};
        this.tabs = new String[]{strings[1], strings[2], strings[3], strings[4]};
        this.title = strings[5];
        // The panel is the screen less a 5-pixel margin per side, capped at 176 by 220, and wide
        // touch screens of 320 or more get a fixed width of 300; on a 240-wide screen, 230 is
        // capped to 176 and originX becomes 120 - 88 = 32.
        panelWidth = Game.screenWidth - 10;
        panelHeight = Game.screenHeight - GameScreen3.menuHeight - 10;
        if (panelWidth > 176) {
            panelWidth = 176;
        }
        if (panelHeight > 220) {
            panelHeight = 220;
        }
        if (Game.screenWidth >= 320 && Game.touchScreen) {
            panelWidth = 300;
        }
        // Centres the panel above the bottom menu bar but keeps it at least 5 pixels from the top
        // and left edges; 405 XOR 400 is 5.
        originX = Game.screenWidth / 2 - panelWidth / 2;
        originY = (Game.screenHeight - GameScreen3.menuHeight) / 2 - panelHeight / 2;
        if (originY < 5) {
            originY = 5;
        }
        if (originX < 5) {
            originX = 405^400;
        }
        this.popupWidth = panelWidth;
        if (Game.touchScreen && panelWidth == 300) {
            // Place the popup in the right half of the panel on wide touch screens
            this.popupX = originX + panelWidth / 2;
            this.popupY = originY + 55;
            this.popupWidth = panelWidth / 2 - 8;
            this.popupHeight = panelHeight - 54;
        }

        new StringBuffer(strings[6]).append(panelHeight).append(strings[7]).append(Game.screenHeight).toString();
        this.selectCommand = new Element(strings[8], new ExecuteTask(this));
        this.backCommand = new Element(Game.touchScreen ? "" : strings[9], new RefreshAction6(this));
        this.closeCommand = new Element("", new NoOpCommand4(this));
        // The left command starts as select and the right as back; showSelectedItem switches the
        // right one to close on non-touch screens.
        this.leftCommand = this.selectCommand;
        this.rightCommand = this.backCommand;
        if (!Game.touchScreen) {
            this.selectedItem = 0 & 0;
        }
        // With a null packet the first read throws and the catch leaves pages empty, so the
        // default tab titles stay and the panel starts with no items.
        this.loadItems(null);
    }

    public final void showSelectedItem() {
        // Nothing happens without a loaded page or a valid row, as on touch screens before any row
        // is tapped, because selectedItem starts at -1 there.
        if (pages.size() == 0 || this.currentPage <= -1) {
            return;
        }
        Vector page = (Vector) pages.elementAt(this.currentPage);
        if (this.selectedItem < 0 || this.selectedItem > page.size() - 1) {
            return;
        }
        this.lines = MathUtil.split(((MenuItem3) page.elementAt(this.selectedItem)).text, strings[0]);
        if (!Game.touchScreen) {
            // Non-touch popups are sized to their text: one line gets a 35-pixel box centred on
            // the font height, and n lines get 5 + n * (menuHeight - 3), so with menuHeight 20 and
            // 4 lines the box is 73 high and its top is half the screen height minus 34. The top
            // is kept at or below originY and the height is capped at 150.
            if (this.lines.length == 1) {
                this.popupHeight = 35;
                this.popupY = Game.screenHeight / 2 - BitmapFont.fontTable[63^63].getCharHeight() / 2;
            } else {
                this.popupHeight = 5 + this.lines.length * (GameScreen3.menuHeight - 3);
                this.popupY = Game.screenHeight / 2 - this.lines.length * (GameScreen3.menuHeight - 3) / 2;
            }
            if (this.popupY < originY) {
                this.popupY = originY;
            }
            if (this.popupHeight > 150) {
                this.popupHeight = 150;
            }
            this.popupX = originX;
        }
        // 88 >> 88 shifts by 24, since shift counts use the low five bits, and gives 0, so
        // popupOpen becomes true.
        this.popupOpen = 88>>88==0;
        if (!Game.touchScreen) {
            this.rightCommand = this.closeCommand;
        }
    }

    private void drawPopup(Graphics graphics) {
        graphics.setColor(25695);
        // Non-touch popups are drawn 10 pixels lower and 10 shorter than their stored box, which
        // matches the text offset of 14 used in paint.
        graphics.fillRect(popupX, this.popupY + (Game.touchScreen ? 0 : 10), this.popupWidth, this.popupHeight - 10);
        graphics.setColor(16774720);
        
        graphics.drawRect(this.popupX, this.popupY + (Game.touchScreen ? 0 : 10), this.popupWidth, this.popupHeight - 10);
    }

    public final void paint(Graphics graphics) {
        // The screen this panel was entered from is drawn first, so the panel appears over it.
        if (this.overlay != null) {
            this.overlay.paint(graphics);
        }
        // On the 300-wide touch layout the list takes the left half and the popup the right half.
        int listWidth = Game.touchScreen && panelWidth == 300 ? panelWidth / 2 : panelWidth;
        // (83 & 30) is 18, so this argument is false.
        Resources.drawDialogBox(graphics, originX, originY, panelWidth, OptionMenu.panelHeight, 25, this.title, (83&30)==1, 0);
        Game.drawHud(graphics);
        this.titleScroller.configure(this.tabs.length, this.cellWidth + 2, originX, originY + 32, panelWidth - 2, 25, false, 0);
        this.titleScroller.applyClip(graphics, originX + 2, originY + 25, panelWidth - 4, 25);
        // Each tab cell is shaded when selected, gets its label centred and a 1-pixel left
        // divider; the extra divider after the loop closes the last cell.
        for (int tab = 0; tab < this.tabs.length; ++tab) {
            if (this.selectedTab == tab) {
                graphics.setColor(0x636363);
                graphics.fillRect(originX + this.cellWidth * tab, originY + 26, this.cellWidth, 25);
            }
            BitmapFont.fontTable[0].drawString(graphics, this.tabs[tab], originX + this.cellWidth * tab + this.cellWidth / 2, originY + 32, 2);
            graphics.setColor(14527502);
            graphics.fillRect(originX + this.cellWidth * tab, originY + 25, 1, 25);
        }
        graphics.fillRect(originX + this.cellWidth * this.tabs.length, originY + 25, 1, 25);
        Game.drawHud(graphics);
        if (pages.size() > 0) {
            // currentPage follows selectedTab only when that tab has a loaded page; a tab beyond
            // the loaded pages keeps the previous page on screen.
            if (this.currentPage != this.selectedTab && this.selectedTab > -1 && this.selectedTab < pages.size()) {
                this.currentPage = this.selectedTab;
            }
            Vector page = (Vector) pages.elementAt(this.currentPage);
            this.itemScroller.configure(page.size(), rowHeight + 2, originX, originY + 55, listWidth - 2, OptionMenu.panelHeight - 65, true, 0);
            this.itemScroller.applyClip(graphics, originX, originY + 52, listWidth - 2, OptionMenu.panelHeight - 55);
            for (int rowIndex = 0; rowIndex < page.size(); ++rowIndex) {
                MenuItem3 item;
                if ((item = (MenuItem3) page.elementAt(rowIndex)) != null) {
                    if (this.selectedItem == rowIndex) {
                        graphics.setColor(0x636363);
                        graphics.fillRect(originX + 4, item.index, listWidth, rowHeight);
                    }
                    MenuItem3 row = item;
                    Graphics g = graphics;
                    int iconWidth = 0;
                    g.setColor(8023616);
                    // Each row gets a 1-pixel divider just below its bottom edge.
                    g.fillRect(row.count, row.index + rowHeight + 1, panelWidth, 1);
                    Sprite4 icon;
                    // The icon width plus 2 pushes the text right; with no loaded icon the text
                    // starts at the row's x.
                    if ((icon = SpriteManager.getOrLoadSprite((short) (row.flags + 8500))) != null && icon.image != null) {
                        iconWidth = icon.image.getWidth() + 2;
                    }
                    SpriteManager.drawSpriteAt(g, (short) (row.flags + 8500), row.count, row.index, 89>>23);
                    for (int lineIndex = 0; lineIndex < row.lines.length; ++lineIndex) {
                        // Text lines are spaced menuHeight - 3 apart, since (24 >> 3) - 0 is 3; 89
                        // >> 23 is 0.
                        BitmapFont.fontTable[0].drawString(g, row.lines[lineIndex], row.count + iconWidth, row.index + lineIndex * (GameScreen3.menuHeight - ((24 >> 3) - 0)), 89>>23);
                    }
                }
            }
        }
        Graphics popupGraphics = graphics;
		OptionMenu self = this;
        Game.drawHud(popupGraphics);
        
        // On the wide layout the popup frame stays visible even while closed, but its text is
        // drawn only while popupOpen; narrower panels draw nothing of the popup until it opens.
        if (panelWidth >= 300) {
            // The wide panel always shows the popup frame
            self.drawPopup(popupGraphics);
            if (!self.popupOpen) {
                super.paint(graphics);
                return;
            }
        } else if(!self.popupOpen) {
			super.paint(graphics);
            return;			
		} else {
			self.drawPopup(popupGraphics);
		}
			self.descScroller.configure(self.lines.length, GameScreen3.menuHeight, self.popupX, self.popupY, self.popupWidth - 2, self.popupHeight - 10, true, 0);
			// The clip keeps popup text inside the box; text starts 6 pixels down on touch screens
			// and 14 on key screens, inside the shifted frame.
			self.descScroller.applyClip(popupGraphics, self.popupX, self.popupY + (Game.touchScreen ? 2 : 10), self.popupWidth - 2, self.popupHeight - 15);
			for (int lineIndex = 0; lineIndex < self.lines.length; ++lineIndex) {
				BitmapFont.fontTable[0].drawString(popupGraphics, self.lines[lineIndex], self.popupX + 4, self.popupY + lineIndex * (GameScreen3.menuHeight - 3) + (Game.touchScreen ? 6 : 14), 0);
			}
			
       
        super.paint(graphics);
    }

    public final void onHide() {
        if (this.overlay != null) {
            this.overlay.onHide();
        }
        // Input is polled only while Game.loaded is null.
        if (Game.loaded == null) {
            if (Game.touchScreen) {
                ToggleState itemState;
                // On touch, a list event that activates or dirties the scroller first runs the
                // left command if the popup is open, then selects the touched level; if the
                // scroller is not held and the popup is closed, the right command runs.
                if ((itemState = this.itemScroller.updateAndGetState()).active || itemState.dirty) {
                    if (this.popupOpen) {
                        this.leftCommand.action.execute();
                    }
                    this.selectedItem = itemState.level;
                    if (!this.itemScroller.held && !this.popupOpen && this.rightCommand != null) {
                        this.rightCommand.action.execute();
                    }
                }
                this.itemScroller.update();
                ToggleState tabState;
                if ((tabState = this.titleScroller.updateAndGetState()).active || tabState.dirty) {
                    this.selectedTab = tabState.level;
                    // Snaps the tab strip to the chosen tab's cell offset, tab * (cellWidth + 2),
                    // so tab 2 sits at 164.
                    this.titleScroller.setOffset(this.selectedTab * (this.cellWidth + 2));
                    if (this.leftCommand != null && this.popupOpen) {
                        this.leftCommand.action.execute();
                    }
                }
                this.titleScroller.update();
                this.descScroller.updateAndGetState();
                this.descScroller.update();
            } else if (!this.popupOpen) {
                ToggleState itemState;
                if ((itemState = this.itemScroller.updateAndGetState()).active || itemState.dirty) {
                    this.selectedItem = itemState.level;
                }
                this.itemScroller.update();
                ToggleState tabState;
                if ((tabState = this.titleScroller.updateAndGetState()).active || tabState.dirty) {
                    this.selectedTab = tabState.level;
                    this.titleScroller.setOffset(this.selectedTab * (this.cellWidth + 2));
                }
                this.titleScroller.update();
            } else {
                this.descScroller.updateAndGetState();
                this.descScroller.update();
            }
        }
        super.onHide();
    }

    public final void update() {
        if (this.popupOpen) {
            // While the popup is open, flag 2 scrolls the text back 50 pixels and flag 8 forward
            // 50, clamped to 0 and maxX; 848 >> 1 ^ 424 is 0. Each flag is cleared, so one press
            // moves once.
            if (Game.frameCount[2]) {
				 Game.frameCount[2] = false;
                this.descScroller.position -= 50;
                if (this.descScroller.position < 0) {
                    this.descScroller.position = 848>>1^424;
                }
            } else if (Game.frameCount[8]) {
                // Consume the key press
                Game.frameCount[8] = false;
                this.descScroller.position += 50;
                if (this.descScroller.position > this.descScroller.maxX) {
                    this.descScroller.position = this.descScroller.maxX;
                }
            }
        } else {
            Object none = null;
            // Row keys need a loaded page for the selected tab; the selection wraps, so with 3
            // rows moving back from 0 lands on 2 and the list offset becomes 2 * 82 = 164.
            if (this.selectedTab > -1 && this.selectedTab < pages.size()) {
                Vector page = (Vector) pages.elementAt(this.selectedTab);
                if (Game.frameCount[2]) {
                    Game.frameCount[2] = false;
                    this.selectedItem -= 1;
                    if (this.selectedItem < 0) {
                        this.selectedItem = page.size() - 1;
                    }
                    this.itemScroller.setOffset(this.selectedItem * (rowHeight + 2));
                } else if (Game.frameCount[8]) {
                    Game.frameCount[8] = false;
                    this.selectedItem += 1;
                    if (this.selectedItem > page.size() - 1) {
                        this.selectedItem = 0;
                    }
                    this.itemScroller.setOffset(this.selectedItem * (rowHeight + 2));
                }
            }
            // Flags 4 and 6 move the tab left and right, wrapping over all tab titles, including
            // tabs without a loaded page, which paint and the row keys then skip.
            if (Game.frameCount[4]) {
                Game.frameCount[4] = false;
                this.selectedTab -= 1;
                if (this.selectedTab < 0) {
                    this.selectedTab = this.tabs.length - 1;
                }
                this.titleScroller.setOffset(this.selectedTab * (this.cellWidth + 2));
            } else if (Game.frameCount[6]) {
                Game.frameCount[6] = false;
                this.selectedTab += 1;
                if (this.selectedTab > this.tabs.length - 1) {
                    this.selectedTab = 0;
                }
                this.titleScroller.setOffset(this.selectedTab * (this.cellWidth + 2));
            }
        }
        super.update();
    }

    public final void onEnter() {
        super.onEnter();
    }

    public final void onEnterFrom(GameScreen3 screen) {
        // Remembers the screen below, so paint and onHide can pass through to it.
        this.overlay = screen;
        super.onEnterFrom(screen);
    }
    /**
     * Returns 1 to 5 unchanged (43 >> 1 ^ 20 is 1, 1 << 1 is 2) and any other value as 0.
     */
    private static int mapFlag(int value) {
        switch (value) {
            case 1:
                return 43>>1^20;
            case 2:
                return 1<<1;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0<<0;
        }
    }

    // Unpacks length-prefixed strings from the encoded text into table, starting at slot start
    private static void decodeStrings(String encoded, int key, String[] table, int start) {
        char[] chars = encoded.toCharArray();
        // Each char is XORed with the key and a mask picked by its position modulo 7.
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
        int slot = start;
        // After unmasking, each entry is one char giving its length followed by that many chars,
        // so 2, a, b, 1, c yields ab then c; table needs room for every entry from start on.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {}
}
