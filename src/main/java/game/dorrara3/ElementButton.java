/*
 * Menu element that draws the icon for one entry of a GameState3 element list, picked by the fixed
 * index given at construction, instead of drawing text.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class ElementButton extends UiElement {
    private final int index;
    private GameState3 screen;

    public ElementButton(GameState3 gameState3, String str, Action action, int i) {
        super(str, action);
        this.screen = gameState3;
        this.index = i;
    }

    private static int codeOf(int n) {
        switch (n) {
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

    @Override // game.dorrara3.UiElement
    public final void paint(Graphics graphics, int i, int i2) {
        // The element is looked up on each paint, so it follows changes to the list at that index.
        if (this.screen.elements.elementAt(this.index) instanceof ItemEntry) {
            ItemEntry itemEntry = (ItemEntry) this.screen.elements.elementAt(this.index);
            if (itemEntry.hasBonus) {
                graphics.setColor(0x7596F0);
                // The 14-pixel square runs from 7 left and above to 7 right and below, centring
                // the highlight on (i, i2).
                graphics.fillRect(i - 7, i2 - 7, 14, 14);
            }
            itemEntry.drawItem(graphics, i, i2);
            return;
        }
        // Any element that is not an ItemEntry is cast to PackedRecord, and its second field picks
        // the phrase whose spriteId is drawn.
        Resources.drawSpriteB(graphics, Resources.randomPhrase(((PackedRecord) this.screen.elements.elementAt(this.index)).second).spriteId, i, i2);
    }
}
