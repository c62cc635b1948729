/*
 * Singleton screen that shows tabbed item groups in a panel, one tab per group, with a detail box
 * for the chosen entry. loadMenu fills the static groups Vector from a packet, one Vector of
 * MenuItemData per tab. paintSoftKeys draws the panel, tabs, rows and detail box from shared
 * state: tabIndex, groupIndex, entryIndex, detailShown and detailLines. updateInput handles key
 * selection, onHide drives the touch scrollers, and refreshDetail loads the selected entry's text
 * and sets detailShown. An overlay screen set by onSwitch is painted and updated before this one.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemMenu extends BaseScreen {
    /**
     * Group whose rows are painted; paintSoftKeys copies tabIndex into it whenever tabIndex names
     * an existing group.
     */
    private int groupIndex;
    private int boxY;
    public BaseScreen overlay;
    public ListScroller detailScroll = new ListScroller();
    private ListScroller tabScroll = new ListScroller();
    private int boxWidth;
    private int tabIndex;
    private ListScroller entryScroll = new ListScroller();
    private int tabWidth = 80;
    /**
     * -1 means no row is selected; the constructor sets 0 outside compact mode, so there a row
     * starts selected.
     */
    private int entryIndex = -1;
    private String[] tabNames;
    private String title;

    private static ItemMenu instance;
    public boolean detailShown;
    private int boxX;
    private int boxHeight;
    public static int menuWidth;
    private static int menuHeight;
    public static int itemHeight;
    /**
     * Static and shared by all instances; each element is a Vector of MenuItemData for one tab, in
     * tab order.
     */
    private static Vector groups;
    private LabeledItem leftCommand;
    private LabeledItem hiddenCommand;

    public LabeledItem rightCommand;
    private static String[] labels;
    private static int menuX;
    private static int menuY;
    public String[] detailLines;

    public static ItemMenu getInstance() {
        if (instance == null) return instance = new ItemMenu();
        return instance;
    }

    /**
     * Packet layout: a byte tab count, then for each tab a UTF name and a byte item count, then
     * for each item a UTF name, a UTF description, a UTF line list joined by labels[0], and a byte
     * count. readByte is signed, so a count above 127 reads as negative: a negative tab count
     * makes the array allocation throw into the catch, and a negative item count gives an empty
     * tab.
     */
    public final void loadMenu(Packet p) {
        // Replaced before any read, so a failing packet, including the null one the constructor
        // passes, leaves at most the groups read before the failure.
        groups = new Vector();
        int itemX = menuX + 6;
        int itemY = menuY + 55;

        try {
            byte tabCount = p.getDataInput().readByte();
            this.tabNames = new String[tabCount];

            for (int tab = 0; tab < tabCount; ++tab) {
                this.tabNames[tab] = p.getDataInput().readUTF();
                byte itemCount = p.getDataInput().readByte();
                Vector entries = new Vector();

                for (int row = 0; row < itemCount; ++row) {
                    MenuItemData item;
                    (item = new MenuItemData(this)).name = p.getDataInput().readUTF();
                    // The stored description is the name, labels[0] and the packet text;
                    // refreshDetail later splits it on labels[0], so the name becomes the first
                    // detail line.
                    item.description = new StringBuffer(String.valueOf(item.name)).append(labels[0]).append(p.getDataInput().readUTF()).toString();
                    String[] parts = MathUtils.split(p.getDataInput().readUTF(), labels[0]);
                    // lines[0] is the name and the split parts follow it, so a text with two parts
                    // gives three painted lines.
                    item.lines = new String[parts.length + 1];
                    item.lines[0] = item.name;

                    for (int part = 0; part < parts.length; ++part) {
                        item.lines[part + 1] = parts[part];
                    }

                    item.count = p.getDataInput().readByte();
                    item.x = itemX;
                    // Rows are laid out once here; with itemHeight 80 they sit at menuY + 55,
                    // menuY + 138, menuY + 221 and so on.
                    item.y = itemY + row * (itemHeight + 3);
                    entries.addElement(item);
                }

                groups.addElement(entries);
            }
        } catch (Exception e) {
            // a missing or truncated packet keeps whatever was read so far
        }
    }

    /**
     * Sizes the panel from the screen: width is screenWidth - 10 capped at 176, so a 240-wide
     * screen gives 176 and menuX = 120 - 88 = 32. In compact mode on a screen at least 320 wide
     * the width becomes 300, so 320 gives menuX = 160 - 150 = 10. Both menuX and menuY are clamped
     * to at least 5.
     */
    public ItemMenu() {
        this.detailLines = new String[] {""};
        this.tabNames = new String[]{labels[1], labels[2], labels[3], labels[4]};
        this.title = labels[5];
        menuWidth = Game3.screenWidth - 10;
        menuHeight = Game3.screenHeight - lineHeight - 10;
        if (menuWidth > 176) {
            menuWidth = 176;
        }
        if (menuHeight > 220) {
            menuHeight = 220;
        }
        if (Game3.screenWidth >= 320 && Game3.compactMode) {
            menuWidth = 300;
        }

        menuX = Game3.screenWidth / 2 - menuWidth / 2;
        if ((menuY = (Game3.screenHeight - lineHeight) / 2 - menuHeight / 2) < 5) {
            menuY = 5;
        }

        if (menuX < 5) {
            menuX = 5;
        }

        this.boxWidth = menuWidth;

        // wide compact layout shows the detail box beside the list
        if (Game3.compactMode && menuWidth == 300) {
            // With menuWidth 300 the box takes the right half: boxX = menuX + 150, boxWidth = 142,
            // and it starts at the same y as the list rows.
            this.boxX = menuX + menuWidth / 2;
            this.boxY = menuY + 55;
            this.boxWidth = menuWidth / 2 - 8;
            this.boxHeight = menuHeight - 54;
        }

        // result is not used
        new StringBuffer(labels[6]).append(menuHeight).append(labels[7]).append(Game3.screenHeight).toString();
        this.leftCommand = new LabeledItem(labels[8], new LeftCommandListener(this));
        this.rightCommand = new LabeledItem(Game3.compactMode ? "" : labels[9], new FlushAction2(this));
        this.hiddenCommand = new LabeledItem("", new DetailCommandListener(this));
        // The hidden command is kept aside; refreshDetail swaps it in as the right soft key once a
        // detail is shown outside compact mode.
        this.leftSoftKey = this.leftCommand;
        this.rightSoftKey = this.rightCommand;

        if (!Game3.compactMode) entryIndex = 0;
        // A null packet makes the first read throw inside loadMenu's catch, so groups ends up
        // empty and the default tab names stay.
        this.loadMenu((Packet)null);
    }

    /**
     * Does nothing unless a group exists and entryIndex names a row in it, so with no row selected
     * (-1) detailShown stays false. Outside compact mode the box is sized to the text: one line
     * gives height 35 centred on the font; otherwise, with lineHeight 18 and four lines, height is
     * 4 * 15 + 5 = 65 and the top is screenHeight / 2 - 30, clamped to menuY and to at most 150
     * high.
     */
    public final void refreshDetail() {
        if (groups.size() != 0 && this.groupIndex > -1) {
            Vector entries = (Vector)groups.elementAt(this.groupIndex);
            if (this.entryIndex >= 0 && this.entryIndex <= entries.size() - 1) {
                this.detailLines = MathUtils.split(((MenuItemData)entries.elementAt(this.entryIndex)).description, labels[0]);
                if (!Game3.compactMode) {
                    if (this.detailLines.length == 1) {
                        this.boxHeight = 35;
                        this.boxY = Game3.screenHeight / 2 - BitmapFont.glyphFonts[0].getHeight() / 2;
                    } else {
                        this.boxHeight = this.detailLines.length * (lineHeight - 3) + 5;
                        this.boxY = Game3.screenHeight / 2 - this.detailLines.length * (lineHeight - 3) / 2;
                    }

                    if (this.boxY < menuY) this.boxY = menuY;

                    if (this.boxHeight > 150) this.boxHeight = 150;
                    this.boxX = menuX;
                }

                this.detailShown = true;
                if (!Game3.compactMode) this.rightSoftKey = this.hiddenCommand;
            }
        }
    }

    /**
     * Outside compact mode the box is drawn 10 pixels lower and 10 shorter than boxY and boxHeight
     * say, which matches the 10-pixel offsets paintSoftKeys uses for the detail text and clip.
     */
    private void drawHighlight(Graphics g) {
        g.setColor(25695);
        g.fillRect(this.boxX, this.boxY + (Game3.compactMode ? 0 : 10), this.boxWidth, this.boxHeight - 10);
        g.setColor(16774720);
        g.drawRect(this.boxX, this.boxY + (Game3.compactMode ? 0 : 10), this.boxWidth, this.boxHeight - 10);
    }

    /**
     * Despite its name this paints the whole screen: overlay soft keys, panel, tab strip, the rows
     * of the current group, then the detail box, and last the inherited soft keys.
     */
    public final void paintSoftKeys(Graphics g) {
        if (this.overlay != null)
            this.overlay.paintSoftKeys(g);
        // In the wide compact layout the list uses only the left half so the detail box fits
        // beside it.
        int listWidth = Game3.compactMode && menuWidth == 300 ? menuWidth / 2 : menuWidth;
        Resources.drawTextPanel(g, menuX, menuY, menuWidth, menuHeight, 25, this.title, false, 0);
        Game3.drawOverlay(g);
        this.tabScroll.configure(this.tabNames.length, this.tabWidth + 2, menuX, menuY + 32, menuWidth - 2, 25, false, 0);
        this.tabScroll.setClipArea(g, menuX + 2, menuY + 25, menuWidth - 4, 25);

        for (int tab = 0; tab < this.tabNames.length; ++tab) {
            if (this.tabIndex == tab) {
                g.setColor(6513507);
                g.fillRect(menuX + this.tabWidth * tab, menuY + 26, this.tabWidth, 25);
            }

            BitmapFont.glyphFonts[0].drawString(g, this.tabNames[tab], menuX + this.tabWidth * tab + this.tabWidth / 2, menuY + 32, 2);
            g.setColor(14527502);
            g.fillRect(menuX + this.tabWidth * tab, menuY + 25, 1, 25);
        }

        // Closing separator after the last tab; it reuses the separator colour set inside the
        // loop.
        g.fillRect(menuX + this.tabWidth * this.tabNames.length, menuY + 25, 1, 25);
        Game3.drawOverlay(g);
        if (groups.size() > 0) {
            // Keeps groupIndex equal to tabIndex, but only when tabIndex names a loaded group, so
            // a tab with no group keeps showing the last valid group.
            if (this.groupIndex != this.tabIndex && this.tabIndex > -1 && this.tabIndex < groups.size())
                this.groupIndex = this.tabIndex;

            Vector entries = (Vector)groups.elementAt(this.groupIndex);
            // The scroller steps rows by itemHeight + 2, while loadMenu spaced the rows by
            // itemHeight + 3.
            this.entryScroll.configure(entries.size(), itemHeight + 2, menuX, menuY + 55, listWidth - 2, menuHeight - 65, true, 0);
            this.entryScroll.setClipArea(g, menuX, menuY + 52, listWidth - 2, menuHeight - 55);

            MenuItemData item;

            for (int row = 0; row < entries.size(); ++row) {
                if ((item = (MenuItemData)entries.elementAt(row)) != null) {
                    if (this.entryIndex == row) {
                        g.setColor(6513507);
                        g.fillRect(menuX + 4, item.y, listWidth, itemHeight);
                    }

                    int iconWidth = 0;
                    g.setColor(8023616);
                    g.fillRect(item.x, item.y + itemHeight + 1, menuWidth, 1);

                    SpriteEntry sprite;
                    // The icon is looked up by count + 8500; when it has an image, text is shifted
                    // right by its width plus 2, otherwise text starts at item.x.
                    if ((sprite = SpriteCache.getEntry((short)(item.count + 8500))) != null && sprite.image != null)
                        iconWidth = sprite.image.getWidth() + 2;

                    SpriteCache.drawSpriteAt(g, (short)(item.count + 8500), item.x, item.y, 0);

                    for (int line = 0; line < item.lines.length; ++line) {
                        BitmapFont.glyphFonts[0].drawString(g, item.lines[line], item.x + iconWidth, item.y + line * (lineHeight - 3), 0);
                    }
                }
            }
        }

        Game3.drawOverlay(g);
        // A 300-wide panel always draws the detail box frame, even before any entry is chosen; a
        // narrower panel draws it only while detailShown is true.
        if (menuWidth >= 300) {
            this.drawHighlight(g);
            if (!this.detailShown) {
                super.paintSoftKeys(g);
                return;
            }
        } else {
            if (!this.detailShown) {
                super.paintSoftKeys(g);
                return;
            }
            this.drawHighlight(g);
        }

        // Detail text lines advance by lineHeight - 3 and start 6 pixels down in compact mode or
        // 14 otherwise, inside the shifted box.
        this.detailScroll.configure(this.detailLines.length, lineHeight, this.boxX, this.boxY, this.boxWidth - 2, this.boxHeight - 10, true, 0);
        this.detailScroll.setClipArea(g, this.boxX, this.boxY + (Game3.compactMode ? 2 : 10), this.boxWidth - 2, this.boxHeight - 15);

        for (int line = 0; line < this.detailLines.length; ++line)
            BitmapFont.glyphFonts[0].drawString(g, this.detailLines[line], this.boxX + 4, this.boxY + line * (lineHeight - 3) + (Game3.compactMode ? 6 : 14), 0);

        super.paintSoftKeys(g);
    }

    /**
     * Per-frame scroller handling despite its name; it skips its own work, only forwarding to the
     * overlay and super, while Game3.loaded is non-null.
     */
    public final void onHide() {
        if( this.overlay!=null ) this.overlay.onHide();
        if( Game3.loaded!=null ){ super.onHide(); return;}
        if(Game3.compactMode){
            ScrollResult result;
            // Runs the left soft key's action while a detail is shown before moving entryIndex to
            // the scroller's level; when the scroller is not dragging and no detail is shown, the
            // right soft key's action runs.
            if ((result = this.entryScroll.update()).visible || result.active) {
                if (this.detailShown) {
                    this.leftSoftKey.action.run4();
                }

                this.entryIndex = result.level;
                if (!this.entryScroll.dragging) {
                    if (!this.detailShown) {
                        if (this.rightSoftKey != null) {
                            this.rightSoftKey.action.run4();
                        }
                    }
                }
            }

            this.entryScroll.stepPhysics();

            if ((result = this.tabScroll.update()).visible || result.active) {
                this.tabIndex = result.level;
                // Equals tabIndex * (tabWidth + 2), the same offset updateInput uses; for tab 2
                // that is 164.
                this.tabScroll.setPosition(this.tabIndex * this.tabWidth + this.tabIndex * 2);
                if (this.leftSoftKey != null && this.detailShown)
                    this.leftSoftKey.action.run4();
            }

            this.tabScroll.stepPhysics();

            this.detailScroll.update();
            this.detailScroll.stepPhysics();
        }else if(!this.detailShown){
            ScrollResult result;
            if ((result = this.entryScroll.update()).visible || result.active)
                this.entryIndex = result.level;
            this.entryScroll.stepPhysics();

            if ((result = this.tabScroll.update()).visible || result.active) {
                this.tabIndex = result.level;
                this.tabScroll.setPosition(this.tabIndex * this.tabWidth + this.tabIndex * 2);
            }

            this.tabScroll.stepPhysics();
        } else {
            this.detailScroll.update();
            this.detailScroll.stepPhysics();
        }

        super.onHide();
    }

    /**
     * Each handled key flag is cleared at once, so one press moves the selection by one step
     * however many frames it stays set.
     */
    public final void updateInput() {
        if(this.detailShown){
            if (Game3.keyStates[2]) {
                Game3.keyStates[2] = false;
                // While a detail is shown, keys 2 and 8 scroll its text by 50 pixels, clamped to 0
                // and maxPos.
                this.detailScroll.pos -= 50;
                if (this.detailScroll.pos < 0) this.detailScroll.pos = 0;
            } else if (Game3.keyStates[8]) {
                Game3.keyStates[8] = false;
                this.detailScroll.pos += 50;
                if (this.detailScroll.pos > this.detailScroll.maxPos) this.detailScroll.pos = this.detailScroll.maxPos;
            }
        }else{
            if (this.tabIndex > -1 && this.tabIndex < groups.size()) {
                Vector entries = (Vector)groups.elementAt(this.tabIndex);
                if (Game3.keyStates[2]) {
                    Game3.keyStates[2] = false;
                    --this.entryIndex;
                    // Selection wraps: from row 0 in a five-row group key 2 moves to row 4, and
                    // the list scrolls to 4 * (itemHeight + 2) = 328.
                    if (this.entryIndex < 0) this.entryIndex = entries.size() - 1;
                    this.entryScroll.setPosition(this.entryIndex * (itemHeight + 2));
                } else if (Game3.keyStates[8]) {
                    Game3.keyStates[8] = false;
                    ++this.entryIndex;
                    if (this.entryIndex > entries.size() - 1) this.entryIndex = 0;

                    this.entryScroll.setPosition(this.entryIndex * (itemHeight + 2));
                }
            }

            if (Game3.keyStates[4]) {
                Game3.keyStates[4] = false;
                --this.tabIndex;
                // Tabs wrap over tabNames.length, which can exceed the number of loaded groups;
                // paintSoftKeys then keeps showing the previous group.
                if ( this.tabIndex< 0) this.tabIndex = this.tabNames.length - 1;
                this.tabScroll.setPosition(this.tabIndex * (this.tabWidth + 2));
            } else if (Game3.keyStates[6]) {
                Game3.keyStates[6] = false;
                ++this.tabIndex;
                if (this.tabIndex > this.tabNames.length - 1) this.tabIndex = 0;
                this.tabScroll.setPosition(this.tabIndex * (this.tabWidth + 2));
            }
        }

        super.updateInput();
    }

    public final void onEnter() {
        super.onEnter();
    }

    /**
     * Kept so paintSoftKeys and onHide forward to this screen before their own work.
     */
    public final void onSwitch(BaseScreen overlay) {
        this.overlay = overlay;
        super.onSwitch(overlay);
    }

    /**
     * Maps 1 to 5 onto themselves and any other value onto 0.
     */
    private static int spacingFor(int length) {
        switch (length) {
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

    private static void decodeStrings(String encoded, int key, String[] result, int firstIndex) {
        char[] arr = encoded.toCharArray();

        for (int i = 0; i < arr.length; ++i) {
            // Each char is XORed with key combined with one of seven constants picked by its
            // position modulo 7; the result is then cut into length-prefixed entries starting at
            // firstIndex.
            switch (i % 7) {
                case 0:
                    arr[i] ^= key ^ 7990;
                    break;
                case 1:
                    arr[i] ^= key ^ 22175;
                    break;
                case 2:
                    arr[i] ^= key ^ 50915;
                    break;
                case 3:
                    arr[i] ^= key ^ 31526;
                    break;
                case 4:
                    arr[i] ^= key ^ 14631;
                    break;
                case 5:
                    arr[i] ^= key ^ 24589;
                    break;
                default:
                    arr[i] ^= key ^ 35502;
            }
        }

        // each entry is a length char followed by that many chars
        int offset = 0;

        for (int index = firstIndex; offset < arr.length; ++index) {
            char len = arr[offset++];
            result[index] = (new String(arr, offset, len)).intern();
            offset += len;
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        // Ten slots: labels[0] is the separator used by loadMenu and refreshDetail, and labels[1]
        // to labels[9] supply tab names, title and command texts.
        labels = new String[10];
        decodeStrings("", 21789, labels, 0);
        ""
                .toCharArray()[4] ^= 4395;
        int i = 6168 << 16 | 16394;
        itemHeight = 80;
        // Starts empty so refreshDetail's groups.size() check and paintSoftKeys work before any
        // packet arrives.
        groups = new Vector();
    }

    static {
        // Registers the class before labels are filled; the constructor reads labels, so
        // cinitclone must run first.
        Static.regClass(110);
        cinitclone();
    }

}
