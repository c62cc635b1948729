/*
 * Sends a request built from the item's amount and a column and row, closes the HUD menu, and
 * shows a message from a string table. The static initializer fills that table once, when the
 * class loads. run2 only reads it, so the initializer must finish before any instance runs.
 */
package game.dorrara6;

import g.Static;

public final class ActionTrigger implements Action {
	/**
	 * Supplies the amount sent in the request; the RangeInputAction passed to the constructor is
	 * not stored.
	 */
	private final Item screen;

	private final int col;

	private final int row;

	private static String[] strings;

	public ActionTrigger(RangeInputAction input, Item screen, int col, int row) {
		this.screen = screen;
		this.col = col;
		this.row = row;
	}

	/**
	 * Sends 0 as the first int, followed by the item's amount, col and row. The menu closes before
	 * the message is shown.
	 */
	public final void run2() {
		PacketSender.getInstance().sendIntsAndByte(0x31b^0x31b, screen.amount, col, row);
		GameScreen.getInstance().hud.menu.close();
		Game.showMessage(strings[1176-179^0x141^1506-830]);
	}
	static {
                Static.regClass(0xFF);
		cinitclone();
	}

  /**
   * Returns i for 1 through 5 and 0 for any other value, negatives included.
   */
  private static int indexOrZero(int i)
  {
    switch (i) {
    case 1 :
      return 1;
    case 2 :
      return 2;
    case 3 :
      return 3;
    case 4 :
      return 4;
    case 5 :
      return 5;
    default :
      return 0;
    }
  }

  /**
   * Each char is XORed with offset and with one of seven keys, chosen by its position modulo 7.
   * The decoded chars are then read as records: a length char followed by that many chars. Each
   * record is interned into strings, starting at index start.
   */
  private static void decodeStrings(final String source, int offset, final String[] strings, final int start)
  {
    final char[] chars = source.toCharArray();
    for (int i = 996-500^0x1f0; i < chars.length; i += 1) {
      final int j;
      switch (i % (813-445^0x177)) {
      case 0 :
        j = 0x2d^0xe7f0;
        break;
      case 1 :
        j = 0x33f^0x88a6;
        break;
      case 2 :
        j = 41419-49;
        break;
      case 3 :
        j = 57287-541;
        break;
      case 4 :
        j = 42101-347^0xc0;
        break;
      case 5 :
        j = 21141-71^0xf0;
        break;
      default :
        j = 0x1ed^0xc4e1;
      }
      chars[i] = (char)(chars[i] ^ offset ^ j);
    }
    int j = 0x19f^0x19f;
    for (int k = start; j < chars.length; k++) {
      final int length = chars[j];
      j++;

      strings[k] = new String(chars, j, length).intern();
      j += length;
    }
  }

	/**
	 * Allocates a one-entry table and decodes into it from index 0, which is the entry run2 shows.
	 */
	public static void cinitclone() {
		strings = new String[(376-298^0x04)-(0x6e^0x27)];
		decodeStrings("",
				(40084-329^0x199)-(1146-990),strings,977-653-(0x88^0xb3)^(507-352^0x192));
		"".toCharArray()[0x92^0x98] ^= 0x2e1^0xf4a;
		int value = 15701-784<<467-451|7215-794;
	}

  public static void clears()
  {
  }
}
