/*
 * Effect renderer that spreads one effect over a group of moving sprites. resetState advances the
 * actor's frame counter and, at fixed counter values, spawns a sprite for each group member and
 * can also start a particle system. onTarget spawns the same sprites right away for a monster.
 */
package game.dorrara3;

import java.util.Vector;

public final class GroupSprite extends EffectRenderer2 {
   private Vector items = new Vector();
   private boolean autoPlay = false;
   private byte mode;

   /**
    * The type argument is not stored.
    */
   public GroupSprite(byte type, boolean autoPlay, byte mode) {
      this.autoPlay = autoPlay;
      this.mode = mode;
   }

   public final void setEntities(Vector entities) {
      this.items = entities;
   }

   public final void removeEntities(Vector entities) {
      this.items = entities;
   }

   public final void resetState(Actor actor) {
      super.resetState(actor);
      if(actor.activeState != 0) {
         EffectRenderer2.stepHit(actor);
         // This runs once per pass because frameIndex3 is incremented at the end. Each sprite
         // starts 15 pixels above the actor.
         if(actor.frameIndex3 == 10) {
            for(int i = 0; i < this.items.size(); ++i) {
               GameScreen.addNewSprite(0, actor, (MovingSprite)this.items.elementAt(i), actor.idX, actor.idY - 15, actor.actionId, actor.axis, this.mode);
            }
         }

         // With no group members, the particle system gets a one-element vector holding the
         // actor's owner instead.
         if(this.autoPlay && actor.frameIndex3 == 14) {
            if(this.items.size() > 0) {
               ParticleSystem2 particles = new ParticleSystem2(this.items, actor);
               EffectList.backList.addElement(particles);
            } else {
               Vector targets = new Vector();
               targets.addElement(actor.owner);
               ParticleSystem2 particles = new ParticleSystem2(targets, actor);
               EffectList.backList.addElement(particles);
            }
         }

         ++actor.frameIndex3;
      }
   }

   public final void onTarget(Monster monster) {
      if(this.items != null && this.items.size() > 0) {
         for(int i = 0; i < this.items.size(); ++i) {
            GameScreen.addNewSprite(0, monster, (MovingSprite)this.items.elementAt(i), monster.idX, monster.idY - 15, 0, (byte)0, this.mode);
         }
      } else {
         // With a null or empty list, a single sprite is aimed at the monster's owner.
         GameScreen.addNewSprite(0, monster, monster.owner, monster.idX, monster.idY - 15, 0, (byte)0, this.mode);
      }

      // Each call raises the monster's timer by one.
      Monster current = monster;
      ++current.timer;
   }

   /**
    * Returns n for 1 to 5 and 0 otherwise.
    */
   private static int indexOrZero(int n) {
      switch(n) {
         default:
            n = 0;
            break;
         case 1:
            n = 1;
            break;
         case 2:
            n = 2;
            break;
         case 3:
            n = 3;
            break;
         case 4:
            n = 4;
            break;
         case 5:
            n = 5;
      }

      return n;
   }
}
