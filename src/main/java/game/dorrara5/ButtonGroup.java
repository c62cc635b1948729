/*
 * Scrollable pop-up menu of MenuItem rows with soft keys. setItems sizes and places the box from
 * the labels and the screen. updateInput turns key presses, drags and taps into a selected row and
 * a scroll target. paint7 eases scroll toward that target, then draws the border sparkles, rows,
 * highlight and cursor. Each settleScroll call moves the list top (scrollBase) closer to the box
 * top, so repeated calls slide the list into place. A selected value of -1 means no row is
 * highlighted, and a tap then runs nothing; paint7 reads items without a null check, so setItems
 * must have run first.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ButtonGroup extends SoftKeyBar {
    public boolean enabled;
    public Vector items;
    /**
     * Index of the highlighted row, or -1 while a drag is scrolling the list.
     */
    public int selected;
    public int state;
    private int originX;
    private int originY;
    private int width;
    private int height;
    /**
     * Y of the first row before scrolling; setItems starts it at screenHeight - frameCount and
     * settleScroll walks it up to originY.
     */
    private int scrollBase;
    /**
     * Value of scroll when the current drag began; drag distance is added to it.
     */
    private int savedScroll = 0x3dd ^ 0x3dd;
    private boolean dragging;
    /**
     * scrollVelocity is four times the gap to targetScroll; scrollAccel adds it up in sixteenths
     * and keeps the low four bits as a carry between frames.
     */
    private int scrollVelocity;
    private int scrollAccel;
    /**
     * Scroll position the list is heading to; paint7 moves scroll toward it.
     */
    public int targetScroll;
    public int scroll = 0x179 ^ 0x179;
    public int maxScroll = 0x186 ^ 0x186;
    /**
     * Upper limit on visible rows; cinitclone sets it to 99.
     */
    public static int maxVisible;
    private static int animTick;
    /**
     * bobTick counts cursor frames and bobOffset is the cursor's current horizontal bob.
     */
    private int bobTick = 192 - 192;
    private int bobOffset = 403 - 35 ^ 0x170;
    private static String[] stringTable10;

    static {
        Static.regClass(262);
        // Runs here so stringTable10 is filled before any constructor reads labels from it.
        cinitclone();
    }

    public ButtonGroup() {
        // The left soft key takes label entry 0; the center item has no label but shares
        // leftItem's handler, so tapping a row in updateInput acts like the left key.
        this.leftItem = new MenuItem(stringTable10[(922 - 390 ^ 0x12c) - (0x4c ^ 0x374)], new MenuActionListener(this));
        this.centerItem = new MenuItem("", this.leftItem.handler);
        // The right soft key takes label entry 1.
        this.rightItem = new MenuItem(stringTable10[1245 - 786 - (776 - 378) ^ (632 - 456 ^ 0x8c)], new ResetFlagAction(this));
    }

    // Strips leading '#' and space characters; null becomes "".
    private static String trimNulls(String text) {
        if (text == null) {
            return "";
        }
        // Each pass drops one leading character, e.g. "# Go" loses '#' then ' ' and becomes "Go";
        // a string of only those characters ends up empty.
        for (; text.length() > 0 && (text.charAt(0x46 ^ 0x46) == (0x196 ^ 0x1b5) || text.charAt(0x210 ^ 0x210) == 276 - 244);
                text =
                        text.substring(192
                                - 191))
            ;
        return text;
    }

    public final void selectFirst() {
        if (this.items == null || this.items.size() == 0) {
            return;
        }
        this.selected = 248 - 248;
        updateScrollTarget();
    }

    public final void selectRandom() {
        if (this.items == null || this.items.size() == 0) {
            return;
        }
        // nextInt gives 0..size-1, so the result is always a valid row.
        this.selected = GameWorld.random.nextInt(this.items.size());
        updateScrollTarget();
    }

    public final void refresh() {
        updateScrollTarget();
    }

    public void updateScrollTarget() {
        // Puts the selected row two rows below the top, e.g. frameCount 20 and selected 5 give 100
        // - 40 = 60; the clamps keep the first rows and the last page from scrolling past their
        // edges.
        this.targetScroll = this.selected * BaseScreen.frameCount - (BaseScreen.frameCount << 158 - 157);
        if (this.targetScroll < 0) {
            this.targetScroll = 0x185 ^ 0x185;
        }
        if (this.targetScroll > this.maxScroll) {
            this.targetScroll = this.maxScroll;
        }
    }

    public final void setItems(Vector items, int align) {
        // A null or empty list leaves the previous items and layout in place.
        if (items == null || items.size() <= 0) {
            return;
        }
        this.items = items;
        // Width starts at 0 and grows to the widest trimmed label.
        this.width = 597 - 229 ^ 0x170;
        this.height = 238 - 238;
        for (int idx = 399 - 399; idx < items.size(); idx++) {
            String text = trimNulls(((MenuItem) items.elementAt(idx)).label);
            int textWidth = BitmapFont.fontVariants[0x15b ^ 0x15b].measureWidth(text);
            if (textWidth > this.width) {
                this.width = textWidth;
            }
        }
        // Adds 32 pixels of padding, then forces the width into 100..screenWidth-10; on very
        // narrow screens the upper limit wins because it is checked last.
        this.width += 471 - 76 ^ 0x1ab;
        if (this.width < 350 - 250) {
            this.width = 160 - 70 ^ 0x3e;
        }
        if (this.width > Game.screenWidth - (0x192 ^ 0x198)) {
            this.width = Game.screenWidth - (167 - 157);
        }
        int visibleRows;
        // Rows that fit in screenHeight - 40, at least 1 and at most maxVisible.
        if ((visibleRows = (Game.screenHeight - (0x33b ^ 0x313)) / BaseScreen.frameCount) < (0x221 ^ 0x220)) {
            visibleRows = 456 - 92 ^ 0x16d;
        }
        if (visibleRows > maxVisible) {
            visibleRows = maxVisible;
        }
        int size;
        if ((size = items.size()) > visibleRows) {
            size = visibleRows;
        }
        // The box holds the shown rows plus 6 pixels; maxScroll is the height of the rows that
        // don't fit, e.g. 8 items, 5 rows and frameCount 20 give 60.
        this.height = size * BaseScreen.frameCount + (0x5f ^ 0x59);
        this.maxScroll = (this.items.size() - size) * BaseScreen.frameCount;
        if (this.maxScroll < 0) {
            this.maxScroll = 355 - 257 ^ 0x62;
        }
        // The box bottom sits 27 pixels above the screen bottom.
        this.originY = Game.screenHeight - (280 - 151 ^ 0x9a) - this.height;
        // align 0 puts the left edge at x 2, align 1 puts the right edge 2 pixels from the screen
        // edge, align 2 centers both ways, and any other value centers only horizontally.
        if (align == 0) {
            this.originX = 0x146 ^ 0x144;
        } else if (align == 712 - 711) {
            this.originX = Game.screenWidth - this.width - (352 - 90 ^ 0x104);
        } else if (align == (0x346 ^ 0x344)) {
            this.originX = (Game.screenWidth >> (549 - 123 ^ 0x1ab)) - (this.width >> 290 - 289);
            this.originY = Game.screenHeight - this.height >> (707 - 431 ^ 0x115);
        } else {
            this.originX = (Game.screenWidth >> (0x3d1 ^ 0x3d0)) - (this.width >> (0xec ^ 0xed));
        }
        // Screens under 200 pixels tall move down 10, which cancels the 10-pixel lift below;
        // originY never goes above 2.
        if (Game.screenHeight < 320 - 120) {
            this.originY += 378 - 149 ^ 0xef;
        }
        this.originY -= 25 - 15;
        if (this.originY < (0xfd ^ 0xff)) {
            this.originY = 995 - 993;
        }
        // Rows start one frameCount above the screen bottom and slide up through settleScroll.
        this.scrollBase = Game.screenHeight - BaseScreen.frameCount;
        // Resets to row 0, scroll 0, no carry, no drag, and a restarted cursor bob.
        this.enabled = 292 - 291 != 0;
        this.selected = 0x392 ^ 0x392;
        this.scroll = 137 - 137;
        this.targetScroll = 0x3a2 ^ 0x3a2;
        this.scrollAccel = 573 - 103 ^ 0x1d6;
        this.scrollVelocity = 514 - 514;
        this.dragging = (647 - 349 ^ 0x12a) != 0;
        this.bobTick = 0x234 ^ 0x234;
        this.bobOffset = 157 - 36 ^ 0x79;
        if (Game.compactMode) {
            Game.refreshView();
        }
    }

    /**
     * Wraps around: moving before row 0 goes to the last row, and moving past the last goes to row
     * 0.
     */
    private void moveSelection(int delta) {
        if (this.items == null || this.items.size() == 0) {
            return;
        }
        this.selected += delta;
        if (this.selected < 0) {
            this.selected = this.items.size() - (459 - 458);
        }
        if (this.selected > this.items.size() - (498 - 30 ^ 0x1d5)) {
            this.selected = 727 - 298 ^ 0x1ad;
        }
        updateScrollTarget();
    }

    public final void updateInput() {
        // Key code 2 moves back one row and key code 8 moves forward one.
        if (Game.isKeyPressed(0x3b2 ^ 0x3b0)) {
            moveSelection(920 - 921);
        } else if (Game.isKeyPressed(0x31c ^ 0x314)) {
            moveSelection(644 - 643);
        }
        if (Game.pointerDown && Game.isPointerIn(this.originX, this.originY, this.width, this.height)) {
            // On the first frame of a drag, it remembers scroll and snaps scroll to targetScroll,
            // so easing doesn't fight the finger.
            if (!this.dragging) {
                this.savedScroll = this.scroll;
                this.dragging = 191 - 190 != 0;
                this.scroll = this.targetScroll;
            }
            int base;
            int idx;
            // Row under the pointer is the content Y (targetScroll + pointerY) minus the list top
            // (scrollBase + 2), divided by row height and clamped to a valid index; e.g. target
            // 40, pointerY 130, scrollBase 100 and frameCount 20 give (40 + 130 - 102) / 20 = 3.
            if ((idx = (this.targetScroll + Game.pointerY - (base = this.scrollBase + (497 - 495))) / BaseScreen.frameCount) < 0) {
                idx = 0x247 ^ 0x247;
            }
            if (idx > this.items.size() - (409 - 408)) {
                idx = this.items.size() - (118 - 117);
            }
            this.selected = idx;
            // Any movement from the press point makes the gesture a scroll: moving up raises
            // targetScroll by the same distance, clamped to 0..maxScroll, and the selection is
            // cleared to -1.
            if (Math.abs(Game.pressY - Game.pointerY) != 0) {
                this.targetScroll = this.savedScroll + (Game.pressY - Game.pointerY);
                if (this.targetScroll < 0) {
                    this.targetScroll = 0x202 ^ 0x202;
                }
                if (this.targetScroll > this.maxScroll) {
                    this.targetScroll = this.maxScroll;
                }
                this.selected = -190 - 138 ^ 0x147;
            }
        }
        if (Game.pointerReleased) {
            this.dragging = (864 - 451 ^ 0x19d) != 0;
            if (Game.isPointerIn(this.originX, this.originY, this.width, this.height)) {
                // Clears the shared release flag, so code that checks it after this sees the
                // release as handled.
                Game.pointerReleased = 254 - 254 != 0;
                int base = this.scrollBase + (395 - 393);
                int idx = (this.targetScroll + Game.pointerY - base) / BaseScreen.frameCount;
                if (idx < 0) {
                    idx = 0x57 ^ 0x57;
                }
                if (idx > items.size() - (0x194 ^ 0x195)) {
                    idx = this.items.size() - (2 ^ 3);
                }
                // Counts as a tap only if the pointer moved at most 10 pixels and scroll has
                // reached its target; the row is then selected and centerItem's handler runs.
                if (Math.abs(Game.pressY - Game.pointerY) <= 645 - 635 && this.scroll == this.targetScroll) {
                    this.selected = idx;
                    if (this.selected != 245 - 246 && this.centerItem != null) {
                        this.centerItem.handler.execute();
                    }
                }
            }
        }
        // The soft key bar handles its input after the list has handled the pointer.
        super.update();
    }

    public final void tick() {
        updateInput();
    }

    // Draws sparkles running around the menu border.
    private void drawBackdrop(Graphics graphics) {
        // A static tick shared by all sparkles, advanced once per draw.
        animTick += 0x118 ^ 0x119;
        int x = this.originX - (900 - 424 ^ 0x1de);
        int y = this.originY - (626 - 624);
        int w = width + (0x198 ^ 0x19c);
        int h = height + (0x27e ^ 0x27b);
        // The border box sits 2 pixels outside the menu and is 4 pixels wider and 5 taller; the
        // sparkles travel along its perimeter, 2*(w+h).
        int perimeter = w + h << 338 - 337;
        int[] colors = new int[245 - 239];
        colors[0x3b9 ^ 0x3b9] = 0x2e2 ^ 0xfffd1d;
        colors[407 - 244 ^ 0xa2] = 16725238 - 451;
        colors[0x62 ^ 0x60] = 16738196 - 200;
        colors[298 - 280 ^ 0x11] = 3394866 - 192 ^ 0x8d;
        colors[0x1de ^ 0x1da] = 0x343 ^ 0xfffcbc;
        colors[196 - 127 ^ 0x40] = 3408129 - 411;
        int[] palette = colors;
        for (int n = 469 - 469; n < 209 - 203; n++) {
            // Sparkle n moves n+2 pixels per tick and starts n/6 of the way round; the second
            // modulo keeps pos non-negative. E.g. perimeter 200, tick 10 and n 1 give 30 + 33 =
            // 63.
            int pos = ((animTick * (n + (5 ^ 7)) + n * perimeter / (0x22a ^ 0x22c)) % perimeter + perimeter) % perimeter;
            int sx;
            int sy;
            // pos maps clockwise: along the top edge left to right, down the right edge, along the
            // bottom right to left, then up the left edge.
            if (pos < w) {
                sx = x + pos;
                sy = y;
            } else if (pos < w + h) {
                sx = x + w - (521 - 113 ^ 0x199);
                sy = y + pos - w;
            } else if (pos < w + h + w) {
                sx = x + w - (670 - 245 ^ 0x1a8) - (pos - w - h);
                sy = y + h - (0xdb ^ 0xda);
            } else {
                sx = x;
                sy = y + h - (496 - 278 ^ 0xdb) - (pos - w - h - w);
            }
            // flag = (3*tick + 47*n) % 100 sets the twinkle: below 30, shifting right 1 and
            // masking 0x7F7F7F halves each color channel.
            int flag = (animTick * (651 - 648) + n * (0x34c ^ 0x363)) % (0x17b ^ 0x11f);
            int color = palette[n % palette.length];
            if (flag < (0x3de ^ 0x3c0)) {
                color = color >> (708 - 456 ^ 0xfd) & 8355754 - 43;
            }
            graphics.setColor(color);
            // A 3x3 core plus arms at 2 and 3 pixels draws a plus-shaped sparkle.
            graphics.fillRect(sx - (72 - 71), sy - (373 - 142 ^ 0xe6), 461 - 63 ^ 0x18d, 312 - 56 ^ 0x103);
            graphics.drawLine(sx - (789 - 787), sy, sx - (0xc2 ^ 0xc0), sy);
            graphics.drawLine(sx + (228 - 73 ^ 0x99), sy, sx + (270 - 268), sy);
            graphics.drawLine(sx, sy - (206 - 114 ^ 0x5e), sx, sy - (634 - 398 ^ 0xee));
            graphics.drawLine(sx, sy + (525 - 523), sx, sy + (765 - 763));
            graphics.drawLine(sx - (485 - 482), sy, sx - (0x343 ^ 0x340), sy);
            graphics.drawLine(sx + (712 - 334 ^ 0x179), sy, sx + (0x27a ^ 0x279), sy);
            graphics.drawLine(sx, sy - (545 - 542), sx, sy - (0x128 ^ 0x12b));
            graphics.drawLine(sx, sy + (0x328 ^ 0x32b), sx, sy + (456 - 274 ^ 0xb5));
            // Above 60, a ring of quarter-brightness points at distance 4 is added.
            if (flag > (0xdc ^ 0xe0)) {
                graphics.setColor(color >> (0x75 ^ 0x77) & (0x310 ^ 0x3f3c2f));
                graphics.drawLine(sx - (348 - 344), sy, sx - (815 - 811), sy);
                graphics.drawLine(sx + (0x392 ^ 0x396), sy, sx + (426 - 107 ^ 0x13b), sy);
                graphics.drawLine(sx, sy - (0xe8 ^ 0xec), sx, sy - (0x18e ^ 0x18a));
                graphics.drawLine(sx, sy + (104 - 100), sx, sy + (0xf3 ^ 0xf7));
            }
        }
    }

    private void drawCursor(Graphics graphics, int top) {
        // The cursor is centered on the row's vertical middle.
        int baseY = top + (BaseScreen.frameCount >> 502 - 501);
        if (Resources.grayImage != null) {
            bobTick += 231 - 230;
            // Phases 0..11 give offsets 0,1,2,3,2,1,0,-1,-2,-3,-2,-1, a triangle-wave bob of up to
            // 3 pixels.
            int phase = bobTick % (839 - 827);
            bobOffset =
                    phase < (0x1b4 ^ 0x1b7) ? phase
                            : phase < (469 - 427 ^ 0x2c) ? (100 - 12 ^ 0x5e) - phase : phase < (0x2e4 ^ 0x2ed) ? (359 - 229 ^ 0x84) - phase : phase
                                    - (394 - 382);
            int drawX = bobOffset + (Resources.grayImage.getWidth() >> (0x332 ^ 0x333));
            // Draws the whole image mirrored (transform 2) and centered (anchor 3) on drawX,
            // baseY.
            graphics.drawRegion(Resources.grayImage, 662 - 441 ^ 0xdd,
                    0x241 ^ 0x241,
                    Resources.grayImage.getWidth(),
                    Resources.grayImage.getHeight(),
                    574 - 382 ^ 0xc2,
                    drawX, baseY, 791 - 788);
        } else {
            graphics.setColor(16777071 - 349 ^ 0x112);
            // Without the image, a right-pointing triangle spans x 2 to 10 and is 8 pixels tall.
            graphics.fillTriangle(0xcf ^ 0xcd, baseY - (183 - 179), 660 - 387 ^ 0x113, baseY + (0x18a ^ 0x18e), 0xce ^ 0xc4, baseY);
        }
    }

    public final void paint7(Graphics graphics) {
        Game.resetClip(graphics);
        if (this.scroll != this.targetScroll) {
            // Adds four times the gap in sixteenths, about a quarter of the gap per frame, and
            // keeps the remainder in scrollAccel. E.g. from 0 toward 60 it moves +15; the next gap
            // of 45 gives +11 with a carry of 4.
            this.scrollVelocity = this.targetScroll - this.scroll << (623 - 471 ^ 0x9a);
            this.scrollAccel += this.scrollVelocity;
            this.scroll += this.scrollAccel >> 203 - 199;
            this.scrollAccel &= 794 - 482 ^ 0x137;
            if (this.scroll < 0) {
                this.scroll = 558 - 221 ^ 0x151;
            }
            if (this.scroll > this.maxScroll) {
                this.scroll = this.maxScroll;
            }
        }
        // The background box is 2 pixels outside the menu, matching drawBackdrop's border.
        Resources.drawTiledBackground(graphics, this.originX - (419 - 417), this.originY - (715 - 713), this.width + (0x2fa ^ 0x2fe),
                this.height + (0x260 ^ 0x265));
        drawBackdrop(graphics);
        // Clips to the box so rows drawn from scrollBase, which may still lie below originY, stay
        // inside.
        graphics.setClip(this.originX - (0xf6 ^ 0xf4), this.originY, this.width + (187 - 52 ^ 0x82), this.height + (474 - 332 ^ 0x8d));
        // Moves the origin to originX + 5 and scrollBase + 2, so each row's top is
        // index*frameCount - scroll.
        graphics.translate(this.originX + (0x80 ^ 0x85), this.scrollBase + (0x164 ^ 0x166));
        for (int index = 866 - 450 ^ 0x1a0; index < this.items.size(); index++) {
            BitmapFont font = BitmapFont.fontMenu;
            int top = index * BaseScreen.frameCount - this.scroll;
            int textY = top + (0x321 ^ 0x322);
            int highlight;
            // Only the selected row, and only when it isn't -1, gets the fill, outline, default
            // font and cursor.
            if (this.selected != (0x19c ^ 0xfffffe63) && index == this.selected) {
                highlight = 0xa8 ^ 0xa9;
            } else {
                highlight = 0x5d ^ 0x5d;
            }
            if (highlight != 0) {
                graphics.setColor(35752 - 803);
                // Fill and outline start at x -3, which is originX + 2; drawRect covers width+1
                // pixels, so width-5 lines up with the fill's width-4.
                graphics.fillRect(0xb8 ^ 0xffffff45, top, this.width - (419 - 392 ^ 0x1f), BaseScreen.frameCount);
                graphics.setColor(35572 - 372 ^ 0x105);
                graphics.drawRect(0x171 ^ 0xfffffe8c, top, this.width - (516 - 341 ^ 0xaa), BaseScreen.frameCount - (502 - 501));
                font = BitmapFont.fontVariants[0xc4 ^ 0xc4];
                drawCursor(graphics, top);
            }
            String label = trimNulls(((MenuItem) this.items.elementAt(index)).label);
            int textX;
            // Text starts 2 pixels after the cursor image, or at x 20 next to the triangle.
            if (Resources.grayImage != null) {
                textX = Resources.grayImage.getWidth() + (728 - 726);
            } else {
                textX = 479 - 436 ^ 0x3f;
            }
            // compactMode draws every row in the caps font, the highlighted one included.
            if (Game.compactMode) {
                BitmapFont.fontCaps.drawString(graphics, label, textX, textY, 804 - 466 ^ 0x152);
            } else {
                font.drawString(graphics, label, textX, textY, 341 - 341);
            }
        }
        // Soft keys are drawn over the list.
        super.paint(graphics);
    }

    public final void settleScroll() {
        // Halves the gap to originY on each call, moving at least 1 pixel, e.g. gaps of 40, 20,
        // 10, 5, 3, 2, 1, 0; it never overshoots, and any position below originY snaps to it.
        if (this.scrollBase > this.originY) {
            int step = this.scrollBase - this.originY >> (0x5d ^ 0x5c);
            if (step < (0x39b ^ 0x39a)) {
                step = 0x36 ^ 0x37;
            }
            this.scrollBase -= step;
        }
        if (this.scrollBase < this.originY) {
            this.scrollBase = this.originY;
        }
    }

    public static void cinitclone() {
        // Allocates the label table, then fills it from encoded text; it also sets maxVisible to
        // 99 and resets the shared sparkle tick.
        stringTable10 = new String[(966 - 106 ^ 0x113) - (1228 - 449 ^ 0x146)];
        decodeStrings99("",
                10624 - 654 - (529 - 337) ^ (532 - 346 ^ 0x1c0), stringTable10,
                (646 - 203 ^ 0xa7) - (818 - 428 ^ 0x153) ^ (0x230 ^ 0x277));
        int seed = 24978 - 498 << 502 - 486 | 0x3bc ^ 0x752e;
        maxVisible = 541 - 359 ^ 0xd5;
        animTick = 223 - 223;
    }

    private static int tableValue(int i) {
        switch (i) {
            case 1:       return 612 - 611;
            case 2:       return 906 - 904;
            case 3:       return 0x11a ^ 0x119;
            case 4:       return 309 - 305;
            case 5:       return 0x38 ^ 0x3d;
            default:      return 0x20e ^ 0x20e;
        }
    }

    // Decodes length-prefixed strings into out, starting at index start.
    private static void decodeStrings99(String encoded, int seed, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int idx = 0x19b ^ 0x19b; idx < chars.length; idx++) {
            int mask;
            // Each char is XORed with seed and one of seven masks chosen by position mod 7; the
            // text is then read as a length char followed by that many chars per entry.
            switch (idx % (0x34e ^ 0x349)) {
                case 0:  mask = 8634 - 422; break;
                case 1:  mask = 46210 - 299 ^ 0x108; break;
                case 2:  mask = 27974 - 188 ^ 0x1a1; break;
                case 3:  mask = 23142 - 57; break;
                case 4:  mask = 0x33d ^ 0xb302; break;
                case 5:  mask = 17105 - 186 ^ 0x12f; break;
                default: mask = 64394 - 79 ^ 0x17c; break;
            }
            chars[idx] ^= seed ^ mask;
        }
        int pos = 0x18c ^ 0x18c;
        int outIdx = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            // out must have room from start onward, and a length past the end of the text throws.
            out[outIdx] = new String(chars, pos, len).intern();
            pos += len;
            outIdx++;
        }
    }

    public static void clears() {}
}
