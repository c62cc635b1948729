/*
 * An Action on a menu screen that closes the display menu, calls sendEmptyL on the PacketSender
 * instance, shows one of two texts, flips the shared CharacterSprite.soundEnabled flag and has the
 * menu reset its labels. The texts come from a static table filled after the class is registered
 * with Static under id 158.
 */
package game.dorrara;

import b.Static;

public final class ResumeGameTask implements Action
{
    static {
        Static.regClass(158);
        cinitclone();
    }

    public ResumeGameTask(MenuScreen2 menuScreen)
    {
        menu = menuScreen;
    }

    public final void execute()
    {
        Game.display.closeMenu();
        PacketSender.getInstance().sendEmptyL();
        // The text is picked before the flip: strings[0] when the flag was true, strings[1] when
        // it was false.
        Game.showText(CharacterSprite.soundEnabled ? strings[0] : strings[1]);
        CharacterSprite.soundEnabled = !CharacterSprite.soundEnabled;
        // Runs last, after the flip, so labels built from the flag see its new value.
        menu.setMenuLabels();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int lookupMode(int mode)
    {
        switch(mode)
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
        }
        return 0;
    }

    /**
     * XORs every char with key and a mask chosen by pos % 7 from seven values, then splits the
     * result into length-prefixed entries written from out[offset] on.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int offset)
    {
        char[] chars = encoded.toCharArray();
        for(int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch(pos % 7)
            {
            case 0:
                mask = 13829;
                break;

            case 1:
                mask = 41641;
                break;

            case 2:
                mask = 57298;
                break;

            case 3:
                mask = 7539;
                break;

            case 4:
                mask = 43196;
                break;

            case 5:
                mask = 5533;
                break;

            default:
                mask = 26017;
                break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while(pos < chars.length)
        {
            char length = chars[pos];
            pos++;
            // The length char gives how many chars follow; out must hold every entry, or this
            // store throws.
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone()
    {
        // Two slots, one for each text execute can show.
        strings = new String[2];
        decodeStrings("", 62517, strings, 0);
        "".toCharArray()[11] ^= 31200;
        int packed = 9289 << 16 | 27359;
    }

    public static void clears() { }

    private MenuScreen2 menu;
    private static String strings[];
}
