/*
 * Singleton modal box drawn on top of whichever screen was active before it. On entry it records
 * that previous screen; rendering draws the previous screen first, then a panel at the configured
 * position with centered text, an optional overlay widget and the base screen content. Keys go
 * only to the overlay, and pausing is forwarded to the previous screen unless that is the root
 * screen. previous must be set through onEnter or onEnterFrom before render or onPause is called.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class MessageBox extends BaseScreen {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static MessageBox instance;
    /**
     * render and onPause check this for null, but handleKey does not, so it must be set while keys
     * are delivered.
     */
    public Widget4 overlay;
    /**
     * Screen drawn beneath the box and paused along with it.
     */
    private BaseScreen previous;
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * 0 draws the text in the title font at y 3; any other value uses fontTable[0] at y 6. init
     * resets it to 0.
     */
    public int mode;
    private String text;

    public static MessageBox getInstance() {
        if (MessageBox.instance == null) {
            return MessageBox.instance = new MessageBox();
        }
        return MessageBox.instance;
    }

    public final void onEnter() {
        // When this box is already current, the stored previous screen is kept, so previous never
        // points at the box itself.
        if (Game.currentScreen != this) {
            previous = Game.currentScreen;
        }
        super.onEnter();
    }

    /**
     * Sets geometry and text, stores ft in the inherited item field, and replaces the command with
     * a strings[0] entry whose action forwards to this box.
     */
    public final void init(int x, int y, int w, int h, String title, Widget ft) {
        mode = 0;
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        this.text = title;
        this.item = ft;
        command = new Widget(strings[0], new ForwardAction(this));
    }

    public final void onPause() {
        // The root screen is never paused from here.
        if (previous != Game.rootScreen) {
            previous.onPause();
        }
        if (overlay != null) {
            overlay.update();
        }
    }

    public final boolean handleKey(int key) {
        // Always returns false after the key is passed to overlay.
        overlay.handleInput(key);
        return false;
    }

    public final void render(Graphics g) {
        // Drawing order is the previous screen, Game's own drawing, then the box translated to (x,
        // y); the translation is not undone, so super.render also draws in box coordinates.
        previous.render(g);
        Game.render(g);
        g.translate(x, y);
        GameResources.drawPanel(g, 0, 0, width, height);
        if (mode == 0) {
            // Text is centered on the box: with width 120 the anchor x is 60, and 2 is passed as
            // the anchor argument.
            BitmapFont.titleFont.drawString(g, text, width / 2, 3, 2);
        } else {
            BitmapFont.fontTable[0].drawString(g, text, width / 2, 6, 2);
        }
        if (overlay != null) {
            overlay.paint(g);
        }
        super.render(g);
    }

    /**
     * Stores the given screen unconditionally, unlike onEnter, which skips the store when this box
     * is already current.
     */
    public final void onEnterFrom(BaseScreen previousScreen) {
        this.previous = previousScreen;
        super.onEnterFrom(previousScreen);
    }

    static {
        // Registers the class with Static under id 8 before the label is decoded.
        Static.regClass(8);
        cinitclone();
    }

    /**
     * Maps 1 through 5 to themselves and any other index to 0.
     */
    private static int flagValue(int index) {
        switch (index) {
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

    // XOR-decodes length-prefixed strings into output, starting at startIdx
    private static void decodeStrings(String encoded, int seed, String[] output, int startIdx) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask cycles through seven values by position mod 7 and is combined with seed
            // before being XORed into each char.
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
            chars[i] ^= seed ^ mask;
        }
        int idx = 0;
        int outIdx = startIdx;
        // Each length char is followed by that many chars, which become one interned string in the
        // next output slot.
        while (idx < chars.length) {
            char len = chars[idx++];
            output[outIdx++] = (new String(chars, idx, len)).intern();
            idx += len;
        }
    }

    /**
     * Allocates the one-slot label table used by init's command and fills it from slot 0.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0xA35E, strings, 0);
        "".toCharArray()[0] ^= 0x40F1;
        int i = (0x39E1 << 16) | 0xC7B;
    }

    public static void clears() {
    }

    /**
     * Label table; only index 0 is used, by init.
     */
    static String[] strings;

    /**
     * Static accessor for the private previous field of the given box.
     */
    public static BaseScreen getPrevious(MessageBox cs) { return cs.previous; }
}
