/*
 * Shows a tabbed text panel drawn over the screen that was current when it was entered, where each
 * tab is a MenuOption whose children vector holds wrapped text lines. addText routes text to a tab
 * by label and creates tabs on demand, and submit sends the TextEditor text and, for most tabs,
 * echoes it locally. update switches tabs and moves a centre line, and onHide eases the scroll
 * towards its target. Scroll state lives in static fields shared by all instances, and
 * refreshSelection must run after any change of selectedIndex so the cached tab, limits and
 * soft-key actions match it.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListPanel extends BaseScreen {
    public static ListPanel instance;
    /**
     * Tabs in display order; index 0 is always the default tab added by the constructor.
     */
    private Vector items;
    private int selectedIndex = 1;
    private BaseScreen view;
    /**
     * Width of each tab; layoutItems recomputes it from the panel width and tab count.
     */
    private int offsetX = 60;
    private int offsetY = 20;
    /**
     * Horizontal step between the left edges of neighbouring tabs.
     */
    private int itemSpacing = 10;
    private int width;
    private int height;
    private int originX;
    private int originY;
    /**
     * Scroll position in pixels that onHide eases scroll towards; kept within 0 to maxScroll by
     * update.
     */
    private static int targetScroll;
    private static int scroll;
    /**
     * Carries the sub-pixel remainder of the easing step, always 0 to 15 after onHide runs.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    /**
     * Largest useful scroll: line count times 14 px, minus the view height, plus 50, floored at 0.
     */
    private static int maxScroll;
    /**
     * Line the view centres on; it never goes below linesPerPage, so the first half page stays at
     * scroll 0.
     */
    private static int selectedLine;
    private static int linesPerPage;
    private static int viewHeight;
    private MenuOption selectedItem;
    private MenuOption defaultItem;
    private TextEditor cursor;
    /**
     * Set to 1 when text arrives for a non-default tab while another screen is current, and
     * cleared on enter.
     */
    public static byte state;
    private static String[] strings;

    static {
        Static.regClass(69);
        cinitclone();
    }

    public static void cinitclone() {
        // Five slots, for strings[0] through strings[4] read in this class.
        strings = new String[5];
        decodeStrings("", 3451, strings, 0);
        "".toCharArray()[9] ^= 0x5c10;
        int i = 19721 << 16 | 7944;
        ListPanel.selectedLine = 0;
        ListPanel.state = (byte) 0;
    }

    public static ListPanel getInstance() {
        if (instance == null) {
            return instance = new ListPanel();
        }
        return instance;
    }

    public ListPanel() {
        super();
        // The cursor must exist before onShow, which positions it; items is still null here, so
        // the layoutItems call inside onShow returns early.
        optionsAction = new BaseItem(strings[0], new OptionsMenu(this));
        this.cursor = new TextEditor();
        this.onShow();
        this.cursor.active = true;
        this.items = new Vector();
        this.defaultItem = new MenuOption(strings[1], null, null, false);
        this.selectedIndex = 0;
        this.defaultItem.children = new Vector();
        this.items.addElement(this.defaultItem);
        // Must follow adding the default tab, because refreshSelection reads items at
        // selectedIndex.
        this.refreshSelection();
        this.layoutItems();
    }
    
    @Override
	public final void onEnter() {
        // The screen current at entry is kept as the backdrop drawn first in render and forwarded
        // to in onHide.
        this.view = Game.current;
        this.refreshSelection();
        state = (byte) 0;
        System.currentTimeMillis();
        super.onEnter();
        this.onShow();
    }
    
    public final void onShow() {
        // Leaves a 24 px margin left, right and top and a 40 px margin at the bottom, since
        // originY is 24 and the height is the screen height minus 64.
        this.width = Game.screenWidth - 48;
        this.height = Game.screenHeight - 64;
        this.originX = this.originY = 24;
        this.cursor.offsetX = this.originX + 4;
        // Puts the text entry 25 px above the panel's bottom edge, inside the area
        // refreshSelection reserves for enabled tabs.
        this.cursor.offsetY = this.originY + this.height - 25;
        this.cursor.width = 20;
        this.cursor.height = this.width - 8;
        this.layoutItems();
    }
    
    public final void layoutItems() {
        if (this.items != null && this.selectedItem != null) {
            this.itemSpacing = 20;
            // Makes the last tab end at width - 1; for example width 192 with 3 tabs gives 192 -
            // 60 + 20 - 1 = 151.
            this.offsetX = this.width - this.itemSpacing * this.items.size() + this.itemSpacing - 1;
            // If the selected label plus 15 px would not fit, the tab is widened and the spacing
            // shrunk so the tabs still end at the panel's right edge.
            if (this.offsetX < BitmapFont.menuFont.measureWidth(this.selectedItem.label) + 15) {
                this.offsetX = BitmapFont.menuFont.measureWidth(this.selectedItem.label) + 15;
                this.itemSpacing = (this.width - this.offsetX) / (this.items.size() - 1);
            }
            if (this.items.size() == 1) {
                this.offsetX = this.width - 1;
            }
        }
    }
    
	public final void selectItem(final String s) {
        for (int i = 0; i < this.items.size(); ++i) {
            final MenuOption selectedItem;
            // Has no break, so with duplicate labels the last match wins; the cached scroll and
            // actions stay as they were until refreshSelection runs.
            if ((selectedItem = (MenuOption)this.items.elementAt(i)).label.equals(s)) {
                selectedItem.highlighted = false;
                this.selectedItem = selectedItem;
                this.selectedIndex = i;
            }
        }
    }
    
    public final void addText(final String s, final String s2) {
        MenuOption selectedItem3;
        // A null or default label sends the text to the default tab; otherwise tabs are searched
        // by label.
        if (s2 != null && !s2.equals(this.defaultItem.label)) {
            selectedItem3 = null;
            for (int i = 0; i < this.items.size(); ++i) {
                final MenuOption item = (MenuOption)this.items.elementAt(i);
                if (item.label.equals(s2)) {
                    selectedItem3 = item;
                    break;
                }
            }
            if (this != Game.current) {
                state = (byte) 1;
            }
        }
        else {
            selectedItem3 = this.defaultItem;
        }
        if (selectedItem3 == null) {
            // An unknown label gets a new enabled tab with its own soft-key action, and
            // layoutItems refits every tab to the new count.
            selectedItem3 = new MenuOption(s2, new BaseItem(strings[2], new RefreshTask5(this)), this.cursor.ticker, true);
            selectedItem3.children = new Vector();
            this.items.addElement(selectedItem3);
            this.layoutItems();
        }
        if (!s.equals("")) {
            final String[] wrapText = BitmapFont.labelFont.wrapText(s, this.width - 20);
            for (int i = 0; i < wrapText.length; ++i) {
                selectedItem3.children.addElement(wrapText[i]);
                // keep at most 50 lines per tab
                if (selectedItem3.children.size() > 50) {
                    selectedItem3.children.removeElementAt(0);
                }
            }
        }
        if (selectedItem3 == this.selectedItem) {
            // follow new lines when the view was at the bottom
            if (ListPanel.selectedLine + 1 == this.selectedItem.children.size() - ListPanel.linesPerPage) {
                ListPanel.targetScroll = (ListPanel.selectedLine = this.selectedItem.children.size() - ListPanel.linesPerPage) * 14 - ListPanel.viewHeight / 2;
            }
            if ((ListPanel.maxScroll = this.selectedItem.children.size() * 14 - ListPanel.viewHeight + 50) < 0) {
                ListPanel.maxScroll = 0;
            }
        }
    }
    
	public final void submit() {
        // Empty input sends nothing and leaves the cursor untouched.
        if (this.cursor.getText().equals("")) {
            return;
        }
        System.currentTimeMillis();
        // Text for the tab labelled strings[3] is only sent; any other tab also gets a local echo,
        // prefixed with the current menu font size and strings[4].
        if (this.selectedItem.label.equals(strings[3])) {
            PacketSender.getInstance().sendUTF4(this.cursor.getText());
        }
        else {
            this.addText(new StringBuffer(String.valueOf(Game.display.currentMenu.fontSize)).append(strings[4]).append(this.cursor.getText()).toString(), this.selectedItem.label);
            PacketSender.getInstance().sendTwoStrings(this.selectedItem.label, this.cursor.getText());
        }
        this.cursor.setText("");
    }
    
    private void refreshSelection() {
        this.selectedItem = (MenuOption)this.items.elementAt(this.selectedIndex);
        this.selectedItem.highlighted = false;
        // Reserves 21 px under the text for the entry line on enabled tabs; the default tab is
        // disabled and gets the full height.
        ListPanel.viewHeight = this.height - this.offsetY;
        if (this.selectedItem.enabled) {
            ListPanel.viewHeight -= 21;
        }
        if ((ListPanel.maxScroll = this.selectedItem.children.size() * 14 - ListPanel.viewHeight + 50) < 0) {
            ListPanel.maxScroll = 0;
        }
        ListPanel.scroll = ListPanel.targetScroll = 0;
        // Starts the centre line at half a page; for example viewHeight 200 gives (190 / 2) / 14 =
        // 6 lines.
        ListPanel.selectedLine = ListPanel.linesPerPage = (ListPanel.viewHeight - 10) / 2 / 14;
        leftAction = this.selectedItem.primaryAction;
        rightAction = this.selectedItem.secondaryAction;
    }
    
    @Override
	public final void render(final Graphics graphics) {
        // Clears any leftover translation so the backdrop and panel are drawn in screen
        // coordinates.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        this.view.render(graphics);
        Game.render(graphics);
        super.render(graphics);
        // panel background and border
        graphics.setColor(0x43A34);
        graphics.fillRect(this.originX, this.originY + this.offsetY, this.width, this.height - this.offsetY);
        // Three nested one-pixel frames, each inset one pixel further and coloured from
        // gradientColors.
        for (int n = 0; n < 3; ++n) {
            graphics.setColor(GameAssets.gradientColors[n]);
            graphics.drawRect(this.originX + n, this.originY + n + this.offsetY, this.width - (n << 1) - 1,
                    this.height - (n << 1) - this.offsetY - 1);
        }
        // tabs after the selected one, drawn from the last
        for (int tab = this.items.size() - 1; tab > this.selectedIndex; --tab) {
            final MenuOption item = (MenuOption)this.items.elementAt(tab);
            for (int n = 0; n < 3; ++n) {
                graphics.setColor(GameAssets.gradientColors[n]);
                graphics.drawRect(this.originX + n + tab * this.itemSpacing, this.originY + n, this.offsetX - (n << 1),
                        this.offsetY - (n << 1));
            }
            // highlighted tabs blink on this counter
            item.slotId += 1;
            if (item.slotId > 10) {
                item.slotId = 0;
            }
            if (item.highlighted && item.slotId >= 5) {
                graphics.setColor(0x8BEAA);
                graphics.fillRect(this.originX + 3 + this.itemSpacing * tab, this.originY + 3,
                        this.offsetX - 5, this.offsetY - 3);
            }
            else {
                // A tab hidden behind its left neighbour shows only the strip of its image that
                // sticks out on the right.
                graphics.setClip(this.originX + this.itemSpacing * tab + this.offsetX - this.itemSpacing, this.originY, this.itemSpacing - 2, this.offsetY);
                graphics.drawImage(GameAssets.numberImages[2],
                        this.originX + this.itemSpacing * tab + 3 + this.offsetX - 70,
                        this.originY + 3, 0);
                graphics.setClip(this.originX, this.originY, this.width, this.height);
            }
        }
        // the selected tab and those before it
        for (int tab = 0; tab <= this.selectedIndex; ++tab) {
            for (int n = 0; n < 3; ++n) {
                graphics.setColor(GameAssets.gradientColors[n]);
                graphics.drawRect(this.originX + n + tab * this.itemSpacing, this.originY + n, this.offsetX - (n << 1),
                        this.offsetY - (n << 1));
            }
            final MenuOption item = (MenuOption)this.items.elementAt(tab);
            item.slotId += 1;
            if (item.slotId > 10) {
                item.slotId = 0;
            }
            if (item.highlighted && item.slotId >= 5) {
                graphics.setColor(0x8BEAA);
                graphics.fillRect(this.originX + 3 + this.itemSpacing * tab, this.originY + 3,
                        this.offsetX - 5,
                        this.offsetY - 3 + (tab == this.selectedIndex ? 4 : 0));
            }
            else if (tab == this.selectedIndex) {
                graphics.setClip(this.originX + this.itemSpacing * tab + 3, this.originY, this.offsetX - 5,
                        this.offsetY + 3);
                // Tiles the 70 px tab image across the selected tab; a width of 151 gives 151 / 70
                // + 1 = 3 copies.
                for (int i = 0; i < this.offsetX / 70 + 1; ++i) {
                    graphics.drawImage(GameAssets.numberImages[2],
                            this.originX + 3 + this.itemSpacing * tab + i * 70, this.originY + 3,
                            0);
                }
            }
            else {
                graphics.setClip(this.originX + this.itemSpacing * tab, this.originY, this.itemSpacing, this.offsetY);
                graphics.drawImage(GameAssets.numberImages[2], this.originX + this.itemSpacing * tab + 3,
                        this.originY + 3, 0);
            }
            graphics.setClip(this.originX - 4, this.originY - 4, this.width + 8, this.height + 9);
        }
        graphics.drawImage(GameAssets.numberImages[0], this.originX - 2 + this.itemSpacing * this.selectedIndex,
                this.originY - 2, 0);
        // Uses the same 18 by 19 corner region as the previous image, mirrored and anchored
        // top-right for the tab's right corner; the two calls below rotate it for the bottom
        // corners.
        graphics.drawRegion(GameAssets.numberImages[0], 0, 0, 18, 19,
                2, this.originX + 3 + this.offsetX + this.itemSpacing * this.selectedIndex, this.originY - 2, 24);
        for (int n11 = 0; n11 < 2; ++n11) {
            for (int n12 = 0; n12 < 2; ++n12) {
                graphics.setColor(GameAssets.gradientColors[n11 == 0 ? n12 + 1 : 2 - n12]);
                graphics.fillRect(this.originX + this.selectedIndex * this.itemSpacing + (n12 + 1) + (this.offsetX - 3) * n11,
                        this.originY + this.offsetY - 8 + 6 + (n11 == 0 ? n12 : 1 - n12),
                        1, 3);
            }
        }
        graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        graphics.drawRegion(GameAssets.numberImages[0], 0, 0, 18, 19,
                6, this.originX - 2, this.originY + this.height + 2, 36);
        graphics.drawRegion(GameAssets.numberImages[0], 0, 0, 18,
                19, 3, this.originX + this.width + 2, this.originY + this.height + 2, 40);
        BitmapFont.menuFont.drawString(graphics, this.selectedItem.label, this.originX + this.offsetX / 2 + this.selectedIndex * this.itemSpacing,
                this.originY + this.offsetY / 2 - 5, 2);
        if (this.selectedItem.enabled && !Game.hud.active) {
            this.cursor.render(graphics);
        }
        // Clips to the text area and shifts by the scroll so each line can be drawn at its
        // unscrolled position.
        graphics.setClip(this.originX, this.originY + this.offsetY + 5, this.width - 3,
                ListPanel.viewHeight - 9);
        graphics.translate(0, -ListPanel.scroll);
        if (this.selectedItem.children.size() > 0) {
            // only the lines inside the visible area
            final int startingIndex = ListPanel.scroll / 14;
            int endIndex;
            if ((endIndex = startingIndex + ListPanel.viewHeight / 14 + 1)
                    >= this.selectedItem.children.size()) {
                endIndex = this.selectedItem.children.size();
            }
            for (int line = startingIndex; line < endIndex; ++line) {
                final String s = (String)this.selectedItem.children.elementAt(line);
                BitmapFont.labelFont.drawString(graphics, s, this.originX + 8,
                        this.originY + line * 14 + this.offsetY + 3, 0);
            }
        }
    }
    
    @Override
	public final boolean onKeyPressed(final int n) {
        // Keys go to the text entry only on an enabled tab while the HUD is inactive.
        if (this.selectedItem.enabled && this.cursor.active && !Game.hud.active) {
            this.cursor.handleKey(n);
        }
        return super.onKeyPressed(n);
    }
    
    @Override
	public final void onHide() {
        this.view.onHide();
        // ease the scroll position towards its target
        if (ListPanel.scroll != ListPanel.targetScroll) {
            // Adds four times the remaining distance to the velocity and moves by velocity / 16,
            // so each call covers about a quarter of the gap; for example 0 towards 100 moves by
            // 25 and then by 300 >> 4 = 18, with 12 kept as the remainder.
            ListPanel.scrollDelta = ListPanel.targetScroll - ListPanel.scroll << 2;
            ListPanel.scrollVelocity += ListPanel.scrollDelta;
            ListPanel.scroll += ListPanel.scrollVelocity >> 4;
            ListPanel.scrollVelocity &= 15;
        }
    }
    
    @Override
	public final void update() {
        if (this.selectedItem.enabled && !Game.hud.active) {
            this.cursor.tick();
        }
        int n = 0;
        // Key 4 moves to the previous tab and wraps to the last; key 6 below moves forward and
        // wraps to 0.
        if (Game.isKeyDown(4)) {
            this.selectedIndex -= 1;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.items.size() - 1;
            }
            this.refreshSelection();
        }
        else if (Game.isKeyDown(6)) {
            this.selectedIndex += 1;
            if (this.selectedIndex >= this.items.size()) {
                this.selectedIndex = 0;
            }
            this.refreshSelection();
        }
        if (Game.keys[2]) {
            // Moving the centre line up stops at linesPerPage, the first line that can sit
            // mid-view.
            if ((ListPanel.selectedLine -= 1) < ListPanel.linesPerPage) {
                ListPanel.selectedLine = ListPanel.linesPerPage;
            }
            n = 1;
        }
        else if (Game.keys[8]) {
            // Moves down only while the view can still scroll, and never past the last full page.
            if (ListPanel.scroll < ListPanel.maxScroll) {
                ListPanel.selectedLine += 1;
            }
            if (ListPanel.selectedLine > this.selectedItem.children.size() - ListPanel.linesPerPage) {
                ListPanel.selectedLine = this.selectedItem.children.size() - ListPanel.linesPerPage;
            }
            n = 1;
        }
        if (n != 0) {
            if ((ListPanel.targetScroll = ListPanel.selectedLine * 14 - ListPanel.viewHeight / 2) < 0) {
                ListPanel.targetScroll = 0;
            }
            if (ListPanel.targetScroll > ListPanel.maxScroll) {
                ListPanel.targetScroll = ListPanel.maxScroll;
            }
        }
        super.update();
    }
    
    /**
     * Static accessors expose private state to other classes; after setSelectedIndex, which takes
     * an index within items, the cached tab and scroll stay stale until refreshOf runs
     * refreshSelection.
     */
    public static int getSelectedIndex(final ListPanel listPanel) {
        return listPanel.selectedIndex;
    }
    
    public static Vector getItems(final ListPanel listPanel) {
        return listPanel.items;
    }
    
    public static void setSelectedIndex(final ListPanel listPanel, final int selectedIndex) {
        listPanel.selectedIndex = selectedIndex;
    }
    
    public static void refreshOf(final ListPanel listPanel) {
        listPanel.refreshSelection();
    }
    
    public static BaseScreen getView(final ListPanel listPanel) {
        return listPanel.view;
    }

    private static int indexOrZero(int i) {
        switch (i) {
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

    // Each entry of the decoded data is a length char followed by that many chars.
    private static void decodeStrings(String s, int key, String[] ss, int start) {
        char[] cs = s.toCharArray();
        // Same scheme as the decoder in ConfirmAction, with its own seven constants cycling by
        // index mod 7.
        for (int i2 = 0; i2 < cs.length; i2++) {
            int i3;
            switch (i2 % 7) {
                case 0:
                    i3 = 0x7D01;
                    break;
                case 1:
                    i3 = 17108;
                    break;
                case 2:
                    i3 = 12772;
                    break;
                case 3:
                    i3 = 0x55A0;
                    break;
                case 4:
                    i3 = 21340;
                    break;
                case 5:
                    i3 = 0xF3AE;
                    break;
                default:
                    i3 = 0xF7B6;
                    break;
            }
            cs[i2] ^= key ^ i3;
        }
        int i2 = 0;
        int i3 = start;
        // Each length char is followed by that many chars, and the entries fill ss in order from
        // start.
        while (i2 < cs.length) {
            char c = cs[i2];
            i2++;
            ss[i3] = new String(cs, i2, c).intern();
            i2 += c;
            i3++;
        }
    }
    
    public static void clears() {
    	
    }
}
