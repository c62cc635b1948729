/*
 * Menu entry that draws and names an item from a game template, choosing the lookup by its
 * collided value: 6 (from 9 ^ 15) means a template found by id, anything else one found by type.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class MenuItemView extends MovingEntity {
    public final void paint(Graphics graphics) {
        if (this.collided == (((9) ^ (15)))) {
            GameResources.paintIcon(graphics, GameResources.templateById(super.target).iconId,
                    super.idX, super.idY - super.speed);
            return;
        }

        // Other kinds draw image iconId + 5500 (6487 - 987), cast to short; both branches raise
        // the picture by speed pixels.
        ImagePainter.drawImage(graphics, (short) (GameResources.templateByType(((byte) (super.target))).iconId + 6487 - 987),
                super.idX, super.idY - super.speed);
    }

    public final String getLabel() {
        if (this.collided == 6) {
            return GameResources.templateById(super.target).name;
        }

        return GameResources.templateByType(super.target)
                .name;
    }

    public final boolean canMove() {
        // 410 + 375 + 240 is 1025, so this always returns true.
        return (410 + 375 + 240) < 15000;
    }

    // Unused lookup: 1..5 map to themselves, anything else to 0.
    private static int slotOf(int slot) {
        switch (slot) {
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
