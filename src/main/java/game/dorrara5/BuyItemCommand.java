/*
 * Handles a purchase request for the owner's slot. It first checks the player's range, then the
 * player's gold, and shows the first or second message on whichever check fails, so nothing is
 * sent on a failed check. When both pass, it sends the owner's mapWidth value as one byte through
 * MessageSender and shows the third message. The message texts are decoded once, in the static
 * initializer.
 */
package game.dorrara5;

import f.Static;

public final class BuyItemCommand implements Action
{
	private Board2 owner;
	private static String[] messages;

	static {
		Static.regClass(74);
		cinitclone();
	}

	public BuyItemCommand(Board2 owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		if(Game.display.player.range == 0)
		{
			Game.showMessage(messages[0]);
			return;
		}
		// The price comes from the owner's mapWidth and the saved byte at that same index; gold
		// equal to the price is enough to buy.
		if(Game.display.player.gold < LookupTables.byteAt(this.owner.mapWidth, Actor2.saveData[this.owner.mapWidth]))
		{
			Game.showMessage(messages[1]);
			return;
		}
		MessageSender.getInstance().sendByteFlushM(this.owner.mapWidth);
		Game.showMessage(messages[2], true);
	}

	private static int costIndexFor(int level)
	{
		switch(level)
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

	// Each entry is stored as a length character followed by that many characters.
	private static void decodeStrings(String source, int key, String[] out, int outOffset)
	{
		// Each character is XORed with the key and with one of seven constants picked by its index
		// mod 7, so for example characters 1 and 8 share the same mask.
		char[] chars = source.toCharArray();
		for(int i = 0; i < chars.length; ++i)
		{
			int mask = key;
			switch(i % 7)
			{
			case 0:
				mask ^= 63485;
				break;
			case 1:
				mask ^= 39685;
				break;
			case 2:
				mask ^= 38419;
				break;
			case 3:
				mask ^= 35239;
				break;
			case 4:
				mask ^= 32944;
				break;
			case 5:
				mask ^= 21521;
				break;
			default:
				mask ^= 40876;
				break;
			}
			chars[i] = (char)(chars[i] ^ mask);
		}
		int pos = 0;
		int index = outOffset;
		while(pos < chars.length)
		{
			int length = chars[pos++];
			out[index++] = new String(chars, pos, length).intern();
			pos += length;
		}
	}

	public static void cinitclone()
	{
		// The array must be at least as large as the number of decoded entries, because
		// decodeStrings writes one slot per entry starting at offset 0.
		messages = new String[3];
		decodeStrings("", 26527, messages, 0);
		int packed = 18232 << 16 | 16239;
	}

	public static void clears()
	{
	}
}
