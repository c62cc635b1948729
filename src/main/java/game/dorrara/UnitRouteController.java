/*
 * Steps a character sprite through a timed sequence and, at one frame, links it to a group of
 * units. bindEntities and unbindEntities both replace the unit list with the display entities
 * found for the given actors. Each resetSprite call reads frameIndex2, sets animState and
 * currentFrame, and then advances the index. Even frames below 10 save an anchor and spawn a
 * flying effect. Frame 9 lays out a route from the anchor over every unit and labels the living
 * ones.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class UnitRouteController extends SpriteAnimation2
{

    public UnitRouteController( int i )
    {
        units = new Vector();
        mode = i;
    }
	
    public final void bindEntities( Vector vector )
    {
        filterUnits( vector );
    }

    public final void unbindEntities( Vector vector )
    {
        filterUnits( vector );
    }

    /**
     * Rebuilds units from scratch. Actors with no matching display entity are dropped, so units
     * can be shorter than the input. Each input element must be an Actor.
     */
    private void filterUnits( Vector vector )
    {
        units.removeAllElements();
        for(int i = 0; i < vector.size(); i++ )
        {
            Actor actor = (Actor)vector.elementAt( i );
            InputEvent inputevent;
            if( ( inputevent = Game.display.findEntity( actor.entityId ) ) != null )
            {
                units.addElement( inputevent );
            }
        }

    }

    public final void resetSprite( CharacterSprite charactersprite )
    {
        // Indices 0 to 9 give state 4 frame 4; 10 and 11 give state 4 frame 5; 12 and 13 give
        // state 5 frame 6; 14 and 15 give state 5 frame 7; 16 restarts the cycle.
        charactersprite.animState = 4;
        if( charactersprite.frameIndex2 == 16 )
        {
            // The index is set to 0 and then incremented at the end, so the next call sees 1.
            charactersprite.cooldown = 0;
            charactersprite.frameIndex2 = 0;
            charactersprite.currentFrame = 0;
        } else
        if( charactersprite.frameIndex2 >= 14 && charactersprite.frameIndex2 < 16 )
        {
            charactersprite.animState = 5;
            charactersprite.currentFrame = 7;
        } else
        if( charactersprite.frameIndex2 == 13 || charactersprite.frameIndex2 == 12 )
        {
            charactersprite.animState = 5;
            charactersprite.currentFrame = 6;
        } else
        if( charactersprite.frameIndex2 == 11 || charactersprite.frameIndex2 == 10 )
        {
            charactersprite.animState = 4;
            charactersprite.currentFrame = 5;
        } else
        {
            // Only even indices save the anchor, so the route built at index 9 uses the position
            // saved at index 8, raised 40 pixels.
            if( charactersprite.frameIndex2 % 2 == 0 )
            {
                anchorX = charactersprite.idX;
                anchorY = charactersprite.idY;
                EffectList.addFlying( charactersprite.idX, charactersprite.idY - 40, 3 );
            }
            charactersprite.animState = 4;
            charactersprite.currentFrame = 4;
        }
        if( charactersprite.frameIndex2 == 9 )
        {
            UnitRouteController unitroutecontroller = this;
            if( unitroutecontroller.route == null )
            {
                // The Path is created once and reused; reset clears it before this frame's nodes
                // are added.
                unitroutecontroller.route = new Path();
            }
            unitroutecontroller.route.reset();
            for(int i = 0; i < unitroutecontroller.units.size(); i++ )
            {
                InputEvent inputevent = (InputEvent)unitroutecontroller.units.elementAt( i );
                unitroutecontroller.route.nodes.addElement( new PointData( inputevent.idX, inputevent.idY) );
            }

            // An empty unit list adds no route to the flying effects.
            if( unitroutecontroller.route.nodes.size() > 0 )
            {
                unitroutecontroller.route.layout( unitroutecontroller.route.nodes, new PointData( unitroutecontroller.anchorX, unitroutecontroller.anchorY - 40), unitroutecontroller.mode == 4 );
                EffectList.flyingEffects.addElement( unitroutecontroller.route );
            }
            for(int i = 0; i < units.size(); i++ )
            {
                try
                {

                    if( !( (InputEvent)units.elementAt( i ) ).isDead() )
                    {
                        Actor actor = (Actor)units.elementAt( i );
                        // A tick of 0 or 2000000 gets no label; any other value is shown 15 pixels
                        // above the unit.
                        if( charactersprite.actionTick != 0 && charactersprite.actionTick != 0x1e8480 )
                        {
                            Game.display.addLabel( new StringBuffer( decodedStrings[ 0 ] ).append( charactersprite.actionTick ).toString(), 0, actor.idX, actor.idY - 15, 1, -2 );
                        }
                        // Bounding the index keeps names[boundsType] valid; a boundsType of 0
                        // shows nothing.
                        if( charactersprite.boundsType != 0 && charactersprite.boundsType < SoundEffects.names.length )
                        {
                            Game.display.addLabel( SoundEffects.names[ charactersprite.boundsType ], 0, actor.idX, actor.idY - 15, 2, -2 );
                        }
                        actor.tickLabel();
                    }
                }
                catch( Exception exception )
                {
                    // Each unit has its own try, so a unit that fails the Actor cast or labelling
                    // is reported and the rest are still handled.
                    exception.printStackTrace();
                }
            }

        }
        charactersprite.frameIndex2++;
    }

    public final void attach( Monster event )
    {
    }

    private static int frameIndex( int i )
    {
        switch( i )
        {
            default:
                return 0;

            case 1: // '\001'
                return 1;

            case 2: // '\002'
                return 2;

            case 3: // '\003'
                return 3;

            case 4: // '\004'
                return 4;

            case 5: // '\005'
                return 5;
        }
    }
	
	
    private Vector units;
    private int anchorX;
    private int anchorY;
    /**
     * A mode of 4 reaches route layout as true; any other value reaches it as false.
     */
    private int mode;
    private Path route;
	private static String[] decodedStrings;
	
	static {
		Static.regClass(168);
		cinitclone();
	}

	/**
	 * Same scheme as DrawCommand.decodeStrings, but with this class's own key table.
	 */
	private static void decodeStrings(String s, int i, String[] as, int j)
	{
		char ac[] = s.toCharArray();
		for(int k = 0; k < ac.length; k++)
		{
			int l;
			switch(k % 7)
			{
			default:
				l = 43783;
				break;

			case 0: // '\0'
				l = 39939;
				break;

			case 1: // '\001'
				l = 17810;
				break;

			case 2: // '\002'
				l = 29139;
				break;

			case 3: // '\003'
				l = 63428;
				break;

			case 4: // '\004'
				l = 9491;
				break;

			case 5: // '\005'
				l = 45748;
				break;
			}
			ac[k] ^= i ^ l;
		}

		int i1 = 0;
		int j1;
		for(j1 = j; i1 < ac.length; j1++)
		{
			int k1 = ac[i1++];
			as[j1] = (new String(ac, i1, k1)).intern();
			i1 += k1;
		}

	}
	
	public static void cinitclone()
	{
		decodedStrings = new String[ 1 ];
		decodeStrings("", 48044, decodedStrings, 0);
		"".toCharArray()[ 5 ] ^= 0x6dad;
		int i = 0x3924;
		i <<= 16;
		i |= 0x6264;
	}
	
	public static void clears()
	{
	}

}
