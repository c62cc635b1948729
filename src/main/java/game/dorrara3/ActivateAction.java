/*
 * Action that, when run, sends the level of its item entry and two int values as fields of one
 * packet, closes the dialog on the current screen and shows a message from a static string table.
 * The table is built once as the class loads, by decoding packed text into it.
 */
package game.dorrara3;

import d.Static;

public final class ActivateAction implements Action
{
    private static String[] strings;

    static
    {
        Static.regClass(255);
        cinitclone();
    }

    /**
     * The ConfirmHandler is not kept; id goes to cellRow and type to cellCol, the order run sends
     * them in after the level.
     */
    public ActivateAction(ConfirmHandler cfmAction, ItemEntry details, int id, int type)
    {
        this.levelInfo = details;
        this.cellRow = id;
        this.cellCol = type;
    }

    public final void run()
    {
        PacketSender2.getInstance().sendIntFields(0, this.levelInfo.level, this.cellRow, this.cellCol);
        ScreenManager.getInstance().current.dialog.close();
        Game2.showMessage(strings[0]);
    }

    // XOR-decodes length-prefixed strings from data into out, starting at offset
    private static void decode(String data, int key, String[] out, int offset)
    {
        char[] chars = data.toCharArray();

        for (int pos = 0; pos < chars.length; pos++)
        {
            int mask;

            // Seven masks repeat by position, so positions 0 and 7 share one; each mask is XORed
            // with key before being applied.
            switch (pos % 7)
            {
                case 0:
                    mask = 0xe7dd;
                    break;
                case 1:
                    mask = 0x8b99;
                    break;
                case 2:
                    mask = 0xa19a;
                    break;
                case 3:
                    mask = 0xddaa;
                    break;
                case 4:
                    mask = 0xa3da;
                    break;
                case 5:
                    mask = 0x52be;
                    break;
                default:
                    mask = 0xc50c;
                    break;
            }

            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int index = offset;

        while (pos < chars.length)
        {
            // Each record is a length char followed by that many chars; out needs a slot for every
            // record from offset on.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[1];
        decode("", 39478, strings, 0);
        "".toCharArray()[10] ^= 0xdab;
        int i = 14917 << 16 | 6421;
    }

    public static void clears()
    {
    }

    private final ItemEntry levelInfo;
    private final int cellCol;
    private final int cellRow;
}
