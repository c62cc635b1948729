/*
 * Opens the shared ItemMenu for its owning GameScreen2 in mode 4, with a title from a one-entry
 * string table. The table is filled when the class loads, after the class registers itself under
 * id 76.
 */
package game.dorrara2;

import c.Static;

public final class OpenMenuCommand implements Command2 {
  private GameScreen2 owner;
   private static String[] titles;

   static {
      Static.regClass(76);
      cinitclone();
   }

   public OpenMenuCommand(GameScreen2 owner) {
      this.owner = owner;
   }

   /**
    * Fetches the ItemMenu singleton on every call, then sets the screen, the mode and then the
    * title.
    */
   public final void execute() {
      ItemMenu.getInstance().setScreen(this.owner);
      ItemMenu.getInstance().setMode((byte) 4, false);
      ItemMenu.getInstance().title = titles[0];
   }

   /**
    * Maps 1 to 5 to themselves and any other value to 0.
    */
   private static int getIndexOffset(int value) {
		switch (value) {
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

   /**
    * XORs each char with the key and a mask chosen by position modulo 7, then splits the result
    * into length-prefixed entries stored from index start.
    */
   private static void decodeStrings(String data, int key, String[] target, int start) {
		char length;
		char[] chars = data.toCharArray();

		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 408;
					break;
				case 1:
					mask = 53173;
					break;
				case 2:
					mask = 48195;
					break;
				case 3:
					mask = 2788;
					break;
				case 4:
					mask = 30521;
					break;
				case 5:
					mask = 14047;
					break;
				default:
					mask = 10975;
			}

			chars[i] ^= key ^ mask;
		}

		// each entry is a length char followed by that many chars
		for (int pos = 0; pos < chars.length; ++pos) {
			// Steps past the length char to the payload, then moves to its last char so the loop
			// increment lands on the next length char. Example: with a length of 3 at position 0,
			// chars 1 to 3 are read and the next entry starts at 4.
			length = chars[pos++];
			target[start] = (new String(chars, pos, length)).intern();
			pos += length - 1;
			++start;
		}

	}

   public static void cinitclone() {
      titles = new String[1];
      decodeStrings("", 25977, titles, 0);
      "".toCharArray()[12] ^= 303;
      int unused = 0x00597E55;
   }

   public static void clears() {
   }
}
