/*
 * Shows floating text for one board slot, built from a TextWidget and placed at the slot's pixel
 * position on an 18-pixel grid. When flags is 0 the text joins the subtitle, a separator string
 * and the alignment with the title. Any other flags value joins the subtitle, the title and a line
 * giving the countdown's remaining minutes. Each piece goes through Item.format with the same
 * format string from the class's string table.
 */
package dorrara;

import unnamed.Static;

public final class FloatingTextTask
  implements Action
{
  private Board2 game;
  private final TextWidget info;
  private final int slot;
  
  public FloatingTextTask(Board2 board, TextWidget info, int slot)
  {
    this.game = board;
    this.info = info;
    this.slot = slot;
  }
  
  public final void run5()
  {
    // An empty title skips the call to showText entirely.
    if (this.info.title.equals("")) {
      return;
    }
    // Flags 0 selects the plain layout; any other value adds the countdown line, where count minus
    // whole elapsed minutes is shown, for example count 10 with 150000 ms elapsed shows 10 - 2 =
    // 8.
    if (this.info.flags == 0) {
      // Slots fill the grid row by row: with 5 columns, slot 12 gives x = 12 % 5 * 18 = 36 and y =
      // 12 / 5 * 18 = 36.
      Board2.showText(this.game, new StringBuffer().append(Item.format(new StringBuffer().append(this.info.subtitle).append(strings[0]).append(this.info.alignment).toString(), strings[1])).append(Item.format(this.info.title, strings[1])).toString(), this.slot % this.game.columns * 18, this.slot / this.game.columns * 18);
    } else {
      // minutes left until the timestamped countdown runs out
      Board2.showText(this.game, new StringBuffer().append(Item.format(this.info.subtitle, strings[1])).append(Item.format(this.info.title, strings[1])).append(Item.format(new StringBuffer().append(strings[2]).append((this.info.count - (System.currentTimeMillis() - this.info.timestamp) / 60000)).append(strings[3]).toString(), strings[1])).toString(), this.slot % this.game.columns * 18, this.slot / this.game.columns * 18);
    }
  }
  
  private static int pickOffset(int value)
  {
    switch (value)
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
  
  // Decodes length-prefixed strings that were XOR-masked with a rotating key.
  private static void decodeStrings(String encoded, int key, String[] out, int offset)
  {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int mask;
      switch (i % 7)
      {
      case 0: 
        mask = 0x442f;
        break;
      case 1: 
        mask = 0xcd28;
        break;
      case 2: 
        mask = 0x600b;
        break;
      case 3: 
        mask = 0xc193;
        break;
      case 4: 
        mask = 0xb9e7;
        break;
      case 5: 
        mask = 0x870a;
        break;
      default: 
        mask = 0x6460;
        break;
      }
      chars[i] ^= key ^ mask;
    }
    int pos = 0;
    int index = offset;
    while (pos < chars.length)
    {
      char length = chars[pos];
      pos++;
      out[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    }
  }
  
  public static void cinitclone()
  {
    strings = new String[4];
    decodeStrings("", 11080, strings, 0);
  }
  
  public static void clears() {}
  
  private static String[] strings = null;
  
  static
  {
    Static.regClass(108);
    cinitclone();
  }
}
