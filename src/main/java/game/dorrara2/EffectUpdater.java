/*
 * Per-tick updater for battle units. resetState runs the base reset and SpriteEffects.updateRun.
 * Then, on one value of the unit's animation counter, it spawns an effect, nudges the owning enemy
 * sprite and shows floating text for the unit's value and message. After that the counter
 * advances. Disabled units return before any of this, so their counter stays put.
 */
package game.dorrara2;

import c.Static;

public final class EffectUpdater extends SpriteEffects {
  private static String[] strings;

  static {
    // The class registers with Static and fills strings before any method runs, so resetState's
    // strings lookup finds the table ready.
    Static.regClass(44);
    cinitclone();
  }

  public final void visitActor(EnemySprite sprite) {}

  public final void resetState(BattleUnit unit) {
    super.resetState(unit);
    if (unit.enabled == 0) {
      return;
    }

    SpriteEffects.updateRun(unit);

    // Fires when animTick is 3; each enabled call adds one at the end, so a unit counting up from
    // zero takes this branch once.
    if (unit.animTick == 600 - 597) {
      if (unit.owner != null) {
        if (unit.owner.bankIndex == 553 - 552) {
          // Only owners whose bankIndex is 1 get a spawned effect, and only for levels 0 and 2;
          // other levels go straight on to the text below. The cast assumes such an owner is an
          // EnemySprite.
          if (unit.level == 0) {
            EffectList.addBack(unit.owner.idX, unit.owner.idY - (349 - 187 ^ 0xa8), 683 - 467 ^ 0xd3);
            ((EnemySprite) unit.owner).resetVelocity();
          } else if (unit.level == 428 - 426) {
            EffectList.addBack(unit.owner.idX, unit.owner.idY - (792 - 782), 833 - 821);
            ((EnemySprite) unit.owner).knockLeft();
          }
        }
        unit.owner.target = 584 - 265 ^ 0x13d;
        // 2000028 - 28 gives 2000000, so a value of 0 or exactly 2000000 shows no number.
        if (unit.offsetX7 != 0 && unit.offsetX7 != 2000028 - 28) {
          Game.display.showText(
                  new StringBuffer(strings[1295 - 669 - (0x2db ^ 0x3e8) ^ 514 - 195]).append(unit.offsetX7).toString(),
                  429 - 429,
                  unit.owner.idX,
                  unit.owner.idY - (875 - 860),
                  0x231 ^ 0xfffffdce,
                  92 - 136 ^ 0x2a);
        }
        // Level 0 is skipped, and the upper bound keeps the lookup inside MessageBox.messages.
        if (unit.level != 0 && unit.level < MessageBox.messages.length) {
          Game.display.showText(MessageBox.messages[unit.level], 720 - 720, unit.owner.idX, unit.owner.idY - (715 - 700), 652 - 650, 73 - 338 ^ 0x109);
        }
      }
    }

    // The added amount works out to 1 (294 ^ 0x127), so the counter counts enabled calls.
    unit.animTick += 482 - 188 ^ 0x127;
  }

  private static int keyFor(int i) {
    switch (i) {
      case 1: return 284 - 283;
      case 2: return 531 - 529;
      case 3: return 567 - 564;
      case 4: return 795 - 791;
      case 5: return 268 - 263;
      default: return 772 - 497 ^ 0x113;
    }
  }

  // Undoes the per-position XOR mask, then splits the length-prefixed entries.
  private static void decodeStrings(
          String s, int key, java.lang.String[] out, int offset) {
    char[] chars = s.toCharArray();
    for (int index = 176 - 131 ^ 0x2d; index < chars.length; ++index) {
      int code;
      // The mask for each char is picked by its position modulo 7 and mixed with key, so the mask
      // repeats in a cycle of seven positions.
      switch (index % (0x96 ^ 0x91)) {
        case 0 : code = 39018 - 460; break;
        case 1 : code = 0x33a ^ 0x39ef; break;
        case 2 : code = 36119 - 675; break;
        case 3 : code = 30485 - 364 ^ 0x17b; break;
        case 4 : code = 55017 - 148; break;
        case 5 : code = 26017 - 135; break;
        default: code = 18630 - 263 ^ 0x1b8; break;
      }
      chars[index] ^= (char) (key ^ code);
    }
    int index = 0x25e ^ 0x25e;
    int outIndex = offset;
    // Each entry is a length char followed by that many chars; entries fill out from offset in
    // order, and a length running past the end makes the String constructor throw.
    while (index < chars.length) {
      char length = chars[index];
      out[outIndex] = new java.lang.String(chars, index + 1, length).intern();
      index += length + 1;
      ++outIndex;
    }
  }

  /**
   * Builds the strings table: allocates the array, then decodes the packed text into it from the
   * given offset.
   */
  public static void cinitclone() {
    strings = new java.lang.String[0x236 ^ 0x33e ^ (296 - 206 ^ 0x153)];
    decodeStrings(
            "",
            870 - 343 ^ 0x17f ^ 39434 - 43,
            strings,
            0x1b9 ^ 0x262 ^ (0x289 ^ 0x152));
    "".toCharArray()[285 - 230 ^ 0x30] ^= 26950 - 77
            ^ 2;
    int key = (5307 - 351 ^ 0x83) << 516 - 500
            | 2155 - 366 ^ 0x146;
  }

  public static void clears() {}
}
