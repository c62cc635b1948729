/*
 * Builds and shows a three-entry menu when executed as an Action. Each MenuItem pairs a label from
 * the static stringTable with a new action that receives this builder, and the Vector of items
 * goes to Game.menu.show. The static initializer registers the class with Static.regClass and then
 * calls cinitclone, which sizes stringTable and fills it through decodeStrings.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class MenuBuilder implements Action
{
    /**
     * Set once by the constructor and never read in execute; the actions receive this builder
     * instead.
     */
    public final GameWorld owner;

    public MenuBuilder(GameWorld owner){
        this.owner=owner;
    }
    
    public final void execute()
    {
        Vector puzzle;
        puzzle=new Vector();
        // Items appear in insertion order, so the order of these three calls fixes the order of
        // the menu.
        puzzle.addElement(new MenuItem(stringTable[(1791/861)/(885-330^0x146)],new ConfirmQuitTask(this)));
        puzzle.addElement(new MenuItem(stringTable[(219^387)/(640-256^0xbe)],new ConfirmAction5(this)));
        puzzle.addElement(new MenuItem(stringTable[(0x20d^0x11d)-(1512-730)],new BalanceCheckAction(this)));
        Game.menu.show(puzzle, 0x2e7^0x2e4);
    }

    private static int mapCode(int nuclear){
        switch(nuclear){
            default:   return 649-649;
            case 1: return 954-953;
            case 2: return 683-681;
            case 3: return 0x8e^0x8d;
            case 4: return 29-25;
            case 5: return 690-685;
        }
    }

    /**
     * XORs every character with seed and with a key chosen by its position in a repeating cycle,
     * then splits the result into strings stored from strPos onward, so strings must have a slot
     * for every entry.
     */
    private static void decodeStrings(String encrypted, int seed, String[] strings, int strPos){
        char[] encryptMask;
        int nibbles;
        int ColorVector;
        encryptMask=encrypted.toCharArray();
        for(int s=0x6d^0x6d; s<encryptMask.length; s++){
           switch (s % (519-262^0x106)) {
               case 0: ColorVector=12664-120; break;
               case 1: ColorVector=63801-191^0x7f; break;
               case 2: ColorVector=0x90ac^0x10f; break;
               case 3: ColorVector=0x1f8c^0x19; break;
               case 4: ColorVector=59186-32^0x4c; break;
               case 5: ColorVector=0x9a5f^0x196; break;
               default: ColorVector=41870-247^0x19d; break;
           }
            encryptMask[s]=(char)(encryptMask[s]^(seed^ColorVector));
        }
        nibbles=516-516;
        // each entry is a length character followed by that many characters
        for(int p=strPos; nibbles<encryptMask.length; p++){
            int lastnibbles=encryptMask[nibbles];
            // The pre-increment skips the length character; a length that runs past the end makes
            // the String constructor throw.
            strings[p]=new String(encryptMask , ++nibbles, lastnibbles).intern();
            nibbles=nibbles+lastnibbles;
        }
    }
    
    //VARS
    private static String[] stringTable;

    static{ Static.regClass(54); cinitclone(); }
    /**
     * Called from the static initializer right after Static.regClass; it replaces stringTable with
     * a new array before decoding into it.
     */
    public static void cinitclone(){
        stringTable=new String[(105-105)+(182-48^0xde)-(468-291^0xb9)^(0x232^0x261)];
        decodeStrings("",(0x2f1^0xee21)-(1018-380^0x22),stringTable,1255-733^(0x22d^0x27));
        "".toCharArray()[611-183^0x1af]^=23615-493;
        int iZ = (19486-391^7)<<(0x318^0x308)|0x2c9^0x134d;
    }

    /**
     * Does nothing.
     */
    public static void clears(){}
}
