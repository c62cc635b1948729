/*
 * Draws a stat entry as an icon followed by a number, both taken from the stat block that
 * GameAssets returns for the item's block score.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class StatItem extends BaseItem {

    private final StatBlock block;

    public StatItem(GameState3 state, String label, Action action, StatBlock block) {
        super(label, action);
        this.block = block;
    }

    public final void paint(Graphics graphics, int x, int y) {
        // Sprite ids are offset by 5500, so a level of 2 draws sprite 5502; scores of 1 or less
        // show the number 1 instead of the truncated maxValue.
        SpriteCache.drawSprite(graphics, (short)(GameAssets.getStatBlock(this.block.score).level + 5500), x, y);
        BitmapFont.digitFonts[3].drawString(graphics, new StringBuffer(String.valueOf(this.block.score > 1 ? (int)GameAssets.getStatBlock(this.block.score).maxValue : 1)).toString(),
                x + 8, y + 1, 1);
    }

    private static int lookupValue(int value) {
        switch(value) {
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
