/*
 * Animates a layer of falling particles that move around the visible area and can expire after a
 * set lifetime. The constructor seeds `count` particles as SpriteBounds records whose positions
 * are kept in tenths of a pixel. Each tick, `update` moves every particle by a per-kind formula
 * plus a horizontal drift from the shared static wind, then recycles any that leave the area
 * around the view. The static `updateWind` varies that wind for all instances at once, and `draw`
 * paints the particles that are on screen. Once `finished3` is set, leaving particles are removed
 * rather than recycled, and the system removes itself from `GameScreen.banners` when none remain.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ParticleSystem extends game.dorrara3.AnimatedSprite4 {
  /**
   * Wind strength shared by all instances: it rests at 5, a gust raises it to 5 plus a random
   * amount, and it then decays back to 5 one step at a time.
   */
  private static int windLevel;
  /**
   * Direction of the wind drift, set by chooseOne(1, -1). The drift per tick is windStep *
   * windLevel tenths of a pixel, so at rest it is 5 tenths either way.
   */
  private static int windStep;
  /**
   * Ticks left before a gust starts to decay.
   */
  private static int gustTimer;
  /**
   * After construction this is 0, 1, 2 or 3, because kinds 3 to 5 are folded into 3. Any other
   * value gets no image, and draw and update then do nothing.
   */
  private byte kind = 0;
  private int count = 0;
  /**
   * Set once lifetime seconds have passed; from then on respawn deletes particles instead of
   * moving them back.
   */
  public boolean finished3;
  private Vector particles = new Vector();
  private short imageId;
  /**
   * Both values are in whole seconds; a lifetime of zero or less never expires.
   */
  private int startTime;
  private int lifetime;

  static {
    Static.regClass(85);
    cinitclone();
  }


  public ParticleSystem(final byte kindValue, final boolean flag,
      final int countValue, final int timeValue) {
    lifetime = timeValue;
    startTime = (int) (System.currentTimeMillis() / 1000L);
    kind = kindValue;
    count = countValue;
    // kinds 3 to 5 only differ in their image and share the same behaviour
    switch (kind) {
      case 1:
        imageId = 801;

        break;
      case 2:
        imageId = 805;

        break;
      case 3:
        imageId = 802;
        kind = 3;

        break;
      case 4:
        imageId = 803;
        kind = 3;

        break;
      case 5:
        imageId = 804;
        kind = 3;

        break;
      default:
        break;
    }

    // particle positions are kept in tenths of a pixel
    for (int i = 0; i < countValue; i++) {
      SpriteBounds sa = null;
      // The spawn area reaches margin pixels left of the view and up to two view heights above its
      // top, scaled by 10 into tenths.
      sa = new SpriteBounds((GameScreen.baseX2
          - Game2.margin + GameAssets.nextRandom(Game2.viewWidth
          << 1))
          * 10, (GameScreen.baseY2
          - (Game2.viewHeight
          << 1)
          + GameAssets.nextRandom(Game2.viewHeight
          << 1))
          * 10);

      // kindValue and kind agree on kind 2 here, so kinds 0 and 1 draw speed from nextRandom(4)
      // and kinds 2 and 3 from nextRandom(3); respawn keeps the same split.
      if (kindValue != 2
          && kind != 3) {
        sa.speed = GameAssets.nextRandom(4);
      } else {
        sa.speed = GameAssets.nextRandom(3);
      }

      // Animation cycle length for kind 1, always a multiple of 4, so state / (flags / 4) picks
      // one of four frames. For example, flags 20 gives frame 2 at state 13.
      sa.flags = 16
          + (GameAssets.nextRandom(3)
          << 2);
      // For kind 1, height holds a sway direction of -1 or 1, which update applies as one pixel
      // per tick.
      sa.height = GameAssets.chooseOne(-1,
          1);
      sa.state = GameAssets.nextRandom(sa.flags);
      // Per-particle counter that kind 3 uses to alternate frames.
      sa.kind = (byte) GameAssets.nextRandom(
          20);
      particles.addElement(sa);
    }
  }

  /**
   * Runs from the static initializer, putting the wind at rest and picking its direction.
   */
  public static void cinitclone() {
    windLevel = 5;
    windStep = GameAssets.chooseOne(1,
        -1);
  }

  public final void draw(final Graphics graphicsObj) {

    Game2.paint(graphicsObj);
    // Shifts the origin so particles can be drawn at their world coordinates divided by 10.
    graphicsObj.translate(-GameScreen.baseX2, -GameScreen.baseY2);
    switch (kind) {
      case 0: {

        graphicsObj.setColor(0xdddddd);
        for (int i = 0; i < count; i++) {
          SpriteBounds r = null;

          r = (SpriteBounds) particles.elementAt(i);
          // A particle is drawn only when it lies horizontally inside the view and below its top
          // edge; there is no bottom test.
          if (r.posX / 10
              > GameScreen.baseX2 && r.posX
              / 10
              < GameScreen.baseX2 + Game2.viewWidth && r.posY
              / 10 > GameScreen.baseY2) {
            // A streak one pixel wide whose length is speed + 2, so faster particles look longer.
            graphicsObj.fillRect(r.posX / 10,
                r.posY / 10,
                1,
                r.speed + 2);
          }
        }

        return;
      }

      case 1: {
        Image bitmap = null;

        if (SpriteCache.getSprite(imageId) != null) {
          bitmap = SpriteCache.getSprite(imageId).image;
        }
        if (bitmap == null) {
          return;
        }

        for (int i = 0; i < count; i++) {
          SpriteBounds r = (SpriteBounds) particles.elementAt(i);
          if (r.posX / 10 > GameScreen.baseX2
              && r.posX / 10
              < GameScreen.baseX2 + Game2.viewWidth
              && r.posY / 10
              > GameScreen.baseY2) {
            // Anchor 3 is HCENTER | VCENTER. The source row is frame * 10 with a 16x10 cell, and
            // because update wraps state below flags, the frame stays between 0 and 3.
            graphicsObj.drawRegion(bitmap, 0,
                r.state
                    / (r.flags / 4)
                    * 10, 16,
                10, 0,
                r.posX / 10,
                r.posY / 10,
                3);
          }
        }
        return;
      }
      case 2: {
        Image bitmap = null;

        if (SpriteCache.getSprite(imageId) != null) {
          bitmap = SpriteCache.getSprite(imageId).image;
        }
        if (bitmap == null) {
          return;
        }

        for (int i = 0; i < count; i++) {
          final SpriteBounds r = (SpriteBounds) particles.elementAt(i);
          if (r.posX / 10
              > GameScreen.baseX2 && r.posX
              / 10 < GameScreen.baseX2
              + Game2.viewWidth && r.posY
              / 10 > GameScreen.baseY2) {
            if (SpriteCache.getSprite(imageId) == null) {
              continue;
            }

            // Faster particles use higher 5x5 cells: speed 2 reads row 0, speed 0 reads row 10.
            graphicsObj.drawRegion(bitmap, 0,
                (2
                    - r.speed)
                    * 5, 5,
                5, 0,
                r.posX / 10,
                r.posY / 10, 3);
          }
        }
        break;
      }

      case 3: {
        Image bitmap = null;

        if (SpriteCache.getSprite(imageId) != null) {
          bitmap = SpriteCache.getSprite(imageId).image;
        }
        int flip = 0;
        if (bitmap == null) {
          return;
        }
        for (int i = 0; i < count; i++) {
          SpriteBounds r = null;

          r = (SpriteBounds) particles.elementAt(i);
          if (r.posX / 10
              > GameScreen.baseX2 && r.posX
              / 10 < GameScreen.baseX2
              + Game2.viewWidth && r.posY
              / 10 > GameScreen.baseY2) {
            // Speed 0 gives row 3 and speed 1 gives row 2. For speed 2 the result is 1, which is
            // replaced by kind / 10, so those particles alternate between rows 0 and 1.
            flip = 2
                - r.speed + 1;
            if (flip < 2) {
              flip = r.kind / 10;
            }
            graphicsObj.drawRegion(bitmap, 0,
                flip * 10,
                10,
                10, 0,
                r.posX / 10,
                r.posY / 10,
                3);
            // This counter advances on each paint rather than in update, so the alternation
            // follows draw calls.
            r.kind++;
            if (r.kind >= 20) {
              r.kind = (byte) 0;
            }

          }
        }
        return;
      }
      default:
        break;
    }
  }

  /**
   * Draws a gust chance only on frames where frameCounter % 6 == 3, and only while the wind is at
   * rest. After gustTimer runs out, the wind drops by one on frames where frameCounter % 4 == 2.
   * For example, a level of 17 needs 12 such drops to return to 5.
   */
  public static void updateWind() {

    int roll = 1;
    if (Game2.frameCounter % 6
        == 3) {
      roll = GameAssets
          .nextRandom(15);
    }
    if (roll == 0 && windLevel
        == 5) {

      windLevel = 5 + GameAssets
          .nextRandom(20);

      gustTimer = 50 + GameAssets
          .nextRandom(100);
    }

    if (gustTimer > 0) {
      gustTimer -= 1;
    }

    if ((gustTimer == 0) && (windLevel
        > 5)) {
      if ((Game2.frameCounter
          % 4)
          == 2) {
        windLevel -=
            1;
      }
    }
  }

  /**
   * Returns levels 1 to 5 unchanged and 0 for any other value.
   */
  private static int levelToValue(final int level) {
    switch (level) {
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

  private void respawn(final SpriteBounds sa) {

    if (finished3) {
      particles.removeElement(sa);
      // count is refreshed so the loops in draw and update stay within the shrunken vector.
      count = particles.size();
      if (particles.size() == 0) {
        GameScreen.banners.removeElement(this);
        return;
      }
    } else {
      // Unlike the constructor, this places the particle starting padding pixels above the view
      // top.
      sa.posY = (GameScreen.baseY2
          - Game2.padding
          + GameAssets.nextRandom(Game2.viewHeight << 1))
          * 10;
      sa.posX = (GameScreen.baseX2
          - Game2.margin
          + GameAssets.nextRandom(Game2.viewWidth << 1))
          * 10;
      if (kind == 2 || kind
          == 3) {
        sa.speed = GameAssets
            .nextRandom(3);
      } else {
        sa.speed = GameAssets.nextRandom(4);
      }
    }
  }

  public final void update() {
    // The expiry test uses whole seconds, matching startTime.
    if (lifetime > 0) {
      if ((((System.currentTimeMillis() / 1000L
          - startTime)) > lifetime)) {
        finished3 = true;
      }
    }
    switch (kind) {
      case 0:
        for (int i = 0; i < count; i++) {
          SpriteBounds r = (SpriteBounds) particles.elementAt(i);
          // Speed 0 falls 24 tenths per tick and speed 3 falls 60. The horizontal step is (4 -
          // speed) * 2 plus the wind, for example 8 + 5 = 13 tenths at speed 0 with the wind at
          // rest.
          r.posY += (r.speed + 1) * 15
              + (3 - r.speed) * 3;
          r.ticks += 1;
          r.posX += ((3 - r.speed + 1) << 1)
              + windStep * windLevel;

          // A particle is recycled when it goes more than margin pixels past the left, right or
          // top edge, or below a floor of baseY2 + viewHeight + padding - (4 - speed) * 50. Slower
          // particles therefore recycle higher, 200 pixels up at speed 0 versus 50 at speed 3.
          if (r.posY / 10
              < GameScreen.baseY2 - Game2.margin
              || r.posY
              / 10
              > GameScreen.baseY2
              + (Game2.viewHeight
              + Game2.padding)
              - (4
              - r.speed)
              * 50
              || (r.posX
              / 10
              < GameScreen.baseX2
              - Game2.margin)
              || r.posX
              / 10
              > GameScreen.baseX2
              + Game2.viewWidth
              + Game2.margin) {
            respawn(r);
          }
        }
        break;
      case 1:
        for (int i = 0; i < count; i++) {
          SpriteBounds r = (SpriteBounds) particles.elementAt(i);
          // Kind 1 falls one pixel per tick and sways by one pixel in its own direction, plus the
          // wind.
          r.posY += 10;

          r.posX += r.height
              * 10
              + windStep * windLevel;
          r.state++;
          if (r.state >= r.flags) {
            r.state = 0;
          }
          if ((r.posY / 10
              < (GameScreen.baseY2
              - Game2.margin))
              || r.posY
              / 10
              > GameScreen.baseY2
              + (Game2.viewHeight
              + Game2.padding)
              - (4
              - r.speed)
              * 50
              || (r.posX
              / 10
              < GameScreen.baseX2
              - Game2.margin)
              || r.posX
              / 10
              > GameScreen.baseX2
              + Game2.viewWidth
              + Game2.margin) {
            respawn(r);
          }
        }
        break;

      case 2:
        for (int i = 0; i < count; i++) {
          SpriteBounds r = (SpriteBounds) particles.elementAt(i);
          // Falls (speed + 4) * 3 tenths per tick, so 12 at speed 0 and 18 at speed 2.
          r.posY += (r.speed + 4)
              * 3;

          r.posX += ((r.speed + 1) << 1)
              + windStep * windLevel;

          if ((r.posY / 10
              < (GameScreen.baseY2
              - Game2.margin))
              || r.posY
              / 10
              > GameScreen.baseY2
              + (Game2.viewHeight
              + Game2.padding)
              - (4
              - r.speed)
              * 50
              || (r.posX
              / 10
              < GameScreen.baseX2
              - Game2.margin)
              || r.posX
              / 10
              > GameScreen.baseX2
              + Game2.viewWidth
              + Game2.margin) {
            respawn(r);
          }
        }
        break;

      case 3:
        for (int i = 0; i < count; i++) {
          final SpriteBounds r = (SpriteBounds) particles.elementAt(i);
          // Falls (speed + 2) * 5 tenths per tick, so 10 to 20.
          r.posY += (r.speed + 2)
              * 5;

          r.posX += ((r.speed + 1) << 1) + windStep * windLevel;

          if (r.posY / 10
              < GameScreen.baseY2 - Game2.margin
              || r.posY
              / 10
              > GameScreen.baseY2
              + (Game2.viewHeight
              + Game2.padding)
              - (4
              - r.speed)
              * 50
              || (r.posX
              / 10
              < GameScreen.baseX2
              - Game2.margin)
              || r.posX
              / 10
              > GameScreen.baseX2
              + Game2.viewWidth
              + Game2.margin) {
            respawn(r);
          }
        }
        break;
      default:
        break;
    }
  }

  public static void clears() {
  }
}
