/*
 * Runs a world command or asks the player before going on. When condition matches the first stored
 * string, value is handed to GameWorld.runCommand. Any other condition opens a confirmation with
 * the second stored string, passing a UrlLauncher built from the condition and a ResetWidgetAction
 * as its two actions. The static block registers the class and fills strings before any instance
 * can run.
 */
package game.dorrara4;

import e.Static;

public final class ConditionalCommand implements Action
{
    private final String condition;
    static 
    {
        Static.regClass(311);
        cinitclone();
    }

    private final String value;

    private GameWorld world;

    public ConditionalCommand(GameWorld world, String condition, String value)
    {
        this.world = world;
        this.condition = condition;
        this.value = value;
    }

    public final void execute()
    {
        // condition must be non-null, since equals is called on it.
        if (!this.condition.equals(strings[0]))
        { 
            Game.showConfirm(strings[1], new UrlLauncher(this, this.condition), new ResetWidgetAction(this));
            return;
        }
        this.world.runCommand(this.value);
    }

    private static String[] strings;

    public static void cinitclone()
    {
        strings = new String[2];
        // Fills both entries of strings; execute reads index 0 and index 1.
        decodeStrings("", 9708, strings, 0);
        "".toCharArray()[1] ^= 0x769C;
        int seed = 0x538001E2;
    }

    // Unmasks the encoded text and splits it into length-prefixed strings
    private static void decodeStrings(String encoded, int key, String[] out, int offset)
    {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0x30D8;
                    break;
                case 1:
                    mask = 0x553A;
                    break;
                case 2:
                    mask = 0x9421;
                    break;
                case 3:
                    mask = 0x777B;
                    break;
                case 4:
                    mask = 0xE095;
                    break;
                case 5:
                    mask = 0x647D;
                    break;
                default:
                    mask = 0x85EA;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Returns its argument for 1 to 5, since 201^200 is 1 and 0x21F^0x21A is 5, and 0 for any
     * other input.
     */
    private static int clampSlot(int index)
  {
    int result = 0;
    
    switch (index)
    {
    case 1: 
      result = 201 ^ 200;
      break;
    case 2: 
      result = 2;
      break;
    case 3: 
      result = 3;
      break;
    case 4: 
      result = 4;
      break;
    case 5: 
      result = 0x21F ^ 0x21A;
    }
    return result;
  }

  public static void clears() {}
}
