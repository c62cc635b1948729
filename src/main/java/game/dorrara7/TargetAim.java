/*
 * A monster that bobs on its spot and, when given targets, shows a short aiming marker toward the
 * first one while popping a number above each. update drives both the bob and the aim timer,
 * wander lets the superclass act only between bob pauses, and paint draws the body raised by the
 * bob offset with the marker flying out along the aim angle. cinitclone, run from the static
 * initializer, fills the string and frame tables that paint and setScript read.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TargetAim
  extends Monster
{
  /**
   * Sprite-sheet row per level, set to {0,1,2,2} by cinitclone so levels 2 and 3 share a row;
   * paint multiplies it by the 31-pixel row height.
   */
  private static byte[] frameTable15;
  /**
   * Bob state: velocity changes by twice bounceAccel per tick, and bounceDelay counts down the
   * pause between bob cycles.
   */
  private int bounceVelocity = 0, bounceAccel = 1, bounceDelay = 0;
  private int bounceOffset;
  private static String[] stringTable;
  private int aimAngle;
  private int aimTimer;
  
  /**
   * True when the sprite stood at its home position during the last update; it holds bounceDelay
   * so the bob stays paused at home.
   */
  private boolean onTarget = false;
  private boolean aiming;

  static
  {
    Static.regClass(246);
    cinitclone();
  }

  public TargetAim()
  {
    jumpTimer = 0x000;
  }
  
  public final void paint(Graphics graphics)
  {
    if (!paused)
    {
      graphics.drawImage(GameAssets.imgTopBar, idX, idY, 3);
      if (queuedEffects != null) {
        for (int j = 0x00; j < queuedEffects.size(); j++) {
          ((SpriteEffect)queuedEffects.elementAt(j)).drawAt(graphics, idX, idY);
        }
      }
      if (GameAssets.slotArray[kind].image != null)
      {
        
        // Anchor 33 is HCENTER|BOTTOM, level 3 uses transform 2 (mirror), and subtracting
        // bounceOffset raises the body as the bob grows.
        graphics.drawRegion(GameAssets.slotArray[kind].image, 0, frameTable15[level] * 31, 20, 0x1f, level == 3 ? 2 : 0, idX + offsetX, idY - bounceOffset + jumpTimer + offsetY + heroSkill, 33);
        
        if (aiming)
        {
          // The marker moves out in 10-pixel steps, radius 10*(aimTimer/3): timer 0-2 gives 0 and
          // 9-11 gives 30; the shift by 10 divides the sin/cos product by 1024, and the y term is
          // negated because screen y grows downward.
          int i = 10 * (aimTimer / 3) * GeometryUtil.cos(aimAngle) >> 10;
          int k = -(10 * (aimTimer / 3) * GeometryUtil.sin(aimAngle)) >> 10;
          int m = idX + i;
          int n = idY + k - 25;
          // Frame row (11-aimTimer)/3 counts down 3, 2, 1, 0 as the radius grows, each row a 14x14
          // cell.
          graphics.drawRegion(GameAssets.getImage(33), 0, (11 - aimTimer) / 3 * 14, 14, 14, 0, m, n, 3);
        }

        if (pendingEffects != null) {
          for (int j = 0x00; j < pendingEffects.size(); j++) {
            ((SpriteEffect)pendingEffects.elementAt(j)).drawAt(graphics, idX, idY);
          }
        }
      }
    }
    // Superclass effects are drawn even while paused.
    super.drawEffects(graphics);
  }
  
  
  public final void update()
  {
    super.update();
    if (bounceDelay == 0)
    {
      // From velocity 0 and accel 1 the offset goes 0, 2, 6 with velocity 2, 4, 6; velocity 6
      // trips the limit and turns the acceleration around.
      bounceOffset += bounceVelocity;
      bounceVelocity += (bounceAccel << 0x01);
      
      if (GeometryUtil.abs(bounceVelocity) > 4) {
        bounceAccel = -bounceAccel;
      }
      // Zero velocity occurs twice per cycle, but only the one with bounceAccel 1, back at offset
      // 0, starts the 8-tick pause.
      if ((bounceVelocity == 0) && (bounceAccel == 1))
      {
        bounceDelay = 8;
      }
    }
    // The pause only counts down away from home, so a sprite at homeX/homeY stops bobbing once its
    // next pause begins.
    if ((bounceDelay > 0) && (!onTarget))
    {
      bounceDelay -= 0x01;
    }
    if ((idX == homeX) && (idY == homeY)) {
      onTarget = true;
    } else {
      onTarget = false;
    }
    if ((!paused) && (aiming))
    {
      aimTimer += 0x01;
      // The marker lasts 12 unpaused ticks, matching the four 3-tick steps that paint draws.
      if (aimTimer >= 12)
      {
        aiming = false;
        aimTimer = 0;
      }
    }
  }

  public final void wander()
  {
    // super.wander is reached only when hasBlockingEffect is true and the bob is not paused.
    if (!hasBlockingEffect()) {
      return;
    }
    if (bounceDelay == 0) {
      super.wander();
    }
  }
  
  public final void setScript(Vector targets, byte mode)
  {
    // A new target list is ignored until the current 12-tick aim finishes.
    if (aiming) {
      return;
    }
    if (targets.size() > 0) {
      Entity first = (Sprite)targets.elementAt(0);
      aiming = true;
      aimTimer = 0x000;
      // The aim points at the first target only, with dy negated to give an upward-positive angle.
      aimAngle = GeometryUtil.atan2Deg(first.idX - idX, -(first.idY - idY));
      for (int j = 0; j < targets.size(); j++)
      {
        Sprite sprite;
        if ((sprite = (Sprite)targets.elementAt(j)) != null)
        {
          // bounceHeight is read before resetMotion is called, so the text shows the value as it
          // stood then.
          int amount = sprite.bounceHeight;
          ((Sprite)sprite).resetMotion();
          // The text sits 15 pixels above the target's drawn position, idY plus heroSkill.
          Game3.display.showText(new StringBuffer(stringTable[0]).append(amount).toString(), 0, sprite.idX, sprite.idY + sprite.heroSkill - 15, 1, -2);
        }
      }
    }
  }

  public static void cinitclone()
  {
    stringTable = new String[1];
    decodeStrings("", 36502, stringTable, 0);
    "".toCharArray()[7] ^= 12568;
    int i = 18989 << 16 | 31369;
    byte[] frames = new byte[4];
    frames[1] = 1;
    frames[2] = 2;
    frames[3] = 2;
    frameTable15 = frames;
  }
  
  // XOR-decodes the packed text, then splits it into length-prefixed strings
  private static void decodeStrings(String encoded, int key, String[] target, int offset)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int mask;
      switch (i % 7)
      {
      case 0: 
        mask = 38841;
        break;
      case 1: 
        mask = 1570;
        break;
      case 2: 
        mask = 44524;
        break;
      case 3: 
        mask = 312;
        break;
      case 4: 
        mask = 24026;
        break;
      case 5: 
        mask = 9690;
        break;
      default: 
        mask = 64623;
        break;
      }
      chars[i] ^= key ^ mask;
    }
    int pos = 0;
    int index = offset;
    while (pos < chars.length)
    {
      char length = chars[pos];
      pos++;
      target[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    }
  }
  
  /**
   * Returns 1 through 5 unchanged and 0 for any other value.
   */
  private static int lookupValue(int value)
  {
    switch (value)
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
  
  public static void clears() {}
}
