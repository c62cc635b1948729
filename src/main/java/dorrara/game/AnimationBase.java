/*
 * Animates sprites one frame step at a time. Each static update method reads a CharacterSprite's
 * frameIndex, picks its currentFrame and renderOrder for that step, and queues particle effects
 * through EffectList at the sprite's coordinates plus small offset tables. None of these methods
 * advance frameIndex; when it reaches the last step of a sequence they reset frameIndex,
 * cycleCount and currentFrame to zero. drawFrame wraps updateFrame and, on step 13 only, changes
 * the owner's state, queues extra effects and draws text labels. The static initializer fills the
 * offset tables and a decoded text prefix through cinitclone before any of this can run.
 */
package dorrara.game;

import i.Static;

import java.util.Random;
import java.util.Vector;

public abstract class AnimationBase {
  public static int[] spriteIndexes;
  public static byte[] hitSoundIds;
  public static byte[] idleSoundIds;
  public static byte[] deathSoundIds;
  public static byte[] spawnSoundIds;

  /**
   * The four-entry tables offsetX, offsetY, anchorX and anchorY are indexed by sprite.maxHealth,
   * so that value must be 0 to 3 whenever updateWalk or updateFrame reaches an effect-queuing
   * step.
   */
  private static byte[] offsetX;
  private static byte[] offsetY;
  private static byte[] anchorX;
  private static byte[] anchorY;
  /**
   * Eight-entry trail tables indexed by frameIndex 0 to 7 in updateProjectile.
   */
  private static byte[] trailX;
  private static byte[] trailY;

  /**
   * Holds the single decoded prefix that drawFrame prints in front of the timer value.
   */
  private static String[] stringTable;

  /**
   * Instance hooks in this base class do nothing and getLayer reports 1; because the class is
   * abstract and these methods are not final, subclasses can replace them.
   */
  public void onAttach(Monster owner) {
  }

  public void setTargets(Vector targets) {
  }

  public void setItems(Vector items) {
  }

  public int getLayer() {
    return 1;
  }

  public void setLayer(int layer) {
  }

  public static void clears() {
  }

  /**
   * A sprite without an owner is rewound to step 0 with currentFrame -1; with or without an owner,
   * renderOrder is set to 4.
   */
  public void updateIdle(CharacterSprite sprite) {
    if (sprite.owner == null) {
      sprite.cycleCount = 0;
      sprite.frameIndex = 0;
      sprite.currentFrame = -1;
    }
    sprite.renderOrder = 4;
  }

  public static void updateWalk(final CharacterSprite sprite) {
    // Step 15 ends the sequence; frames 7, 6 and 5 each last two steps (13-14, 11-12, 9-10), and
    // every other step, including values above 15, shows frame 4.
    if (sprite.frameIndex == 15) {
      sprite.cycleCount = 0;
      sprite.frameIndex = 0;
      sprite.currentFrame = 0;
      return;
    }
    if (sprite.frameIndex == 14
        || sprite.frameIndex == 13) {
      sprite.renderOrder = 5;
      sprite.currentFrame = 7;
      return;
    }
    if (sprite.frameIndex == 12 || sprite.frameIndex == 11) {
      sprite.renderOrder = 5;
      sprite.currentFrame = 6;
      return;
    }
    if (sprite.frameIndex == 10 || sprite.frameIndex == 9) {
      sprite.renderOrder = 4;
      sprite.currentFrame = 5;
      return;
    }
    // Effect 16 is queued on multiples of 5; step 0 also matches the multiple-of-7 check below, so
    // both kinds of effect fire on it.
    if (sprite.frameIndex % 5 == 0) {
      EffectList.addFront(
          sprite.idX + offsetX[sprite.maxHealth],
          sprite.idY + offsetY[sprite.maxHealth],
          16);
    }
    // Four effects at distance 30 - frameIndex to the right, left, below and above the offset
    // point, so they close in as the steps go on; at step 7 the distance is 23.
    if (sprite.frameIndex % 7 == 0) {
      EffectList.addBack(sprite.idX + offsetX[sprite.maxHealth] + 30 - sprite.frameIndex,
          sprite.idY + offsetY[sprite.maxHealth],
          17);
      EffectList.addBack(sprite.idX + offsetX[sprite.maxHealth] - 30 + sprite.frameIndex,
          sprite.idY + offsetY[sprite.maxHealth],
          17);
      EffectList.addBack(sprite.idX + offsetX[sprite.maxHealth],
          sprite.idY + offsetY[sprite.maxHealth] + 30 - sprite.frameIndex,
          17);
      EffectList.addBack(sprite.idX + offsetX[sprite.maxHealth],
          sprite.idY + offsetY[sprite.maxHealth] - 30 + sprite.frameIndex,
          17);
    }
    sprite.renderOrder = 4;
    sprite.currentFrame = 4;
  }

