/*
 * Holds one chat line that is wrapped to fit the view, slides toward viewY / 2 by halving the
 * remaining gap on each update, and waits there for about six seconds. It then removes itself from
 * GameScreen2.animations2. paint draws each wrapped line at the current position, with rows 13
 * pixels apart, and moves the block 18 pixels down while Game.display has a banner.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class ChatMessage {

    public String label;

    public String[] lines;

    private int width;

    private int posY;

    private long expireAt;

    public ChatMessage(String label) {
        this.expireAt = -1L;
        this.label = label;
        // Lines are wrapped to viewY - 8. Only the first line's width is measured, and it sets the
        // start offset below.
        this.lines = BitmapFont.fontChat.wrapText(label, Game.viewY - 8);
        this.width = BitmapFont.fontChat.measureWidth(this.lines[0]);
        // The message starts half its first line's width beyond viewY, so it always has a gap to
        // close on the first updates.
        this.posY = Game.viewY + this.width / 2;
    }

    public final void paint(Graphics g) {
        for (int i = 0; i < this.lines.length; i++) {
            BitmapFont.fontChat.drawString(g, this.lines[i], this.posY,
                    1 + i * 13 + (Game.display.banner == null ? 0 : 18),
                    2);
        }
    }

    public final void update() {
        // Slide towards the centre, then remove the message six seconds after it arrived there
        if (this.posY != Game.viewY / 2) {
            // Example with viewY 240 and width 40: posY goes 260, 190, 155, 137, 128, 124, 122,
            // 121, 120. Right shift rounds a negative gap down, so a gap of -1 still gives a step
            // of -1. Only a gap of +1 (or 0) shifts to 0 and snaps.
            if ((Game.viewY / 2 - this.posY >> 1) == 0) {
                this.posY = Game.viewY / 2;
            } else {
                this.posY = this.posY + (Game.viewY / 2 - this.posY >> 1);
            }
        }
        if (this.posY == Game.viewY / 2) {
            if (this.expireAt == -1L) {
                // The deadline is set only on first arrival. It counts in whole seconds, so the
                // actual stay is between five and six seconds.
                this.expireAt = System.currentTimeMillis() / 1000L + 6L;
            }
            if (this.expireAt - System.currentTimeMillis() / 1000L <= 0L) {
                GameScreen2.animations2.removeElement(this);
            }
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other code.
     */
    private static int lookupCode(int code) {
        switch (code) {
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
}
