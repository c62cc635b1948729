/*
 * Draws a 39-by-24 frame of the shared image, taking the row at imageIndex*24, and only on even
 * ticks, so it shows on alternate ticks.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class TileSprite extends ParticleEmitter {
  public TileSprite(int x, int y, int action, int frames, int offsetX, int offsetY, boolean loop, boolean flip) {
    // The superclass receives only position and action; frames, offsets, loop and flip are not
    // used.
    super(x, y, action, 0, 0, 0, false, false);
    this.mapWidth = x;
    this.engine = y;
    this.imageIndex = action;
  }

  public final void render(Graphics graphics) {
    if (Game.tick % 2 == 0) {
      // Anchor 3 centres the frame on (mapWidth, engine).
      graphics.drawRegion(GameResources.getAkImage(), 0, this.imageIndex * 24, 39, 24,
        0, this.mapWidth, this.engine, 3);
    }

  }
}
