/*
 * Animates a projectile shot that weaves as it flies and leaves a fading trail. The constructor
 * aims a Projectile3 at the target. Each update() advances the projectile, places two points (four
 * for type 5 with dual set) at a swinging distance on either side of the travel direction, and
 * adds them to the trail. draw() ages and paints the trail, then draws projectile tiles at those
 * points while the projectile is alive. When the projectile dies, update() spawns an impact effect
 * (except for type 5), removes this object from EffectList.backEffects, resets the target's jump
 * and shows any sprites named in imageKeys.
 */
package game.dorrara7;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ArcShotEffect extends AnimatedSprite3 {
  /**
   * Only read when frameSet is 5; then update() adds a second pair of side points and draw()
   * paints tiles at them as well.
   */
  public boolean dual;
  /**
   * Trail of ItemSlot2 entries whose kind field holds their age; update() appends to it, and
   * draw() increments each kind and drops entries that are old enough.
   */
  private Vector points;
  /**
   * Set to the target sprite; its resetJump() is called once the projectile dies.
   */
  private Sprite owner;
  private Projectile3 motion;
  /**
   * After the first update this holds the shot's previous position, so a heading computed toward
   * it points back along the path.
   */
  private int targetX;
  private int targetY;
  /**
   * A sideways distance, not a direction. It starts at 7 and moves by 3 each update, and the step
   * flips once the magnitude passes 9: 7, 4, 1, -2, -5, -8, -11, then up to 10 and down again.
   * Negative values swap which side each point sits on.
   */
  private int angle;
  private int angleStep;
  private int headX;
  private int headY;
  private int tailX;
  private int tailY;
  private int sideAX;
  private int sideAY;
  private int sideBX;
  private int sideBY;

  /**
   * Two sprite keys shown just above the final position when the shot ends; a null entry is
   * skipped.
   */
  public String[] imageKeys;

  public ArcShotEffect(int x, int y, Sprite source, Sprite target, byte type) {
    this.angle = 7;
    this.angleStep = -1;
    this.points = new Vector();
    this.frameSet = type;
    this.owner = target;
    this.motion = new Projectile3();
    this.targetX = x;
    this.targetY = y;
    Sprite anchor = target;
    // Type 5 ignores x and y and takes the target's idX and idY instead. anchor is the same object
    // as target, so the next two lines move the target's own stored point 200 units up before the
    // target is handed to the projectile.
    if(type == 5) {
      this.targetX = target.idX;
      this.targetY = target.idY;
      anchor.idX = (short)this.targetX;
      anchor.idY = (short)(this.targetY - 200);
      this.owner = anchor;
      this.motion.init(type, this.targetX, this.targetY, target.data, anchor);
      // The y difference is negated so the bearing treats up the screen as positive. Type 5
      // launches 45 degrees off that bearing; other types launch 180 degrees off it.
      int heading = GeometryUtil.atan2Deg(this.targetX - this.posX, -(this.targetY - this.posY));
      this.motion.setAngle(GeometryUtil.normalizeAngle(heading - 45));
    } else {
      this.motion.init(type, x, y, source.data, anchor);
      int heading = GeometryUtil.atan2Deg(x - this.posX, -(y - this.posY));
      this.motion.setAngle(GeometryUtil.normalizeAngle(heading - 180));
    }
    this.imageKeys = new String[2];
  }

  public final void update() {
    if(this.motion != null) {
      this.motion.update();
      if(this.motion.dead) {
        if(this.frameSet != 5) {
          // Impact effect id 30 is used for type 4 and 28 for the other types; type 5 gets no
          // impact effect.
          EffectList.addFrontEffect(this.motion.x, this.motion.y, this.frameSet == 4?30:28);
        }

        EffectList.backEffects.removeElement(this);
        this.owner.resetJump();
        if(this.imageKeys[0] != null) {
          GameState.display.addSprite(this.imageKeys[0], 0, this.posX, this.posY - 15, 1, -2);
        }

        if(this.imageKeys[1] != null) {
          GameState.display.addSprite(this.imageKeys[1], 0, this.posX, this.posY - 15, 2, -2);
        }

      } else {
        this.posX = this.motion.x;
        this.posY = this.motion.y;
        // Heading from the current position toward the previous one; on the first tick it points
        // toward the constructor's target point instead.
        int heading = GeometryUtil.atan2Deg(this.targetX - this.posX, -(this.targetY - this.posY));
        // Trail points sit on both sides of the flight direction, swinging by the current offset
        int headAngle = GeometryUtil.normalizeAngle(heading + 90);
        // The shift by 10 divides the product of distance and scaled cosine by 1024, giving a
        // pixel offset at right angles to the heading.
        int headDx = this.angle * GeometryUtil.cos(headAngle) >> 10;
        int headDy = -(this.angle * GeometryUtil.sin(headAngle)) >> 10;
        this.headX = this.posX + headDx;
        this.headY = this.posY + headDy;
        int tailAngle = GeometryUtil.normalizeAngle(heading - 90);
        int tailDx = this.angle * GeometryUtil.cos(tailAngle) >> 10;
        int tailDy = -(this.angle * GeometryUtil.sin(tailAngle)) >> 10;
        this.tailX = this.posX + tailDx;
        this.tailY = this.posY + tailDy;
        int sideAngle;
        int sideDx;
        int sideDy;
        if(this.frameSet == 5 && this.dual) {
          // The extra pair sits at plus and minus 135 degrees from the heading and is shifted by
          // +10 in x and -10 in y.
          sideAngle = GeometryUtil.normalizeAngle(heading + 135);
          sideDx = this.angle * GeometryUtil.cos(sideAngle) >> 10;
          sideDy = -(this.angle * GeometryUtil.sin(sideAngle)) >> 10;
          this.sideAX = this.posX + sideDx + 10;
          this.sideAY = this.posY + sideDy - 10;
          sideAngle = GeometryUtil.normalizeAngle(heading - 135);
          sideDx = this.angle * GeometryUtil.cos(sideAngle) >> 10;
          sideDy = -(this.angle * GeometryUtil.sin(sideAngle)) >> 10;
          this.sideBX = this.posX + sideDx + 10;
          this.sideBY = this.posY + sideDy - 10;
        }

        // The distance changes only after this tick's points are placed, so they use the old
        // value.
        this.angle += this.angleStep * 3;
        if(GeometryUtil.abs(this.angle) > 9) {
          this.angleStep = -this.angleStep;
        }

        ItemSlot2 tailPoint;
        // Each tick adds two trail points (four when the dual pair exists), all starting at age 0.
        ItemSlot2 headPoint = new ItemSlot2(this.headX, this.headY, 0);
        this.points.addElement(headPoint);
        tailPoint = new ItemSlot2(this.tailX, this.tailY, 0);
        this.points.addElement(tailPoint);
        if(this.frameSet == 5 && this.dual) {
          headPoint = new ItemSlot2(this.sideAX, this.sideAY, 0);
          this.points.addElement(headPoint);
          tailPoint = new ItemSlot2(this.sideBX, this.sideBY, 0);
          this.points.addElement(tailPoint);
        }

        // Storing this position makes the next tick's heading follow the path actually travelled.
        this.targetX = this.posX;
        this.targetY = this.posY;
      }
    }
  }

  public final void draw(Graphics graphics) {
    int i;
    // Type 4 draws 11-pixel cells from image 29, counting down from row 17 as a point ages, and
    // drops the point at age 18. Other types draw 10-pixel cells from image 8, counting up, and
    // drop at age 10. For example, a type 4 point of age 3 uses the cell starting at y 154.
    if(this.frameSet == 4) {
      for(i = 0; i < this.points.size(); ++i) {
        ItemSlot2 point = (ItemSlot2)this.points.elementAt(i);
        GameAssets.drawImageRegion(graphics, 29, 0, (17 - point.kind) * 11, 11, 11, point.posX, point.posY, 3);
        ++point.kind;
        if(point.kind >= 18) {
          this.points.removeElement(point);
        }
      }
    } else {
      for(i = 0; i < this.points.size(); ++i) {
        ItemSlot2 point = (ItemSlot2)this.points.elementAt(i);
        GameAssets.drawImageRegion(graphics, 8, 0, point.kind * 10, 10, 10, point.posX, point.posY, 3);
        ++point.kind;
        if(point.kind >= 10) {
          this.points.removeElement(point);
        }
      }
    }

    Image image;
    // Tiles are drawn only while the projectile is alive. The source row comes from motion.tileX
    // times 24, the transform from motion.tileY, and anchor 3 centres each tile on its point.
    if(GameAssets.getTileImage(this.frameSet) != null && !this.motion.dead) {
      // Type 5 checks that its own tile image exists but draws image 3, and paints the side pair
      // only when dual is set.
      if(this.frameSet == 5) {
        image = GameAssets.getTileImage(3);
        if(image != null) {
          graphics.drawRegion(image, 0, this.motion.tileX * 24, 24, 24, this.motion.tileY, this.headX, this.headY, 3);
          graphics.drawRegion(image, 0, this.motion.tileX * 24, 24, 24, this.motion.tileY, this.tailX, this.tailY, 3);
          if(this.dual) {
            graphics.drawRegion(image, 0, this.motion.tileX * 24, 24, 24, this.motion.tileY, this.sideAX, this.sideAY, 3);
            graphics.drawRegion(image, 0, this.motion.tileX * 24, 24, 24, this.motion.tileY, this.sideBX, this.sideBY, 3);
            return;
          }
        }
      } else {
        image = GameAssets.getTileImage(this.frameSet);
        if(image != null) {
          graphics.drawRegion(image, 0, this.motion.tileX * 24, 24, 24, this.motion.tileY, this.headX, this.headY, 3);
          graphics.drawRegion(image, 0, this.motion.tileX * 24, 24, 24, this.motion.tileY, this.tailX, this.tailY, 3);
        }
      }
    }

  }

  private static int codeOrZero(int code) {
    switch(code) {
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
