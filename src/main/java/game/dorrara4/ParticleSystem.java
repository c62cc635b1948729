/*
 * Simulates and draws falling weather particles, either plain streaks or image sprites, positioned
 * relative to the game world's view anchor. The constructor scatters the particles in tenths of a
 * pixel. Each update moves every particle by its speed lane plus the wind, which is static and
 * shared and which updateWind changes. Draw paints only the particles inside the view. When a
 * particle leaves the margin bounds, respawn scatters it again; after the lifetime expires it
 * removes the particle instead, and once none remain it removes the whole system from
 * GameWorld.animations.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ParticleSystem extends AnimatedSprite5 {
  private byte type = 0;          // 粒子类型
  /**
   * Number of particles the loops walk; respawn resets it to the vector size once particles start
   * being removed.
   */
  private int count = 0;          // 粒子数量
  /**
   * Lifetime in seconds, measured against startTime; zero or less means update never marks the
   * system expired.
   */
  private int lifetime;           // 生命时间（秒）
  private int startTime;          // 开始时间
  private Vector particles = new Vector(); // 粒子列表
  /**
   * Once set, respawn removes particles that leave the bounds instead of scattering them again.
   */
  public boolean expired = false; // 是否过期

  // 静态风效相关属性
  private static int windSpeed;   // 当前风速
  /**
   * Ticks left in the current gust; windSpeed only starts decaying after this reaches zero.
   */
  private static int windTimer;   // 风持续时间
  /**
   * Sign multiplied with windSpeed in every horizontal step, so every system drifts the same way
   * until cinitclone picks again.
   */
  private static int windFactor;  // 风向（1 或 -1）

  /**
   * Key that draw looks up in SpriteStore; type 0 and unlisted types leave it 0.
   */
  private short imageId;          // 图片编号

  static {
    Static.regClass(85);
    cinitclone();
  }

  public static void cinitclone() {
    // Base speed 5 is both the resting value and the only value at which updateWind lets a new
    // gust start.
    windSpeed = 5;
    windFactor = GameResources.pickOne(1, -1);
  }

  // 构造函数：粒子类型 + 标志（未使用） + 粒子数量 + 持续时间（秒，0 表示不限）
  public ParticleSystem(byte type, boolean light, int count, int duration) {
    this.lifetime = duration;
    this.startTime = (int)(System.currentTimeMillis() / 1000L);
    this.type = type;
    this.count = count;
    switch (type) {
      case 1: this.imageId = 801; break;
      case 2: this.imageId = 805; break;
      // Image types 3, 4 and 5 share one motion and drawing path and differ only in imageId.
      case 3: this.imageId = 802; this.type = 3; break;
      case 4: this.imageId = 803; this.type = 3; break;
      case 5: this.imageId = 804; this.type = 3; break;
      default: break;
    }

    // 初始化粒子
    for (int i = 0; i < count; ++i) {
      // x starts marginX left of the anchor and spans twice the screen width; y spans the two
      // screen heights above the anchor, so particles fall into view.
      Object unused = null;
      // 从地图视口随机生成坐标（坐标放大 10 倍）
      ObjectState p = new ObjectState((GameWorld.anchorX2 - Game.marginX + GameResources.nextRandom(Game.screenWidth << 1)) * 10, (GameWorld.anchorY - (Game.screenHeight << 1) + GameResources.nextRandom(Game.screenHeight << 1)) * 10);

      // 设置粒子方向和属性
      if (type != 2 && this.type != 3) {
        p.right = GameResources.nextRandom(4);
      } else {
        p.right = GameResources.nextRandom(3);
      }

      // The period is 16 plus a multiple of 4, so draw can always split it into four equal frames.
      p.frame = 16 + (GameResources.nextRandom(3) << 2); // 帧周期
      p.top = GameResources.pickOne(-1, 1);        // 水平方向
      p.state = GameResources.nextRandom(p.frame);    // 当前帧
      p.kind = (byte)GameResources.nextRandom(20);     // 帧计数器

      this.particles.addElement(p);
    }
  }

  // 渲染方法
  public final void draw(Graphics g) {
    Game.paint(g);
    // From here on drawing is in world coordinates, so each position divided by 10 is used
    // directly.
    g.translate(-GameWorld.anchorX2, -GameWorld.anchorY);

    switch (type) {
      case 0: { // 线条 (无图片)
        g.setColor(0xDDDDDD);
        for (int i = 0; i < count; ++i) {
          ObjectState p = (ObjectState)particles.elementAt(i);
          // Drawn only if strictly inside the view horizontally and below the anchor's top edge;
          // there is no bottom test.
          if (p.x / 10 > GameWorld.anchorX2 && p.x / 10 < GameWorld.anchorX2 + Game.screenWidth && p.y / 10 > GameWorld.anchorY) {
            // Streak length grows with the lane: right 3 gives a 1x5 line.
            g.fillRect(p.x / 10, p.y / 10, 1, p.right + 2);
          }
        }
        break;
      }

      case 1: { // 有图片，带动画帧
        Image img5 = null;
        if (SpriteStore.getEntry(imageId) != null) {
          img5 = SpriteStore.getEntry(imageId).frameSet;
        }
        if (img5 == null) break;

        for (int i = 0; i < count; ++i) {
          ObjectState p = (ObjectState)particles.elementAt(i);
          // 边界检查
          if (p.x / 10 > GameWorld.anchorX2 && p.x / 10 < GameWorld.anchorX2 + Game.screenWidth && p.y / 10 > GameWorld.anchorY) {
            // With frame 20 and state 13, 13 / 5 = 2, so the 16x10 cell at source y 20 is drawn.
            int currentFrame = p.state / (p.frame / 4); // 计算当前帧
            g.drawRegion(img5, 0, (currentFrame) * 10, 16, 10, 0, p.x / 10, p.y / 10, Graphics.HCENTER | Graphics.VCENTER);
          }
        }
        break;
      }

      case 2: { // 有图片
        Image img5 = null;
        if (SpriteStore.getEntry(imageId) != null) {
          img5 = SpriteStore.getEntry(imageId).frameSet;
        }
        if (img5 == null) break;

        for (int i = 0; i < count; ++i) {
          ObjectState p = (ObjectState)particles.elementAt(i);
          if (p.x / 10 > GameWorld.anchorX2 && p.x / 10 < GameWorld.anchorX2 + Game.screenWidth && p.y / 10 > GameWorld.anchorY) {
            if (SpriteStore.getEntry(imageId) != null) {
              // The lane picks a 5x5 cell: right 0 reads source y 10, right 2 reads y 0.
              g.drawRegion(img5, 0, (2 - p.right) * 5, 5, 5, 0, p.x / 10, p.y / 10, Graphics.HCENTER | Graphics.VCENTER);
            }
          }
        }
        break;
      }

      case 3: { // 有图片，带帧循环
        Image img5 = null;
        if (SpriteStore.getEntry(imageId) != null) {
          img5 = SpriteStore.getEntry(imageId).frameSet;
        }
        int row = 0;

        if (img5 == null) break;

        for (int i = 0; i < count; ++i) {
          ObjectState p = (ObjectState)particles.elementAt(i);
          if (p.x / 10 > GameWorld.anchorX2 && p.x / 10 < GameWorld.anchorX2 + Game.screenWidth && p.y / 10 > GameWorld.anchorY) {
            // right 0 selects row 3 and right 1 row 2; for right 2 the row falls below 2 and
            // alternates between rows 0 and 1 as kind passes 10.
            row = 2 - p.right + 1;
            if (row < 2) row = p.kind / 10; // 否则按帧计数器选择行

            g.drawRegion(img5, 0, row * 10, 10, 10, 0, p.x / 10, p.y / 10, Graphics.HCENTER | Graphics.VCENTER);
            // kind advances only for particles that are drawn, wrapping at 20, so each of those
            // two rows shows for ten draws.
            p.kind = (byte)(p.kind + 1);
            if (p.kind >= 20) p.kind = 0;
          }
        }
        break;
      }

      default: break;
    }
  }

  // 静态方法：更新风效
  public static void updateWind() {
    // 随机触发起风
    int windDirection = 1;
    // A gust roll happens only on ticks where tickCounter % 6 is 3; on other ticks windDirection
    // stays 1, which never starts a gust.
    if (Game.tickCounter % 6 == 3) windDirection = GameResources.nextRandom(15);

    // 风吹起
    if (windDirection == 0 && windSpeed == 5) {
      windSpeed = 5 + GameResources.nextRandom(20);
      windTimer = 50 + GameResources.nextRandom(100);
    }
    // 更新风持续时间
    if (windTimer > 0) --windTimer;
    // 风速逐渐减弱
    if (windTimer == 0 && windSpeed > 5 && Game.tickCounter % 4 == 2) --windSpeed;
  }

  // 更新方法
  public final void update() {
    // Whole seconds since construction; with lifetime 3, expired is set at the first update after
    // more than 3 seconds have passed.
    if (lifetime > 0 && (long)(System.currentTimeMillis() / 1000L) - startTime > lifetime) {
      expired = true;
    }

    switch (type) {
      case 0: { // 线条 (无图片)
        for (int i = 0; i < count; ++i) {
          ObjectState p = (ObjectState)particles.elementAt(i);
          // Speeds are in tenths of a pixel per update: right 2 gives 3*15 + 1*3 = 48, about 4.8
          // px.
          p.y += (p.right + 1) * 15 + (3 - p.right) * 3; // 垂直移动
          ++p.age;
          // With right 2, base wind 5 and factor 1, x gains 2*2 + 5 = 9.
          p.x += ((3 - p.right + 1) << 1) + windSpeed * windFactor; // 水平移动 + 风效
          // The bottom limit is lowered by 50 px per lane below 4: right 0 respawns 200 px above
          // the screen-plus-margin edge, right 3 only 50 px above it.
          if (p.y / 10 < GameWorld.anchorY - Game.marginX || p.y / 10 > GameWorld.anchorY + (Game.screenHeight + Game.marginY) - (4 - p.right) * 50 || p.x / 10 < GameWorld.anchorX2 - Game.marginX || p.x / 10 > GameWorld.anchorX2 + Game.screenWidth + Game.marginX) {
            respawn(p);
          }
        }
        break;
      }

      case 1: { // 有图片，带动画帧
        for (int i = 0; i < count; ++i) {
          ObjectState p = (ObjectState)particles.elementAt(i);
          p.y += 10;          // 垂直移动
          // top gives a steady 1 px sideways drift per update, in either direction, on top of the
          // shared wind.
          p.x += p.top * 10 + windSpeed * windFactor; // 水平移动 + 风效
          ++p.state;          // 帧递增
          if (p.state >= p.frame) p.state = 0; // 循环帧
          // 超出边界重生
          if (p.y / 10 < GameWorld.anchorY - Game.marginX || p.y / 10 > GameWorld.anchorY + (Game.screenHeight + Game.marginY) - (4 - p.right) * 50 || p.x / 10 < GameWorld.anchorX2 - Game.marginX || p.x / 10 > GameWorld.anchorX2 + Game.screenWidth + Game.marginX) {
            respawn(p);
          }
        }
        break;
      }

      case 2: { // 有图片
        for (int i = 0; i < count; ++i) {
          ObjectState p = (ObjectState)particles.elementAt(i);
          p.y += 12 + p.right * 3;        // 垂直移动 (带方向偏移)
          p.x += ((p.right + 1) << 1) + windSpeed * windFactor; // 水平移动 + 风效
          if (p.y / 10 < GameWorld.anchorY - Game.marginX || p.y / 10 > GameWorld.anchorY + (Game.screenHeight + Game.marginY) - (4 - p.right) * 50 || p.x / 10 < GameWorld.anchorX2 - Game.marginX || p.x / 10 > GameWorld.anchorX2 + Game.screenWidth + Game.marginX) {
            respawn(p);
          }
        }
        break;
      }

      case 3: { // 有图片，带帧循环
        for (int i = 0; i < count; ++i) {
          ObjectState p = (ObjectState)particles.elementAt(i);
          p.y += 10 + p.right * 5;        // 垂直移动 (带方向偏移)
          p.x += ((p.right + 1) << 1) + windSpeed * windFactor; // 水平移动 + 风效
          if (p.y / 10 < GameWorld.anchorY - Game.marginX || p.y / 10 > GameWorld.anchorY + (Game.screenHeight + Game.marginY) - (4 - p.right) * 50 || p.x / 10 < GameWorld.anchorX2 - Game.marginX || p.x / 10 > GameWorld.anchorX2 + Game.screenWidth + Game.marginX) {
            respawn(p);
          }
        }
        break;
      }

      default:
        break;
    }
  }

  // 粒子重生逻辑（过期后改为移除）
  private void respawn(ObjectState p) {
    // An expired system drops each particle that leaves; count follows the vector size, so later
    // loops in update and draw stop at the new size.
    if (this.expired) {
      this.particles.removeElement(p);
      this.count = this.particles.size();
      if (this.particles.size() != 0) {
        return;
      }
      // Removing the last particle also takes the whole system off GameWorld.animations.
      GameWorld.animations.removeElement(this);
    } else {
      // 重新随机生成坐标
      p.y = (GameWorld.anchorY - Game.marginY + GameResources.nextRandom(Game.screenHeight << 1)) * 10;
      p.x = (GameWorld.anchorX2 - Game.marginX + GameResources.nextRandom(Game.screenWidth << 1)) * 10;

      // The lane is drawn again with the same per-type range the constructor used.
      if (type == 2 || this.type == 3) {
        p.right = GameResources.nextRandom(3);
      } else {
        p.right = GameResources.nextRandom(4);
      }
    }
  }

  // 辅助方法（未使用）
  private static int mapIndex(int x) {
    // Returns x itself for 1 through 5 and 0 for anything else.
    switch (x) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default: return 0;
    }
  }

  public static void clears() {
  }
}
