/*
 * Menu action that reads the text from Game.textInput's field and, when it is not empty, shows a
 * stored notice and sends the text through the PacketSender singleton with byte 0 and int 0. The
 * constructor takes an OpenMenuTask but keeps nothing from it. The notice comes from a one-slot
 * static array filled during class initialisation, which registers the class under id 104 first.
 */
package dorrara.game;

import i.Static;

public final class MessageSender
  implements MenuAction
{
  public MessageSender(OpenMenuTask owner) {}
  
  public final void perform()
  {
    String text;
    // Only the exact empty string is skipped; text made of spaces is still sent.
    if (!(text = Game.textInput.field.getText()).equals(""))
    {
      // The notice is shown before the send call, so it appears even if sending then fails.
      Game.showMessage(strings[0]);
      PacketSender.getInstance().sendStringOrInt(text, (byte)0, 0);
    }
  }
  
  /**
   * Returns 1 to 5 unchanged and 0 for any other value.
   */
  private static int codeForTimer(int value)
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
  
  // XOR-decodes length-prefixed strings into target, starting at offset
  private static void decodeStrings(String encoded, int key, String[] target, int offset)
  {
    char[] chars = encoded.toCharArray();
    // Each char is XORed with the key and with a mask picked by position mod 7.
    for (int pos = 0; pos < chars.length; pos++)
    {
      int mask;
      switch (pos % 7)
      {
      case 0: 
        mask = 23505; break;
      case 1: 
        mask = 13722; break;
      case 2: 
        mask = 65294; break;
      case 3: 
        mask = 33750; break;
      case 4: 
        mask = 52696; break;
      case 5: 
        mask = 17327; break;
      default: 
        mask = 57150;
      }
      chars[pos] = ((char)(chars[pos] ^ key ^ mask));
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length)
    {
      // Each length is a full 16-bit char, so one entry can be up to 65535 chars long.
      int length = chars[(pos++)];
      target[(slot++)] = new String(chars, pos, length).intern();
      pos += length;
    }
  }
  
  public static void cinitclone()
  {
    strings = new String[1];
    decodeStrings("", 43342, strings, 0);
    "".toCharArray()[10] ^= 28804;
    int i = 0x63535fd3;
  }
  
  public static void clears() {}
  
  static
  {
    Static.regClass(104);
    cinitclone();
  }
  
  private static String[] strings;
}
