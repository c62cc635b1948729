/*
 * A menu item whose paint draws only a sprite at the given point. The sprite is picked through the
 * owning ShopItem's slot, and the Screen constructor argument is not stored.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class SpriteButton extends MenuItem {

    private final ShopItem owner;

    public SpriteButton(Screen screen, String label, Action action, ShopItem owner) {
        super(label, action);
        this.owner = owner;
    }

    public final void paint(Graphics graphics, int x, int y) {
        // The slot must be a valid index into WalkingCharacter.actions. The sprite id is that
        // action's spriteId plus 5500, cast to short, so a spriteId of 12 draws sprite 5512.
        SpriteStore.drawSprite(graphics, (short) (WalkingCharacter.actions[this.owner.slot].spriteId + 5500), x, y);
    }

    // Returns 1..5 unchanged, anything else as 0; not called.
    private static int pick(int value) {
        switch (value) {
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
