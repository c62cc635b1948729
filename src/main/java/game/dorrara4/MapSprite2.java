/*
 * A map object that draws a cached sprite frame at a tile position, skips frames outside the view,
 * and asks the server again for an image that has been missing for a while.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public class MapSprite2 extends Sprite2 {

    // ======== Fields ========
    public int spriteIndex;

    // ======== Constructor ========
    public MapSprite2(int x, int y, int spriteIndex) {
        this.idX = (short) x;
        this.idY = (short) y;
        this.spriteIndex = spriteIndex;
        this.frameIndex2 = (byte) 13;
    }

    // ======== Rendering ========
    public void draw(Graphics g) {
        SpriteFrame sprite = GameResources.getCachedObject(this.spriteIndex);

        // Tile coordinates are shifted left by 4, so tiles are 16 pixels wide; tile 3 with offset
        // 2 draws at x 50.
        int drawX = (this.idX << 4) + sprite.offsetX;
        int drawY = (this.idY << 4) + sprite.offsetY;

        // The frame is culled when it lies wholly outside the view rectangle that starts at the
        // world anchor.
        if (drawX < GameWorld.anchorX2 - sprite.width) return;
        if (drawY < GameWorld.anchorY - sprite.height) return;
        if (drawX > GameWorld.anchorX2 + GameWorld.screenWidth) return;
        if (drawY > GameWorld.anchorY + GameWorld.screenHeight) return;

        // Request the image again if it has not been drawn for three minutes and is not loaded
        if (System.currentTimeMillis() - sprite.stamp > 180000L && sprite.image == null) {
            PacketSender2.getInstance().sendOptionalThreeBytes(sprite.delay, (short) 0, (byte) 0);
        }

        // The stamp is updated on every visible draw, even with no image, so a new request goes
        // out at most once every three minutes.
        sprite.stamp = System.currentTimeMillis();
        if (sprite.image != null) {
            g.drawImage(sprite.image, drawX, drawY, 0);
        }
    }

    public final void setPosition(short x, short y) {
    }

    public final int getPixelY() {
        // The result is the frame's bottom edge in pixels: the tile row times 16, plus the object
        // offset, plus its height.
        int originPixel = (this.idY << 4) + GameResources.getObjectOffset(this.spriteIndex);
        return originPixel + GameResources.getObjectHeight(0 + this.spriteIndex);
    }

    private static int switchConstant(int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
