/*
 * Menu action that, when executed, passes the held GameState3's current itemId to useItem if the
 * CharacterSprite.byteBuffer entry for that id is positive, and otherwise shows a message from a
 * string table. The table is filled once at class load, when the static initializer runs
 * cinitclone, which calls decodeStrings. So every instance sees the same message.
 */
package dorrara.game;

import i.Static;

public final class ConditionalAction implements MenuAction
{
    private GameState3 state;
    /**
     * Passed unchanged to useItem as its second argument on every successful execute.
     */
    private final boolean flag;
    private static String[] strings;
    
    static
    {
        Static.regClass(0x00000056);
        cinitclone();  
    }
    public static void cinitclone() {
        ConditionalAction.strings = new String[1];
        decodeStrings("", 3377, ConditionalAction.strings, 0);
        "".toCharArray()[2] ^= 9878;
        final int filler = 0x76BB3C16;
	}
    

    public ConditionalAction(final GameState3 state, final boolean flag) {
        this.state = state;
        this.flag = flag;
    }
    
    public final void execute() {
    	// itemId is read from the state at call time, not at construction, so one action follows
    	// whatever item the state holds when the menu entry fires.
    	if (CharacterSprite.byteBuffer[this.state.itemId] > 0) {
            this.state.useItem(this.state.itemId, this.flag);
        }
        else {
            // Falls back to the single-slot message table built at class load.
            Game.showMessage(ConditionalAction.strings[0]);
        }
    }
    
    /**
     * Returns n unchanged for 1 to 5 and 0 for anything else, so 7 or -1 both give 0.
     */
    private static int mapIndex(final int n) {
        switch (n) {
          case 1: {
            return 1;
          }
          case 2: {
            return 2;
          }
          case 3: {
            return 3;
          }
          case 4: {
            return 4;
          }
          case 5: {
            return 5;
          }
          default: {
            return 0;
          }
        }
    }
    
    /**
     * XORs each char with key ^ mask, where the mask is picked from seven constants by position
     * mod 7. It then splits the result into length-prefixed strings stored from output[startIndex]
     * onward. The array must have room for every entry.
     */
    private static void decodeStrings(final String encoded, final int key, final String[] output, final int startIndex) {
    	final char[] charArray = encoded.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 0x8940;
                    break;
                }
                case 1: {
                    mask = 0x1939;
                    break;
                }
                case 2: {
                    mask = 0xDCAD;
                    break;
                }
                case 3: {
                    mask = 0x4B25;
                    break;
                }
                case 4: {
                    mask = 0xEB23;
                    break;
                }
                case 5: {
                    mask = 0x3542;
                    break;
                }
                default: {
                    mask = 0x298B;
                    break;
                }
            }
            charArray[i] ^= (char)(key ^ mask);
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = startIndex;
        // For a decoded run of 2,a,b,1,c, pos goes 0 to 3 to 5 and index advances once per entry,
        // yielding "ab" then "c".
        while (pos < charArray.length) {
            final char length = charArray[pos];
            pos++;
            // Interning makes equal decoded strings share one instance.
            output[index] = new String(charArray, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {
    }

}
