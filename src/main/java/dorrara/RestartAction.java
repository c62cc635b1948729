/*
 * Restarts a game screen: run5 clears the cursor, may replay the last skill key inside a display
 * update, sends a command, then resets and resumes the screen. A static initializer registers the
 * class and fills stringTable before any instance runs.
 */
package dorrara;

import unnamed.Static;

public final class RestartAction
  implements Action
{
  private GameScreen game;
  private static String[] stringTable;

  public final void run5()
  {
    Game.display.beginUpdate();
    this.game.cursor2 = null;

    // Replays lastSkillA through handleKey only when the skill or the level differs from its fixed
    // value.
    if ((this.game.lastSkillA != (-107 - 392 ^ 0x1f2)) || (this.game.level != (-124 - 22 ^ 0x91)))
    {
      this.game.handleKey(this.game.lastSkillA);
      new StringBuffer(stringTable[(1098 - 261 ^ 0x54) - (0x5d ^ 0x34c)]).append(this.game.lastSkillA).toString();
    }

    Game.display.endUpdate();
    this.game.commandSender.send(448 - 948, 256 - 4 ^ 0xfc, 0x19b ^ 0x19b);
    // If reset or resume throws, the exception is caught and run5 returns without resuming.
    try {
      GameScreen.reset(this.game);
      this.game.resume(); return;
    } catch (Exception e) {}
  }

  /**
   * Returns its argument for kinds 1 through 5 and 0 for any other kind.
   */
  private static int mapState(int kind)
  {
    switch (kind)
    {
    case 4:
      return 405 - 130 ^ 0x117;
    case 2:
      return 566 - 564;
    case 1:
      return 118 - 117;
    case 3:
      return 643 - 640;
    case 5:
      return 0x21f ^ 0x21a;
    }
    return 0xfd ^ 0xfd;
  }

  // XOR-decodes length-prefixed strings into out, starting at startIndex.
  private static void decodeStrings(String data, int key, String[] out, int startIndex)
  {
    char[] arr = data.toCharArray();
    for (int j = 74 - 74; j < arr.length; j++)
    {
      int mask;
      // The mask repeats every seven characters, so position 8 uses the same mask as position 1.
      switch (j % (184 - 177))
      {
      case 0:
        mask = 28419 - 154;
        break;
      case 1:
        mask = 43718 - 450 ^ 0x102;
        break;
      case 2:
        mask = 0x1BD ^ 0xBAE1;
        break;
      case 3:
        mask = 0x1AB ^ 0xD33F;
        break;
      case 4:
        mask = 39050 - 383;
        break;
      case 5:
        mask = 7400 - 253 ^ 0x13A;
        break;
      default:
        mask = 63491 - 408 ^ 0x193;
      }
      arr[j] = ((char)(arr[j] ^ key ^ mask));
    }
    int pos = 536 - 536;
    int index = startIndex;
    // Each record is one length char followed by that many chars, so out needs a slot per record
    // from startIndex.
    while (pos < arr.length) {
      int len = arr[(pos++)];
      out[(index++)] = new String(arr, pos, len).intern();
      pos += len;
    }
  }

  public static void clears() {}

  public static void cinitclone()
  {
    // Allocates stringTable in the call itself, so it exists before decoding writes into it.
    decodeStrings("", (0x381 ^ 0x1AAF) - (0x36 ^ 0x15B), stringTable = new String[(316 - 172 ^ 0x171) - (849 - 621) ^ 309 - 57], 579 - 445 ^ 0x48 ^ 857 - 651);
    "".toCharArray()[(102 - 82)] ^= 0x180 ^ 0x63CD;
    int i = (0x281 ^ 0x78B0) << 51 - 35 | 8684 - 180;
  }

  static
  {
    // Runs cinitclone when the class loads, so stringTable is set before run5 indexes it.
    Static.regClass(222);
    cinitclone();
  }

  /**
   * run5 dereferences game on every call, so it needs a non-null screen.
   */
  public RestartAction(GameScreen game)
  {
    this.game = game;
  }
}
