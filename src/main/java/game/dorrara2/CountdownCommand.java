/*
 * When the current GameContext has a timed effect, builds a line from the effect's name and its
 * whole minutes left, joined with decoded strings through Unit.join, and passes it to
 * GameContext.showText with 80 and 120. The decoded strings come from a three-entry table filled
 * in the static initializer.
 */
package game.dorrara2;

import c.Static;

public final class CountdownCommand implements Action {
  private GameContext owner;

  public CountdownCommand(GameContext owner) {
    this.owner = owner;
  }

  public final void execute() {
    // Without an active effect, nothing is shown.
    if (GameContext.current.timedEffect != null) {
      // Minutes left are durationMinutes minus elapsed milliseconds divided by 60000 with integer
      // division, so 10 minutes started 150000 ms ago gives 10 - 2 = 8. Nothing clamps the result
      // at zero.
      GameContext.showText(this.owner, new StringBuffer(String.valueOf(Unit.join(GameContext.current.timedEffect.name, decodedStrings[0]))).append(Unit.join((new StringBuffer(decodedStrings[1])).append(GameContext.current.timedEffect.durationMinutes - (System.currentTimeMillis() - GameContext.current.timedEffect.startTime) / 60000L).append(decodedStrings[2]).toString(), decodedStrings[0])).toString(), 80, 120);
    }

  }

  private static int selectConstant(int value) {
    switch (value) {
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

  // Decoded entries are stored as a length char followed by that many chars.
  private static void decodeStrings(String encoded, int key, String[] target, int offset) {
    char[] chars = encoded.toCharArray();

    for (int pos = 0; pos < chars.length; ++pos) {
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
    // Each entry uses the char at pos as its length: unmasked chars 2,'a','b',1,'c' fill two slots
    // with "ab" and "c". The target array needs one slot per entry from offset onward.
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      target[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }

  }

  public static void clears() {
  }

  private static String[] decodedStrings;

  public static void cinitclone() {
    decodedStrings = new String[3];
    decodeStrings("", 18102, decodedStrings, 0);
    "".toCharArray()[9] ^= 32196;
    int packed = (20749 << 16) | 15373;
  }

  static {
    Static.regClass(171);
    cinitclone();
  }
}
