/*
 * Actor drawn and named from the first map layer's ItemInfo4 array, indexed by its level. The
 * entry's offsetY picks the sprite and its title gives the name. The sprite is drawn raised by the
 * actor's velocity, and canMove always returns true.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class NamedSpriteEntity extends MovingActor {
    @Override
    public final void draw(Graphics g) {
        SpriteCache.drawSprite(g,
                ((ItemInfo4[]) GameAssets.mapLayers.elementAt(0))[super.level].offsetY,
                super.idX, super.idY - super.velocity);
    }

    @Override
    public final String getName() {
        return ((ItemInfo4[]) GameAssets.mapLayers.elementAt(0))[super.level].title;
    }

    @Override
    public final boolean canMove() {
        return true;
    }

    private static int decodeIndex(int p0) {
        switch (p0) {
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
