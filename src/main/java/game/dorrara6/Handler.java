/*
 * Holds a title and a message and, when run, passes them to GameMidlet.runAsync together with two
 * follow-up actions. The text shown is the message with a prefix, which is the single entry of the
 * strings table filled during class initialization.
 */
package game.dorrara6;

import g.Static;
import g.game.GameMidlet;

public final class Handler implements Action
  {
  private final String title;
  private final String message;

  static
    {
    Static.regClass(185);
    cinitclone();
    }

  public Handler(MapScreen context, String title, String message)
    {
    this.title = title;
    this.message = message;
    }

  public final void run2()
    {
    // The shown text is strings[0] followed by the stored message. ShowMessageAction2 and
    // ShowMessageAction are each constructed with this handler.
    GameMidlet.runAsync(this.title, strings[0] + this.message, new ShowMessageAction2(this), new ShowMessageAction(this));
    }

  private static String[] strings;
  private static int lookupOffset(int x) {
    switch(x) {
	case 1: return 1;
	case 2: return 2;
	case 3: return 3;
	case 4: return 4;
	case 5: return 5;
	default: return 0;
    }
  }
  
	private static void decodeStrings(String encoded, int key, String[] out, int offset){
		char[] chars = encoded.toCharArray();
		int mask;
		for(int i = 0; i < chars.length; i++){
			switch(i % 7){
				case 0: mask = 0xA011;break;
				case 1: mask = 0x1998;break;
				case 2: mask = 0x5B72;break;
				case 3: mask = 0x8D12;break;
				case 4: mask = 0x6190;break;
				case 5: mask = 0xAE45;break;
				default: mask = 0xD1AB;
			}
			// Each char is XORed with the key and one of seven masks picked by position mod 7, so
			// position 7 reuses the mask of position 0.
			chars[i] ^= key ^ mask;
		}
		// each entry is a length char followed by that many chars
		int i1 = 0;
		int i2 = offset;
		while(i1 < chars.length){
			char l = chars[i1++];
			// Entries are length-prefixed: a char read as a count, followed by that many chars
			// that become one interned string.
			out[i2++] = new String(chars, i1, l).intern();
			i1 += l;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 0xAB03, strings, 0);
		"".toCharArray()[1] ^= 10390;
		int key = (0x3221 << 16) | 0x58A3;
	}
	public static void clears() {
	}
  }
