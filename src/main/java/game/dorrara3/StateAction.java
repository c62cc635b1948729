/*
 * Action bound to an InventoryScreen and a fixed action id. Performing it sends the screen's
 * current selection with that id through PacketSender2, closes the open dialog, then shows a fixed
 * message from the string table. The static initializer builds that table before any instance
 * exists.
 */
package game.dorrara3;

import d.Static;

public final class StateAction implements Action {

    /**
     * Its selected field is read when perform runs, so the selection sent is the one current at
     * that moment, not at construction.
     */
    private InventoryScreen owner;
    /**
     * Sent along with the selection; fixed for the life of the action.
     */
    private final int actionId;
    private static String[] $stateDescription;

    static
    {
        Static.regClass(314);
        cinitclone();
    }

    public StateAction(InventoryScreen owner, int actionId) {
        this.owner = owner;
        this.actionId = actionId;
    }

    public final void perform() {
        // The send comes before closeDialog, so the request is queued even though the dialog then
        // disappears.
        PacketSender2.getInstance().sendByteShortO(owner.selected, actionId);
        Game2.closeDialog();
        Game2.showMessage($stateDescription[0]);
    }

    /**
     * 1 to 5 map to themselves; every other value maps to 0.
     */
    private static int xorKeyPart(int i)
    {
        int i1 = 0;
        switch(i)
        {
        case 1: // '\001'
            i1 = 1;
            break;

        case 2: // '\002'
            i1 = 2;
            break;

        case 3: // '\003'
            i1 = 3;
            break;

        case 4: // '\004'
            i1 = 4;
            break;

        case 5: // '\005'
            i1 = 5;
            break;

        default:
            i1 = 0;
            break;
        }
        return i1;
    }

    // Unpacks the length-prefixed string table after XOR-ing each char with a position-dependent key.
    private static void decodeStrings(String in, int k, String out[], int next)
    {
        char ac[] = in.toCharArray();
        for(int j = 0; j < ac.length; j++)
        {
            int xorKey;
            // The key is chosen by position modulo 7 and combined with k before each char is
            // XOR-ed.
            switch(j % 7)
            {
            case 0: // '\0'
                xorKey = 29736;
                break;

            case 1: // '\001'
                xorKey = 16589;
                break;

            case 2: // '\002'
                xorKey = 27211;
                break;

            case 3: // '\003'
                xorKey = 39066;
                break;

            case 4: // '\004'
                xorKey = 18147;
                break;

            case 5: // '\005'
                xorKey = 44444;
                break;

            default:
                xorKey = 46665;
                break;
            }
            ac[j] ^= k ^ xorKey;
        }

        // Unlike the other classes, this loop advances the next parameter itself as it stores each
        // segment.
        for(int i = 0; i < ac.length;)
        {
            int len = ac[i++];
            out[next++] = (new String(ac, i, len)).intern();
            i += len;
        }

    }

    public static void cinitclone()
    {
        // One slot, matching the single message shown by perform.
        $stateDescription = new String[1];
        decodeStrings("", 38434, $stateDescription, 0);
        "".toCharArray()[7] ^= 27234;
        int value = 32707 << 16 | 29789;
    }

    public static void clears()
    {
    }
}
