/*
 * Runs a tabbed text-log panel drawn over another screen: items holds MenuEntry tabs, the first a
 * root tab, and each tab's children vector holds wrapped text lines, at most 50. addItem files
 * text under a tab by label, creating the tab if needed, and sendMessage echoes and sends the
 * editor's text through PacketSender. updateInput switches tabs and moves a row cursor that sets
 * targetScroll, onHide eases scrollPos toward it, and paintSoftKeys draws tabs, frame, editor and
 * the visible rows. loadSelection must run after any change of selectedIndex, since it rebuilds
 * scroll limits and soft keys from the new tab.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * One instance is handed out by getInstance; the scroll fields below are static, so every
 * ListPanel shares one scroll state even though methods reach them through this.
 */
public final class ListPanel extends BaseScreen {
        /**
         * Set lazily by getInstance on first use and never cleared here.
         */
        public static ListPanel instance;
        
        /**
         * Tabs in display order; index 0 is rootItem, added in the constructor, and addItem only
         * appends after it.
         */
        private Vector items;
        
        /**
         * The initial 1 is overwritten with 0 in the constructor before the first loadSelection
         * reads it.
         */
        private int selectedIndex = 1;
        // 当前所选中的元素的索引
        
        private BaseScreen display;
        
        /**
         * Pixel width of the selected tab; updateScroll derives it from viewWidth and the tab
         * count, widening it to the label width plus 15 when too narrow.
         */
        private int selectX = 60;
        /**
         * Height of the tab strip; the body frame and text area start this far below originY.
         */
        private int topOffset = 20;
        /**
         * Horizontal step between tab left edges; unselected tabs expose only about this much of
         * themselves.
         */
        private int itemWidth = 10;
        /**
         * Panel size, set by onShow as the screen size minus 48 and 64 pixels.
         */
        private int viewWidth, viewHeight;
        /**
         * Top-left corner of the panel, 24 pixels in from both screen edges.
         */
        private int originX, originY;
        
        /**
         * Scroll state in pixels: scrollPos eases toward targetScroll in onHide, scrollVelocity
         * carries its low 4 bits between calls as a fraction, and maxScroll bounds targetScroll.
         */
        private static int targetScroll, scrollPos, scrollVelocity, scrollDelta,
                        maxScroll;
        /**
         * rowCursor is the row kept mid-view, counted in 14-pixel rows; visibleRows is about half
         * the rows that fit and is the cursor's lower bound; listHeight is the text area's pixel
         * height.
         */
        private static int rowCursor, visibleRows, listHeight;
        
        /**
         * selectedItem equals items[selectedIndex] after loadSelection; selectItem can change it
         * without a reload.
         */
        private MenuEntry selectedItem, rootItem;
        
        /**
         * Editor for outgoing text; onShow places its bounds along the bottom of the panel.
         */
        private TextEditor cursor;
        
        /**
         * Set to 1 when addItem receives a named, non-root header while this panel is not
         * Game3.pickups; cleared by onEnter and cinitclone.
         */
        public static byte dirtyFlag;
        
        private static String[] strings;
        
        static {
                Static.regClass(69);
                cinitclone();
        }
        
        /**
         * Besides filling the five-entry string table, resets rowCursor and dirtyFlag, which are
         * static and outlive any instance.
         */
        public static void cinitclone() {
                strings = new String[5];
                decodeStrings("", 4575 - 613 - (860 - 487 ^ 0x8a), strings, 0);
                "".toCharArray()[9] ^= 0x216 ^ 0x5e06;
                int filler = 20621 - 900 << (0x309 ^ 0x319) | 8695 - 751;
                rowCursor = 0;
                dirtyFlag = 0;
        }
        
        /**
         * Builds the panel on the first call and returns that same one afterwards.
         */
        public static ListPanel getInstance() {
                if (instance == null) {
                        return instance = new ListPanel();
                }
                return instance;
        }
        
