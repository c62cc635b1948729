/*
 * Drives a timed animation step for a SpriteActor. Each resetFrame call picks a group and defValue
 * from the actor's elapsed counter, and on one tick it spawns one effect per entry of the held
 * item list. The list arrives by reference through loadVector or saveVector. The networked flag
 * given at construction chooses between a RippleEffect path and a Missile path, and both paths add
 * their effects to EffectList.backEffects. The static block registers the class and fills the
 * string table when the class loads.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class ActorUpdateRule extends SpriteAnimations {
  /**
   * Item list held by reference, so later changes made by the caller show up here; while it is
   * null, no effects are spawned.
   */
  private Vector items;
  /**
   * Fixed at construction: true sends resetFrame down the Missile branch, false down the
   * RippleEffect branch with its on-screen text.
   */
  private boolean networked;
  private static String[] stringTable;

  public ActorUpdateRule(boolean b) {
    this.networked = b;
  }

  /**
   * loadVector and saveVector both only replace the reference; neither copies the list.
   */
  public final void loadVector(Vector v) {
    this.items = v;
  }

  public final void saveVector(Vector v) {
    this.items = v;
  }

  /**
   * Advances the actor one tick. Elapsed 14–15 gives group 5 and defValue 7, 12–13 gives group 5
   * and 6, 10–11 gives group 4 and 5, and any other value gives group 4 and 4.
   */
  public final void resetFrame(SpriteActor ii) {
    ii.group = (byte) 4;
    // At 16 the sequence restarts, but the increment at the end still runs, so elapsed leaves this
    // call as 1, not 0.
    if (ii.elapsed == 16) {
      ii.actionState = (byte) 0;
      ii.elapsed = (short) 0;
      ii.defValue = (short) 0;
    } else {
      if (ii.elapsed >= 14 &&
          ii.elapsed < 16) {
        ii.group = (byte) 5;
        ii.defValue = (short) 7;
      } else {
        if (ii.elapsed == 13 ||
            ii.elapsed == 12) {
          ii.group = (byte) 5;
          ii.defValue = (short) 6;
        } else {
          if (ii.elapsed != 11 && ii.elapsed != 10) {
            ii.group = (byte) 4;
            ii.defValue = (short) 4;
          } else {
            ii.group = (byte) 4;
            ii.defValue = (short) 5;
          }
        }
      }
    }
    // Effects fire only on the tick where elapsed is 9, and only when an item list is set.
    if (ii.elapsed ==
        9) {
      if (this.items != null) {
        if (!this.networked) {
          // A zero gold amount shows a text 15 units above the owner's position instead of
          // labelling the effects with a gold value.
          if (ii.goldAmount == 0) {
            GameCanvas.display.showText(
                stringTable[0],
                0,
                ii.owner.idX,
                ii.owner.idY -
                    15,
                1,
                -2);
          }
          for (int i = 0;
               i < this.items.size(); i++) {
            Actor itemObj = (Actor) this.items.elementAt(i);
            // Each item gets its own ripple, which starts at the actor position shifted by the hit
            // offsets indexed by width.
            RippleEffect eff =
                new RippleEffect(ii.idX +
                                     SpriteAnimations.hitOffsetX[ii.width],
                                 ii.idY +
                                     SpriteAnimations.hitOffsetY[ii.width],
                                 ii, itemObj, (byte) 3);
            // Gold of 0 or 2000000 leaves the first label unset; gold of 150 becomes the table
            // prefix followed by 150.
            if (ii.goldAmount != 0 && ii.goldAmount != 2000000) {
              eff.imageNames[0] =
                  new StringBuffer(stringTable[1])
                      .append(ii.goldAmount)
                      .toString();
            }
            // The category label is set only when the category is non-zero and a valid index into
            // Messages.labels.
            if (ii.category != 0 && ii.category < Messages.labels.length) {
              eff.imageNames[1] =
                  Messages.labels[ii.category];
            }
            EffectList.backEffects.addElement(eff);
          }
        } else {
          for (int i = 0;
               i < this.items.size(); i++) {
            Actor itemObj = (Actor) this.items.elementAt(i);
            // Missiles start at the actor's x and 30 units past its y, and they take the same gold
            // and category labels.
            Missile effMsg =
                new Missile(ii.idX, ii.idY + 30, itemObj,
                            0,
                            true);
            if (ii.goldAmount != 0 && ii.goldAmount != 2000000) {
              effMsg.messages[0] =
                  new StringBuffer(stringTable[1])
                      .append(ii.goldAmount)
                      .toString();
            }
            // This branch checks only that the category is non-zero before indexing
            // Messages.labels.
            if (ii.category != 0) {
              effMsg.messages[1] =
                  Messages.labels[ii.category];
            }
            EffectList.backEffects.addElement(effMsg);
          }
        }
      }
    }
    ii.elapsed += 1;
  }

  public final void attachAnimated(Enemy ai) {
  }

  /**
   * Passes 1 through 5 unchanged and turns anything else into 0; for example, 4 gives 4 and 9
   * gives 0.
   */
  private static int mapIndex(int value) {
    switch (value) {
       case 1 :  return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }
  }

  // Unmasks the packed characters, then splits them into length-prefixed strings stored from the given offset.
  private static void fillStringTable(String encoded, int key, String[] table,
                                      int offset) {
    char[] chars = encoded.toCharArray();
    int pos = 0;
    while (pos < chars.length) {
      int mask;
      switch (pos % 7) {
        case 0: mask = 45743; break;
        case 1: mask = 2130; break;
        case 2: mask = 392; break;
        case 3: mask = 1480; break;
        case 4: mask = 59390; break;
        case 5: mask = 13321; break;
        default: mask = 36467; break;
      }
      chars[pos] = (char) (chars[pos] ^ key ^ mask);
      pos++;
    }
    pos = 0;
    while (pos < chars.length) {
      int length = (int) chars[pos];
      table[offset] = new String(chars, pos + 1, length).intern();
      pos += length + 1;
      offset++;
    }
  }

  /**
   * Sizes the table for two entries and fills it from the packed data.
   */
  public static void cinitclone() {
    stringTable =
        new String[2];
    fillStringTable(
        "",
        27118,
        stringTable,
        0);
    ""
        .toCharArray()[6] ^=
        24415;
    int packed = 19197 << 16 | 1455;
  }

  public static void clears() {
  }

  static {
    // Registration runs before the string table is built.
    Static.regClass(287);
    cinitclone();
  }
}
