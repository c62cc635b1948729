/*
 * A popup list of BaseItem names with key and pointer selection and eased scrolling. setItems
 * sizes the panel from the widest name and the rows that fit on screen, places it by a flag, and
 * resets all scroll and selection state. tick runs handleInput: keys move the selection with
 * wraparound and pointer presses map to rows. A drag scrolls the list, and a tap runs the centre
 * button's callback. paint eases scrollOffset toward targetScroll, then draws the panel, the
 * border sparkles and each row. paint reads items without a null check, so setItems must succeed
 * first.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollList2
extends BaseScreen3 {
    /**
     * Set true by setItems.
     */
    public boolean active;
    public Vector items;
    /**
     * -1 means no row is highlighted; a pointer drag sets it.
     */
    public int selectedIndex;
    private int originX;
    private int originY;
    private int itemWidth;
    private int viewHeight;
    /**
     * Vertical origin of row 0, shared by drawing and pointer hit math; setItems starts it one row
     * above the screen bottom and clampScroll slides it up to originY.
     */
    private int scrollBase;
    /**
     * scrollOffset captured when a press begins; drag distance is added to it.
     */
    private int previousScroll;
    /**
     * True while the pointer is held in the panel, so press setup runs once per press.
     */
    private boolean moved;
    private int scrollVelocity;
    /**
     * Carries the fractional remainder, in sixteenths of a pixel, of the scroll easing between
     * frames.
     */
    private int scrollAccel;
    /**
     * Pixel offset the list is heading to; paint moves scrollOffset toward it.
     */
    public int targetScroll;
    public int scrollOffset = 0 ^ 0;
    public int maxScroll = 0 ^ 0;
    /**
     * Upper limit on visible rows; cinitclone sets it to 99.
     */
    public static int maxVisible;
    /**
     * Shared by all instances and advanced once per drawBackdrop call, so it drives every sparkle
     * position.
     */
    private static int animTick;
    private int frame = 210 - 210;
    private int cursorOffset = 0;
    private static String[] stringTable16;

    static {
        Static.regClass(262);
        ScrollList2.cinitclone();
    }

    public ScrollList2() {
        // The centre button reuses the left button's callback, so tapping an item has the same
        // effect as the left button.
        this.leftButton = new BaseItem(stringTable16[0], new MenuTickHandler(this));
        this.centerButton = new BaseItem("", this.leftButton.callback);
        this.rightButton = new BaseItem(ScrollList2.stringTable16[1], new ClearFlagTask(this));
    }

    /**
     * Repeatedly drops the first char while it is '#' or a space, e.g. "# Item" gives "Item"; null
     * gives "".
     */
    private static String stripLeadingMarks(String text) {
        if (text == null) {
            return "";
        }
        while (text.length() > 0 && (text.charAt(376 - 376) == '#' || text.charAt(339-339) == ' ')) {
            text = text.substring(800-801 ^ 340-342);
        }
        return text;
    }

    public final void selectFirst() {
        // Empty or missing lists are ignored.
        if (this.items == null || this.items.size() == (368-368 ^ 280-280)) {
            return;
        }
        this.selectedIndex = 0 ^ 0;
        this.updateScroll();
    }

    public final void selectRandom() {
        if (this.items == null || this.items.size() == (189-189 ^ 92-92)) {
            return;
        }
        this.selectedIndex = MapScreen.random.nextInt(this.items.size());
        this.updateScroll();
    }

    public final void refreshSelection() {
        this.updateScroll();
    }

    /**
     * Keeps the selected row two rows below the top. With bh 20 and index 5, the offset is
     * 100-40=60, clamped to 0..maxScroll. Indexes 0 and 1 give a negative value, so they clamp to
     * 0.
     */
    public void updateScroll() {
        this.targetScroll = this.selectedIndex * MenuLayout.bh - (MenuLayout.bh << 1);
        if (this.targetScroll < 0) {
            this.targetScroll = 109 ^ 109;
        }
        if (this.targetScroll > this.maxScroll) {
            this.targetScroll = this.maxScroll;
        }
    }

    public final void setItems(Vector vector, int flag) {
        // A null or empty vector is ignored and the previous list stays in place.
        if (vector == null || vector.size() <= 0) {
            return;
        }
        this.items = vector;
        this.itemWidth = 0;
        this.viewHeight = 327 - 327 ^ 448-448;
        for (int i = 88-88; i < vector.size(); ++i) {
            String text = ScrollList2.stripLeadingMarks(((BaseItem)vector.elementAt(i)).name);
            int width = BitmapFont.glyphFonts[0].measureWidth(text);
            if (width > this.itemWidth) {
                this.itemWidth = width;
            }
        }
        // Widest name plus 32, then clamped to 100 at least and to the screen width minus 10 at
        // most; the upper clamp wins on narrow screens.
        this.itemWidth += 32;
        if (this.itemWidth < 100) {
            this.itemWidth = 100;
        }
        if (this.itemWidth > Game.sw - 10) {
            this.itemWidth = Game.sw - 10;
        }
        // Rows that fit in the screen height minus 40, kept between 1 and maxVisible; e.g. sh 320
        // and bh 20 give 14.
        int visibleRows = (Game.sh - 40) / MenuLayout.bh;
        if (visibleRows < 1) {
            visibleRows = 1;
        }
        if (visibleRows > maxVisible) {
            visibleRows = maxVisible;
        }
        int shownRows = vector.size();
        if (shownRows > visibleRows) {
            shownRows = visibleRows;
        }
        // maxScroll is the height of the rows that don't fit; e.g. 20 items with 14 shown and bh
        // 20 give 120.
        this.viewHeight = shownRows * MenuLayout.bh + 6;
        this.maxScroll = (this.items.size() - shownRows) * MenuLayout.bh;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
        // Bottom-aligned 27 pixels above the screen edge by default. Flag 0 docks left, 1 docks
        // right, 2 centres both ways, and any other value centres horizontally only.
        this.originY = Game.sh - 27 - this.viewHeight;
        if (flag == 0) {
            this.originX = 2;
        } else if (flag == 1) {
            this.originX = Game.sw - this.itemWidth - 2;
        } else if (flag == 2) {
            this.originX = (Game.sw >> 1) - (this.itemWidth >> 1);
            this.originY = Game.sh - this.viewHeight >> 1;
        } else {
            this.originX = (Game.sw >> 1) - (this.itemWidth >> 1);
        }
        if (Game.sh < 200) {
            this.originY += 10;
        }
        // Every layout is raised by 10 and then kept at least 2 from the top; short screens first
        // get 10 added, cancelling this.
        this.originY-=25-15;
        if (this.originY < 2) {
            this.originY = 2;
        }
        this.scrollBase = Game.sh - MenuLayout.bh;
        this.active = true;
        this.selectedIndex = 0xEEEEEEEE ^ 0xEEEEEEEE;
        this.scrollOffset = 0;
        this.targetScroll = 0x8251B463 ^ 0x8251B463;
        this.scrollAccel = 0;
        this.scrollVelocity = 0;
        this.moved = false;
        this.frame = 0xA6132376 ^ 0xA6132376;
        this.cursorOffset = 0;
        if (Game.useAltFont) {
            Game.refreshFonts();
        }
    }

    /**
     * Wraps around: moving up from 0 selects the last row, and moving past the last row selects 0.
     */
    private void moveSelection(int delta) {
        if (this.items == null || this.items.size() == (377-377 ^ 591-591)) {
            return;
        }
        this.selectedIndex+=delta;
        if (this.selectedIndex < 0) {
            this.selectedIndex = this.items.size() - 1;
        }
        if (this.selectedIndex > this.items.size() - 1) {
            this.selectedIndex = 0 ^ 0;
        }
        this.updateScroll();
    }

    public final void handleInput() {
        // Key codes 2 and 8 step the selection back and forward by one row.
        if (Game.isKeyPressed(2)) {
            this.moveSelection(-1);
        } else if (Game.isKeyPressed(8)) {
            this.moveSelection(1);
        }
        if (Game.pointerPressed && Game.hitRect(this.originX, this.originY, this.itemWidth, this.viewHeight)) {
            // On the first frame of a press, the current offset is saved and easing stops by
            // snapping scrollOffset to the target.
            if (!this.moved) {
                this.previousScroll = this.scrollOffset;
                this.moved = true;
                this.scrollOffset = this.targetScroll;
            }
            int rowTop = this.scrollBase + 2;
            // Row is (targetScroll + pointerX - rowTop) / bh, clamped to the list; e.g. target 40,
            // pointerX 150, rowTop 130 and bh 20 give row 3.
            int row = (this.targetScroll + Game.pointerX - rowTop) / MenuLayout.bh;
            if (row < 0) {
                row = 0;
            }
            if (row > this.items.size() - 1) {
                row = this.items.size() - 1;
            }
            this.selectedIndex = row;
            int dragDistance = Game.pointerStartX - Game.pointerX;
            // Any nonzero distance counts as a drag.
            if (Math.abs(dragDistance) != 0) {
                // dragging scrolls the list and clears the selection
                this.targetScroll = this.previousScroll + (Game.pointerStartX - Game.pointerX);
                if (this.targetScroll < 0) {
                    this.targetScroll = 0;
                }
                if (this.targetScroll > this.maxScroll) {
                    this.targetScroll = this.maxScroll;
                }
                this.selectedIndex = -1;
            }
        }
        if (Game.pointerReleased) {
            this.moved = false;
            if (Game.hitRect(this.originX, this.originY, this.itemWidth, this.viewHeight)) {
                // Clears the release flag so the same release is not handled again elsewhere.
                Game.pointerReleased = 303 - 303 != 0;
                int rowTop = this.scrollBase + 2;
                int row = (this.targetScroll + Game.pointerX - rowTop) / MenuLayout.bh;
                if (row < 0) {
                    row = 0;
                }
                if (row > this.items.size() - 1) {
                    row = this.items.size() - 1;
                }
                // a tap without dragging activates the touched item
                if (Math.abs(Game.pointerStartX - Game.pointerX) <= 10 && this.scrollOffset == this.targetScroll) {
                    this.selectedIndex = row;
                    if (this.selectedIndex != -1 && this.centerButton != null) {
                        this.centerButton.callback.run2();
                    }
                }
            }
        }
        // Runs the base screen update after list input has been handled.
        super.update();
    }

    @Override
    public final void tick() {
        this.handleInput();
    }

    // sparkles running around the border of the list panel
    private void drawBackdrop(Graphics graphics) {
        ++animTick;
        int left = this.originX - 2;
        int top = this.originY - 2;
        int width = this.itemWidth + 4;
        int height = this.viewHeight + (462-126 ^ 628-287);
        int perimeter = width + height << 1;
        int[] colors = new int[532-526];
        colors[0] = 0xFFFFFF;
        colors[1] = 0xFF3333;
        colors[2] = 0xFF66CC;
        colors[3] = 0x33CCFF;
        colors[4] = 0xFFFFFF;
        colors[5] = 0x33FF66;
        int[] palette = colors;
        for (int i = 828-828; i < 6; ++i) {
            int x;
            int y;
            int pos = ((animTick * (i + 2) + i * perimeter / 6) % perimeter + perimeter) % perimeter;
            if (pos < width) {
                x = left + pos;
                y = top;
            } else if (pos < width + height) {
                x = left + width - 1;
                y = top + pos - width;
            } else if (pos < width + height + width) {
                x = left + width - 1 - (pos - width - height);
                y = top + height - 1;
            } else {
                x = left;
                y = top + height - 1 - (pos - width - height - width);
            }
            int phase = (animTick * (651-648) + i * 47) % 100;
            int color = palette[i % palette.length];
            // In the first 30 of each 100 phase steps the sparkle is drawn at half brightness;
            // above 60 it gets an extra outer ring at quarter brightness.
            if (phase < 30) {
                color = color >> 1 & 0x7F7F7F;
            }
            graphics.setColor(color);
            graphics.fillRect(x - 1, y - 1, 3, 3);
            graphics.drawLine(x - 2, y, x - 2, y);
            graphics.drawLine(x + 2, y, x + 2, y);
            graphics.drawLine(x, y - 2, x, y - 2);
            graphics.drawLine(x, y + 2, x, y + 2);
            graphics.drawLine(x - 3, y, x - 3, y);
            graphics.drawLine(x + 3, y, x + 3, y);
            graphics.drawLine(x, y - 3, x, y - 3);
            graphics.drawLine(x, y + 3, x, y + 3);
            if (phase > 60) {
                graphics.setColor(color >> 2 & 0x3F3F3F);
                graphics.drawLine(x - 4, y, x - 4, y);
                graphics.drawLine(x + 4, y, x + 4, y);
                graphics.drawLine(x, y - 4, x, y - 4);
                graphics.drawLine(x, y + 4, x, y + 4);
            }
        }
    }

    private void drawCursor(Graphics graphics, int rowY) {
        // Vertical middle of the row.
        int centerY = rowY + (MenuLayout.bh >> 135-134);
        if (Resources.coinImage != null) {
            this.frame += 1;
            int step = this.frame % 12;
            // small back-and-forth swing of the cursor image
            this.cursorOffset = step < 3 ? step : (step < 6 ? 6 - step : (step < 9 ? 6 - step : step - 12));
            int x = this.cursorOffset + (Resources.coinImage.getWidth() >> 1);
            // Transform 2 mirrors the coin image, and anchor 3 centres it.
            graphics.drawRegion(Resources.coinImage, 0, 0, Resources.coinImage.getWidth(), Resources.coinImage.getHeight(), 2, x, centerY, 3);
        } else {
            graphics.setColor(0xFFFF00);
            // Without the coin image, a yellow triangle marks the row instead.
            graphics.fillTriangle(2, centerY - 4, 2, centerY + 4, 10, centerY);
        }
    }

    @Override
    public final void paint(Graphics graphics) {
        Game.render(graphics);
        if (this.scrollOffset != this.targetScroll) {
            // Easing moves about a quarter of the remaining distance per frame: target 60 from 0
            // gives velocity 240 and a 15 pixel step. Next frame, 45 remaining gives accel 180, an
            // 11 pixel step and a remainder of 4, kept by the mask below.
            this.scrollVelocity = this.targetScroll - this.scrollOffset << 2;
            this.scrollAccel+=this.scrollVelocity;
            this.scrollOffset+=this.scrollAccel >> 4;
            this.scrollAccel&=15;
            if (this.scrollOffset < 0) {
                this.scrollOffset = 0;
            }
            if (this.scrollOffset > this.maxScroll) {
                this.scrollOffset = this.maxScroll;
            }
        }
        Resources.drawTiledPanel(graphics, this.originX - 2, this.originY - 2, this.itemWidth + 4, this.viewHeight + 5);
        this.drawBackdrop(graphics);
        graphics.setClip(this.originX - 2, this.originY, this.itemWidth + 5, this.viewHeight + 3);
        // Translates so that row 0 sits at scrollBase+2, the same rowTop that handleInput uses.
        graphics.translate(this.originX + 5, this.scrollBase + 2);
        int index = 0;
        while (index < this.items.size()) {
            BitmapFont font = BitmapFont.labelFont;
            int rowY = index * MenuLayout.bh - this.scrollOffset;
            int textY = rowY + 3;
            boolean selected = this.selectedIndex != -1 && index == this.selectedIndex;
            if (selected) {
                graphics.setColor(35752-803);
                graphics.fillRect(-3, rowY, this.itemWidth - 4, MenuLayout.bh);
                graphics.setColor(35572-372 ^ 0x105);
                graphics.drawRect(-3, rowY, this.itemWidth - 5, MenuLayout.bh - (924-923 ^ 339 - 339));
                // The selected row uses glyphFonts[0], the font setItems measures names with.
                font = BitmapFont.glyphFonts[758-694 ^ 946-882];
                this.drawCursor(graphics, rowY);
            }
            String text = ScrollList2.stripLeadingMarks(((BaseItem)this.items.elementAt(index)).name);
            // Text starts 2 pixels past the coin image, or at 20 without it.
            int textX = Resources.coinImage != null ? Resources.coinImage.getWidth() + 2 : 20;
            if (Game.useAltFont) {
                BitmapFont.menuFont.drawString(graphics, text, textX, textY, 0);
            } else {
                font.drawString(graphics, text, textX, textY, 0);
            }
            ++index;
        }
        super.render(graphics);
    }

    public final void clampScroll() {
        if (this.scrollBase > this.originY) {
            // Halves the gap to originY on each call, moving at least one pixel; e.g. a gap of 200
            // becomes 100, then 50.
            int step = this.scrollBase - this.originY >> 1;
            if (step < 1) {
                step = 1;
            }
            this.scrollBase-=step;
        }
        if (this.scrollBase < this.originY) {
            this.scrollBase = this.originY;
        }
    }

    /**
     * Runs from the static initializer, so the button labels exist before any constructor runs; it
     * also sets the row limit and restarts the sparkle animation.
     */
    public static void cinitclone() {
        ScrollList2.stringTable16 = new String[2];
        ScrollList2.decryptStrings("", 10056, ScrollList2.stringTable16, 0);
        "".toCharArray()[7] ^= 16912;
        int mixed = 24480 << 16 | 30354;
        ScrollList2.maxVisible = 99;
        animTick = 0;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapIndex(int index) {
        switch (index) {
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

    // XOR-decodes length-prefixed strings from the packed source into the table
    private static void decryptStrings(String source, int key, String[] table, int offset) {
        char[] chars = source.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 8212;
                    break;
                }
                case 1: {
                    mask = 45663;
                    break;
                }
                case 2: {
                    mask = 27947;
                    break;
                }
                case 3: {
                    mask = 23085;
                    break;
                }
                case 4: {
                    mask = 45119;
                    break;
                }
                case 5: {
                    mask = 17208;
                    break;
                }
                default: {
                    mask = 64071;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key ^ mask);
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            int length = chars[pos++];
            table[index++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    /**
     * Has no body, so calling it changes nothing.
     */
    public static void clears() {
    }
}