        /**
         * Takes Game3.pickups as the screen painted and updated underneath, resets scroll for the
         * current tab through loadSelection, then calls super.onEnter and finally recomputes
         * layout with onShow.
         */
        public final void onEnter() {
                this.display = Game3.pickups;
                this.loadSelection();
                
                dirtyFlag = 0;
                System.currentTimeMillis();
                super.onEnter();
                this.onShow();
        }
        
        public ListPanel() {
                super.leftItem = new LabeledItem(strings[0],
                                new OptionMenuBuilder(this));
                // Created before onShow, which writes the editor's bounds.
                this.cursor = new TextEditor();
                // items is still null here, so onShow's updateScroll returns early; onShow still
                // sets viewHeight, which loadSelection needs for listHeight.
                this.onShow();
                this.cursor.focused = true;
                this.items = new Vector<>();
                this.rootItem = new MenuEntry(strings[1], null, null, false);
                this.selectedIndex = 0;
                // The root tab needs a children vector before loadSelection reads its size.
                this.rootItem.children = new Vector<>();
                this.items.addElement(this.rootItem);
                this.loadSelection();
                // With items and selectedItem now set, this computes the real tab widths.
                this.updateScroll();
        }
        
        public final void onShow() {
                // For example, a 240x320 screen gives a 192x256 panel at (24,24), with the editor
                // at left 28, top 255, right 184 and bottom 20.
                this.viewWidth = Game3.screenWidth - 48;
                this.viewHeight = Game3.screenHeight - 64;
                this.originX = this.originY = 24;
                this.cursor.left = this.originX + 4;
                this.cursor.top = this.originY + this.viewHeight - 25;
                this.cursor.bottom = 20;
                this.cursor.right = this.viewWidth - 8;
                this.updateScroll();
        }
        
        public final void updateScroll() {
                // Returns without change until both items and selectedItem exist.
                if (this.items == null || this.selectedItem == null)
                        return;
                this.itemWidth = 20;
                // Starts from 20-pixel steps and gives the selected tab the rest: viewWidth 192
                // with 3 tabs gives 192 - 60 + 19 = 151.
                this.selectX = this.viewWidth - this.itemWidth * this.items.size()
                                + this.itemWidth - 1;
                
                // 避免当前选中Select蓝色背景方块小于文本宽度
                if (this.selectX < BitmapFont.instance
                                .measureWidth(this.selectedItem.label) + 15) {
                        // If the label needs more room, the selected tab takes label width plus 15
                        // and the others share what is left; a label 140 wide gives selectX 155
                        // and itemWidth (192 - 155) / 2 = 18.
                        this.selectX = BitmapFont.instance
                                        .measureWidth(this.selectedItem.label)
                                        + 15;
                        this.itemWidth = (this.viewWidth - this.selectX)
                                        / (this.items.size() - 1);
                }
                // A single tab spans the whole panel width less one pixel.
                if (items.size() == 1) {
                        // 只有一条MenuEntry
                        this.selectX = this.viewWidth - 1;
                }
        }
        
        public final void selectItem(final String label) {
                // Checks every tab, so with duplicate labels the last match wins; it clears the
                // match's selected flag, which stops its blinking, but does not call
                // loadSelection, so scroll limits and soft keys stay those of the previous tab.
                for (int i = 0; i < this.items.size(); i++) {
                        MenuEntry item = (MenuEntry) this.items.elementAt(i);
                        if (item.label.equals(label)) {
                                item.selected = false;
                                this.selectedItem = item;
                                this.selectedIndex = i;
                        }
                }
        }
        
