/*
 * Drives a multi-hit attack animation on a BattleUnit, advancing actor.animTick by one on each
 * resetState call. When the tick reaches 9 and timer is zero, it launches one missile through
 * GameScreen2.addMissileWithLevel. While hits remain, it rewinds the tick to 8 so the following
 * call fires again. With a nonzero timer it queues a BurstEffect on EffectList.backList instead.
 * Static tables give the screen offset for each hit and a value for each direction and hit that is
 * passed with every missile. frameCount, which getLayer sets from level, bounds the number of hits
 * and splits the damage.
 */
package game.dorrara2;

import c.Static;

/**
 * Animasi serangan beruntun: pada animTick 9 meluncurkan satu hit per giliran lewat
 * {@code GameScreen2.addMissileWithLevel}, atau menambahkan {@link BurstEffect} ke {@link EffectList}.
 */
public final class HitEffect extends AnimationBase
{
    static
    {
        Static.regClass(147);
        // Fills the offset and value tables once, when the class loads.
        cinitclone();
    }

    // Offset layar per hit relatif ke posisi unit.
    private static byte[] offsetX9;
    /**
     * Indexed by frame, so there can be at most 9 hits. With the X table, hit 0 sits at (0,0),
     * hits 1 and 2 at (20,0), hits 3 and 4 at (0,20), and hits 5 to 8 at (20,20).
     */
    private static byte[] offsetY9;

    /**
     * Set through setLayer. It picks frameCount in getLayer and decides the burst's selected flag.
     */
    private int  level;
    /**
     * Chooses the branch at tick 9: zero fires missiles and any other value queues a burst. The
     * constructor sets it to 0.
     */
    private int  timer;
    /**
     * Number of hits in one attack and the divisor for per-hit damage. It starts at 1 so damage
     * passes whole until getLayer runs.
     */
    private byte frameCount = 1;
    /**
     * Index of the next hit. It is reset to 0 when animTick is 16.
     */
    private byte frame      = 0;

    // Nilai per arah (baris) dan per hit (kolom).
    public static short[][] frameTable;

    private static String[] strings;

    public static void cinitclone()
    {
        strings = new String[1];
        // Fills strings[0], which is later put in front of the damage label on a burst.
        decodeStrings("", 26499, strings, 0);
        "".toCharArray()[10] ^= 0xF16;
        int packed = 0x60C574F6;
        offsetX9 = new byte[]{0, 20, 20, 0, 0, 20, 20, 20, 20};
        offsetY9 = new byte[]{0, 0, 0, 20, 20, 20, 20, 20, 20};
        // Each row is picked by actor.direction and each column by frame, so direction must be 0
        // to 3 and frame below 12. All entries are multiples of 45 from 0 to 315.
        frameTable = new short[][]{
            {90, 315, 225, 270, 315, 225, 90, 315, 225, 315, 225, 225},
            {270, 135, 45, 90, 135, 45, 270, 135, 45, 135, 45, 45},
            {180, 45, 315, 180, 45, 315, 180, 45, 315, 45, 315, 315},
            {0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225, 225}};
    }

    /**
     * The argument is ignored.
     */
    public HitEffect(int unused)
    {
        timer = 0;
    }

    public final void setLayer(int value) { level = value; }
    /**
     * Also copies the count for level into frameCount, so it must run before an attack for the
     * damage to be split across hits. level is used directly as the index.
     */
    public final int getLayer()
    {
        frameCount = (byte) frameCounts[level];
        return frameCounts[level];
    }

