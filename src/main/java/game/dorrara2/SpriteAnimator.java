/*
 * Effect handler that ignores enemy sprites. For each enabled battle unit it runs the shared
 * attack update and fires a laser when the unit's animation tick reaches 10.
 */
package game.dorrara2;

public final class SpriteAnimator extends SpriteEffects
{

    public SpriteAnimator()
    {
    }

    public final void visitActor(EnemySprite enemysprite)
    {
    }

    /**
     * The superclass reset always runs first. A unit whose enabled field is 0 then returns early,
     * so its attack update is skipped and its tick stays frozen.
     */
    public final void resetState(BattleUnit battleunit)
    {
        super.resetState(battleunit);
        if(battleunit.enabled == 0)
            return;
        SpriteEffects.updateAttack(battleunit);
        // This is checked before animTick++, so the laser fires on the call that finds the tick at
        // exactly 10, and the tick then moves past it.
        if(battleunit.animTick == 10)
            GameScreen2.addLaser(0, battleunit, battleunit.owner, battleunit.idX, battleunit.idY - 15, battleunit.offsetX7, battleunit.level, 2);
        battleunit.animTick++;
    }

    private static int codeFor(int i)
    {
        switch(i)
        {
        default:
            return 0;

        case 5: // '\005'
            return 5;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;
        }
    }
}
