/*
 * Reads the text of Game3's input form as an integer, stores it on the held ItemListScreen3
 * through setValueA and closes the input. A negative value brings up a message and is replaced by
 * 0. Text that fails to parse closes the input and shows a second message. Both messages come from
 * fClasses, which the static block fills, so that block has run before any execute.
 */
package game.dorrara4;

import e.Static;

public final class NumberEntryAction implements Action
{

    public final void execute()
    {
        try
        {
            String s = Game3.inputForm.textField.getString();
            // parseInt throws NumberFormatException for text such as "12a". The catch takes any
            // Exception from this block, not only parse errors.
            ItemListScreen3.setValueA(screen, Integer.parseInt(s));
            Game3.closeInput();
            // The value is stored before the range check, so an entry of -5 is held briefly and
            // then overwritten with 0.
            if (ItemListScreen3.getValueA(screen) < 0)
            {
                Game3.showMessage(fClasses[0]);
                ItemListScreen3.setValueA(screen, 0);
            }
            // Returning here keeps the second message for the failure path only.
            return;
        }
        catch (Exception e)
        {
            Game3.closeInput();
        }
        Game3.showMessage(fClasses[1]);
        return;
    }

    public static void clears()
    {
    }

    public NumberEntryAction(ItemListScreen3 screen)
    {
        this.screen = screen;
    }

    private static int indexOrZero(int i)
    {
        switch (i)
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

    // Each entry is a length char followed by that many chars.
    private static void decodeStrings(String encoded, int key, String[] out, int offset)
    {
        // Each char is XORed with the key and with a mask picked by its position modulo 7, so
        // position 8 uses the mask for position 1.
        char chars[] = encoded.toCharArray();
        for (int k = 0; k < chars.length; k++)
        {
            int l;
            switch (k % 7)
            {
            case 0:
                l = 30110;
                break;

            case 1:
                l = 22051;
                break;

            case 2:
                l = 5416;
                break;

            case 3:
                l = 36379;
                break;

            case 4:
                l = 13105;
                break;

            case 5:
                l = 36782;
                break;

            default:
                l = 60340;
                break;
            }
            chars[k] ^= key ^ l;
        }

        int pos = 0;
        int index = offset;
        while (pos < chars.length)
        {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone()
    {
        fClasses = new String[2];
        decodeStrings("", 46473, fClasses, 0);
        // Obfuscator residue: writes into a throwaway copy of the literal
        "".toCharArray()[3] ^= 3748;
        int i = 0x66af6dda;
    }

    private ItemListScreen3 screen;
    private static String fClasses[];

    /**
     * Registration with Static comes before the strings are filled; both run once, when the class
     * loads.
     */
    static 
    {
        Static.regClass(33);
        cinitclone();
    }
}
