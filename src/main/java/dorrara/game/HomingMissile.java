/*
 * Projectile that flies from a start point toward a target sprite, turning at most 15 degrees per
 * update and speeding up until it reaches a cap. spawn sets position, target, a starting angle
 * from one of four directions and a base speed from the static speeds table. update then steers,
 * moves and picks the drawing frame, and sets active to true when the flight should end. Velocity
 * uses 10-bit fixed point: each component is speed times a GeometryUtil cosine or sine shifted
 * right by 10.
 */
package dorrara.game;

import i.Static;

public final class HomingMissile
{
  public int x;
  public int y;
  public int angleIndex = 0;
  public Sprite target;
  public int age;
  public boolean locked = false;
  public int drawW;
  public int drawH;
  
  /**
   * Recomputes velocity for the new angle at the current speed, so it relies on spawn having set
   * speed.
   */
  public final void setAngle(int angle)
  {
    this.angle = angle;
    dx = (speed * GeometryUtil.cos(angle) >> 10);
    dy = (speed * GeometryUtil.sin(angle) >> 10);
  }
  
  public final void spawn(int kind, int startX, int startY, int direction, Sprite target)
  {
    x = startX;
    y = startY;
    this.target = target;
    // Directions 0 to 3 map to 90, 270, 180 and 0; any other value keeps the previous angle.
    switch (direction)
    {
    case 0: 
      angle = 90;
      break;
    case 1: 
      angle = 270;
      break;
    case 2: 
      angle = 180;
      break;
    case 3: 
      angle = 0;
    }
    // Kind 20 is folded to 2 because speeds holds only 11 entries; every other kind must be 0 to
    // 10.
    if (kind == 20) {
      kind = 2;
    }
    // Base speed is 256 times the table entry, e.g. entry 60 gives 15360, which still fits in a
    // short.
    speed = ((short)(256 * speeds[kind]));
    age = 0;
    dx = (speed * GeometryUtil.cos(angle) >> 10);
    dy = (speed * GeometryUtil.sin(angle) >> 10);
  }
  
  public final void update()
  {
    if (target == null)
    {
      active = true;
      return;
    }
    int offsetX = target.idX - x;
    // Aims at the target's vertical middle by subtracting half its heightOffset.
    int offsetY = target.idY - (target.heightOffset >> 1) - y;
    age += 1;
    // Ends when within 16 on both axes or after 60 updates; age is raised before the check, so the
    // 61st update ends it.
    if (((GeometryUtil.abs(offsetX) < 16) && (GeometryUtil.abs(offsetY) < 16)) || (age > 60))
    {
      active = true;
      return;
    }
    // steer toward the target in steps of 15
    int heading;
    // Turns only if the heading differs by under 90 or the squared distance exceeds 4096 (farther
    // than 64); a near target well off the current heading is not turned toward.
    if ((Math.abs((heading = GeometryUtil.angle(offsetX, offsetY)) - angle) < 90) || (offsetX * offsetX + offsetY * offsetY > 4096))
    {
      if (Math.abs(heading - angle) < 15) {
        angle = heading;
      } else if (((heading - angle >= 0) && (heading - angle < 180)) || (heading - angle < -180)) {
        angle = GeometryUtil.normalizeAngle(angle + 15);
      } else {
        angle = GeometryUtil.normalizeAngle(angle - 15);
      }
    }
    // Unless locked, speed grows by 1024 per update while under 8192; from 256 it reaches 8448
    // after 8 updates and then stops, and a start of 15360 never grows.
    if ((!locked) && (speed < 8192)) {
      speed = ((short)(speed + 1024));
    }
    dx = (speed * GeometryUtil.cos(angle) >> 10);
    dy = (speed * GeometryUtil.sin(angle) >> 10);
    // The step adds the raw offset to the velocity before shifting by 10, so the distance to the
    // target also pulls the missile along.
    int stepX = offsetX + dx >> 10;
    x += stepX;
    int stepY = offsetY + dy >> 10;
    y += stepY;
    // The frame index comes from the angle of the step with y negated; drawW takes heights and
    // drawH takes widths from that entry.
    angleIndex = SpriteAnimation3.indexOf(GeometryUtil.angle(stepX, -stepY));
    drawW = SpriteAnimation3.heights[angleIndex];
    drawH = SpriteAnimation3.widths[angleIndex];
  }
  
  private static int codeForRadius(int radius)
  {
    switch (radius)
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
  
  /**
   * Base speed factors indexed by kind, 0 to 10, as read by spawn.
   */
  public static void cinitclone()
  {
    short[] table = new short[11];
    table[0] = 1;
    table[1] = 60;
    table[2] = 8;
    table[3] = 1;
    table[4] = 1;
    table[5] = 16;
    table[6] = 60;
    table[7] = 18;
    table[8] = 60;
    table[9] = 1;
    table[10] = 1;
    speeds = table;
  }
  
  public static void clears() {}
  
  static
  {
    Static.regClass(105);
    cinitclone();
  }
  
  private int angle;
  private int dx;
  private int dy;
  public boolean active = false;
  private static short[] speeds;
  private short speed;
}
