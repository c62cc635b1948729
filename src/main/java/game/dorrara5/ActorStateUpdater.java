/*
 * Runs a timed sequence on an actor, one step per idle call. After the inherited step, the counter
 * frame32 sets the actor's state and facing. At one counter value the owner gets effects and
 * floating labels, plus a motion change that depends on cellType. The counter grows by one per
 * call until it reaches 8, where the sequence clears itself and stops. The static initializer
 * registers the class and fills a one-entry string table whose entry starts the numeric label.
 */
package game.dorrara5;

import f.Static;

public final class ActorStateUpdater extends AnimationBase
{
    public final void onEvent(Enemy e)
    {
    }

    public final void idleStep(Actor2 a)
    {
        // The inherited step always runs first, even when no sequence is active.
        super.idleStep(a);
        // A moveState of zero means no sequence is running, so nothing below runs and frame32 does
        // not advance.
        if(a.moveState == 0)
            return;
        // Counter 8 ends the sequence by zeroing all three fields, but the increment at the end of
        // the method then leaves frame32 at 1.
        if(a.frame32 == 8)
        {
            a.moveState = (byte) 0;
            a.frame32 = (short) 0;
            a.facing = (short) 0;
        } else
        if(a.frame32 == 7 || a.frame32 == 6)
        {
            // Counters 6 and 7 give state 5 with facing 7, and 4 and 5 give state 5 with facing 6.
            // Counters 2 and 3 give state 4 with facing 5, and any other value gives state 4 with
            // facing 4.
            a.state = (byte) 5;
            a.facing = (short) 7;
        } else
        if(a.frame32 == 5 || a.frame32 == 4)
        {
            a.state = (byte) 5;
            a.facing = (short) 6;
        } else
        if(a.frame32 == 3 || a.frame32 == 2)
        {
            a.state = (byte) 4;
            a.facing = (short) 5;
        } else
        {
            a.state = (byte) 4;
            a.facing = (short) 4;
        }
        // Only counter 3 affects the owner, and with no owner the counter still advances.
        if(a.frame32 == 3 && a.owner != null)
        {
            // Effects and owner calls need the owner's frameIndex2 to be 1. cellType 0 adds effect
            // 11 and resets the jump, cellType 2 adds effect 12 and starts a fall, and other
            // values do neither.
            if(a.owner.frameIndex2 == 1)
                if(a.cellType == 0)
                {
                    EffectList.addToBack(a.owner.idX, a.owner.idY - 10, 11);
                    ((Enemy)a.owner).resetJump();
                } else
                if(a.cellType == 2)
                {
                    EffectList.addToBack(a.owner.idX, a.owner.idY - 10, 12);
                    ((Enemy)a.owner).startFall();
                }
            // The cooldown is set to 2 whatever frameIndex2 and cellType are.
            a.owner.cooldown = 2;
            // posX3 values of 0 and 2000000 give no numeric label. Otherwise, for example, posX3 =
            // 35 shows stringTable[0] followed by 35, 15 pixels above the owner, plus effect 15 at
            // 20 pixels above.
            if(a.posX3 != 0 && a.posX3 != 2000000)
            {
                Game.display.addLabel((new StringBuffer(stringTable[0])).append(a.posX3).toString(), 0, a.owner.idX, a.owner.idY - 15, -1, -2);
                EffectList.addToBack(a.owner.idX, a.owner.idY - 20, 15);
            }
            // The range check keeps cellType a valid index into Messages.labels, and zero is
            // skipped.
            if(a.cellType != 0 && a.cellType < Messages.labels.length)
                Game.display.addLabel(Messages.labels[a.cellType], 0, a.owner.idX, a.owner.idY - 15, 2, -2);
        }
        a.frame32 += 1;
    }

    /**
     * Returns the argument for 1 through 5 and 0 for any other value, including negatives.
     */
    private static int selectValueA(int a)
    {
        switch(a)
        {
        default:
            return 0;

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
    }

    // Decodes length-prefixed strings into the table, starting at index j
    private static void decodeStrings(String s, int i, String a_java_lang_String[], int j)
    {
        char ac[] = s.toCharArray();
        // Each char is XORed with the key i and with one of seven constants picked by its position
        // mod 7, so position 7 reuses the position-0 constant.
        for(int k = 0; k < ac.length; k++)
        {
            int k1 = 0;
            switch(k % 7)
            {
            case 0: // '\0'
                k1 = 0xd482;
                break;

            case 1: // '\001'
                k1 = 0xf483;
                break;

            case 2: // '\002'
                k1 = 0xcc6;
                break;

            case 3: // '\003'
                k1 = 0xa49c;
                break;

            case 4: // '\004'
                k1 = 0xc3e1;
                break;

            case 5: // '\005'
                k1 = 0x21fb;
                break;

            default:
                k1 = 0x3864;
                break;
            }
            ac[k] ^= i ^ k1;
        }

        // After unmasking, each char gives the length of the string after it. A decoded length of
        // 3 takes the next three chars and moves l past them, so strings land in order at j, j+1
        // and so on.
        int l = 0;
        int i1 = j;
        while(l < ac.length) 
        {
            char c = ac[l++];
            a_java_lang_String[i1] = (new String(ac, l, c)).intern();
            l += c;
            i1++;
        }
    }

    public static void initStrings()
    {
        // Sized for a single entry, which idleStep reads as stringTable[0].
        stringTable = new String[1];
        decodeStrings("", 7781, stringTable, 0);
        char ac[] = "".toCharArray();
        int i = 0x22b4 << 16 | 8751;
    }

    public static void clearStrings()
    {
    }

    static 
    {
        // Runs once when the class is first initialized, so the table is filled before idleStep
        // reads it.
        Static.regClass(294);
        initStrings();
    }

    private static String stringTable[];
}
