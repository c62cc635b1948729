/*
 * Paints a framed dialog box over the screen that was showing before it, with centred text and an
 * optional panel drawn in box-relative coordinates. show and showScreen capture that earlier
 * screen, paint draws it first, hide passes on to it unless it is the main screen, and keys go
 * straight to the panel. setup must run before the dialog is painted so the box geometry and text
 * are set.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

/**
 * Modal text/dialog overlay. Renders a framed box with text content and an
 * optional BasePanel for interactive content.
 *
 * <p>Two display modes controlled by {@code mode}:
 * <ul>
 *   <li>0 = medium font</li>
 *   <li>otherwise = first main font</li>
 * </ul>
 *
 * <p>Tracks the previous screen so {@code getPrevious()} allows a BasePanel
 * to navigate back.
 */
public final class App extends BaseScreen {
    /**
     * Screen drawn beneath the box on every paint and hidden with the dialog; it must be set by
     * show or showScreen before paint runs.
     */
    private BaseScreen previousScreen;

    /**
     * Besides picking the font, this sets the text row in paint: 0 draws the text at y 3 and any
     * other value at y 6.
     */
    public int mode;

    private String text;

    private int posX;

    public BasePanel panel;

    private int posY;

    private int width;

    private int height;

    public static App instance;

    private static String[] strings;

    static {
        Static.regClass(8);
        cinitclone();
    }

    public final void show() {
        // Skipping the capture when the dialog is already current keeps previousScreen from
        // pointing at itself, which would make paint call itself without end.
        if (Game2.currentScreen != this) {
            this.previousScreen = Game2.currentScreen;
        }
        super.show();
    }

    public final void setup(int posX, int posY, int width, int height, String text, UiElement uiElement) {
        this.mode = "".length();
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.text = text;
        this.uiElement = uiElement;
        this.menuItem = new UiElement(strings[0], new ForwardAction(this));
    }

    public final void hide() {
        // The main screen is left showing under the dialog; any other underlying screen is hidden
        // with it before the panel is updated.
        if (this.previousScreen != Game2.mainScreen) {
            this.previousScreen.hide();
        }
        if (this.panel != null) {
            this.panel.update();
        }
    }

    public final boolean handleKey(final int key) {
        // Every key goes to the panel, so panel must be set before the dialog takes input; paint
        // and hide check for null, this method does not.
        this.panel.onKey(key);
        return "".length() != 0;
    }

    public static App getInstance() {
        if (App.instance == null) {
            return App.instance = new App();
        }
        return App.instance;
    }

    public final void paint(final Graphics g) {
        this.previousScreen.paint(g);
        Game2.paintOverlay(g);
        g.translate(this.posX, this.posY);
        GameAssets.drawFramePanel(g, 0, 0, this.width, this.height);
        if (this.mode == 0) {
            // Text is centred horizontally at half the box width, e.g. a 120-pixel box puts it at
            // x 60.
            BitmapFont.fontMedium.drawText(g, this.text, this.width / 2, 3, 2);
        } else {
            BitmapFont.mainFonts["".length()].drawText(g, this.text, this.width / "  ".length(), 6, 2);
        }
        if (this.panel != null) {
            this.panel.render(g);
        }
        super.paint(g);
    }

    public static BaseScreen getPrevious(final App app) {
        return app.previousScreen;
    }

    public final void showScreen(final BaseScreen previousScreen) {
        this.previousScreen = previousScreen;
        super.showScreen(previousScreen);
    }

    private static int indexOrZero(int value) {
        switch (value) {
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

    // Unmasks the data and splits it into length-prefixed strings stored from offset on.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask repeats every seven characters, and the XOR with key ^ mask undoes itself,
            // so the same pass both masks and unmasks.
            switch (i % 7) {
                case 0:
                    mask = 0x96FC;
                    break;
                case 1:
                    mask = 30939;
                    break;
                case 2:
                    mask = 0xD867;
                    break;
                case 3:
                    mask = 3637;
                    break;
                case 4:
                    mask = 62349;
                    break;
                case 5:
                    mask = 0x7A5D;
                    break;
                default:
                    mask = 0x5D62;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // Each string is preceded by one char holding its length; a length reaching past the
            // end of the data throws.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 41822, strings, 0);
        "".toCharArray()[0] ^= 0x40F1;
        int i = 0x39E1 << 16 | 0xC7B;
    }

    public static void clears() {}
}
