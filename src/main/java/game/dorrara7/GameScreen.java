/*
 * Shows a framed, titled box over whichever screen was current before it, which is kept in
 * savedScreen and painted first. init sets the frame rectangle, the title and a command entry
 * built from the first decoded string, and resets mode to 0; show or enter then supplies the
 * screen underneath. Key presses go to the overlay entity, which is also drawn inside the frame
 * and updated when this screen hides. getInstance creates one shared instance on first use.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class GameScreen extends BaseScreen
{
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    public static GameScreen instance;
    /**
     * Drawn after the title and updated on hide; onKey dereferences it without a null check, so it
     * must be set before keys arrive.
     */
    public Entity overlay;
    /**
     * Screen painted underneath this one; paint and onHide dereference it, so show or enter must
     * run before either.
     */
    private BaseScreen savedScreen;
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * 0 draws the title with font2 at y 3, any other value with fonts[0] at y 6.
     */
    public int mode;
    private String title;
    private static String[] strings;

    static {
        Static.regClass(8);
        // Fills strings when the class loads, so init can read strings[0].
        cinitclone();
    }

    public static GameScreen getInstance() {
        if (GameScreen.instance == null) {
            return GameScreen.instance = new GameScreen();
        }
        return GameScreen.instance;
    }

    @Override
    public final void show() {
        // Skipping the update when this screen is already current stops savedScreen from pointing
        // at this screen, which would make paint call itself without end.
        if (MenuScreen.currentScreen != this) {
            this.savedScreen = MenuScreen.currentScreen;
        }
        super.show();
    }

    /**
     * The command entry is rebuilt on each call, with a ForwardAction bound to this screen.
     */
    public final void init(final int x, final int y, final int w, final int h, final String s, final Element item) {
        // Evaluates to 0, so each init starts in the font2 title mode.
        this.mode = 0x32f ^ 0x32f;
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
        this.title = s;
        this.menuItem = item;
        // The index expression evaluates to 0.
        this.command = new Element(GameScreen.strings[1200 - 879 - (574 - 68 ^ 0x153) ^ 967 - 815], new ForwardAction(this));
    }

    @Override
    public final void onHide() {
        // The main screen's onHide is not forwarded.
        if (this.savedScreen != MenuScreen.mainScreen) {
            this.savedScreen.onHide();
        }
        if (this.overlay != null) {
            this.overlay.update();
        }
    }

    public final boolean onKey(final int n) {
        this.overlay.setState(n);
        // The expression is 0 != 0, so onKey returns false for every key.
        return (0x21a ^ 0x21a) != 0;
    }

    @Override
    public final void paint(final Graphics g) {
        // The underlying screen and the shared menu layer are drawn before translating, so they
        // keep their own coordinates.
        this.savedScreen.paint(g);
        MenuScreen.paint(g);
        g.translate(this.x, this.y);
        // Both offsets evaluate to 0, so the frame starts at the translated origin; the
        // translation stays in effect for the title, the overlay and super.paint.
        GameAssets.drawFrame(g, 232 - 66 ^ 0xa6, 566 - 473 ^ 0x5d, this.width, this.height);
        if (this.mode == 0) {
            // The x argument is width / 2, e.g. 60 for a width of 120, and y is 3; the last
            // argument evaluates to 2.
            FontManager.font2.drawText(g, this.title, this.width / (981 - 979), 570 - 567, 0x33 ^ 0x31);
        }
        else {
            // Same width / 2 for x and 2 as the last argument, but y evaluates to 6.
            FontManager.fonts[0x9c ^ 0x9c].drawText(g, this.title, this.width / (0x45 ^ 0x47), 721 - 388 ^ 0x14b, 309 - 307);
        }
        if (this.overlay != null) {
            this.overlay.draw(g);
        }
        super.paint(g);
    }

    public final void enter(final BaseScreen s) {
        // Unlike show, this sets savedScreen without checking whether s is this screen.
        this.savedScreen = s;
        super.enter(s);
    }

    public static BaseScreen getSavedScreen(final GameScreen v) {
        return v.savedScreen;
    }

    /**
     * Returns n for 1 to 5 and 0 for anything else.
     */
    private static int switchValue(final int n) {
        switch (n) {
            case 1: {
                return 0x2ae ^ 0x2af;
            }
            case 2: {
                return 0x73 ^ 0x71;
            }
            case 3: {
                return 0x39e ^ 0x39d;
            }
            case 4: {
                return 196 - 192;
            }
            case 5: {
                return 246 - 125 ^ 0x7c;
            }
            default: {
                return 278 - 278;
            }
        }
    }

    // Unmasks the packed data and splits it into length-prefixed strings.
    private static void decodeStrings(final String data, final int key, final String[] out, final int offset) {
        final char[] chars = data.toCharArray();
        // Starts at 0 and XORs each character with key combined with one of seven masks.
        for (int pos = 362 - 252 ^ 0x6e; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every 7 positions, so position 9 uses the same mask as position 2.
            switch (pos % (518 - 511)) {
                case 0:
                    mask = 0x285 ^ 0x9479;
                    break;
                case 1:
                    mask = 31020 - 81;
                    break;
                case 2:
                    mask = 56062 - 327 ^ 0x1d0;
                    break;
                case 3:
                    mask = 4534 - 897;
                    break;
                case 4:
                    mask = 62919 - 570;
                    break;
                case 5:
                    mask = 0x2c3 ^ 0x789e;
                    break;
                default:
                    mask = 0x305 ^ 0x5e67;
                    break;
            }
            // XOR with the same value undoes itself, so applying this step twice restores the
            // input.
            chars[pos] ^= key ^ mask;
        }
        // Walks the unmasked characters as records of one length character followed by that many
        // text characters.
        int pos = 34 - 34;
        int index = offset;
        while (pos < chars.length) {
            final char length = chars[pos];
            pos++;
            // A length running past the end makes the String constructor throw; each record fills
            // the next slot, so out needs room for every record from offset on.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 1, the one slot init reads.
        strings = new String[979 - 756 ^ (192 - 12 ^ 0x6a)];
        // The offset evaluates to 0.
        decodeStrings("", 1868 - 904 ^ (41556 - 204 ^ 0x112), strings,
                (646 - 315 ^ 0x1e9) - (536 - 302 ^ 0x48));
        "".toCharArray()[560 - 231 ^ 0x149] ^= 0x4f ^ 0x40be;
        int i = (0x328 ^ 0x3ac9) << 225 - 209 | 0x33 ^ 0xc48;
    }

    public static void clears() {
    }
}
