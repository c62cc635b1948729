/*
 * Shows a tabbed list screen. One shared instance lays out a centered dialog sized from the
 * screen, and loadData reads the tabs and their entries from a byte stream. render draws the tab
 * headers, the current tab's rows with icons, and an optional detail panel. update moves the
 * selection with direction keys outside touch mode, while onHide advances the three scrollers and
 * takes taps or scroll positions from them. showDetail splits the chosen entry's action text into
 * panel lines. Layout fields are static, so every instance shares them and the last constructor
 * call sets them.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListMenu extends BaseScreen {

    private static ListMenu instance;
    /**
     * Capped at 176, or forced to 300 in touch mode on screens at least 320 wide; the value 300
     * switches on the side-by-side list and detail layout.
     */
    public static int menuWidth;
    private static int menuHeight;
    private static int originX;
    private static int originY;
    /**
     * One Vector of ObjectDef per tab, in the order the tabs were read; loadData replaces it for
     * every instance.
     */
    private static Vector groups;
    /**
     * Row height in pixels. Loaded rows are spaced itemHeight + 3 apart, while the scrollers use
     * itemHeight + 2 per row.
     */
    public static int itemHeight;
    private ScrollPhysics itemScroll;
    private ScrollPhysics groupScroll;
    public ScrollPhysics detailScroll;
    /**
     * -1 means no row is chosen, which is how touch mode starts; outside touch mode it starts at
     * 0.
     */
    private int selectedItem;
    private int detailX;
    private int detailY;
    private int detailWidth;
    private int detailHeight;
    private int columnWidth;
    /**
     * Highlighted tab, which may point past the loaded groups; currentGroup is the tab whose rows
     * are actually drawn.
     */
    private int selectedGroup;
    private int currentGroup;
    /**
     * Screen received in onSwitchTo; it is drawn beneath this menu and its onHide runs before this
     * one's.
     */
    public BaseScreen overlay;
    public String[] detailLines;
    private String[] tabNames;
    private String title;
    public boolean detailVisible;
    private BaseItem leftCommand;
    private BaseItem cancelCommand;
    public BaseItem rightCommand;
    private static String[] lookupStrings;

    static {
        Static.regClass(110);
        cinitclone();
    }

    public static void cinitclone() {
        // Ten entries: 0 is the separator used for splitting, 1 to 4 are the default tab names,
        // and the rest are labels.
        ListMenu.lookupStrings = new String[10];
        decryptStrings("", 21789, ListMenu.lookupStrings, 0);
        "".toCharArray()[4] ^= 4395;
        final int marker = 0x1818400a;
        itemHeight = 80;
        groups = new Vector();
    }

    public static ListMenu getInstance() {
        if (ListMenu.instance == null) {
            ListMenu.instance = new ListMenu();
        }
        return ListMenu.instance;
    }

    /**
     * Reads a tab count byte and then, for each tab, a UTF name and an entry count byte. Each
     * entry follows as a name, an action suffix, a separator-joined option list and an id byte.
     * Any exception stops reading silently and keeps the groups finished so far. tabNames is
     * already replaced by then, so it can hold more tabs than groups has.
     */
    public final void loadData(final ByteStreamHolder reader) {
        groups = new Vector();
        // Uses the current static origin, so the constructor must have laid out the menu first.
        // Each entry's width and height fields store this x and y position, not a size.
        final int n = originX + 6;
        final int n2 = originY + 55;
        try {
            final byte input;
            // readByte is signed, so a count above 127 comes back negative; the array allocation
            // then throws and loading ends with no tabs.
            final int n3 = input = reader.input().readByte();
            this.tabNames = new String[n3];
            for (int i = 0; i < n3; ++i) {
                this.tabNames[i] = reader.input().readUTF();
                final byte input2;
                final int n4 = input2 = reader.input().readByte();
                final Vector group = new Vector();
                for (int j = 0; j < n4; ++j) {
                    final ObjectDef t = new ObjectDef(this);
                    t.name = reader.input().readUTF();
                    // The action text is the name, the separator and the read text; showDetail
                    // splits on the same separator, so the name becomes the first detail line.
                    t.action = new StringBuffer(String.valueOf(t.name)).append(lookupStrings[0]).append(reader.input().readUTF()).toString();
                    final String[] split = GeometryUtil.split(reader.input().readUTF(), lookupStrings[0]);
                    // options[0] repeats the name and the remaining slots hold the split parts;
                    // render draws them as stacked lines.
                    t.options = new String[split.length + 1];
                    t.options[0] = t.name;
                    for (int k = 0; k < split.length; ++k) {
                        t.options[k + 1] = split[k];
                    }
                    t.id = reader.input().readByte();
                    t.width = n;
                    // Example: with itemHeight 80 and originY 20, entry 2 of a tab sits at y = 20
                    // + 55 + 2 * 83 = 241.
                    t.height = n2 + j * (ListMenu.itemHeight + 3);
                    group.addElement(t);
                }
                groups.addElement(group);
            }
        }
        catch (Exception ex) {}
    }

    public ListMenu() {
        this.itemScroll = new ScrollPhysics();
        this.groupScroll = new ScrollPhysics();
        this.detailScroll = new ScrollPhysics();
        this.selectedItem = -1;
        this.selectedGroup = 0;
        this.detailVisible = false;
        this.detailLines = new String[]{""};
        this.tabNames = new String[]{lookupStrings[1], lookupStrings[2], lookupStrings[3], lookupStrings[4]};
        this.title = lookupStrings[5];
        this.columnWidth = 80;
        // Example: on a 240x320 screen with lineHeight 20, menuWidth 230 is capped to 176 and
        // menuHeight 290 to 220. That gives originX = 120 - 88 = 32 and originY = 150 - 110 = 40.
        menuWidth = Game.screenWidth - 10;
        menuHeight = Game.screenHeight - BaseScreen.lineHeight - 10;
        if (menuWidth > 176) {
            menuWidth = 176;
        }
        if (menuHeight > 220) {
            menuHeight = 220;
        }
        if (Game.screenWidth >= 320 && Game.touchMode) {
            menuWidth = 300;
        }
        originX = (Game.screenWidth / 2) - (menuWidth / 2);
        originY = ((Game.screenHeight - BaseScreen.lineHeight) / 2) - (menuHeight / 2);
        // Keeps at least a 5-pixel margin when the menu is taller or wider than the space left for
        // it.
        if (originY < 5) {
            originY = 5;
        }
        if (originX < 5) {
            originX = 5;
        }
        this.detailWidth = menuWidth;
        // Only the wide touch layout fixes the detail panel in the right half here; otherwise
        // showDetail places it each time the panel opens.
        if (Game.touchMode && menuWidth == 300) {
            this.detailX = originX + (menuWidth / 2);
            this.detailY = originY + 55;
            this.detailWidth = (menuWidth / 2) - 8;
            this.detailHeight = menuHeight - 54;
        }
        new StringBuffer(lookupStrings[6]).append(menuHeight).append(lookupStrings[7]).append(Game.screenHeight).toString();
        this.leftCommand = new BaseItem(lookupStrings[8], new ResetTask7(this));
        // In touch mode the right command has an empty label but keeps its callback, which onHide
        // calls on a tap.
        this.rightCommand = new BaseItem(Game.touchMode ? "" : lookupStrings[9], new RefreshAction7(this));
        this.cancelCommand = new BaseItem("", new NoopTask3(this));
        // These start as the soft keys; showDetail swaps the right one to cancelCommand outside
        // touch mode.
        this.leftSoftKey = this.leftCommand;
        this.rightSoftKey = this.rightCommand;
        if (!Game.touchMode) {
            this.selectedItem = 0;
        }
        // With a null reader the first read throws and is swallowed, so groups ends up empty and
        // the default tab names remain.
        this.loadData(null);
    }

    public final void showDetail() {
        // Does nothing unless a group exists and selectedItem indexes into the current group, so a
        // -1 touch selection leaves the panel closed.
        if (groups.size() != 0 && this.currentGroup > -1) {
            final Vector group = (Vector) groups.elementAt(this.currentGroup);
            if (this.selectedItem >= 0 && this.selectedItem <= group.size() - 1) {
                this.detailLines = GeometryUtil.split(((ObjectDef) group.elementAt(this.selectedItem)).action, lookupStrings[0]);
                if (!Game.touchMode) {
                    // Outside touch mode the panel is sized from its line count. Example: with
                    // lineHeight 20 and 4 lines, the height is 4 * 17 + 5 = 73 and y is
                    // screenHeight / 2 - 34. Height is capped at 150 and y is held at or below
                    // originY.
                    if (this.detailLines.length == 1) {
                        this.detailHeight = 35;
                        this.detailY = Game.screenHeight / 2 - BitmapFont.glyphFonts[0].getHeight() / 2;
                    }
                    else {
                        this.detailHeight = this.detailLines.length * (BaseScreen.lineHeight - 3) + 5;
                        this.detailY = Game.screenHeight / 2 - this.detailLines.length * (BaseScreen.lineHeight - 3) / 2;
                    }
                    if (this.detailY < originY) {
                        this.detailY = originY;
                    }
                    if (this.detailHeight > 150) {
                        this.detailHeight = 150;
                    }
                    this.detailX = originX;
                }
                this.detailVisible = true;
                // Outside touch mode the right soft key becomes the cancel command while the panel
                // is open.
                if (!Game.touchMode) {
                    this.rightSoftKey = this.cancelCommand;
                }
            }
        }
    }

    /**
     * Fills and then outlines the same rectangle. Outside touch mode it starts 10 pixels lower,
     * and in both modes it is 10 pixels shorter than detailHeight.
     */
    private void drawDetailBox(final Graphics graphics) {
        graphics.setColor(25695);
        graphics.fillRect(this.detailX, this.detailY + (Game.touchMode ? 0 : 10), this.detailWidth, this.detailHeight - 10);
        graphics.setColor(16774720);
        graphics.drawRect(this.detailX, this.detailY + (Game.touchMode ? 0 : 10), this.detailWidth, this.detailHeight - 10);
    }

    public final void render(final Graphics g) {
        if (this.overlay != null) {
            this.overlay.render(g);
        }
        // List column width: half the menu in the wide layout, the full width otherwise.
        int n;
        if (Game.touchMode && menuWidth == 300) {
            n = menuWidth / 2;
        }
        else {
            n = menuWidth;
        }
        GameAssets.drawDialogBox(g, originX, originY, menuWidth, ListMenu.menuHeight, 25, this.title, false, 0);
        Game.resetClip(g);
        // The tab scroller gets one cell per tab, each columnWidth + 2 wide, and the clip keeps
        // drawing inside the 25-pixel header strip.
        this.groupScroll.setBounds(this.tabNames.length, this.columnWidth + 2, originX, originY + 32, menuWidth - 2, 25, false, 0);
        this.groupScroll.applyClip(g, originX + 2, originY + 25, menuWidth - 4, 25);
        for (int i = 0; i < this.tabNames.length; ++i) {
            if (this.selectedGroup == i) {
                g.setColor(6513507);
                g.fillRect(originX + this.columnWidth * i, originY + 26, this.columnWidth, 25);
            }
            BitmapFont.glyphFonts[0].drawString(g, this.tabNames[i], originX + this.columnWidth * i + this.columnWidth / 2, originY + 32, 2);
            g.setColor(14527502);
            g.fillRect(originX + this.columnWidth * i, originY + 25, 1, 25);
        }
        g.fillRect(originX + this.columnWidth * this.tabNames.length, originY + 25, 1, 25);
        Game.resetClip(g);
        if (groups.size() > 0) {
            // currentGroup follows selectedGroup only when that index has a loaded group, so
            // moving onto a tab with no group keeps showing the last valid one.
            if (this.currentGroup != this.selectedGroup && this.selectedGroup > -1 && this.selectedGroup < groups.size()) {
                this.currentGroup = this.selectedGroup;
            }
            final Vector group = (Vector) groups.elementAt(this.currentGroup);
            this.itemScroll.setBounds(group.size(), ListMenu.itemHeight + 2, originX, originY + 55, n - 2, ListMenu.menuHeight - 65, true, 0);
            this.itemScroll.applyClip(g, originX, originY + 52, n - 2, ListMenu.menuHeight - 55);
            for (int j = 0; j < group.size(); ++j) {
                final ObjectDef objectDef = (ObjectDef) group.elementAt(j);
                if (objectDef != null) {
                    if (this.selectedItem == j) {
                        g.setColor(6513507);
                        g.fillRect(originX + 4, objectDef.height, n, ListMenu.itemHeight);
                    }
                    int iconOffset = 0;
                    g.setColor(8023616);
                    g.fillRect(objectDef.width, objectDef.height + ListMenu.itemHeight + 1, menuWidth, 1);
                    // The icon key is id + 8500. Text shifts right by the icon width plus 2 only
                    // when the icon image is present; otherwise it starts at the entry x.
                    final IconEntry icon = IconCache.getIcon((short) (objectDef.id + 8500));
                    if (icon != null && icon.image != null) {
                        iconOffset = icon.image.getWidth() + 2;
                    }
                    IconCache.drawIcon(g, (short) (objectDef.id + 8500), objectDef.width, objectDef.height, 0);
                    for (int k = 0; k < objectDef.options.length; ++k) {
                        BitmapFont.glyphFonts[0].drawString(g, objectDef.options[k], objectDef.width + iconOffset, objectDef.height + k * (BaseScreen.lineHeight - 3), 0);
                    }
                }
            }
        }
        Game.resetClip(g);
        // the wide layout keeps the detail panel visible beside the list
        if (menuWidth >= 300) {
            this.drawDetailBox(g);
            if (!this.detailVisible) {
                super.render(g);
                return;
            }
        }
        else {
            // In the narrow layout the box is drawn only while the panel is open.
            if (!this.detailVisible) {
                super.render(g);
                return;
            }
            this.drawDetailBox(g);
        }
        // One scroller line per detail entry at lineHeight. The text itself steps by lineHeight -
        // 3, the same spacing showDetail uses for its size.
        this.detailScroll.setBounds(this.detailLines.length, BaseScreen.lineHeight, this.detailX, this.detailY, this.detailWidth - 2, this.detailHeight - 10, true, 0);
        this.detailScroll.applyClip(g, this.detailX, this.detailY + (Game.touchMode ? 2 : 10), this.detailWidth - 2, this.detailHeight - 15);
        for (int k = 0; k < this.detailLines.length; ++k) {
            BitmapFont.glyphFonts[0].drawString(g, this.detailLines[k], this.detailX + 4, this.detailY + k * (BaseScreen.lineHeight - 3) + (Game.touchMode ? 6 : 14), 0);
        }
        // The base class draws last, so its output lies on top of the menu.
        super.render(g);
    }

    public final void onHide() {
        if (this.overlay != null) {
            this.overlay.onHide();
        }
        // Input is handled only while Game.loaded is null.
        if (Game.loaded == null) {
            if (Game.touchMode) {
                final StateFlags step = this.itemScroll.step();
                // A step with enabled or dirty set counts as a tap. If the panel is open, the left
                // command runs first, and then the row comes from step.index. detailVisible is
                // read again after that call, so the right command runs only when the panel is
                // closed and no drag is in progress.
                if (step.enabled || step.dirty) {
                    if (this.detailVisible) {
                        this.leftSoftKey.callback.run2();
                    }
                    this.selectedItem = step.index;
                    if (!this.itemScroll.dragging && !this.detailVisible && this.rightSoftKey != null) {
                        this.rightSoftKey.callback.run2();
                    }
                }
                this.itemScroll.integrate();
                final StateFlags step2 = this.groupScroll.step();
                if (step2.enabled || step2.dirty) {
                    this.selectedGroup = step2.index;
                    // Snaps the tab strip to the chosen cell; for example, tab 2 gives 2 * 82 =
                    // 164.
                    this.groupScroll.setPosition(this.selectedGroup * (this.columnWidth + 2));
                    if (this.leftSoftKey != null && this.detailVisible) {
                        this.leftSoftKey.callback.run2();
                    }
                }
                this.groupScroll.integrate();
                this.detailScroll.step();
                this.detailScroll.integrate();
            }
            else if (!this.detailVisible) {
                final StateFlags step3 = this.itemScroll.step();
                if (step3.enabled || step3.dirty) {
                    this.selectedItem = step3.index;
                }
                this.itemScroll.integrate();
                final StateFlags step4 = this.groupScroll.step();
                if (step4.enabled || step4.dirty) {
                    this.selectedGroup = step4.index;
                    this.groupScroll.setPosition(this.selectedGroup * (this.columnWidth + 2));
                }
                this.groupScroll.integrate();
            }
            else {
                this.detailScroll.step();
                this.detailScroll.integrate();
            }
        }
        super.onHide();
    }

    public final void update() {
        if (this.detailVisible) {
            // Keys 2 and 8 are up and down, and 4 and 6 are left and right; each handled flag is
            // cleared so one press acts only once.
            if (Game.keyPressed[2]) {
                Game.keyPressed[2] = false;
                // With the panel open, up and down move the detail scroll target by 50 pixels,
                // clamped to 0..maxPos.
                this.detailScroll.target -= 50;
                if (this.detailScroll.target < 0) {
                    this.detailScroll.target = 0;
                }
            }
            else if (Game.keyPressed[8]) {
                Game.keyPressed[8] = false;
                this.detailScroll.target += 50;
                if (this.detailScroll.target > this.detailScroll.maxPos) {
                    this.detailScroll.target = this.detailScroll.maxPos;
                }
            }
        }
        else {
            if (this.selectedGroup > -1 && this.selectedGroup < groups.size()) {
                final Vector group = (Vector) groups.elementAt(this.selectedGroup);
                if (Game.keyPressed[2]) {
                    Game.keyPressed[2] = false;
                    // Wraps from the first row to the last. On an empty group this gives -1, and a
                    // later down press wraps back to 0.
                    --this.selectedItem;
                    if (this.selectedItem < 0) {
                        this.selectedItem = group.size() - 1;
                    }
                    // Scroll target is row * (itemHeight + 2); for example, row 3 gives 246.
                    this.itemScroll.setPosition(this.selectedItem * (ListMenu.itemHeight + 2));
                }
                else if (Game.keyPressed[8]) {
                    Game.keyPressed[8] = false;
                    ++this.selectedItem;
                    if (this.selectedItem > group.size() - 1) {
                        this.selectedItem = 0;
                    }
                    this.itemScroll.setPosition(this.selectedItem * (ListMenu.itemHeight + 2));
                }
            }
            if (Game.keyPressed[4]) {
                Game.keyPressed[4] = false;
                // Tabs wrap over tabNames.length, not groups.size(), and selectedItem is kept, so
                // the row index can exceed the new tab's size until showDetail's range check.
                --this.selectedGroup;
                if (this.selectedGroup < 0) {
                    this.selectedGroup = this.tabNames.length - 1;
                }
                this.groupScroll.setPosition(this.selectedGroup * (this.columnWidth + 2));
            }
            else if (Game.keyPressed[6]) {
                Game.keyPressed[6] = false;
                ++this.selectedGroup;
                if (this.selectedGroup > this.tabNames.length - 1) {
                    this.selectedGroup = 0;
                }
                this.groupScroll.setPosition(this.selectedGroup * (this.columnWidth + 2));
            }
        }
        super.update();
    }

    public final void onEnter() {
        super.onEnter();
    }

    /**
     * Stores the overlay before the base class runs, so render and onHide can use it at once.
     */
    public final void onSwitchTo(final BaseScreen overlay) {
        this.overlay = overlay;
        super.onSwitchTo(overlay);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other code.
     */
    private static int codeToValue(final int n) {
        int n2 = 0;
        switch (n) {
            case 1: {
                n2 = 1;
                break;
            }
            case 2: {
                n2 = 2;
                break;
            }
            case 3: {
                n2 = 3;
                break;
            }
            case 4: {
                n2 = 4;
                break;
            }
            case 5: {
                n2 = 5;
                break;
            }
            default: {
                n2 = 0;
                break;
            }
        }
        return n2;
    }

    // decodes the packed table: each entry is a length char followed by that many chars
    private static void decryptStrings(final String string, final int n, final String[] array, final int n2) {
        // Each char is XORed with n combined with a constant chosen by index mod 7, then the
        // result is cut into length-prefixed entries stored from index n2.
        final char[] charArray = string.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3;
            switch (i % 7) {
                case 0: {
                    n3 = 7990;
                    break;
                }
                case 1: {
                    n3 = 22175;
                    break;
                }
                case 2: {
                    n3 = 50915;
                    break;
                }
                case 3: {
                    n3 = 31526;
                    break;
                }
                case 4: {
                    n3 = 14631;
                    break;
                }
                case 5: {
                    n3 = 24589;
                    break;
                }
                default: {
                    n3 = 35502;
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n3);
        }
        int n5 = 0;
        int j = n2;
        while (n5 < charArray.length) {
            final char c = charArray[n5];
            ++n5;
            array[j] = new String(charArray, n5, (int)c).intern();
            n5 += c;
            ++j;
        }
    }

    public static void clears() {
    }
}
