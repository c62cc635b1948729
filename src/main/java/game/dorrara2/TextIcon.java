package game.dorrara2;

import javax.microedition.lcdui.Graphics;

/**
 * Entity drawn as an icon chosen by its mode, with a matching label.
 */
public final class TextIcon extends MovingEntity {
    @Override
    public final void paint(Graphics graphics) {
        // Mode 6 uses pickLabel's icon; other modes use pickTemplate's icon offset by 5500. Both
        // draw at idY - velocity, so a larger velocity raises the icon on screen.
        if (frameIndex2 == 6) {
            GameAssets.drawSpriteSmall(graphics,
                    GameAssets.pickLabel(speedLevel).iconId, idX, idY - velocity);
        } else {
            SpriteManager.drawSprite(graphics,
                    (short) (GameAssets.pickTemplate((byte) speedLevel).iconId + 5500),
                    idX, idY - velocity);
        }
    }

    @Override
    public final String getLabel() {
        if (frameIndex2 == 6) {
            return GameAssets.pickLabel(speedLevel).name;
        }
        return GameAssets.pickTemplate(speedLevel).name;
    }

    @Override
    public final boolean canMove() {
        return true;
    }

    private static int pickConstant(int value) {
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
