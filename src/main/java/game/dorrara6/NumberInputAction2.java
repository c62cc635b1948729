/*
 * Action for a number-entry dialog. It reads the typed text and checks it against the player's
 * autoModeRequested value as an upper limit. On success it sends the owner's selected id with the
 * number and closes the dialog; rejected or unparsable input shows a message and leaves the dialog
 * open.
 */
package game.dorrara6;

import g.Static;

public final class NumberInputAction2 implements Action
{
	private GameScreen3 owner;
	private static String[] messages;

	public final void run2()
	{
		String s;
		// Empty input returns silently and keeps the dialog open with no message.
		if ((s = Game.inputDialog.textField.getText()).equals("")) {
			return;
		}
		try {
			int i;
			// With a limit of 5, input 7 shows the limit message while 3 is sent. The comparison
			// is strict, so 5 itself passes.
			if ((i = Integer.parseInt(s)) > Game.world.player.autoModeRequested) {
				Game.showMessage(messages[0] + Game.world.player.autoModeRequested + messages[1]);
				return;
			}
			PacketSender.getInstance().sendByteShortFlush(this.owner.selectedId, i);
			Game.closeDialog();
		} catch (Exception e) {
			Game.showMessage(messages[2]);
		}
	}

	private static int pickConstantK(int selector)
	{
		switch (selector) {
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

	private static void unpackStrings(String packed, int key, String[] out, int start)
	{
		char[] chars = packed.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 0xB2F8;
				break;
			case 1:
				mask = 0x3067;
				break;
			case 2:
				mask = 0x33AF;
				break;
			case 3:
				mask = 0xB30D;
				break;
			case 4:
				mask = 0x65D3;
				break;
			case 5:
				mask = 0x36FE;
				break;
			default:
				mask = 0x62E6;
				break;
			}
			chars[i] ^= key ^ mask;
		}
		// each entry is a length char followed by that many chars
		int pos = 0;
		int slot = start;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[slot] = new String(chars, pos, length).intern();
			pos += length;
			slot++;
		}
	}

	static
	{
		Static.regClass(139);
		cinitclone();
	}

	public static void cinitclone()
	{
		String str = "";
		messages = new String[3];
		unpackStrings(str, 58863, messages, 0);
		char[] chars = "".toCharArray();
		chars[12] ^= 26396;
		int k = 0xAAF << 16 | 0x7203;
	}

	public NumberInputAction2(GameScreen3 gameScreen3)
	{
		this.owner = gameScreen3;
	}

	public static void clears()
	{
	}
}
