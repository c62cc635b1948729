/*
 * Shows a scrollable page of wrapped text in a panel drawn over the main screen, kept as one
 * shared instance behind getInstance. Building the page sends a fixed byte through PacketSender
 * and starts the game's waiting state; setText later fills the lines, picks a font for each one
 * and ends that wait. onLeave eases scrollY toward targetScroll and moves the target one 13-pixel
 * row per key press, and paint draws only the rows that fit the clipped area.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class TextScrollPage extends BaseScreen {

    /**
     * Upper bound for targetScroll; the large start value applies until setText replaces it.
     */
    private int maxScroll = 10000;
    private int targetScroll;
    /**
     * Current pixel offset of the text; drawing shifts up by this amount.
     */
    private int scrollY;
    /**
     * Between calls it keeps only the sub-step remainder, 0..15 after each easing step.
     */
    private int scrollVelocity;
    private int scrollForce;
    public String[] lines = null;
    /**
     * Font choice per line: 0 uses fontHud, and any other value uses extraFonts[0].
     */
    private int[] lineModes;
    private short offsetX;
    private short offsetY;
    private short pageWidth;
    private short pageHeight;
    private static TextScrollPage instance;
    private static String[] stringTable20;

    static {
        Static.regClass(64);
        cinitclone();
    }

    public TextScrollPage() {
        super();
        this.offsetY = (short) 20;
        this.offsetX = (short) 20;
        // The panel sits 20 pixels in from each side, so a 240-pixel-wide screen gives a 200-pixel
        // page; the height also leaves out BaseScreen.itemHeight.
        this.pageWidth = (short) (Game.screenWidth - (this.offsetX << 1));
        this.pageHeight = (short) (Game.screenHeight - (this.offsetY << 1) - BaseScreen.itemHeight);
        this.command = new SceneElement(stringTable20[0],
                new ResetMenuAction(this));
        // The page starts in a waiting state that setText ends.
        PacketSender.getInstance().sendFixedByteNoFlush(0);
        Game.startWaiting();
    }

    public static TextScrollPage getInstance() {
        if (instance == null) {
            // Created lazily; each new instance repeats the constructor's send and wait.
            return instance = new TextScrollPage();
        }
        return instance;
    }

    public final void setText(String paramString) {
        // Wrapped with extraFonts[0] to a width 30 pixels narrower than the screen.
        this.lines = BitmapFont.extraFonts[0].wrapText(paramString, Game.screenWidth - 30);

        int i = 0;
        this.lineModes = new int[this.lines.length];
        // a marker prefix switches the font mode for this and the following lines
        for (int j = 0; j < this.lines.length; j++) {
            // Marked lines lose their first three characters; mode 0 or 1 then holds for every
            // following line until the next marker, and lines before any marker use mode 0.
            if (this.lines[j].startsWith(stringTable20[1])) {
                this.lines[j] = this.lines[j].substring(3);
                i = 0;
            } else if (this.lines[j].startsWith(stringTable20[2])) {
                this.lines[j] = this.lines[j].substring(3);
                i = 1;
            }
            this.lineModes[j] = i;
        }
        // Rows are 13 pixels apart and the visible area is pageHeight - 35, so 40 lines on a
        // 200-pixel page give 520 - 165 = 355; with few lines this goes negative, and onLeave
        // clamps the target to 0.
        this.maxScroll = this.lines.length * 13 - (this.pageHeight - 35);
        Game.stopWaiting();
    }

    public final boolean canHandle(int paramInt) {
        return super.canHandle(paramInt);
    }

    public final void paint(Graphics paramGraphics) {
        Game.mainScreen.paint(paramGraphics);
        paramGraphics.translate(this.offsetX, this.offsetY);
        GameResources.drawPanel(paramGraphics, 0, 0, this.pageWidth, this.pageHeight);

        // The title string is drawn at x = pageWidth / 2, y = 6.
        BitmapFont.fontMedium
                .drawString(paramGraphics, stringTable20[3], this.pageWidth / 2, 6, 2);

        paramGraphics.translate(0, 30);
        // The text area starts 30 pixels below the panel top; the clip keeps scrolled rows inside
        // the panel.
        paramGraphics.setClip(0, -2, this.pageWidth - 4,
                this.pageHeight - 32);
        paramGraphics.translate(0, -this.scrollY);

        if (this.lines != null) {
            // only the lines inside the visible area are drawn
            int i = this.scrollY / 13;
            int j = i + (this.pageHeight - 35) / 13 + 2;
            if (j > this.lines.length) {
                j = this.lines.length;
            }
            for (int k = i; k < j; k++) {
                BitmapFont localBitmapFont = null;
                if (this.lineModes[k] == 0) {
                    localBitmapFont = BitmapFont.fontHud;
                } else {
                    localBitmapFont = BitmapFont.extraFonts[0];
                }
                localBitmapFont.drawString(paramGraphics, this.lines[k], 7, k * 13, 0);
            }
        }

        super.paint(paramGraphics);
    }

    public final void refresh() {
        super.refresh();
    }

    public final void onLeave() {
        // ease scrollY toward targetScroll
        if (this.scrollY != this.targetScroll) {
            // Fixed-point easing with 4 fractional bits: force is four times the gap, scrollY
            // moves by velocity / 16, and the mask keeps the remainder. From 0 toward 13, velocity
            // 52 moves 3 and keeps 4, then 4 + 40 = 44 moves 2 and keeps 12, roughly a quarter of
            // the gap per call.
            this.scrollForce = this.targetScroll - this.scrollY << 2;
            this.scrollVelocity += this.scrollForce;
            this.scrollY += this.scrollVelocity >> 4;
            this.scrollVelocity &= 15;
        }
        boolean bool = false;
        // Key index 8 moves the target down one row and index 2 moves it up one; if both are
        // pressed in one call, they cancel.
        if (Game.keyPressed[8]) {
            this.targetScroll += 13;
            bool = true;
        }
        if (Game.keyPressed[2]) {
            this.targetScroll -= 13;
            bool = true;
        }
        if (bool) {
            // Clamps run only after a key press, upper bound first, so a negative maxScroll still
            // ends at 0.
            if (this.targetScroll > this.maxScroll) {
                this.targetScroll = this.maxScroll;
            }
            if (this.targetScroll < 0) {
                this.targetScroll = 0;
            }
        }
        super.onLeave();
    }

    public static void resetInstance(TextScrollPage paramTextScrollPage) {
        // Clears the shared instance so that the next getInstance builds a fresh page; the
        // argument is not used.
        instance = null;
    }

    /**
     * Passes 1 through 5 through and maps everything else to 0.
     */
    private static int mapLineMode(int paramInt) {
        switch (paramInt) {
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
        }
        return 0;
    }

    /**
     * Same scheme as the first file's table builder, with its own seven-key cycle: XOR each char
     * with paramInt1 and the cycling key, then split the result into interned entries starting at
     * index paramInt2.
     */
    private static void initStringTable(String paramString, int paramInt1, String[] paramArrayOfString, int paramInt2) {
        char[] arrayOfChar = paramString.toCharArray();
        for (int i = 0; i < arrayOfChar.length; i++) {
            int j = 0;
            switch (i % 7) {
                case 0:
                    j = 59279;
                    break;
                case 1:
                    j = 43805;
                    break;
                case 2:
                    j = 6245;
                    break;
                case 3:
                    j = 26255;
                    break;
                case 4:
                    j = 28651;
                    break;
                case 5:
                    j = 13426;
                    break;
                default:
                    j = 38626;
                    break;
            }

            arrayOfChar[i] = (char) (arrayOfChar[i] ^ j ^ paramInt1);
        }

        // each entry is a length char followed by that many chars
        int i = 0;
        int k = paramInt2;

        while (i < arrayOfChar.length) {
            int m = arrayOfChar[i];
            i++;
            String str = new String(arrayOfChar, i, m);
            paramArrayOfString[k] = str.intern();
            i += m;
            k++;
        }
    }

    public static void cinitclone() {
        // Four slots: the command label, the two line markers and the page title.
        stringTable20 = new String[4];
        initStringTable("", 46387, stringTable20, 0);
        "".toCharArray()[2] ^= 7410;
        int mask = (10483 << 16) | 14780;
    }

    public static void clears() {
    }
}