        public final void addItem(String body, final String header) {
                MenuEntry value;
                // A null header or the root's label routes text to rootItem; any other header is
                // looked up by exact label match.
                if (!(header == null || header.equals(this.rootItem.label))) {
                        String param = header;
                        value = null;
                        for (int index = 0; index < this.items.size(); index++) {
                                MenuEntry me = (MenuEntry) this.items
                                                .elementAt(index);
                                if (me.label.equals(param)) {
                                        value = me;
                                        break;
                                }
                        }
                        // Sets dirtyFlag for any named header, found or not, unless this panel is
                        // Game3.pickups.
                        if (this != Game3.pickups)
                                dirtyFlag = 1;
                } else
                        value = this.rootItem;
                
                MenuEntry mainItem = value;
                if (mainItem == null) {
                        // Unknown header: appends a new input-enabled tab with that label, wired
                        // to the editor's key handler, then re-splits tab widths for the larger
                        // count.
                        mainItem = new MenuEntry(
                                        header,
                                        new LabeledItem(strings[2],
                                                        new RedrawAction(this)),
                                        this.cursor.keyHandler, true);
                        mainItem.children = new Vector<>();
                        this.items.addElement(mainItem);
                        this.updateScroll();
                }
                // Wraps to the panel width minus 20 and appends line by line, dropping the oldest
                // whenever the tab exceeds 50, so each tab keeps its newest 50 lines.
                if (!body.equals("")) {
                        String[] lines = BitmapFont.renderer.wrapText(body,
                                        this.viewWidth - 20);
                        for (int i = 0; i < lines.length; ++i) {
                                mainItem.children.addElement(lines[i]);
                                if (mainItem.children.size() > 50) {
                                        mainItem.children
                                                        .removeElementAt(0);
                                }
                        }
                }
                // Auto-follow for the visible tab: rowCursor is at most the old line count minus
                // visibleRows, so adding exactly one line while at that bottom makes this test
                // true and moves the cursor and target to the new end; otherwise the view stays
                // put.
                if (mainItem == this.selectedItem) {
                        if (this.rowCursor + 1 == this.selectedItem.children
                                        .size() - this.visibleRows) {
                                this.rowCursor = this.selectedItem.children
                                                .size()
                                                - this.visibleRows;
                                // 设定Target偏移位置，当前Focus的位置。
                                this.targetScroll = this.rowCursor
                                                * 14
                                                - this.listHeight / 2;
                        }
                        // Recomputes the scroll limit for the new line count, the same way
                        // loadSelection does.
                        this.maxScroll = this.selectedItem.children.size()
                                        * 14 - this.listHeight + 50;
                        if (this.maxScroll < 0)
                                this.maxScroll = 0;
                }
        }
        
        public final void sendMessage() {
                // An empty editor sends and clears nothing.
                if (this.cursor.getText().equals(""))
                        return;
                System.currentTimeMillis();
                // For the tab labelled strings[3] the text goes out with sendUtfQuiet and is not
                // echoed; any other tab first echoes it locally with a prefix, then sends the tab
                // label together with the text.
                if (this.selectedItem.label.equals(strings[3])) {
                        PacketSender.getInstance().sendUtfQuiet(
                                        this.cursor.getText());
                } else {
                        this.addItem(Game3.display.currentMenu.fontSize + strings[4]
                                        + this.cursor.getText(),
                                        this.selectedItem.label);
                        PacketSender.getInstance().sendUtfPair(
                                        this.selectedItem.label,
                                        this.cursor.getText());
                }
                // The editor is cleared only after the text has been sent.
                this.cursor.setText("");
        }
        
        private void loadSelection() {
                // Vector.elementAt throws if selectedIndex is out of range, so callers keep it
                // within items.
                this.selectedItem = (MenuEntry)this.items.elementAt(this.selectedIndex);
                this.selectedItem.selected = false;
                // Text area height: viewHeight 256 gives 236, and an input-enabled tab loses 21
                // more for the editor, leaving 215.
                this.listHeight = this.viewHeight - this.topOffset;
                if (this.selectedItem.enabled)
                        this.listHeight -= 21;
                // Lets the last line scroll up to 50 pixels past the bottom; 30 lines in 215
                // pixels give 420 - 215 + 50 = 255, and short tabs clamp to 0.
                this.maxScroll = this.selectedItem.children.size()
                                * 14 - this.listHeight + 50;
                if (this.maxScroll < 0)
                        this.maxScroll = 0;
                // Scroll returns to the top whenever the tab changes.
                this.scrollPos = this.targetScroll = 0;
                // The cursor starts at its lower bound: (215 - 10) / 2 / 14 = 7 rows.
                this.rowCursor = this.visibleRows = (this.listHeight - 10) / 2
                                / 14;
                // The tab's normalImage and pressedImage become the middle and right soft keys.
                super.middleItem = this.selectedItem.normalImage;
                super.rightItem = this.selectedItem.pressedImage;
        }
        
