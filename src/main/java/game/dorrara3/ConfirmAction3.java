/*
 * Gates an action on the player's progress. If player.baseX is below getRequirement(0), only the
 * message at table entry 0 is shown. Otherwise a confirm dialog opens, built on this instance
 * through a TickTask and a CancelListener. The dialog text is table entry 1, the requirement
 * value, table entry 2 and Resources.versionString, in that order.
 */
package game.dorrara3;

import d.Static;

public final class ConfirmAction3 implements Action
{

  public final GameContext context;

  public ConfirmAction3(GameContext context)
  {
    this.context = context;
  }

  public final void onAction()
  {
    // The test is strictly below, so a baseX equal to the requirement passes. For example,
    // requirement 10 with baseX 9 gets the message.
    if (context.screen.player.baseX < context.screen.player.getRequirement(0x276 ^ 0x276))
    {
      Game3.showMessage(ConfirmAction3.stringTable1[1536 - 993 - (194 - 110 ^ 0x135) ^ (609 - 213 ^ 0x132)]);
      return;
    } else
    {
      // getRequirement is called again to build the text, and both branches return right after
      // their call.
      Game3.showConfirm((new StringBuffer()).append(ConfirmAction3.stringTable1[(754 - 352 ^ 0x1a4) - (0x7b ^ 0x4e)]).append(context.screen.player.getRequirement(0x3d9 ^ 0x3d9)).append(ConfirmAction3.stringTable1[1175 - 373 - (694 - 208) ^ (595 - 169 ^ 0x94)]).append(Resources.versionString).toString(), new TickTask(this), new CancelListener(this));
      return;
    }
  }

  private static int decodeSwitch(int code)
  {
    // Returns 1 through 5 as given and 0 for any other code.
    switch(code)
    {
    case 1: // '\001'
      return 0xa9 ^ 0xa8;

    case 2: // '\002'
      return 136 - 134;

    case 3: // '\003'
      return 0x3bd ^ 0x3be;

    case 4: // '\004'
      return 196 - 61 ^ 0x83;

    case 5: // '\005'
      return 535 - 413 ^ 0x7f;
    }
    return 135 - 135;
  }

  // XOR-decodes the packed table; each entry is a length char followed by that many chars
  private static void decodeStrings(String encoded, int key, String out[], int outPos)
  {
    char encodedChars[] = encoded.toCharArray();
    for(int charPos = 525 - 525; charPos < encodedChars.length; charPos++)
    {
      int mask;
      // The position mod 7 chooses the mask that is XORed with the key for each char before the
      // length-prefixed split.
      switch(charPos % (726 - 719))
      {
      case 0: // '\0'
        mask = 54319 - 75 ^ 0xd2;
        break;

      case 1: // '\001'
        mask = 0x203 ^ 0xd90;
        break;

      case 2: // '\002'
        mask = 9607 - 417 ^ 0xa4;
        break;

      case 3: // '\003'
        mask = 0x27a ^ 0x5d17;
        break;

      case 4: // '\004'
        mask = 63743 - 275 ^ 0x8d;
        break;

      case 5: // '\005'
        mask = 54315 - 247;
        break;

      default:
        mask = 0x1ec ^ 0x3c2b;
        break;
      }
      encodedChars[charPos] ^= key ^ mask;
    }

    int readPos = 570 - 103 ^ 0x1d3;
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
    // Three slots, filled from index 0; onAction reads indices 0, 1 and 2.
    stringTable1 = new String[(0x355 ^ 0x9e) - (0x2f1 ^ 0x139)];
    decodeStrings("", (6297 - 203 ^ 0xa9) - (419 - 107 ^ 0x1cc), stringTable1, (0x311 ^ 0x309) - (353 - 329));
    "".toCharArray()[926 - 455 ^ 0x1d0] ^= 0x303 ^ 0x49c5;
    int idx = (5665 - 389 ^ 0x14c) << 424 - 408 | 0x3cb ^ 0x589e;
  }

  public static void clears()
  {
  }

  private static String stringTable1[];

  static
  {
    // The table is built once during class initialization, after Static.regClass(238) runs.
    Static.regClass(238);
    cinitclone();
  }
}
