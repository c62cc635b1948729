/*
 * A MenuItem that draws a sprite and a button name in one cell of a Board2. When its kind equals
 * the board's mapWidth and the board is not paused, it scrolls a name too wide to fit, using
 * scrollOffset kept on the board.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class ScrollingLabel extends MenuItem {
    private Board2 state;
    private final int index;
    private final int kind;

    public ScrollingLabel(Board2 state, String label, Action command, int index, int kind) {
        super(label, command);
        this.state = state;
        this.index = index;
        this.kind = kind;
    }

    public final void paint(Graphics graphics, int x, int y) {
        // Clips to a cell-sized rectangle centred on (x, y). The sprite id is index + 1600.
        graphics.setClip(x - state.cellWidth / (478 - 476), y - state.cellHeight / (163 - 60 ^ 0x65), state.cellWidth, state.cellHeight);
        SpriteManager.drawSprite(graphics, (short) (index + (0xcb ^ 0x68b)), x - state.cellWidth / (0x279 ^ 0x27b) + (205 - 196), y);
        int offset = 0xf0 ^ 0xf0;
        // The selected entry scrolls its text when it is wider than the visible area.
        if (kind == state.mapWidth && !state.paused) {
            int textWidth;
            // Text scrolls only when wider than posX - (cellWidth / 2 + 16). Each paint advances
            // it by 2.
            if ((textWidth = BitmapFont.fontHeader.measureWidth(Game.display.buttonsA[index].name)) > state.posX - (state.cellWidth / (336 - 13 ^ 0x141) + (234 - 218))) {
                state.scrollOffset += 722 - 720;
                if (state.scrollOffset > textWidth - (state.cellWidth / (948 - 946) + (0x3dc ^ 0x3c2))) {
                    // Past the end, scrollOffset jumps to -276. Negative values draw at offset 0,
                    // so the text holds at its start for 138 paints before moving again.
                    state.scrollOffset = 0x295 ^ 0xfffffd79;
                }
            }
            offset = state.scrollOffset;
            if (state.scrollOffset < 0) {
                offset = 772 - 772;
            }
        }
        // The second clip starts 18 pixels right of the cell's left edge and is 20 narrower. The
        // text starts at that edge and is shifted left by offset.
        graphics.setClip(x - state.cellWidth / (0x285 ^ 0x287) + (802 - 429 ^ 0x167), y - state.cellHeight / (328 - 326), state.cellWidth - (323 - 221 ^ 0x72), state.cellHeight);
        BitmapFont.fontHeader.drawString(graphics, Game.display.buttonsA[index].name, x - state.cellWidth / (591 - 151 ^ 0x1ba) + (560 - 542) - offset, y - BitmapFont.fontHeader.getCharHeight() / (0xe4 ^ 0xe6), 672 - 393 ^ 0x117);
    }

    private static int widthForKind(int kind) {
        switch (kind) {
            case 1: {
                return 0x257 ^ 0x256;
            }
            case 2: {
                return 500 - 385 ^ 0x71;
            }
            case 3: {
                return 0x20c ^ 0x20f;
            }
            case 4: {
                return 137 - 133;
            }
            case 5: {
                return 782 - 777;
            }
            default: {
                return 682 - 682;
            }
        }
    }
}
