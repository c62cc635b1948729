/*
 * Holds one chat line, word-wrapped with the bold font, that starts to the right and slides toward
 * the midpoint Game.tickCount / 2. Six seconds after it arrives there, it removes itself from
 * GameScene.chatMessages.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class ChatMessage {
    public String text;
    public String[] lines;
    private int x;
    private int width;
    private long expireTime;

    public ChatMessage(String text) {
        this.expireTime = -1L;
        this.text = text;
        // Wraps to a width of Game.tickCount - 8. Only the first line's width sets the starting
        // offset.
        this.lines = BitmapFont.boldFont.wrapText(text, Game.tickCount - 8);
        this.width = BitmapFont.boldFont.measureWidth(this.lines[0]);
        this.x = Game.tickCount + this.width / 2;
    }

    public final void draw(Graphics g) {
        for (int i = 0; i < this.lines.length; i++) {
            // Lines sit 13 pixels apart, and all of them move down 18 more while a dialog is
            // active.
            BitmapFont.boldFont.drawString(g, this.lines[i], this.x, 1 + i * 13 + (Game.display.activeDialog == null ? 0 : 18), 2);
        }
    }

    public final void update() {
        // slide towards the centre, halving the remaining distance each step
        if (this.x != Game.tickCount / 2) {
            // The shift halves the gap, and a half of 0 (a gap of 1) snaps to the target. Example:
            // with target 88, x goes 216, 152, 120, 104, 96, 92, 90, 89, 88.
            if (Game.tickCount / 2 - this.x >> 1 == 0) {
                this.x = Game.tickCount / 2;
            } else {
                this.x += (Game.tickCount / 2 - this.x) >> 1;
            }
        }
        if (this.x == Game.tickCount / 2) {
            // The deadline is taken once, on first arrival, in whole seconds. Later updates only
            // compare against it.
            if (this.expireTime == -1) {
                this.expireTime = (System.currentTimeMillis() / 1000) + 6;
            }
            if (this.expireTime - (System.currentTimeMillis() / 1000) <= 0) {
                GameScene.chatMessages.removeElement(this);
            }
        }
    }

    private static int codeFor(int i) {
        switch (i) {
            case 1 : return 1;
            case 2 : return 2;
            case 3 : return 3;
            case 4 : return 4;
            case 5 : return 5;
        }
        return 0;
    }

}
