package e.dorrara;

import e.Static;

import javax.microedition.lcdui.Graphics;

/**
 * Panel holding two {@link Dialog} objects; keys 2 and 8 move the focus
 * between them.
 */
public final class TradeHandler extends BasePanel {

    static {
        Static.regClass(284);

        cinitclone();
    }

    /**
     * Dialog painted first.
     */
    private final Dialog topPanel;

    /**
     * Dialog painted second, inside the clip area.
     */
    private final Dialog bottomPanel;

    private static String[] strings;

    public static void cinitclone() {

        strings = new String[2];
        decodeTable("", 54192, strings, 0);

        "".toCharArray()[9] ^= 12845;

        int seed = 20055 << 16 | 10863;
    }

    /**
     * Creates a new handler instance with references to two {@link Dialog} objects.
     *
     * @param world  the owning world
     * @param top    the dialog painted first
     * @param bottom the dialog painted second
     */
    public TradeHandler(GameWorld world, Dialog top, Dialog bottom) {

        super();
        this.topPanel = top;
        this.bottomPanel = bottom;

    }

    /**
     * Switches the focus between the two dialogs on keys 2 and 8, then updates both.
     */
    public final void update() {

        if (Game3.isKeyPressed(2) || Game3.isKeyPressed(8)) {
            if (this.topPanel.active) {
                this.topPanel.active = false;
                this.bottomPanel.active = true;
                OverlayPanel.getInstance().activeFont = this.bottomPanel.font;
            } else {
                this.topPanel.active = true;
                this.bottomPanel.active = false;
                OverlayPanel.getInstance().activeFont = this.topPanel.font;
            }
        }

        this.topPanel.tick();
        this.bottomPanel.tick();
    }

    /**
     * Passes a key event to both dialogs.
     *
     * @param key the key code
     */
    public final void onEvent(int key) {
        this.topPanel.keyPressed(key);
        this.bottomPanel.keyPressed(key);
    }

    public final void paint(Graphics graphics) {
        BitmapFont.secondaryFont.drawString(graphics, strings[0], 10, 26, 0);
        BitmapFont.secondaryFont.drawString(graphics, strings[1], 10, 61, 0);
        this.topPanel.paint(graphics);
        graphics.setClip(0, 0, 140, 100);
        this.bottomPanel.paint(graphics);
    }

    private static int mapIndex(int value) {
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

    /**
     * Unmasks the characters of {@code data} and splits them into
     * length-prefixed strings stored in {@code out} from index {@code start}.
     */
    private static void decodeTable(String data, int key, String[] out, int start) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 27910;
                    break;
                case 1:
                    mask = 798;
                    break;
                case 2:
                    mask = 10672;
                    break;
                case 3:
                    mask = 42205;
                    break;
                case 4:
                    mask = 11166;
                    break;
                case 5:
                    mask = 37597;
                    break;
                default:
                    mask = 56219;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {
    }
}