        public final void paintSoftKeys(Graphics g) {
                // Clears any translation, including the -scrollPos shift left by the end of the
                // previous call, so the frame draws in screen coordinates.
                g.translate(-g.getTranslateX(), -g.getTranslateY());
                // The underlying screen and game view are painted first so the panel sits on top
                // of them.
                this.display.paintSoftKeys(g);
                Game3.paint(g);
                super.paintSoftKeys(g);
                int x1 = this.originX;
                int y1 = this.originY;
                int width = this.viewWidth;
                int height = this.viewHeight;
                ListPanel me = this;
                // From here width and height hold the panel's x and y, while cx and cy hold its
                // size.
                width = x1;
                height = y1;
                int cx = this.viewWidth;
                int cy = this.viewHeight;
                Graphics g2 = g;
                ListPanel self = this;
                // Fills the panel body below the tab strip.
                g2.setColor(   0x43a34);
                g2.fillRect(   width,
                             height + self.topOffset,
                             cx,
                             cy - self.topOffset);
                // draw frame
                for (int i = 0; i < 3; i++) {
                        // Three nested outlines, each one pixel further in, in colorRamp order.
                        g2.setColor(Resources.colorRamp[i]);
                        g2.drawRect(   width + i,
                                     height + i + self.topOffset, cx - (i << 1)
                                                                               - 1,
                                     cy - (i << 1)
                                                     - self.topOffset - 1);
                }
                // draw unselected entries right
                // 绘制标签的边框。
                for (int index = this.items.size() - 1; index > this.selectedIndex; index--) {
                        // Tabs right of the selected one are drawn from the far right inward, so
                        // each nearer tab overlaps the next; the selected tab, drawn in the
                        // following loop, ends up on top.
                        MenuEntry mini = (MenuEntry) this.items.elementAt(index);
                        MenuEntry me1 = mini;
                        for (int i = 0; i < 3; i++) {
                                g2.setColor(Resources.colorRamp[i]);
                                g2.drawRect(   width
                                                             + i
                                                             + index * this.itemWidth,
                                             height + i,
                                             this.selectX - (i << 1),
                                             this.topOffset - (i << 1));
                        }
                        // 闪烁计数
                        me1.frame += 1;
                        // The counter cycles 0 to 10, so a flagged tab shows the highlight on
                        // frames 5 to 10, six of every eleven paints.
                        if (me1.frame > 10) {
                        me1.frame = 0;
                        }
                        if (me1.selected && me1.frame >= 5) {
                                g2.setColor(   0x8beaa);
                                g2.fillRect(   width
                                                             + 3
                                                             + this.itemWidth * index,
                                             height + 3,
                                             this.selectX - 5,
                                             this.topOffset - 3);
                        } else {
                                // Otherwise sprite 2 is drawn clipped to the strip itemWidth - 2
                                // wide at the tab's right end, the part left uncovered by nearer
                                // tabs.
                                g2.setClip(   width
                                                             + this.itemWidth * index
                                                             + this.selectX - this.itemWidth,
                                             height,
                                             this.itemWidth - 2,
                                             this.topOffset);
                                g2.drawImage(Resources.uiSpriteImages[2],
                                                width + this.itemWidth * index
                                                                + 3 + this.selectX - 70,
                                                height + 3, 0);
                                // Restores the panel clip after the narrow strip clip.
                                g2.setClip(   width,
                                             height,
                                             cx,
                                             cy);
                        }
                }
                // draw selected and unselected entries left
                for (int i = 0; i <= this.selectedIndex; i++) {
                        // Tabs 0 through the selected one go left to right, so each overlaps the
                        // one before and the selected tab is drawn last.
                        for (int j = 0; j < 3; j++) {
                                g2.setColor(Resources.colorRamp[j]);
                                g2.drawRect(   width + j
                                                             + i * this.itemWidth,
                                             height + j,
                                             this.selectX - (j << 1),
                                             this.topOffset - (j << 1));
                        }
                        MenuEntry item = (MenuEntry) this.items.elementAt(i);
                        item.frame += 1;
                        if (item.frame > 10)
                                item.frame = 0;
                        // The selected tab's highlight reaches 4 pixels further down than the
                        // others.
                        if (item.selected && item.frame >= 5) {
                                g2.setColor(   0x8beaa);
                                g2.fillRect(   width
                                                             + 3
                                                             + this.itemWidth * i,
                                             height + 3,
                                             this.selectX - 5,
                                             this.topOffset - 3
                                                             + (i == this.selectedIndex ? 4
                                                                             : 0));
                        } else {
                                if (i == this.selectedIndex) {
                                        // 绘制被选择的标签的贴图。
                                        g2.setClip(   width
                                                                     + this.itemWidth * i
                                                                     + 3,
                                                     height,
                                                     this.selectX - 5,
                                                     this.topOffset + 3);
                                        // Tiles sprite 2 in 70-pixel steps across the selected
                                        // tab: selectX 151 gives 151 / 70 + 1 = 3 copies, with the
                                        // clip trimming the overflow.
                                        for (int j = 0; j < this.selectX
                                                        / 70 + 1; ++j) {
                                                g2.drawImage(Resources.uiSpriteImages[2],
                                                                width + 3
                                                                                + this.itemWidth * i
                                                                                + j
                                                                                * 70,
                                                                height + 3, 0);
                                        }
                                } else {
                                        // Tabs left of the selected one show only their first
                                        // itemWidth pixels.
                                        g2.setClip(  width
                                                                     + this.itemWidth * i,
                                                     height,
                                                     this.itemWidth,
                                                     this.topOffset);
                                        g2.drawImage(Resources.uiSpriteImages[2],
                                                        width + this.itemWidth * i
                                                                        + 3, height + 3, 0);
                                }
                        }
                        // Resets the clip to the panel bounds plus a few pixels of margin so the
                        // corner pieces can overhang.
                        g2.setClip(  width - 4,
                                     height - 4,
                                     cx + 8,
                                     cy + 9);
                }
                // Corner pieces: sprite 0 at the selected tab's top-left, a mirrored region
                // anchored top-right at its right end, and, after the full-screen clip below,
                // rotated copies anchored at the panel's bottom-left and bottom-right.
                g2.drawImage(Resources.uiSpriteImages[0],
                                width - 2
                                                + this.itemWidth * this.selectedIndex,
                                height - 2, 0);
                g2.drawRegion(Resources.uiSpriteImages[0],
                                0,
                                0,
                                18,
                                19,
                                2,
                                width + 3 + this.selectX
                                                + this.itemWidth * this.selectedIndex,
                                height - 2, 24);
                // Four 1x3-pixel strips at the lower edges of the selected tab, two per side,
                // using ramp entries 1 then 2 on the left and 2 then 1 on the right.
                for (int ix = 0; ix < 2; ix++) {
                        for (int iy = 0; iy < 2; iy++) {
                                g2.setColor(Resources.colorRamp[(ix == 0 ? iy + 1
                                                : 2 - iy)]);
                                g2.fillRect(width
                                                             + this.selectedIndex * this.itemWidth
                                                             + (iy + 1)
                                                             + ((this.selectX - 3) * ix),
                                             height + this.topOffset - 8
                                                             + 6
                                                             + (ix == 0 ? iy : 1 - iy), 1,
                                             3);
                        }
                }
                // Full-screen clip, because the bottom corners lie outside the panel bounds.
                g2.setClip(0, 0, Game3.screenWidth, Game3.screenHeight);
                g2.drawRegion(
                                Resources.uiSpriteImages[0],
                                0,
                                0,
                                18,
                                19,
                                6,
                                width - 2,
                                height + cy + 2, 36);
                g2.drawRegion(
                                Resources.uiSpriteImages[0],
                                0,
                                0,
                                18,
                                19,
                                3,
                                width + cx
                                                + 2,
                                height + cy
                                                + 2, 40);
                g2 = g;
                me = this;
                // The label is centred over the selected tab: originX plus half of selectX plus
                // the tab's offset.
                BitmapFont.instance.drawString(
                        g2,
                        me.selectedItem.label,
                        me.originX
                                + me.selectX / 2
                                + me.selectedIndex
                                        * me.itemWidth,
                        me.originY
                                + me.topOffset / 2
                                - 5,
                        2);
                // The editor is drawn only for an input-enabled tab while the HUD is inactive, the
                // same conditions updateInput and canSkip check.
                if (me.selectedItem.enabled && !Game3.hud.active)
                        me.cursor.paint(g2);
                // draw chat log
                int x = this.originX;
                int y = this.originY;
                // Clips to the text area, then shifts drawing up by scrollPos; this shift stays in
                // place until the next paint resets it.
                g.setClip(
                        x,
                        y + this.topOffset
                                + 5,
                        this.viewWidth
                                - 3,
                        this.listHeight
                                - 9);
                g.translate(0, -this.scrollPos);
                
                if (this.selectedItem.children.size() > 0) {
                        // Draws only rows that can show: scrollPos 33 with listHeight 215 gives
                        // rows 2 up to 18, capped at the line count.
                        int start = this.scrollPos / 14;
                        int len = start + this.listHeight
                                        / 14 + 1;
                        if (len >= 
                                        this.selectedItem.children
                                                        .size())
                                len = this.selectedItem.children
                                                .size();
                        for (int iy = start; iy < len; iy++) {
                                String text = (String) this.selectedItem.children
                                                .elementAt(iy);
                                BitmapFont.renderer
                                                .drawString(g, text, x
                                                                + 8,
                                                                y + iy
                                                                                * 14
                                                                                + this.topOffset
                                                                                + 3,
                                                                0);
                        }
                }
        }
        
