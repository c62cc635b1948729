/*
 * Movable entity drawn and named from the first tile set in GameAssets. paint and getName both
 * index that FrameData2 array by frameIndex, and canMove always returns true.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class ImageItem extends MovingEntity {
    @Override
    public final void paint(Graphics g) {
        FrameData2[] frames = (FrameData2[]) GameAssets.tileSets.elementAt(0);
        // The sprite is drawn at idY minus velocity, so a positive velocity raises the image above
        // its base position.
        SpriteManager.drawSprite(g, frames[this.frameIndex].offsetY, this.idX, this.idY - this.velocity);
    }

    @Override
    public final String getName() {
        FrameData2[] frames = (FrameData2[]) GameAssets.tileSets.elementAt(0);
        return frames[this.frameIndex].label;
    }

    @Override
    public final boolean canMove() {
        return true;
    }

    private static int keyOffset(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
