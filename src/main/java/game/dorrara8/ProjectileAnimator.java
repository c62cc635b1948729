/*
 * Casting animation that, on the launch tick of an active cast, either fires a volley of
 * projectiles from the caster's hit point, one per call, or spawns a single missile; the delay
 * field decides which. The static tables give per-step pixel offsets and per-direction launch
 * angles. setFrame and loadFrameCount choose how many projectiles a volley has. A volley repeats
 * by rewinding the caster's tick counter, so resetFrame must be called once per tick.
 */
package game.dorrara8;

import j.Static;

public final class ProjectileAnimator extends SpriteAnimations {
    /**
     * Per-step x offsets added to the launch point, indexed by frameStep, so a volley can use at
     * most nine steps.
     */
    private static byte[] frameBytesA;
    /**
     * Per-step y offsets, paired with frameBytesA by the same step index.
     */
    private static byte[] frameBytesB;
    private int phase;
    private int delay;
    /**
     * Projectiles per volley; starts at 1 and is replaced by loadFrameCount.
     */
    private byte frameCount;
    /**
     * Index of the next projectile in the current volley, used for both the offset tables and the
     * angle column.
     */
    private byte frameStep;
    // Launch angles in degrees, per direction and step.
    public static short[][] frameTable;
    private static String[] strings;

    static {
        Static.regClass(147);
        cinitclone();
    }

    /**
     * Builds every static table; the static block calls it once, right after registering the
     * class.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 26499, strings, 0);
        "".toCharArray()[10] ^= 3862;
        int mask = 0x60C574F6;
        frameBytesA = new byte[]{(byte) 0, (byte) 20, (byte) 20, (byte) 0, (byte) 0, (byte) 20, (byte) 20, (byte) 20, (byte) 20};
        frameBytesB = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 20, (byte) 20, (byte) 20, (byte) 20, (byte) 20, (byte) 20};
        // Rows are directions 0 to 3 and columns are steps, so actor.direction must stay below 4;
        // for example, direction 1 at step 2 gives 45.
        frameTable = new short[][]{
                {(short) 90, (short) 315, (short) 225, (short) 270, (short) 315, (short) 225, (short) 90, (short) 315, (short) 225, (short) 315, (short) 225, (short) 225},
                {(short) 270, (short) 135, (short) 45, (short) 90, (short) 135, (short) 45, (short) 270, (short) 135, (short) 45, (short) 135, (short) 45, (short) 45},
                {(short) 180, (short) 45, (short) 315, (short) 180, (short) 45, (short) 315, (short) 180, (short) 45, (short) 315, (short) 45, (short) 315, (short) 315},
                {(short) 0, (short) 135, (short) 225, (short) 0, (short) 135, (short) 225, (short) 0, (short) 135, (short) 225, (short) 135, (short) 225, (short) 225}};
    }

  public ProjectileAnimator(int id) {
      this.frameCount = (byte)1;
      this.delay = 0;
  }

  public final void setFrame(int phase) {
      this.phase = phase;
  }

  /**
   * Reads the count for the current phase from tFrame, keeps its low byte as frameCount and
   * returns the full int.
   */
  public final int loadFrameCount() {
      this.frameCount = (byte)tFrame[this.phase];
      return tFrame[this.phase];
  }

  public final void resetFrame(CastingActor actor) {
      super.resetFrame(actor);

      if (actor.castState == 0) {
        return;
    } else {
        // Resetting the step at tick 16, after the launch tick, makes the next volley start again
        // at the first offset and angle.
        if (actor.elapsed == 16) {
            this.frameStep = 0;
        }

        updateCaster(actor);
        if (actor.elapsed == 9) {
            // Any exception while launching is swallowed, so elapsed still advances below.
            try {
                if (this.delay == 0) {
                        // The caster's amount is split across the volley; for example, 300 with
                        // three projectiles sends 100 each. The value 2000000 passes through
                        // whole.
                        GameScreen2.addProjectileSpeed(4, actor, actor.owner,
                                actor.idX + SpriteAnimations.hitOffsetX[actor.direction]
                                        + frameBytesA[this.frameStep],
                                actor.idY + SpriteAnimations.hitOffsetY[actor.direction]
                                        + frameBytesB[this.frameStep],
                                actor.goldAmount != 2000000 ? actor.goldAmount / this.frameCount : actor.goldAmount,
                                actor.labelIndex,
                                frameTable[actor.direction][this.frameStep]);
                        // While steps remain, elapsed is set back to 8 so that the increment at
                        // the end brings it to 9 again and the next call fires the next
                        // projectile; with frameCount 3, three consecutive calls launch.
                        this.frameStep += 1;
                        if (this.frameStep < this.frameCount ) {
                            actor.elapsed = 8;
                        }

                } else {
                    Missile missile = new Missile(actor.idX, actor.idY + 30, actor.owner,
                            2, true);
                     // Phases 1 to 6 give a straight missile; phase 0, negative phases or 7 and
                     // above give a homing one.
                     if (this.phase > 0 && this.phase < 7) {
                        missile.homing = false;
                    } else {
                        missile.homing = true;
                    }

                    // The amount text is set only for a nonzero amount other than 2000000, and the
                    // label only for an index inside the labels table.
                    if (actor.goldAmount != 0 && actor.goldAmount != 2000000) {
                        missile.messages[0] = strings[0] + actor.goldAmount;
                    }

                    if (actor.labelIndex != 0 && actor.labelIndex < Messages.labels.length) {
                        missile.messages[1] = Messages.labels[actor.labelIndex];
                    }

                    EffectList.backEffects.addElement(missile);
                }
            } catch (Exception e) {
            }
        }

        actor.elapsed++;
    }
}

  /**
   * Enemies get no effect from this animation.
   */
  public final void attachAnimated(Enemy enemy) {
  }

  /**
   * Maps 1 to 5 onto themselves and any other index to 0.
   */
  private static int getStringIndex(int index) {
      switch(index) {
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
      default:
          return 0;
      }
  }

    // Unmasks the data and splits it into length-prefixed entries, stored from the given slot on.
    private static void decodeStrings(String data, int key, String[] target, int start) {
        char[] chars = data.toCharArray();
        // Each char is XORed with the key and with one of seven masks picked by its position
        // modulo 7, so the masks repeat every seven chars.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 7316;
                    break;
                case 1:
                    mask = 48854;
                    break;
                case 2:
                    mask = 35454;
                    break;
                case 3:
                    mask = 30337;
                    break;
                case 4:
                    mask = 35794;
                    break;
                case 5:
                    mask = 28649;
                    break;
                default:
                    mask = 52715;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        // Each entry is a length char followed by that many chars; entries are interned into
        // consecutive slots, so target needs room for all of them.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() { }

}