        public final boolean canSkip(int keyCode) {
                // Keys reach the editor only under the same enabled, focused and HUD checks, yet
                // the base class always sees the key as well.
                if (selectedItem.enabled && this.cursor.focused
                                && !Game3.hud.active)
                        this.cursor.keyPressed(keyCode);
                return super.canSkip(keyCode);
        }
        
        public final void onHide() {
                this.display.onHide();
                // Eases scrollPos toward targetScroll by about a quarter of the gap per call,
                // keeping the low 4 bits of velocity as a fraction: a gap of 33 gives delta 132,
                // pos += 8 and velocity 4; the next gap of 25 gives velocity 104, pos += 6 and
                // velocity 8.
                if (this.scrollPos != this.targetScroll) {
                        this.scrollDelta = this.targetScroll
                                        - this.scrollPos << 2;
                        this.scrollVelocity += this.scrollDelta;
                        this.scrollPos += this.scrollVelocity >> 4;
                        this.scrollVelocity &= 15;
                }
        }
        
        public final void updateInput() {
                // The editor is updated under the same conditions in which it is painted.
                if (this.selectedItem.enabled && !Game3.hud.active)
                        this.cursor.update();
                boolean needScroll = false;
                // Keys 4 and 6 step through tabs with wrap-around at both ends; loadSelection then
                // resets scroll for the new tab.
                if (Game3.isPressed(4)) {
                        this.selectedIndex -= 1;
                        if (this.selectedIndex < 0)
                                this.selectedIndex = this.items.size() - 1;
                        this.loadSelection();
                } else if (Game3.isPressed(6)) {
                        this.selectedIndex += 1;
                        if (this.selectedIndex >= this.items.size())
                                this.selectedIndex = 0;
                        this.loadSelection();
                }
                // Keys 2 and 8 are read from Game3.keys rather than isPressed; up stops at
                // visibleRows, down stops at line count minus visibleRows and only advances while
                // scrollPos is below maxScroll.
                if (Game3.keys[2]) {
                        this.rowCursor -= 1;
                        if (this.rowCursor < this.visibleRows)
                                this.rowCursor = this.visibleRows;
                        needScroll = true;
                } else if (Game3.keys[8]) {
                        if (this.scrollPos < this.maxScroll)
                                this.rowCursor += 1;
                        if (this.rowCursor > this.selectedItem.children.size()
                                        - this.visibleRows)
                                this.rowCursor = this.selectedItem.children
                                                .size()
                                                - this.visibleRows;
                        needScroll = true;
                }
                if (needScroll) {
                        // Centres the cursor row: rowCursor 10 with listHeight 215 gives 140 - 107
                        // = 33, then the result is clamped to 0 through maxScroll.
                        this.targetScroll = this.rowCursor * 14
                                        - this.listHeight / 2;
                        if (this.targetScroll < 0)
                                this.targetScroll = 0;
                        if (this.targetScroll > this.maxScroll)
                                this.targetScroll = this.maxScroll;
                }
                super.updateInput();
        }
        
