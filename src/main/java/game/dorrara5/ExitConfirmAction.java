/*
 * Action that, when the player is on a map, either asks for confirmation with a message that
 * includes the host board's count or shows a plain notice. Confirming runs BuyAction and declining
 * runs ClearStateTask, and each is given this action.
 */
package game.dorrara5;

import f.Static;

public final class ExitConfirmAction implements Action {
  public final Board2 host;

  public ExitConfirmAction(Board2 host) {
    super();
    this.host = host;
  }

  public final void execute() {
    // Without a map layer, nothing is shown at all.
    if (Game.display.player.mapLayer == null) {
      return;
    }
    if (Actor2.hasSpecialRecord()) {
      // The message is strings 0 to 3 with host.count placed after the first, so a count of 5
      // gives strings[0], then "5", then strings[1] to strings[3].
      Game.showConfirm(
          new StringBuffer(String.valueOf(strings[0]))
              .append(host.count)
              .append(strings[1])
              .append(strings[2])
              .append(strings[3])
              .toString(),
          new BuyAction(this),
          new ClearStateTask(this));
    } else {
      // Board mode 21 selects strings[5], and every other mode gets strings[4].
      Game.showMessage(
          Board2.modes[Board2.modeIndex] != 21
              ? strings[4]
              : strings[5]);
    }
  }

  // Unused index helper: returns i for 1..5, otherwise 0.
  private static int mapIndex(int i) {
    switch (i) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default: return 0;
    }
  }


  private static String[] strings;

  public static void clears() {
  }

  // XOR-decodes a packed table of length-prefixed strings into target, starting at targetOffset.
  private static void decodeStrings(String encoded, int key, String[] target,
      int targetOffset) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0: mask = 14561; break;
        case 1: mask = 9045; break;
        case 2: mask = 7055; break;
        case 3: mask = 40348; break;
        case 4: mask = 28604; break;
        case 5: mask = 13161; break;
        default: mask = 52244; break;
      }
      chars[i] ^= key ^ mask;
    }
    int offset = 0;
    int count = targetOffset;
    while (offset < chars.length) {
      char len = chars[offset++];
      target[count] = new String(chars, offset, len).intern();
      offset += len;
      count++;
    }
  }

  public static void cinitclone() {
    // There are six slots, matching indices 0 to 5 read in execute.
    strings = new String[6];
    decodeStrings(
        "",
        45142,
        strings,
        0);
    int dummy = 795030819;
  }

  static {
    Static.regClass(71);
   cinitclone();
  }
}
