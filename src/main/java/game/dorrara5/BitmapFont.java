package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A font drawn from a glyph image. The image holds one row of equal cells, one cell per
 * character of the font's character table, in the table's order; the cell width is the image
 * width divided by the table length and the character height is the image height. A character
 * that the table lacks advances the pen by one cell and draws nothing. A font whose image or
 * table cannot be had draws nothing and measures 0.
 *
 * Alignment in drawString: 0 = x is the left edge, 1 = x is the right edge, 2 = x is the centre.
 */
public final class BitmapFont {

    /** The text font in five styles; a line whose first character is a digit below 5 picks one. */
    public static BitmapFont[] fontVariants;
    /** The number fonts, for counts on icons and floating labels. */
    public static BitmapFont[] fontFrames;
    public static BitmapFont fontMenu;
    public static BitmapFont fontHeader;
    public static BitmapFont fontCaps;
    public static BitmapFont fontDigits;
    public static BitmapFont fontSymbols;
    public static BitmapFont fontBody;
    public static BitmapFont fontPunctuation;
    public static BitmapFont fontNumeric;
    public static BitmapFont frontFont;
    public static BitmapFont fontDialog;

    private Image image;
    private String chars;
    private int charWidth;
    private int charHeight;

    /**
     * The hidden string table: 0 the text fonts' character table, 1 the number fonts' character
     * table, 2 to 6 the images of fontVariants, 7 to 11 those of fontFrames, 12 to 21 those of
     * the single fonts.
     */
    private static String[] strings;

    static {
        Static.regClass(136);
        cinitclone();
    }

    public BitmapFont(String imageName, String chars) {
        this.chars = chars;
        try {
            // Any failure to load, a missing resource included, leaves image null; the font then
            // draws nothing, and drawString returns early.
            this.image = Image.createImage(imageName);
        } catch (Exception e) {
            this.image = null;
        }
        if (this.image != null && chars != null && chars.length() > 0) {
            // Integer division: a 965 px image over a 96-character table gives 10 px cells, and
            // the 5 spare pixels go unused. With no table, charWidth stays 0, which is what
            // drawString tests.
            this.charWidth = this.image.getWidth() / chars.length();
            this.charHeight = this.image.getHeight();
        }
    }

    public static void loadFonts() {
        fontVariants = new BitmapFont[5];
        for (int i = 0; i < fontVariants.length; i++) {
            fontVariants[i] = new BitmapFont(strings[2 + i], strings[0]);
        }
        fontFrames = new BitmapFont[5];
        for (int i = 0; i < fontFrames.length; i++) {
            fontFrames[i] = new BitmapFont(strings[7 + i], strings[1]);
        }
        fontMenu = new BitmapFont(strings[12], strings[0]);
        fontHeader = new BitmapFont(strings[13], strings[0]);
        fontCaps = new BitmapFont(strings[14], strings[0]);
        fontDigits = new BitmapFont(strings[15], strings[0]);
        fontSymbols = new BitmapFont(strings[16], strings[0]);
        fontBody = new BitmapFont(strings[17], strings[0]);
        fontPunctuation = new BitmapFont(strings[18], strings[0]);
        fontNumeric = new BitmapFont(strings[19], strings[1]);
        frontFont = new BitmapFont(strings[20], strings[0]);
        fontDialog = new BitmapFont(strings[21], strings[0]);
    }

    public final int getCharHeight() {
        return this.charHeight;
    }

    public final int measureWidth(String text) {
        // A null text measures as the four characters of "null", the same string drawString draws
        // for it.
        return String.valueOf(text).length() * this.charWidth;
    }

    public final void drawString(Graphics g, String text, int x, int y, int align) {
        text = String.valueOf(text);
        if (align == 1) {
            // Alignment moves x before the early return below, so it never depends on the image.
            // Centring "abcde" with 6 px cells moves x left by 15.
            x -= measureWidth(text);
        } else if (align == 2) {
            x -= measureWidth(text) / 2;
        }
        if (this.image == null || this.charWidth == 0) {
            return;
        }
        for (int i = 0; i < text.length(); i++) {
            int cell = this.chars.indexOf(text.charAt(i));
            if (cell >= 0) {
                // Transform 0 draws the cell unturned. Anchor 20 is TOP | LEFT, so (x, y) is the
                // cell's top-left corner.
                g.drawRegion(this.image, cell * this.charWidth, 0, this.charWidth, this.charHeight, 0, x, y, 20);
            }
            // The pen moves on for every character, drawn or not, so the width drawn always equals
            // measureWidth.
            x += this.charWidth;
        }
    }

    /**
     * Breaks text into lines no wider than width: at each '\n', and else at the last space
     * that keeps the line within width (the space is dropped), or inside a word that alone
     * is wider than width.
     */
    public final String[] wrapText(String text, int width) {
        text = String.valueOf(text);
        Vector lines = new Vector();
        int lineStart = 0;
        int lastSpace = -1;
        int lineWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\n') {
                lines.addElement(text.substring(lineStart, i));
                lineStart = i + 1;
                lastSpace = -1;
                lineWidth = 0;
                continue;
            }
            if (c == ' ') {
                lastSpace = i;
            }
            lineWidth += this.charWidth;
            // i > lineStart keeps at least one character on every line, so a width narrower than
            // one cell still ends the loop.
            if (lineWidth > width && i > lineStart) {
                // A space at the very start of the line is no break point, since it would give an
                // empty line.
                if (lastSpace > lineStart) {
                    lines.addElement(text.substring(lineStart, lastSpace));
                    lineStart = lastSpace + 1;
                } else {
                    lines.addElement(text.substring(lineStart, i));
                    lineStart = i;
                }
                lastSpace = -1;
                // The carried text is measured anew. With 6 px cells and width 30, "ab cdef"
                // breaks at the space when i = 5 and carries "cde", 18 px.
                lineWidth = measureWidth(text.substring(lineStart, i + 1));
            }
        }
        // The rest is always added: empty text gives one empty line, and a trailing '\n' gives a
        // last empty one.
        lines.addElement(text.substring(lineStart));
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public static void cinitclone() {
        // Twenty-two entries, indexes 0 to 21, the highest loadFonts reads.
        strings = new String[22];
    }

    public static void clears() {
    }
}
