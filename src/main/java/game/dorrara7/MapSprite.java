/*
 * Draws a map object placed on a 16-pixel tile grid, but only when its frame overlaps the camera
 * view; a frame whose image has stayed missing without being painted for over three minutes is
 * requested from the server again.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public class MapSprite extends Unit {

    public int frameIndex;

    public MapSprite(int x, int y, int frameIdx) {
        this.idX = (short) x;
        this.idY = (short) y;
        this.frameIndex = frameIdx;
        this.frameIndex2 = 13;
    }

    public void paint(Graphics g) {
        SpriteFrame f = GameAssets.getTextEntry(frameIndex);
        // Tiles become pixels by shifting left 4: idX 3 with offsetX -2 gives x 46.
        int ix = (idX << 4) + f.offsetX;
        int iy = (idY << 4) + f.offsetY;
        if (ix < GameWorld.cameraX - f.width) return;
        if (iy < GameWorld.cameraY - f.height) return;
        if (ix > GameWorld.cameraX + GameWorld.dialogState) return;
        if (iy > GameWorld.cameraY + GameWorld.dragY) return;
        // The timestamp is refreshed on each visible paint, so a frame painted continuously is not
        // requested again.
        if (System.currentTimeMillis() - f.timestamp > 180000L && f.image == null) {
            ServerSender.getInstance().sendUTFTwoInts(f.flags, 0, 0);
        }
        f.timestamp = System.currentTimeMillis();
        if (f.image != null) {
            g.drawImage(f.image, ix, iy, 0);
        }
    }

    public final int getHeight() { return (idY << 4) + GameAssets.textEntryValue(frameIndex) + GameAssets.textEntryHeight(frameIndex); }

    public final void moveTo(short i, short i2) {
    }
}
