/*
 * Action that, when run, shows a text item on its board and then asks GameCanvas to go back. Its
 * one string comes from a table that cinitclone fills; the static initializer calls cinitclone
 * after registering the class.
 */
package dorrara;

import unnamed.Static;

public final class BackAction2
  implements Action
{
  /**
   * Board passed to Board.show on every run; set only by the constructor.
   */
  private Board screen;
  /**
   * String table filled by cinitclone; run5 reads only index 0.
   */
  private static String[] texts;
  
  static
  {
    Static.regClass(282);
    cinitclone();
  }
  
  public BackAction2(Board screen)
  {
    this.screen = screen;
  }
  
  public final void run5()
  {
    // Looks up an item by the palette's line height and the first decoded string, and shows it at
    // 80,120 before goBack is called.
    Board.show(screen, Item.lookup(Board.palette.lineHeight, texts[0]), 80, 120);
    GameCanvas.goBack();
  }
  
  /**
   * Returns its argument for 1 through 5 and 0 for any other value, so 3 gives 3 and 7 gives 0.
   */
  private static int codeFor(int no)
  {
    switch (no)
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
    default: 
      return 0;
    }
  }
  
  // XOR-decodes a block of length-prefixed strings into data, starting at index pos.
  private static void unscramble(String encoded, int key, String[] data, int pos)
  {
    // Each char is XORed with key ^ mask, with mask chosen by position i % 7, so applying the same
    // key twice gives back the input.
    char[] raw = encoded.toCharArray();
    for (int i = 0; i < raw.length; i++)
    {
      int mask;
      switch (i % 7)
      {
      case 0: 
        mask = 59938;
        break;
      case 1: 
        mask = 0x19D0;
        break;
      case 2: 
        mask = 0x2C01;
        break;
      case 3: 
        mask = 0x392B;
        break;
      case 4: 
        mask = 53814;
        break;
      case 5: 
        mask = 13245;
        break;
      default: 
        mask = 0x8D5D;
      }
      raw[i] ^= (key ^ mask);
    }
    // After unmasking, each entry is a length char followed by that many chars; for example the
    // chars 2,'a','b' yield "ab".
    int pos2 = 0;
    int idx = pos;
    while (pos2 < raw.length)
    {
      int len = raw[(pos2++)];
      // data must have room for every entry from pos on, or the store throws; intern makes equal
      // strings share one instance.
      data[(idx++)] = new String(raw, pos2, len).intern();
      pos2 += len;
    }
  }
  
  public static void cinitclone()
  {
    // One slot, matching the single entry run5 reads.
    texts = new String[1];
    unscramble("", 6573, texts, 0);
    "".toCharArray()[12] ^= 2014;
    int ccs = 0x7F972CC6;
  }
  
  public static void clears() {}
}
