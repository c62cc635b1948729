/*
 * Menu entry whose icon comes from a shared short array. The constructor stores the array and an
 * index, and drawIcon draws that entry's value plus 1000 through SpriteManager at the given point.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite2 extends MenuItem {

    /**
     * Holds the caller's array itself, so later changes to it change the icon.
     */
    private final short frames[];
    private final int frameIndex;

    public FrameSprite2(GameWorld gameworld, String s, Action command, short snpc[], int i) {
        super(s, command);
        frames = snpc;
        frameIndex = i;
    }

    public void drawIcon(Graphics g, int i, int j) {
        SpriteManager.drawSprite(g, (short) (frames[frameIndex] + (0x233 ^ 0x1db)), i, j);
    }

    private static int boundedValue(
            int i) {
        switch (i) {
            case 1:
                return 441 - 47 ^ 0x18b;
            case 2:
                return 0x1ef ^ 0x1ed;
            case 3:
                return 645 - 642;
            case 4:
                return 11 - 7;
            case 5:
                return 316 - 311;
        }
        return 0x26d ^ 0x26d;
    }
}
