/*
 * An enemy that bobs up and down with a short rest each time it settles, and that, when given a
 * list of actors, fires a brief projectile animation at the first one and makes every listed actor
 * fall. setPath starts a shot by setting firing, resetting fireTimer and fixing aimAngle. update
 * advances fireTimer once per tick and ends the shot after 12 ticks, and paint reads fireTimer to
 * place and frame the projectile. update also drives swayOffset, which paint uses to lift the
 * body, and pauseTimer, which wander checks before moving.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AimedAttack extends Enemy {

  /**
   * Bob state: velocity changes by twice swayAccel each tick, and swayAccel flips sign once the
   * speed passes 4.
   */
  private int swayVelocity = 0;
  private int swayAccel = 1;
  private int pauseTimer = 0;
  private int swayOffset;
  private int aimAngle;
  private int fireTimer;
  private boolean atTarget = false;
  private boolean firing;

  public AimedAttack() {
    stunTimer = 0;
  }

  public final void setPath(Vector path, byte endAction) {
    if (firing) {
      return;
    }
    if (path.size() <= 0) {
      return;
    }
    Actor target = (Actor) path.elementAt(0);
    Actor actor;
    firing = true;
    fireTimer = 0;
    // Angle in degrees from this enemy to the first actor; the y difference is negated so that up
    // on screen counts as positive.
    aimAngle = GeometryMath.atan2Degrees(target.idX - idX, -(target.idY - idY));
    for (int i = 0; i < path.size(); ++i) {
      if ((actor = (Actor) path.elementAt(i)) == null) {
        continue;
      }
      // Health is read before startFall so the label shows the value it had when hit.
      int healthPreview = actor.health;
      actor.startFall();
      Game.display.addLabel(new StringBuffer(stringTable[0]).append(healthPreview).toString(), 0, actor.idX, actor.idY + actor.lives - 15, 1, 0xFFFFFFFE);
    }
  }

  public final void paint(Graphics graphics) {
    if (!dead) {
      graphics.drawImage(Resources.cursorImage, idX, idY, 0x0003);
      if (debuffs != null) {
        for (int i = 0; i < debuffs.size(); ++i) {
          ((SpriteAnimation) debuffs.elementAt(i)).drawFrame(graphics, idX, idY);
        }
      }
      if (Resources.channels[typeId].image != null) {
        // facing 3 is drawn mirrored
        if (width == 3) {
          // Frame rows are 31 pixels tall and chosen by frameTable10[width]; transform 2 mirrors
          // the frame, and the body is lifted by swayOffset.
          graphics.drawRegion(Resources.channels[typeId].image, 0, frameTable10[width] * 31, 20, 31, 2, idX + posX, (idY - swayOffset) + stunTimer + posY + lives, Graphics.BOTTOM | Graphics.HCENTER);
        } else {
          graphics.drawRegion(Resources.channels[typeId].image, 0, frameTable10[width] * 31, 20, 31, 0, idX + posX, (idY - swayOffset) + stunTimer + posY + lives, Graphics.BOTTOM | Graphics.HCENTER);
        }
        if (firing) {
          // The projectile moves 10 pixels per 3 ticks along aimAngle, with sin and cos scaled by
          // 1024; for example, fireTimer 7 gives a distance of 20. The y part is negated for
          // screen coordinates.
          int offset1 = 10 * (fireTimer / 3) * GeometryMath.cos(aimAngle) >> 10;
          int offset2 = -(10 * (fireTimer / 3) * GeometryMath.sin(aimAngle)) >> 10;
          int fx = idX + offset1;
          int fy = idY + offset2 - 25;
          // fireTimer values 0 to 11 map to frames 3 down to 0.
          int frameIndex = (11 - fireTimer) / 3;
          graphics.drawRegion(Resources.getSpriteImage(33), 0, frameIndex * 14, 14, 14, 0, fx, fy, Graphics.VCENTER | Graphics.HCENTER);
        }
        if (buffs != null) {
          for (int i = 0; i < buffs.size(); ++i) {
            ((SpriteAnimation) buffs.elementAt(i)).drawFrame(graphics, idX, idY);
          }
        }
      }
    }
    super.paintEffects(graphics);
  }

  public final void update() {
    super.update();
    // bob up and down, then pause once back at rest
    if (pauseTimer == 0) {
      // Starting from rest, the offset rises to 18 and returns to 0 over 12 ticks. At that point
      // velocity is 0 with accel 1, which starts an 8-tick pause.
      swayOffset += swayVelocity;
      swayVelocity += swayAccel << 1;
      if (GeometryMath.abs(swayVelocity) > 4) {
        swayAccel = -swayAccel;
      }
      if (swayVelocity == 0 && swayAccel == 1) {
        pauseTimer = 0x0008;
      }
    }
    // The pause does not count down while atTarget is set, and atTarget still holds last tick's
    // value here.
    if (pauseTimer > 0 && !atTarget) {
      --pauseTimer;
    }
    if (idX == targetX && idY == targetY) {
      atTarget = true;
    } else {
      atTarget = false;
    }
    if (!dead) {
      if (firing) {
        ++fireTimer;
        // Ends the shot after 12 ticks, so paint only sees fireTimer from 0 to 11, and setPath can
        // then accept a new path.
        if (fireTimer >= 12) {
          firing = false;
          fireTimer = 0;
        }
      }
    }
  }

  public final void wander() {
    // Defers to the base wander only when blocked and not in a bob pause.
    if (!isBlocked()) {
      return;
    }
    if (pauseTimer != 0) {
      return;
    }
    super.wander();
  }

  /**
   * Returns i for 1 to 5 and 0 for anything else.
   */
  private static int selectCode(int i) {
    switch (i) {
      case 4:
        return 4;
      case 5:
        return 5;
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      default:
        return 0;
    }
  }

  // Decodes the packed string data into consecutive slots of the table.
  private static void decodeStrings(String packed, int key, String[] table, int start) {
    // Each char is XORed with key and a mask chosen by its position modulo 7. The result is read
    // as consecutive entries, each a length char followed by that many chars, filling table from
    // start.
    char[] buf = packed.toCharArray();
    for (int pos = 0; pos < buf.length; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 0x97B9;
          break;
        case 1:
          mask = 0x0622;
          break;
        case 2:
          mask = 0xADEC;
          break;
        case 3:
          mask = 0x0138;
          break;
        case 4:
          mask = 0x5DDA;
          break;
        case 5:
          mask = 0x25DA;
          break;
        default:
          mask = 0xFC6F;
          break;
      }
      buf[pos] ^= key ^ mask;
    }
    int pos = 0;
    int slot = start;
    while (pos < buf.length) {
      char length = buf[pos];
      pos++;
      table[slot] = new String(buf, pos, length).intern();
      pos += length;
      slot++;
    }
  }

  // clinit cloned
  private static byte[] frameTable10;
  private static String[] stringTable;

  public static void clears() {
  }

  static {
    // Registers class id 246 before filling the static tables.
    Static.regClass(246);
    cinitclone();
  }
  public static void cinitclone() {
    stringTable = new String[1];
    decodeStrings("", 0x8E96, stringTable, 0);
    int marker = 0x4A2D7A89;

    // Body frame row for each width value from 0 to 3, multiplied by 31 in paint.
    byte[] rows = new byte[4];
    rows[1] = 1;
    rows[2] = 2;
    rows[3] = 2;
    frameTable10 = rows;

  }

}
