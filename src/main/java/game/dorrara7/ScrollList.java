/*
 * Sizes, scrolls, draws and handles input for a pop-up list of Element items. setItems fits the
 * box to the item names and screen size and resets all scroll and selection state. Key or pointer
 * input changes selectedIndex, and updateScrollTarget or a drag sets targetOffset. paint8 then
 * eases scrollOffset toward targetOffset each frame, while clampScroll slides contentY up to the
 * box top so the rows rise into place. A tap on a row runs the same listener as the left and
 * centre soft keys.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Vertical list menu. Its width follows the widest item, the selected row
// gets a wobbling cursor and sparkles run around the border.
public final class ScrollList extends SoftKeyBar {
    // Geometry
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Screen y where row 0 starts before scrolling; paint8 translates to it, and the pointer hit
     * test subtracts it.
     */
    private int contentY;

    public Vector items;
    public int selectedIndex;

    // Scroll state
    public int scrollOffset = 0;
    public int targetOffset;
    private int scrollVelocity;
    /**
     * Sub-pixel remainder of the scroll easing in sixteenths, kept in 0..15 by paint8.
     */
    private int scrollFraction;
    // Largest scroll offset: the rows that do not fit, times the line height.
    public int maxOffset = 0;

    /**
     * scrollOffset at the start of a drag; the drag distance is added to it.
     */
    private int dragStartOffset = 0;
    private boolean dragging;

    public boolean active;

    private int wobbleTick = 0;
    private int wobbleOffset = 0;

    // Frame counter for the border sparkles.
    private static int animTick = 0;
    public static int maxVisibleItems;

    private static String[] strings;

    public final void selectFirst() {
        if (this.items != null && this.items.size() != 0) {
            this.selectedIndex = 0;
            this.updateScrollTarget();
        }
    }

    public final void selectRandom() {
        if (this.items != null && this.items.size() != 0) {
            this.selectedIndex = GameWorld.random.nextInt(this.items.size());
            this.updateScrollTarget();
        }
    }

    public final void refreshSelection() {
        this.updateScrollTarget();
    }

    // Strip leading spaces and '#' characters from item names.
    private static String trimLeading(String s) {
        if (s == null) return "";
        while (s.length() > 0 && (s.charAt(0) == '#' || s.charAt(0) == ' ')) {
            s = s.substring(1);
        }
        return s;
    }

    public ScrollList() {
        // The centre key shares the left key's listener, so confirming and tapping a row act the
        // same. strings is filled by the static block before any instance exists.
        this.leftKey = new Element(strings[0], new SelectAction3(this));
        this.centerKey = new Element("", this.leftKey.listener);
        this.rightKey = new Element(strings[1], new ClearFlagAction(this));
    }

    public void updateScrollTarget() {
        // Keeps the selected row two rows below the top of the view. With lineHeight 16, index 5
        // gives 80 - 32 = 48, while index 1 gives -16 and is clamped to 0.
        this.targetOffset = this.selectedIndex * BaseScreen.lineHeight - (BaseScreen.lineHeight << 1);
        if (this.targetOffset < 0) this.targetOffset = 0;
        if (this.targetOffset > this.maxOffset) this.targetOffset = this.maxOffset;
    }

    public final void setItems(Vector items, int align) {
        // A null or empty vector is ignored, leaving the previous items and layout in place.
        if (items != null && items.size() > 0) {
            this.items = items;
            this.width = 0;
            this.height = 0;
            for (int i = 0; i < items.size(); i++) {
                String s = trimLeading(((Element) items.elementAt(i)).name);
                int w = BitmapFont.fontsByKind[0].measureWidth(s);
                if (w > this.width) this.width = w;
            }
            // Adds 32 of padding to the widest name, then clamps to at least 100 and at most
            // screenWidth - 10; on screens narrower than 110 the upper bound wins.
            this.width += 32;
            if (this.width < 100) this.width = 100;
            if (this.width > GameState.screenWidth - 10) {
                this.width = GameState.screenWidth - 10;
            }
            // Visible rows are whatever fits in screenHeight - 40, limited to 1..maxVisibleItems.
            // With screenHeight 320, lineHeight 20 and 20 items: 14 rows, height 286, maxOffset 6
            // * 20 = 120.
            int maxRows = (GameState.screenHeight - 40) / BaseScreen.lineHeight;
            if (maxRows < 1) maxRows = 1;
            if (maxRows > maxVisibleItems) maxRows = maxVisibleItems;
            int rows = items.size();
            if (rows > maxRows) rows = maxRows;
            this.height = rows * BaseScreen.lineHeight + 6;
            this.maxOffset = (this.items.size() - rows) * BaseScreen.lineHeight;
            if (this.maxOffset < 0) this.maxOffset = 0;
            this.y = GameState.screenHeight - 27 - this.height;
            if (align == 0) {
                // Left edge
                this.x = 2;
            } else if (align == 1) {
                // Right-aligned; any align value other than 0, 1 or 2 centres horizontally and
                // keeps the bottom anchoring.
                this.x = GameState.screenWidth - this.width - 2;
            } else if (align == 2) {
                // Both axes centered
                this.x = (GameState.screenWidth >> 1) - (this.width >> 1);
                // Subtraction binds tighter than the shift, so this is (screenHeight - height) /
                // 2.
                this.y = GameState.screenHeight - this.height >> 1;
            } else {
                this.x = (GameState.screenWidth >> 1) - (this.width >> 1);
            }
            // The net vertical shift is 0 on screens under 200 high and -10 otherwise, never above
            // y = 2.
            if (GameState.screenHeight < 200) this.y += 10;
            this.y -= 10;
            if (this.y < 2) this.y = 2;
            // Content starts one line above the screen bottom; clampScroll then slides it up to
            // the box.
            this.contentY = GameState.screenHeight - BaseScreen.lineHeight;
            this.active = true;
            this.selectedIndex = 0;
            this.scrollOffset = 0;
            this.targetOffset = 0;
            this.scrollFraction = 0;
            this.scrollVelocity = 0;
            this.dragging = false;
            this.wobbleTick = 0;
            this.wobbleOffset = 0;
            if (GameState.altMode) {
                GameState.resetAltMode();
            }
        }
    }

    private void moveSelection(int delta) {
        if (this.items == null || this.items.size() == 0) return;
        this.selectedIndex += delta;
        // Moving past either end wraps to the other.
        if (this.selectedIndex < 0) this.selectedIndex = this.items.size() - 1;
        if (this.selectedIndex > this.items.size() - 1) this.selectedIndex = 0;
        this.updateScrollTarget();
    }

    public final void handleInput() {
        if (GameState.isKeyPressed(2)) {
            this.moveSelection(-1);
        } else if (GameState.isKeyPressed(8)) {
            this.moveSelection(1);
        }
        if (GameState.pointerDown && GameState.isPointerInRect(this.x, this.y, this.width, this.height)) {
            // First pointer-down frame inside the box: records the start offset and snaps
            // scrollOffset to the target, which stops any easing in progress.
            if (!this.dragging) {
                this.dragStartOffset = this.scrollOffset;
                this.dragging = true;
                this.scrollOffset = this.targetOffset;
            }
            // The same origin paint8 translates to (contentY + 2), plus the scroll target, turns
            // the pointer y into a row index. Negative values clamp to row 0.
            int rel = GameState.pointerY + this.targetOffset - (this.contentY + 2);
            int hit = rel / BaseScreen.lineHeight;
            if (hit < 0) hit = 0;
            if (hit > this.items.size() - 1) hit = this.items.size() - 1;
            this.selectedIndex = hit;
            if (Math.abs(GameState.pressY - GameState.pointerY) != 0) {
                // Moving the pointer up scrolls the list down; selectedIndex -1 hides the
                // highlight while dragging.
                this.targetOffset = this.dragStartOffset + (GameState.pressY - GameState.pointerY);
                if (this.targetOffset < 0) this.targetOffset = 0;
                if (this.targetOffset > this.maxOffset) this.targetOffset = this.maxOffset;
                this.selectedIndex = -1;
            }
        }
        if (GameState.pointerReleased) {
            this.dragging = false;
            // Releasing inside the box clears pointerReleased, so later handlers in the same frame
            // do not see the release.
            if (GameState.isPointerInRect(this.x, this.y, this.width, this.height)) {
                GameState.pointerReleased = false;
                int rel = GameState.pointerY + this.targetOffset - (this.contentY + 2);
                int hit = rel / BaseScreen.lineHeight;
                if (hit < 0) hit = 0;
                if (hit > this.items.size() - 1) hit = this.items.size() - 1;
                // A tap (little movement, no scroll in progress) activates the row.
                if (Math.abs(GameState.pressY - GameState.pointerY) <= 10 && this.scrollOffset == this.targetOffset) {
                    this.selectedIndex = hit;
                    if (this.selectedIndex != -1 && this.centerKey != null) {
                        this.centerKey.listener.run3();
                    }
                }
            }
        }
        // SoftKeyBar's own update runs after the list has handled keys and the pointer.
        super.update();
    }

    public final void onUpdate() {
        this.handleInput();
    }

    // Sparkles running around the list border.
    private void drawBackgroundStars(Graphics g) {
        animTick++;
        int x0 = this.x - 2;
        int y0 = this.y - 2;
        int w = this.width + 4;
        int h = this.height + 5;
        // Each sparkle walks the frame perimeter of length 2(w + h): top edge left to right, right
        // edge down, bottom right to left, then left edge up. Sparkle i moves i + 2 per frame and
        // starts i / 6 of the way round.
        int total = (w + h) << 1;
        int[] colors = {0xFFFFFF, 0xFF3333, 0xFF66CC, 0x33CCFF, 0xFFFFFF, 0x33FF66};
        for (int i = 0; i < 6; i++) {
            int speed = i + 2;
            // The second modulo keeps tick in 0..total-1 even if animTick * speed has gone
            // negative. With w 104 and h 50, total is 308, and tick 120 lands on the right edge at
            // (x0 + 103, y0 + 16).
            int tick = ((animTick * speed + i * total / 6) % total + total) % total;
            int sx, sy;
            if (tick < w) {
                sx = x0 + tick;
                sy = y0;
            } else if (tick < w + h) {
                sx = x0 + w - 1;
                sy = y0 + tick - w;
            } else if (tick < w + h + w) {
                sx = x0 + w - 1 - (tick - w - h);
                sy = y0 + h - 1;
            } else {
                sx = x0;
                sy = y0 + h - 1 - (tick - w - h - w);
            }
            int pulse = (animTick * 3 + i * 47) % 100;
            int color = colors[i % colors.length];
            // For about 30 of every 100 pulse steps the colour is halved per channel; the mask
            // stops bits spilling between channels.
            if (pulse < 30) color = (color >> 1) & 0x7F7F7F;
            g.setColor(color);
            g.fillRect(sx - 1, sy - 1, 3, 3);
            g.drawLine(sx - 2, sy, sx - 2, sy);
            g.drawLine(sx + 2, sy, sx + 2, sy);
            g.drawLine(sx, sy - 2, sx, sy - 2);
            g.drawLine(sx, sy + 2, sx, sy + 2);
            g.drawLine(sx - 3, sy, sx - 3, sy);
            g.drawLine(sx + 3, sy, sx + 3, sy);
            g.drawLine(sx, sy - 3, sx, sy - 3);
            g.drawLine(sx, sy + 3, sx, sy + 3);
            // Above 60 an outer ring of dots at quarter brightness is added.
            if (pulse > 60) {
                g.setColor((color >> 2) & 0x3F3F3F);
                g.drawLine(sx - 4, sy, sx - 4, sy);
                g.drawLine(sx + 4, sy, sx + 4, sy);
                g.drawLine(sx, sy - 4, sx, sy - 4);
                g.drawLine(sx, sy + 4, sx, sy + 4);
            }
        }
    }

    // Cursor sprite at row y. Uses imgSlider if loaded, fallback triangle.
    private void drawCursor(Graphics g, int rowY) {
        int cy = rowY + (BaseScreen.lineHeight >> 1);
        if (Resources.imgSlider != null) {
            this.wobbleTick++;
            // A 12-step triangle wave: offsets 0,1,2,3,2,1,0,-1,-2,-3,-2,-1, so the cursor swings
            // within ±3.
            int t = this.wobbleTick % 12;
            if (t < 3) {
                this.wobbleOffset = t;
            } else if (t < 6) {
                this.wobbleOffset = 6 - t;
            } else if (t < 9) {
                this.wobbleOffset = 6 - t;
            } else {
                this.wobbleOffset = t - 12;
            }
            // Transform 2 is Sprite.TRANS_MIRROR and anchor 3 centres the image, so its left edge
            // sits at wobbleOffset inside the translated row area.
            g.drawRegion(Resources.imgSlider,
                    0,
                    0,
                    Resources.imgSlider.getWidth(),
                    Resources.imgSlider.getHeight(),
                    2,
                    this.wobbleOffset + (Resources.imgSlider.getWidth() >> 1),
                    cy, 3);
            return;
        }
        g.setColor(0xFFFF00);
        g.fillTriangle(2, cy - 4, 2, cy + 4, 10, cy);
    }

    public final void paint8(Graphics g) {
        GameState.drawOverlay(g);
        if (this.scrollOffset != this.targetOffset) {
            // Eases by a quarter of the gap each frame in fixed point: velocity is delta * 4
            // sixteenths. For delta 40 that is 160, so the offset moves 10 and the remainder is 0.
            // Negative deltas work too: -12 gives a move of -1 with a remainder of 4.
            int delta = this.targetOffset - this.scrollOffset;
            this.scrollVelocity = delta << 2;
            this.scrollFraction += this.scrollVelocity;
            this.scrollOffset += this.scrollFraction >> 4;
            this.scrollFraction &= 15;
            if (this.scrollOffset < 0) this.scrollOffset = 0;
            if (this.scrollOffset > this.maxOffset) this.scrollOffset = this.maxOffset;
        }
        Resources.drawTiledArea(g, this.x - 2, this.y - 2, this.width + 4, this.height + 5);
        this.drawBackgroundStars(g);
        // The clip is set before translate, in screen coordinates, so rows scrolled outside the
        // box are hidden even though every item is drawn.
        g.setClip(this.x - 2, this.y, this.width + 5, this.height + 3);
        g.translate(this.x + 5, this.contentY + 2);
        for (int i = 0; i < this.items.size(); i++) {
            BitmapFont font = BitmapFont.fontSymbols;
            int rowY = i * BaseScreen.lineHeight - this.scrollOffset;
            int textY = rowY + 3;
            boolean selected = false;
            // selectedIndex -1 during a drag means no row is highlighted.
            if (this.selectedIndex != -1 && i == this.selectedIndex) selected = true;
            if (selected) {
                g.setColor(0x8885);
                g.fillRect(-3, rowY, this.width - 4, BaseScreen.lineHeight);
                g.setColor(0x8885);
                g.drawRect(-3, rowY, this.width - 5, BaseScreen.lineHeight - 1);
                font = BitmapFont.fontsByKind[0];
                this.drawCursor(g, rowY);
            }
            String name = trimLeading(((Element) this.items.elementAt(i)).name);
            int indent;
            // The indent leaves room for the cursor: the slider width + 2, or 20 for the triangle.
            if (Resources.imgSlider != null) {
                indent = Resources.imgSlider.getWidth() + 2;
            } else {
                indent = 20;
            }
            // altMode overrides both the selected and normal fonts with the bold font.
            if (GameState.altMode) {
                BitmapFont.fontBold.drawText(g, name, indent, textY, 0);
            } else {
                font.drawText(g, name, indent, textY, 0);
            }
        }
        super.paint(g);
    }

    public final void clampScroll() {
        // Halves the gap between contentY and y on each call, at least 1: 300 toward 100 goes 200,
        // 150, 125, and so on. It then snaps to y.
        if (this.contentY > this.y) {
            int step = this.contentY - this.y >> 1;
            if (step < 1) step = 1;
            this.contentY -= step;
        }
        if (this.contentY < this.y) this.contentY = this.y;
    }

    private static int mapIndex(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    /**
     * XORs each character with k and one of seven fixed values picked by position modulo 7, then
     * splits the result into length-prefixed entries stored from out[outBase].
     */
    private static void decryptStrings(String str, int k, String[] out, int outBase) {
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int m;
            switch (i % 7) {
                case 0: m = 8212; break;
                case 1: m = 45663; break;
                case 2: m = 27947; break;
                case 3: m = 23085; break;
                case 4: m = 45119; break;
                case 5: m = 17208; break;
                default: m = 64071; break;
            }
            chars[i] = (char) (chars[i] ^ m ^ k);
        }
        int idx = 0;
        int outIdx = outBase;
        // Each entry is a length character followed by that many characters.
        while (idx < chars.length) {
            int len = chars[idx++];
            out[outIdx++] = new String(chars, idx, len).intern();
            idx += len;
        }
    }

    static {
        // Runs when the class loads, so strings, maxVisibleItems and animTick are set before the
        // first instance.
        Static.regClass(262);
        cinitclone();
    }
    public static void clears() {}
    public static void cinitclone() {
        strings = new String[2];
        decryptStrings("", 10056, strings, 0);
        "".toCharArray()[7] ^= 16912;
        int marker = 24480 << 16 | 0x7692;
        // Caps the visible rows that setItems allows, on top of the screen-height limit.
        maxVisibleItems = 99;
        animTick = 0;
    }
}
