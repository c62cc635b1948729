package game.dorrara7;

import javax.microedition.lcdui.Image;

/**
 * Holds a wrapped block of text with its measured size, screen position, kind and spacing. The
 * three-argument constructor runs layout, which wraps the text with BitmapFont.fontTitle and sets
 * lines, width and maxCharWidth. layout also writes the static GameScreen.step, which other code
 * shares. setPosition only stores coordinates.
 */
public final class ImageItem {
    public int kind;
    public int posX;
    public int posY;
    public int width;
    public int maxCharWidth;
    public int spacing;
    public String[] lines;
    public static Image cursorImage;
    public static Image fontImage;

    /**
     * Leaves every field at its default: lines is null and the numbers are zero.
     */
    public ImageItem() {
    }

    public ImageItem(int kind, String text, int spacing) {
        // spacing is set after layout, which never reads it.
        layout(kind, text);
        this.spacing = spacing;
    }

    public final void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    // Wraps the text into lines and measures the box size
    private void layout(int kind, String text) {
        // The wrap limit is 100 (471 ^ 0x1b3).
        this.lines = BitmapFont.fontTitle.wrapText(text,
                833 - 362 ^ 0x1b3);
        // The shift is 3 (306 ^ 0x131), so step becomes 8 per line; 2 lines give 16.
        GameScreen.step = this.lines.length << (647 - 341 ^ 0x131);
        // Grows by 14 per line plus 8 (4 and 484 ^ 480 = 4); 3 lines give 50.
        this.width = (97 - 83) * this.lines.length + (261 - 257) + (596 - 112 ^ 480);
        // Starts at 30 as a floor, and a line replaces it only if its measured width plus 5 is
        // larger: a measure of 40 gives 45, while 20 leaves 30.
        this.maxCharWidth = 77 - 47;
        for (int i = 0xc3 ^ 0xc3; i < this.lines.length; i++) {
            int lineWidth;
            if ((lineWidth = BitmapFont.fontTitle
                    .measureWidth(this.lines[i]) + (928 - 923)) > this.maxCharWidth) {
                this.maxCharWidth = lineWidth;
            }
        }
        this.kind = kind;
    }

    private static int clampIndex(int value) {
        int result;
        switch (value) {
            case 1:
                result = 318 - 273 ^ 0x2c;
                break;
            case 2:
                result = 0x263 ^ 0x261;
                break;
            case 3:
                result = 154 - 81 ^ 74;
                break;
            case 4:
                result = 196 - 192;
                break;
            case 5:
                result = 713 - 261 ^ 0x1c1;
                break;
            default:
                result = 894 - 894;
                break;
        }
        return result;
    }

}
