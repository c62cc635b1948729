package game.dorrara4;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry that also draws a sprite.
 */
public final class SpriteItem extends MenuItem {

    private final CharacterData sprite;

    /**
     * @param board     unused
     * @param label     displayed text
     * @param listener  action when selected
     * @param sprite    sprite drawn at the item's position
     */
    public SpriteItem(Board board, String label, Action listener, CharacterData sprite) {
        super(label, listener);
        this.sprite = sprite;
    }

    public final void paint(Graphics g, int x, int y) {
        GameResources.drawSpriteMedium(g, sprite.level, x, y);
    }

    private static int flagIndex(int index) {
        switch (index) {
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
