/*
 * Menu action that, when performed, either selects the first cell of the game screen's grid view
 * or shows a stored message, depending on whether CharacterSprite reports a matching skill. The
 * message text sits in a one-slot static array that a decoding routine fills during class
 * initialisation, after the class registers itself with Static under id 103.
 */
package dorrara.game;

import i.Static;

public final class ConfirmExit
  implements MenuAction
{
  private GameScreen2 game;
  
  public ConfirmExit(GameScreen2 game)
  {
    this.game = game;
  }
  
  public final void perform()
  {
    // The skill check is a static call, so the outcome does not depend on the screen held here;
    // only the grid selection uses it.
    if (CharacterSprite.hasMatchingSkill()) {
      game.gridView.select(0);
    } else {
      Game.showMessage(strings[0]);
    }
  }
  
  /**
   * Returns its argument for 1 through 5 and 0 for anything else; for example 3 gives 3 and 7
   * gives 0.
   */
  private static int codeForMode(int mode)
  {
    switch (mode)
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
  
  // XOR-decodes length-prefixed strings into target, starting at offset
  private static void decodeStrings(String encoded, int key, String[] target, int offset)
  {
    char[] chars = encoded.toCharArray();
    for (int pos = 0; pos < chars.length; pos++)
    {
      int mask;
      // Each char is XORed with the key and with one of seven masks chosen by position mod 7, so
      // position 8 uses the same mask as position 1.
      switch (pos % 7)
      {
      case 0: 
        mask = 9353; break;
      case 1: 
        mask = 48101; break;
      case 2: 
        mask = 37331; break;
      case 3: 
        mask = 37813; break;
      case 4: 
        mask = 25435; break;
      case 5: 
        mask = 47027; break;
      default: 
        mask = 61082;
      }
      chars[pos] = ((char)(chars[pos] ^ key ^ mask));
    }
    int pos = 0;
    int slot = offset;
    // After unmasking, each entry is one char giving its length followed by that many chars; slot
    // advances by one per entry, so target needs room for every entry from offset on.
    while (pos < chars.length)
    {
      int length = chars[(pos++)];
      target[(slot++)] = new String(chars, pos, length).intern();
      pos += length;
    }
  }
  
  public static void cinitclone()
  {
    strings = new String[1];
    decodeStrings("", 8056, strings, 0);
    "".toCharArray()[2] ^= 0x6bb9;
    int i = 0x07cb17c2;
  }
  
  public static void clears() {}
  
  /**
   * Registration runs before the strings are built.
   */
  static
  {
    Static.regClass(103);
    cinitclone();
  }
  
  private static String[] strings;
}
