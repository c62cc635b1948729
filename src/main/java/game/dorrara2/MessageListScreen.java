/*
 * A tabbed message screen drawn over the previous screen, with one singleton instance. Each tab
 * holds up to 50 wrapped text lines, and tab 0 is a root tab created at construction.
 * appendMessage routes text to a named tab, creating the tab on first use. sendInput sends the
 * text field's contents and echoes it locally. update turns key input into a tab change or a
 * cursor line and a scroll target, onHide eases the drawn scroll offset toward that target, and
 * paint draws the tab strip and only the lines in view. Scroll state is static and shared, and
 * loadSelection resets it whenever the tab changes.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MessageListScreen
extends GameScreen3 {
    public static MessageListScreen instance;
    private Vector items;
    /**
     * Overwritten with 0 in the constructor before the first loadSelection.
     */
    private int selectedIndex = 1;
    private GameScreen3 parentScreen;
    /**
     * Width of the selected tab; cellStep is the horizontal offset between tab origins. Both are
     * recomputed by updateScrollBar.
     */
    private int cellWidth = 60;
    /**
     * Height of the tab strip above the text body.
     */
    private int bottomInset = 20;
    private int cellStep = 10;
    private int viewWidth;
    private int viewHeight;
    private int originX;
    private int originY;
    /**
     * Scroll offsets are in pixels with 14 pixels per line. cursorLine is a line index that the
     * view tries to keep centred, and visibleLines is its lower bound.
     */
    private static int targetScroll;
    private static int scrollPos;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    private static int cursorLine;
    private static int visibleLines;
    private static int textAreaHeight;
    private MenuItem selectedItem;
    private MenuItem rootItem;
    private TextEditor inputField;
    /**
     * Reset to 0 on entering; set to 1 when a message for a named tab arrives while this screen is
     * not the one held in GameCanvas.pickups.
     */
    public static byte mode;
    private static String[] stringTable;

    public static MessageListScreen getInstance() {
        if (instance == null) {
            return instance = new MessageListScreen();
        }
        return instance;
    }

    @Override
    public final void onEnter() {
        // Remembered so paint can draw that screen underneath this one.
        this.parentScreen = GameCanvas.pickups;
        this.loadSelection();
        MessageListScreen.mode = 0;
        System.currentTimeMillis();
        super.onEnter();
        this.onShow();
    }

    public MessageListScreen() {
        this.command = new Element(MessageListScreen.stringTable[0], new OptionMenu2(this));
        // The field must exist before onShow, which sets its bounds; that onShow's updateScrollBar
        // returns at once because items is still null.
        this.inputField = new TextEditor();
        this.onShow();
        this.inputField.active = true;
        this.items = new Vector();
        // The root tab gets no command and false as its last argument, whereas tabs made in
        // appendMessage get a send command, the field's label and true.
        this.rootItem = new MenuItem(MessageListScreen.stringTable[1], null, null, false);
        this.selectedIndex = 0;
        this.rootItem.items = new Vector();
        this.items.addElement(this.rootItem);
        this.loadSelection();
        this.updateScrollBar();
    }

    @Override
    public final void onShow() {
        // The body is inset 24 pixels left and right and leaves 64 pixels of height free; the
        // input field sits in the bottom 25 pixels of it.
        this.viewWidth = GameCanvas.screenWidth - 48;
        this.viewHeight = GameCanvas.screenHeight - 64;
        this.originX = this.originY = 24;
        this.inputField.minX = this.originX + 4;
        this.inputField.minY = this.originY + this.viewHeight - 25;
        this.inputField.maxY = 20;
        this.inputField.maxX = this.viewWidth - 8;
        this.updateScrollBar();
    }

    /**
     * Lays out the tab strip rather than a scroll bar. With a view 192 wide and 3 tabs it gives a
     * step of 20 and a width of 192 - 60 + 20 - 1 = 151, so the last tab ends inside the view. If
     * the selected label plus 15 pixels is wider, the width grows to fit it and the step shrinks
     * to share what remains.
     */
    public final void updateScrollBar() {
        if (this.items == null || this.selectedItem == null) {
            return;
        }
        this.cellStep = 20;
        this.cellWidth = this.viewWidth - this.cellStep * this.items.size() + this.cellStep - 1;
        if (this.cellWidth < BitmapFont.fontSmall.measureWidth(this.selectedItem.label) + 15) {
            this.cellWidth = BitmapFont.fontSmall.measureWidth(this.selectedItem.label) + 15;
            this.cellStep = (this.viewWidth - this.cellWidth) / (this.items.size() - 1);
        }
        // A lone tab takes the whole width.
        if (this.items.size() == 1) {
            this.cellWidth = this.viewWidth - 1;
        }
    }

    /**
     * Every tab is checked, so if labels repeat the last match wins. It clears the tab's blink
     * flag but does not call loadSelection.
     */
    public final void selectItemByName(String name) {
        for (int i = 0; i < this.items.size(); ++i) {
            MenuItem item = (MenuItem)this.items.elementAt(i);
            if (!item.label.equals(name)) continue;
            item.enabled = false;
            this.selectedItem = item;
            this.selectedIndex = i;
        }
    }

    public final void appendMessage(String text, String tabName) {
        MenuItem item = null;
        if (tabName == null || tabName.equals(this.rootItem.label)) {
            item = this.rootItem;
        } else {
            int i = 0;
            while (i < this.items.size()) {
                if (((MenuItem)this.items.elementAt(i)).label.equals(tabName)) {
                    item = (MenuItem)this.items.elementAt(i);
                    break;
                }
                ++i;
            }
            if (this != GameCanvas.pickups) {
                MessageListScreen.mode = 1;
            }
        }
        if (item == null) {
            // An unknown tab name creates a new tab at the end, and the strip is laid out again.
            item = new MenuItem(tabName, new Element(MessageListScreen.stringTable[2], new LoaderStartTask(this)), this.inputField.label, true);
            item.items = new Vector();
            this.items.addElement(item);
            this.updateScrollBar();
        }
        if (!text.equals("")) {
            // Text is wrapped 20 pixels narrower than the view; once a tab passes 50 lines, its
            // oldest line is dropped for each line added.
            String[] lines = BitmapFont.fontChat.wrapText(text, this.viewWidth - 20);
            for (int i = 0; i < lines.length; ++i) {
                item.items.addElement(lines[i]);
                if (item.items.size() <= 50) continue;
                item.items.removeElementAt(0);
            }
        }
        if (item == this.selectedItem) {
            int lastTopLine = this.selectedItem.items.size() - MessageListScreen.visibleLines;
            // Auto-follow happens only when the cursor sits exactly one line above the new last
            // cursor position, which is where it was at the bottom before a single line was added.
            if (MessageListScreen.cursorLine + 1 == lastTopLine) {
                MessageListScreen.cursorLine = this.selectedItem.items.size() - MessageListScreen.visibleLines;
                MessageListScreen.targetScroll = MessageListScreen.cursorLine * 14 - MessageListScreen.textAreaHeight / 2;
            }
            // Lets the view scroll 50 pixels past the last line; for example, 30 lines in a 200
            // pixel area give 420 - 200 + 50 = 270. Short tabs clamp to 0.
            if ((MessageListScreen.maxScroll = this.selectedItem.items.size() * 14 - MessageListScreen.textAreaHeight + 50) < 0) {
                MessageListScreen.maxScroll = 0;
            }
        }
    }

    public final void sendInput() {
        if (this.inputField.getText().equals("")) {
            return;
        }
        System.currentTimeMillis();
        // The tab whose label equals stringTable[3] is sent with one string and no local echo.
        // Other tabs echo the player's name, a separator and the text into the tab, then send the
        // tab label and the text.
        if (this.selectedItem.label.equals(MessageListScreen.stringTable[3])) {
            PacketSender.getInstance().sendUTFAlt3(this.inputField.getText());
        } else {
            this.appendMessage(String.valueOf(GameCanvas.session.player.name) + MessageListScreen.stringTable[4] + this.inputField.getText(), this.selectedItem.label);
            PacketSender.getInstance().sendTwoUTF(this.selectedItem.label, this.inputField.getText());
        }
        this.inputField.setText("");
    }

    /**
     * Requires selectedIndex to be a valid index into items.
     */
    private void loadSelection() {
        this.selectedItem = (MenuItem)this.items.elementAt(this.selectedIndex);
        this.selectedItem.enabled = false;
        // For example, a 320 pixel screen gives a body 256 high, so 236 here, or 215 once 21 is
        // taken for the input field. Then visibleLines = 205 / 2 / 14 = 7.
        MessageListScreen.textAreaHeight = this.viewHeight - this.bottomInset;
        if (this.selectedItem.visible) {
            MessageListScreen.textAreaHeight -= 21;
        }
        if ((MessageListScreen.maxScroll = this.selectedItem.items.size() * 14 - MessageListScreen.textAreaHeight + 50) < 0) {
            MessageListScreen.maxScroll = 0;
        }
        MessageListScreen.scrollPos = MessageListScreen.targetScroll = 0;
        MessageListScreen.visibleLines = (MessageListScreen.textAreaHeight - 10) / 2 / 14;
        // Starting at visibleLines keeps the centred target negative, so it clamps to the top of
        // the tab.
        MessageListScreen.cursorLine = MessageListScreen.visibleLines;
        this.upImage = this.selectedItem.upImage;
        this.downImage = this.selectedItem.downImage;
    }

    @Override
    public final void paint(Graphics graphics) {
        // Clears any translation left over, including the scroll translate at the end of the
        // previous paint, which is never undone.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        this.parentScreen.paint(graphics);
        GameCanvas.drawBackground(graphics);
        super.paint(graphics);
        int left = this.originX;
        int top = this.originY;
        int width = this.viewWidth;
        int height = this.viewHeight;
        graphics.setColor(277044);
        graphics.fillRect(left, top + this.bottomInset, width, height - this.bottomInset);
        // Three nested rectangles in the three GameAssets.W colours form the border.
        for (int i = 0; i < 3; ++i) {
            graphics.setColor(GameAssets.W[i]);
            graphics.drawRect(left + i, top + i + this.bottomInset, width - (i << 1) - 1, height - (i << 1) - this.bottomInset - 1);
        }
        // tabs after the selected one, drawn right to left
        for (int tab = this.items.size() - 1; tab > this.selectedIndex; --tab) {
            MenuItem item = (MenuItem)this.items.elementAt(tab);
            for (int i = 0; i < 3; ++i) {
                graphics.setColor(GameAssets.W[i]);
                graphics.drawRect(left + i + tab * this.cellStep, top + i, this.cellWidth - (i << 1), this.bottomInset - (i << 1));
            }
            // Counts 0 through 10 and wraps, so a tab whose enabled flag is set shows the
            // highlight for 6 of every 11 paints.
            item.frame += 1;
            if (item.frame > 10) {
                item.frame = 0;
            }
            if (item.enabled && item.frame >= 5) {
                graphics.setColor(573098);
                graphics.fillRect(left + 3 + this.cellStep * tab, top + 3, this.cellWidth - 5, this.bottomInset - 3);
            } else {
                // Only the right-hand strip of a tab is visible past the tab before it, so the
                // clip is limited to that strip and the tile is drawn so that it lies under the
                // strip.
                graphics.setClip(left + this.cellStep * tab + this.cellWidth - this.cellStep, top, this.cellStep - 2, this.bottomInset);
                graphics.drawImage(GameAssets.C[2], left + this.cellStep * tab + 3 + this.cellWidth - 70, top + 3, 0);
                graphics.setClip(left, top, width, height);
            }
        }
        // tabs up to and including the selected one
        for (int tab = 0; tab <= this.selectedIndex; ++tab) {
            for (int i = 0; i < 3; ++i) {
                graphics.setColor(GameAssets.W[i]);
                graphics.drawRect(left + i + tab * this.cellStep, top + i, this.cellWidth - (i << 1), this.bottomInset - (i << 1));
            }
            MenuItem item = (MenuItem)this.items.elementAt(tab);
            item.frame += 1;
            if (item.frame > 10) {
                item.frame = 0;
            }
            if (item.enabled && item.frame >= 5) {
                graphics.setColor(573098);
                // The selected tab's fill reaches 4 pixels lower so that it merges into the body.
                graphics.fillRect(left + 3 + this.cellStep * tab, top + 3, this.cellWidth - 5, this.bottomInset - 3 + (tab == this.selectedIndex ? 4 : 0));
            } else if (tab == this.selectedIndex) {
                // The tile image is repeated every 70 pixels to cover the full width of the
                // selected tab.
                graphics.setClip(left + this.cellStep * tab + 3, top, this.cellWidth - 5, this.bottomInset + 3);
                for (int j = 0; j < this.cellWidth / 70 + 1; ++j) {
                    graphics.drawImage(GameAssets.C[2], left + 3 + this.cellStep * tab + j * 70, top + 3, 0);
                }
            } else {
                graphics.setClip(left + this.cellStep * tab, top, this.cellStep, this.bottomInset);
                graphics.drawImage(GameAssets.C[2], left + this.cellStep * tab + 3, top + 3, 0);
            }
            // Restores a clip slightly larger than the body so the frame corners are not cut.
            graphics.setClip(left - 4, top - 4, width + 8, height + 9);
        }
        graphics.drawImage(GameAssets.C[0], left - 2 + this.cellStep * this.selectedIndex, top - 2, 0);
        // Corner pieces drawn from one 18 by 19 region of GameAssets.C[0], using different
        // transforms for each corner.
        graphics.drawRegion(GameAssets.C[0], 0, 0, 18, 19, 2, left + 3 + this.cellWidth + this.cellStep * this.selectedIndex, top - 2, 24);
        for (int side = 0; side < 2; ++side) {
            for (int i = 0; i < 2; ++i) {
                graphics.setColor(GameAssets.W[side == 0 ? i + 1 : 2 - i]);
                graphics.fillRect(left + this.selectedIndex * this.cellStep + (i + 1) + (this.cellWidth - 3) * side, top + this.bottomInset - 8 + 6 + (side == 0 ? i : 1 - i), 1, 3);
            }
        }
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.drawRegion(GameAssets.C[0], 0, 0, 18, 19, 6, left - 2, top + height + 2, 36);
        graphics.drawRegion(GameAssets.C[0], 0, 0, 18, 19, 3, left + width + 2, top + height + 2, 40);
        BitmapFont.fontSmall.drawString(graphics, this.selectedItem.label, this.originX + this.cellWidth / 2 + this.selectedIndex * this.cellStep, this.originY + this.bottomInset / 2 - 5, 2);
        if (this.selectedItem.visible && !GameCanvas.hud.active) {
            this.inputField.draw(graphics);
        }
        // The clip keeps lines inside the text area, and the translate scrolls them by scrollPos.
        graphics.setClip(this.originX, this.originY + this.bottomInset + 5, this.viewWidth - 3, MessageListScreen.textAreaHeight - 9);
        graphics.translate(0, -MessageListScreen.scrollPos);
        if (this.selectedItem.items.size() > 0) {
            int firstLine = MessageListScreen.scrollPos / 14;
            int endLine = firstLine + MessageListScreen.textAreaHeight / 14 + 1;
            if (endLine >= this.selectedItem.items.size()) {
                endLine = this.selectedItem.items.size();
            }
            for (int line = firstLine; line < endLine; ++line) {
                String string = (String)this.selectedItem.items.elementAt(line);
                BitmapFont.fontChat.drawString(graphics, string, this.originX + 8, this.originY + line * 14 + this.bottomInset + 3, 0);
            }
            return;
        }
    }

    @Override
    public final boolean handleKey(int keyCode) {
        // Keys reach the text field only when the tab has one, the field is active and the HUD is
        // not; super still gets every key.
        if (this.selectedItem.visible && this.inputField.active && !GameCanvas.hud.active) {
            this.inputField.handleKey(keyCode);
        }
        return super.handleKey(keyCode);
    }

    @Override
    public final void onHide() {
        this.parentScreen.onHide();
        // ease the scroll position towards the target
        if (MessageListScreen.scrollPos != MessageListScreen.targetScroll) {
            // Fixed point easing with 4 fractional bits, moving a quarter of the gap per call. For
            // example, going from 0 to 100, delta 400 moves 25; the next delta 300 moves 18 and
            // keeps 12. The arithmetic shift floors and the mask keeps the matching non-negative
            // remainder, so this also holds when scrolling up.
            MessageListScreen.scrollDelta = MessageListScreen.targetScroll - MessageListScreen.scrollPos << 2;
            MessageListScreen.scrollVelocity += MessageListScreen.scrollDelta;
            MessageListScreen.scrollPos += MessageListScreen.scrollVelocity >> 4;
            MessageListScreen.scrollVelocity &= 15;
        }
    }

    @Override
    public final void update() {
        if (this.selectedItem.visible && !GameCanvas.hud.active) {
            this.inputField.tick();
        }
        boolean scrolled = false;
        // Key 4 and key 6 step the tab index back and forward, wrapping at both ends, and reload
        // the tab.
        if (GameCanvas.isKeyPressed(4)) {
            this.selectedIndex -= 1;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.items.size() - 1;
            }
            this.loadSelection();
        } else if (GameCanvas.isKeyPressed(6)) {
            this.selectedIndex += 1;
            if (this.selectedIndex >= this.items.size()) {
                this.selectedIndex = 0;
            }
            this.loadSelection();
        }
        // keyStates are held keys, so the cursor keeps moving for as long as a key is down.
        if (GameCanvas.keyStates[2]) {
            MessageListScreen.cursorLine -= 1;
            if (MessageListScreen.cursorLine < MessageListScreen.visibleLines) {
                MessageListScreen.cursorLine = MessageListScreen.visibleLines;
            }
            scrolled = true;
        } else if (GameCanvas.keyStates[8]) {
            // Moving down stops once the view reaches maxScroll, and the cursor never goes past
            // size - visibleLines.
            if (MessageListScreen.scrollPos < MessageListScreen.maxScroll) {
                MessageListScreen.cursorLine += 1;
            }
            if (MessageListScreen.cursorLine > this.selectedItem.items.size() - MessageListScreen.visibleLines) {
                MessageListScreen.cursorLine = this.selectedItem.items.size() - MessageListScreen.visibleLines;
            }
            scrolled = true;
        }
        if (scrolled) {
            // Centres the cursor line, then clamps to 0..maxScroll; onHide then eases toward this
            // target.
            MessageListScreen.targetScroll = MessageListScreen.cursorLine * 14 - MessageListScreen.textAreaHeight / 2;
            if (MessageListScreen.targetScroll < 0) {
                MessageListScreen.targetScroll = 0;
            }
            if (MessageListScreen.targetScroll > MessageListScreen.maxScroll) {
                MessageListScreen.targetScroll = MessageListScreen.maxScroll;
            }
        }
        super.update();
    }

    /**
     * Static accessors give other classes access to private state. setSelectedIndex does not
     * reload the tab, so reloadSelection must follow it.
     */
    public static int getSelectedIndex(MessageListScreen screen) {
        return screen.selectedIndex;
    }

    public static Vector getItems(MessageListScreen screen) {
        return screen.items;
    }

    public static void setSelectedIndex(MessageListScreen screen, int index) {
        screen.selectedIndex = index;
    }

    public static void reloadSelection(MessageListScreen screen) {
        screen.loadSelection();
    }

    public static GameScreen3 getParentScreen(MessageListScreen screen) {
        return screen.parentScreen;
    }

    /**
     * Returns the argument unchanged for 1 through 5 and 0 for any other value.
     */
    private static int lookupValue(int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    /**
     * Works like ConfirmCommand's table decoder, with its own seven position constants.
     */
    private static void decodeStrings45(String encoded, int key, String[] table, int offset) {
        char[] chars = encoded.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
            chars[pos] = (char)(chars[pos] ^ (key ^ (pos % 7 == 0 ? 32001 : (pos % 7 == 1 ? 17108 : (pos % 7 == 2 ? 12772 : (pos % 7 == 3 ? 21920 : (pos % 7 == 4 ? 21340 : (pos % 7 == 5 ? 62382 : 63414))))))));
            ++pos;
        }
        pos = 0;
        int index = offset;
        while (pos < chars.length) {
            int length = chars[pos++];
            table[index] = new String(chars, pos, length).intern();
            pos += length;
            ++index;
        }
    }

    static {
        Static.regClass(69);
        MessageListScreen.cinitclone();
    }

    public static void cinitclone() {
        // Five slots, matching indexes 0 through 4 used above.
        MessageListScreen.stringTable = new String[5];
        MessageListScreen.decodeStrings45("", 3451, MessageListScreen.stringTable, 0);
        "".toCharArray()[9] ^= 23568;
        int seed = 19721 << 16 | 7944;
        // Resets the shared static state when the class loads.
        MessageListScreen.cursorLine = 0;
        MessageListScreen.mode = 0;
    }

    public static void clears() {
    }
}
