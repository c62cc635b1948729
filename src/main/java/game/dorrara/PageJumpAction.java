/*
 * Checks a number typed into the input dialog against an item's bounds. It then either reports the
 * allowed range or asks for confirmation with an ActivateAction that carries this action and the
 * number. All messages are built from six entries of a private table, which is filled by XOR
 * decoding at class initialisation.
 */
package game.dorrara;

import b.Static;

public final class PageJumpAction implements Action
{
    static
    {
        Static.regClass(80);
        cinitclone();
    }

    public final DialogLauncher target;
    private final GameItem symbol;
    private static String[] strings;

    public PageJumpAction(DialogLauncher launcher, GameItem item)
    {
        target = launcher;
        symbol = item;
    }

    public final void perform()
    {
        try
        {
            String text;
            // Non-numeric text makes parseInt throw NumberFormatException, which the catch turns
            // into the strings[5] message.
            int amount = Integer.parseInt(text = Game.inputDialog.label.getText());
            Game.closeDialog();
            // Only non-negative amounts strictly between upgradeLevel and gold are accepted. With
            // upgradeLevel 3 and gold 10, 4 to 9 pass, while 3 and 10 are rejected.
            if(amount < 0 || amount <= symbol.upgradeLevel || amount >= symbol.gold)
            {
                // The second index evaluates to 1 (548 ^ 126 is 602, 1009 - 173 is 836, 602 ^ 836
                // is 286, and 286 ^ 287 is 1). The message therefore reads strings[0], the lower
                // bound, strings[1], the upper bound.
                Game.showMessage(new StringBuffer(strings[0]).append(symbol.upgradeLevel).append(strings[548 ^ 126 ^ 1009 - 173 ^ 287]).append(symbol.gold).toString());
            } else
            {
                Game.showConfirm(new StringBuffer(strings[2]).append(symbol.getTemplate().name).append(strings[3]).append(amount).append(strings[4]).toString(), new ActivateAction(this, amount));
            }
        }
        catch(Exception exception)
        {
            // Catches any exception, including ones thrown after the dialog was already closed
            // above, so closeDialog can run twice.
            Game.closeDialog();
            Game.showMessage(strings[5]);
        }
    }

    private static int pickConstant(int i)
    {
        switch (i)
        {
            case 1: return 13 ^ 12;

            case 2: return 0x323 ^ 0x321;

            case 3: return 115 ^ 112;

            case 4: return 807 - 803;

            case 5: return 55 - 50;
        }

        return 0;
    }

    // XOR-decodes the packed, length-prefixed entries into the table
    private static void decodeStrings(String encoded, int key, String[] out, int index)
    {
        char chars[] = encoded.toCharArray();
        for(int j = 0; j < chars.length; j++)
        {
            int mask = 0;
            switch(j % 7)
            {
            case 0:
                mask = 42729;
                break;

            case 1:
                mask = 47829;
                break;

            case 2:
                mask = 12967;
                break;

            case 3:
                mask = 18253;
                break;

            case 4:
                mask = 37708;
                break;

            case 5:
                mask = 10688;
                break;

            default:
                mask = 30139;
                break;
            }
            chars[j] ^= key ^ mask;
        }

        for(int pos = 0; pos < chars.length;)
        {
            int length = chars[pos];
            pos++;
            String value = new String(chars, pos, length);
            out[index] = value.intern();
            pos += length;
            index++;
        }

    }

    public static void cinitclone()
    {
        // Six slots, matching indices 0 to 5 used in perform.
        strings = new String[6];
        String encoded = "";
        decodeStrings(encoded, 14050, strings, 0);
        char chars[] = encoded.toCharArray();
        chars[5] ^= 24921;
        int mixed = 18971;
        mixed <<= 16;
        mixed |= 16217;
    }

    public static void clears()
    {
    }
}
