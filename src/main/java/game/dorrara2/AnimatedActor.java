/*
 * An enemy actor that picks which row of its sprite strip to show from per-mode frame tables
 * indexed by animId, and spawns smoke particles. Each update first advances and prunes the
 * particles, updates buffs, then runs the current mode's frame counter, and finally updates
 * effects. setPath switches to mode 3, which hits each stored target once per cycle and then falls
 * back to walking in mode 2. onMove switches to mode 5, which stops the animation and spawns
 * smoke. render draws debuffs, body, buffs and particles, then the inherited overlay.
 */
package game.dorrara2;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Animated actor with idle, walk, attack, mode-4 and smoke-effect states.
 */
public final class AnimatedActor extends EnemySprite {

  /**
   * Smoke puffs added in mode 5; update removes each one once it reports finished, and render
   * skips null entries.
   */
  private Vector particles = new Vector();
  /**
   * Counts smoke puffs spawned in mode 5; spawning stops once it reaches 15.
   */
  private byte smokeTimer;
  /**
   * Targets handed to setPath; each one receives a skill when the attack frame counter reaches its
   * hit point.
   */
  private Vector spawnPoints = new Vector();
  /**
   * Selects the attack table: 0 and 2 both use row 0 and skill 3, and 1 uses row 1 and skill 4.
   */
  private byte variant;

  /**
   * Walk animation frames, one row per animId.
   */
  private byte[][] walkFrames =
  {
      {10, 10, 10, 10, 11, 11, 11, 11},
      {19, 19, 19, 19, 20, 20, 20, 20},
      {1, 1, 1, 1, 2, 2, 2, 2},
      {1, 1, 1, 1, 2, 2, 2, 2}
  };

   /**
    * Looping idle animation frames, one row per animId.
    */
  private byte[][] idleFrames =
  {
      {9, 9, 9, 9, 9, 10, 10, 10, 10, 10},
      {18, 18, 18, 18, 18, 19, 19, 19, 19, 19},
      {0, 0, 0, 0, 0, 1, 1, 1, 1, 1},
      {0, 0, 0, 0, 0, 1, 1, 1, 1, 1}
  };

  /**
   * Attack animation frames, indexed by variant and then by animId.
   */
  private byte[][][] attackFrames =
  {
        {
            {12, 12, 12, 12, 12, 12, 12, 12, 15, 15, 16, 16, 16, 16, 16, 16},
            {21, 21, 21, 21, 21, 21, 21, 21, 24, 24, 25, 25, 25, 25, 25, 25},
            {3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 7, 7, 7, 7, 7, 7},
            {3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 7, 7, 7, 7, 7, 7}
        },
        {
            {12, 12, 12, 12, 12, 12, 12, 12, 13, 13, 14, 14, 14, 14, 14, 14},
            {21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23},
            {3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5},
            {3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5}
        }
  };

  /**
    * Animation frames for mode 4, one row per animId.
    */
  private byte[][] jumpFrames =
  {
        {17, 17, 17},
        {26, 26, 26},
        {8, 8, 8},
        {8, 8, 8}
  };

  public AnimatedActor()
  {
    smokeTimer = 0;
    targetX = idX;
    targetY = idY;
  }

  public final void resetVelocity()
  {
  }

  public final void drawSprite(Graphics graphics, int x, int y)
  {
      try {
        // A missing slot or slot image ends the call quietly, and the catch below also swallows
        // any drawing exception.
        if (GameAssets.actorSlots[typeIndex] == null || GameAssets.actorSlots[typeIndex].label == null) return;

        // Draws the top 40 pixels of the slot image, then a 16-pixel icon whose source x is
        // frames[flags]*16, so frame 3 starts at x 48; anchor 20|4 is TOP|LEFT.
        graphics.drawRegion(GameAssets.actorSlots[typeIndex].label,
                            0,
                            0,
                            GameAssets.actorSlots[typeIndex].width,
                            40,
                            0,
                            x-GameAssets.actorSlots[typeIndex].offsetX,
                            -10,
                            0);

        // 16x16 icon cell taken from the scroll image strip
        graphics.drawRegion(GameAssets.scrollImage,
                            frames[flags] << 4,
                            0,
                            16,
                            16,
                            0,
                            x-15,
                            23,
                            20 | 4);
      } catch (Exception localException)
      {
      }
  }

