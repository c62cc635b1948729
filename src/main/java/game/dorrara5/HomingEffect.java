/*
 * Projectile sprite that chases an actor. Each update it aims at the target's current position,
 * steps 10 units along that heading, and once within 20 units it spawns an effect 10 units above
 * the target and removes itself from EffectList.backList. Drawing cycles through three 14-wide
 * frames of image 19.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class HomingEffect extends AnimatedSprite5 {
  private Actor target;
  
  private int angle;
  
  private int frame;
  
  public HomingEffect(Actor target, int x, int y) {
    this.target = target;
    posX = x;
    posY = y;
  }
  
  public final void update() {
    // The y difference is negated for the angle, and dy below is negated again to turn the heading
    // back into screen movement.
    angle = GeometryMath.atan2Degrees(target.idX - posX, -(target.idY - posY));
    // move 10 units toward the target; trig values are fixed-point scaled by 1024
    int dx = 10 * GeometryMath.cos(GeometryMath.normalizeAngle(angle)) >> 10;
    int dy = -(10 * GeometryMath.sin(GeometryMath.normalizeAngle(angle))) >> 10;
    posX += dx;
    posY += dy;
    if (GeometryMath.distance(posX, posY, target.idX, target.idY) <= 20) {
      EffectList.addToBack(target.idX, target.idY - 10, 30);
      EffectList.backList.removeElement(this);
    } 
  }
  
  public final void draw(Graphics g) {
    // frame % 3 * 14 picks the source x: frames 0, 1 and 2 map to 0, 14 and 28, then repeat.
    Resources.drawRegionImage(g, 19, 0, frame % 3 * 14, 25, 14, posX, posY, 3);
    frame++;
  }
  
  private static int pickAngle(final int n) {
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
