/*
 * Steps a BattleUnit through an attack animation: each resetState call maps the unit's animTick to
 * a frame and difficulty value, then advances the tick. On tick 3 it releases one hit per sprite
 * in items. Those sprites come from the constructor's empty Vector or from loadEntities. The
 * immediate flag chooses between handing each hit to GameScreen2.launch and building a RingEffect
 * queued on EffectList.backList. The static initializer runs cinitclone, which fills the labels
 * array through decode.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class ItemEffects extends SpriteEffects {
  private Vector items ;
  private boolean immediate  ;
  private static String[] labels;

  static {
    Static.regClass(198);
    cinitclone();
  }
  
  public ItemEffects(boolean immediate) {
    this.items = new Vector();
    this.immediate = immediate;
  }
  
  public final void loadEntities(Vector vector) {
    // Keeps the caller's Vector reference itself, so later changes to that Vector are seen at the
    // next hit release.
    this.items = vector;
  }
  
  /**
   * Tick 0 or 1 (and any tick outside 2..18) gives frame 4, 2..3 gives frame 5, 4..5 gives frame
   * 6, and 6..17 gives frame 7. Tick 18 ends the animation by zeroing state, tick and frame. For
   * example, animTick 4 sets difficulty 5 and frame 6.
   */
  public final void resetState(BattleUnit monster) {
    // Default of 4, overwritten by every branch except the tick-18 reset.
    monster.difficulty = (byte) 4;
    if (monster.animTick == 18) {
      monster.state = (byte) 0;
      monster.animTick = (short) 0;
      monster.currentFrame = (short) 0;
    } else if (monster.animTick >= 6 && monster.animTick < 18) {
      monster.difficulty = (byte) 5;
      monster.currentFrame = (short) 7;
    } else {
      if (monster.animTick == 5 || monster.animTick == 4) {
        monster.difficulty = (byte) 5;
        monster.currentFrame = (short) 6;
      } else if (monster.animTick == 3 || monster.animTick == 2) {
        monster.difficulty = (byte) 4;
        monster.currentFrame = (short) 5;
      } else {
        monster.difficulty = (byte) 4;
        monster.currentFrame = (short) 4;
      }
    }
    // The hit is released on the third tick of the animation
    if (monster.animTick == 3) {
      if (!this.immediate) {
        for (int i = 0; i < this.items.size(); i++) {
          // Every hit starts from the unit's position, offset by attackDamages and attackRanges
          // entries indexed by level, so level must be a valid index into both arrays.
          GameScreen2.launch(5, monster, (Sprite) this.items.elementAt(i), monster.idX + SpriteEffects.attackDamages[monster.level], monster.idY + SpriteEffects.attackRanges[monster.level], monster.numberOfItemDIP, monster.labelIndex);
        }
      } else {
        for (int i = 0; i < this.items.size(); i++) {
          Sprite sprite = (Sprite) this.items.elementAt(i);
          RingEffect ringEffect = new RingEffect(monster.idX + SpriteEffects.attackDamages[monster.level], monster.idY + SpriteEffects.attackRanges[monster.level], monster, sprite, (byte) 4);
          // Only a count other than 0 and 2000000 gets a first frame name, made of labels[0]
          // followed by the number.
          if (monster.numberOfItemDIP != 0 && monster.numberOfItemDIP != 2000000) {
            ringEffect.frameNames[0] = new StringBuffer(labels[0]).append(monster.numberOfItemDIP).toString();
          }
          // A labelIndex of 0 or one past the end of MessageBox.texts leaves the second frame name
          // untouched.
          if (monster.labelIndex != 0 && monster.labelIndex < MessageBox.texts.length) {
            ringEffect.frameNames[1] = MessageBox.texts[monster.labelIndex];
          }
          EffectList.backList.addElement(ringEffect);
        }
      }
    }
    // This also runs after the tick-18 reset, so the next call sees tick 1 rather than 0.
    monster.animTick += 1;
  }
  
  public final void visitActor(EnemySprite enemy) {
  }
  private static int pickConstant(int i) {
    switch (i) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
    }
    return 0;
  }

  // Unpacks length-prefixed strings from the masked character data into out, starting at offset
  private static void decode(String s, int key, String[] out, int offset) {
    char[] cs = s.toCharArray();
    for (int i = 0; i < cs.length; i++) {
      int mask;
      // Each char is XORed with the key and one of seven fixed masks picked by position modulo 7,
      // so position 7 reuses the mask of position 0.
      switch (i % 7) {
        case 0:
          mask = 50937;
          break;
        case 1:
          mask = 19165;
          break;
        case 2:
          mask = 3929;
          break;
        case 3:
          mask = 57435;
          break;
        case 4:
          mask = 47876;
          break;
        case 5:
          mask = 17901;
          break;
        default:
          mask = 1784;
          break;
      }
      cs[i] ^= key ^ mask;
    }
    int pos = 0;
    int index = offset;
    // The unmasked data is a sequence of entries, each a length char followed by that many chars.
    // Consecutive out slots from offset are filled until the data runs out, so out needs room for
    // every entry.
    while (pos < cs.length) {
      char length = cs[pos];
      pos++;
      out[index] = new String(cs, pos, length).intern();
      pos += length;
      index++;
    }
  }

  public static void cinitclone() {
    labels = new String[1];
    decode("", 39996, labels, 0);
    "".toCharArray()[12] ^= 10595;
    int i = 4347 << 16 | 26518;
  }

  public static void clears() {}
}
