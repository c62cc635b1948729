/*
 * A UiElement that paints an icon sprite and then a text label to its right, at whatever point
 * paint is given. The string and action go to the UiElement constructor, and this class keeps the
 * icon index and the label for painting.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class IconTextButton extends UiElement
{
    private final int iconIndex;
    private final String text;
    
    /**
     * The GameState3 argument is not kept. Only the icon index and the text are stored.
     */
    public IconTextButton(final GameState3 gameState3, final String s, final Action action, final int iconIndex, final String text) {
        super(s, action);
        this.iconIndex = iconIndex;
        this.text = text;
    }
    
    public final void paint(final Graphics graphics, final int n, final int n2) {
        // The icon index is narrowed to short, so an index above 32767 wraps to a negative value.
        SpriteCache.drawSprite(graphics, (short)this.iconIndex, n, n2);
        // The label uses the fourth extra font and is offset 8 pixels right and 1 down from the
        // icon. For example, paint at (10, 20) puts the icon at (10, 20) and the text at (18, 21).
        BitmapFont.extraFonts[3].drawText(graphics, this.text, n + 8, n2 + 1, 1);
    }

    // Unused lookup: returns 1..5 unchanged, 0 otherwise.
    private static int mapCode(final int n) {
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
}
