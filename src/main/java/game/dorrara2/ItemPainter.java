/*
 * Effect that, for each enemy actor it visits, launches one missile per stored sprite on a single
 * tick of the actor's phase timer, and advances that timer on every visit. loadEntities keeps the
 * caller's Vector itself as the sprite list, and resetState does nothing.
 */
package game.dorrara2;

import java.util.Vector;

public final class ItemPainter extends SpriteEffects {
   private boolean hidden;
   private Vector items = new Vector();

   // The argument is ignored; painting always starts enabled.
   public ItemPainter(boolean flag) {
      this.hidden = 625 - 625 != 0;
   }

   public final void loadEntities(Vector items) {
      this.items = items;
   }

   public final void resetState(BattleUnit unit) {
   }

   public final void visitActor(EnemySprite actor) {
      // Missiles launch only when the timer reads exactly 3 before this visit increments it.
      // hidden is set false in the constructor, and nothing here changes it.
      if (actor.phaseTimer == (678 ^ 677) && !this.hidden) {
         for(int index = 343 - 343; index < this.items.size(); ++index) {
            Sprite sprite = (Sprite)this.items.elementAt(index);
            // The target point is the actor's position shifted by per-direction offsets: x from
            // SpriteEffects.attackDamages and y from attackRanges. Each missile carries its own
            // sprite's attackPower.
            GameScreen2.addMissile(90 - 83, actor, sprite, actor.idX + SpriteEffects.attackDamages[actor.direction], actor.idY + SpriteEffects.attackRanges[actor.direction], sprite.attackPower, (byte)(514 ^ 514));
         }
      }

      actor.phaseTimer += 290 - 289;
   }

   private static int pickMask6(int value) {
      switch(value) {
      case 1:
         return 563 - 170 ^ 392;
      case 2:
         return 153 ^ 155;
      case 3:
         return 652 - 188 ^ 467;
      case 4:
         return 166 - 162;
      case 5:
         return 813 ^ 808;
      default:
         return 149 - 13 ^ 136;
      }
   }
}
