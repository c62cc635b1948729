/*
 * A command that, when run, shows a notice from its label table and then sends one int and the
 * byte 3 through the shared PacketSender. The int comes from the request held by the screen given
 * at construction. The label table is filled once in the static initializer before any execute.
 */
package game.dorrara2;

import c.Static;

public final class ItemSelectAction implements Command2 {
	/**
	 * This screen's request supplies the value that execute sends.
	 */
	private PlayOptionsScreen screen;
    private static String[] labels;

    static {
            Static.regClass(281);
            cinitclone();
    }
    
    public ItemSelectAction(PlayOptionsScreen screen) {
            this.screen = screen;
    }
    
    public final void execute() {
            // The notice goes up before the packet is built and sent.
            Game.showNotice(labels[0], true);
            PacketSender localPacketSender = PacketSender.getInstance();
            // The sent int is the colorB of the posX entry at index mapWidth, so mapWidth must be
            // a valid index into posX and that entry non-null when execute runs.
            localPacketSender.sendIntAndByte(screen.request.posX[screen.request.mapWidth].colorB, 3);
    }
    
    private static int mapIndexToLength (int index) {
            switch (index) {
                    case 1: return 1;
                    case 2: return 2;
                    case 3: return 3;
                    case 4: return 4;
                    case 5: return 5;
                    default: return 0;
            }
    }
    
    // Unmasks the packed text and splits it into length-prefixed entries
    private static void decodeLabels (String packed, int key, String[] table, int start) {
            char[] chars = packed.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                    int mask;
                    switch (index % 7) {
                            case 0:
                                    mask = 0x8255;
                                    break;
                            case 1:
                                    mask = 64162;
                                    break;
                            case 2:
                                    mask = 46666;
                                    break;
                            case 3:
                                    mask = 60656;
                                    break;
                            case 4:
                                    mask = 0x6dd0;
                                    break;
                            case 5:
                                    mask = 0x34ec;
                                    break;
                            default:
                                    mask = 0xd0a0;
                                    break;
                    }
                    // Each char is XORed with the key and one of seven masks picked by index mod
                    // 7.
                    chars[index] ^= key ^ mask;
            }
            int pos = 0;
            int slot = start;
            while (pos < chars.length) {
                    // Each entry is a length char followed by that many chars. Parsing stops when
                    // pos reaches the end of the array.
                    char length = chars[pos];
                    pos++;
                    table[slot] = new String(chars, pos, length).intern();
                    pos += length;
                    slot++;
            }
    }
    
    public static void cinitclone() {
            // The table has one slot, which execute reads as labels[0].
            labels = new String[1];
            decodeLabels("", 0xf3a5, labels, 0);
            "".toCharArray()[15] ^= 14252;
            int i = 0x1dad0b42;
    }
    
    public static void clears() {
    }
}
