/*
 * Animation step for a hit effect on a character sprite. Each resetAttackState call runs the
 * superclass step and, while effectActive is non-zero, maps the frameIndex2 stage counter to an
 * effect row and frame, then advances it. Stage 8 switches the effect off. At stage 3, with an
 * owner present, it adds impact effects. A kind-1 owner, treated as a Monster, gets a jump or fall
 * reset picked by doorState. A scrollX value is shown as floating text after a prefix from
 * strings, and doorState picks a label from TextHelper.labels.
 */
package game.dorrara7;

import h.Static;

public final class HitEffect
    extends MobAnimator
{
    /**
     * Filled once by cinitclone when the class is loaded.
     */
    private static String[] strings;

    /**
     * Left empty, so this animator keeps no reference to the monster.
     */
    public void attachTarget(Monster mon)
    {
    }

    public void resetAttackState(CharacterSprite sprite)
    {
        super.resetAttackState(sprite);
        if (sprite.effectActive == 0)
            return; 
        // The stage counter picks the effect row and frame; stage 8 ends the effect.
        if (sprite.frameIndex2 == 14 - 6)
        {
            // Turns the effect off and zeroes the counter and frame; the increment at the end then
            // leaves frameIndex2 at 1.
            sprite.effectActive = 66 - 66;
            sprite.frameIndex2 = 471 - 471;
            sprite.currentFrame = 223 - 223;
        } else
        if (sprite.frameIndex2 == 175 - 168 || sprite.frameIndex2 == (663 - 488 ^ 0xa9))
        {
            sprite.effectRow = 5;
            sprite.currentFrame = 7;
        } else
        if (sprite.frameIndex2 == 725 - 720 || sprite.frameIndex2 == (589 - 422 ^ 0xa3))
        {
            sprite.effectRow = 5;
            sprite.currentFrame = 6;
        } else
        if (sprite.frameIndex2 == (449 - 402 ^ 0x2c) || sprite.frameIndex2 == 739 - 737)
        {
            sprite.effectRow = 4;
            sprite.currentFrame = 5;
        } else
        {
            sprite.effectRow = 4;
            sprite.currentFrame = 4;
        }
        String msg2;
        if (sprite.frameIndex2 == 7 - 4 && sprite.owner != null)
        {
            // 55 ^ 0x36 is 1, so only kind-1 owners are cast to Monster. doorState 0 adds back
            // effect 11 ten pixels above and resets the jump. doorState 2 (150 ^ 0x94) adds effect
            // 12 and resets the fall.
            if (sprite.owner.spriteKind == (269 - 214 ^ 0x36))
                if (sprite.doorState == 0)
                {
                    EffectList.addBackEffect(sprite.owner.idX, sprite.owner.idY - (0x78 ^ 0x72), 11);
                    ((Monster)sprite.owner).resetJump();
                } else
                if (sprite.doorState == (574 - 424 ^ 0x94))
                {
                    EffectList.addBackEffect(sprite.owner.idX, sprite.owner.idY - (0x1e3 ^ 0x1e9), 12);
                    ((Monster)sprite.owner).resetFall();
                }
            sprite.owner.frameTick = 2;
            // Values 0 and 2000000 are skipped. For any other value, the number is appended to the
            // first string and floated 15 pixels above the owner, with back effect 15 placed 20
            // pixels above.
            if (sprite.scrollX != 0 && sprite.scrollX != 2000841 - 841)
            {
                msg2 = (new StringBuffer(strings[(1151 - 315 ^ 0x1eb) - (0x3bc ^ 0x113)])).append(sprite.scrollX).toString();
                GameState.display.addFloatingText(msg2, 0, sprite.owner.idX, sprite.owner.idY - (586 - 259 ^ 0x148), -1, -2);
                EffectList.addBackEffect(sprite.owner.idX, sprite.owner.idY - (0x280 ^ 0x294), 238 - 140 ^ 0x6d);
            }
            // The bound check keeps doorState a valid index into labels; the label floats 15
            // pixels above the owner in colour 0.
            if (sprite.doorState != 0 && sprite.doorState < TextHelper.labels.length)
                GameState.display.addFloatingText(TextHelper.labels[sprite.doorState], 0xf7 ^ 0xf7 | 0xf4 ^ 0xf4, sprite.owner.idX, sprite.owner.idY - (406 - 164 ^ 0xfd), 2, -2);
        }
        // Advances on every call that passed the effectActive check, including the call that reset
        // the counter.
        sprite.frameIndex2 += 1;
    }

    public HitEffect()
    {
    }

    private static int lookupValue(int _key)
    {
        switch(_key)
        {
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
        return 0;
    }

    // Decodes length-prefixed strings packed into one XOR-masked string.
    private static void decodeStrings146(String s, int xorKey, String strArray[], int baseOffset)
    {
        char chars[] = s.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            char cryptKey;
            // The mask value depends on the position mod 7, so the same seven values repeat along
            // the string and are combined with xorKey.
            switch(i % 7)
            {
            case 0: // '\0'
                cryptKey = (char)0xd482;
                break;

            case 1: // '\001'
                cryptKey = (char)0xf483;
                break;

            case 2: // '\002'
                cryptKey = (char)0xcc6;
                break;

            case 3: // '\003'
                cryptKey = (char)0xa49c;
                break;

            case 4: // '\004'
                cryptKey = (char)0xc3e1;
                break;

            case 5: // '\005'
                cryptKey = (char)0x21fb;
                break;

            default:
                cryptKey = (char)0x3864;
                break;
            }
            chars[i] ^= xorKey ^ cryptKey;
        }

        // The unmasked chars are records of one length char n followed by n text chars. Each
        // record is interned into strArray from baseOffset up until pos reaches the end.
        int pos = 0;
        for(int idx = baseOffset; pos < chars.length; idx++)
        {
            int len = chars[pos++];
            strArray[idx] = (new String(chars, pos, len)).intern();
            pos += len;
        }

    }

    public static void cinitclone()
    {
        // Sized for a single entry before decoding into it.
        strings = new String[1];
        decodeStrings146("", (0x13 ^ 0x21b8) - (0x22f ^ 0x169), strings, 629 - 97 ^ 0x89 ^ (778 - 159 ^ 0xf6));
        "".toCharArray()[0x1fb ^ 0x1f9] ^= 0x282 ^ 0x6d47;
        int mask = (9155 - 189 ^ 0x1b2) << 141 - 125 | 8841 - 90;
    }

    public static void clears()
    {
    }

    static 
    {
        // Registers class id 294 with Static before cinitclone fills strings, so the table is
        // ready before any instance method runs.
        Static.regClass(294);
        cinitclone();
    }
}