        public static int getSelectedIndex(ListPanel listPanel) {
                return listPanel.selectedIndex;
        }
        
        public static Vector getItems(ListPanel listPanel) {
                return listPanel.items;
        }
        
        /**
         * Writes the index without reloading; reloadSelection must follow so selectedItem and the
         * scroll limits match it.
         */
        public static void setSelectedIndex(ListPanel listPanel, int value) {
                listPanel.selectedIndex = value;
        }
        
        public static void reloadSelection(ListPanel listPanel) {
                listPanel.loadSelection();
        }
        
        public static BaseScreen getDisplay(ListPanel listPanel) {
                return listPanel.display;
        }
        
        /**
         * Passes 1 to 5 through unchanged and folds every other value into 0.
         */
        private static int mapIndex(int index) {
                switch (index) {
                        case 1 :
                                return 1;
                        case 2 :
                                return 2;
                        case 3 :
                                return 3;
                        case 4 :
                                return 4;
                        case 5 :
                                return 5;
                        default :
                                return 0;
                }
        }
        
        // 解码字符串表：每段以长度字符开头
        private static void decodeStrings(String data, int key, String[] out, int offset) {
                // Each char is XORed with key and a mask chosen by pos % 7; the result is a run of
                // length-prefixed pieces, stored as interned strings from out[offset] onward.
                char[] chars = data.toCharArray();
                for (int pos = 0; pos < chars.length; pos++) {
                        int mask;
                        switch (pos % 7) {
                                case 0 :
                                        mask = 0x3c1 ^ 0x7ec0;
                                        break;
                                case 1 :
                                        mask = 17480 - 372;
                                        break;
                                case 2 :
                                        mask = 12955 - 183;
                                        break;
                                case 3 :
                                        mask = 0x195 ^ 0x5435;
                                        break;
                                case 4 :
                                        mask = 22252 - 912;
                                        break;
                                case 5 :
                                        mask = 0x24b ^ 0xf1e5;
                                        break;
                                default :
                                        mask = 0x1f0 ^ 0xf646;
                                        break;
                        }
                        chars[pos] ^= key ^ mask;
                }
                int pos = 0;
                int slot = offset;
                while (pos < chars.length) {
                        char length = chars[pos];
                        pos++;
                        // A length char that runs past the end makes new String throw, so the
                        // block must consist of whole pieces.
                        out[slot] = new String(chars, pos, length).intern();
                        pos += length;
                        slot++;
                }
        }
        
        public static void clears() {
        }
}
