/*
 * A command that opens a popup menu of two choices, labelled strings[0] followed by 7 and by 9,
 * each bound to a ChannelSoundTask carrying its choice index and the level given at construction.
 * strings is filled by the static block when the class loads, after the class registers itself.
 * The GameContext argument is not kept.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class MenuBuilder
  implements Command2
{
  private final int level;
  private static String[] strings;
  
  public MenuBuilder(GameContext paramGameContext, int paramInt)
  {
    level = paramInt;
  }
  
  public final void run3()
  {
    Vector localVector = new Vector();
    for (int i = 0; i < 2; i++) {
      // i = 0 gives the suffix 7 and i = 1 gives 9; each label starts from a new StringBuffer
      // seeded with strings[0].
      localVector.addElement(new Element(new StringBuffer(strings[0]).append(7 + i * 2).toString(), new ChannelSoundTask(this, i, level)));
    }
    // Both entries are in the list before the popup opens, so it receives the full menu.
    GameState.popupMenu.open(localVector, 2);
  }
  
  private static int menuIndexStep(int paramInt)
  {
    switch (paramInt)
    {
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
    }
    return 0;
  }
  
  // Unmasks the packed data; each entry is a length char followed by that many chars.
  private static void decodeInto(String paramString, int paramInt1, String[] paramArrayOfString, int paramInt2)
  {
    char[] arrayOfChar = paramString.toCharArray();
    for (int k = 0; k < arrayOfChar.length; k++)
    {
      int m;
      switch (k % 7)
      {
      case 0: 
        m = 63231;
        break;
      case 1: 
        m = 26776;
        break;
      case 2: 
        m = 8316;
        break;
      case 3: 
        m = 8146;
        break;
      case 4: 
        m = 23139;
        break;
      case 5: 
        m = 31366;
        break;
      default: 
        m = 39605;
      }
      // Each char is XORed with the caller's key and with a value that cycles every seven
      // positions, so position 7 uses the same value as position 0.
      arrayOfChar[k] = ((char)(arrayOfChar[k] ^ paramInt1 ^ m));
    }
    int k = 0;
    int n = paramInt2;
    while (k < arrayOfChar.length)
    {
      char c = arrayOfChar[(k++)];
      // A length that runs past the end of the array makes this String constructor throw.
      paramArrayOfString[(n++)] = new String(arrayOfChar, k, c).intern();
      k += c;
    }
  }
  
  public static void cinitclone()
  {
    // One slot: run3 reads only strings[0].
    strings = new String[1];
    decodeInto("", 54450, strings, 0);
    "".toCharArray()[3] ^= 24874;
    int i = 20506 << 16 | 32371;
  }
  
  public static void clears() {}
  
  /**
   * Runs once when the class loads, so strings is ready before any run3.
   */
  static
  {
    Static.regClass(268);
    cinitclone();
  }
}
