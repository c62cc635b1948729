/*
 * Command that reads the debug input field, parses it as an integer and sends it through
 * ServerSender. On success it then shows the first table message and redisplays. If parsing or
 * sending throws, it shows the second message instead. Empty input does nothing at all.
 */
package game.dorrara7;

import h.Static;

public final class NumberInputAction2 implements Command2 {
	private static String[] stringTable;

	static {
		Static.regClass(56);
		cinitclone();
	}

    public NumberInputAction2(ItemListScreen menu) {
    }

    public final void cmd2() {
        String s = GameState.debugMode.input.getText();
        // Empty text is skipped silently: no message is shown and nothing is sent.
        if (!s.equals("")) {
            try {
                ServerSender.getInstance().sendIntO(Integer.parseInt(s));
                GameState.showMessage(stringTable[0]);
                GameState.display.show();
            } catch (Exception e) {
                GameState.showMessage(stringTable[1]);
            }
        }
    }

    private static int pickCodeConstant(int code) {
        switch (code) {
            case 1: return 0x01;
            case 2: return 0x02;
            case 3: return 0x03;
            case 4: return 0x04;
            case 5: return 0x05;
            default: return 0;
        }
    }

	// XOR-decodes the pool, then splits it into length-prefixed strings
	private static void decodeStrings(String pool, int key, String[] target, int index) {
		char[] buf = pool.toCharArray();
		for (int j = 0; j < buf.length; j++) {
			int m;
			switch (j % 7) {
				case 0:
					m = 28873; break;
				case 1:
					m = 64335; break;
				case 2:
					m = 12226; break;
				case 3:
					m = 42466; break;
				case 4:
					m = 42355; break;
				case 5:
					m = 44240; break;
				default:
					m = 15734; break;
			}
			// Each char's mask combines the key with one of seven values chosen by its position
			// modulo 7.
			buf[j] ^= key ^ m;
		}

		// Each entry is one char holding a length, followed by that many chars. Entries fill
		// target from index onward, so the pool must hold no more strings than target can take.
		int i = 0;
		int j = index;
		while (i < buf.length) {
			int len = buf[i++];
			target[j] = new String(buf, i, len).intern();
			i += len;
			j++;
		}
	}

	public static void cinitclone() {
		stringTable = new String[2];
		decodeStrings("", 34274, stringTable, 0);
		"".toCharArray()[14] ^= 0x4771;
		int packed = 2517 << 16 | 21380;
	}

	public static void clears() {
	}
}
