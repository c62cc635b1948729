/*
 * Shows the active effect's name and how many minutes it has left. perform reads the effect from
 * the shared GameState3.instance rather than from the owner given to the constructor. It uses the
 * owner only as the target of showText. The labels come from the three-entry string table that the
 * static initializer fills.
 */
package game.dorrara6;

import g.Static;

public final class RemainingTimeAction implements Action {

  public RemainingTimeAction(GameState3 owner) {
    state = owner;
  }

  public final void perform() {
    // With no active effect, nothing is shown.
    if (GameState3.instance.activeEffect != null) {
      // Elapsed milliseconds are divided by 60000 before the subtraction, so only whole minutes
      // count: duration 30 with 150000 ms elapsed gives 30 - 2 = 28, and past the duration the
      // figure goes negative. The effect name is joined with strings[0], then strings[1], the
      // minutes and strings[2] are joined with strings[0], and the text is shown with 998 - 918 =
      // 80 and 277 - 157 = 120.
      GameState3.showText(state, (
              new StringBuffer()).append(
              Item.joinLines(GameState3.instance.activeEffect.name, strings[48 - 48])).append(
                      Item.joinLines(
                              (new StringBuffer()).append(strings[141 - 140]).append((GameState3.instance.activeEffect.duration - (System.currentTimeMillis() - GameState3.instance.activeEffect.startTime) / 60000L)).append(
                                      strings[2]).toString(), strings[0])).toString(),
              998 - 918, 277 - 157);
    }
  }

  /**
   * Returns v for 1 to 5 and 0 otherwise; e.g. case 2 is 0 ^ 2 = 2.
   */
  private static int inRangeOrZero(int v) {
    switch (v) {
      case 1:
        return 533 - 532 ^ 432 - 432;
      case 2:
        return 17 - 17 ^ 17 - 15;
      case 3:
        return 161 - 158 ^ 157 - 157;
      case 4:
        return 247 - 247 ^ 247 - 243;
      case 5:
        return 193 - 188 ^ 175 - 175;
      default:
        return 361 - 361 ^ 361 - 361;
    }
  }

  // Each entry is stored as a length char followed by that many chars.
  private static void decodeStrings(String data, int key, String[] table, int offset) {
    // Each char is XORed with key ^ mask, with the mask picked by position modulo 7; position 9,
    // for instance, uses the case 2 mask 39052. The length-prefixed split begins only after every
    // char is transformed.
    char[] chars = data.toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 5855;
          break;
        case 1:
          mask = 3634;
          break;
        case 2:
          mask = 39052;
          break;
        case 3:
          mask = 28953;
          break;
        case 4:
          mask = 45308;
          break;
        case 5:
          mask = 9010;
          break;
        default:
          mask = 10972;
          break;
      }
      chars[pos] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      table[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }
  }

  private GameState3 state;
  private static String[] strings;

  static {
    Static.regClass(171);
    cinitclone();
  }

  public static void cinitclone() {
    // Three slots, for the indices 0 to 2 that perform reads.
    strings = new String[3];
    decodeStrings("", 18102, strings, 0);
    "".toCharArray()[9] ^= 32196;
    int i = 20749 << 16 | 15373;
  }

  public static void clears() {
  }
}
