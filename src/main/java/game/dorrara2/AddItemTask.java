/*
 * Command that charges the count held by its FrameData2 against the current menu's buffer size,
 * queues its Unit on the attack command's owner's deferred-effect list, and then shows a message.
 * The message text comes from the static strings table. The class initializer fills that table
 * through cinitclone, so it is ready before any execute call can run.
 */
package game.dorrara2;

import c.Static;

public final class AddItemTask implements Command2
{

    /**
     * Only stores the three collaborators; nothing is changed until execute runs.
     */
    public AddItemTask(AttackCommand attackcommand, FrameData2 frameinfo, Unit commandqueue)
    {
        owner = attackcommand;
        item = frameinfo;
        entry = commandqueue;
    }

    public final void execute()
    {
        // There is no floor on this subtraction, so a count larger than the buffer leaves
        // bufferSize negative. Example: bufferSize 5 and count 3 leave 2.
        Game.display.currentMenu.bufferSize -= item.count;
        // addElement appends, so this unit runs after any effects already queued, and executing
        // twice queues the same unit twice.
        owner.owner.deferredEffects.addElement(entry);
        Game.showMessage(strings[0], false);
    }

    private AttackCommand owner;
    private final FrameData2 item;
    private final Unit entry;
    private static String strings[];

    /**
     * Maps 1 through 5 to themselves and every other value, including 0 and negatives, to 0.
     */
    private static int codeFor(int i)
    {
        switch(i)
        {
        default:
            return 0;

        case 5: // '\005'
            return 5;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;
        }
    }

    /**
     * Unscrambles s by XORing each char with a key chosen by its position modulo 7, also XORed
     * with the seed i. It then reads the result as length-prefixed pieces: each piece's first char
     * gives its length, and the chars that follow become an interned string written to out,
     * starting at index j.
     */
    private static void decodeStrings(String s, int i, String out[], int j)
    {
        char chars[] = s.toCharArray();
        for(int pos = 0; pos < chars.length; pos++)
        {
            int k;
            switch(pos % 7)
            {
            case 0:
                k = 2009;
                break;

            case 1:
                k = 39738;
                break;

            case 2:
                k = 52601;
                break;

            case 3:
                k = 11547;
                break;

            case 4:
                k = 43459;
                break;

            case 5:
                k = 33965;
                break;

            default:
                k = 45615;
                break;
            }
            chars[pos] ^= k ^ i;
        }

        for(int pos = 0; pos < chars.length;)
        {
            char len = chars[pos++];
            out[j++] = (new String(chars, pos, len)).intern();
            pos += len;
        }

    }

    /**
     * Allocates the one-entry table before decoding into it.
     */
    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("", 31077, strings, 0);
        String s = "";
        char chars[] = s.toCharArray();
        chars[12] ^= 32423;
        int i = 426 << 16 | 30492;
    }

    public static void clears()
    {
    }

    /**
     * Registers the class with Static under id 220 before building the string table.
     */
    static 
    {
        Static.regClass(220);
        cinitclone();
    }
}
