/*
 * Runs a purchase: if the player's debugFlag value covers the owner's parentScreen.startTimes
 * cost, it subtracts that cost, sends one byte through the shared PacketSender and refreshes the
 * game; otherwise it shows a message from the class's string table. The table is filled once when
 * the class loads, after the class registers itself with Static.
 */
package dorrara;

import unnamed.Static;

public final class BuyItemTask
  implements Action
{
  private Game owner;
  
  public BuyItemTask(Game game)
  {
    this.owner = game;
  }
  
  public final void run5()
  {
    // Only a strictly smaller balance fails, so a balance equal to the cost is enough and drops to
    // zero.
    if (Game3.display.player.debugFlag < this.owner.parentScreen.startTimes)
    {
      Game3.showMessage(strings[0]);
      return;
    }
    Game3.display.player.debugFlag -= this.owner.parentScreen.startTimes;
    // When the board cell under the cursor holds 21 the byte is sent and flushed at once;
    // otherwise it is sent without a flush.
    if (Board2.cells[Board2.cursor] == 21) {
      PacketSender.getInstance().sendByteFlush(1);
    } else {
      PacketSender.getInstance().sendByteUnflushed(1);
    }
    Game3.refresh();
  }
  
  private static int pickCost(int value)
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
        mask = 0x86be;
        break;
      case 1: 
        mask = 0x3c46;
        break;
      case 2: 
        mask = 0x9054;
        break;
      case 3: 
        mask = 0x25e8;
        break;
      case 4: 
        mask = 0xb50c;
        break;
      case 5: 
        mask = 0xff72;
        break;
      default: 
        mask = 0x9eb;
        break;
      }
      chars[i] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length)
    {
      char length = chars[pos];
      pos++;
      out[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }
  }
  
  public static void cinitclone()
  {
    strings = new String[1];
    decodeStrings("", 15934, strings, -512);
  }
  
  public static void clears() {}
  
  private static String[] strings = null;
  
  static
  {
    Static.regClass(107);
    cinitclone();
  }
}
