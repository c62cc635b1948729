package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class Tooltip {
    public String text;
    public String[] lines;
    private int x;
    private int width;
    private long expireTime = -1;

    public Tooltip(String text) {
        this.text = text;
        this.lines = BitmapFont.symbolFont.wrapText(text, Game.screenCenterX - (573 - 391 ^ 0xbe));
        // lines must be non-empty; only the first line's width sets the start position.
        this.width = BitmapFont.symbolFont.stringWidth(this.lines[409 - 354 ^ 0x37]);
        this.x = Game.screenCenterX + this.width / (0x2f9 ^ 0x2fb);
    }

    public final void draw(Graphics g) {
        int i = 0x239 ^ 0x239;
        while (i < this.lines.length) {
            BitmapFont.symbolFont.drawString(g, this.lines[i], this.x, (0x3c7 ^ 0x3c6) + i * (0x18b ^ 0x186) + (Game.display.banner == null ? 744 - 360 ^ 0x180 : 582 - 324 ^ 0x110), 842 - 840);
            i++;
        }
    }

    public final void update() {
        if (this.x != Game.screenCenterX / (733 - 401 ^ 0x14e)) {
            // A gap of 0 or 1 halves to 0, so x snaps onto the target instead of stalling one
            // pixel short.
            if (Game.screenCenterX / (200 - 198) - this.x >> 56 - 55 == 0) {
                this.x = Game.screenCenterX / (0x27d ^ 0x27f);
            } else {
                // Halving with >> rounds toward negative infinity, so a gap of -1 still moves:
                // from x 140 to target 60, x steps through 100, 80, 70, 65, 62, 61, 60.
                this.x += (Game.screenCenterX / (0xdf ^ 0xdd) - this.x) >> 249 - 248;
            }
        }
        if (this.x == Game.screenCenterX / (0x20c ^ 0x20e)) {
            if (this.expireTime == -1) {
                // Counted in whole seconds and set only once, on the first update where x reaches
                // the target.
                this.expireTime = (System.currentTimeMillis() / 1000L) + 6;
            }
            if (this.expireTime - (System.currentTimeMillis() / 1000L) <= 0) {
                GameWorld.itemList.removeElement(this);
            }
        }
    }

}