  public static void updateDeath(CharacterSprite sprite) {
    // Step 8 ends the sequence; steps 6-7, 4-5 and 2-3 show frames 7, 6 and 5, while 0, 1 and
    // anything above 8 show frame 4.
    if (sprite.frameIndex == 8) {
      sprite.cycleCount = 0;
      sprite.frameIndex = 0;
      sprite.currentFrame = 0;
      return;
    }
    if (sprite.frameIndex >= 6 && sprite.frameIndex < 8) {
      sprite.renderOrder = 5;
      sprite.currentFrame = 7;
      return;
    }
    if (sprite.frameIndex == 5 || sprite.frameIndex == 4) {
      sprite.renderOrder = 5;
      sprite.currentFrame = 6;
      return;
    }
    if (sprite.frameIndex == 3 || sprite.frameIndex == 2) {
      sprite.renderOrder = 4;
      sprite.currentFrame = 5;
      return;
    }
    sprite.renderOrder = 4;
    sprite.currentFrame = 4;
  }

  public static void updateProjectile(CharacterSprite sprite) {
    // Step 16 ends the sequence; steps 14-15, 12-13 and 10-11 show frames 7, 6 and 5.
    if (sprite.frameIndex == 16) {
      sprite.cycleCount = 0;
      sprite.frameIndex = 0;
      sprite.currentFrame = 0;
      return;
    }
    if (sprite.frameIndex >= 14 && sprite.frameIndex < 16) {
      sprite.renderOrder = 5;
      sprite.currentFrame = 7;
      return;
    }
    if (sprite.frameIndex == 13 || sprite.frameIndex == 12) {
      sprite.renderOrder = 5;
      sprite.currentFrame = 6;
      return;
    }
    if (sprite.frameIndex == 11 || sprite.frameIndex == 10) {
      sprite.renderOrder = 4;
      sprite.currentFrame = 5;
      return;
    }
    // Steps 0 to 7 visit the eight trail points in order, starting 30 to the left and passing
    // through (0, 20), (30, 0) and (0, -20), all 10 higher than the sprite. The first four are
    // queued in front and the last four behind; steps 8 and 9 add no trail.
    if (sprite.frameIndex < 4) {
      EffectList.addFront(
          sprite.idX + trailX[sprite.frameIndex],
          sprite.idY - 10 + trailY[sprite.frameIndex],
          15);
    } else if (sprite.frameIndex < 8) {
      EffectList.addBack(
          sprite.idX + trailX[sprite.frameIndex],
          sprite.idY - 10 + trailY[sprite.frameIndex],
          15);
    }
    sprite.renderOrder = 4;
    sprite.currentFrame = 4;
  }

