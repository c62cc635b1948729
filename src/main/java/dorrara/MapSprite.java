/*
 * Draws a map object from shared sprite data. Tile coordinates are scaled by 16 and shifted by the
 * sprite's offsets. The sprite is drawn only inside the camera window. A still-missing image
 * triggers a network request once three minutes pass without a draw.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public class MapSprite extends Entity {

   /**
    * Coordinates are narrowed to short, so values outside that range wrap. frameIndex2 always
    * starts at 13.
    */
   public MapSprite(int x, int y, int spriteId) {
      this.idX = (short)x;
      this.idY = (short)y;
      this.spriteId = spriteId;
      this.frameIndex2 = (byte)13;
   }

   public void draw(Graphics graphics) {
      SpriteData info = GameResources.getItemInfo(this.spriteId);
      // For example, tile 3 with an offset of -2 gives x = 48 - 2 = 46.
      int x = (this.idX << 4) + info.offsetX;
      int y = (this.idY << 4) + info.offsetY;
      // The sprite must overlap the window from camX minus its width to camX plus battleState, and
      // from mapId minus its height to mapId plus lastTapY.
      if(x >= GameScreen.camX - info.width && y >= GameScreen.mapId - info.height && x <= GameScreen.camX + GameScreen.battleState && y <= GameScreen.mapId + GameScreen.lastTapY) {
         int drawY = y;
         int drawX = x;
         Graphics target = graphics;
         SpriteData source = info;
         SpriteData data = info;
         // request the image again if it is still missing after three minutes
         if(System.currentTimeMillis() - data.timestamp > 180000L && data.image == null) {
            PacketSender.getInstance().sendConditionalBytes(data.flags, 0, 0);
         }

         // The timestamp is refreshed on every visible draw, so the three-minute check only fires
         // after the sprite has gone undrawn that long.
         data.timestamp = System.currentTimeMillis();
         if(data.image != null) {
            target.drawImage(source.image, drawX, drawY, 0);
         }
      }

   }

   public final void setOffset(short x, short y) {
   }

   /**
    * Row pixel plus the item's value and height, so row 2 gives 32 plus those two numbers.
    */
   public final int getScreenY() {
      return (this.idY << 4) + GameResources.getItemValue(this.spriteId) + GameResources.getItemHeight(this.spriteId);
   }

   private static int caseToValue(int value) {
      switch(value) {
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

   public int spriteId;
}
