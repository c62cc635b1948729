/*
 * Advances one tick of a BattleUnit's animation after the base resetState. While animating is
 * nonzero, animTick picks pose and currentFrame, tick 3 adds a missile through
 * GameScreen2.addMissile, and the tick then increments.
 */
package game.dorrara2;

public final class UnitStateUpdater extends AnimationBase {
  public final void visitActor(EnemySprite sprite) {
  }

  public final void resetState(BattleUnit unit) {
    super.resetState(unit);
    if (unit.animating == 0) {
      return;
    }
    // At tick 18 the animation stops, but the increment below still runs, so animTick ends at 1
    // with animating 0 and the next call returns early.
    if (unit.animTick == 18) {
      unit.animating = (byte) 0;
      unit.animTick = (short) 0;
      unit.currentFrame = (short) 0;
    }
    else if (unit.animTick >= 6 && unit.animTick < 18) {
      unit.pose = (byte) 5;
      unit.currentFrame = (short) 7;
    }
    else if (unit.animTick != 5 && unit.animTick != 4) {
      // Ticks 0, 1 and any above 18 give pose 4 with frame 4; ticks 2 and 3 give pose 4 with frame
      // 5.
      if (unit.animTick != 3 && unit.animTick != 2) {
        unit.pose = (byte) 4;
        unit.currentFrame = (short) 4;
      }
      else {
        unit.pose = (byte) 4;
        unit.currentFrame = (short) 5;
      }
    }
    else {
      unit.pose = (byte) 5;
      unit.currentFrame = (short) 6;
    }
    if (unit.animTick == 3) {
      GameScreen2.addMissile(0, unit, unit.owner, unit.idX + AnimationBase.attackDamages[unit.direction], unit.idY + AnimationBase.attackRanges[unit.direction], unit.offsetX7, unit.level);
    }
    unit.animTick += 1;
  }

  private static int selectConstant(int value) {
    switch (value) {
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
