/*
 * A UI row that draws the sprite of the unit looked up by stat.spriteIndex, with a number drawn
 * beside it.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class StatusRow extends UiElement {

    public StatusRow(GameState state, String s, Action action, UnitData unit) {
        super(s, action);
        stat = unit;
    }

    public final void paint(Graphics g, int i, int j) {
        int k = AssetCache.findUnitData(stat.spriteIndex).imageId;
        // The image id is shifted by 5500 (5379 ^ 0x7f) before the sprite is drawn.
        SpriteManager.drawSprite(g, (short) (k + (5818 - 439 ^ 0x7f)), i, j);
        // Shows 1 when spriteIndex is at most 1 and the unit's cost otherwise. The number is drawn
        // with small font 3 at x + 8 and y + 1.
        BitmapFont.smallFonts[930 - 927].drawString(g, (new StringBuffer()).append(stat.spriteIndex <= (0x102 ^ 0x103) ? 0x3d ^ 0x3c : (int) AssetCache.findUnitData(stat.spriteIndex).cost).toString(), i + (0x303 ^ 0x30b), j + (725 - 228 ^ 0x1f0), 583 - 582);
    }
    private final UnitData stat;

    private static int pickCode(int i) {
        switch (i) {
            case 1:
                return 601 - 342 ^ 0x102;

            case 2:
                return 770 - 768;

            case 3:
                return 0x37e ^ 0x37d;

            case 4:
                return 0xe6 ^ 0xe2;

            case 5:
                return 0x326 ^ 0x323;
            default:
                return 468 - 250 ^ 0xda;
        }
    }
}
