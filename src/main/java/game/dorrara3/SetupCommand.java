/*
 * Runs the setup step when executed. It sends the setup packet, clears the current menu's offset
 * flag and reinitialises Game3. It then gives the current Board2 new left and centre buttons: a
 * left button with an empty label wrapping an EmptyTask, and a centre button labelled with the
 * stored text wrapping a NoOpAction2. The labels come from the static strings table, which is
 * built once when the class is initialised.
 */
package game.dorrara3;

import d.Static;

public final class SetupCommand implements Action
{

    public SetupCommand(MenuOpener buttonMenuAction)
    {
    }

    public final void execute()
    {
        // The packet goes out before Game3.init runs.
        PacketSender2.getInstance().sendSetup();
        Game3.display.currentMenu.offset = false;
        Game3.init();
        // The buttons are installed only after Game3.init, on the Board2 that is current at that
        // moment.
        Board2.current().leftButton = new UiElement("", new EmptyTask(this));
        Board2.current().centerButton = new UiElement(strings[0], new NoOpAction2(this));
    }

    // Returns the value if it lies between 1 and 5, otherwise 0
    private static int clampIndex(int i)
    {
        switch(i)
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

    // Decodes length-prefixed entries into out, starting at the given index
    private static void decodeStrings(String data, int key, String[] out, int start)
    {
        char[] chars = data.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int mask;
            switch(i % 7)
            {
            case 0:
                mask = 0x6980;
                break;

            case 1:
                mask = 0xb705;
                break;

            case 2:
                mask = 0xe48c;
                break;

            case 3:
                mask = 0x5f82;
                break;

            case 4:
                mask = 0xcd35;
                break;

            case 5:
                mask = 29600;
                break;

            default:
                mask = 64497;
                break;
            }
            // Every char is XORed with the key and with one of seven masks, which cycle with the
            // char's position modulo 7.
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while(pos < chars.length)
        {
            // The first unmasked char gives the length of the entry that follows, and pos then
            // skips past that entry.
            char len = chars[pos];
            pos++;
            out[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("", 0xf1f8, strings, 0);
        "".toCharArray()[5] ^= 0x3311;
        int seed = 0x74110449;
    }

    public static void clears()
    {
    }

    private static String strings[];

    static 
	{
		// Registration runs before cinitclone, and both happen on first use of the class, so
		// strings[0] exists by the time execute builds the centre button.
		Static.regClass(96);
		cinitclone();
	}
}
