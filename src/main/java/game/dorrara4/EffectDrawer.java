/*
 * A menu entry that draws its icon from a shop item: the item's slot picks a WalkingCharacter
 * entry, and that entry's iconBase plus a fixed offset becomes the sprite id drawn at the given
 * position.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class EffectDrawer extends MenuItem {

    private final ShopItem definition; // Shop/vật phẩm

    public EffectDrawer(GameState parent, String label, Action action, ShopItem definition) {
        super(label, action);
        this.definition = definition;
    }

    public final void paint(Graphics g, int x, int y) {
        final int iconId = WalkingCharacter.entries[definition.slot].iconBase + 5500;
        SpriteStore.drawSprite(g, (short) iconId, x, y);
    }

    /**
     * Returns steps 1 to 5 as given and any other step as 0.
     */
    private static int pickDrawOffset(int step) {
        switch (step) {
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
