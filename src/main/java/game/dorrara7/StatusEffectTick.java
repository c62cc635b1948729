/*
 * Drives a step-by-step status effect on a character, using frameIndex2 as the step counter. Each
 * resetAttackState call runs the MobAnimator behaviour, picks the frame and delay for the current
 * step, then advances the counter. Step 8 is the impact: it spawns effects at the owner, updates
 * an owner of typeId 1 through its Monster methods, and shows a number and a label; step 15 clears
 * the effect. The number's prefix comes from stringTable18, which the static initializer fills
 * through cinitclone before any call.
 */
package game.dorrara7;

import h.Static;

public final class StatusEffectTick extends MobAnimator
{
  private static String[] stringTable18;

  /**
   * Registration with Static runs first, then cinitclone fills the string table.
   */
  static
  {
    Static.regClass(247);
    cinitclone();
  }
  
  /**
   * Returns right after the superclass call when effectState is 0, so the counter only advances
   * while an effect is active.
   */
  public final void resetAttackState(CharacterSprite character)
  {
    super.resetAttackState(character);
    if (character.effectState == 0) {
      return;
    }
    // Steps 0-6 show frame 4 and steps 7-8 show frame 5, both with delay 4; steps 9-10 show frame
    // 6 and 11-14 show frame 7, both with delay 5; for example step 10 gives frame 6, delay 5.
    if (character.frameIndex2 == 15)
    {
      character.effectState = 0;
      character.frameIndex2 = 0;
      character.currentFrame = 0;
    }
    else if ((character.frameIndex2 == 12) || (character.frameIndex2 == 11) || (character.frameIndex2 == 13) || (character.frameIndex2 == 14))
    {
      character.frameDelay = 5;
      character.currentFrame = 7;
    }
    else if ((character.frameIndex2 == 10) || (character.frameIndex2 == 9))
    {
      character.frameDelay = 5;
      character.currentFrame = 6;
    }
    else if ((character.frameIndex2 == 8) || (character.frameIndex2 == 7))
    {
      character.frameDelay = 4;
      character.currentFrame = 5;
    }
    else
    {
      character.frameDelay = 4;
      character.currentFrame = 4;
    }
    // The counter passes 8 once per run through the steps, so the effects and text below fire a
    // single time per run.
    if (character.frameIndex2 == 8)
    {
      if (character.owner != null)
      {
        // For a typeId 1 owner, doorState 0 makes it target this character and doorState 2 resets
        // its motion, each with its own back effect.
        if (character.owner.typeId == 1)
        {
          if (character.doorState == 0)
          {
            EffectList.addBackEffect(character.owner.idX, character.owner.idY - 10, 11);
            ((Monster)character.owner).setTarget(character);
          }
          else if (character.doorState == 2)
          {
            EffectList.addBackEffect(character.owner.idX, character.owner.idY - 10, 12);
            ((Monster)character.owner).resetMotion();
          }
        }
        character.owner.frameTick = 2;
      }
      if (character.doorState != 1) {
        EffectList.addFrontEffect(character.owner.idX, character.owner.idY - 10, 13);
      }
      // A scrollX of 0 or 2000000 shows no number; any other value is appended to the decoded
      // prefix and drawn 15 pixels above the owner.
      if ((character.scrollX != 0) && (character.scrollX != 2000000))
      {
        Game3.display.showText(new StringBuffer(stringTable18[0]).append(character.scrollX).toString(), 0, character.owner.idX, character.owner.idY - 15, -1, -2);
      }
      // The length check keeps doorState inside Messages.labels, and doorState 0 shows no label.
      if ((character.doorState != 0) && (character.doorState < Messages.labels.length)) {
        Game3.display.showText(Messages.labels[character.doorState], 0, character.owner.idX, character.owner.idY - 15, 2, -2);
      }
    }
    // This also runs on the reset step at 15, which leaves the counter at 1.
    character.frameIndex2 = ((short)(character.frameIndex2 + 1));
  }
  
  /**
   * Returns 1 through 5 unchanged and 0 for any other value.
   */
  private static int lookupValue(int value)
  {
    switch (value)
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
  
  // XOR-decodes the packed text, then splits it into length-prefixed strings
  private static void decodeStrings143(String encoded, int key, String[] target, int offset)
  {
    char[] chars = encoded.toCharArray();
    int i = 0;
    int j = 0;
    for (;;)
    {
      int k;
      if (i >= chars.length) {
        break;
      }
      // The mask is the key XORed with one of seven constants chosen by position modulo 7, so the
      // pattern repeats every seven characters.
      switch (i % 7)
      {
      case 0: 
        k = 57431;
        break;
      case 1: 
        k = 64328;
        break;
      case 2: 
        k = 54080;
        break;
      case 3: 
        k = 33410;
        break;
      case 4: 
        k = 15899;
        break;
      case 5: 
        k = 57160;
        break;
      default: 
        k = 50491;
        break;
      }
      chars[i] ^= (key ^ k);
      
      i++;
    }
    // Each record is one length character followed by that many text characters, stored in
    // consecutive target slots starting at offset.
    i = 0;
    j = offset;
    int k;
    while (i < chars.length)
    {
      k = chars[i];
      i++;
      target[j] = new String(chars, i, k).intern();
      i += k;
      j++;
    }
  }
  
  
  public static void cinitclone()
  {
    // One slot, matching the single prefix that resetAttackState reads.
    stringTable18 = new String[1];
    decodeStrings143("", 8286, stringTable18, 0);
    "".toCharArray()[2] ^= 26744;
    int i = 28234 << 16 | 18695;
  }
  
  public static void clears() {}
}
