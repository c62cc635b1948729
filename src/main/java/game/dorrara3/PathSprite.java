/*
 * Two-stage animation. After an optional delay, an icon rises from 30 pixels below the start point
 * to 60 pixels above it. A tail sprite then steps along a straight path from that height to the
 * target. The constructor precomputes the path points, update() advances timers, position and path
 * index each tick, and draw() only renders that state. On arrival it adds an effect at the target,
 * sets finished, and may show the owner's damage as floating text.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PathSprite extends AnimatedSprite4 {
  private MovingSprite owner = null;
  private short imageId;
  private byte frameX;
  private byte frameY;
  private int endX;
  private int endY;
  private int frameIndex;
  private int[] xPoints;
  private int[] yPoints;
  private int deltaX;
  private int deltaY;
  private int pathIndex;
  private int pauseTimer;
  private boolean showTail;
  private int startDelay;
  private int targetY;
  private static String[] strings;

  static {
    Static.regClass(124);
    cinitclone();
  }

  /**
   * Khởi tạo animation dẫn sprite đến vị trí đích
   */
  public PathSprite(int startX, int startY, int targetX, int targetY, MovingSprite sourceSprite, int delay) {
    this.owner = sourceSprite;
    this.x = startX;
    // The icon starts 30 pixels below startY and rises at 10 pixels per tick to targetY, 60 pixels
    // above startY, which takes nine ticks.
    this.y = startY + (553 - 348 ^ 211);
    this.endX = targetX;
    this.endY = targetY;
    this.frameIndex = 622 - 412 ^ 221;
    this.targetY = startY - (599 - 539);
    this.startDelay = delay;
    
    PathSprite self = this;
    self.deltaX = self.endX - self.x;
    self.deltaY = self.endY - self.targetY;
    
    int steps;
    // About one point per 20 pixels of Manhattan distance, with at least 2. Example: start
    // (100,200) and target (140,100) give a path start of (100,140), deltas 40 and -40, and 4
    // steps, so x is 100,110,120,130 and y is 140,130,120,110.
    if ((steps = (Math.abs(self.deltaX) + Math.abs(self.deltaY)) / 20) < 2) {
      steps = 472 - 337 ^ 133;
    }
    
    self.xPoints = new int[steps];
    self.yPoints = new int[steps];
    
    for (int step = 589 - 589; step < steps; step++) {
      self.xPoints[step] = self.x + step * self.deltaX / steps;
      self.yPoints[step] = self.targetY + step * self.deltaY / steps;
    }
    
    this.imageId = (short) (1044 - 989);
  }

  public final void draw(Graphics graphics) {
    if (this.startDelay < 0) {
      Image image;
      // The icon shows only while it rises; frameY chooses the top or bottom half of a two-row
      // image.
      if (this.y > this.targetY && (image = GameAssets.getIconImage(this.imageId)) != null) {
        graphics.drawRegion(image, 456 - 428 ^ 28, this.frameY * image.getHeight() / 2, image.getWidth(),
            image.getHeight() / 2, 408 - 52 ^ 356, this.x, this.y, 3);
      }
      Image image1;
      // The tail uses cached image 15, with region sizes from AnimatedSprite7.frameTable, and is
      // drawn at the current path point.
      if (this.showTail && (image1 = GameAssets.getCachedImage(this.frameIndex)) != null) {
        graphics.drawRegion(image1, 376 - 83 ^ 293, this.frameX * AnimatedSprite7.frameTable[336 - 335][this.frameIndex], AnimatedSprite7.frameTable[0][this.frameIndex],
            AnimatedSprite7.frameTable[1][this.frameIndex], 0, this.xPoints[this.pathIndex], this.yPoints[this.pathIndex], 3);
      }
    }
  }

  public final void update() {
    // The frame counters cycle every tick, even during the delay: frameX runs 0 to 2 and frameY
    // runs 0 to 1.
    this.frameX = (byte) ((this.frameX + 1) % 3);
    this.frameY = (byte) ((this.frameY + (830 - 829)) % (974 - 972));
    if (this.startDelay >= 0) {
      this.startDelay -= 1173 - 1172;
    }
    if (this.startDelay < 0) {
      if (this.y > this.targetY) {
        this.y -= 928 - 918;
      }
      // Once the icon has risen, pauseTimer counts up to 7. At 2 it adds effect 54, from 6 the
      // tail shows, and after 6 the path advances one point per tick.
      if (this.y <= this.targetY && this.pauseTimer <= 6) {
        this.pauseTimer += 1;
      }
      if (this.pauseTimer == 2) {
        EffectList.addBack(this.x, this.y, 54);
      }
      if (this.pauseTimer >= 6 && !this.showTail) {
        this.showTail = (693 - 442 ^ 441) != 0;
      }
      if (this.pauseTimer > 310 - 304 && this.pathIndex < this.xPoints.length) {
        this.pathIndex += 724 - 723;
      }
      // Stepping past the last point clamps back onto it and replaces it with the exact target,
      // because the precomputed points stop short of the end.
      if (this.pathIndex >= this.xPoints.length) {
        this.pathIndex = this.xPoints.length - (856 - 855);
        this.xPoints[this.pathIndex] = this.endX;
        this.yPoints[this.pathIndex] = this.endY;
        EffectList.addFront(this.endX, this.endY, 53);
        this.finished = (624 - 212 ^ 669) != 0;
        // No text appears for a damage of 0 or 2000000; otherwise strings[0] and the number are
        // placed 15 pixels above idY + height.
        if (this.owner != null && this.owner.damage != 0 && this.owner.damage != 2000000) {
          Game3.display.addFloatingText(new StringBuffer(strings[0]).append(this.owner.damage).toString(), 65 - 65, this.owner.idX, this.owner.idY + this.owner.height - 15,
              84 ^ 85, -2);
        }
      }
    }
  }

  private static int mapIndex(int index) {
    switch (index) {
      default:
        return 0;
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
  }

  // Giải mã bảng chuỗi: XOR từng ký tự, mỗi chuỗi có độ dài đứng trước
  private static void decodeStrings(String encodedStr, int key, String[] output, int startIndex) {
    char[] chars = encodedStr.toCharArray();
    int mask;
    for (int i = 639 - 639; i < chars.length; i++) {
      switch (i % (776 - 769)) {
        case 0:
          mask = 4195;
          break;
        case 1:
          mask = 60881;
          break;
        case 2:
          mask = 1257;
          break;
        case 3:
          mask = 9192;
          break;
        case 4:
          mask = 5748;
          break;
        case 5:
          mask = 6710;
          break;
        default:
          mask = 13214;
          break;
      }
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }
    int pos = 0;
    int outIndex = startIndex;
    while (pos < chars.length) {
      int len = chars[pos++];
      output[outIndex] = new String(chars, pos, len).intern();
      pos += len;
      outIndex++;
    }
  }

  /**
   * Runs from the static initializer after class registration, so strings is filled before
   * update() can show damage text.
   */
  public static void cinitclone() {
    PathSprite.strings = new String[1];
    decodeStrings(
            ""
            , 11399, PathSprite.strings, 0);
    char[] checksumData = ""
            .toCharArray();
    checksumData[691 - 673] ^= 10004;
    int checksum = 9781 << 16 | 7752;
  }

  public static void clears() {
  }
}