  public static void updateHurt(CharacterSprite sprite) {
    // Gives the same frame and order for every frameIndex as updateDeath, with the 6-7 range
    // written as two equality checks.
    if (sprite.frameIndex == 8) {
      sprite.cycleCount = 0;
      sprite.frameIndex = 0;
      sprite.currentFrame = 0;
      return;
    }
    if (sprite.frameIndex == 7 || sprite.frameIndex == 6) {
      sprite.renderOrder = 5;
      sprite.currentFrame = 7;
      return;
    }
    if (sprite.frameIndex == 5 || sprite.frameIndex == 4) {
      sprite.renderOrder = 5;
      sprite.currentFrame = 6;
      return;
    }
    if (sprite.frameIndex == 3 || sprite.frameIndex == 2) {
      sprite.renderOrder = 4;
      sprite.currentFrame = 5;
      return;
    }
    sprite.renderOrder = 4;
    sprite.currentFrame = 4;
  }

  public static void updateFrame(CharacterSprite sprite, int row) {
    // Step 20 ends the sequence; steps 16 to 19 fall through to frame 7 at the bottom, 14-15 show
    // frame 6, 12-13 show frame 5, and the rest show frame 4.
    if (sprite.frameIndex == 20) {
      sprite.cycleCount = 0;
      sprite.frameIndex = 0;
      sprite.currentFrame = 0;
      return;
    }
    if (sprite.frameIndex != 17 && sprite.frameIndex != 16
        && sprite.frameIndex != 18 && sprite.frameIndex != 19) {
      if (sprite.frameIndex == 15 || sprite.frameIndex == 14) {
        sprite.renderOrder = 5;
        sprite.currentFrame = 6;
        return;
      }
      if (sprite.frameIndex == 13 || sprite.frameIndex == 12) {
        sprite.renderOrder = 4;
        sprite.currentFrame = 5;
        return;
      }
      sprite.renderOrder = 4;
      sprite.currentFrame = 4;
      // On steps 0 to 5, three effects start 20 out (left, right and below) and move 1 closer each
      // step, reaching 15 at step 5.
      if (sprite.frameIndex < 6) {
        EffectList.addBack(
            sprite.idX - (20 - sprite.frameIndex),
            sprite.idY - 4,
            4);
        EffectList.addBack(
            sprite.idX + (20 - sprite.frameIndex),
            sprite.idY - 4,
            4);
        EffectList.addBack(
            sprite.idX,
            sprite.idY - 4 + (20 - sprite.frameIndex),
            4);
        // Row 1 also sets the display spacing and rings the owner on all four sides, so
        // sprite.owner must be non-null here.
        if (row == 1) {
          Game.display.spacing = 20;
          EffectList.addBack(
              sprite.owner.idX - (20 - sprite.frameIndex),
              sprite.owner.idY - 4,
              4);
          EffectList.addBack(
              sprite.owner.idX + (20 - sprite.frameIndex),
              sprite.owner.idY - 4,
              4);
          EffectList.addBack(
              sprite.owner.idX,
              sprite.owner.idY - 4 - (20 - sprite.frameIndex),
              4);
          EffectList.addBack(
              sprite.owner.idX,
              sprite.owner.idY - 4 + (20 - sprite.frameIndex),
              4);
        }
      }
      // Effect 11 appears at the per-variant anchor on every third step: 0, 3, 6 and 9.
      if (sprite.frameIndex % 3 == 0) {
        EffectList.addFront(
            sprite.idX + anchorX[sprite.maxHealth],
            sprite.idY + anchorY[sprite.maxHealth],
            11);
      }
      return;
    }
    sprite.renderOrder = 5;
    sprite.currentFrame = 7;
  }

