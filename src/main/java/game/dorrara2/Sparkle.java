/*
 * Sparkle effect that starts offset from a target point by 20 minus a GameAssets.randomBelow(40)
 * value on each axis, then accelerates back toward that point. Each update moves it closer. Once
 * it is within 5 pixels on both axes, it marks itself done and removes itself from
 * EffectList.backList. Until then, render draws two small regions of BattleUnit.iconImage five
 * times per call.
 */
package game.dorrara2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Sparkle extends AnimEffect{
  private int x  ;
  private int y ;
  private int speed  ;
  private boolean done ;
  
  public Sparkle(int x, int y, Sprite sprite, Vector vector) {
    new Vector();
    this.scale = 2;
    this.posX = x;
    this.posY = y;
    for (int i = 0; i < 20; i++) {
      byte b = (byte) (20 - GameAssets.randomBelow(40));
      byte b2 = (byte) (20 - GameAssets.randomBelow(40));
      this.x = x + b;
      this.y = y + b2;
    }
    
  }
  
  public final void update() {
    // Speed starts at 0 and grows by one per update. An x offset of 10 therefore shrinks to 10, 9,
    // 7, 4, and the effect finishes on the fourth update if y is also within 5.
    if (this.x < this.posX) {
      this.x += this.speed;
    }
    if (this.x >= this.posX) {
      this.x -= this.speed;
    }
    if (this.y < this.posY) {
      this.y += this.speed;
    }
    if (this.y > this.posY) {
      this.y -= this.speed;
    }
    this.speed += 1;
    // Once close enough to the target, stop drawing and leave the effect list
    if (Math.abs(this.posX - this.x) <= 5 && Math.abs(this.posY - this.y) <= 5) {
      this.done = true;
      this.speed = 0;
      // Besides leaving the list, the done flag stops render from drawing anything.
      EffectList.backList.removeElement(this);
    }
    
    
  }
  
  public final void render(Graphics graphics) {
    // The second region gets a fresh random offset on each pass, so one render scatters up to five
    // copies around the point.
    for (int i = 0; i < 5; i++) {
      if (!this.done) {
        graphics.drawRegion(BattleUnit.iconImage, 0, 7, 7, 7, 0, this.x, this.y, 0);
        graphics.drawRegion(BattleUnit.iconImage, 0, 14, 7, 7, 0, this.x + 7 - GameAssets.randomBelow(15), this.y + 7 - GameAssets.randomBelow(15), 0);
      }
    }
    
  }
  private static int pickConstant(int i) {
    switch (i) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
    }
    return 0;
  }
}
