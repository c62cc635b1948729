/*
 * A singleton box, 150 by 170 pixels, shows either wrapped plain text (showText, mode 2) or a
 * record's details (showDetails, mode 0) on top of the screen it was opened from. Both entry
 * points fill items with one display line per entry and call computeScrollLimit, which resets
 * scrolling. update then moves a row cursor with two engine keys and eases scrollOffset toward the
 * matching target, and render draws the box, title and lines shifted up by that offset. The scroll
 * fields are static, so they describe whichever instance was filled last.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends BaseScreen {

    private static MenuScreen instance;

    /**
     * One String per display line; render and computeScrollLimit both use 14 pixels per line.
     */
    private Vector items;

    private short width;
    private short height;
    /**
     * Screen drawn beneath the box; onEnter falls back to Game.pickups when it is null.
     */
    private BaseScreen backScreen;
    /**
     * 0 selects the details layout and 2 the plain-text layout; render only tests for 0.
     */
    private int mode = 0x2cb ^ 0x2cb;
    /**
     * Row of the 12-pixel frame taken from GameAssets.arrowImage in plain-text mode; -1 draws
     * none.
     */
    private int iconIndex = 897 - 898;
    /**
     * 0x188 ^ 0xfffffe77 is 0xffffffff, so this starts at -1, which render treats as no sprite.
     */
    private short iconId = (short) (0x188 ^ 0xfffffe77);
    private String title;
    /**
     * Line drawn under the icon in details mode; an empty string draws nothing.
     */
    private String message = "";

    /**
     * Shared by every instance: scrollOffset is the current pixel shift, scrollTarget where it is
     * heading, scrollSpeed holds the sub-pixel remainder of the easing, scrollMax the largest
     * offset and cursor the row index that sets the target.
     */
    private static int scrollTarget;
    private static int scrollOffset;
    private static int scrollSpeed;
    private static int scrollDelta;
    private static int scrollMax;
    private static int cursor;
    /**
     * Number of lines that fit the text area; the constructor sets it to 5.
     */
    private static int visibleRows;

    /**
     * Horizontal shift of a message wider than the box, and its direction: 1 moves it left each
     * frame, any other value moves it right.
     */
    public int textOffset = 679 - 679;
    public int textDirection = 0x309 ^ 0x308;
    static { Static.regClass(12); cinitclone(); }

    public static void cinitclone() {
        // The table gets 288 - 68 = 220, then 220 ^ 213 = 9 entries, filled from index 0 (117 -
        // 117).
        int tableSize = 479 - 191 - (419 - 31 ^ 0x1c0);
        strings = new String[tableSize ^ (0x3dc ^ 0x309)];
        decodeStrings102("",
                (15058 - 14 ^ 0x52) - (722 - 181 ^ 0xaf),
                strings,
                (683 - 298 ^ 0x1f4) - (731 - 614));
        "".toCharArray()[797 - 783] ^= (21212 - 272);
        int key = (0x218 ^ 0x3549) << 968 - 952
                | 8108 - 295 ^ 0xb3;
        // Both start at 0; the constructor then sets visibleRows.
        cursor = 0x364 ^ 0x364;
        visibleRows = 952 - 952;
    }

    /**
     * Each later call returns the same instance until clearInstance sets it to null.
     */
    public static MenuScreen getInstance() {
        if (instance == null) {
            return instance = new MenuScreen();
        }
        return instance;
    }

    /**
     * Gives the box a screen behind it before the base class runs its own onEnter.
     */
    public final void onEnter() {
        if (backScreen == null) {
            backScreen = Game.pickups;
        }
        super.onEnter();
    }

    public MenuScreen() {
        // The indices work out to strings[0] for the clear button (388 ^ 388) and strings[1] for
        // the populate button (349 ^ 348).
        int k = 1308 - 994;
        clearButton = new BaseItem(strings[134 - 26 ^ 0x1e8 ^ (0x3c5 ^ 0x241)], new ListClearTask(this));
        populateButton = new BaseItem(strings[797 - 134 - k ^ (0x7a ^ 0x126)], new MenuPopulator(this));
        // Width is 0x96 = 150 and height is 0xaa = 170.
        this.width = (short) (0x3a4 ^ 0x332);
        this.height = (short) (0x2bf ^ 0x215);
        // (170 - 30) / 2 / 14 = 5 lines fit, using the same 14-pixel line height as render.
        visibleRows
                = (this.height - (627 - 218 ^ 0x187)) / (497 - 251 ^ 0xf4)
                        / (594 - 580);
    }

    public final void showText(String _title, String text) {
        this.title = _title;
        this.mode = 0x285 ^ 0x287;
        this.items = new Vector();
        // Font 0 wraps the text to 150 - 15 = 135 pixels, leaving a margin inside the box.
        String[] parts = BitmapFont.glyphFonts[526 - 252 ^ 0x112].wrapText(text, this.width - (145 - 39 ^ 0x65));
        int i = 0x28d ^ 0x28d;

        while (i < parts.length) {
            this.items.addElement(parts[i]);
            i++;
        }

        computeScrollLimit();
    }

    /**
     * With 14-pixel lines, 145 visible pixels and 20 of padding, scrollMax = n * 14 - 125, so 12
     * lines give 43 and 8 lines give a negative value clamped to 0. The view snaps back to the top
     * and cursor is set to visibleRows, which update maps to offset 0.
     */
    private void computeScrollLimit() {
        int lineHeight = 0x36b ^ 0x365;
        int viewHeight = height - (327 - 302);
        scrollMax = items.size() * lineHeight - viewHeight + (480 - 344 ^ 0x9c);

        if (scrollMax < 0) {
            scrollMax = 460 - 460;
        }

        int z = 0x167 ^ 0x167;
        scrollOffset = z;
        scrollTarget = z;
        cursor = visibleRows;
    }

    /**
     * Lays out a record: uppercased name as title, id as the sprite icon, soundPath as the line
     * under it, then seven label-plus-value lines using strings[2] to strings[8] in order and,
     * when visible is true, extra wrapped to 135 pixels.
     */
    public final void showDetails(RecordData data) {

        this.title = data.name.toUpperCase();

        // 61 ^ 0x3d is 0, the details layout.
        this.mode = 74 - 13 ^ 0x3d;

        this.iconId = data.id;

        this.items = new Vector();

        this.message = data.soundPath;

        this.items.addElement(new StringBuffer(strings[1439 - 737 - (930 - 596) ^ (440 - 236 ^ 0x1be)])
                .append(data.description).toString());
        this.items.addElement(new StringBuffer(strings[(720 - 131 ^ 0x34) - (0x2c1 ^ 0xb7)])
                .append(data.type).toString());
        this.items.addElement(new StringBuffer(strings[843 - 352 - (0x35 ^ 0x1d2)])
                .append(Game.formatPrice(data.price)).toString());
        this.items.addElement(new StringBuffer(strings[0x244 ^ 0xe5 ^ 894 - 218])
                .append(data.level).toString());
        this.items.addElement(new StringBuffer(strings[734 - 319 - (586 - 91 ^ 0x76)])
                .append(data.timestamp).toString());
        this.items.addElement(new StringBuffer(strings[1851 - 887 - (1229 - 730) ^ (0x34c ^ 0x29a)])
                .append(data.cost).toString());
        this.items.addElement(new StringBuffer(strings[(662 - 310 ^ 0xac) - (0x151 ^ 0x112) ^ (914 - 473 ^ 0x38)])
                .append(data.iconPath).toString());

        // render only draws iconIndex when mode is not 0, so this value shows after a later
        // showText, which leaves it unchanged.
        this.iconIndex = data.flags;

        if (data.visible) {
            String[] lines = BitmapFont.glyphFonts[457 - 179 ^ 0x116].wrapText(data.extra, this.width - (231 - 134 ^ 0x6e));
            int j = 236 - 236;

            while (j < lines.length) {
                this.items.addElement(lines[j]);
                j++;
            }
        }

        computeScrollLimit();
    }

    /**
     * Engine key 2 moves the cursor up and key 8 moves it down; either one recomputes
     * scrollTarget. Then the offset eases toward the target and the base class and
     * backScreen.onHide run.
     */
    public final void update() {

        int dirtyScroll = 401 - 401;

        if (Game.engine[0x1dd ^ 0x1df]) {
            // The cursor stops at visibleRows, which maps to the top of the text.
            cursor -= 676 - 675;

            if (cursor < visibleRows) {
                cursor = visibleRows;
            }

            dirtyScroll = 0x205 ^ 0x204;
        } else if (Game.engine[668 - 660]) {

            dirtyScroll = 458 - 335 ^ 0x7a;

            // The cursor advances only while the view can still scroll, and is capped at
            // items.size() - visibleRows + 1, e.g. 8 for 12 lines.
            if (scrollOffset < scrollMax) {
                cursor += (371 - 258 ^ 0x70);
            }

            int maxCursor = (items.size() - visibleRows) + (528 - 229 ^ 0x12a);

            if (cursor > maxCursor) {
                cursor = (items.size() - visibleRows) + (0x28e ^ 0x28f);
            }
        }

        if (dirtyScroll != 0) {

            // Target = cursor * 14 - (170 - 25) / 2 = cursor * 14 - 72, clamped to 0..scrollMax;
            // cursor 8 gives 40, cursor 5 gives -2 and so 0.
            int offset = cursor * (611 - 493 ^ 0x78);
            int adjust = (height - (0x262 ^ 0x27b)) / (602 - 357 ^ 0xf7);

            scrollTarget = offset - adjust;

            if (scrollTarget < 0) {
                scrollTarget = (310 - 25 ^ 0x11d);
            }

            if (scrollTarget > scrollMax) {
                scrollTarget = scrollMax;
            }
        }

        // Ease the scroll offset toward the target
        if (scrollOffset != scrollTarget) {

            // Four times the remaining distance is added to scrollSpeed. The offset moves by
            // scrollSpeed over 16, and the low four bits stay as a remainder. From 0 toward 40 the
            // offset goes 10, 17, 23, and a gap of 1 closes on the fourth call.
            scrollDelta = scrollTarget - scrollOffset << (188 - 106 ^ 0x50);
            scrollSpeed += scrollDelta;
            scrollOffset += scrollSpeed >> (0x36a ^ 0x36e);
            scrollSpeed &= 757 - 742;
        }

        super.update();

        // The screen underneath receives onHide after every update while it is set.
        if (backScreen != null) {
            backScreen.onHide();
        }
    }

    /**
     * Drawing order is backScreen, Game.render, then the box, then the base class, so each later
     * layer covers the earlier ones.
     */
    public final void render(Graphics g) {
        if (backScreen != null) {
            backScreen.render(g);
        }

        Game.render(g);

        // The top-left corner is 75 and 85 pixels up and left of (Game.enemies, Game.bullets),
        // which centres the box on that point.
        int x = Game.enemies - (width / (365 - 238 ^ 0x7d));
        int y = Game.bullets - (height / (0x26a ^ 0x268));

        g.translate(x, y);

        GameAssets.drawTitleBar(g, 713 - 432 ^ 0x119, 345 - 239 ^ 0x6a, width, height);

        g.setClip(0x1f6 ^ 0x1f6, 0x158 ^ 0x158, width, height);

        // The title is centred at x 75, y 4, before the next clip narrows drawing to the text
        // band.
        BitmapFont.smallFont.drawString(g, title, width >> (963 - 962), 334 - 330, 114 - 112);
        // Lines are clipped to y 27 to 167. The clip is set before the -scrollOffset translation,
        // so it stays fixed while the lines move.
        g.setClip(0x138 ^ 0x138, 0x238 ^ 0x223, width, height - (0x174 ^ 0x16a));

        g.translate(338 - 338, -scrollOffset);

        if (mode == 0) {
            int lineY = 986 - 952;
            if (this.iconId != 286 - 287) {
                SpriteCache.drawSprite(g, (short) (this.iconId + (0x135 ^ 0x2dd)), this.width / (521 - 519), 525 - 358 ^ 0x85);
                lineY += 6;
            }

            if (this.mode == 0 && !this.message.equals("")) {
                int textWidth = BitmapFont.labelFont.measureWidth(this.message);
                // Scroll the message back and forth when it is wider than the box
                if (textWidth > this.width) {
                    if (this.textDirection == (436 - 435)) {
                        this.textOffset -= 819 - 818;
                    } else {
                        this.textOffset += (0xdf ^ 0xde);
                    }

                    // The message reverses once the shift passes textWidth / 2 - 75 + 10; a
                    // 200-pixel message turns at about plus or minus 36.
                    if (Math.abs(this.textOffset) > textWidth / (516 - 514) - this.width / (0x21b ^ 0x219) + (0x31f ^ 0x315)) {
                        this.textDirection = -this.textDirection;
                    }
                }

                // This clip, 3 pixels in from the left and right sides, replaces the earlier one
                // for all later drawing in this call.
                g.setClip(332 - 208 ^ 0x7f, 99 - 99, this.width - (0x136 ^ 0x130), this.height);
                // Drawn from x 75 plus the current bounce shift.
                BitmapFont.menuFont.drawString(g, this.message, (this.width >> (0x251 ^ 0x250)) + this.textOffset, lineY, 30 - 28);
                lineY += 14;
            }
            for (int i = 500 - 56 ^ 0x1bc; i < this.items.size(); i++) {
                String line = (String) this.items.elementAt(i);
                // Each line is drawn at x 5, 14 pixels below the one before, matching
                // computeScrollLimit.
                BitmapFont.labelFont.drawString(g, line, 517 - 263 ^ 0xfb, lineY, 495 - 56 ^ 0x1b7);
                lineY += 14;
            }

        } else {
            // The plain-text layout also starts at y 34.
            int lineY = 374 - 212 ^ 0x80;
            if (this.iconIndex > (753 - 754)) {
                // Copies the 12x12 frame at row iconIndex * 12 of arrowImage, untransformed, to
                // (5, 34) anchored TOP|LEFT (20); the text then starts 15 pixels lower.
                g.drawRegion(GameAssets.arrowImage, 789 - 789, this.iconIndex * (446 - 229 ^ 0xd5), 0x19d ^ 0x191, 0x22f ^ 0x223, 591 - 475 ^ 0x74, 309 - 304, 492 - 6 ^ 0x1c4, 223 - 203);
                lineY += 15;
            }

            for (int i = 0x1c8 ^ 0x1c8; i < this.items.size(); i++) {
                String line = (String) this.items.elementAt(i);
                BitmapFont.labelFont.drawString(g, line, 0x3ba ^ 0x3bf, lineY, 0x18d ^ 0x18d);
                lineY += 14;
            }
        }

        // The base class draws with the box and scroll translation still applied.
        super.render(g);
    }

    public static BaseScreen getBackScreen(MenuScreen screen) {
        return screen.backScreen;
    }

    /**
     * The back argument is ignored and the field becomes null; the next onEnter sets it to
     * Game.pickups again.
     */
    public static void clearBackScreen(MenuScreen screen, BaseScreen back) {
        screen.backScreen = null;
    }

    public static Vector getItems(MenuScreen screen) {
        return screen.items;
    }

    /**
     * Ignores its argument; the next getInstance builds a new screen and reruns the constructor's
     * setup.
     */
    public static void clearInstance(MenuScreen screen) {
        instance = null;
    }

    public static int getMode(MenuScreen screen) {
        return screen.mode;
    }

    public static void setMessage(MenuScreen screen, String text) {
        screen.message = text;
    }

    public static short getIconId(MenuScreen screen) {
        return screen.iconId;
    }

    /**
     * Returns 1 to 5 for those modes (566 - 379 ^ 0xb8 is 187 ^ 184 = 3) and 0 otherwise.
     */
    private static int shiftFor(int mode) {
        switch (mode) {
        case 1:
            return 0x2ab ^ 0x2aa;
        case 2:
            return 0x399 ^ 0x39b;
        case 3:
            return 566 - 379 ^ 0xb8;
        case 4:
            return 29 - 25;
        case 5:
            return 442 - 437;
        default:
            return 458 - 83 ^ 0x177;
        }
    }

    /**
     * Reverses a position-based XOR: each char is combined with shift and one of seven keys picked
     * by its index modulo 7. The buffer is then cut into interned strings written to out starting
     * at skip.
     */
    private static void decodeStrings102(String raw, int shift, String[] out, int skip) {
        char[] chars = raw.toCharArray();

        for (int i = 844 - 844; i < chars.length; i++) {
            int key;
            switch (i % (579 - 572)) {
            case 0:
                key = 0x311 ^ 0x2bd3;
                break;
            case 1:
                key = 18129 - 293 ^ 0x15f;
                break;
            case 2:
                key = 0x3a ^ 0xbba9;
                break;
            case 3:
                key = 37179 - 131 ^ 0x8e;
                break;
            case 4:
                key = 0xdc ^ 0x2624;
                break;
            case 5:
                key = 0x132 ^ 0x3fd;
                break;
            default:
                key = 40847 - 352 ^ 0x109;
                break;
            }
            chars[i] ^= (shift ^ key);
        }

        int i = 317 - 138 ^ 0xb3;
        int idx = skip;

        // Each entry is a length char followed by that many chars
        while (i < chars.length) {
            char len = chars[i];
            int s = ++i;
            out[idx] = new String(chars, s, len).intern();
            i = s + len;
            idx++;
        }
    }

    public static void clears() {
    }

    /**
     * Filled by cinitclone: entries 0 and 1 label the two buttons, and entries 2 to 8 prefix the
     * detail lines.
     */
    private static String[] strings;

}
