/*
 * Enemy sprite that shakes whenever its animation state changes. In action state 5 it runs a short
 * closing sequence, then removes itself from the display objects and clears GameScreen2.boss. Each
 * update moves it by a velocity that halves every tick and recomputes the shake offsets. paint
 * applies those offsets to the central body but not to the side pieces. Knockback is ignored.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class ExplosionSprite extends Enemy {
  /**
   * Shake offsets for the current frame, and the count of shaking ticks left.
   */
  private int shakeX3, shakeY, shakeTimer3;

  @Override
  public final void update() {
    switch (this.actionState) {
      case 5:
        this.group = (byte) 3;
        this.timer += 1;
        this.idX += this.velocityX;
        this.idY += this.velocityY;
        // The arithmetic shift halves the velocity each tick, for example 8, 4, 2, 1, 0, so the
        // sprite glides to a stop.
        this.velocityX >>= 1;
        this.velocityY >>= 1;
        // Timer 5 triggers the effect; from timer 8 on, the sprite is removed and the boss
        // reference is cleared.
        if (this.timer == 5) {
          GameCanvas.display.effectAt(this.idX, this.idY);
        }
        if (this.timer > 7) {
          GameCanvas.display.objects.removeElement(this);
          GameScreen2.boss = null;
        }
        break;
    }
    // The offsets are zeroed on every tick, so the shake stops as soon as the timer runs out.
    this.shakeX3 = 0;
    this.shakeY = 0;
      if (this.shakeTimer3 > 0) {
      this.shakeTimer3 -= 1;
      this.shakeX3 = GameAssets.nextRandom(2) - 1;
      this.shakeY = GameAssets.nextRandom(2) - 1;
    }
  }

  @Override
  public final void setAnimState(int newState) {
    super.setAnimState(newState);
    // Every state change restarts 20 ticks of shake.
    this.shakeTimer3 = 20;
  }

  @Override
  public final void setKnockbackFrom(Actor2 s) {}

  @Override
  public final void paint(Graphics g) {
    // Nothing is drawn until both the sprite slot and its image are loaded.
    if (GameAssets.spriteSlots[this.spriteIndex] != null &&
        GameAssets.spriteSlots[this.spriteIndex].image != null) {
      // Anchor 36 is Graphics.BOTTOM | Graphics.LEFT. The body region is drawn plain at idX - 48
      // and mirrored (transform 2) at idX, so the two 48-wide halves meet at idX.
      g.drawRegion(GameAssets.spriteSlots[this.spriteIndex].image,
                   32,
                   0,
                   48, 89,
                   0,
                   this.idX - 48 + this.shakeX3,
                   this.idY + this.shakeY,
                   36);
      g.drawRegion(GameAssets.spriteSlots[this.spriteIndex].image,
                   32,
                   0,
                   48,
                   89,
                   2,
                   this.idX + this.shakeX3, this.idY + this.shakeY,
                   36);
      // The side pieces ignore the shake. Each pair is a 32-wide region drawn plain, then mirrored
      // 31 units to the right so the two overlap by one column; the pairs start at idX - 175 and
      // idX + 113.
      g.drawRegion(GameAssets.spriteSlots[this.spriteIndex].image,
                   0,
                   9,
                   32,
                   76, 0,
                   this.idX - 127 - 48,
                   this.idY,
                   36);
      g.drawRegion(GameAssets.spriteSlots[this.spriteIndex].image,
                   0,
                   9,
                   32,
                   76,
                   2,
                   this.idX - 127 + 31 - 48,
                   this.idY,
                   36);
      g.drawRegion(GameAssets.spriteSlots[this.spriteIndex].image,
                   0,
                   9,
                   32,
                   76,
                   0,
                   this.idX + 161 - 48,
                   this.idY,
                   36);
      g.drawRegion(GameAssets.spriteSlots[this.spriteIndex].image,
                   0,
                   9,
                   32,
                   76,
                   2,
                   this.idX + 161 + 31 - 48,
                   this.idY,
                   36);
    }
  }

  /**
   * Returns 1 through 5 unchanged and 0 for any other value.
   */
  private static int mapIndex(int value) {
    switch (value) {
        case 1: return 1;
       case 2: return 2;
       case 3: return 3;
       case 4: return 4;
       case 5:  return 5;
       default: return 0;
   }
  }
}
