/*
 * Paints one row of a Screen-backed list: a sprite chosen by slot, then the label
 * Game.display.frontTiles[slot].extra in BitmapFont.menuFont, both placed around the point
 * (offset, x) as the row's centre. When this row's offset field equals scroll.selectedIndex and
 * the screen is not locked, a label wider than the room left scrolls sideways. That scrolling uses
 * the Screen's shared scrollOffset and moves one step per paint.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class ListItemWidget extends UiElement {

    private final int slot;
    private final int offset;
    private Screen scroll;     
    
    public ListItemWidget(
        Screen scroll, 
        String label,
        Action handler,
        int slot,
        int offset) {
        super(label, handler);
        this.scroll = scroll;
        this.slot = slot;
        this.offset = offset;
    }

    @Override
    public void paint(Graphics g, int offset, int x) {
        // Clips to a viewWidth by viewHeight box centred on the given point, since both divisors
        // evaluate to 2.
        g
        .setClip(
            offset - scroll.viewWidth / (605 - 398 ^ 0xcd),
            x - scroll.viewHeight / (535 - 231 ^ 0x132),
            scroll.viewWidth,
            scroll.viewHeight);

        // The sprite id is slot + 1600, and it is drawn 9 to the right of the box's left edge at
        // the row's centre height.
        SpriteManager
            .drawSprite(
                g,
                (short)(slot + (2253 - 653)),
                (offset - scroll.viewWidth / (0xcd ^  0xcf)  + (510 - 58 ^ 0x1cd)),
                x);

        // With no marquee the text is drawn with an offset of 0.
        int offsetX = 457 - 154 ^ 0x12f;
        if (this.offset == scroll.selectedIndex && !scroll.locked) {

            // marquee-scroll the label of the selected item when it is too wide
            int measured;
            if ((measured = 
                BitmapFont
                    .menuFont
                    .measureWidth(
                        Game
                            .display
                            .frontTiles[slot]
                            .extra))
                > scroll.contentWidth - (scroll.viewWidth / (353 - 351) + (0x212 ^ 0x202))) {

                // The offset advances 2 per paint. Once it passes the label width minus
                // (viewWidth/2 + 30) it wraps to -20.
                scroll.scrollOffset += 674 - 253 ^ 0x1a7;
                if (scroll.scrollOffset > measured - (scroll.viewWidth / (853 - 851) + (0x38d ^ 0x393)))  {
                    scroll.scrollOffset = 83 - 497 ^ 0x18e;
                }
            }

            offsetX = scroll.scrollOffset;

            // A negative offset draws the text at rest, so after a wrap it pauses for 10 paints
            // (-20 up to 0 in steps of 2) before moving again.
            if (scroll.scrollOffset < 0) {
                offsetX = 351 - 235 ^ 0x74;
            }
        }

        // The label clip starts 18 in from the box's left edge and is 20 narrower, so scrolled
        // text is cut before the sprite and the right edge.
        g
            .setClip(
                offset - scroll.viewWidth / (419 - 417) + (0x280 ^ 0x292),
                x - scroll.viewHeight / (0x1c3 ^ 0x1c1),
                scroll.viewWidth - (796 - 442 ^ 0x176),
                scroll.viewHeight);

        // The text is drawn at the same 18 inset minus the marquee offset, vertically centred by
        // half the font height, with anchor 0.
        BitmapFont
            .menuFont
            .drawString(
                g,
                Game
                    .display
                    .frontTiles[slot]
                    .extra,
                offset - scroll.viewWidth / (0x172 ^ 0x170) + (0x98 ^ 0x8a) - offsetX,
                x - BitmapFont
                    .menuFont
                    .getCharHeight()
                        / (236 - 226 ^ 8),
                0xba ^ 0xba);
    }

    private static int codeFor(int value) {
        switch (value) {
            case 1: return 0xe0 ^ 0xe1;
            case 2: return 885 - 438 ^ 0x1bd;
            case 3: return 768 - 765;
            case 4: return 0x18e ^ 0x18a;
            case 5: return 0x28f ^ 0x28a;
            default: return 501 - 501;
        }
    }

}
