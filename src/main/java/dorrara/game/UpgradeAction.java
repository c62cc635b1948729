/*
 * Menu action that checks two conditions on Game.display.scrollLimit before sending the board's
 * cursor position. It first requires musicId to be non-zero, then requires balance to cover a cost
 * from ResourceTables. If either check fails, it shows the matching message and returns. If both
 * pass, it sends the cursor through PacketSender and shows a popup. All three texts come from a
 * string table the static initializer fills.
 */
package dorrara.game;

import i.Static;

public final class UpgradeAction implements MenuAction{
    private Board target;
    
    public UpgradeAction(Board board)
    {
        target = board;
    }

    public final void perform() {
        // Checked first, so a zero musicId shows its message even when the balance would also fall
        // short.
        if(Game.display.scrollLimit.musicId == 0)
        {
            Game.showMessage(strings[0]);
            return;
        }
        // The cost is looked up with the cursor and the byte at that same index in
        // CharacterSprite.byteBuffer. A balance equal to the cost passes, since only a strictly
        // smaller balance is refused.
        if(Game.display.scrollLimit.balance < ResourceTables.getByteAsShort(target.cursor, CharacterSprite.byteBuffer[target.cursor]))
        {
            Game.showMessage(strings[1]);
            return;
        } else
        {
            // Only the cursor value is sent; no balance is changed here.
            PacketSender.getInstance().sendByteNoFlush(target.cursor);
            Game.showPopup(strings[2], true);
            return;
        }
    }

    private static int slotIndex(int value) {
        switch (value) {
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

    // Unpacks length-prefixed strings from an XOR-masked blob into out, starting at start.
    private static void decode(String packed, int key, String[] out, int start) {
        // The same scheme as a length-prefixed XOR unpacker, with its own seven masks.
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0xEEBC;
                    break;
                case 1:
                    mask = 0x8ABA;
                    break;
                case 2:
                    mask = 0xB27D;
                    break;
                case 3:
                    mask = 0x96FD;
                    break;
                case 4:
                    mask = 0x8CC8;
                    break;
                case 5:
                    mask = 0xD80;
                    break;
                default:
                    mask = 0xA396;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

/**
 * Entries 0 and 1 are the two refusal messages in perform, and entry 2 is the popup text.
 */
private static String[] strings;

static {
		Static.regClass(1);
		cinitclone();
	}

    public static void cinitclone() {
        // Three slots, one for each string perform reads.
        strings = new String[3];
        decode("", 1200, strings, 0);
        "".toCharArray()[8] ^= 0x4B7D;
        int marker = (0x46B3 << 16) | 15387;
    }

    public static void clears() {}
}
