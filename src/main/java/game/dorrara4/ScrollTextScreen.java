/*
 * Shows a singleton 150 by 170 panel with a title and vertically scrolling text lines, painted
 * over an optional overlay screen. load wraps free text and sets mode 2; showInfo lists seven
 * labelled ItemTemplate fields, extra text when enabled, and an optional sprite and bouncing
 * marquee line under mode 0. Both then call resetScroll. update maps keys to topLine and topLine
 * to targetScroll, then eases scrollPos toward it, and paint uses scrollPos to shift the lines up.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollTextScreen extends GameScreen {

    private static ScrollTextScreen instance;
    private Vector lines;
    private short width;
    private short height;
    private GameScreen overlay;
    /**
     * 0 selects the item-info layout in paint; any other value selects the plain text layout.
     */
    private int mode = 0x2cb ^ 0x2cb;
    private int iconIndex = 897 - 898;
    /**
     * 0x188 ^ 0xfffffe77 is all ones, so iconId starts at -1, which means no sprite is drawn.
     */
    private short iconId = (short) (0x188 ^ 0xfffffe77);
    private String title;
    private String scrollText = "";
    /**
     * The scroll fields are static and shared by all instances; targetScroll, scrollPos, scrollVel
     * and maxScroll are pixel values, while topLine and visibleLines count 14-pixel lines.
     */
    private static int targetScroll;
    private static int scrollPos;
    private static int scrollVel;
    private static int scrollDelta;
    private static int maxScroll;
    private static int topLine;
    private static int visibleLines;
    public int scrollX = 679 - 679;
    public int scrollDir = 0x309 ^ 0x308;
    private static String strings2[];

    static {
        Static.regClass(12);
        cinitclone();
    }

    public static void cinitclone() {
        // Works out to 220 ^ 213 = 9 entries: 0 and 1 label the soft commands, and 2 to 8 prefix
        // the info fields; the offset below is 117 - 117 = 0.
        strings2 = new String[479 - 191 - (419 - 31 ^ 0x1c0) ^ (0x3dc ^ 0x309)];
        decodeStrings2("", (15058 - 14 ^ 0x52) - (722 - 181 ^ 0xaf), strings2, (683 - 298 ^ 0x1f4) - (731 - 614));
        "".toCharArray()[797 - 783] ^= 21212 - 272;
        int k = (0x218 ^ 0x3549) << 968 - 952 | 8108 - 295 ^ 0xb3;
        topLine = 0x364 ^ 0x364;
        visibleLines = 952 - 952;
    }

    public static ScrollTextScreen getInstance() {
        if (instance == null) {
            return instance = new ScrollTextScreen();
        } else {
            return instance;
        }
    }

    public final void activate() {
        // Falls back to Game.pickups only when no overlay is set, so an overlay cleared by
        // clearOverlay is refilled on the next activation.
        if (overlay == null) {
            overlay = Game.pickups;
        }
        super.activate();
    }

    public ScrollTextScreen() {
        leftCommand = new MenuItem(strings2[134 - 26 ^ 0x1e8 ^ (0x3c5 ^ 0x241)], new ScreenReset(this));
        rightCommand = new MenuItem(strings2[797 - 134 - (1308 - 994) ^ (0x7a ^ 0x126)], new MenuPopulator(this));
        width = (short) (0x3a4 ^ 0x332);
        height = (short) (0x2bf ^ 0x215);
        // This field is static, so each new instance rewrites it: ((170 - 30) / 2) / 14 = 5 lines.
        visibleLines = ((height - (627 - 218 ^ 0x187)) / (497 - 251 ^ 0xf4)) / (594 - 580);
    }

    public final void load(String s, String s1) {
        title = s;
        mode = 0x285 ^ 0x287;
        lines = new Vector();
        // Font 0 wraps the text to width - 15, which is 135 pixels.
        String as[] = BitmapFont.fonts[526 - 252 ^ 0x112].wrapText(s1, width - (145 - 39 ^ 0x65));
        for (int i = 0x28d ^ 0x28d; i < as.length; i++) {
            lines.addElement(as[i]);
        }

        resetScroll();
    }

    private void resetScroll() {
        // Content is 14 pixels per line, so maxScroll = 14n - (170 - 25) + 20 = 14n - 125; 12
        // lines give 43, and 8 lines give -13, which is clamped to 0.
        maxScroll = lines.size() * (0x36b ^ 0x365) - (height - (327 - 302)) + (480 - 344 ^ 0x9c);
        if (maxScroll < 0) {
            maxScroll = 460 - 460;
        }
        scrollPos = targetScroll = 0x167 ^ 0x167;
        topLine = visibleLines;
    }

    public final void showInfo(ItemTemplate ia) {
        title = ia.name.toUpperCase();
        mode = 74 - 13 ^ 0x3d;
        iconId = ia.kind;
        lines = new Vector();
        scrollText = ia.soundName;
        // Across these seven lines the label indices evaluate to 2 through 8, in order.
        lines.addElement(strings2[1439 - 737 - (930 - 596) ^ (440 - 236 ^ 0x1be)] + ia.description);
        lines.addElement(strings2[(720 - 131 ^ 0x34) - (0x2c1 ^ 0xb7)] + ia.level);
        lines.addElement(strings2[843 - 352 - (0x35 ^ 0x1d2)] + Game.formatPrice(ia.price));
        lines.addElement(strings2[0x244 ^ 0xe5 ^ 894 - 218] + ia.count);
        lines.addElement(strings2[734 - 319 - (586 - 91 ^ 0x76)] + ia.cost);
        lines.addElement(strings2[1851 - 887 - (1229 - 730) ^ (0x34c ^ 0x29a)] + ia.timestamp);
        lines.addElement(strings2[(662 - 310 ^ 0xac) - (0x151 ^ 0x112) ^ (914 - 473 ^ 0x38)] + ia.iconName);
        iconIndex = ia.flags;
        if (ia.enabled) {
            String as[] = BitmapFont.fonts[457 - 179 ^ 0x116].wrapText(ia.extraInfo, width - (231 - 134 ^ 0x6e));
            for (int i = 236 - 236; i < as.length; i++) {
                lines.addElement(as[i]);
            }

        }
        resetScroll();
    }

    public final void update() {
        int i = 401 - 401;
        // Key index 2 moves topLine up one line, never below visibleLines, and marks a change by
        // setting i to 1.
        if (Game.keys[0x1dd ^ 0x1df]) {
            topLine--;
            if (topLine < visibleLines) topLine = visibleLines;
            i = 0x205 ^ 0x204;
        } else if (Game.keys[668 - 660]) {
            i = 458 - 335 ^ 0x7a;
            // topLine advances only while scrollPos is below maxScroll, and it is capped at
            // lines.size() - visibleLines + 1.
            if (scrollPos < maxScroll) topLine++;
            if (topLine > lines.size() - visibleLines + (528 - 229 ^ 0x12a)) topLine = lines.size() - visibleLines + (0x28e ^ 0x28f);
        }
        if (i != 0) {
            // targetScroll = 14 * topLine - (170 - 25) / 2 = 14 * topLine - 72, clamped to
            // 0..maxScroll; topLine 5 gives 0 and topLine 8 gives 40.
            targetScroll = topLine * (611 - 493 ^ 0x78) - (height - (0x262 ^ 0x27b)) / (602 - 357 ^ 0xf7);
            if (targetScroll < 0) targetScroll = 310 - 25 ^ 0x11d;
            if (targetScroll > maxScroll) targetScroll = maxScroll;
        }
        if (scrollPos != targetScroll) {
            // Closes about a quarter of the gap per frame: the gap times 4 is added to scrollVel,
            // scrollVel >> 4 pixels are applied, and & 15 keeps the remainder. Going from 0 toward
            // 40, this moves 10, then 7, then 6 pixels.
            scrollDelta = targetScroll - scrollPos << (188 - 106 ^ 0x50);
            scrollVel += scrollDelta;
            scrollPos += scrollVel >> (0x36a ^ 0x36e);
            scrollVel &= 757 - 742;
        }
        super.update();
        if (overlay != null) {
            overlay.onHide();
        }
    }

    public final void paint(Graphics g) {
        if (overlay != null) {
            overlay.paint(g);
        }
        Game.paintBackground(g);
        // Shifts the origin so the panel is centred on (Game.enemies, Game.bullets) by subtracting
        // half of 150 and half of 170.
        g.translate(Game.enemies - width / (365 - 238 ^ 0x7d), Game.bullets - height / (0x26a ^ 0x268));
        GameResources.drawTiledHeader(g, 713 - 432 ^ 0x119, 345 - 239 ^ 0x6a, width, height);
        g.setClip(0x1f6 ^ 0x1f6, 0x158 ^ 0x158, width, height);
        BitmapFont.tertiaryFont.drawString(g, title, width >> 963 - 962, 334 - 330, 114 - 112);
        // Clips the list to y 27 through 166, below the title, before shifting the content up by
        // scrollPos.
        g.setClip(0x138 ^ 0x138, 0x238 ^ 0x223, width, height - (0x174 ^ 0x16a));
        g.translate(338 - 338, -scrollPos);
        if (mode == 0) {
            int i = 986 - 952;
            if (iconId != 286 - 287) {
                // The sprite id is iconId + 1000, centred at x 75 and y 34; the text below then
                // starts at y 40 instead of 34.
                SpriteStore.drawSprite(g, (short) (iconId + (0x135 ^ 0x2dd)), width / (521 - 519), 525 - 358 ^ 0x85);
                i += 6;
            }
            if (mode == 0 && !scrollText.equals("")) {
                int j = BitmapFont.symbolFont.stringWidth(scrollText);
                if (j > width) {
                    if (scrollDir == 436 - 435) {
                        scrollX--;
                    } else {
                        scrollX++;
                    }
                    // The bounce limit is textWidth / 2 - 75 + 10, so a 250-pixel string swings
                    // between about -61 and 61 before scrollDir flips.
                    if (Math.abs(scrollX) > j / (516 - 514) - width / (0x21b ^ 0x219) + (0x31f ^ 0x315)) {
                        scrollDir = -scrollDir;
                    }
                }
                // Restricts drawing to x 3 through 146, both for the marquee and for the lines
                // drawn after it.
                g.setClip(332 - 208 ^ 0x7f, 99 - 99, width - (0x136 ^ 0x130), height);
                BitmapFont.secondaryFont.drawString(g, scrollText, (width >> (0x251 ^ 0x250)) + scrollX, i, 30 - 28);
                i += 14;
            }
            for (int k = 500 - 56 ^ 0x1bc; k < lines.size(); k++) {
                String s = (String) lines.elementAt(k);
                BitmapFont.symbolFont.drawString(g, s, 517 - 263 ^ 0xfb, i, 495 - 56 ^ 0x1b7);
                i += 14;
            }

        } else {
            int l = 374 - 212 ^ 0x80;
            if (iconIndex > 753 - 754) {
                // Copies the 12 by 12 cell in row iconIndex of dockImage (source y = 12 *
                // iconIndex, e.g. 36 for 3) untransformed to (5, 34), anchored TOP | LEFT.
                g.drawRegion(GameResources.dockImage, 789 - 789, iconIndex * (446 - 229 ^ 0xd5), 0x19d ^ 0x191, 0x22f ^ 0x223, 591 - 475 ^ 0x74, 309 - 304, 492 - 6 ^ 0x1c4, 223 - 203);
                l += 15;
            }
            for (int i1 = 0x1c8 ^ 0x1c8; i1 < lines.size(); i1++) {
                String s1 = (String) lines.elementAt(i1);
                BitmapFont.symbolFont.drawString(g, s1, 0x3ba ^ 0x3bf, l, 0x18d ^ 0x18d);
                l += 14;
            }

        }
        super.paint(g);
    }

    public static GameScreen getOverlay(ScrollTextScreen m1) {
        return m1.overlay;
    }

    public static void clearOverlay(ScrollTextScreen m1, GameScreen a1) {
        m1.overlay = null;
    }

    public static Vector getLines(ScrollTextScreen m1) {
        return m1.lines;
    }

    public static void clearInstance(ScrollTextScreen m1) {
        instance = null;
    }

    public static int getMode(ScrollTextScreen m1) {
        return m1.mode;
    }

    public static void setScrollText(ScrollTextScreen m1, String s) {
        m1.scrollText = s;
    }

    public static short getIconId(ScrollTextScreen m1) {
        return m1.iconId;
    }

    /**
     * 1 to 5 return themselves, and anything else returns 0.
     */
    private static int codeValue(int i) {
        switch (i) {
        case 1: // '\001'
            return 0x2ab ^ 0x2aa;

        case 2: // '\002'
            return 0x399 ^ 0x39b;

        case 3: // '\003'
            return 566 - 379 ^ 0xb8;

        case 4: // '\004'
            return 29 - 25;

        case 5: // '\005'
            return 442 - 437;
      }
        return 458 - 83 ^ 0x177;
    }

    /**
     * Uses the same scheme as ListItemOpener.decodeStrings with its own 7-entry mask cycle;
     * records start at char 0 because count is 179 ^ 179.
     */
    private static void decodeStrings2(String obfuscated, int base, String out[], int offset) {
        char chars[] = obfuscated.toCharArray();
        for (int j = 844 - 844; j < chars.length; j++) {
            int mask;
            switch (j % (579 - 572)) {
            case 0: // '\0'
                mask = 0x311 ^ 0x2bd3;
                break;

            case 1: // '\001'
                mask = 18129 - 293 ^ 0x15f;
                break;

            case 2: // '\002'
                mask = 0x3a ^ 0xbba9;
                break;

            case 3: // '\003'
                mask = 37179 - 131 ^ 0x8e;
                break;

            case 4: // '\004'
                mask = 0xdc ^ 0x2624;
                break;

            case 5: // '\005'
                mask = 0x132 ^ 0x3fd;
                break;

            default:
                mask = 40847 - 352 ^ 0x109;
                break;
            }
            chars[j] ^= base ^ mask;
        }
        int count = 317 - 138 ^ 0xb3;
        int idx = offset;
        for (int cursor = count; cursor < chars.length;) {
            int len = chars[cursor++];
            out[idx++] = (new String(chars, cursor, len)).intern();
            cursor += len;
        }
    }

    public static void clears() {
    }
}
