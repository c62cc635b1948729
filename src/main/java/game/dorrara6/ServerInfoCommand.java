/*
 * Shows a message that joins three decoded strings with the stored name and the current session
 * server's name. The static block registers class 26 and decodes the three strings before any
 * instance can run. The PacketHandler argument is not kept.
 */
package game.dorrara6;

import g.Static;

public final class ServerInfoCommand implements Action {
	private final String name;
    private static String[] strings;

    static {
        Static.regClass(26);
        cinitclone();
    }

	public ServerInfoCommand(PacketHandler handler, String name) {
		this.name = name;
	}

	public final void run2() {
        // Order is strings[0], name, strings[1], server name, strings[2]. The text needs strings
        // to hold three entries.
        Game.showMessage(new StringBuffer(
        		strings[0]).append(this.name).append(strings[1]).append(Game.session.server.getName()).append(strings[2]).toString());
	}

    private static int mapCode(int n) {
        switch (n) {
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
     * Same length-prefixed decoding as the other commands, with this class's own seven constants
     * cycled by i % 7.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int m;
            switch (i % 7) {
                case 0: {
                    m = 7746;
                    break;
                }
                case 1: {
                    m = 1630;
                    break;
                }
                case 2: {
                    m = 1022;
                    break;
                }
                case 3: {
                    m = 37637;
                    break;
                }
                case 4: {
                    m = 36069;
                    break;
                }
                case 5: {
                    m = 5938;
                    break;
                }
                default: {
                    m = 14491;
                }
            }
            // The explicit cast is needed because char ^ int yields an int.
            chars[i] = (char)(chars[i] ^ key ^ m);
        }
        // each entry is a length char followed by that many chars
        int p = 0;
        int idx = start;
        while (p < chars.length) {
            // Each entry's first decoded char is its length. The next l chars form the string.
            int l = chars[p++];
            out[idx++] = new String(chars, p, l).intern();
            p += l;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 25549, strings, 0);
        "".toCharArray()[9] ^= 31994;
        int mask = 11861 << 16 | 8092;
    }

    public static void clears() {
	}
}
