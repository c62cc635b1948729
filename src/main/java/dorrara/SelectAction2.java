/*
 * Action that sets a named GameCanvas flag and then sends, through the shared PacketSender, the id
 * of the item selected in a dispatcher's context, paired with the byte 3. The flag name comes from
 * a table that cinitclone fills when the class loads.
 */
package dorrara;

import unnamed.Static;

public final class SelectAction2
  implements Action
{
  /**
   * Read at run time, so the id sent is the one selected when run5 executes, not when the action
   * was built.
   */
  private RequestDispatcher target;
  private static String[] texts;
  
  static
  {
    Static.regClass(281);
    cinitclone();
  }
  
  public SelectAction2(RequestDispatcher base)
  {
    target = base;
  }
  
  public final void run5()
  {
    // The flag is set before the packet is sent.
    GameCanvas.setFlag(texts[0], true);
    RequestDispatcher owner;
    // selectedIndex must lie within context.items, or the lookup throws and nothing is sent.
    PacketSender.getInstance().sendIntWithByte((owner = target).context.items[(owner = target).context.selectedIndex].id, 3);
  }
  
  /**
   * Returns its argument for 1 through 5 and 0 otherwise.
   */
  private static int codeFor(int idx)
  {
    switch (idx)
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
  
  // XOR-decodes a block of length-prefixed strings into data, starting at index dest.
  private static void unscramble(String encoded, int seed, String[] data, int dest)
  {
    // Each char is XORed with seed ^ mask, with mask chosen by i % 7.
    char[] raw = encoded.toCharArray();
    for (int i = 0; i < raw.length; i++)
    {
      int mask;
      switch (i % 7)
      {
      case 0: 
        mask = 0x8255;
        break;
      case 1: 
        mask = 64162;
        break;
      case 2: 
        mask = 46666;
        break;
      case 3: 
        mask = 60656;
        break;
      case 4: 
        mask = 0x6DD0;
        break;
      case 5: 
        mask = 0x34EC;
        break;
      default: 
        mask = 0xD0A0;
      }
      raw[i] ^= (seed ^ mask);
    }
    // After unmasking, each entry is a length char followed by that many chars, stored from index
    // dest upward.
    int pos = 0;
    int idx = dest;
    while (pos < raw.length)
    {
      int len = raw[(pos++)];
      data[(idx++)] = new String(raw, pos, len).intern();
      pos += len;
    }
  }
  
  public static void cinitclone()
  {
    // One slot, holding the flag name run5 sets.
    texts = new String[1];
    unscramble("", 0xF3A5, texts, 0);
    "".toCharArray()[15] ^= 14252;
    int ccs = 0x1DAD0B42;
  }
  
  public static void clears() {}
}
