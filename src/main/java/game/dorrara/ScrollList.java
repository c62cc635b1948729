/*
 * A pop-up menu of UiElement labels with keypad and touch navigation, spring-smoothed scrolling
 * and sparkles running around its frame. setItems must run first: it sizes and places the frame,
 * works out how far the list can scroll, and resets selection and scroll state. handleInput2
 * changes selected and targetOffset from keys or drags and fires the centre soft key on a tap;
 * paint eases offset toward targetOffset, then draws the frame, sparkles, rows and soft keys.
 * BaseScreen.screenFlags serves as the row height throughout, and bottomY is the origin that rows
 * are drawn and hit-tested from; clampScroll slides it up to the frame top.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollList extends SoftKeyBar
{
    public boolean active;
    public Vector items;
    public int selected;
    private int x;
    private int y;
    private int width;
    private int contentHeight;
    /**
     * Screen y of the rows' origin, less 2: setItems sets it one row above the screen bottom and
     * clampScroll pulls it up to y; paint and the touch hit tests both use bottomY + 2.
     */
    private int bottomY;
    /**
     * Offset at the start of a drag; while dragging, targetOffset is savedOffset plus how far the
     * finger has moved since pressY.
     */
    private int savedOffset;
    private boolean wasDragging;
    private int springDelta;
    /**
     * Spring velocity in sixteenths of a pixel; between frames it keeps only the leftover
     * fraction.
     */
    private int velocity;
    /**
     * Scroll position that paint eases offset toward; kept within 0..maxOffset.
     */
    public int targetOffset;
    public int offset;
    /**
     * Largest scroll in pixels: the number of rows that do not fit, times the row height.
     */
    public int maxOffset;
    public static int maxVisible;
    /**
     * Shared by all instances and advanced once per paintBackground call; it drives sparkle motion
     * and twinkle.
     */
    private static int animTick;
    private int animPhase;
    private int waveOffset;
    private static String[] strings19;

    public ScrollList() {
        this.savedOffset = 0;
        this.offset = 0;
        this.maxOffset = 0;
        this.animPhase = 0;
        this.waveOffset = 0;
        this.softKeyLeft = new UiElement(ScrollList.strings19[0], new SpinnerHandler(this));
        // The centre soft key shares the left key's handler, so both trigger the same action; a
        // tap on a row in handleInput2 fires it.
        this.softKeyCenter = new UiElement("", this.softKeyLeft.eventHandler);
        this.softKeyRight = new UiElement(ScrollList.strings19[1], new ClearFlagAction(this));
    }

    // strips leading '#' and space characters
    private static String trimLeft(String substring) {
        // Example: "## Play" becomes "Play"; null becomes an empty string so measureWidth and
        // drawString always get a string.
        if (substring == null) {
            return "";
        }
        while (substring.length() > 0 && (substring.charAt(0) == '#' || substring.charAt(0) == ' ')) {
            substring = substring.substring(1);
        }
        return substring;
    }

    public final void selectFirst() {
        if (this.items == null || this.items.size() == 0) {
            return;
        }
        this.selected = 0;
        this.scrollToSelected();
    }

    public final void selectRandom() {
        if (this.items == null || this.items.size() == 0) {
            return;
        }
        this.selected = GameScene.random.nextInt(this.items.size());
        this.scrollToSelected();
    }

    public final void refreshSelection() {
        this.scrollToSelected();
    }

    public void scrollToSelected() {
        // Keeps the selected row two rows below the viewport top where possible: with row height
        // 20 and selected 5 this gives 100 - 40 = 60, while selected 0 or 1 gives a negative value
        // that clamps to 0.
        this.targetOffset = this.selected * BaseScreen.screenFlags - (BaseScreen.screenFlags << 1);
        if (this.targetOffset < 0) {
            this.targetOffset = 0;
        }
        if (this.targetOffset > this.maxOffset) {
            this.targetOffset = this.maxOffset;
        }
    }

    public final void setItems(final Vector items, final int n) {
        // A null or empty vector leaves the previous items, geometry and active flag as they were.
        if (items == null || items.size() <= 0) {
            return;
        }
        this.items = items;
        this.width = 0;
        this.contentHeight = 0;
        for (int i = 0; i < items.size(); ++i) {
            final int measureWidth = BitmapFont.BitmapFonts[0].measureWidth(trimLeft(((UiElement) items.elementAt(i)).label));
            if (measureWidth > this.width) {
                this.width = measureWidth;
            }
        }
        // Adds 32 pixels of padding for the cursor and margins and sets a 100 pixel minimum; the
        // screen-width cap is applied last, so it wins on narrow screens.
        this.width += 32;
        if (this.width < 100) {
            this.width = 100;
        }
        if (this.width > Game.screenWidth - 10) {
            this.width = Game.screenWidth - 10;
        }
        // Visible rows fit into the screen height minus 40, with at least 1 and at most
        // maxVisible. Example: screenHeight 240 and row height 20 give 10 rows; with 15 items
        // contentHeight is 206 and maxOffset is 100.
        int n2 = (Game.screenHeight - 40) / BaseScreen.screenFlags;
        if (n2 < 1) {
            n2 = 1;
        }
        if (n2 > ScrollList.maxVisible) {
            n2 = ScrollList.maxVisible;
        }
        int n3 = items.size();
        if (n3 > n2) {
            n3 = n2;
        }
        this.contentHeight = n3 * BaseScreen.screenFlags + 6;
        this.maxOffset = (this.items.size() - n3) * BaseScreen.screenFlags;
        if (this.maxOffset < 0) {
            this.maxOffset = 0;
        }
        this.y = Game.screenHeight - 27 - this.contentHeight;
        // n picks the placement: 0 at the left edge, 1 at the right edge, 2 centred on both axes,
        // anything else centred horizontally; except for 2, the frame sits 27 pixels above the
        // screen bottom.
        if (n == 0) {
            this.x = 2;
        }
        else if (n == 1) {
            this.x = Game.screenWidth - this.width - 2;
        }
        else if (n == 2) {
            this.x = (Game.screenWidth >> 1) - (this.width >> 1);
            this.y = Game.screenHeight - this.contentHeight >> 1;
        }
        else {
            this.x = (Game.screenWidth >> 1) - (this.width >> 1);
        }
        // The net vertical shift is 0 on screens shorter than 200 pixels and -10 otherwise, and y
        // never goes below 2.
        if (Game.screenHeight < 200) {
            this.y += 10;
        }
        this.y -= 10;
        if (this.y < 2) {
            this.y = 2;
        }
        // Rows start one row height above the screen bottom so clampScroll can slide them up into
        // the frame.
        this.bottomY = Game.screenHeight - BaseScreen.screenFlags;
        this.active = true;
        this.selected = 0;
        this.offset = 0;
        this.targetOffset = 0;
        this.velocity = 0;
        this.springDelta = 0;
        this.wasDragging = false;
        this.animPhase = 0;
        this.waveOffset = 0;
        if (Game.touchMode) {
            Game.flushCache();
        }
    }

    /**
     * Selection wraps: moving back from 0 selects the last item, and moving forward from the last
     * selects 0.
     */
    private void moveSelection(final int n) {
        if (this.items == null || this.items.size() == 0) {
            return;
        }
        this.selected += n;
        if (this.selected < 0) {
            this.selected = this.items.size() - 1;
        }
        if (this.selected > this.items.size() - 1) {
            this.selected = 0;
        }
        this.scrollToSelected();
    }

    public final void handleInput2() {
        // Key code 2 moves the selection back one row and 8 moves it forward, on each call while
        // the key reads as held.
        if (Game.isKeyHeld(2)) {
            this.moveSelection(-1);
        }
        else if (Game.isKeyHeld(8)) {
            this.moveSelection(1);
        }
        if (Game.pressed && Game.inRegion(this.x, this.y, this.width, this.contentHeight)) {
            // On the first pressed frame of a drag, remembers the current offset as the drag base
            // and snaps offset to targetOffset, which stops the spring mid-motion.
            if (!this.wasDragging) {
                this.savedOffset = this.offset;
                this.wasDragging = true;
                this.offset = this.targetOffset;
            }
            final int top = this.bottomY + 2;
            // Finds the row under the pointer from the same origin, bottomY + 2, that paint
            // translates to, clamped to the valid rows.
            int n = (this.targetOffset + Game.pointerY - top) / BaseScreen.screenFlags;
            if (n < 0) {
                n = 0;
            }
            if (n > this.items.size() - 1) {
                n = this.items.size() - 1;
            }
            this.selected = n;
            final int abs = Math.abs(Game.pressY - Game.pointerY);
            // Any movement away from pressY turns the press into a scroll: the list scrolls by the
            // distance the finger has travelled, in the opposite direction, and selected becomes
            // -1 so no row is highlighted.
            if (abs != 0) {
                this.targetOffset = this.savedOffset + (Game.pressY - Game.pointerY);
                if (this.targetOffset < 0) {
                    this.targetOffset = 0;
                }
                if (this.targetOffset > this.maxOffset) {
                    this.targetOffset = this.maxOffset;
                }
                this.selected = -1;
            }
        }
        // A release always ends the drag; a release inside the frame is consumed by clearing
        // Game.released.
        if (Game.released) {
            this.wasDragging = false;
            if (Game.inRegion(this.x, this.y, this.width, this.contentHeight)) {
                Game.released = false;
                final int top2 = this.bottomY + 2;
                int n2 = (this.targetOffset + Game.pointerY - top2) / BaseScreen.screenFlags;
                if (n2 < 0) {
                    n2 = 0;
                }
                if (n2 > this.items.size() - 1) {
                    n2 = this.items.size() - 1;
                }
                final int abs2 = Math.abs(Game.pressY - Game.pointerY);
                // Counts as a tap only if the finger moved at most 10 pixels and the scroll has
                // settled. n2 is -1 only when the list is empty (size - 1 = -1), and the -1 check
                // catches that case.
                if (abs2 <= 10 && this.offset == this.targetOffset) {
                    this.selected = n2;
                    if (this.selected != -1 && this.softKeyCenter != null) {
                        this.softKeyCenter.eventHandler.perform();
                    }
                }
            }
        }
        super.updateSoftKeys();
    }

    public final void handleInput() {
        this.handleInput2();
    }

    // draws colored sparkles running around the list frame
    private void paintBackground(final Graphics graphics) {
        // Six sparkles travel around the perimeter of the frame rectangle.
        ++ScrollList.animTick;
        final int x = this.x - 2;
        final int y = this.y - 2;
        final int n = this.width + 4;
        final int n2 = this.contentHeight + 5;
        // "n + n2 << 1" parses as (n + n2) << 1, so n3 is the full perimeter. Example: width 100
        // and contentHeight 51 give n = 104, n2 = 56 and n3 = 320.
        final int n3 = n + n2 << 1;
        final int[] array = new int[6];
        array[0] = 0xFFFFFF;
        array[1] = 0xFF3333;
        array[2] = 0xFF66CC;
        array[3] = 0x33CCFF;
        array[4] = 0xFFFFFF;
        array[5] = 0x33FF66;
        final int[] array2 = array;
        for (int i = 0; i < 6; ++i) {
            // Sparkle i moves i + 2 pixels per tick and starts i/6 of the way round; the double
            // modulo keeps the result in 0..n3-1 even if the product turns negative.
            final int n4 = ((ScrollList.animTick * (i + 2) + i * n3 / 6) % n3 + n3) % n3;
            int n5;
            int n6;
            // Perimeter distance maps to the top edge left to right, the right edge downward, the
            // bottom edge right to left, then the left edge upward.
            if (n4 < n) {
                n5 = x + n4;
                n6 = y;
            }
            else if (n4 < n + n2) {
                n5 = x + n - 1;
                n6 = y + n4 - n;
            }
            else if (n4 < n + n2 + n) {
                n5 = x + n - 1 - (n4 - n - n2);
                n6 = y + n2 - 1;
            }
            else {
                n5 = x;
                n6 = y + n2 - 1 - (n4 - n - n2 - n);
            }
            // Twinkle phase over 100 ticks, offset per sparkle: below 30 each RGB channel is
            // halved to dim the sparkle, and above 60 a quarter-brightness ring is added 4 pixels
            // out.
            final int n7 = (ScrollList.animTick * 3 + i * 47) % 100;
            int n8 = array2[i % array2.length];
            if (n7 < 30) {
                n8 = n8 >> 1 & 0x7F7F7F;
            }
            graphics.setColor(n8);
            graphics.fillRect(n5 - 1, n6 - 1, 3, 3);
            graphics.drawLine(n5 - 2, n6, n5 - 2, n6);
            graphics.drawLine(n5 + 2, n6, n5 + 2, n6);
            graphics.drawLine(n5, n6 - 2, n5, n6 - 2);
            graphics.drawLine(n5, n6 + 2, n5, n6 + 2);
            graphics.drawLine(n5 - 3, n6, n5 - 3, n6);
            graphics.drawLine(n5 + 3, n6, n5 + 3, n6);
            graphics.drawLine(n5, n6 - 3, n5, n6 - 3);
            graphics.drawLine(n5, n6 + 3, n5, n6 + 3);
            if (n7 > 60) {
                graphics.setColor(n8 >> 2 & 0x3F3F3F);
                graphics.drawLine(n5 - 4, n6, n5 - 4, n6);
                graphics.drawLine(n5 + 4, n6, n5 + 4, n6);
                graphics.drawLine(n5, n6 - 4, n5, n6 - 4);
                graphics.drawLine(n5, n6 + 4, n5, n6 + 4);
            }
        }
    }

    private void paintCursor(final Graphics graphics, final int n) {
        // Vertical centre of the row whose top is n, in translated coordinates.
        final int n2 = n + (BaseScreen.screenFlags >> 1);
        if (Resources.barImage != null) {
            ++this.animPhase;
            final int n3 = this.animPhase % 12;
            // waveOffset cycles 0,1,2,3,2,1,0,-1,-2,-3,-2,-1 over 12 paints, so the cursor sways 3
            // pixels each way; animPhase advances only while the bar image is drawn.
            this.waveOffset = ((n3 < 3) ? n3 : ((n3 < 6) ? 6 - n3 : ((n3 < 9) ? 6 - n3 : (n3 - 12))));
            // Transform 2 is Sprite.TRANS_MIRROR, which flips the image horizontally, and anchor 3
            // centres it on the given point.
            graphics.drawRegion(Resources.barImage, 0, 0, Resources.barImage.getWidth(), Resources.barImage.getHeight(), 2, this.waveOffset + (Resources.barImage.getWidth() >> 1), n2, 3);
        }
        else {
            graphics.setColor(0xFFFF00);
            // Without a bar image, a yellow triangle 8 pixels tall pointing right marks the row.
            graphics.fillTriangle(2, n2 - 4, 2, n2 + 4, 10, n2);
        }
    }

    @Override
    public final void paint(final Graphics graphics) {
        Game.paint(graphics);
        if (this.offset != this.targetOffset) {
            // Spring step: velocity gains four times the remaining distance in sixteenths, offset
            // moves by the whole-pixel part, and velocity &= 15 keeps the fraction, so each frame
            // covers about a quarter of the gap. Example: from 0 to a target of 60, the first
            // frame moves 15 and the next moves 11 and keeps 4.
            this.springDelta = this.targetOffset - this.offset << 2;
            this.velocity += this.springDelta;
            this.offset += this.velocity >> 4;
            this.velocity &= 15;
            if (this.offset < 0) {
                this.offset = 0;
            }
            if (this.offset > this.maxOffset) {
                this.offset = this.maxOffset;
            }
        }
        Resources.drawFrame(graphics, this.x - 2, this.y - 2, this.width + 4, this.contentHeight + 5);
        this.paintBackground(graphics);
        // Clips to the list interior and moves the origin to (x + 5, bottomY + 2), the same origin
        // the touch hit tests use.
        graphics.setClip(this.x - 2, this.y, this.width + 5, this.contentHeight + 3);
        graphics.translate(this.x + 5, this.bottomY + 2);
        for (int i = 0; i < this.items.size(); ++i) {
            BitmapFont bitmapFont = BitmapFont.BoldFont;
            // Top of row i after scrolling; its text is drawn 3 pixels lower.
            final int n = i * BaseScreen.screenFlags - this.offset;
            final int n2 = n + 3;
            boolean b;
            // The selected row gets a teal fill and outline, the cursor and font 0, while other
            // rows use the bold font; selected -1 during a drag highlights nothing.
            if (this.selected == -1 || i != this.selected) {
                b = false;
            }
            else {
                b = true;
            }
            if (b) {
                graphics.setColor(0x008885);
                graphics.fillRect(-3, n, this.width - 4, BaseScreen.screenFlags);
                graphics.setColor(0x008885);
                graphics.drawRect(-3, n, this.width - 5, BaseScreen.screenFlags - 1);
                bitmapFont = BitmapFont.BitmapFonts[0];
                this.paintCursor(graphics, n);
            }
            final String label = trimLeft(((UiElement) this.items.elementAt(i)).label);
            int n3;
            // Text starts to the right of the cursor area: the bar width plus 2, or 20 pixels when
            // the triangle is used.
            if (Resources.barImage != null) {
                n3 = Resources.barImage.getWidth() + 2;
            }
            else {
                n3 = 20;
            }
            // In touch mode every row is drawn in MediumFont, whatever the selection.
            if (Game.touchMode) {
                BitmapFont.MediumFont.drawString(graphics, label, n3, n2, 0);
            }
            else {
                bitmapFont.drawString(graphics, label, n3, n2, 0);
            }
        }
        super.paintSoftKeys(graphics);
    }

    public final void clampScroll() {
        // Each call halves the gap between bottomY and y, moving at least 1 pixel (100, 50, 25,
        // and so on), and never leaves bottomY above y; called every frame, this slides the rows
        // up into the frame.
        if (this.bottomY > this.y) {
            int n = this.bottomY - this.y >> 1;
            if (n < 1) {
                n = 1;
            }
            this.bottomY -= n;
        }
        if (this.bottomY < this.y) {
            this.bottomY = this.y;
        }
    }

    public static void cinitclone() {
        ScrollList.strings19 = new String[2];
        decodeStrings("", 10056, ScrollList.strings19, 0);
        "".toCharArray()[7] ^= 16912;
        int i = 24480 << 16 | 0x7692;
        // Upper limit on visible rows used by setItems.
        ScrollList.maxVisible = 99;
        ScrollList.animTick = 0;
    }

    /**
     * Maps kinds 1 through 5 to themselves and any other input to 0.
     */
    private static int kindToValue(final int n) {
        switch (n) {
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
            default: {
                return 0;
            }
        }
    }

    // XOR-decodes length-prefixed strings from s into array, starting at startIndex
    private static void decodeStrings(final String s, final int xorSeed, final String[] array, final int startIndex) {
        final char[] charArray = s.toCharArray();
        for (int j = 0; j < charArray.length; ++j) {
            int n;
            // Each char is XORed with xorSeed combined with one of seven keys chosen by its index
            // modulo 7.
            switch (j % 7) {
                case 0: {
                    n = 8212;
                    break;
                }
                case 1: {
                    n = 45663;
                    break;
                }
                case 2: {
                    n = 27947;
                    break;
                }
                case 3: {
                    n = 23085;
                    break;
                }
                case 4: {
                    n = 45119;
                    break;
                }
                case 5: {
                    n = 17208;
                    break;
                }
                default: {
                    n = 64071;
                    break;
                }
            }
            charArray[j] ^= (xorSeed ^ n);
        }
        // The decoded buffer holds length-prefixed records: one char of length, then that many
        // chars, each stored interned in the next slot from startIndex.
        int i = 0;
        int n2 = startIndex;
        while (i < charArray.length) {
            final int n3 = charArray[i];
            ++i;
            array[n2] = new String(charArray, i, n3).intern();
            i += n3;
            ++n2;
        }
    }

    public static void clears() {
    }

    static {
        // Registers id 262 with Static, then runs cinitclone so strings19 is allocated before the
        // constructor indexes it.
        Static.regClass(262);
        cinitclone();
    }
}
