/*
 * Draws a static map object at its tile coordinates times 16 plus per-frame offsets from
 * AssetCache, skipping it when outside the camera window. Touch positioning does nothing, and
 * getBottomY adds the cached offset and height to the scaled row.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public class MapSprite extends InputEvent {

    public int frameId;

    /**
     * Coordinates are stored truncated to short, and frameIndex2 is set to 13 for every map
     * sprite.
     */
    public MapSprite(int x, int y, int frameId) {
        this.idX = (short) x;
        this.idY = (short) y;
        this.frameId = frameId;
        frameIndex2 = 13;
    }

    @Override
    public final void setPosition(short previousTouchX, short previousTouchY) {
    }

    @Override
    public final int getBottomY() {
        int unused = 0;
        // With idY 3, an item offset of 4 and a height of 20, the bottom is 48 + 4 + 20 = 72.
        return (((idY << 4) + AssetCache.itemValue(frameId)) + AssetCache.itemHeight(frameId));
    }

    @Override
    public void draw(Graphics g) {
        SpriteSheet asset = AssetCache.getItem(frameId);
        int dx = (idX << 4) + asset.frameCount;
        int dy = (idY << 4) + asset.frameSize;
        // These checks skip drawing when the sprite lies wholly left of or above the camera, or
        // its origin is past the camera position plus the background offsets.
        if (dx < GameScene.cameraX4 - asset.width) {
            return;
        }
        if (dy < GameScene.cameraY4 - asset.height) {
            return;
        }
        if (dx > GameScene.cameraX4 + GameScene.bgOffsetX) {
            return;
        }
        if (dy > GameScene.cameraY4 + GameScene.bgOffsetY) {
            return;
        }
        SpriteSheet sprite = asset;
        // request the missing image when the sprite was not drawn for three minutes
        if (System.currentTimeMillis() - sprite.timestamp > 180000L && sprite.image == null) {
            PacketSender.getInstance().sendOptionalBytes(sprite.flags, 0, 0);
        }
        // Refreshed on every visible draw, so while the image stays missing the request above is
        // sent again only after another three-minute gap.
        sprite.timestamp = System.currentTimeMillis();
        if (sprite.image != null) {
            g.drawImage(asset.image, dx, dy, 0);
        }
    }

    private static int normalizeIndex(int i) {
        switch (i) {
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
