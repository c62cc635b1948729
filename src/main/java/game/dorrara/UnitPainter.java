/*
 * Animation that adds a type-3 scene sprite at a direction-dependent offset from a unit. attach
 * adds one for a monster on each call, and resetSprite adds one during a character sprite's walk
 * cycle.
 */
package game.dorrara;

public final class UnitPainter extends AnimationBase
{
    public final void attach( final Monster monster )
    {
        // modeFlagsB and modeFlagsC give x and y offsets indexed by direction; the last argument
        // is 90 ^ 90 = 0.
        GameScene.addSprite( 3, monster, monster.owner, monster.idX + UnitPainter.modeFlagsB[ monster.direction ], monster.idY + UnitPainter.modeFlagsC[ monster.direction ], monster.spawnId, (byte)( 90 ^ 90 ) );
    }
    
    public final void resetSprite( final CharacterSprite characterSprite )
    {
        super.resetSprite( characterSprite );
        // After the base reset, a sprite with pendingCount 0 (0x195 ^ 0x195) gets no walk update,
        // no spawn and no frame advance.
        if( characterSprite.pendingCount == ( 0x195 ^ 0x195 ) )
        {
            return;
        }
        UnitPainter.updateWalk( characterSprite );
        // The spawn fires on the call that sees frameIndex2 at 3, before the counter is advanced,
        // and passes the sprite's own actionTick and boundsType.
        if( characterSprite.frameIndex2 == 3 )
        {
            GameScene.addSprite( 3, characterSprite, characterSprite.owner, characterSprite.idX + UnitPainter.modeFlagsB[ characterSprite.direction ], characterSprite.idY + UnitPainter.modeFlagsC[ characterSprite.direction ], characterSprite.actionTick, characterSprite.boundsType );
        }
        ++characterSprite.frameIndex2;
    }
    
    /**
     * Returns n for 1 to 5 and 0 for anything else.
     */
    private static int getValue( final int n )
    {
        switch( n )
        {
            default:
            {
                return 0;
            }
            case 1:
            {
                return 1;
            }
            case 2:
            {
                return 2;
            }
            case 3:
            {
                return 3;
            }
            case 4:
            {
                return 4;
            }
            case 5:
            {
                return 5;
            }
        }
    }
}