    public final void render(Graphics graphics)
    {

        if (!dead) {
            // Source y is layer*height, so layer 10 with a 40-pixel height reads from y 400;
            // debuffs draw behind the body and buffs in front.
            if (GameAssets.actorSlots[typeIndex] != null && GameAssets.actorSlots[typeIndex].label!=null) {
                if (debuffList != null) {
                    for (int i = 0; i < debuffList.size(); i++)
                        ((SpriteAnimation2) debuffList.elementAt(i)).drawFrame(graphics, idX, idY);
                }

                // Mirrored (transform 2) when animId is 3
                graphics.drawRegion(GameAssets.actorSlots[typeIndex].label,
                                    0,
                                    layer * GameAssets.actorSlots[typeIndex].height,
                                    GameAssets.actorSlots[typeIndex].width,
                                    GameAssets.actorSlots[typeIndex].height,
                                    animId == 3 ? 2 : 0,
                                    idX,
                                    idY + 10,
                                    Graphics.HCENTER | Graphics.BOTTOM);

                if (buffList != null) {
                    for (int i = 0; i < buffList.size(); i++)
                        ((SpriteAnimation2) buffList.elementAt(i)).drawFrame(graphics, idX, idY);
                }
            }

            // Draw particles.
            int size = particles.size();
            for (int i = 0; i < size; i++)
            {
                SpriteAnimation particle = (SpriteAnimation) particles.elementAt(i);
                if (particle != null)
                {
                    particle.render(graphics);
                }
            }
        }

        // Runs even when the actor is dead.
        super.renderOverlay(graphics);
    }

  public final void onMove(int x, int y)
  {
      // The coordinates are ignored; mode 5 holds layer 0 and emits smoke.
      mode = 5;
  }

  public final void update()
  {
    //  Update particles.
    for (int i = 0; i < particles.size(); ++i)
    {
      SpriteAnimation spritePlayer = (SpriteAnimation)particles.elementAt(i);
      if (spritePlayer == null) continue;

      spritePlayer.advance();

      if (spritePlayer.finished)
      {
        particles.removeElement(spritePlayer);
        // Signals that the last smoke puff is gone.
        if (particles.size() == 0) particlesEmpty = true;
      }
    }

    updateBuffs();

    switch (mode)
    {
      case 0:
        phaseTimer += 1;
        // Wraps the counter: an idle row has 10 entries, so reaching 10 resets it to 0 and indices
        // 0 to 9 cycle.
        if (phaseTimer > idleFrames[animId].length - 1)
        {
          phaseTimer = 0;
        }
        layer = idleFrames[animId][phaseTimer]; break;
      case 2:
        phaseTimer += 1;
        if (phaseTimer > walkFrames[animId].length - 1)
        {
          phaseTimer = 0;
        }
        layer = walkFrames[animId][phaseTimer];
        if (!dead)
        {
          // Only a living actor moves toward its target.
          chaseTarget();
        }
        break;
      case 3:
        phaseTimer += 1;
        // Hit the targets 7 frames before the attack animation ends
        if (phaseTimer == attackFrames[variant == 2 ? 0 : variant][animId].length - 7)
        {
          // Attack rows hold 16 entries, so the hit fires once, when phaseTimer reaches 9.
          for (int i = 0; i < spawnPoints.size(); ++i)
          {
              GameScreen.display.applySkill(this,
                                    (CombatTarget) spawnPoints.elementAt(i),
                                    (variant == 2 ? 0 : variant) + 3);
          }
        }

        // After index 15 the counter reaches 16, resets and returns to walking; layer keeps its
        // last attack frame for this tick.
        if (phaseTimer > attackFrames[variant == 2 ? 0 : variant][animId].length - 1)
        {
          phaseTimer = 0;
          mode = 2;
          break;
        }
        layer = attackFrames[variant == 2 ? 0 : variant][animId][phaseTimer];
        break;
      case 4:
        phaseTimer += 1;
        // Mode 4 loops over a 3-entry row.
        if (phaseTimer > jumpFrames[animId].length - 1)
        {
          phaseTimer = 0;
        }
        layer = jumpFrames[animId][phaseTimer];
        break;
      case 5:
        layer = 0;
        // One puff per update until 15 exist; x starts at idX-12 plus the absolute remainder of a
        // random int modulo 25, and y starts at idY-30 plus the same modulo 35.
        if (smokeTimer < 15)
        {
            smokeTimer = (byte)((int)smokeTimer + 1);
            // A fresh generator is seeded from the clock on every spawn.
            Random randomInstance = new Random(System.currentTimeMillis());
            particles.addElement(new SpriteAnimation(
                                     idX - 12 + MathUtil.absoluteValue(randomInstance.nextInt() % 25),
                                     idY - 30 + MathUtil.absoluteValue(randomInstance.nextInt() % 35),
                                     0));
        }
        break;
      default:
        break;
    }

    updateEffects();
  }

  public final void setPath(Vector spawnPoints, byte variant)
  {
    // Keeps the caller's Vector itself, so later changes the caller makes to it affect which
    // targets are hit.
    this.spawnPoints = spawnPoints;
    mode = 3;
    // Clearing every timer makes the attack start near the beginning; phaseTimer is incremented
    // before use, so the first layer read is index 1.
    int start = 0;
    delayTimer = (short) start;
    stepTimer = (short) start;
    phaseTimer = (short) start;
    this.variant = variant;
  }

  public final void applySpawnData(PackedRecord record)
  {
    // Delegates spawn setup entirely to the parent class.
    super.applySpawnData(record);
  }

  public final void knockbackFrom(Sprite2 source)
  {
        // Knockback is handled entirely by the parent class.
        super.knockbackFrom(source);
  }

    /**
     * Returns the argument for 1 through 5 and 0 for any other value, so 7 gives 0.
     */
    private static int variantOffset(int variant) {
        switch (variant) {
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

}
