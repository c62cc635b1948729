/*
 * A pop-up menu of Element items drawn in a framed box, with soft keys, keypad and pointer
 * selection, and eased scrolling. setItems measures the labels, sizes and places the box, and
 * resets all scroll and selection state. handleInput, reached through update2, changes selected
 * and targetPos. Each paint4 call moves scrollPos toward targetPos, then draws the frame, the
 * border sparkles, the rows and the cursor. clampScroll slides scrollTarget, the y origin of the
 * rows, up to the box top.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollList extends SoftKeyScreen {

    // === Mã hóa ===
    static { Static.regClass(262);
        cinitclone(); }

    // === Trường đối tượng ===
    private static String[] labels;
    private int top;
    private int left;
    public int selected;
    public boolean canScroll;
    public Vector items;
    private int width;
    private int height;
    public int scrollPos;
    public int targetPos;
    public int maxScroll;
    private int velocity;
    private int accel;
    private boolean dragging;
    private int scrollTarget;
    public static int maxVisible;
    private static int animTick;
    private int savedScroll;
    private int bobTick;
    private int bobOffset;

    // === Hàm khởi tạo ===
    public ScrollList() {
        savedScroll = 0;
        scrollPos = 0;
        maxScroll = 0;
        bobTick = 0;
        bobOffset = 0;
        leftKey = new Element(labels[0], new MenuScreenCommand(this));
        // The centre key shares the left key's action, so tapping a row in handleInput runs the
        // same command as the left soft key.
        centerKey = new Element("", leftKey.action);
        rightKey = new Element(labels[1], new ToggleResetTask(this));
    }

    // === Hàm static ===
    private static String stripLeading(String text) {
        if (text == null) {
            return "";
        }
        // Drops every leading '#' and space, so "# Play" becomes "Play"; null gives an empty
        // string.
        while (text.length() > 0 && (text.charAt(0) == '#' || text.charAt(0) == ' ')) {
            text = text.substring(1);
        }
        return text;
    }

    // === Hàm public/static ===
    public final void resetSelection() {
        if (items == null || items.size() == 0) {
            return;
        }
        selected = 0;
        clampSelection();
    }

    public final void selectRandom() {
        if (items == null || items.size() == 0) {
            return;
        }
        // Picks a uniform index in the range 0 to size - 1.
        selected = GameScreen2.random.nextInt(items.size());
        clampSelection();
    }

    public final void refresh() {
        clampSelection();
    }

    public void clampSelection() {
        // Keeps the selected row two rows below the top of the view. With menuHeight 20 and
        // selected 5, the target is 100 - 40 = 60, then it is held between 0 and maxScroll.
        // selected itself is not clamped here.
        targetPos = selected * GameScreen3.menuHeight - (GameScreen3.menuHeight << 1);
        if (targetPos < 0) {
            targetPos = 0;
        }
        if (targetPos > maxScroll) {
            targetPos = maxScroll;
        }
    }

    public final void setItems(Vector vector, int position) {
        // A null or empty vector leaves the previous items and layout as they were.
        if (vector == null || vector.size() <= 0) {
            return;
        }
        items = vector;
        width = 0;
        height = 0;
        for (int i = 0; i < vector.size(); i++) {
            // The box width is the widest stripped label in fontTable[0] plus 32 pixels of
            // padding, kept between 100 and screenWidth - 10.
            int w = BitmapFont.fontTable[0].measureWidth(stripLeading(((Element) vector.elementAt(i)).label));
            if (w > width) {
                width = w;
            }
        }
        width += 32;
        if (width < 100) {
            width = 100;
        }
        if (width > Game.screenWidth - 10) {
            width = Game.screenWidth - 10;
        }
        // The visible row count comes from the screen height minus 40, is at least 1 and is at
        // most maxVisible.
        int maxVis = (Game.screenHeight - 40) / GameScreen3.menuHeight;
        if (maxVis < 1) {
            maxVis = 1;
        }
        if (maxVis > maxVisible) {
            maxVis = maxVisible;
        }
        int visCount = vector.size();
        if (visCount > maxVis) {
            visCount = maxVis;
        }
        // Example: with menuHeight 20, 8 items and 5 visible rows, height is 106 and maxScroll is
        // 20 * 3 = 60.
        height = GameScreen3.menuHeight * visCount + 6;
        maxScroll = GameScreen3.menuHeight * (items.size() - visCount);
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        // By default the box bottom sits 27 pixels above the screen bottom. Position 0 puts it at
        // the left, 1 at the right, 2 centres it on both axes, and any other value centres it
        // horizontally only.
        top = Game.screenHeight - 27 - height;
        if (position == 0) {
            left = 2;
        } else if (position == 1) {
            left = Game.screenWidth - width - 2;
        } else if (position == 2) {
            left = (Game.screenWidth >> 1) - (width >> 1);
            top = (Game.screenHeight - height) >> 1;
        } else {
            left = (Game.screenWidth >> 1) - (width >> 1);
        }
        // On screens under 200 pixels tall, the next line's upward shift of 10 is cancelled; top
        // never goes below 2.
        if (Game.screenHeight < 200) {
            top += 10;
        }
        top -= 10;
        if (top < 2) {
            top = 2;
        }
        // The rows start one row height above the screen bottom, and clampScroll then slides them
        // up toward top.
        scrollTarget = Game.screenHeight - GameScreen3.menuHeight;
        canScroll = true;
        selected = 0;
        scrollPos = 0;
        targetPos = 0;
        accel = 0;
        velocity = 0;
        dragging = false;
        bobTick = 0;
        bobOffset = 0;
        if (Game.useAltFont) {
            Game.refreshLayout();
        }
    }

    private void moveSelection(int direction) {
        if (items != null && items.size() != 0) {
            selected += direction;
            // Selection wraps at both ends: with 4 items, stepping back from 0 gives 3 and
            // stepping forward from 3 gives 0.
            if (selected < 0) {
                selected = items.size() - 1;
            }
            if (selected > items.size() - 1) {
                selected = 0;
            }
            clampSelection();
        }
    }

    public final void handleInput() {
        if (Game.keyPressed(2)) {
            moveSelection(-1);
        } else if (Game.keyPressed(8)) {
            moveSelection(1);
        }
        if (Game.pointerDown && Game.hitRect(left, top, width, height)) {
            // On the first frame of a press inside the box, the current scroll is saved as the
            // drag base, and scrollPos jumps to targetPos so the easing stops.
            if (!dragging) {
                savedScroll = scrollPos;
                dragging = true;
                scrollPos = targetPos;
            }
            // Row under the pointer: the pointer's offset from the row origin (scrollTarget + 2)
            // plus targetPos, divided by the row height. For example, targetPos 40, an offset of
            // 30 and menuHeight 20 give row 3, which is then kept within the item range.
            int row = (targetPos + Game.pointerY - (scrollTarget + 2)) / GameScreen3.menuHeight;
            if (row < 0) {
                row = 0;
            }
            if (row > items.size() - 1) {
                row = items.size() - 1;
            }
            selected = row;
            int dragDelta = Game.dragY - Game.pointerY;
            // Any vertical movement scrolls the list by that movement from the saved base and sets
            // selected to -1, so no row is highlighted while dragging.
            if (Math.abs(dragDelta) != 0) {
                targetPos = savedScroll + dragDelta;
                if (targetPos < 0) {
                    targetPos = 0;
                }
                if (targetPos > maxScroll) {
                    targetPos = maxScroll;
                }
                selected = -1;
            }
        }
        if (Game.pointerReleased) {
            dragging = false;
            if (Game.hitRect(left, top, width, height)) {
                // The release is consumed here so later handlers in the same frame do not act on
                // it.
                Game.pointerReleased = false;
                int base = scrollTarget + 2;
                int row = (targetPos + Game.pointerY - base) / GameScreen3.menuHeight;
                if (row < 0) {
                    row = 0;
                }
                if (row > items.size() - 1) {
                    row = items.size() - 1;
                }
                int dragDelta = Game.dragY - Game.pointerY;
                // A release counts as a tap only if the pointer moved 10 pixels or less and
                // scrolling has settled; the tapped row is then run through the centre key's
                // action.
                if (Math.abs(dragDelta) <= 10 && scrollPos == targetPos) {
                    selected = row;
                    if (selected != -1 && centerKey != null) {
                        centerKey.action.execute();
                    }
                }
            }
        }
        super.update();
    }

    public final void update2() {
        handleInput();
    }

    // Vẽ các hạt lấp lánh chạy quanh viền khung
    private void drawNoise(Graphics g) {
        // Six sparkles travel round the frame's perimeter. Sparkle n moves n + 2 pixels per tick
        // and starts n sixths of the way along the perimeter.
        animTick += 1;
        int boxLeft = left - 2;
        int boxTop = top - 2;
        int boxRight = boxLeft + width + 4;
        int boxBottom = boxTop + height + 5;
        // The perimeter is twice the sum of the box's width and height.
        int perimeter = (boxRight - boxLeft + ((boxBottom - boxTop))) << 1;
        int[] colors = {0xFFFFFF, 0xFF3333, 0xFF66CC, 0x33CCFF, 0xFFFFFF, 0x33FF66};
        int n = 0;
        while (n < 6) {
            int rawPos = (animTick * (n + 2) + n * perimeter / 6) % perimeter;
            // Moves a negative remainder back into the range 0 to perimeter - 1, which keeps the
            // position valid if animTick overflows.
            int pos = rawPos < 0 ? rawPos + perimeter : rawPos;
            int px;
            int py;
            // The position is walked along four edges in turn: the top from left to right, the
            // right side downward, the bottom from right to left, and the left side upward.
            if (pos < boxRight - boxLeft) {
                px = boxLeft + pos;
                py = boxTop;
            } else if (pos < boxRight - boxLeft + (((boxBottom - boxTop)))) {
                px = boxLeft + (boxRight - boxLeft) - 1;
                py = boxTop + pos - (boxRight - boxLeft);
            } else if (pos < boxRight - boxLeft + (((boxBottom - boxTop))) + (boxRight - boxLeft)) {
                px = boxLeft + (boxRight - boxLeft) - 1 - (pos - (boxRight - boxLeft) - (((boxBottom - boxTop))));
                py = boxTop + (boxBottom - boxTop) - 1;
            } else {
                px = boxLeft;
                py = boxTop + (boxBottom - boxTop) - 1 - (pos - (boxRight - boxLeft) - (((boxBottom - boxTop))) - (boxRight - boxLeft));
            }
            // A flicker phase from 0 to 99. Below 30 the sparkle is dimmed; above 60 it gets an
            // extra outer ring.
            int flicker = (animTick * 3 + n * 47) % 100;
            int baseColor = colors[n % colors.length];
            if (flicker < 30) {
                // Shifting right halves every channel, and the mask stops low bits of one channel
                // spilling into the next.
                baseColor = baseColor >> 1 & 0x7F7F7F;
            }
            g.setColor(baseColor);
            g.fillRect(px - 1, py - 1, 3, 3);
            g.drawLine(px - 2, py, px - 2, py);
            g.drawLine(px + 2, py, px + 2, py);
            g.drawLine(px, py - 2, px, py - 2);
            g.drawLine(px, py + 2, px, py + 2);
            g.drawLine(px - 3, py, px - 3, py);
            g.drawLine(px + 3, py, px + 3, py);
            g.drawLine(px, py - 3, px, py - 3);
            g.drawLine(px, py + 3, px, py + 3);
            if (flicker > 60) {
                // The mask 0x3F3F3F gives each channel a quarter of its brightness for the outer
                // ring.
                baseColor = baseColor >> 2 & 4144959;
                g.setColor(baseColor);
                g.drawLine(px - 4, py, px - 4, py);
                g.drawLine(px + 4, py, px + 4, py);
                g.drawLine(px, py - 4, px, py - 4);
                g.drawLine(px, py + 4, px, py + 4);
            }
            n++;
        }
    }

    private void drawCursor(Graphics g, int top) {
        int centerY = top + (GameScreen3.menuHeight >> 1);
        if (GameAssets.shadowImage != null) {
            bobTick += 1;
            int t = bobTick % 12;
            // The cursor moves sideways over a 12-tick cycle: 0, 1, 2, 3, 2, 1, 0, -1, -2, -3, -2,
            // -1.
            bobOffset = t < 3 ? t : (t < 6 ? 6 - t : (t < 9 ? 6 - t : t - 12));
            int cursorX = bobOffset + (GameAssets.shadowImage.getWidth() >> 1);
            // Transform 2 mirrors the shadow image, and anchor 3 centres it on the row's middle.
            g.drawRegion(GameAssets.shadowImage, 0, 0, GameAssets.shadowImage.getWidth(), GameAssets.shadowImage.getHeight(), 2, cursorX, centerY, 3);
        } else {
            // With no shadow image, a yellow triangle stands in as the cursor.
            g.setColor(16776960);
            g.fillTriangle(2, centerY - 4, 2, centerY + 4, 10, centerY);
        }
    }

    public final void paint4(Graphics g) {
        Game.paintGame(g);
        if (scrollPos != targetPos) {
            // Eases toward the target. velocity is four times the remaining distance, accel adds
            // it up, scrollPos moves by accel / 16, and the low 4 bits carry over. So each frame
            // covers about a quarter of the gap: a gap of 40 gives a step of 10.
            velocity = targetPos - scrollPos;
            velocity <<= 2;
            accel += velocity;
            scrollPos += accel >> 4;
            accel &= 15;
            if (scrollPos < 0) {
                scrollPos = 0;
            }
            if (scrollPos > maxScroll) {
                scrollPos = maxScroll;
            }
        }
        // The frame tiles cover the box with a 2-pixel margin on each side.
        GameAssets.drawClippedTiles(g, left - 2, top - 2, width + 4, height + 5);
        drawNoise(g);
        // The clip keeps rows that have scrolled out of the box from showing. The translate puts
        // row 0 at the row origin, so each row draws at index * menuHeight - scrollPos.
        g.setClip(left - 2, top, width + 5, height + 3);
        g.translate(left + 5, scrollTarget + 2);
        int index = 0;
        while (index < items.size()) {
            BitmapFont font = BitmapFont.fontChat;
            int y = index * GameScreen3.menuHeight - scrollPos;
            int textY = y + 2 + 1;
            // No row is highlighted while selected is -1, which happens during a drag.
            int isHighlighted = selected != -1 && index == selected ? 1 : 0;
            if (isHighlighted != 0) {
                g.setColor(34949);
                g.fillRect(-3, y, width - 4, GameScreen3.menuHeight);
                g.setColor(34949);
                g.drawRect(-3, y, width - 5, GameScreen3.menuHeight - 1);
                font = BitmapFont.fontTable[0];
                drawCursor(g, y);
            }
            String label = stripLeading(((Element) items.elementAt(index)).label);
            // Text starts 2 pixels past the cursor image's width, or at 20 when there is no image.
            int textX = GameAssets.shadowImage != null ? GameAssets.shadowImage.getWidth() + 2 : 20;
            if (Game.useAltFont) {
                BitmapFont.fontSmall.drawString(g, label, textX, textY, 0);
            } else {
                font.drawString(g, label, textX, textY, 0);
            }
            index++;
        }
        super.paint(g);
    }

    public final void clampScroll() {
        if (scrollTarget > top) {
            // Each call closes half the gap between scrollTarget and top, by at least 1 pixel. A
            // gap of 40 shrinks to 20, then 10, then 5, and so on.
            int gap = (scrollTarget - top) >> 1;
            if (gap < 1) {
                gap = 1;
            }
            scrollTarget -= gap;
        }
        if (scrollTarget < top) {
            scrollTarget = top;
        }
    }

    // === Hàm private ===
    private static int speedForStep(int step) {
        switch (step) {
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

    // Giải mã chuỗi: mỗi chuỗi bắt đầu bằng một ký tự chứa độ dài
    private static void decodeStrings(String encoded, int key, String[] targetArr, int startIdx) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            char decoded = chars[i];
            chars[i] = (char) ((key ^ (i % 7 == 0 ? 8212 : (i % 7 == 1 ? 45663 : (i % 7 == 2 ? 27947 : (i % 7 == 3 ? 23085 : (i % 7 == 4 ? 45119 : (i % 7 == 5 ? 17208 : 64071))))))) ^ decoded);
        }
        int segStart = 0, targetIdx = startIdx;
        while (segStart < chars.length) {
            int segLen = chars[segStart++];
            targetArr[targetIdx] = new String(chars, segStart, segLen).intern();
            segStart += segLen;
            ++targetIdx;
        }
    }

    // === Mã hóa ===
    public static void cinitclone() {
        labels = new String[2];
        decodeStrings("", 10056, labels, 0);
        "".toCharArray()[7] ^= 16912;
        int i = 24480 << 16 | 0x7692;
        // Caps the visible row count used by setItems.
        maxVisible = 99;
        animTick = 0;
    }

    // === Hàm public/static ===
    public static void clears() {
    }
}
