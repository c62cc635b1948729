/*
 * Casting effect that, while a caster's cast is active, fires bolts from just above the caster at
 * each stored target on one tick and, when looping, adds a bounce effect a few ticks later.
 * Enemies fire their bolts at once through attachAnimated instead.
 */
package game.dorrara8;

import java.util.Vector;

public final class ChainEffect extends SpriteAnimations {
  private boolean loop = false;
  private byte sound;
  /**
   * Starts as an empty list so size() works before loadVector or saveVector is called; both of
   * those replace the reference rather than adding to it.
   */
  private Vector targets = new Vector();

   public ChainEffect(byte id, boolean loop, byte sound) {
      this.loop = loop;
      this.sound = sound;
  }

  public final void loadVector(Vector targets) {
      this.targets = targets;
  }

  public final void saveVector(Vector targets) {
      this.targets = targets;
  }

  public final void resetFrame(CastingActor actor) {
      super.resetFrame(actor);
     if (actor.castState == 0) {
          return;
      } else {
          updateCasterPose(actor);

          int i;
          // elapsed rises by one on each call that gets past the cast check, so bolts go out only
          // on tick 10 and the bounce only on tick 14.
          if (actor.elapsed == 10) {
        	  for(i = 0; i < this.targets.size(); ++i) {
            	  GameScreen2.addBolt(0, actor, (Actor) this.targets.elementAt(i),
               		  actor.idX, actor.idY - 15, actor.goldAmount, actor.labelIndex, this.sound);
              }
          }

          if (this.loop && actor.elapsed == 14) {
              BounceEffect effect;
              Vector single;
              // With no targets, the bounce falls back to a one-item list holding the caster's
              // owner.
              if (this.targets.size() > 0) {
                  effect = new BounceEffect(this.targets, actor);
                  EffectList.backEffects.addElement(effect);
              } else {

                  (single = new Vector()).addElement(actor.owner);
                  effect = new BounceEffect(single, actor);
                  EffectList.backEffects.addElement(effect);
              }
          }

          actor.elapsed++;
      }
  }

  public final void attachAnimated(Enemy enemy) {
        int i;
        // Fires at every stored target, or at the enemy's own target when the list is null or
        // empty; amount and label are passed as zero.
        if (this.targets != null && this.targets.size() > 0) {
            for(i = 0; i < this.targets.size(); ++i) {
                GameScreen2.addBolt(0, enemy, (Actor) this.targets.elementAt(i),
                        enemy.idX, enemy.idY - 15, 0, (byte) 0, this.sound);
            }
        } else {
            GameScreen2.addBolt(0, enemy, enemy.target, enemy.idX,
                    enemy.idY - 15, 0, (byte) 0, this.sound);
        }

      enemy.effectTicks++;
  }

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
}
