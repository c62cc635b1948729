/*
 * Command that, on execute, sends a request through PacketSender, clears the player's delayTimer
 * flag, resets the game and then installs new left and centre key elements on the shared
 * GameContext. The centre key's label is entry 0 of a one-slot string table that the static
 * initializer fills once, right after registering the class with Static under 96. The hook passed
 * to the constructor is not kept.
 */
package game.dorrara2;

import c.Static;

public final class InitMenuAction implements Command2 {
	private static String[] strings;

	static {
		Static.regClass(96);
		cinitclone();
	}

	public InitMenuAction(StartupHook hook) {
	}

	public final void execute() {
		PacketSender.getInstance().sendRequest();
		Game.display.player.delayTimer = false;
		Game.resetGame();
		// Left key gets an empty label bound to an IdleTask, centre key the table label bound to a
		// NoOpAction2, both created with this command.
		GameContext.getInstance().leftKey =
				new Element("", new IdleTask(this));
		GameContext.getInstance().centerKey =
				new Element(strings[0],
						new NoOpAction2(this));
	}

	/**
	 * Passes 1 through 5 through unchanged and turns every other int into 0.
	 */
	private static int mapTier(int i) {
	    switch (i) {
	        case 1: return 1;
	        case 2: return 2;
	        case 3: return 3;
	        case 4: return 4;
	        case 5: return 5;
	        default: return 0;
	    }
	}

	// decodes the packed, length-prefixed string table
	private static void decodeStrings(String encoded,
			int seed, String[] out, int base) {
		char[] c = encoded.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Each char is XORed with the seed and one of seven masks picked by its index mod 7,
			// so chars 1 and 8 share a mask.
			int mi = i % 7;
			int mask;
			switch (mi) {
			case 0:
				mask = 0x6980;
				break;
			case 1:
				mask = 0xb705;
				break;
			case 2:
				mask = 0xe48c;
				break;
			case 3:
				mask = 0x5f82;
				break;
			case 4:
				mask = 0xcd35;
				break;
			case 5:
				mask = 29600;
				break;
			default:
				mask = 64497;
				break;
			}
			c[i] = (char) (c[i] ^ seed ^ mask);
		}
		// After unmasking, each entry is one length char followed by that many chars; entries are
		// interned into out from base upward until pos reaches the end.
		int pos = 0;
		int idx = base;
		while (pos < c.length) {
			int len = c[pos++];
			String piece = new String(c, pos, len);
			out[idx++] = piece.intern();
			pos += len;
		}
	}

	/**
	 * Allocates the one-slot table and fills it from slot 0 with the fixed seed.
	 */
	public static void cinitclone() {
		strings = new String[1];
		String data = "";
		int seed = 0xf1f8;
		int base = 0;
		decodeStrings(data, seed, strings, base);
		data.toCharArray()[5] ^= 0x3311;
		int check = 0x7411 << 16 | 0x449;
	}

	public static void clears() {
	}
}
