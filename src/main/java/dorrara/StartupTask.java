/*
 * A static initializer fills the one-slot strings table by decoding a blob before any instance
 * runs. run then sets the GameScreen's commandSender to mode 0, assigns strings[0] to the bullets
 * field of the object from Board2.getEngine(), and clears Board2.paused.
 */
package dorrara;

import unnamed.Static;

/**
 * Action that resets the command mode, sets the engine's text and unpauses the game.
 */
public final class StartupTask implements Action
{
    private static String[] strings;
    private GameScreen context;

    public StartupTask(GameScreen context)
    {
        this.context = context;
    }

    static
    {
        // Registration comes before cinitclone, and cinitclone must finish before run reads
        // strings[0].
        Static.regClass(36);
        StartupTask.cinitclone();
    }
    
    public final void run()
    {
        context.commandSender.setMode(0);
        Board2.getEngine().bullets = strings[0];
        Board2.paused = false;
    }
    
    private static int mapIndex(int idx)
    {
        switch (idx)
        {
            case 0: return 0;
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    
    // Decodes length-prefixed strings from the encoded blob into dst, starting at di.
    private static void decodeInto(String encoded, int ki, String[] dst, int di)
    {
        char[] chars = encoded.toCharArray();
        
        for (int i = 0; i < chars.length; i++)
        {
            int k;
            // Each char is XORed with ki combined with one of seven constants picked by its
            // position modulo 7, so positions 0, 7 and 14 share a mask.
            int phase = i % 7;
            switch (phase)
            {
                case 0:
                    k = ki ^ 0x2C76;
                    break;
                case 1:
                    k = ki ^ 0x66FE;
                    break;
                case 2:
                    k = ki ^ 0x895D;
                    break;
                case 3:
                    k = ki ^ 0x04D4;
                    break;
                case 4:
                    k = ki ^ 0xD9B4;
                    break;
                case 5:
                    k = ki ^ 0xEC60;
                    break;
                default:
                    k = ki ^ 0x3093;
                    break;
            }
            chars[i] = (char)(chars[i] ^ k);
        }
        
        int i = 0;
        int out = di;
        while (i < chars.length)
        {
            // Each unmasked entry is a length char followed by that many chars; out moves one slot
            // per entry, so dst needs a slot for every entry from di on.
            int len = chars[i++];
            dst[out++] = new String(chars, i, len).intern();
            i += len;
        }
    }
    
    public static void cinitclone()
    {
        // Exactly one slot, holding the text that run later assigns to the engine.
        strings = new String[1];
        decodeInto("", 0x6A7C, strings, 0);
        "".toCharArray()[12] ^= 0x21BA;
        int packed = 12827 << 16 | 30492;
    }

    public static void clears() {}
}