    public final void resetState(BattleUnit actor)
    {
        super.resetState(actor);
        // Inactive actors are skipped entirely, and animTick does not advance for them.
        if (actor.activeFlag == 0)
        {
            return;
        }
        // Tick 16 marks a new attack sequence, so the hit index starts over.
        if (actor.animTick == 16)
        {
            frame = 0;
        }
        updateDying(actor);
        // Trace with frameCount 3: the first call at tick 9 fires hit 0, frame becomes 1, the tick
        // is set to 8 and then +1 makes it 9 again. Hit 1 fires the same way. After hit 2, frame
        // is 3, which is not below 3, so the tick moves on to 10.
        if (actor.animTick == 9)
        {
            // Any exception while firing or building the burst is swallowed, and animTick still
            // advances below.
            try
            {
                if (timer == 0)
                {
                    // The position is the actor's coordinates plus a per-direction offset plus
                    // this hit's offset. Damage is split by integer division, e.g. 900 over 3 hits
                    // gives 300 each. The value 2000000 is passed whole.
                    GameScreen2.addMissileWithLevel(
                        4,
                        actor,
                        actor.owner,
                        actor.idX + attackDamages[actor.direction]
                        + offsetX9[frame],
                        actor.idY + attackRanges[actor.direction]
                        + offsetY9[frame], actor.damage
                        == 2000000 ? actor.damage
                        : actor.damage / frameCount, actor.messageIndex, frameTable[actor.direction][frame]);
                    frame += 1;

                    // Rewinding only while hits remain is what repeats tick 9. Without it, only
                    // one hit would fire.
                    if (frame < frameCount)
                    {
                        actor.animTick = 8;
                    }
                }
                else
                {
                    // The burst is placed 30 below the actor's position.
                    BurstEffect b = new BurstEffect(
                        actor.idX, actor.idY + 30,
                        actor.owner,
                        2, true);
                    // Levels 1 to 6 give an unselected burst. Level 0, negative levels and levels
                    // 7 and up give a selected one.
                    if (level > 0 && level < 7)
                    {
                        b.selected = false;
                    }
                    else
                    {
                        b.selected = true;
                    }
                    // No damage label is written for 0 or for 2000000.
                    if (actor.damage != 0 && actor.damage != 2000000)
                    {
                        b.labels[0] = strings[0] + actor.damage;
                    }
                    // Label 1 is set only when messageIndex is nonzero and within
                    // MessageBox.messages.
                    if (actor.messageIndex != 0 && actor.messageIndex < MessageBox.messages.length)
                    {
                        b.labels[1] = MessageBox.messages[actor.messageIndex];
                    }
                    EffectList.backList.addElement(b);
                }
            }
            catch (Exception e)
            {
            }
        }
        // Runs on every call for an active actor, including right after a rewind to 8.
        actor.animTick += 1;
    }

    public final void visitActor(Event actor)
    {
    }

    /**
     * Returns the selector unchanged for 0 through 5 and 0 for any other value.
     */
    private static int selectFrame(int selector)
    {
        switch (selector)
        {
        case 0:
            return 0;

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
     * XORs each char with the key and with one of seven masks chosen by index modulo 7. The result
     * is then read as length-prefixed runs.
     */
    private static void decodeStrings(String s, int key, String[] dst, int offset)
    {
        char[] data = s.toCharArray();
        for (int i = 0; i < data.length; i++)
        {
            int mask;
            switch (i % 7)
            {
            case 0:
                mask = 0x1c94; // 7316
                break;

            case 1:
                mask = 0xbed6; // 48854
                break;

            case 2:
                mask = 0x8a7e; // 35454
                break;

            case 3:
                mask = 0x7681; // 30465
                break;

            case 4:
                mask = 0x8bd2; // 35794
                break;

            case 5:
                mask = 0x6fe9; // 28649
                break;

            case 6:
            default:
                mask = 0xcdeb; // 52715
                break;
            }
            data[i] = (char) (data[i] ^ key ^ mask);
        }

        int cur = 0;
        while (cur < data.length)
        {
            // Each run starts with a char giving its length. For example, a length of 3 yields one
            // 3-char string and moves cur forward by 4 in total.
            char len = data[cur++];
            // Each string is interned and stored at the next dst slot, starting at offset.
            dst[offset++] = new String(data, cur, len).intern();
            cur += len;
        }
    }

    /**
     * Does nothing.
     */
    public static void clears()
    {
    }
}
