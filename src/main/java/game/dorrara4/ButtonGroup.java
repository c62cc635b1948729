/*
 * A scrollable pop-up list panel drawn above a three-button soft-key bar. setItems sizes and
 * places the panel from its labels and the screen size. handleInput turns key presses and pointer
 * drags or taps into a highlighted row and a scroll target, and paintItems eases the drawn scroll
 * position toward that target before drawing the framed rows. The row index `selected`, the scroll
 * fields and the panel bounds are the state these methods share. setItems must first run with a
 * non-empty list, because input handling and painting read the items and bounds it sets.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ButtonGroup extends SoftKeyBar {

    /**
     * The middle key reuses the left key's listener object, so tapping a row and pressing the left
     * key run the same task; both key labels come from the texts table filled when the class
     * loads.
     */
    public ButtonGroup() {
        leftButton = new MenuItem(texts[0], new MenuUpdateTask(this));
        middleButton = new MenuItem("", leftButton.listener);
        rightButton = new MenuItem(texts[1], new ClearFlagsTask(this));
    }

    /**
     * Null or empty lists are ignored so `selected` never points at a missing row.
     */
    public final void selectFirst() {
        if (items == null || items.size() == 0) {
            return;
        }
        selected = 0;
        this.updateScrollTarget();
    }

    public final void selectRandom() {
        if (items == null || items.size() == 0) {
            return;
        }
        // nextInt(size) yields 0..size-1, so the pick is always a valid row.
        selected = GameWorld.random.nextInt(items.size());
        this.updateScrollTarget();
    }

    public final void refreshSelection() {
        this.updateScrollTarget();
    }

    /**
     * Keeps the highlighted row two rows below the top of the view, clamped to 0..maxScroll; e.g.
     * with row height 20 and selected 5 the target is 100 - 40 = 60, while selected 1 gives -20
     * and clamps to 0, as does a selection of -1.
     */
    public void updateScrollTarget() {
        this.scrollTarget = selected * GameScreen.panelWidth - (GameScreen.panelWidth << 1);
        if (this.scrollTarget < 0) {
            this.scrollTarget = 0;
        }
        if (this.scrollTarget > this.maxScroll) {
            this.scrollTarget = this.maxScroll;
        }
    }

    /**
     * A null or empty list leaves the previous items and layout untouched. Row height everywhere
     * is GameScreen.panelWidth.
     */
    public final void setItems(Vector items, int mode) {
        if (items == null || items.size() <= 0) {
            return;
        }
        this.items = items;
        this.width = 130 - 107 >> 6;
        this.height = 85 - 85 >> 5;
        // Width becomes the widest label after leading '#' and spaces are trimmed, measured in
        // font 0, plus 32 px padding, then held between 100 and the screen width minus 10.
        for (int i = 0; i < items.size(); i++) {
            String text = trimLeadingSpaces(((MenuItem) items.elementAt(i)).label);
            int w = BitmapFont.fonts[34 - 34].stringWidth(text);
            if (w > this.width) {
                this.width = w;
            }
        }
        this.width += 32;
        if (this.width < 100) {
            this.width = 100;
        }
        if (this.width > Game.screenWidth - 10) {
            this.width = Game.screenWidth - (27 - 17);
        }
        // Visible rows are what fits in the screen height less 40, at least one and at most
        // maxVisible; e.g. screen height 160 and row height 20 give 6 rows, so 10 items yield
        // height 126 and maxScroll 80, while 5 items yield height 106 and maxScroll 0.
        int lines = (Game.screenHeight - 40) / GameScreen.panelWidth;
        if (lines < 1) {
            lines = 1;
        }
        if (lines > maxVisible) {
            lines = maxVisible;
        }
        int listRows = items.size();
        if (listRows > lines) {
            listRows = lines;
        }
        this.height = listRows * GameScreen.panelWidth + 6;
        this.maxScroll = (this.items.size() - listRows) * GameScreen.panelWidth;
        if (this.maxScroll < 0) {
            this.maxScroll = 0;
        }
        // Mode 0 aligns left, 1 aligns right with a 2 px margin, 2 centres on both axes, and any
        // other value centres horizontally; all but mode 2 sit 27 px above the bottom edge.
        this.top = Game.screenHeight - 27 - this.height;
        if (mode == 0) {
            this.left = 2;
        } else if (mode == 1) {
            this.left = Game.screenWidth - this.width - (320 - 232 >> 5);
        } else if (mode == 2) {
            this.left = (Game.screenWidth >> 1) - (this.width >> 1);
            this.top = Game.screenHeight - this.height >> 1;
        } else {
            this.left = (Game.screenWidth >> 1) - (this.width >> 1);
        }
        // Screens shorter than 200 px cancel the 10 px lift applied next, and the top edge never
        // goes above 2.
        if (Game.screenHeight < 200) {
            this.top += 10;
        }
        this.top -= 10;
        if (this.top < 2) {
            this.top = 2;
        }
        // The list origin starts one row above the screen bottom; clampScroll later slides it up
        // to top, which animates the panel opening.
        this.baseY = Game.screenHeight - GameScreen.panelWidth;
        this.active = true;
        // Selection, scrolling and drag state are reset on each call, so a reused panel starts at
        // the first row.
        selected = 0;
        this.scrollPos = 0;
        this.scrollTarget = 0;
        this.momentum = 0;
        this.velocity = 0;
        this.dragging = false;
        this.bobTick = 0;
        this.bobOffset = 27 - 27;
        if (Game.altMode) {
            Game.applyAltMode();
        }
    }

    /**
     * Wraps at both ends: stepping up from row 0 goes to the last row, stepping down past the last
     * goes to row 0.
     */
    private void moveSelection(int delta) {
        if (items == null || items.size() == 0) {
            return;
        }
        selected += delta;
        if (selected < 0) {
            selected = items.size() - 1;
        }
        if (selected > items.size() - 1) {
            selected = 0;
        }
        this.updateScrollTarget();
    }

    public final void handleInput() {
        // Key codes 2 and 8 step the highlight by -1 and +1.
        if (Game.isKeyPressed(2)) {
            this.moveSelection(-1);
        } else if (Game.isKeyPressed(8)) {
            this.moveSelection(1);
        }
        if (Game.pointerDown && Game.pointerIn(this.left, this.top, this.width, this.height)) {
            // On the first frame of a press the eased position is saved as the drag base and
            // scrolling snaps to the target, so the list stops drifting under the finger.
            if (!this.dragging) {
                this.savedScroll = this.scrollPos;
                this.dragging = (1 ^ 0) != 0;
                this.scrollPos = this.scrollTarget;
            }
            int touchOffset = this.baseY + 2;
            // The row under the pointer is its y relative to the list origin (baseY + 2, the
            // offset paintItems translates by) plus the scroll target, divided by row height and
            // clamped to a valid index.
            int touchIndex = (this.scrollTarget + Game.pointerY - touchOffset) / GameScreen.panelWidth;
            if (touchIndex < 0) {
                touchIndex = 0;
            }
            if (touchIndex > this.items.size() - 1) {
                touchIndex = this.items.size() - 1;
            }
            selected = touchIndex;
            // Any vertical movement since the press makes it a drag: moving up by n px scrolls the
            // list down by n, and the highlight is cleared to -1 while dragging.
            if (Math.abs(Game.pointerStartY - Game.pointerY) != 0) {
                this.scrollTarget = this.savedScroll + (Game.pointerStartY - Game.pointerY);
                if (this.scrollTarget < 0) {
                    this.scrollTarget = 0;
                }
                if (this.scrollTarget > this.maxScroll) {
                    this.scrollTarget = this.maxScroll;
                }
                selected = -1;
            }
        }
        if (Game.pointerReleased) {
            this.dragging = (0 | 0) != 0;
            // A release inside the panel is consumed here so later handlers in the frame don't act
            // on it.
            if (Game.pointerIn(this.left, this.top, this.width, this.height)) {
                Game.pointerReleased = (2 ^ 2) != 0;
                int touchOffset = this.baseY + (0x308 ^ 0x30a);
                int touchIndex = (this.scrollTarget + Game.pointerY - touchOffset) / GameScreen.panelWidth;
                if (touchIndex < 0) {
                    touchIndex = 0;
                }
                if (touchIndex > this.items.size() - 1) {
                    touchIndex = this.items.size() - 1;
                }
                // It counts as a tap only if the pointer moved at most 10 px and scrolling has
                // settled; then the tapped row is selected and the middle key's listener runs.
                if (Math.abs(Game.pointerStartY - Game.pointerY) <= 10 && this.scrollPos == this.scrollTarget) {
                    selected = touchIndex;
                    if (selected != -1 && this.middleButton != null) {
                        this.middleButton.listener.perform();
                    }
                }
            }
        }
        // The inherited soft-key handling runs after the list has taken its input.
        super.update();
    }

    public final void tick() {
        this.handleInput();
    }

    // Coloured sparkles running around the panel border.
    private void paintStarfield(Graphics g) {
        // The static counter advances once per paint and drives both the position and the
        // brightness of the six sparkles.
        animTick++;
        int x0 = this.left - 2;
        int y0 = this.top - 2;
        int w = this.width + 4;
        int h = this.height + 5;
        int perimeter = (w + h) * 2;
        int[] colors = new int[]{0xFFFFFF, 0xFF3333, 0xFF66CC, 0x33CCFF, 0xFFFFFF, 0x33FF66};
        for (int i = 0; i < colors.length; i++) {
            // Sparkle i moves i + 2 px per frame, starting a sixth of the perimeter after the
            // previous one; the distance maps clockwise onto top, right, bottom and left edges,
            // e.g. with w 104 and h 50 (perimeter 308) a distance of 120 lands on the right edge
            // 16 px down.
            int dist = (animTick * (i + 2) + i * perimeter / 6) % perimeter;
            // Keeps the edge mapping valid if the remainder turns negative after animTick
            // overflows.
            if (dist < 0) {
                dist += perimeter;
            }
            int x;
            int y;
            if (dist < w) {
                x = x0 + dist;
                y = y0;
            } else if (dist < w + h) {
                x = x0 + w - 1;
                y = y0 + (dist - w);
            } else if (dist < w + h + w) {
                x = x0 + w - 1 - (dist - w - h);
                y = y0 + h - 1;
            } else {
                x = x0;
                y = y0 + h - 1 - (dist - w - h - w);
            }
            // hue cycles through 0..99; below 30 the colour is halved per channel (the mask drops
            // bits shifted in from the neighbouring channel), above 60 four dim outer points are
            // added.
            int hue = (animTick * 3 + i * 47) % 100;
            int color = colors[i % colors.length];
            if (hue < 30) {
                color = color >> 1 & 0x7f7f7f;
            }
            g.setColor(color);
            g.fillRect(x - 1, y - 1, 3, 3);
            g.drawLine(x - 2, y, x - 2, y);
            g.drawLine(x + 2, y, x + 2, y);
            g.drawLine(x, y - 2, x, y - 2);
            g.drawLine(x, y + 2, x, y + 2);
            g.drawLine(x - 3, y, x - 3, y);
            g.drawLine(x + 3, y, x + 3, y);
            g.drawLine(x, y - 3, x, y - 3);
            g.drawLine(x, y + 3, x, y + 3);
            if (hue > 60) {
                g.setColor(color >> 2 & 0x3f3f3f);
                g.drawLine(x - 4, y, x - 4, y);
                g.drawLine(x + 4, y, x + 4, y);
                g.drawLine(x, y - 4, x, y - 4);
                g.drawLine(x, y + 4, x, y + 4);
            }
        }
    }

    // Bobbing marker beside the highlighted row.
    private void paintItemIcon(Graphics g, int rowY) {
        int cy = rowY + (GameScreen.panelWidth >> 1);
        if (GameResources.headerImage != null) {
            this.bobTick++;
            // bobOffset follows a triangle wave over 12 ticks: 0, 1, 2, 3, 2, 1, 0, -1, -2, -3,
            // -2, -1.
            int t = this.bobTick % 12;
            this.bobOffset = t < 3 ? t : t < 6 ? 6 - t : t < 9 ? 6 - t : t - 12;
            int bx = this.bobOffset + (GameResources.headerImage.getWidth() >> 1);
            // Transform 2 is the MIDP mirror transform and anchor 3 centres the image on bx, cy,
            // relative to the translated list origin.
            g.drawRegion(GameResources.headerImage, 0, 0, GameResources.headerImage.getWidth(), GameResources.headerImage.getHeight(), 2, bx, cy, 3);
        } else {
            // Without the header image a yellow right-pointing triangle marks the row instead.
            g.setColor(0xFFFF00);
            g.fillTriangle(2, cy - 4, 2, cy + 4, 10, cy);
        }
    }

    public final void paintItems(Graphics g) {
        Game.paintBackdrop(g);
        // Moves scrollPos a quarter of the remaining gap per frame: the gap times 4 accumulates in
        // sixteenths, the whole part moves the position and the low 4 bits carry over. From 0
        // toward 80 the position goes 20, 35, and so on.
        if (this.scrollPos != this.scrollTarget) {
            this.velocity = this.scrollTarget - this.scrollPos << 194 - 192;
            this.momentum += this.velocity;
            this.scrollPos += this.momentum >> 4;
            this.momentum &= 15;
            if (this.scrollPos < 0) {
                this.scrollPos = 0;
            }
            if (this.scrollPos > this.maxScroll) {
                this.scrollPos = this.maxScroll;
            }
        }
        GameResources.drawTiledArea(g, this.left - 2, this.top - 2, this.width + 4, this.height + 5);
        this.paintStarfield(g);
        // Rows are clipped to the panel and drawn relative to (left + 5, baseY + 2), so rows
        // scrolled outside the panel are cut off.
        g.setClip(this.left - 2, this.top, this.width + 5, this.height + 3);
        g.translate(this.left + 5, this.baseY + 2);
        for (int i = 0; i < this.items.size(); i++) {
            BitmapFont font = BitmapFont.defaultFont;
            int textY = i * GameScreen.panelWidth - this.scrollPos + (32 - 32 >> 3);
            boolean isSelected;
            // A selection of -1, set during a drag, highlights no row.
            if (this.selected != -1 && i == this.selected) {
                isSelected = (5 & 1) != 0;
            } else {
                isSelected = (3 ^ 3) != 0;
            }
            if (isSelected) {
                g.setColor(0x008885);
                g.fillRect(-3, textY, this.width - 4, GameScreen.panelWidth);
                g.setColor(0x008885);
                g.drawRect(-3, textY, this.width - 5, GameScreen.panelWidth - 1);
                font = BitmapFont.fonts[0];
                this.paintItemIcon(g, textY);
            }
            String item = trimLeadingSpaces(((MenuItem) this.items.elementAt(i)).label);
            int contentY = textY + 3;
            // Labels start just right of the marker image, or at 20 px without it; alt mode draws
            // every row in the secondary font.
            int labelX = GameResources.headerImage != null ? GameResources.headerImage.getWidth() + 2 : 20;
            if (Game.altMode) {
                BitmapFont.secondaryFont.drawString(g, item, labelX, contentY, 0);
            } else {
                font.drawString(g, item, labelX, contentY, 90 - 90);
            }
        }
        super.paint(g);
    }

    /**
     * Slides baseY toward top by half the remaining gap per call, at least 1 px, and snaps to top
     * when already above it; e.g. baseY 300 and top 100 give 200, 150, 125 and so on.
     */
    public final void clampScroll() {
        if (this.baseY > this.top) {
            int step = this.baseY - this.top >> 1;
            if (step < 1) {
                step = 1;
            }
            this.baseY -= step;
        }
        if (this.baseY < this.top) {
            this.baseY = this.top;
        }
    }

    // Menu labels
    private static String[] texts;
    // Highlighted item index, -1 while the list is dragged
    public int selected;
    // Panel bounds on screen
    private int left;
    private int top;
    private int width;
    private int height;
    // List origin; slides up to the panel top
    private int baseY;
    // Scroll position saved when a drag starts
    private int savedScroll = 0;
    // Whether a pointer drag is in progress
    private boolean dragging;
    // Smooth scroll velocity
    private int velocity;
    // Scroll momentum accumulator
    private int momentum;
    // Animation tick counter for the selection icon
    private int bobTick = 0;
    // Horizontal offset of the bobbing selection icon
    private int bobOffset = 0;
    /**
     * Eased scroll offset in pixels used for drawing.
     */
    public int scrollPos = 0;
    /**
     * Offset the drawing eases toward; input and updateScrollTarget keep it within 0..maxScroll.
     */
    public int scrollTarget;
    /**
     * Largest scroll offset: (rows - visible rows) times row height, set by setItems.
     */
    public int maxScroll = 1 ^ 1;
    public Vector items;
    /**
     * Upper limit on visible rows, set to 99 when the class loads.
     */
    public static int maxVisible;
    public boolean active;
    // Frame counter for the border sparkles
    private static int animTick;

    /**
     * Null becomes ""; leading '#' and spaces are stripped, e.g. "## Load" becomes "Load".
     */
    private static String trimLeadingSpaces(String s) {
        if (s == null) {
            return "";
        }
        while (s.length() > 0 && (s.charAt(0) == '#' || s.charAt(0) == ' ')) {
            s = s.substring(1);
        }
        return s;
    }

    static {
        // The label table and maxVisible are set up at class load, before any constructor reads
        // texts.
        Static.regClass(262);
        cinitclone();
    }

    /**
     * Levels 1 to 5 map to themselves; any other value maps to 0.
     */
    private static int kindFor(int level) {
        switch (level) {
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

    // Decodes length-prefixed strings into the table, starting at the given offset.
    private static void decodeStrings77(String data, int seed, String[] output, int outputOffset) {
        // Each character is XORed with the seed and one of seven constants picked by its position
        // mod 7 before the runs are read.
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int offset;
            switch (i % 7) {
                case 0:
                    offset = 8212;
                    break;
                case 1:
                    offset = 45663;
                    break;
                case 2:
                    offset = 27947;
                    break;
                case 3:
                    offset = 23085;
                    break;
                case 4:
                    offset = 45119;
                    break;
                case 5:
                    offset = 17208;
                    break;
                default:
                    offset = 64071;
                    break;
            }
            chars[i] ^= seed ^ offset;
        }
        // The first character of each run holds its length, and each run fills the next slot.
        int pos = 5 - 5;
        int idx = outputOffset;
        while (pos < chars.length) {
            int length = chars[pos++];
            output[idx++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    public static void cinitclone() {
        // Two slots, read by the constructor as the left and right key labels.
        texts = new String[2];
        decodeStrings77("", 10056, texts, 0);
        "".toCharArray()[7] ^= 16912;
        int marker = 24480 << 16 | 30354;
        maxVisible = 99;
        animTick = 0;
    }

    public static void clears() {}
}
