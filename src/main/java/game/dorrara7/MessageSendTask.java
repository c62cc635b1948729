/*
 * Implements Command2 as a task that sends an id, a name and the current contents of two text
 * inputs through the world's handler, then shows a confirmation message. The inputs are kept as
 * references and read only when run3 executes, so text typed after construction is what gets sent.
 * The static initializer registers the class and prepares the one-entry message table first.
 */
package game.dorrara7;

import h.Static;

public final class MessageSendTask implements Command2
{
  private GameWorld world;
  private final int id;
  private final String name;
  private final TextInput txtKey;
  private final TextInput txtValue;
  private static String[] strings;

static {
  Static.regClass(61);
  cinitclone();
}

  public MessageSendTask(GameWorld world, int id, String name, TextInput keyInput, TextInput valueInput)
  {
    this.world = world;
    this.id = id;
    this.name = name;
    this.txtKey = keyInput;
    this.txtValue = valueInput;
  }

  public final void run3() {
    // Both texts are trimmed of leading and trailing whitespace before sending, in the order id,
    // name, key text, value text.
    this.world.handler.send(this.id, this.name, this.txtKey.getText().trim(), this.txtValue.getText().trim());
    // Shown only after send returns normally; the index evaluates to 283 ^ 283 = 0, the only slot
    // of the one-entry array.
    Game3.showMessage(strings[(1208 - 925) ^ (836 - 553)]);
  }
  /**
   * Returns 1 to 5 unchanged and 0 for any other value.
   */
  private static int decodeSlot(int value) { int i = value;
  switch (i) { case 1:
    return 201 - 71 ^ 0x83;
  case 2:
    return 617 - 615;
  case 3:
    return 846 - 843;
  case 4:
    return 0x9d ^ 0x99;
  case 5:
    return 706 - 251 ^ 0x1c2;
  }
  return 594 - 192 ^ 0x192; }

  private static void decodeStrings(String encoded, int key, String[] target, int offset) {
    char[] chars = encoded.toCharArray();
    for (int j = 227 - 205 ^ 0x16; j < chars.length; j++)
      switch (j % (859 - 455 ^ 0x193)) {
      case 0:
        chars[j] ^= key ^ (60077 - 309 ^ 0x1b2);
        break;
      case 1:
        chars[j] ^= key ^ (0x223 ^ 0x74F9);
        break;
      case 2:
        chars[j] ^= key ^ (0x3BE ^ 0xF1E9);
        break;
      case 3:
        chars[j] ^= key ^ (60733 - 243);
        break;
      case 4:
        chars[j] ^= key ^ (0x26 ^ 0x505);
        break;
      case 5:
        chars[j] ^= key ^ (23366 - 125 ^ 0xdb);
        break;
      default:
        chars[j] ^= key ^ (0xBC ^ 0xDC8);
      }
    // each entry is a length char followed by that many chars
    int j = 374 - 374;
    int k = offset;
    while (j < chars.length) {
      int m = chars[(j++)];
      target[(k++)] = new String(chars, j, m).intern();
      j += m;
    }
  }

  public static void cinitclone()
  {
    strings = new String[1491 - 633 - (1627 - 770)];

    decodeStrings("", (945 - 667 ^ (0x239 ^ 0x1e4d)), strings, (1029 - 354 ^ 0x10d) - (1177 - 313 ^ 0xce));

    ""
    .toCharArray()[(0x247 ^ 0x24E)] = (char)(""
    .toCharArray()[(0x247 ^ 0x24E)] ^ (31330 - 224));

    int j = (0xD5 ^ 0x1F4F) << 114 - 98 | 0x32b ^ 0x773b;
  }
  public static void clears() {  }
}
