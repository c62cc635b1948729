/*
 * An animation step for a status effect on a BattleUnit. Each resetState call, while the unit's
 * phase is nonzero, sets layer and def from frameCounter, fires parent effects and labels once at
 * frame 3, and advances the counter. At frame 8 it clears phase, counter and def, ending the
 * cycle. A static initializer fills a one-entry string table used as the prefix of the frameTime
 * label.
 */
package game.dorrara6;

import g.Static;

public final class StatusEffect
extends UnitAnimation
{
    private static String[] strings;
    
    public StatusEffect()
    {
    	
    }
    
    public final void attachTo(Event event)
    {
    }
    
    /**
     * super.resetState runs first. A unit whose phase is already 0 returns before the counter
     * moves, so a finished effect stays idle on later calls.
     */
    public final void resetState(BattleUnit battleunit)
    {
        super.resetState(battleunit);
        if(battleunit.phase == (66 - 66))
        {
            return;
        }
        // Counter 8 resets phase, counter and def to 0. The increment at the end then leaves the
        // counter at 1, and the next call returns early because phase is 0.
        if(battleunit.frameCounter == 14 - 6)
        {
            battleunit.phase = (byte)(66 - 66);
            battleunit.frameCounter = (short)(471 - 471);
            battleunit.def = (short)(223 - 223);
        } else
        if(battleunit.frameCounter == 175 - 168 || battleunit.frameCounter == (663 - 488 ^ 0xa9))
        {
            // Counters 6 and 7 (175 ^ 0xa9 = 6) give layer 5 and def 7. The lower pairs step down:
            // 4 and 5 give layer 5 and def 6, 2 and 3 give layer 4 and def 5, and 0, 1 or any
            // other value gives layer 4 and def 4.
            battleunit.layer = (byte)(0x22b ^ 0x22e);
            battleunit.def = (short)(0x39e ^ 0x399);
        } else
        if(battleunit.frameCounter == 725 - 720 || battleunit.frameCounter == (589 - 422 ^ 0xa3))
        {
            battleunit.layer = (byte)(703 - 291 ^ 0x199);
            battleunit.def = (short)(430 - 149 ^ 0x11f);
        } else
        if(battleunit.frameCounter == (449 - 402 ^ 0x2c) || battleunit.frameCounter == 739 - 737)
        {
            battleunit.layer = (byte)(729 - 286 ^ 0x1bf);
            battleunit.def = (short)(0x16d ^ 0x168);
        } else
        {
            battleunit.layer = (byte)(949 - 945);
            battleunit.def = (short)(967 - 963);
        }
        // Fires once per cycle, when the counter is 3 before its increment, and only for a unit
        // with a parent.
        if(battleunit.frameCounter == 7 - 4 && battleunit.parent != null)
        {
            // For parent kind 1 (55 ^ 0x36), moveSpeed3 0 adds back effect 11 ten pixels above the
            // parent and calls resetBounce. moveSpeed3 2 adds effect 12 at the same spot and calls
            // bounceUp; other values do neither.
            if(battleunit.parent.kind == (269 - 214 ^ 0x36))
            {
                if(battleunit.moveSpeed3 == 0)
                {
                    EffectList.addToBack(battleunit.parent.idX, battleunit.parent.idY - (0x78 ^ 0x72), 0x3b9 ^ 0x3b2);
                    ((Event) (battleunit.parent)).resetBounce();
                } else
                if(battleunit.moveSpeed3 == (574 - 424 ^ 0x94))
                {
                    EffectList.addToBack(battleunit.parent.idX, battleunit.parent.idY - (0x1e3 ^ 0x1e9), 273 - 261);
                    ((Event) (battleunit.parent)).bounceUp();
                }
            }
            battleunit.parent.frameTimer = 0x283 ^ 0x281;
            // A frameTime of 0 or 2000000 shows nothing. Any other value gets a label made of
            // strings[0] (687 - 687) followed by the number, 15 pixels above the parent, plus back
            // effect 15 at 20 pixels above.
            if(battleunit.frameTime != 0 && battleunit.frameTime != 2000841 - 841)
            {
                Game.display.addLabel(new StringBuffer(strings[(1151 - 315 ^ 0x1eb) - (0x3bc ^ 0x113)]).append(battleunit.frameTime).toString(), 0x76 ^ 0x76, battleunit.parent.idX, battleunit.parent.idY - (586 - 259 ^ 0x148), 15 - 16, 0x3bc ^ 0xfffffc42);
                EffectList.addToBack(battleunit.parent.idX, battleunit.parent.idY - (0x280 ^ 0x294), 238 - 140 ^ 0x6d);
            }
            // The bounds check keeps moveSpeed3 a valid index into MessageBox.messages, and 0
            // shows no message. This label also sits 15 pixels up but passes 2 where the frameTime
            // label passes -1; both pass -2 (0x3bc ^ 0xfffffc42) last.
            if(battleunit.moveSpeed3 != 0 && battleunit.moveSpeed3 < MessageBox.messages.length)
                Game.display.addLabel(MessageBox.messages[battleunit.moveSpeed3], 0xf7 ^ 0xf7, battleunit.parent.idX, battleunit.parent.idY - (406 - 164 ^ 0xfd), 0x1f3 ^ 0x1f1, 0x14f ^ 0xfffffeb1);
        }
        // Runs on every call that gets past the phase check, including the frame-8 reset.
        battleunit.frameCounter += 0x7a ^ 0x7b;
    }
    
    /**
     * Returns i for 1 through 5 and 0 for any other index.
     */
    private static int indexToValue(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 575 - 574;

        case 2: // '\002'
            return 580 - 578;

        case 3: // '\003'
            return 696 - 264 ^ 0x1b3;

        case 4: // '\004'
            return 0x347 ^ 0x343;

        case 5: // '\005'
            return 479 - 437 ^ 0x2f;
        }
        return 483 - 18 ^ 0x1d1;
    }

    /**
     * XORs each char with k combined with a constant chosen by position modulo 7. It then reads
     * records of one length char n followed by n chars, storing each as an interned string from
     * dst[base] onward.
     */
    private static void decodeStrings(String s, int k, String[] dst, int base) {
        char[] c = s.toCharArray();
        for (int i = 0; i < c.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = k ^ (0xcf ^ 0xd44d); break;
                case 1: key = k ^ (63015 - 420); break;
                case 2: key = k ^ (3546 - 461 ^ 0xcb); break;
                case 3: key = k ^ (0x3d7 ^ 0xa74b); break;
                case 4: key = k ^ (50985 - 840); break;
                case 5: key = k ^ (0x2b4 ^ 0x234f); break;
                default: key = k ^ (14908 - 139 ^ 0x1d5); break;
            }
            c[i] ^= key;
        }
        int i = 0, p = base;
        while (i < c.length) {
            int n = c[i++];
            dst[p++] = new String(c, i, n).intern();
            i += n;
        }
    }

    static {
        Static.regClass(294);
        cinitclone();
    }

    public static void cinitclone() {
        // The size works out to (367 - 121) ^ 247 = 1 and the base to 0x29D ^ 0x29D = 0, so the
        // record goes to strings[0], the entry resetState reads.
        strings = new String[(0x263 ^ 0x30c) - (0x212 ^ 0x26b) ^ (303 - 59 ^ 3)];
        decodeStrings("", (0x13 ^ 0x21b8) - (0x22f ^ 0x169), strings, 629 - 97 ^ 0x89 ^ (778 - 159 ^ 0xf6));
        {
            {
                "".toCharArray()[0x1fb ^ 0x1f9] ^= 0x282 ^ 0x6d47;
                int k = (9155 - 189 ^ 0x1b2) << (141 - 125) | 8841 - 90;

            }
        }
    }

    public static void clears() {
    }
}
