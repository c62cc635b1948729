package game.dorrara;

import javax.microedition.lcdui.Graphics;

/**
 * Draws one list entry and gives its label, looking both up by stage in one of two AssetCache
 * tables chosen by frameIndex2.
 */
public final class ListItemView extends MovingSprite {

  public final void paintItem(Graphics g) {
    // frameIndex2 6 selects the randomText table; any other value uses lookupEntry. Both draw at
    // idY minus velocity, raising the icon.
    if (this.frameIndex2 == 6) {
      AssetCache.drawIconB(g, AssetCache.randomText(this.stage).iconId, this.idX,
          this.idY - this.velocity);
    } else {
      // Sprite ids are offset by 5500, so iconId 3 draws sprite 5503.
      SpriteManager.drawSprite(g, (short) (5500 + AssetCache.lookupEntry((byte) this.stage).iconId),
          this.idX, this.idY - this.velocity);
    }
  }

  public final String getLabel() {
    if (this.frameIndex2 == 6) {
      return AssetCache.randomText(this.stage).label;
    }
    return AssetCache.lookupEntry(this.stage).label;
  }

  public final boolean isExpired() {
    // Always true.
    return true;
  }

  private static int indexOrZero(int i) {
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
