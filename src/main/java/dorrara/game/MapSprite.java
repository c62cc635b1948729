/*
 * Draws a map object fixed to a 16-pixel tile grid, skipping it when it lies outside the camera
 * rectangle, and sends a packet requesting its image when that image is absent and the frame has
 * gone unpainted for more than 180000 ms.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public class MapSprite extends Sprite2 {
    public int typeId;

    public MapSprite(int x, int y, int type) {
        this.idX = (short) x;
        this.idY = (short) y;
        this.typeId = type;
        this.frameIndex2 = (byte) 13;
    }

    @Override // dorrara.game.Sprite2
    public void paint(Graphics g) {
        SpriteFrame frameData = GameResources.getSessionItem(this.typeId);
        // Tile coordinates are shifted left by 4, so tile 5 with an offsetX of -3 lands at 80 - 3
        // = 77.
        int screenX = (this.idX << 4) + frameData.offsetX;
        int screenY = (this.idY << 4) + frameData.offsetY;
        if (screenX < GameScreen2.cameraY2 - frameData.width || screenY < GameScreen2.cameraTop - frameData.height || screenX > GameScreen2.cameraY2 + GameScreen2.currentMapId || screenY > GameScreen2.cameraTop + GameScreen2.frameTicks) {
            return;
        }
        SpriteFrame spriteFrame = frameData;
        if (System.currentTimeMillis() - spriteFrame.timer > 180000 && spriteFrame.image == null) {
            PacketSender.getInstance().sendConditionalTriple(frameData.flags, 0, 0);
        }
        // The timer is reset on every visible paint, so while a frame keeps being drawn the 180000
        // ms test stays false and the request is not repeated each frame; the off-screen return
        // above skips this reset.
        spriteFrame.timer = System.currentTimeMillis();
        if (frameData.image != null) {
            g.drawImage(frameData.image, screenX, screenY, 0);
        }
    }

    @Override // dorrara.game.Sprite2
    public final int getScreenY() {
        int i = 0 << 0;
        return (this.idY << 4) + GameResources.getItemCount(this.typeId) + GameResources.getItemHeight(this.typeId);
    }

    @Override // dorrara.game.Sprite2
    public final void setOffset(short deltaX, short deltaY) {
    }

    private static int lookupTableValue(int index) {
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
