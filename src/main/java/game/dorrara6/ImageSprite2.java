/*
 * Draws one map object on a grid of 16-pixel cells, looking its frame up by id on each paint.
 * Painting stops early when the frame lies wholly outside the bounds read from MapScreen's static
 * fields. Otherwise the frame's last-access time is refreshed, a missing image is requested
 * through PacketSender, and the image is drawn once present.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public class ImageSprite2 extends Sprite2 {

    public int frameId;

    public ImageSprite2(int idX, int idY, int frameId) {
        this.idX = (short) idX;
        this.idY = (short) idY;
        this.frameId = frameId;
        this.cG = (byte) 13;
    }

    @Override
    public void paint(Graphics graphics) {
        SpriteFrame object = GameAssets.getObjectById(this.frameId);
        // Cell coordinates become pixels by shifting left 4, so cell 3 gives 48, and then the
        // frame's own offset is added.
        int x = (this.idX << 4) + object.offsetX;
        int y = (this.idY << 4) + object.offsetY;
        int dx = MapScreen.baseX2;
        if (x < dx - object.width) {
            return;
        }
        int dy = MapScreen.frameCount2;
        if (y < dy - object.height) {
            return;
        }
        if (x > dx + MapScreen.lastDamage) {
            return;
        }
        if (y > dy + MapScreen.levelIndex) {
            return;
        }
        // A missing image is requested again only after the frame went unused for three minutes
        if (System.currentTimeMillis() - object.lastAccess > 180000L && object.image == null) {
            PacketSender.getInstance().requestImage(object.imageId, 0, 0);
        }
        // The time is refreshed after the three-minute check, so a paint right after a request
        // sees a fresh access time and sends no second request.
        object.lastAccess = System.currentTimeMillis();
        if (object.image != null) {
            graphics.drawImage(object.image, x, y, 0);
        }
    }

    public final int getBottomY() {
        // The cell row is scaled to pixels the same way as in paint, then the two frame values
        // from GameAssets are added.
        return (this.idY << 4) + GameAssets.getObjectType(this.frameId) + GameAssets.getObjectHeight(this.frameId);
    }

    @Override
    public final void setOffset(short dx, short dy) {
    }

    private static int constantOf(int as) {
        switch (as) {
            case 1: return 1;
            case 2: return 466 - 354 ^ 0x72;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }

}
