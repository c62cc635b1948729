/*
 * Sprite that bounces a monster image. It waits a short random delay, then falls with growing
 * speed and rebounds each time it reaches a random ground line. It marks itself finished once the
 * rebound strength drops to 2 or less.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ParticleSprite extends SpriteAnimation3
{
  private int velocityX;
  private int velocityY;
  private int gravity;
  private int groundY;
  private int delay32;
  private int[] xOffsets = { -10, 12, 0 };
  private int[] yOffsets = { 0, 1 };

  public ParticleSprite(int x, int y)
  {
    this.posX = x;
    this.posY = y;

    this.velocityX = Game3.randomRange(-1, 3);
    this.gravity = Game3.randomRange(5, 10);
    // Ground sits 10 above, 12 below or level with the start; with -10 or 0, the first moving tick
    // already counts as a landing.
    this.groundY = y + this.xOffsets[Math.abs(Game3.random.nextInt() % this.xOffsets.length)];
    this.delay32 = this.yOffsets[MathUtil.abs(Game3.random.nextInt() % this.yOffsets.length)];
  }

  public final void paint(Graphics g)
  {
    Image img;
    if ((img = Resources.getMonsterImage(60)) != null)
      g.drawImage(img, this.posX, this.posY, 3);
  }

  public final void update()
  {
    if (this.delay32 >= 0)
      this.delay32 -= 1;
    if (this.delay32 < 0)
    {
      this.posX += this.velocityX;
      this.posY += this.velocityY;

      if (this.velocityY < 10)
        this.velocityY += 2;
      // Each landing flips to an upward speed of gravity, then divides gravity by 3 in integer
      // steps: gravity 9 rebounds at -9 then -3, and the sprite finishes once gravity falls to 1.
      if (this.posY >= this.groundY)
      {
        this.velocityY = -this.gravity;
        this.gravity /= 3;
      }
      if (this.gravity <= 2)
      {
        this.velocityX = 0;
        // The expression always evaluates to true.
        this.finished = (305 - 171 ^ 182) != 0;
      }
    }
  }

  private static int pickConstant(int c)
  {
    switch (c)
    {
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
    return 0;
  }
}
