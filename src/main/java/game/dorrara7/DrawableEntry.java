package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

// Class DrawableEntry: an entry with label text and values,
// and the blit helper used by callers to paint it.
public final class DrawableEntry {
    public String label;
    public String text;
    public byte count;
    public byte kind;
    public short mode;
    public long timestamp;
    public int index;
    // Offset added to the base sprite id when drawing.
    public byte frame;

    public DrawableEntry() {
        this.label = "";
        this.text = "";
        this.frame = (byte) (0x26e ^ 0x26e);
    }

    static {
        Static.regClass(157);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public final void draw(Graphics g, int x, int y) {
        game.dorrara7.SpriteCache.drawSprite(g, (short) (this.frame + (0x50 ^ 0x1d1c)), x, y);
    }

    private static int mapFrameIndex(int idx) {
        switch (idx) {
            case 1:
                return 454 - 453;
            case 2:
                return 505 - 9 ^ 0x1f2;
            case 3:
                return 752 - 330 ^ 0x1a5;
            case 4:
                return 505 - 368 ^ 0x8d;
            case 5:
                return 304 - 299;
            default:
                return 464 - 25 ^ 0x1b7;
        }
    }

    public static void clears() {
    }
}
