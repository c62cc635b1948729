/*
 * Builds and shows a popup menu for a TextListScreen. In mode 0 it offers up to two entries,
 * labelled from the strings table, and each entry's action holds a reference back to this builder.
 * The first entry appears only when the display player's cameraSpeed is zero. In any other mode
 * the menu is shown with an empty vector. The static block calls Static.regClass(102) and then
 * cinitclone, so the labels are filled before any instance exists.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class MenuBuilder implements Action
{

    public final TextListScreen owner;
    /**
     * Two labels: slot 0 labels the EntityAction entry and slot 1 the CommandAction entry.
     */
    private static String strings[];

    static
    {
        Static.regClass(102);
        cinitclone();
    }

    public MenuBuilder(TextListScreen listscreen)
    {
        owner = listscreen;
    }

    public final void perform()
    {
        java.util.Vector vector = new Vector();
        if(TextListScreen.getMode(owner) == 0)
        {
            if(Game.display.player.cameraSpeed == 0)
            {
                vector.addElement(new UiElement(strings[0], new EntityAction(this)));
            }
            vector.addElement(new UiElement(strings[1], new CommandAction(this)));
        }
        // Opens at index 0, and the vector can hold zero, one or two entries.
        Game.menu.show(vector, 0);
    }

    /**
     * Gives 1 to 5 back as they are and maps every other value to 0.
     */
    private static int indexOrZero(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    // Each entry is a length char followed by its characters, masked with the key and a rotating table.
    private static void initDecodedStrings(String encoded, int key, String[] out, int offset)
    {
        char ac[] = encoded.toCharArray();
        // The mask for position i is key XOR table[i % 7], so positions 0, 7 and 14 share 16577.
        // Example: i = 8 takes 23720 and is XORed with 13782 ^ 23720. XOR applied twice restores a
        // char.
        for(int i = 0; i < ac.length; i++)
        {
            int j;
            switch(i % 7)
            {
            case 0: // '\0'
                j = 16577;
                break;

            case 1: // '\001'
                j = 23720;
                break;

            case 2: // '\002'
                j = 63803;
                break;

            case 3: // '\003'
                j = 5439;
                break;

            case 4: // '\004'
                j = 19972;
                break;

            case 5: // '\005'
                j = 55339;
                break;

            default:
                j = 13402;
                break;
            }
            ac[i] ^= key ^ j;
        }

        int pos = 0;
        int k = offset;
        while(pos < ac.length)
        {
            // The length prefix is read after unmasking. A prefix that runs past the array makes
            // the String constructor throw IndexOutOfBoundsException.
            char length = ac[pos++];
            // Entries are interned into consecutive slots from offset, and more entries than out
            // can hold throws.
            out[k++] = (new String(ac, pos, length)).intern();
            pos += length;
        }
    }

    public static void cinitclone()
    {
        // Must match the number of entries packed in the encoded text, which is two here.
        strings = new String[2];
        initDecodedStrings("", 13782, strings, 0);
        "".toCharArray()[16] ^= 0x4B4C;
        int i = 0x4A9F << 16 | 0x2901;
    }

    public static void clears()
    {
    }
}
