/*
 * Singleton modal panel that shows text lines in a framed, scrollable box drawn over the screen
 * that was current when it was shown. setContent fills it with wrapped plain text (mode 2), and
 * setInfo fills it with a record's labelled fields (mode 0); both reset scrolling through
 * computeScroll. Each updateInput moves a top-line cursor on Game.engine[2] and Game.engine[8],
 * turns it into a target pixel offset and eases the static scroll towards that target. paint draws
 * the stored overlay, a dimmer, the frame, the title and the lines shifted by that scroll.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextPanel extends BaseScreen {
    private static TextPanel instance;
    private Vector lines;
    private short width;
    private short height;
    private BaseScreen overlay;
    private int mode = 0;
    private int descScrollX = -1;
    private short iconIndex = -1;
    private String scale;
    private String text = "";
    /**
     * The scroll state is static, so it is shared by every TextPanel and survives when the
     * singleton is replaced.
     */
    private static int scrollTarget;
    private static int scroll;
    private static int scrollDamp;
    private static int scrollSuppress;
    private static int maxScroll;
    private static int topLine;
    private static int visibleLines;
    /**
     * These hold the marquee offset and direction for an info text wider than the panel; paint
     * updates them and nothing here resets them.
     */
    public int textOffset = 0;
    public int textDirection = 1;
    private static String[] strings;

    static {
        Static.regClass(12);
        cinitclone();
    }

    public static void cinitclone() {
        // Slots 0 and 1 hold the command labels and slots 2 to 8 hold the seven field labels that
        // setInfo uses.
        strings = new String[9];
        decode("", 14308, strings, 0);
        "".toCharArray()[14] ^= 20940;
        int seed = (0x3751 << 16) | 7734;
        topLine = 0;
        visibleLines = 0;
    }

    public static TextPanel getInstance() {
        // The panel is created once; clearInstance drops it so the next call builds a fresh one.
        if (instance == null) {
            return instance = new TextPanel();
        }
        return instance;
    }

    public final void show() {
        // The overlay is captured only when it is empty, so showing the panel again keeps the
        // first screen until clearOverlay runs.
        if (this.overlay == null) {
            this.overlay = Game.currentScreen;
        }
        super.show();
    }

    public TextPanel() {
        this.primaryCommand = new SceneElement(strings[0], new ClearListCommand(this));
        this.secondaryCommand = new SceneElement(strings[1], new MenuOpener2(this));
        width = (short) 150;
        height = (short) 170;
        // With height 170 this is (170 - 30) / 2 / 14 = 5, stored in the shared static field.
        visibleLines = (height - 30) / 2 / 14;
    }

    public final void setContent(String title, String content) {
        this.scale = title;
        this.mode = 2;
        this.lines = new Vector();
        // Text is wrapped to width - 15 = 135 pixels with the first font.
        String[] wrapped = GameFont.fonts[0].wrapText(content, width - 15);

        for(int i = 0; i < wrapped.length; ++i) {
            this.lines.addElement(wrapped[i]);
        }

        this.computeScroll();
    }

    private void computeScroll() {
        // This is content height at 14 px per line minus the 145 px view plus 20; for example, 10
        // lines give 140 - 145 + 20 = 15, while 8 lines give -13, which is clamped to 0.
        maxScroll = this.lines.size() * 14 - (this.height - 25) + 20;
        if (maxScroll < 0) {
            maxScroll = 0;
        }

        scroll = scrollTarget = 0;
        // The cursor starts at visibleLines, the lowest value updateInput allows.
        topLine = visibleLines;
    }

    public final void setInfo(PlayerRecord record) {
        this.scale = record.name.toUpperCase();
        this.mode = 0;
        // The level becomes the icon index that paint draws above the text; paint skips the icon
        // when it is -1.
        this.iconIndex = record.level;
        this.lines = new Vector();
        this.text = record.description;
        this.lines.addElement(new StringBuffer(strings[2]).append(record.title).toString());
        this.lines.addElement(new StringBuffer(strings[3]).append(record.flags).toString());
        this.lines.addElement(new StringBuffer(strings[4]).append(Game.formatValue(record.didx)).toString());
        this.lines.addElement(new StringBuffer(strings[5]).append(record.count).toString());
        this.lines.addElement(new StringBuffer(strings[6]).append(record.offset).toString());
        this.lines.addElement(new StringBuffer(strings[7]).append(record.size).toString());
        this.lines.addElement(new StringBuffer(strings[8]).append(record.author).toString());
        // record.mode picks the map image row that mode 2 draws, and the value stays set after
        // setContent switches modes.
        this.descScrollX = record.mode;
        // The path is appended as wrapped lines only when the record is enabled.
        if (record.enabled) {
            String[] wrapped = GameFont.fonts[0].wrapText(record.path, this.width - 15);

            for(int i = 0; i < wrapped.length; ++i) {
                this.lines.addElement(wrapped[i]);
            }
        }

        this.computeScroll();
    }

    public final void updateInput() {
        boolean moved = false;
        // engine[2] decrements topLine but never below visibleLines; engine[8] increments it only
        // while scroll has room, capped at lines.size() - visibleLines + 1.
        if (Game.engine[2]) {
            if (--topLine < visibleLines) {
                topLine = visibleLines;
            }

            moved = true;
        } else if (Game.engine[8]) {
            moved = true;
            if (scroll < maxScroll) {
                ++topLine;
            }

            if (topLine > this.lines.size() - visibleLines + 1) {
                topLine = this.lines.size() - visibleLines + 1;
            }
        }

        if (moved) {
            // This centres the cursor line as topLine * 14 - 72, clamped to 0..maxScroll; for
            // example, topLine 6 gives 84 - 72 = 12.
            scrollTarget = topLine * 14 - (this.height - 25) / 2;
            if (scrollTarget < 0) {
                scrollTarget = 0;
            }

            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }

        // Eases the scroll position towards the target in 1/16 pixel steps
        if (scroll != scrollTarget) {
            // Each step adds four times the remaining gap to the accumulator, moves scroll by its
            // whole sixteenths and keeps the fraction, so scroll covers about a quarter of the gap
            // per update; for example, a gap of 12 gives 48, scroll moves 3 and the remainder is
            // 0.
            scrollSuppress = scrollTarget - scroll << 2;
            scrollDamp += scrollSuppress;
            scroll += scrollDamp >> 4;
            scrollDamp &= 15;
        }

        super.updateInput();
        // The stored overlay receives onLeave on every update while it is set.
        if (this.overlay != null) {
            this.overlay.onLeave();
        }

    }

    public final void paint(Graphics graphics) {
        if (this.overlay != null) {
            this.overlay.paint(graphics);
        }

        Game.drawDimmer(graphics);
        // The panel is centred on the point (Game.enemies, Game.bullets).
        graphics.translate(Game.enemies - this.width / 2, Game.bullets - this.height / 2);
        GameResources.drawFrame(graphics, 0, 0, this.width, this.height);
        graphics.setClip(0, 0, this.width, this.height);
        GameFont.fontBold.drawString(graphics, this.scale, this.width >> 1, 4, 2);
        // Content is clipped below the title band and shifted up by the eased scroll.
        graphics.setClip(0, 27, this.width, this.height - 30);
        graphics.translate(0, -scroll);
        if (this.mode == 0) {
            int y = 34;
            if (this.iconIndex != -1) {
                SpriteCache.drawSprite(graphics, (short)(this.iconIndex + 1000), this.width / 2, 34);
                y += 6;
            }

            if (this.mode == 0 && !this.text.equals("")) {
                int textWidth;
                // A text wider than the panel bounces one pixel per paint and reverses when
                // |textOffset| passes textWidth / 2 - width / 2 + 10, which is 60 for a 250-pixel
                // text.
                if ((textWidth = GameFont.fontNormal.measureWidth(this.text)) > this.width) {
                    if (this.textDirection == 1) {
                        --this.textOffset;
                    } else {
                        ++this.textOffset;
                    }

                    if (Math.abs(this.textOffset) > textWidth / 2 - this.width / 2 + 10) {
                        this.textDirection = -this.textDirection;
                    }
                }

                graphics.setClip(3, 0, this.width - 6, this.height);
                GameFont.fontLarge.drawString(graphics, this.text, (this.width >> 1) + this.textOffset, y, 2);
                y += 14;
            }

            for(int i = 0; i < this.lines.size(); ++i) {
                String line = (String)this.lines.elementAt(i);
                GameFont.fontNormal.drawString(graphics, line, 5, y, 0);
                y += 14;
            }
        } else {
            int y = 34;
            if (this.descScrollX > -1) {
                // This copies the 12x12 cell in row descScrollX of mapImage to (5, 34) with
                // TOP|LEFT anchoring (20).
                graphics.drawRegion(GameResources.mapImage, 0, this.descScrollX * 12, 12, 12, 0, 5, 34, 20);
                y += 15;
            }

            for(int i = 0; i < this.lines.size(); ++i) {
                String line = (String)this.lines.elementAt(i);
                GameFont.fontNormal.drawString(graphics, line, 5, y, 0);
                y += 14;
            }
        }

        super.paint(graphics);
    }

    public static BaseScreen getOverlay(TextPanel panel) {
        return panel.overlay;
    }

    /**
     * The screen argument is ignored; dropping the overlay lets the next show capture a new one.
     */
    public static void clearOverlay(TextPanel panel, BaseScreen screen) {
        panel.overlay = null;
    }

    public static Vector getLines(TextPanel panel) {
        return panel.lines;
    }

    /**
     * The panel argument is ignored; only the static singleton is cleared.
     */
    public static void clearInstance(TextPanel panel) {
        instance = null;
    }

    public static int getMode(TextPanel panel) {
        return panel.mode;
    }

    public static void setText(TextPanel panel, String text) {
        panel.text = text;
    }

    public static short getLevel(TextPanel panel) {
        return panel.iconIndex;
    }

    // Unpacks length-prefixed strings from the masked text into the table, starting at the given slot
    private static void decode(String packed, int key, String[] table, int start) {
        // Each char is XORed with key ^ one of seven masks chosen by position, and the result is
        // read as length-prefixed records into consecutive slots.
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 10434;
                    break;
                case 1:
                    mask = 17651;
                    break;
                case 2:
                    mask = 48019;
                    break;
                case 3:
                    mask = 36918;
                    break;
                case 4:
                    mask = 9976;
                    break;
                case 5:
                    mask = 719;
                    break;
                default:
                    mask = 40742;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {}
}