  public final void drawFrame(CharacterSprite sprite, boolean shake, int frameInterval, int row) {
    // The frame is chosen first; everything below only acts on step 13.
    updateFrame(sprite, row);
    if (sprite.frameIndex == 13) {
      // Random.nextInt() % 20 lies between -19 and 19, and the same value first goes into both
      // shifts.
      Random random = new Random(System.currentTimeMillis());
      int xShift = 0;
      int yShift = 0;
      if (shake) {
        xShift = random.nextInt() % 20;
        yShift = xShift;
      }
      // Only one axis keeps the shake: maxHealth 0 or 1 shakes horizontally, any other value
      // shakes vertically, and without shake both shifts are 0.
      if (sprite.maxHealth != 0 && sprite.maxHealth != 1 || !shake) {
        xShift = 0;
      } else {
        yShift = 0;
      }
      if (sprite.owner != null) {
        // Casting to Monster means the owner must be a Monster whenever it is in state 1 with
        // layer9 0 or 2. Layer 0 queues effect 11 and resets speed, layer 2 queues effect 12 and
        // stops the animation.
        if (sprite.owner.stateId == 1) {
          if (sprite.layer9 == 0) {
            EffectList.addFront(sprite.owner.idX + xShift, sprite.owner.idY - 10 + yShift, 11);
            ((Monster) sprite.owner).resetSpeed();
          } else if (sprite.layer9 == 2) {
            EffectList.addFront(sprite.owner.idX + xShift, sprite.owner.idY - 10 + yShift, 12);
            ((Monster) sprite.owner).stopAnimation();
          }
        }
        sprite.owner.stateTimer = 2;
      }

      // Row 0 puts three effects 25 above the owner: 10 to the left, 10 to the right, and 10
      // higher still.
      if (row == 0) {
        EffectList.addBack(sprite.owner.idX - 10 + xShift, sprite.owner.idY - 25 + yShift, 14);
        EffectList.addBack(sprite.owner.idX + 10 + xShift, sprite.owner.idY - 25 + yShift, 14);
        EffectList.addBack(sprite.owner.idX + xShift, sprite.owner.idY - 25 - 10 + yShift, 14);
      }
      // Timer values 0 and 2000000 draw no text; any other value is divided by frameInterval, so
      // it must be nonzero. For example, 90 with an interval of 30 prints the prefix followed by
      // 3.
      if (sprite.animTimer == 0 || sprite.animTimer == 2000000) {
      } else {
        Game.display.drawText(
            new StringBuffer(stringTable[0]).append(sprite.animTimer / frameInterval).toString(),
            0,
            sprite.owner.idX,
            sprite.owner.idY - 15,
            -1,
            -2);
      }
      // layer9 selects a sound name only from 1 up to the table length minus one; 0 and
      // out-of-range values draw nothing.
      if (sprite.layer9 == 0 || sprite.layer9 >= EffectPlayer.soundNames.length) {
        return;
      }
      Game.display
          .drawText(EffectPlayer.soundNames[sprite.layer9],
              0, sprite.owner.idX, sprite.owner.idY - 15,
              2, -2);
    }
  }

  static {
    // Registration runs before the tables are built, and both happen once when the class first
    // loads.
    Static.regClass(289);
    cinitclone();
  }

