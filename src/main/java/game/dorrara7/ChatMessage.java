/*
 * Holds one chat message split into lines by BitmapFont.fontSymbols, eases it in from the right
 * toward a resting x, and draws it line by line. The constructor places it right of the resting
 * spot. Each update closes half the remaining gap. Once the message is resting, update starts a
 * whole-second countdown, after which the message removes itself from GameWorld.messages. Draw
 * only reads the current x.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

/**
 * A wrapped text message that slides into place and removes itself from
 * GameWorld.messages six seconds after arriving.
 */
public final class ChatMessage {

    public String text;
    public String[] lines;

    /**
     * -1 marks that the countdown has not started; afterwards this holds a deadline in whole
     * seconds.
     */
    private long expireAt = -1;
    private int x;
    private int width;

    public ChatMessage(String text) {
        this.text = text;
        // Lines wrap to GameState.ticks minus 8, and the width used for the starting position
        // comes from the first line only.
        this.lines = BitmapFont.fontSymbols.wrapText(text, GameState.ticks - 8);
        this.width = BitmapFont.fontSymbols.measureWidth(lines[0]);
        this.x = GameState.ticks + width / 2;
    }

    public final void draw(Graphics g) {
        for (int i = 0; i < lines.length; i++) {
            // Each line sits 13 pixels below the previous one, and all lines shift down 18 more
            // while GameState.display.audio is set.
            BitmapFont.fontSymbols.drawText(
                    g,
                    lines[i],
                    x,
                    1 + i * 13 + (GameState.display.audio == null ? 0 : 18),
                    2
            );
        }
    }

    public final void update() {
        // Slide horizontally toward the resting position, halving the distance each update
        if (x != GameState.ticks / 2) {
            // A shifted gap is zero only for a gap of 0 or +1, so this snaps the last pixel; a
            // negative gap shifts to at least -1. For example, moving from 270 toward 120 goes
            // 195, 157, 138, 129, 124, 122, 121, 120.
            if (((GameState.ticks / 2 - x) >> 1) == 0) {
                x = GameState.ticks / 2;
            } else {
                x += (GameState.ticks / 2 - x) >> 1;
            }
        }

        if (x == GameState.ticks / 2) {
            // Start the expire countdown once
            if (expireAt == -1L) {
                expireAt = (System.currentTimeMillis() / 1000) + 6L;
            }
            // Seconds are truncated, so the message lasts from just over five to six seconds after
            // resting. Removal happens inside this call, so GameWorld.messages shrinks by one
            // while the caller is still updating.
            if (expireAt - (System.currentTimeMillis() / 1000) <= 0) {
                GameWorld.messages.removeElement(this);
            }
        }
    }

    private static int constantFor(int id) {
        switch (id) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }
}
