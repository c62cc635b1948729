/*
 * Menu action bound to a GameState3 and an item index. execute hands strings[0] and a
 * RemoveItemCommand2 for that index to Game.showConfirm. spawn builds the same command but neither
 * shows nor passes it on. Static initialisation registers the class, decodes strings and copies
 * strings[0] into label.
 */
package dorrara.game;

import i.Static;

public final class SpawnTask implements MenuAction {
  public final GameState3 dispatcher;
  private final int itemIndex;
  private static String label;
  private static String[] strings;
  
  static { Static.regClass(231);cinitclone();   }
  public SpawnTask(GameState3 dispatcher, int itemIndex)
  {
    this.dispatcher = dispatcher;this.itemIndex = itemIndex;
  }
  
  public final void execute()
  {
    SpawnTask task = this;
    Game.showConfirm(strings[0], new RemoveItemCommand2(task, task.itemIndex));
  }
  
  public final void spawn()
  {
    SpawnTask task = this;
    // The new command is not kept, so any effect comes only from its constructor.
    new RemoveItemCommand2(task, task.itemIndex);
  }
  
  /**
   * Returns 1–5 unchanged and 0 for any other input.
   */
  private static int caseValue(int value)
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
  
  // Each entry is stored as a length char followed by that many chars.
  private static void decodeStrings(String src, int key, String[] out, int start) {
    // Each char is XORed with key ^ a base chosen by index modulo 7. The decoded buffer is then
    // split into entries stored in out from start.
    char[] chars = src.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int base;
      switch (i % 7) {
        case 0:
          base = 34685;
          break;
        case 1:
          base = 492;
          break;
        case 2:
          base = 11492;
          break;
        case 3:
          base = 44982;
          break;
        case 4:
          base = 30450;
          break;
        case 5:
          base = 36164;
          break;
        default:
          base = 33142;
      }
      chars[i] ^= key ^ base;
    }
    int index = 0;
    int p = start;
    while (index < chars.length) {
      char len = chars[index++];
      // intern lets equal decoded strings share one instance.
      out[p] = new String(chars, index, len).intern();
      index += len;
      p++;
    }
  }
  
  public static void clears() {}
  
  public static void cinitclone()
  {
    strings = new String[1];
    
    decodeStrings("", 57941, strings, 0);
    
    "".toCharArray()[12] ^= 23745;
    int mask = 23595 << 16 | 15372;
    // Must follow decodeStrings, since before it runs strings[0] is still null and label would
    // copy that.
    label = strings[0];
  }
}
