/*
 * Applies a number the player typed into Game3.amountInput to one entry of the target's state.
 * Input must parse and lie in 0..120; otherwise one of three messages from the decoded string
 * table is shown and nothing changes. The static block fills that table through cinitclone and
 * decodeTexts before any execute can read it.
 */
package game.dorrara2;

import c.Static;

public final class InputAmountCommand implements Command2 {
	private MoveTaskCommand target;
	private final int slot;
	private final int amount;
    /**
     * Holds three decoded messages: negative input, too large, and failed input.
     */
    private static String[] strings;
	
    static {
        Static.regClass(257);
        cinitclone();
    }
    
	public InputAmountCommand(MoveTaskCommand target, int slot, int amount) {
		this.target = target;
		this.slot = slot;
		this.amount = amount;
	}
	
	public final void execute() {
		try {
			int value;
			if ((value = Integer.parseInt(Game3.amountInput.field.getText())) < 0) {
				Game3.showMessage(strings[0]);
				return;
			}
			// The accepted range is 0..120 inclusive, so 0 is allowed.
			if (value > 120) {
				Game3.showMessage(strings[1]);
				return;
			}
			Item4 item;
			(item = (Item4) target.state.entries.elementAt(this.slot)).cost += value;
			Game3.display.player.bufferSize -= amount;
			Game3.refreshAll();
			// dirtyCount is set to zero (0x133 = 307) before refresh runs.
			target.state.dirtyCount = 0x133 - 307;
			target.state.refresh();
			// Turns the cell index into pixel coordinates on an 18-pixel grid. With 4 columns and
			// cellIndex 6, x = 6 % 4 * 18 = 36 and y = 6 / 4 * 18 = 18.
			GameState3.updateSlot(target.state, item.getDetails(),
					target.state.cellIndex
							% target.state.columns
							* 18, target.state.cellIndex
							/ target.state.columns * 18);
		} catch (Exception _ex) {
			// Catches a non-numeric entry from parseInt as well as any other exception in the
			// steps above. A failure after the cost change leaves the changes made so far in
			// place.
			Game3.showMessage(strings[2]);
		}
	}

	// Maps 1..5 to itself and anything else to 0.
	private static int stepConstantC(int step) {
		switch (step) {
		case 0x0001:
			return 1;
		case 0x0002:
			return 2;
		case 0x0003:
			return 3;
		case 0x0004:
			return 4;
		case 0x0005:
			return 5;
		default:
			return 0;
		}
	}

	// Decodes the XOR-masked string table into out, starting at outOffset.
	private static void decodeTexts(String encoded, int seed, String[] out, int outOffset) {
		// Each char is XORed with the seed combined with a mask picked by its position, and the
		// masks repeat in a fixed cycle.
		char[] chars = encoded.toCharArray();

		for (int i = 0x01BF ^ 0x01BF; i < chars.length; i++) {
			int mask;
			switch (i % (107 - 7 ^ 0x63)) {
			case 0x0000:
				mask = 11501 - 388 ^ 0x00C6;
				break;
			case 0x0001:
				mask = 0x026B ^ 0x000070DC;
				break;
			case 0x0002:
				mask = 0x02E1 ^ 0x000094BA;
				break;
			case 0x0003:
				mask = 49816 - 140 ^ 0x00000001;
				break;
			case 0x0004:
				mask = 13360 - 368;
				break;
			case 0x0005:
				mask = 18565 - 650;
				break;
			default:
				mask = 0x0012 ^ 0x00004E81;
				break;
			}
			chars[i] ^= (seed ^ mask);
		}

		// The decoded chars are read as length-prefixed strings: one char holds the length, then
		// that many chars follow. For example [2,'h','i',1,'x'] yields "hi" and "x".
		int pos = 309 - 63 ^ 0x000000F6;
		int outIndex = outOffset;
		while (pos < chars.length) {
			char len = chars[pos];
			pos++;

			// There is no bounds check, so more strings than out can hold past outOffset would
			// throw ArrayIndexOutOfBoundsException.
			out[outIndex] = new String(chars, pos, len).intern();
			pos += len;
			outIndex++;
		}
	}
	
    public static void clears() {
    }

    public static void cinitclone() {
    	String _clinit_string = "";
    	// Sizes the table for the three messages, then decodes them with seed 39011 into slots
    	// starting at 0.
    	strings = new String[3];
    	char[] chars = _clinit_string.toCharArray();
    	decodeTexts(_clinit_string, 39011, strings, 0);
    	int _clinit_count = chars[161 - 154] ^ 0x7D54;
    	int _clinit_huggy = 0x2FFC1A11;
    }
}
