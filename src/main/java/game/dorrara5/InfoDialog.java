package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InfoDialog extends BaseScreen {

    /**
     * Created lazily by getInstance and cleared by releaseInstance, after which the next
     * getInstance builds a fresh dialog.
     */
    private static InfoDialog instance;
    private Vector lines;
    private short panelWidth;
    private short panelHeight;
    // Screen drawn and updated behind the dialog
    private BaseScreen background;
    // 2 = plain text, 0 = item details
    private int mode = 0;
    /**
     * Row of checkImage drawn in mode 2 when 0 or more; setInfo copies difficulty into it, and
     * setText leaves it unchanged.
     */
    private int iconFrame = -1;
    /**
     * Added to 488 to pick the mode 0 sprite; -1 draws none.
     */
    private short iconId = (short) -1;
    private String title;
    private String caption = "";
    /**
     * Scroll state is static, so it outlives releaseInstance; resetScroll rewinds it for each new
     * content.
     */
    private static int targetScroll;
    private static int scrollY;
    private static int scrollRemainder;
    private static int scrollStep;
    private static int maxScroll;
    /**
     * centerLine is the line kept near mid-view; halfPage is how many 14-pixel lines fill half the
     * body.
     */
    private static int centerLine;
    private static int halfPage;
    /**
     * Caption shift in pixels and its direction, stepped once per paint.
     */
    public int marqueeOffset = 0;
    public int marqueeDirection = 1;
    private static String[] strings;

    static {
        Static.regClass(12);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[9];
        decodeStrings("", 14308, strings, 0);
        int marker = 14161 << 16 | 7734;
        // The constructor recomputes halfPage and resetScroll sets centerLine before either is
        // used for scrolling.
        centerLine = 0;
        halfPage = 0;
    }

    public static InfoDialog getInstance() {
        if (instance == null) {
            return instance = new InfoDialog();
        }
        return instance;
    }

    public final void show() {
        if (background == null) {
            // Only a show with no background yet captures one, so clearBackground must run before
            // a different screen is picked up.
            background = Game.currentScreen;
        }
        super.show();
    }

    public InfoDialog() {
        leftItem = new MenuItem(strings[0], new ResetListAction(this));
        rightItem = new MenuItem(strings[1], new ActionMenu(this));
        panelWidth = (short) 150;
        panelHeight = (short) 170;
        // (170 - 30) / 2 / 14 = 5 lines fill half of the scrolling body.
        halfPage = (panelHeight - 30) / 2 / 14;
    }

    public final void setText(String title, String text) {
        this.title = title;
        mode = 2;
        lines = new Vector();
        // Wraps to 135 pixels, leaving a margin inside the 150-pixel panel.
        String[] wrapped = BitmapFont.fontVariants[0].wrapText(text, panelWidth - 15);
        for (int i = 0; i < wrapped.length; i++) {
            lines.addElement(wrapped[i]);
        }
        resetScroll();
    }

    private void resetScroll() {
        // Content height plus 20, minus the 145-pixel view: 20 lines give 280 - 145 + 20 = 155,
        // while 8 lines give -13, which is clamped to 0, so nothing scrolls.
        if ((maxScroll = lines.size() * 14 - (panelHeight - 25) + 20) < 0) {
            maxScroll = 0;
        }
        scrollY = targetScroll = 0;
        // Starting centerLine at halfPage means the first down press targets line halfPage + 1.
        centerLine = halfPage;
    }

    public final void setInfo(GameSaveData info) {
        title = info.name.toUpperCase();
        mode = 0;
        iconId = info.slot;
        lines = new Vector();
        caption = info.detail;
        // Seven fixed rows, each a label from the table followed by a field value; only createdAt
        // goes through Game.formatNumber.
        lines.addElement(new StringBuffer(String.valueOf(strings[2])).append(info.owner).toString());
        lines.addElement(new StringBuffer(String.valueOf(strings[3])).append(info.mode).toString());
        lines.addElement(new StringBuffer(String.valueOf(strings[4])).append(Game.formatNumber(info.createdAt)).toString());
        lines.addElement(new StringBuffer(String.valueOf(strings[5])).append(info.level).toString());
        lines.addElement(new StringBuffer(String.valueOf(strings[6])).append(info.updatedAt).toString());
        lines.addElement(new StringBuffer(String.valueOf(strings[7])).append(info.expiresAt).toString());
        lines.addElement(new StringBuffer(String.valueOf(strings[8])).append(info.note).toString());
        iconFrame = info.difficulty;
        // Extra text is wrapped as in setText and appended after the fixed rows, so it scrolls
        // with them.
        if (info.hasExtra) {
            String[] wrapped = BitmapFont.fontVariants[0].wrapText(info.extra, panelWidth - 15);
            for (int i = 0; i < wrapped.length; i++) {
                lines.addElement(wrapped[i]);
            }
        }
        resetScroll();
    }

    public final void update() {
        int moved = 0;
        // Up moves centerLine back, but never below halfPage.
        if (Game.keys[2]) {
            if ((centerLine -= 1) < halfPage) {
                centerLine = halfPage;
            }
            moved = 1;
        } else if (Game.keys[8]) {
            moved = 1;
            if (scrollY < maxScroll) {
                centerLine += 1;
            }
            if (centerLine > lines.size() - halfPage + 1) {
                centerLine = lines.size() - halfPage + 1;
            }
        }
        if (moved != 0) {
            // Centres centerLine in the view using (170 - 25) / 2 = 72, so centerLine 10 gives 140
            // - 72 = 68, then clamps the result into 0..maxScroll.
            if ((targetScroll = centerLine * 14 - (panelHeight - 25) / 2) < 0) {
                targetScroll = 0;
            }
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }
        // Ease scrollY toward targetScroll in 1/16 steps
        if (scrollY != targetScroll) {
            // Gap times 4 is added to the carried remainder, and its sixteenths move scrollY. From
            // 0 toward 68 the first frame moves 272 >> 4 = 17. A 1-pixel gap adds 4 per frame and
            // moves once every four frames. With a negative gap the arithmetic shift rounds down
            // and & 15 keeps the remainder non-negative.
            scrollStep = targetScroll - scrollY << 2;
            scrollRemainder += scrollStep;
            scrollY += scrollRemainder >> 4;
            scrollRemainder &= 15;
        }
        // After BaseScreen's update, the background screen's onExit is called on every frame while
        // a background is set.
        super.update();
        if (background != null) {
            background.onExit();
        }
    }

    public final void paint(Graphics graphics) {
        if (background != null) {
            background.paint(graphics);
        }
        Game.dimScreen(graphics);
        // From here on, coordinates are relative to the panel's top-left corner.
        graphics.translate(Game.centerX - panelWidth / 2, Game.centerY - panelHeight / 2);
        Resources.drawTiledBackground(graphics, 0, 0, panelWidth, panelHeight);
        graphics.setClip(0, 0, panelWidth, panelHeight);
        BitmapFont.fontSymbols.drawString(graphics, title, panelWidth >> 1, 4, 2);
        // The body clip starts below the title strip at 27 and is 140 pixels tall; the following
        // translate moves the content up by scrollY while the clip stays in place.
        graphics.setClip(0, 27, panelWidth, panelHeight - 30);
        graphics.translate(0, -InfoDialog.scrollY);
        if (mode == 0) {
            int y = 34;
            if (iconId != -1) {
                // The sprite is centred at the top of the body, and the text starts 6 pixels lower
                // when it is drawn.
                SpriteManager.drawSprite(graphics, (short) (iconId + 488), panelWidth / 2, 34);
                y += 6;
            }
            if (mode == 0 && !caption.equals("")) {
                int textWidth;
                // Bounce a caption wider than the panel back and forth
                if ((textWidth = BitmapFont.fontMenu.measureWidth(caption)) > panelWidth) {
                    if (marqueeDirection == 1) {
                        marqueeOffset -= 1;
                    } else {
                        marqueeOffset += 1;
                    }
                    if (Math.abs(marqueeOffset) > textWidth / 2 - panelWidth / 2 + 10) {
                        marqueeDirection = -marqueeDirection;
                    }
                }
                // The caption is clipped to 3 pixels inside each side of the panel.
                graphics.setClip(3, 0, panelWidth - 6, panelHeight);
                BitmapFont.fontCaps.drawString(graphics, caption, (panelWidth >> 1) + marqueeOffset, y, 2);
                y += 14;
            }
            // Rows are 14 pixels apart, the same pitch used by the scroll arithmetic.
            for (int i = 0; i < lines.size(); i++) {
                String line = (String) lines.elementAt(i);
                BitmapFont.fontMenu.drawString(graphics, line, 5, y, 0);
                y += 14;
            }
        } else {
            int y = 34;
            if (iconFrame > -1) {
                // Cuts cell iconFrame from a vertical strip of 12x12 cells (frame 2 starts at
                // source y 24) and anchors it TOP|LEFT (20) at 5, 34.
                graphics.drawRegion(Resources.checkImage, 0, iconFrame * 12, 12, 12, 0, 5, 34, 20);
                y += 15;
            }
            for (int i = 0; i < lines.size(); i++) {
                String line = (String) lines.elementAt(i);
                BitmapFont.fontMenu.drawString(graphics, line, 5, y, 0);
                y += 14;
            }
        }
        super.paint(graphics);
    }

    public static BaseScreen getBackground(InfoDialog dialog) {
        return dialog.background;
    }

    /**
     * The next show then captures Game.currentScreen again; the screen argument is ignored.
     */
    public static void clearBackground(InfoDialog dialog, BaseScreen screen) {
        dialog.background = null;
    }

    public static Vector getLines(InfoDialog dialog) {
        return dialog.lines;
    }

    /**
     * Clears the shared instance whichever dialog is passed.
     */
    public static void releaseInstance(InfoDialog dialog) {
        instance = null;
    }

    public static int getMode(InfoDialog dialog) {
        return dialog.mode;
    }

    public static void setCaption(InfoDialog dialog, String caption) {
        dialog.caption = caption;
    }

    public static short getIconId(InfoDialog dialog) {
        return dialog.iconId;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int validIndex(int i) {
        switch (i) {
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

    // Unmasks the packed table and splits it into length-prefixed entries
    private static void decodeStrings(String val, int key, String[] dictionary, int offset) {
        char[] buffer = val.toCharArray();
        // Each char is XORed with key ^ mask, and the mask cycles through seven constants by
        // position, so position 7 reuses the position-0 mask.
        for (int i = 0; i < buffer.length; i++) {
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
            buffer[i] ^= key ^ mask;
        }
        int srcPos = 0;
        int valPos = offset;
        // Each entry is a length char followed by that many chars: a buffer starting with 3 yields
        // the next three chars as one string and reads the next length at index 4. Entries fill
        // dictionary from offset onward.
        while (srcPos < buffer.length) {
            char len = buffer[srcPos];
            srcPos++;
            dictionary[valPos] = new String(buffer, srcPos, len).intern();
            srcPos += len;
            valPos++;
        }
    }

    public static void clears() {
    }
}
