/*
 * Builds a stats label for one grid cell and draws it. The label uses the name, title, experience
 * and rank of the PlayerStats that Resources.lookupStats returns for info.gold. The text goes to
 * GameState3.drawText at the cell's pixel origin. All fixed strings come from a five-entry table
 * that is decoded once when the class is initialized.
 */
package game.dorrara3;

import d.Static;

public final class TileLabelPainter implements Action
{

  public TileLabelPainter(GameState3 world, PlayerStats info, int index)
  {
    this.world = world;
    this.info = info;
    this.index = index;
  }

  public final void onAction()
  {
    PlayerStats ti = null;
    String oprStr = null;
    PlayerStats stats;
    // Every part goes through joinWithSeparator with table entry 0 as the second argument, and the
    // name part comes first, followed by the title part.
    oprStr = ItemEntry.joinWithSeparator((stats = Resources.lookupStats(info.gold)).name, TileLabelPainter.stringTable2[(1179 - 184 ^ 0xc2) - (862 - 5 ^ 0x78)]);
    oprStr = (new StringBuffer()).append(oprStr).append(ItemEntry.joinWithSeparator(stats.title, TileLabelPainter.stringTable2[1076 - 643 ^ (628 - 265 ^ 0xda)])).toString();
    // The third part is entry 1, the experience value, entry 2, then entry 3 when rank is 0 or
    // entry 4 for any other rank.
    oprStr = (new StringBuffer()).append(oprStr).append(ItemEntry.joinWithSeparator((new StringBuffer()).append(TileLabelPainter.stringTable2[1165 - 981 - (0xda ^ 0xd7) ^ (0x307 ^ 0x3ad)]).append(stats.experience).append(TileLabelPainter.stringTable2[(0x1c ^ 0x2fa) - (714 - 424) ^ (0x17a ^ 0xbc)]).append(stats.rank == 0 ? TileLabelPainter.stringTable2[(0x2a8 ^ 0xf3) - (0x250 ^ 0x37d) ^ (451 - 11 ^ 0x95)] : TileLabelPainter.stringTable2[(559 - 233 ^ 0xbc) - (0xae ^ 0x19c) ^ 779 - 575]).toString(), TileLabelPainter.stringTable2[1400 - 900 - (423 - 92 ^ 0xf5) ^ 587 - 533])).toString();
    // Cells are 18 by 18 pixels, filled row by row. For example, 5 columns and index 7 give x 36
    // and y 18. A columns value of 0 makes % throw ArithmeticException.
    GameState3.drawText(world, oprStr, (index % world.columns) * (561 - 382 ^ 0xa1), (index / world.columns) * (314 - 33 ^ 0x10b));
  }

  private static int decodeSwitch(int code)
  {
    // Returns codes 1 through 5 as given and 0 for all others.
    switch(code)
    {
    case 1: // '\001'
      return 831 - 452 ^ 0x17a;

    case 2: // '\002'
      return 176 - 174;

    case 3: // '\003'
      return 0x29b ^ 0x298;

    case 5: // '\005'
      return 909 - 904;

    case 4: // '\004'
      return 544 - 215 ^ 0x14d;
    }
    return 635 - 390 ^ 0xf5;
  }

  // XOR-decodes the packed table; each entry is a length char followed by that many chars
  private static void decodeStrings(String encoded, int key, String out[], int outPos)
  {
    char encodedChars[] = encoded.toCharArray();
    for(int charPos = 713 - 713; charPos < encodedChars.length; charPos++)
    {
      int mask;
      // The position mod 7 picks which mask is XORed with the key for each char.
      switch(charPos % (380 - 373))
      {
      case 0: // '\0'
        mask = 11105 - 415 ^ 0x1f3;
        break;

      case 1: // '\001'
        mask = 55566 - 437;
        break;

      case 2: // '\002'
        mask = 0x179 ^ 0x11a6;
        break;

      case 3: // '\003'
        mask = 52811 - 510;
        break;

      case 4: // '\004'
        mask = 0x48 ^ 0x8c75;
        break;

      case 5: // '\005'
        mask = 25666 - 223 ^ 0x20;
        break;

      default:
        mask = 6370 - 206;
        break;
      }
      encodedChars[charPos] ^= key ^ mask;
    }

    int readPos = 0x269 ^ 0x269;
    int strIdx;
    for(strIdx = outPos; readPos < encodedChars.length;)
    {
      char len = encodedChars[readPos++];
      out[strIdx] = (new String(encodedChars, readPos, len)).intern();
      readPos += len;
      strIdx++;
    }

  }

  public static void cinitclone()
  {
    // Five slots, filled from index 0; onAction reads indices 0 through 4.
    stringTable2 = new String[(0x117 ^ 0x383) - (0x49 ^ 0x1ec) ^ (369 - 285 ^ 0xbe)];
    decodeStrings("", 0x39e ^ 0x3e8 ^ (0x11a ^ 0x788e), stringTable2, (0xa9 ^ 0x63) - (0x1d4 ^ 0x11e));
    "".toCharArray()[0x1e9 ^ 0x1ee] ^= 24266 - 741;
    int idx = 19401 - 700 << 676 - 660 | 33471 - 746;
  }

  public static void clears()
  {
  }

  private GameState3 world;
  private final PlayerStats info;
  private final int index;
  private static String stringTable2[];

  static
  {
    Static.regClass(239);
    cinitclone();
  }
}
