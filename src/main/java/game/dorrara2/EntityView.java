/*
 * Fires type-3 missiles from battle sprites: one for an enemy on each visit, and one for a unit
 * when its animation tick is 3 during an active reset. Each launch point adds per-animation
 * offsets from attackDamages and attackRanges, indexed by animId, to the sprite's position.
 */
package game.dorrara2;

public final class EntityView extends SpriteEffects {
   
   public final void visitActor(EnemySprite enemy) {
      GameScreen2.addMissile(3, enemy, enemy.owner, enemy.idX + attackDamages[enemy.animId], enemy.idY + attackRanges[enemy.animId], enemy.spawnId, (byte)0);
   }

   public final void resetState(BattleUnit unit) {
      super.resetState(unit);
      if(unit.activeState != 0) {
         updateIdle(unit);
         if(unit.animTick == 3) {
            GameScreen2.addMissile(3, unit, unit.owner, unit.idX + attackDamages[unit.animId], unit.idY + attackRanges[unit.animId], unit.offsetX7, unit.level);
         }

         unit.animTick += 1;
      }

   }
   
   private static int pickSpeed(int selector) {
		switch (selector) {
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
