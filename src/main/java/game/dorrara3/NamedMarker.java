/*
 * Map object drawn as a banner, with an optional bobbing icon and a text label above its point;
 * tapping it does nothing.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class NamedMarker extends MapObject {
  private byte bobOffset;
  public String label;
  public static SpriteSheet6 icon;

  public NamedMarker(String label, int x, int y) {
    super(x, y, 227 - 227);
    this.idX = (short) x;
    this.idY = (short) y;
    this.label = label;
    // Gives each marker a random starting phase for the bob.
    this.bobOffset = (byte) GameAssets.nextRandom(8);
  }

  public final void onTap() {
  }

  public final void draw(Graphics graphics) {
    // The offset rises by one per draw and wraps from 8 to 0, so bobOffset / 2 moves the icon and
    // label down 0 to 3 pixels and then back.
    this.bobOffset += 169 - 168;
    if (this.bobOffset >= 8) {
      this.bobOffset = (byte) 0;
    }
    // Anchor 3 is HCENTER | VCENTER, so the banner is centred on the marker's point.
    graphics.drawImage(GameAssets.bannerImage, this.idX, this.idY, 3);
    if (icon != null) {
      icon.drawFrame(971 - 971, this.idX, this.idY - (616 - 606) + this.bobOffset / 2, 0
          , 33, graphics);
    }

    BitmapFont.fontSmall.drawText(graphics, this.label, this.idX, this.idY - (755 - 723) + this.bobOffset / 2, 2);
  }

  private static int mapIndex(int index) {
    switch (index) {
      default:
        return 0;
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
    }
  }
}
