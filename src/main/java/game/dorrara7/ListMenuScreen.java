/*
 * A singleton tabbed list screen. loadData reads tab names and, per tab, a Vector of ItemInfo4
 * entries into the static groups, giving each entry its screen position. paint draws the framed
 * panel, the tab strip, the rows of the selected group with sprite icons and option lines, and a
 * details popup. onHide turns touch and scroll input into selections through three
 * KineticScrollers, and update handles keys. The constructor must size the static layout before
 * loadData runs, because row positions are computed once from originX and originY.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListMenuScreen extends BaseScreen {

    /**
     * Index of the tab the user picked; paint copies it into selectedGroup only when groups has
     * that many entries.
     */
    private int selectedTab;
    private int selectedGroup;
    /**
     * One Vector per tab, in tab order; it is static, so all instances share it.
     */
    private static Vector groups;
    private String[] tabs;
    /**
     * True while the details popup lists the selected entry's lines; update and onHide then route
     * input to listBar.
     */
    public boolean showDetails;
    /**
     * Lines of the selected entry's tooltip, produced by refreshDetails.
     */
    public String[] details;
    private static ListMenuScreen instance;
    private String title;
    /**
     * Scrollers for the entry rows, the tab strip and the details popup, in that order.
     */
    private KineticScroller itemBar = new KineticScroller();
    private KineticScroller tabBar = new KineticScroller();
    public KineticScroller listBar = new KineticScroller();
    /**
     * -1 means no row is highlighted; only touch layouts start there.
     */
    private int selectedItem = -1;
    /**
     * Popup rectangle; on the wide touch layout the constructor fixes it to the right half of the
     * panel, and otherwise refreshDetails sizes it.
     */
    private int popupX;
    private int popupY;
    private int popupWidth;
    private int popupHeight;
    /**
     * Pixel width of one tab; scrolling snaps to multiples of tabWidth + 2.
     */
    private int tabWidth = 80;
    public static int rowHeight;
    private Element leftKey2;
    public Element rightKey2;
    private Element backKey;
    public BaseScreen overlay;
    /**
     * Panel size and top-left corner, shared by every instance and recomputed by the constructor.
     */
    public static int width;
    private static int height;
    private static int originX;
    private static int originY;
    private static String[] decodedStrings;

    static {
        Static.regClass(110);
        cinitclone();
    }

    public static void cinitclone() {
        decodedStrings = new String[10];
        decodeStrings133("", 21789, decodedStrings, 0);
        "".toCharArray()[4] ^= 4395;
        int filler = 6168 << 16 | 16394;
        // Row height in pixels used both for positions and scroller spacing.
        rowHeight = 80;
        groups = new Vector();
    }

    public static ListMenuScreen getInstance() {
        if (instance == null) {
            instance = new ListMenuScreen();
        }
        return instance;
    }

    public final void loadData(DataStreamHolder source) {
        groups = new Vector();
        Object pendingGroup = null;
        // Rows start 6 px right of and 55 px below the panel corner, past the title and tab strip.
        int startX = originX + 6;
        int startY = originY + 55;
        try {
            // Layout: a tab count byte; then, per tab, a UTF name, an entry count byte and, per
            // entry, a label, a description, a separator-joined option list and a kind byte.
            int tabCount = source.getDataInput().readByte();
            tabs = new String[tabCount];
            for (int index = 0; index < tabCount; index++) {
                tabs[index] = source.getDataInput().readUTF();
                int entryCount = source.getDataInput().readByte();
                Vector entries = new Vector();
                for (int j = 0; j < entryCount; j++) {
                    ItemInfo4 item = new ItemInfo4(this);
                    item.label = source.getDataInput().readUTF();
                    // The tooltip joins label and description with the same separator
                    // refreshDetails splits on, so its first line is the label.
                    item.tooltip = new StringBuffer(String.valueOf(item.label)).append(decodedStrings[0]).append(source.getDataInput().readUTF()).toString();
                    String[] words = GeometryUtil.split(source.getDataInput().readUTF(), decodedStrings[0]);
                    // Slot 0 holds the label and the split words follow it, so a list of three
                    // words gives four lines.
                    item.options = new String[words.length + 1];
                    item.options[0] = item.label;
                    for (int k = 0; k < words.length; k++) {
                        item.options[k + 1] = words[k];
                    }
                    item.kind = source.getDataInput().readByte();
                    // level holds the row's x and count holds its y; with rowHeight 80, entry 2
                    // sits at startY + 166.
                    item.level = startX;
                    item.count = startY + j * (rowHeight + 3);
                    entries.addElement(item);
                }
                groups.addElement(entries);
            }
        } catch (Exception e) {
            // missing or broken data keeps whatever was read so far
        }
    }

    public ListMenuScreen() {
        String[] emptyDetails = new String[1];
        emptyDetails[0] = "";
        this.details = emptyDetails;
        String[] tabNames = new String[4];
        tabNames[0] = decodedStrings[1];
        tabNames[1] = decodedStrings[2];
        tabNames[2] = decodedStrings[3];
        tabNames[3] = decodedStrings[4];
        this.tabs = tabNames;
        this.title = decodedStrings[5];
        // Width is the screen width minus 10, capped at 176, except touch screens at least 320
        // wide take 300. A 240 px screen gives 176 and originX = 120 - 88 = 32.
        width = Game3.screenWidth - 10;
        height = Game3.screenHeight - lineHeight - 10;
        if (width > 176) {
            width = 176;
        }
        if (height > 220) {
            height = 220;
        }
        if (Game3.screenWidth >= 320) {
            if (Game3.touchEnabled) {
                width = 300;
            }
        }
        originX = (Game3.screenWidth / 2) - (width / 2);
        // The panel is centred in the area above one line of height; both origins are kept at
        // least 5 px from the edge.
        originY = (Game3.screenHeight - lineHeight) / 2 - (height / 2);
        if (originY < 5) {
            originY = 5;
        }
        if (originX < 5) {
            originX = 5;
        }
        popupWidth = width;
        // The wide touch layout gives the popup the right half: on a 360 px screen popupX = 30 +
        // 150 and popupWidth = 142.
        if ((Game3.touchEnabled) && (width == 300)) {
            popupX = originX + (width / 2);
            popupY = originY + 55;
            popupWidth = width / 2 - 8;
            popupHeight = height - 54;
        }
        new StringBuffer(decodedStrings[6]).append(height).append(decodedStrings[7]).append(Game3.screenHeight).toString();
        String labelTop = decodedStrings[8];
        this.leftKey2 = new Element(labelTop, new StateResetter2(this));
        // Touch layouts leave the right soft key without a label.
        Element rightEl = new Element(Game3.touchEnabled ? "" : decodedStrings[9], new FlushCommand(this));
        String labelBack = "";
        this.rightKey2 = rightEl;
        this.backKey = new Element(labelBack, new NoopHandler2(this));
        this.softLeft = this.leftKey2;
        this.softRight = this.rightKey2;
        // Key-driven layouts preselect the first row so up and down have a starting point.
        if (!Game3.touchEnabled) {
            this.selectedItem = 0;
        }
        // A null source makes the first read throw NullPointerException, which is caught, so the
        // screen starts with no groups and the four default tab names.
        loadData(null);
    }

    public final void refreshDetails() {
        // Reads from selectedGroup, which paint keeps in step with selectedTab, and returns
        // without change when selectedItem is outside the group.
        if ((groups.size() != 0) && (this.selectedGroup >= 0)) {
            Vector entries = (Vector) groups.elementAt(this.selectedGroup);
            if ((this.selectedItem < 0) || (this.selectedItem > entries.size() - 1)) {
                return;
            }
            ItemInfo4 item = (ItemInfo4) entries.elementAt(this.selectedItem);

            this.details = GeometryUtil.split(item.tooltip, decodedStrings[0]);
            if (!Game3.touchEnabled) {
                // A single line gets a fixed 35 px box centred on one font height. Otherwise each
                // line takes lineHeight - 3, so four lines with lineHeight 20 give 4 * 17 + 5 = 73
                // px, centred on the screen.
                if (this.details.length == 1) {
                    this.popupHeight = 35;
                    this.popupY = (Game3.screenHeight / 2) - (BitmapFont.fontsByKind[0].getCharHeight() / 2);
                } else {
                    this.popupHeight = this.details.length * (lineHeight - 3) + 5;
                    this.popupY = (Game3.screenHeight / 2) - (this.details.length * (lineHeight - 3) / 2);
                }
                // The popup is kept no higher than the panel top and no taller than 150 px.
                if (this.popupY < originY) {
                    this.popupY = originY;
                }
                if (this.popupHeight > 150) {
                    this.popupHeight = 150;
                }
                this.popupX = originX;
            }
            this.showDetails = true;
            if (!Game3.touchEnabled) {
                // Key layouts swap the right soft key to backKey while details show.
                this.softRight = this.backKey;
            }
        }
    }

    private void drawPopup(Graphics g) {
        g.setColor(0x645f);
        // On key layouts the box is shifted 10 px down and made 10 px shorter, so it spans popupY
        // + 10 to popupY + popupHeight.
        g.fillRect(
                this.popupX,
                this.popupY + (Game3.touchEnabled ? 0 : 10),
                this.popupWidth,
                this.popupHeight - 10
        );
        g.setColor(0xfff640);
        g.drawRect(
                this.popupX,
                this.popupY + (Game3.touchEnabled ? 0 : 10),
                this.popupWidth,
                this.popupHeight - 10
        );
    }

    public final void paint(Graphics g) {
        // Any screen passed to enter is painted first, beneath this panel.
        if (this.overlay != null) {
            this.overlay.paint(g);
        }
        int fillWidth = width;
        // On the wide layout rows use only the left half so they do not run under the popup.
        if ((Game3.touchEnabled) && (width == 300)) {
            fillWidth = width / 2;
        }
        GameAssets.drawLabelPanel(g, originX, originY, width, height, 25, this.title, false, 0);
        Game3.renderOverlay(g);
        tabBar.setBounds(tabs.length, tabWidth + 2, originX, originY + 32, width - 2, 25, false, 0);

        tabBar.setClipArea(g, originX + 2, originY + 25, width - 4, 25);

        for (int tabIndex = 0; tabIndex < tabs.length; tabIndex++) {
            // Tab i starts at originX + 80 * i; a 1 px divider is drawn at each tab's left edge
            // and one more after the last tab.
            if (selectedTab == tabIndex) {
                g.setColor(0x636363);
                g.fillRect(originX + tabWidth * tabIndex, originY + 26, tabWidth, 25);
            }
            BitmapFont.fontsByKind[0].drawText(g, tabs[tabIndex], originX + tabWidth * tabIndex + tabWidth / 2, originY + 32, 2);

            g.setColor(0xddac0e);
            g.fillRect(originX + tabWidth * tabIndex, originY + 25, 1, 25);
        }
        int tabCount = tabs.length;
        g.fillRect(originX + tabWidth * tabCount, originY + 25, 1, 25);
        Game3.renderOverlay(g);
        if (groups.size() > 0) {
            // A tab without a matching group leaves the previously shown group on screen.
            if ((this.selectedGroup != this.selectedTab)
                    && (this.selectedTab >= 0)
                    && (this.selectedTab < groups.size())) {
                this.selectedGroup = this.selectedTab;
            }
            Vector entries = (Vector) groups.elementAt(this.selectedGroup);
            itemBar.setBounds(entries.size(), rowHeight + 2, originX, originY + 55, fillWidth - 2, height - 65, true, 0);

            itemBar.setClipArea(g, originX, originY + 52, fillWidth - 2, height - 55);

            for (int entryIndex = 0; entryIndex < entries.size(); entryIndex++) {
                ItemInfo4 item = (ItemInfo4) entries.elementAt(entryIndex);
                if (item != null) {
                    if (this.selectedItem == entryIndex) {
                        g.setColor(0x636363);

                        g.fillRect(originX + 4, item.count, fillWidth, rowHeight);
                    }
                    int x = item.level;
                    // A 1 px divider is drawn just below each row, spanning the full panel width.
                    int y = item.count + rowHeight + 1;
                    // text starts after the item icon when one is loaded
                    int width = 0;
                    g.setColor(0x7a6e40);
                    g.fillRect(x, y, ListMenuScreen.width, 1);
                    // The sprite key is the entry's kind offset by 8500; missing or unloaded
                    // sprites leave the text at the row's left edge.
                    ImageSlot2 slot = SpriteCache.getEntry((short) (item.kind + 8500));
                    if ((slot != null) && (slot.image != null)) {
                        width = slot.image.getWidth() + 2;
                    }
                    SpriteCache.drawDefaultAt(g, (short) (item.kind + 8500), item.level, item.count, 0);

                    for (int optIndex = 0; optIndex < item.options.length; optIndex++) {
                        BitmapFont.fontsByKind[0].drawText(g, item.options[optIndex],
                                item.level + width, item.count + optIndex * (lineHeight - 3), 0);
                    }
                }
            }
        }
        Game3.renderOverlay(g);
        // on the wide layout the popup area is always drawn beside the list
        if (width >= 300) {
            drawPopup(g);
            if (!this.showDetails) {
                super.paint(g);
                return;
            }
        } else {
            if (!this.showDetails) {
                super.paint(g);
                return;
            }
            drawPopup(g);
        }
        listBar.setBounds(this.details.length, lineHeight, this.popupX, this.popupY,
                this.popupWidth - 2, this.popupHeight - 10, true, 0);

        this.listBar.setClipArea(g, this.popupX,
                this.popupY + (Game3.touchEnabled ? 2 : 10),
                this.popupWidth - 2,
                this.popupHeight - 15);

        // Each detail line is placed lineHeight - 3 below the previous one, matching the popup
        // height formula in refreshDetails.
        for (int lineIndex = 0; lineIndex < this.details.length; lineIndex++) {
            BitmapFont.fontsByKind[0].drawText(g, this.details[lineIndex],
                    this.popupX + 4, this.popupY + lineIndex * (lineHeight - 3) + (Game3.touchEnabled ? 6 : 14), 0);

        }
        super.paint(g);
    }

    public final void onHide() {
        // Input is handled only while Game3.loaded is null; the overlay is forwarded either way.
        if (this.overlay != null) {
            this.overlay.onHide();
        }
        if (Game3.loaded == null) {
            if (Game3.touchEnabled) {
                KeyState itemState = itemBar.computeScroll();
                // A row tap while details are open first runs the left soft key's listener; a tap
                // that is not a drag with details closed then runs the right soft key's listener
                // on the newly selected row.
                if ((itemState.pressed) || (itemState.settled)) {
                    if (this.showDetails) {
                        this.softLeft.listener.run3();
                    }
                    this.selectedItem = itemState.index;
                    if ((!itemBar.dragging) && (!this.showDetails) && (this.softRight != null)) {
                        this.softRight.listener.run3();
                    }
                }
                // Each scroller is stepped every frame after its scroll state is read.
                itemBar.step();
                KeyState tabState = tabBar.computeScroll();
                if ((tabState.pressed) || (tabState.settled)) {
                    this.selectedTab = tabState.index;

                    // Snaps the strip to the tapped tab, for example tab 2 at 2 * 82 = 164.
                    this.tabBar.dragTo(this.selectedTab * (this.tabWidth + 2));

                    if ((this.softLeft != null) && (this.showDetails)) {
                        this.softLeft.listener.run3();
                    }
                }
                this.tabBar.step();
                this.listBar.computeScroll();
                this.listBar.step();
            } else if (!this.showDetails) {
                KeyState itemState = this.itemBar.computeScroll();
                if ((itemState.pressed) || (itemState.settled)) {
                    this.selectedItem = itemState.index;
                }
                this.itemBar.step();
                KeyState tabState = this.tabBar.computeScroll();
                if ((tabState.pressed) || (tabState.settled)) {
                    this.selectedTab = tabState.index;
                    this.tabBar.dragTo(this.selectedTab * (this.tabWidth + 2));
                }
                this.tabBar.step();
            } else {
                this.listBar.computeScroll();
                this.listBar.step();
            }
        }
        super.onHide();
    }

    // keys 2 and 8 move up and down, 4 and 6 switch tabs
    public final void update() {
        if (this.showDetails) {
            // Each key flag is cleared after use so one press moves one step. With details open, 2
            // and 8 scroll by 50 px, held within 0..maxScroll.
            if (Game3.keys[2]) {
                Game3.keys[2] = false;
                this.listBar.scrollPos -= 50;
                if (this.listBar.scrollPos < 0) {
                    this.listBar.scrollPos = 0;
                }
            } else if (Game3.keys[8]) {
                Game3.keys[8] = false;
                this.listBar.scrollPos += 50;
                if (this.listBar.scrollPos > this.listBar.maxScroll) {
                    this.listBar.scrollPos = this.listBar.maxScroll;
                }
            }
        } else {
            Vector entries = null;
            // Up and down are ignored when the selected tab has no group.
            if ((this.selectedTab >= 0) && (this.selectedTab < groups.size())) {
                entries = (Vector) groups.elementAt(this.selectedTab);
                if (Game3.keys[2]) {
                    Game3.keys[2] = false;
                    this.selectedItem -= 1;
                    // Rows wrap: with 5 entries, pressing 2 on row 0 selects row 4 and scrolls to
                    // 4 * 82 = 328.
                    if (this.selectedItem < 0) {
                        this.selectedItem = entries.size() - 1;
                    }
                    itemBar.dragTo(this.selectedItem * (rowHeight + 2));
                } else
                if (Game3.keys[8]) {
                    Game3.keys[8] = false;
                    this.selectedItem += 1;
                    if (this.selectedItem > entries.size() - 1) {
                        this.selectedItem = 0;
                    }
                    itemBar.dragTo(this.selectedItem * (rowHeight + 2));
                }
            }
            if (Game3.keys[4]) {
                Game3.keys[4] = false;
                this.selectedTab -= 1;
                // Tabs wrap the same way: with 4 tabs, pressing 6 on tab 3 selects tab 0.
                if (this.selectedTab < 0) {
                    this.selectedTab = this.tabs.length - 1;
                }
                tabBar.dragTo(this.selectedTab * (this.tabWidth + 2));
            } else
            if (Game3.keys[6]) {
                Game3.keys[6] = false;
                this.selectedTab += 1;
                if (this.selectedTab > this.tabs.length - 1) {
                    this.selectedTab = 0;
                }
                this.tabBar.dragTo(this.selectedTab * (this.tabWidth + 2));
            }
        }
        super.update();
    }

    public final void show() {
        super.show();
    }

    public final void enter(BaseScreen screen) {
        // Keeps the screen so paint and onHide can forward to it.
        this.overlay = screen;
        super.enter(screen);
    }

    private static int mapStyle(int style) {
        switch (style) {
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
        }
        return 0;
    }

    // XORs every char with the key and a position mask, then splits the
    // result into length-prefixed strings stored from the given offset
    private static void decodeStrings133(String encoded, int key, String[] out, int offset) {
        int mask;
        // Same seven-step mask cycle and length-prefixed layout as the other decoder, with its own
        // mask values.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            switch (index % 7) {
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
            }

            chars[index] = (char) (chars[index] ^ key ^ mask);
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            int length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {}

}
