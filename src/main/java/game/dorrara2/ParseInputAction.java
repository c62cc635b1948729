/*
 * Reads a number typed into the debug text box and sends it through PacketSender, showing one
 * message on success and another on failure. The message table is filled at class load by
 * cinitclone through decodeStrings.
 */
package game.dorrara2;

import c.Static;

public final class ParseInputAction implements Command2 {
	private static String[] messages;

	static {
		Static.regClass(56);
		cinitclone();
	}

	public ParseInputAction( ScrollMenu2 menu )
	{
	}
	public final void execute()
	{
		String text;
		// Empty input is ignored; a non-numeric entry makes parseInt throw, so the failure message
		// shows and the dialog stays open.
		if (!(text = Game.debugMode.textBox.getText()).equals(""))
		{
			try {
				PacketSender.getInstance().sendIntFlushless(Integer.parseInt(text));
				Game.showMessage(messages[0]);
				Game.display.closeDialog();
			}
			catch(Exception e)
			{
				Game.showMessage(messages[1]);
			}
		}
	}
	private static int indexToValue(int idx)
	{
		switch(idx)
		{
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
	// XOR-decodes packed, then splits it into length-prefixed strings stored from dst[startCount] on
	private static void decodeStrings(String packed, int key, String[] dst, int startCount) {
		char[] buffer = packed.toCharArray();
		int pos = 0;
		while (pos < buffer.length) {
			int factor;
			// The XOR factor cycles with the character's position modulo 7 and is combined with
			// key before being applied.
			switch (pos % 7) {
				case 0:
					factor = 0x70C9;
					break;
				case 1:
					factor = 0xFB4F;
					break;
				case 2:
					factor = 0x2FC2;
					break;
				case 3:
					factor = 0xA5E2;
					break;
				case 4:
					factor = 0xA573;
					break;
				case 5:
					factor = 0xACD0;
					break;
				default:
					factor = 0x3D76;
			}
			buffer[pos] ^= key ^ factor;
			++pos;
		}
		pos = 0;
		int cursor = startCount;
		while (pos < buffer.length) {
			// Each string's first character holds its length; cursor advances one slot per string,
			// so dst needs room from startCount onward.
			int len = buffer[pos++];
			dst[cursor] = new String(buffer, pos, len).intern();
			pos += len;
			++cursor;
		}
	}

	public static void cinitclone() {
		ParseInputAction.messages = new String[2];
		ParseInputAction.decodeStrings("", 0x85E2, ParseInputAction.messages, 512);
		char[] data = "".toCharArray();
		data[14] ^= 0x4771;
		int iterations = (0x9D5 << 16) | 21380;
	}

	public static void clears() {
	}
}
