/*
 * Steps a status-effect animation on an Actor2 once per call, advancing frame32 while moveState is
 * nonzero. The frame number picks state and facing, and frame 15 ends the run. Frame 8 applies the
 * effect to the owner: it adds background and foreground effects, retargets the owner or makes it
 * fall depending on cellType, sets a cooldown, and shows labels for the amount and the effect
 * kind.
 */
package game.dorrara5;

import f.Static;

public final class StatusEffectHandler extends AnimationBase {

  public final void idleStep(Actor2 ii) {
    super.idleStep(ii);
    if (ii.moveState == 0) {
      return;
    }
    // After the reset, the increment at the end leaves frame32 at 1, and later calls stop at the
    // moveState check.
    if (ii.frame32 == 15) {
      ii.moveState = 0;
      ii.frame32 = 0;
      ii.facing = 0;
    } else {
      // Frames 11 to 14 use state 5 facing 7, frames 9 and 10 use state 5 facing 6, frames 7 and 8
      // use state 4 facing 5, and all others use state 4 facing 4.
      if (ii.frame32 != 12 && ii.frame32 != 11 && ii.frame32 != 13 && ii.frame32 != 14) {
        if (ii.frame32 == 10 || ii.frame32 == 9) {
          ii.state = 5;
          ii.facing = 6;
        } else if (ii.frame32 == 8 || ii.frame32 == 7) {
          ii.state = 4;
          ii.facing = 5;
        } else {
          ii.state = 4;
          ii.facing = 4;
        }
      } else {
        ii.state = 5;
        ii.facing = 7;
      }
    }
    // the effect lands on its owner at frame 8
    if (ii.frame32 == 8) {
      if (ii.owner != null) {
        // Owner reactions happen only when its frameIndex2 is 1: cellType 0 retargets it to this
        // actor, and cellType 2 makes it fall.
        if (ii.owner.frameIndex2 == 1) {
          if (ii.cellType == 0) {
            EffectList.addToBack(ii.owner.idX, ii.owner.idY - 0x000A, 0x000B);
            ((Enemy) ii.owner).setTarget(ii);
          } else if (ii.cellType == 2) {
            EffectList.addToBack(ii.owner.idX, ii.owner.idY - 0x000A, 12);
            ((Enemy) ii.owner).startFall();
          }
        }
        ii.owner.cooldown = 2;
      }
      if (ii.cellType != 1) {
        EffectList.addToFront(ii.owner.idX, ii.owner.idY - 0x000A, 13);
      }
      // posX3 is shown as a number unless it is 0 or exactly 2000000.
      if (ii.posX3 != 0 && ii.posX3 != 2000000) {
        Game.display.addLabel(new StringBuffer(stringTable[0]).append(ii.posX3).toString(), 0, ii.owner.idX, ii.owner.idY - 15, -1, -2);
      }
      // cellType indexes Messages.labels, and the bounds check means kinds without a label show
      // nothing.
      if (ii.cellType != 0 && ii.cellType < Messages.labels.length) {
        Game.display.addLabel(Messages.labels[ii.cellType], 0, ii.owner.idX, ii.owner.idY - 15, 2, -2);
      }
    }
    ii.frame32 += 1;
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
    // Same length-prefixed format as the decoder above, with its own seven masks.
    char[] buf = packed.toCharArray();
    for (int pos = 0; pos < buf.length; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 0xE057;
          break;
        case 1:
          mask = 0xFB48;
          break;
        case 2:
          mask = 0xD340;
          break;
        case 3:
          mask = 0x8282;
          break;
        case 4:
          mask = 0x3E1B;
          break;
        case 5:
          mask = 0xDF48;
          break;
        default:
          mask = 0xC53B;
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
  private static String[] stringTable;

  public static void clears() {
  }

  static {
    // Registers class id 247 before filling the string table.
    Static.regClass(247);
    cinitclone();
  }
  public static void cinitclone() {
    stringTable = new String[1];
    decodeStrings("", 0x205E, stringTable, 0);
    int marker = 0x6E4A4907;
  }
}