  public static void cinitclone() {
    // Decodes one string into stringTable[0] using key 56300.
    stringTable = new String[1];
    decodeStrings(
        "\u4e5d\u7064",
        56300,
        stringTable,
        0);
    "\ud0b5\u5dd4\u3912\u2fbd\ud2b4\uc9b7\u782a\ufb21\u6c43\u2141".toCharArray()[4] ^= 22894;
    int animIntervalBits = 0x7dce06d7;
    // Eleven ints that this class only stores.
    int[] temp1 = new int[11];
    temp1[0] = 3;
    temp1[1] = 3;
    temp1[2] = 3;
    temp1[3] = 3;
    temp1[4] = 4;
    temp1[5] = 4;
    temp1[6] = 5;
    temp1[7] = 6;
    temp1[8] = 7;
    temp1[9] = 8;
    temp1[10] = 8;
    spriteIndexes = temp1;
    byte[] temp2 = new byte[4];
    temp2[0] = (byte) -2;
    temp2[1] = (byte) 2;
    temp2[2] = (byte) 20;
    temp2[3] = (byte) -20;
    hitSoundIds = temp2;
    byte[] temp3 = new byte[4];
    temp3[0] = (byte) -30;
    temp3[1] = (byte) -30;
    temp3[2] = (byte) -30;
    temp3[3] = (byte) -30;
    idleSoundIds = temp3;
    byte[] temp4 = new byte[4];
    temp4[0] = (byte) -2;
    temp4[1] = (byte) 2;
    temp4[2] = (byte) -8;
    temp4[3] = (byte) 8;
    deathSoundIds = temp4;
    byte[] temp5 = new byte[4];
    temp5[0] = (byte) -10;
    temp5[1] = (byte) -30;
    temp5[2] = (byte) -10;
    temp5[3] = (byte) -10;
    spawnSoundIds = temp5;
    byte[] temp6 = new byte[4];
    temp6[0] = (byte) -2;
    temp6[1] = (byte) 2;
    temp6[2] = (byte) -14;
    temp6[3] = (byte) 14;
    offsetX = temp6;
    byte[] temp7 = new byte[4];
    temp7[0] = (byte) -2;
    temp7[1] = (byte) -28;
    temp7[2] = (byte) -10;
    temp7[3] = (byte) -10;
    offsetY = temp7;
    byte[] temp8 = new byte[4];
    temp8[0] = (byte) -10;
    temp8[1] = (byte) 10;
    temp8[2] = (byte) 10;
    temp8[3] = (byte) -10;
    anchorX = temp8;
    byte[] temp9 = new byte[4];
    temp9[0] = (byte) -30;
    temp9[1] = (byte) -26;
    temp9[2] = (byte) -30;
    temp9[3] = (byte) -30;
    anchorY = temp9;
    // Entries left unset, such as trailX[2] and trailY[0], keep Java's default 0, which places
    // those trail points on an axis.
    byte[] temp10 = new byte[8];
    temp10[0] = (byte) -30;
    temp10[1] = (byte) -15;
    temp10[3] = (byte) 15;
    temp10[4] = (byte) 30;
    temp10[5] = (byte) 15;
    temp10[7] = (byte) -15;
    trailX = temp10;
    byte[] temp11 = new byte[8];
    temp11[1] = (byte) 13;
    temp11[2] = (byte) 20;
    temp11[3] = (byte) 13;
    temp11[5] = (byte) -13;
    temp11[6] = (byte) -20;
    temp11[7] = (byte) -13;
    trailY = temp11;
  }

  // XOR-decodes a packed table of length-prefixed strings into targetArray
  private static void decodeStrings(String raw, int key, String[] targetArray, int startIndex) {
    // Each char is XORed with key ^ mask, and the mask repeats in a cycle of 7 positions. The
    // decoded chars are then read as a series of records: a length char followed by that many
    // chars.
    char[] chars = raw.toCharArray();
    for (int cursor = 0; cursor < chars.length; cursor++) {
      int mask;
      switch (cursor % 7) {
        case 0:
          mask = 38320;
          break;
        case 1:
          mask = 43941;
          break;
        case 2:
          mask = 25994;
          break;
        case 3:
          mask = 46083;
          break;
        case 4:
          mask = 44006;
          break;
        case 5:
          mask = 13725;
          break;
        default:
          mask = 52792;
      }
      chars[cursor] ^= key ^ mask;
    }
    int pos = 0;
    int idx = startIndex;
    while (pos < chars.length) {
      int len = chars[pos++];
      // Each record becomes an interned String in the next slot, so targetArray needs room from
      // startIndex for every record. A length that runs past the end makes the String constructor
      // throw.
      targetArray[idx] = new String(chars, pos, len).intern();
      pos += len;
      idx++;
    }
  }

  private static int lookupDelay(int index) {
    // Returns 1 through 5 unchanged and 0 for any other value.
    switch (index) {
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
