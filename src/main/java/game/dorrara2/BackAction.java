/*
 * A menu command that, when run, shows a label from its static table on the board it was built
 * with and then returns the game to the menu. The static initializer calls Static.regClass and
 * then cinitclone, so the table is set up before execute can read labels[0].
 */
package game.dorrara2;

import c.Static;

public final class BackAction implements Command2 {
	/**
	 * This is the board given to the constructor, and execute passes it to Board.showPanel.
	 */
	private Board panel;
    private static String[] labels;

    static {
            Static.regClass(282);
            cinitclone();
    }
    
    public BackAction(Board board) {
            panel = board;
    }
    
    public final void execute() {
            // The label is built and shown before returnToMenu runs, so it uses the menu height of
            // the board that is current at that moment.
            Board.showPanel(panel, Item4.buildLabel(Board.current.menuHeight, labels[0]), 80, 120);
            Game.returnToMenu();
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
                                    mask = 59938;
                                    break;
                            case 1:
                                    mask = 0x19d0;
                                    break;
                            case 2:
                                    mask = 0x2c01;
                                    break;
                            case 3:
                                    mask = 0x392b;
                                    break;
                            case 4:
                                    mask = 53814;
                                    break;
                            case 5:
                                    mask = 13245;
                                    break;
                            default:
                                    mask = 0x8d5d;
                                    break;
                    }
                    // Each char is XORed with the key and one of seven masks chosen by index mod
                    // 7, so the mask sequence repeats every seven chars.
                    chars[index] ^= key ^ mask;
            }
            int pos = 0;
            int slot = start;
            while (pos < chars.length) {
                    // Each entry is one length char followed by that many chars. For example, a
                    // decoded 3 followed by three chars yields a 3-char string and moves pos on by
                    // 4 in total.
                    char length = chars[pos];
                    pos++;
                    // Strings are interned so that equal entries share one instance. Slots fill
                    // upward from start, so the table must have room for every entry.
                    table[slot] = new String(chars, pos, length).intern();
                    pos += length;
                    slot++;
            }
    }
    
    public static void cinitclone() {
            // The table has one slot, which execute reads as labels[0].
            labels = new String[1];
            decodeLabels("", 6573, labels, 0);
            "".toCharArray()[12] ^= 2014;
            int i = 0x7f972cc6;
    }
    
    public static void clears () {
    }
}
