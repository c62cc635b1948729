/*
 * A skill shot that moves from a start point to a target Sprite along a precomputed list of
 * points, drawing one frame of its skill image per step and, on arrival, posting damage and status
 * text and spawning hit effects. spawnLaser has to run before update or draw, since it builds the
 * path and picks the frame row and drawRegion transform from the direction angle. update advances
 * the step and, once the end is reached, fires the arrival effects and sets done. Static tables
 * shared by every instance hold frame sizes, angle bounds and per-direction rows and transforms.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TrailSprite extends ParticleBase {  
  /**
   * Shown as floating text on arrival unless it is 0 or 2000000.
   */
  private int damage;
  /**
   * Set by spawnLaser from barrageSprite; its idX and its idY plus shakeDelay anchor every arrival
   * effect.
   */
  private Sprite target;
  /**
   * Selects the image from GameAssets.getSkillImage, the size column in frameTable and which hit
   * effects appear on arrival.
   */
  private int type;
  /**
   * Path x values from spawnLaser; their length is the step count that step indexes.
   */
  private int[] xPositions;
  private int[] yPositions;
  private int step;
  /**
   * Direction bucket from findAngleIndex, always 0 to 15.
   */
  private int angleIndex;
  /**
   * Frame row from velXTable; draw multiplies it by the frame height to get the source y offset.
   */
  private int velX;
  /**
   * drawRegion transform taken from velYTable; type 7 also hands it to ParticleEffect2.
   */
  private int velY;
  /**
   * Nonzero and in range shows a MessageBox.messages text; 0 and 2 pick a Monster2 reaction; 1
   * skips the type hit effects.
   */
  private byte messageIndex;
  /**
   * -1 means no extra animation; any other value is the SpriteAnimation3 kind spawned at the
   * target's mid-body.
   */
  public byte shotKind = -1;
  /**
   * Frame row 0 to 3 used by types 16 and 18; only update changes it, and only for type 18.
   */
  private byte cycle;
  /**
   * Row 0 holds frame widths and row 1 frame heights, each indexed by type.
   */
  public static byte[][] frameTable;
  public static int[] velYTable;
  public static byte[] velXTable;
  /**
   * Ascending bounds; bucket idx covers thresholds[idx] to thresholds[idx+1] inclusive.
   */
  private static int[] thresholds;
  private static String[] strings;

  static {
    Static.regClass(313);
    cinitclone();
  }

  public static void cinitclone() {
    strings = new String[1];
    decode("", 53535, strings, 0);
    "".toCharArray()[17] ^= 17202;
    int i = 14596 << 16 | 11564;

    thresholds = new int[] { 0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370 };

    byte[] frameWidths = new byte[20];
    frameWidths[0] = 16;
    frameWidths[1] = 24;
    frameWidths[2] = 36;
    frameWidths[3] = 24;
    frameWidths[4] = 24;
    frameWidths[5] = 36;
    frameWidths[6] = 17;
    frameWidths[7] = 28;
    frameWidths[8] = 28;
    frameWidths[9] = 73;
    frameWidths[10] = 32;
    frameWidths[11] = 14;
    frameWidths[12] = 21;
    frameWidths[13] = 56;
    frameWidths[14] = 56;
    frameWidths[15] = 42;
    frameWidths[16] = 46;
    frameWidths[17] = 24;
    frameWidths[18] = 29;
    frameWidths[19] = 32;

    // Heights also serve as the vertical stride between frame rows in the image.
    byte[] frameHeights = new byte[20];
    frameHeights[0] = 16;
    frameHeights[1] = 24;
    frameHeights[2] = 36;
    frameHeights[3] = 24;
    frameHeights[4] = 24;
    frameHeights[5] = 36;
    frameHeights[6] = 17;
    frameHeights[7] = 28;
    frameHeights[8] = 28;
    frameHeights[9] = 73;
    frameHeights[10] = 32;
    frameHeights[11] = 13;
    frameHeights[12] = 16;
    frameHeights[13] = 54;
    frameHeights[14] = 54;
    frameHeights[15] = 41;
    frameHeights[16] = 50;
    frameHeights[17] = 24;
    frameHeights[18] = 28;
    frameHeights[19] = 32;

    byte[][] tempSByteArray = new byte[][] {
    frameWidths,
    frameHeights};
    frameTable = tempSByteArray;

    // One drawRegion transform per angle bucket, all within 0 to 7 as MIDP transforms expect.
    int[] transforms = new int[16];
    transforms[0] = 0;
    transforms[1] = 0;
    transforms[2] = 0;
    transforms[3] = 7;
    transforms[4] = 6;
    transforms[5] = 6;
    transforms[6] = 6;
    transforms[7] = 2;
    transforms[8] = 2;
    transforms[9] = 3;
    transforms[10] = 3;
    transforms[11] = 4;
    transforms[12] = 5;
    transforms[13] = 5;
    transforms[14] = 5;
    transforms[15] = 1;
    velYTable = transforms;

    // Frame row per angle bucket, indexed by angleIndex, which findAngleIndex keeps below 16.
    byte[] columns = new byte[25];
    columns[0] = 0;
    columns[1] = 1;
    columns[2] = 2;
    columns[3] = 1;
    columns[4] = 0;
    columns[5] = 1;
    columns[6] = 2;
    columns[7] = 1;
    columns[8] = 0;
    columns[9] = 1;
    columns[10] = 2;
    columns[11] = 1;
    columns[12] = 0;
    columns[13] = 1;
    columns[14] = 2;
    columns[15] = 1;
    columns[16] = 0;
    columns[17] = 1;
    columns[18] = 2;
    columns[19] = 1;
    columns[20] = 0;
    columns[21] = 1;
    columns[22] = 2;
    columns[23] = 1;
    columns[24] = 0;
    velXTable = columns;
  }

  /**
   * type must lie in 0 to 19 for draw, since frameTable has twenty columns.
   */
  public TrailSprite(int paramInt) {
    this.type = paramInt;
  }
  
  public final void setStage(int p_stage)
  {
  }

  /**
   * Anchor 3 is HCENTER with VCENTER, so the frame is centred on the current point; a null image
   * draws nothing.
   */
  public final void draw(Graphics paramGraphics) {
    Image localImage = GameAssets.getSkillImage(this.type);
    if (localImage != null) {
      // Types 16 and 18 animate by cycle with no transform; other types draw a fixed row rotated
      // or mirrored by velY.
      if ((this.type == 18) || (this.type == 16)) {
        paramGraphics.drawRegion(localImage, 0, this.cycle * frameTable[1][this.type], frameTable[0][this.type], frameTable[1][this.type], 0, this.xPositions[this.step], this.yPositions[this.step], 3);
      }
      else {
        paramGraphics.drawRegion(localImage, 0, this.velX * frameTable[1][this.type], frameTable[0][this.type], frameTable[1][this.type], this.velY, this.xPositions[this.step], this.yPositions[this.step], 3);
      }
    }
  }

  public final void spawnLaser(int skillLevel, int hor, int ver, int damage, byte messageIndex, Sprite levelSprite, Sprite barrageSprite) {
    this.messageIndex = messageIndex;
    this.target = barrageSprite;
    this.damage = damage;
    int i = 0;
    int j = 0;

    // i and j are offsets from the start (hor, ver) to the aim point, the target's idX and its idY
    // plus shakeDelay.
    i = barrageSprite.idX - hor;
    j = barrageSprite.idY+barrageSprite.shakeDelay - ver;

    // Level 7 moves the aim point by +10 in x; level 8 moves it by -10 in x and -10 in y.
    if (skillLevel == 7) {
      i = barrageSprite.idX + 10 - hor;
      j = barrageSprite.idY+barrageSprite.shakeDelay - ver;
    } else if (skillLevel == 8) {
      i = barrageSprite.idX - 10 - hor;
      j = barrageSprite.idY - 10+barrageSprite.shakeDelay - ver;
    }

    // One step per 20 units of the summed MapScreen.absoluteValue of both offsets, at least 2:
    // offsets 50 and 30 give 80/20 = 4 steps.
    int steps = (MapScreen.absoluteValue(i) + MapScreen.absoluteValue(j)) / 20;
    steps = steps < 2 ? 2 : steps;
    this.xPositions = new int[steps];
    this.yPositions = new int[steps];
    // Point m lies m/steps of the way along each offset with integer division, e.g. 50*1/4 = 12
    // for m = 1 of 4.
    for (int m = 1; m < this.xPositions.length; m++) {
      this.xPositions[m] = (hor + i * m / steps);
      this.yPositions[m] = (ver + j * m / steps);
    }
    // The angle is taken of (i, -j), with the y offset flipped in sign, then bucketed to choose
    // row and transform.
    this.angleIndex = findAngleIndex(GeometryUtil.angleOf(i, -j));
    this.velX = velXTable[this.angleIndex];
    this.velY = velYTable[this.angleIndex];
  }

  /**
   * Returns the first bucket whose closed range holds the angle, so shared bounds go to the lower
   * one: 15 gives 0 and 40 gives 2 (37 to 52). Bucket 16 (345 to 370) and any angle outside 0 to
   * 370 give 0.
   */
  public static int findAngleIndex(int angle) {
    for (int idx = 0; idx < thresholds.length-1; ++idx) {
      if (angle < thresholds[idx] || angle > thresholds[idx+1]) continue;
      return idx >= 16 ? 0 : idx;
    }
    return 0;
  }

  public final void update() {
    if (this.type == 18) {
      this.cycle = (byte)((this.cycle + 1) % 4);
    }
    // Capping keeps step at xPositions.length once reached, which is the arrival condition tested
    // next.
    this.step += 1;
    if (this.step >= this.xPositions.length) {
      this.step = this.xPositions.length;
    }
    if (this.step == this.xPositions.length) {
      if ((this.damage != 0) && (this.damage != 2000000)) {
        // The text is strings[0] followed by the damage, placed at the target's x and 15 above its
        // shaken y.
        Game.display.addFloatingText(new StringBuffer(strings[0]).append(this.damage).toString(), 0, this.target.idX, this.target.idY+this.target.shakeDelay - 15, 1, -2);
      }
      // The length check keeps the index inside MessageBox.messages.
      if ((this.messageIndex != 0) && (this.messageIndex < MessageBox.messages.length)) {
        Game.display.addFloatingText(MessageBox.messages[this.messageIndex], 0, this.target.idX, this.target.idY+this.target.shakeDelay - 15, 2, -2);
      }
      this.target.frameTimer = 2;
      // Only targets with entityType 1 are cast to Monster2: messageIndex 0 resets its bounce with
      // effect 11, and 2 calls reactToStatus with effect 12.
      if (this.target.entityType == 1) {
        if (this.messageIndex == 0) {
          ((Monster2)this.target).resetBounce();
          EffectList.addToBack(this.target.idX, this.target.idY+this.target.shakeDelay - 10, 11);
        } else if (this.messageIndex == 2) {
          ((Monster2)this.target).reactToStatus();
          EffectList.addToBack(this.target.idX, this.target.idY+this.target.shakeDelay - 10, 12);
        }
      }

      // messageIndex 1 skips every type hit effect and the shotKind animation; types not listed
      // add nothing here.
      if ((this.messageIndex != 1)) {
        if (this.type == 1) {
          EffectList.addToBack(this.target.idX, this.target.idY+this.target.shakeDelay - 10, 9);
        }
        if (this.type == 2) {
          // Type 2 adds four effect 16s: left and right of the target at body level and two at 10
          // above.
          EffectList.addToBack(this.target.idX - 10, this.target.idY+this.target.shakeDelay , 16);
          EffectList.addToBack(this.target.idX + 10, this.target.idY+this.target.shakeDelay, 16);
          EffectList.addToBack(this.target.idX, this.target.idY+this.target.shakeDelay - 10, 16);
          EffectList.addToBack(this.target.idX, this.target.idY+this.target.shakeDelay - 10, 16);
        }
        if (this.type == 5) {
          EffectList.addToBack(this.target.idX, this.target.idY+this.target.shakeDelay - 10, 30);
        }
        if (this.type == 7) {
          // One ParticleEffect2 instance goes into both the back and front lists.
          ParticleEffect2 effect = new ParticleEffect2(this.target.idX, this.target.idY+this.target.shakeDelay, this.velY);
          EffectList.backList.addElement(effect);
          EffectList.frontList.addElement(effect);
        }
        if (this.type == 8) {
          EffectList.addToBack(this.target.idX, this.target.idY+this.target.shakeDelay - 10, 11);
        }
        if (this.type == 13) {
          EffectList.addToBack(this.target.idX, this.target.idY+this.target.shakeDelay - 10, 50);
        }
        if (this.type == 18) {
          EffectList.addToBack(this.target.idX, this.target.idY+this.target.shakeDelay - 10, 50);
        }
        if (this.shotKind != -1) {
          SpriteAnimation3 anim = new SpriteAnimation3(this.target.idX, this.target.idY - this.target.bodyHeight / 2, this.shotKind);
          // Kind 30 gets delay 0 and any other kind delay 1.
          anim.delay = (this.shotKind == 30 ? (byte) 0 : (byte) 1);
          EffectList.backList.addElement(anim);
        }
      }
      // done is inherited from ParticleBase and is set only here, on arrival.
      this.done = true;
    }
  }

  private static int clampIndex(int i) {
    switch (i) {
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

  // Unmasks the packed table: each entry is a length char followed by its chars
  private static void decode(String s, int key, String[] out, int offset) {
    char[] chars = s.toCharArray();
    // Same seven-mask XOR cycle as DeferredAction2.decode, with different mask values.
    for (int pos = 0; pos < chars.length; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 5990;
          break;
        case 1:
          mask = 65186;
          break;
        case 2:
          mask = 64602;
          break;
        case 3:
          mask = 7710;
          break;
        case 4:
          mask = 23147;
          break;
        case 5:
          mask = 9367;
          break;
        default:
          mask = 16622;
          break;
      }
      chars[pos] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      out[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }
  }

  public static void clears() {}
}
