/*
 * Screen draws a centered panel with eight fixed tap slots, the items at their own positions and a
 * wrapped, scrollable text area, laid out differently for touch and key devices. The constructor
 * builds the layout, soft-key buttons and panel geometry from Game2's screen size. setText wraps
 * text into lines and sets expanded, which drawContent needs before it draws them; selection
 * changes and slot taps clear it. update turns keys and taps into selection, scrolling and the
 * center button's action, while activate, activateSecondary and onItemLeft send the selected index
 * to PacketSender2 with codes 1, 2 and 3.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Screen extends BaseScreen {
    /**
     * Built on the first getInstance call; the constructor is public, so other instances can exist
     * beside this one.
     */
    private static Screen instance;

    private int selectedIndex;
    /**
     * Subtracted from every slot X in initLayout and used as the center image's X offset in paint
     * on touch; initLayout sets it to 0 on key devices.
     */
    private int iconOffset = 76;

    /**
     * left, top, width and height bound the text area; on key devices left, top and height stay 0
     * until setText sets them.
     */
    private int left;
    private int top;
    private int width;
    private int height;
    private int panelWidth;
    private int panelHeight;
    /**
     * Top-left corner of the panel, chosen in the constructor so the panel sits centered on
     * screen.
     */
    private int originX;
    private int originY;

    public ScrollController scroll = new ScrollController();
    public Vector items = new Vector<>();
    /**
     * Wrapped lines drawn in the text area; initLayout resets it to one empty line, so drawContent
     * always has an array to walk.
     */
    private String[] lines;
    public UiElement menuButton;
    public UiElement cancelButton;
    public UiElement okButton;
    private UiElement backButton;
    public UiElement helpButton;
    private UiElement closeButton;

    /**
     * Screen-space top-left corners of the eight tap slots, each hit-tested in update as a box 15
     * wide and 30 tall.
     */
    public int[] itemX;
    public int[] itemY;

    public String title = "";
    public BaseScreen overlay;
    /**
     * Set by setText; changing the selection on touch or tapping a slot clears it, and drawContent
     * draws the lines only while it is set.
     */
    private boolean expanded;
    /**
     * Rebuilt on every paint from the selected item, and left null when no item is selected.
     */
    private String hintText = null;
    private static String[] strings;

    static {
        Static.regClass(187);
        // Runs at class load, ahead of any constructor, which reads strings[0] to strings[4].
        cinitclone();
    }

    private static int normalizeLevel(int level) {
        return (level == 1) ? 1 : (level == 2) ? 2 : (level == 3) ? 3 : (level == 4) ? 4 : (level == 5) ? 5 : 0;
    }

    /**
     * Not synchronized: the first call builds the instance and later calls return that same
     * object.
     */
    public static Screen getInstance() {
        if (instance == null) {
            instance = new Screen();
        }
        return instance;
    }

    public Screen() {
        lines = new String[]{""};
        initLayout();

        backButton = new UiElement(strings[0], new PendingStateTask(this));
        okButton = new UiElement(strings[1], new HostRefreshTask(this));
        cancelButton = new UiElement(strings[2], new RefreshTask2(this));

        // On touch the menu button gets an empty label, while its TickAction is kept.
        String infoString = (Game2.isTouch) ? "" : strings[3];
        menuButton = new UiElement(infoString, new TickAction(this));
        helpButton = new UiElement(strings[4], new ItemMenuAction(this));
        closeButton = new UiElement("", new NoopAction2(this));
        // The soft keys start as back, menu and help; setText on key devices later swaps the
        // center and right keys for closeButton.
        leftButton = backButton;
        centerButton = menuButton;
        rightButton = helpButton;
        // The panel is 300 by 180 on touch and 180 by 180 otherwise.
        panelWidth = 300;
        panelHeight = 180;
        if (!Game2.isTouch) {
            panelWidth = 180;
        }
        // Centers the panel, e.g. on a 320 by 240 touch screen originX = 160 - 150 = 10 and
        // originY = 120 - 90 = 30.
        originX = (Game2.screenWidth / 2) - (panelWidth / 2);
        originY = (Game2.screenHeight / 2) - (panelHeight / 2);
        width = 140;

        // On touch the text area fills the right half of the panel; with the figures above left =
        // 160, top = 55, width = 144 and height = 144.
        if (Game2.isTouch && panelWidth == 300) {
            left = originX + (panelWidth / 2);
            top = originY + 25;
            width = panelWidth / 2 - 6;
            height = panelHeight - 36;
        }
    }

    public final void activate() {
        // Rejects any index outside 0 to size - 1; with no items the upper bound is -1, so nothing
        // is sent.
        if (selectedIndex < 0 || selectedIndex > items.size() - 1) {
            return;
        }
        PacketSender2.getInstance().sendBytesReversed(selectedIndex, 1);
        items.elementAt(selectedIndex);
    }

    public final void setText(String string) {
        // On touch the wrap width follows the text area, e.g. 144 - 16 = 128 px; key devices use a
        // fixed 120.
        int lineWidth = (Game2.isTouch) ? width - 16 : 120;
        String[] parts = GameMath.split(string, strings[5]);

        int totalLines = 0;
        int index = 0;
        // The first pass only counts the wrapped lines to size the array, e.g. parts wrapping to 2
        // and 3 lines give 5 slots; the second pass wraps again and copies them in order.
        for (int i = 0; i < parts.length; i++) {
            totalLines += BitmapFont.mainFonts[0].wrapText(parts[i], lineWidth).length;
        }

        String[] newLines = new String[totalLines];
        for (int i = 0; i < parts.length; i++) {
            String[] wrapped = BitmapFont.mainFonts[0].wrapText(parts[i], lineWidth);
            for (int j = 0; j < wrapped.length; j++) {
                newLines[index] = wrapped[j];
                index++;
            }
        }

        lines = newLines;
        if (!Game2.isTouch) {
            // On key devices the area is sized to its text: one line gets height 35 and is
            // centered on one font line. With n lines the height is n * (rowHeight - 3) + 5, so if
            // rowHeight were 17, four lines would give 61.
            if (lines.length == 1) {
                height = 35;
                this.top = Game2.screenHeight / 2 - BitmapFont.mainFonts[0].getLineHeight() / 2;
            } else {
                height = lines.length * (BaseScreen.rowHeight - 3) + 5;
                this.top = Game2.screenHeight / 2 - lines.length * (BaseScreen.rowHeight - 3) / 2;
            }
            // top is kept at 5 or more and height at 150 or less, so long text scrolls instead of
            // growing off screen.
            if (this.top < 5) {
                this.top = 5;
            }
            if (height > 150) {
                height = 150;
            }
            left = (Game2.screenWidth / 2) - 75;
        }

        expanded = true;
        if (!Game2.isTouch) {
            centerButton = closeButton;
            rightButton = closeButton;
        }
    }

    /**
     * Sends the selected index with code 2; unlike activate, no range check is made first.
     */
    public final void activateSecondary() {
        PacketSender2.getInstance().sendBytesReversed(selectedIndex, 2);
    }

    public final void onItemLeft() {
        PacketSender2.getInstance().sendBytesReversed(selectedIndex, 3);
    }

    /**
     * The arrays are rebuilt on each call, so the shift added in the loop below never builds up
     * over repeated calls.
     */
    public final void initLayout() {
        itemX = new int[8];
        itemY = new int[8];

        // Slot offsets are relative to a 150 by 150 square centered on screen and moved 12 px
        // down.
        int screenX = (Game2.screenWidth / 2) - 75;
        int screenY = (Game2.screenHeight / 2) - 75;

        itemX[0] = 10;
        itemY[0] = 72;
        itemX[1] = 43;
        itemY[1] = 62;
        itemX[2] = 20;
        itemY[2] = 28;
        itemX[3] = 52;
        itemY[3] = 17;
        itemX[4] = 70;
        itemY[4] = 56;
        itemX[5] = 82;
        itemY[5] = 7;
        itemX[6] = 106;
        itemY[6] = 22;
        itemX[7] = 112;
        itemY[7] = 64;

        screenY += 12;
        if (!Game2.isTouch) {
            iconOffset = 0;
        }

        // E.g. on a 320 by 240 touch screen slot 0 lands at x = 10 + 85 - 76 = 19 and y = 72 + 45
        // + 12 = 129.
        for (int i = 0; i < itemX.length; i++) {
            itemX[i] += screenX - iconOffset;
            itemY[i] += screenY;
        }

        // Clears the scroll state, items, selection and text, so the screen starts empty and not
        // expanded-looking.
        scroll.resetState();
        items = new Vector<>();
        selectedIndex = 0;
        lines = new String[]{""};
    }

    /**
     * The text-area frame is always drawn; hint lines are added only on touch while a hint exists
     * and no text is expanded, spaced 14 px apart.
     */
    private void drawHint(Graphics graphics) {
        // Draw hint panel background
        graphics.setColor(25695);
        graphics.fillRect(left - 5, top + 10, width, height - 10);
        graphics.setColor(16774720);
        graphics.drawRect(left - 5, top + 10, width, height - 10);

        // Only show hint text on touch devices when not expanded
        if (expanded || hintText == null || !Game2.isTouch) {
            return;
        }

        // Splits on the same separator as setText, so each part of the hint goes on its own line.
        String[] hintLines = GameMath.split(hintText, strings[5]);
        for (int i = 0; i < hintLines.length; i++) {
            BitmapFont.mainFonts[0].drawText(graphics, hintLines[i],
                    left, top + (i * 14) + 14, 0);
        }
    }

    private void drawContent(Graphics graphics) {
        Game2.paintScene(graphics);

        // The wide touch panel always shows the frame and hint; the narrow key panel draws nothing
        // here until setText has expanded it.
        if (panelWidth >= 300) {
            drawHint(graphics);
            if (!expanded) {
                return;
            }
        } else {
            if (!expanded) {
                return;
            }
            drawHint(graphics);
        }

        // The scroller is told the line count and visible area each frame, so it tracks whatever
        // setText last stored.
        scroll.configure(lines.length, BaseScreen.rowHeight, left, top, width - 2, height - 10, true, 0);
        scroll.beginClip(graphics, left - 3, top + 10, width - 2, height - 15);

        // Lines are spaced rowHeight - 3 apart, the same pitch setText uses to size the area on
        // key devices.
        for (int i = 0; i < lines.length; i++) {
            BitmapFont.mainFonts[0].drawText(graphics, lines[i],
                    left, top + (i * (BaseScreen.rowHeight - 3)) + 14,
                    0);
        }
    }

    public final void paint(Graphics graphics) {
        // The overlay is painted first, so the panel and everything after it draws on top.
        if (overlay != null) {
            overlay.paint(graphics);
        }

        GameAssets.drawLabelPanel(graphics, originX, originY, panelWidth, panelHeight, 0, title, false, 0);

        // On touch the center image sits at iconOffset from the panel's left edge; on key devices
        // at the panel's middle.
        int iconX = Game2.isTouch ? iconOffset : (panelWidth / 2);
        SpriteCache.drawImageAt(graphics, (short) 8214, originX + iconX, (Game2.screenHeight / 2) + 12, 3);
        // Cleared so that a hint exists only while some item is selected this frame.
        this.hintText = null;
        int bestItemX = 0;
        int bestItemY = 0;

        // Draw menu items
        for (int i = 0; i < this.items.size(); i++) {
            MenuItem2 item;
            if ((item = (MenuItem2) this.items.elementAt(i)) != null) {
                // Highlight selected item
                if (this.selectedIndex == i) {
                    graphics.setColor(25695);
                    // item.count and item.level serve as the X and Y of the selected item's 16 by
                    // 30 highlight box and of its icon.
                    graphics.fillRect(item.count, item.level, 16, 30);
                    graphics.setColor(16774720);
                    graphics.drawRect(item.count, item.level, 16, 30);
                    bestItemX = item.count;
                    bestItemY = item.level;

                    String s2 = "";
                    // Kinds 0, 1 and 2 choose strings[7], strings[6] and strings[8]; any other
                    // kind leaves the suffix empty.
                    if (item.kind == 1) {
                        s2 = strings[6];
                    }
                    if (item.kind == 0) {
                        s2 = strings[7];
                    }
                    if (item.kind == 2) {
                        s2 = strings[8];
                    }

                    this.hintText = new StringBuffer(String.valueOf(item.name)).append(strings[9]).append(s2).toString();
                }

                // Draw item icon
                SpriteCache.drawImageAt(graphics, (short) (item.rank + 8200), item.count, item.level, 0);
            }
        }

        // Draw scrollable content
        drawContent(graphics);

        // Draw hint tooltip
        if (hintText != null && !Game2.isTouch && !expanded) {
            String hintToShow = hintText;
            int tooltipX = bestItemX;
            int tooltipY = bestItemY;

            // Split hint into title and description
            String[] lineParts = GameMath.split(hintToShow, strings[5]);
            int titleWidth = BitmapFont.mainFonts[0].measureText(lineParts[0]);
            // lineParts[1] is read without a check, so splitting hintText must give at least two
            // parts.
            int descWidth = BitmapFont.mainFonts[0].measureText(lineParts[1]);

            if (titleWidth < descWidth) {
                titleWidth = descWidth;
            }

            // Draw tooltip background
            graphics.setColor(1593912);
            // The box is as wide as the wider line plus 5 and centered on tooltipX + 16; widths 40
            // and 60 put it at tooltipX - 17 with width 65.
            graphics.fillRect(tooltipX + 16 - (titleWidth / 2) - 3, tooltipY - 16, titleWidth + 5, 30);
            graphics.setColor(16772608);
            graphics.drawRect(tooltipX + 16 - (titleWidth / 2) - 3, tooltipY - 16, titleWidth + 5, 30);

            // Draw tooltip text
            BitmapFont.mainFonts[0].drawText(graphics, lineParts[0], tooltipX + 16, tooltipY - 15, 2);
            BitmapFont.mainFonts[0].drawText(graphics, lineParts[1], tooltipX + 16, tooltipY, 2);
        }

        super.paint(graphics);
    }

    public final void hide() {
        // The overlay is hidden first; the scroller is stepped and its fling applied only while
        // Game2.loaded is null.
        if (this.overlay != null) {
            this.overlay.hide();
        }
        if (Game2.loaded == null) {
            this.scroll.step();
            this.scroll.applyFling();
        }
        super.hide();
    }

    private void handleScroll() {
        // Each key press is consumed and moves targetX by 50, clamped to 0 and maxScrollX; e.g. 30
        // minus 50 gives 0.
        if (Game2.keyState[2]) {
            Game2.keyState[2] = false;
            this.scroll.targetX -= 50;
            if (this.scroll.targetX < 0) {
                this.scroll.targetX = 0;
                return;
            }
        } else if (Game2.keyState[8]) {
            Game2.keyState[8] = false;
            this.scroll.targetX += 50;
            if (this.scroll.targetX > this.scroll.maxScrollX) {
                this.scroll.targetX = this.scroll.maxScrollX;
            }
        }
    }

    public final void update() {
        // While text is expanded on a key device, keys only scroll; otherwise keys 4 and 6 move
        // the selection.
        if (expanded && !Game2.isTouch) {
            handleScroll();
        } else {
            if (Game2.keyState[4]) {
                Game2.keyState[4] = false;
                selectedIndex -= 1;
                // The selection wraps: going back from 0 with 5 items gives 4. With no items, key
                // 4 gives -1 and key 6 then gives 0.
                if (selectedIndex < 0) {
                    selectedIndex = this.items.size() - 1;
                }

                // On touch each selection change collapses the text and resets the scroller.
                if (Game2.isTouch) {
                    expanded = false;
                    scroll.resetState();
                }
            }
            if (Game2.keyState[6]) {
                Game2.keyState[6] = false;
                selectedIndex += 1;

                if (selectedIndex > this.items.size() - 1) {
                    selectedIndex = 0;
                }

                if (Game2.isTouch) {
                    expanded = false;
                    scroll.resetState();
                }
            }
            if (Game2.isTouch) {
                handleScroll();
            }
        }

        Screen guiRef = this;
        // A tap is handled on touch, or on a key device only while not expanded; the first slot
        // whose box holds the point wins and the tap is consumed.
        if ((Game2.isTouch || !guiRef.expanded) && Game2.tapPending) {
            for (int i = 0; i < guiRef.itemX.length; i++) {
                if (Game2.touchX < guiRef.itemX[i] || Game2.touchX > guiRef.itemX[i] + 15 || Game2.touchY < guiRef.itemY[i] || Game2.touchY > guiRef.itemY[i] + 30) {
                    continue;
                }
                Game2.tapPending = false;
                guiRef.expanded = false;
                guiRef.scroll.resetState();
                guiRef.selectedIndex = i;

                // The tapped slot becomes the selection and the center soft key's action runs,
                // just as pressing that key would.
                if (!guiRef.expanded && guiRef.centerButton != null) {
                    guiRef.centerButton.action.execute();
                }
                break;
            }
        }

        super.update();
    }

    public final void show() {
        super.show();
    }

    public final void showScreen(BaseScreen baseScreen) {
        // Kept so that paint and hide forward to this overlay.
        this.overlay = baseScreen;
        super.showScreen(baseScreen);
    }

    public static boolean isExpanded(Screen screen) {
        return screen.expanded;
    }

    public static void setExpanded(Screen screen, boolean expanded) {
        screen.expanded = false;
    }

    public static int getSelected(Screen screen) {
        return screen.selectedIndex;
    }

    // Decodes the packed string table: each entry is a length char followed by that many chars.
    private static void initStrings(String string, int i, String[] strings, int count) {
        char[] charArray = string.toCharArray();
        int i2;
        int i3;
        int i4;
        // Each char is XORed with the key argument combined with one of seven constants chosen by
        // its position modulo 7.
        for (i3 = 0; i3 < charArray.length; i3++) {
            switch (i3 % 7) {
                case 0:
                    i2 = 20693;
                    break;
                case 1:
                    i2 = 35246;
                    break;
                case 2:
                    i2 = 19546;
                    break;
                case 3:
                    i2 = 25772;
                    break;
                case 4:
                    i2 = 40802;
                    break;
                case 5:
                    i2 = 41579;
                    break;
                default:
                    i2 = 33793;
                    break;
            }
            charArray[i3] = (char) (charArray[i3] ^ (i ^ i2));
        }

        // Entries are stored in consecutive slots starting at count, and each string is interned.
        i2 = 0;
        i3 = count;
        while (i2 < charArray.length) {
            i4 = charArray[i2];
            i2++;
            strings[i3] = new String(charArray, i2, i4).intern();
            i2 += i4;
            i3++;
        }
    }

    public static void cinitclone() {
        // Ten slots, matching the indices 0 to 9 read by the constructor, setText, drawHint and
        // paint.
        strings = new String[10];

        String string = "";
        initStrings(
                string,
                23366,
                strings,
                0);
        char[] toCharArray = string.toCharArray();
        toCharArray[5] = (char) (toCharArray[5] ^ 10360);
        int mask = (24618 << 16) | 0x7f87;
    }

    public static void clears() {
    }
}
