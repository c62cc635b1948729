/*
 * Reads the text typed into Game3's name input into the lobby's statusText, resets Game3, and
 * shows a message from the class's string table when that text is empty. Any exception is
 * swallowed, so a failed read leaves statusText unchanged and skips the reset.
 */
package dorrara;

import unnamed.Static;

public final class ReadNameTask
  implements Action
{
  private GameMenuScreen lobby;
  
  public ReadNameTask(GameMenuScreen lobby)
  {
    this.lobby = lobby;
  }
  
  public final void run5()
  {
    try
    {
      this.lobby.statusText = Game3.nameInput.input.read();
      Game3.reset();
      if (this.lobby.statusText.equals("")) {
        Game3.showMessage(strings[0]);
      }
    }
    catch (Exception ignored) {}
  }
  
  /**
   * Returns 1 to 5 unchanged and any other value as 0.
   */
  private static int pickCode(int value)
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
        mask = 0xdba6;
        break;
      case 1: 
        mask = 0x3870;
        break;
      case 2: 
        mask = 0x1390;
        break;
      case 3: 
        mask = 0xd9fb;
        break;
      case 4: 
        mask = 0xca6f;
        break;
      case 5: 
        mask = 0x4d5a;
        break;
      default: 
        mask = 0xd845;
        break;
      }
      chars[i] ^= key ^ mask;
    }
    int pos = 0;
    int index = offset;
    // After unmasking, each entry is one length char followed by that many chars; a length of 3,
    // for example, takes the next three chars as one string and moves pos forward by 4 in total.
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
    strings = new String[1];
    decodeStrings("", 8988, strings, 0);
  }
  
  public static void clears() {}
  
  private static String[] strings = null;
  
  static
  {
    Static.regClass(109);
    cinitclone();
  }
}
