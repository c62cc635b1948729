/*
 * Singleton modal box drawn over whichever screen was current when it opened. onEnter or
 * onSwitchTo remember that underlying screen, init sets the box's position, size, label and
 * buttons, and render paints the underlying screen first, then the framed box, its label and an
 * optional child panel. Keys go to the child panel, and hiding the box also hides the remembered
 * screen unless it is the root screen.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class GameEngine extends BaseScreen {

    public static GameEngine instance;
    public BasePanel child;
    private BaseScreen savedScreen;
    private int x;
    private int y;
    private int width;
    private int height;
    public int mode;
    private String label;
    private static String[] strings;

    static {
        Static.regClass(8);
        initStrings();
    }

    /**
     * Lazily creates the shared instance on first call; later calls return the same object.
     */
    public static GameEngine getInstance() {
        if (GameEngine.instance == null) {
            return GameEngine.instance = new GameEngine();
        }
        return GameEngine.instance;
    }

    public final void onEnter() {
        // Re-entering while already current keeps the earlier saved screen rather than recording
        // this box as its own background.
        if (Game3.currentScreen != this) {
            this.savedScreen = Game3.currentScreen;
        }
        super.onEnter();
    }

    /**
     * Call before showing: it resets mode to 0, so the small-font label layout is used until mode
     * is changed.
     */
    public final void init(final int x, final int y, final int width, final int height, final String label, final MenuItem menuItem) {
        this.mode = 0;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.label = label;
        this.item = menuItem;
        this.button = new MenuItem(GameEngine.strings[0], new DelegateAction(this));
    }

    public final void onHide() {
        if (this.savedScreen != Game3.rootScreen) {
            this.savedScreen.onHide();
        }
        if (this.child != null) {
            this.child.update();
        }
    }

    /**
     * Unlike render and onHide, this does not check child for null, so a child panel must be set
     * before keys arrive; it always returns false.
     */
    public final boolean onKeyPressed(final int n) {
        this.child.onEvent(n);
        return false;
    }

    public final void render(final Graphics graphics) {
        // The saved screen is painted first so the box appears over it; savedScreen must already
        // be set by onEnter or onSwitchTo.
        this.savedScreen.render(graphics);
        Game3.render(graphics);
        // The translation is not undone, so the title bar, label, child and super.render all draw
        // in coordinates relative to the box's corner.
        graphics.translate(this.x, this.y);
        GameAssets.drawTitleBar(graphics, 0, 0, this.width, this.height);
        // Mode 0 draws the label with the small font at y 3, other modes with the first glyph font
        // at y 6; x is half the width, for example 60 for a 120-wide box.
        if (this.mode == 0) {
            TextRenderer.smallFont.drawString(graphics, this.label, this.width / 2, 3, 2);
        } else {
            TextRenderer.glyphFonts[0].drawString(graphics, this.label, this.width / 2, 6, 2);
        }
        if (this.child != null) {
            this.child.paint(graphics);
        }
        super.render(graphics);
    }

    public final void onSwitchTo(final BaseScreen savedScreen) {
        this.savedScreen = savedScreen;
        super.onSwitchTo(savedScreen);
    }

    public static BaseScreen getScreen(final GameEngine gameEngine) {
        return gameEngine.savedScreen;
    }

    private static int lookup(final int x) {
        switch (x) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    // Unpacks the string table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String encoded, int key, String[] strings, int index) {
        final char[] data = encoded.toCharArray();
        for (int i = 0; i < data.length; ++i) {
            int k;
            switch (i % 7) {
                case 0: {
                    k = 0x96FC;
                    break;
                }
                case 1: {
                    k = 0x78DB;
                    break;
                }
                case 2: {
                    k = 0xD867;
                    break;
                }
                case 3: {
                    k = 0x0E35;
                    break;
                }
                case 4: {
                    k = 0xF38D;
                    break;
                }
                case 5: {
                    k = 0x7A5D;
                    break;
                }
                default: {
                    k = 0x5D62;
                    break;
                }
            }
            data[i] ^= (char)(k ^ key);
        }
        int j = 0;
        int stringIndex = index;
        while (j < data.length) {
            final int length = data[j++];
            strings[stringIndex] = new String(data, j, length).intern();
            j += length;
            ++stringIndex;
        }
    }

    public static void initStrings() {
        strings = new String[1];
        decodeStrings("", 0xA35E, strings, 0);
        final char[] array = "".toCharArray();
        array[0] ^= (char)0x40F1;
        int unused = 0x39E1 << 16 | 0xC7B;
    }

    public static void clears() {
    }
}
