/*
 * Advances a hit animation on an actor by one step per resetState call, choosing the frame row and
 * frame from a counter held in frameIndex3. At step 8 it applies the hit to the owner: effects
 * behind and in front of it, an optional status effect or velocity reset, a state change, and
 * floating texts for the amount and the effect name. At step 15 the actor is switched off.
 * cinitclone, run when the class loads, fills the text prefix used for the amount.
 */
package game.dorrara3;

import d.Static;

public final class StatusEffectTicker extends EffectRenderer2
{

    static
    {
        Static.regClass(247);
        cinitclone();
    }
    
    public final void resetState(Actor actor)
    {
        // The parent's reset runs first; an actor whose activeFlag is 0 is then left untouched, so
        // its counter does not move.
        super.resetState(actor);
        
        if (actor.activeFlag == 0)
            return;
        
        // Counter to frame: steps 7-8 show row 4 frame 5, 9-10 row 5 frame 6, 11-14 row 5 frame 7,
        // and any other value below 15 shows row 4 frame 4, while 15 ends the animation. After
        // that reset the increment at the end still runs, leaving the counter at 1.
        if (actor.frameIndex3 == 15)
        {
            actor.activeFlag = 0;
            actor.frameIndex3 = 0;
            actor.currentFrame = 0;
        }
        else if (actor.frameIndex3 == 12 || actor.frameIndex3 == 11
                || actor.frameIndex3 == 13
                || actor.frameIndex3 == 14)
        {
            actor.frameRow = 5;
            actor.currentFrame = 7;
        }
        else if (actor.frameIndex3 == 10 || actor.frameIndex3 == 9)
        {
            actor.frameRow = 5;
            actor.currentFrame = 6;
        }
        else if (actor.frameIndex3 == 8 || actor.frameIndex3 == 7)
        {
            actor.frameRow = 4;
            actor.currentFrame = 5;
        }
        else
        {
            actor.frameRow = 4;
            actor.currentFrame = 4;
        }
        
        // Step 8 is the single tick on which the hit lands, shown with row 4 frame 5 set above.
        if (actor.frameIndex3 == 8)
        {
            if (actor.owner != null)
            {
                // Only owners of category 1 react by axis: axis 0 gets back effect 11 and
                // applyEffect with this actor, and axis 2 gets back effect 12 and a velocity
                // reset, while any non-null owner is put in state 2.
                if (actor.owner.category == 1)
                    if (actor.axis == 0)
                    {
                        EffectList.addBack(actor.owner.idX,
                                           actor.owner.idY - 10, 11);
                        ((Event) actor.owner).applyEffect(actor);
                    }
                    else if (actor.axis == 2)
                    {
                        EffectList.addBack(actor.owner.idX,
                                           actor.owner.idY - 10, 12);
                        ((Event) actor.owner).resetVelocity();
                    }
                
                actor.owner.state = 2;
            }
            
            // Every axis except 1 also adds front effect 13 at the owner, 10 px above its
            // position.
            if (actor.axis != 1)
                EffectList.addFront(actor.owner.idX, actor.owner.idY - 10,
                                    13);
            
            // The amount is shown with the decoded prefix unless it is 0 or 2000000.
            if (actor.actionId != 0 && actor.actionId != 2000000)
                Game2.display.addFloatingText(strings[0].concat(String.valueOf(actor.actionId)),
                               0, actor.owner.idX,
                               actor.owner.idY - 15, -1, -2);
            
            // Axis 0 shows no name; other axes show their entry from Effect2.names when the index
            // is in range.
            if (actor.axis != 0 && actor.axis < Effect2.names.length)
                Game2.display.addFloatingText(Effect2.names[actor.axis], 0, actor.owner.idX,
                               actor.owner.idY - 15, 2,
                               -2);
        }
        
        // One step per call that gets past the activeFlag check.
        actor.frameIndex3 += 1;
    }
    private static String[] strings;
    
    /**
     * Returns the selector for 1 to 5 and 0 for any other value.
     */
    private static int mapIndexValue(int param7)
    {
        switch (param7)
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
    // XOR-decodes ceStr, then splits it into length-prefixed strings stored from outIdx on
    private static void decodeStrings(String ceStr, int seedShift, String[] outArr, int outIdx) {
        char[] ceChars = ceStr.toCharArray();
        int i = 0;
        while (i < ceChars.length) {
            int maskVal;
            switch (i % 7) {
                case 0: maskVal = 57431; break;
                case 1: maskVal = 64328; break;
                case 2: maskVal = 54080; break;
                case 3: maskVal = 33410; break;
                case 4: maskVal = 15899; break;
                case 5: maskVal = 57160; break;
                default: maskVal = 50491; break;
            }
            // Each char is XORed with one of seven fixed masks, picked by its position mod 7 and
            // combined with seedShift.
            int xorVal = maskVal ^ seedShift;
            ceChars[i] = (char) (ceChars[i] ^ xorVal);
            i++;
        }

        int strIdx = 0;
        int curOutIdx = outIdx;
        while (strIdx < ceChars.length) {
            // Each record is a length char followed by that many chars; outArr needs a slot for
            // every record, and an empty source writes nothing.
            int strLen = ceChars[strIdx];
            strIdx++;
            String st = new String(ceChars, strIdx, strLen).intern();
            outArr[curOutIdx] = st;
            strIdx += strLen;
            curOutIdx++;
        }
    }
    public static void cinitclone()
    {
        String[] aString = new String[1];
        // Fills the single slot used as the prefix of the amount text.
        decodeStrings("", 8286, aString, 0);
        strings = aString;
        "".toCharArray()[2] ^= 26744;
        int i = 28234 << 16 | 18695;
    }
    
    public static void clears()
    {
    }
}
