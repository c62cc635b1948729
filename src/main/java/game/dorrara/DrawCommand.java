/*
 * Draw instruction whose drawType picks how drawId becomes an image: by frame mark, by GameCanvas
 * slot icon, by a sprite number offset from 7500, or by asset entry. draw places the image at the
 * caller's coordinates and catches lookup failures, so one bad id does not stop the paint.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class DrawCommand
{

    public DrawCommand()
    {
        // drawType starts at 0, which matches no case in draw, so a fresh command draws nothing
        // until drawType is set.
        drawFlag = 1;
    }
	
    public final void draw( Graphics g, int i, int j )
    {
        try
        {
            switch( drawType )
            {
            case 3: // '\003'
                SpriteManager.drawSprite( g, AssetCache.findFrameByMark( drawId ).spriteId, i, j );
                break;

            case 4: // '\004'
                AssetCache.drawFrame( g, GameCanvas.slots[ drawId ].iconId, i, j, 3 );
                break;

            case 12: // '\f'
                // drawId 12 draws sprite 7512; the sum is narrowed to short.
                SpriteManager.drawSprite( g, (short)( 7500 + drawId ), i, j );
                break;

            case 6: // '\006'
                // drawId is narrowed to short here, so ids above 32767 wrap to negative.
                AssetCache.drawIconC( g, AssetCache.findEntry( (short)drawId ).frameId, i, j );
                break;
            }
        }
        catch( Exception exception )
        {
            new StringBuffer( String.valueOf( drawType ) ).append( decodedStrings[ 0 ] ).append( drawId ).toString();
        }
    }
	
	private static int drawCode( int i )
    {
        switch( i )
        {
        case 4: // '\004'
            return 4;

        default:
            return 0;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 5: // '\005'
            return 5;
        }
    }

	/**
	 * Each char is XORed with i and with a key picked by its position mod 7. The result is then
	 * read as runs: one char gives a length, and that many following chars become an interned
	 * string stored from as[j] upward. as needs one slot per run.
	 */
	private static void decodeStrings( String s, int i, String[] as, int j )
	{
		char ac[] = s.toCharArray();
		for(int k = 0; k < ac.length; k++)
		{
			int l;
			switch(k % 7)
			{
			default:
				l = 44073;
				break;

			case 0: // '\0'
				l = 54723;
				break;

			case 1: // '\001'
				l = 14260;
				break;

			case 2: // '\002'
				l = 37776;
				break;

			case 3: // '\003'
				l = 11413;
				break;

			case 4: // '\004'
				l = 126;
				break;

			case 5: // '\005'
				l = 8426;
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
	
	public static void cinitclone() {
		decodedStrings = new String[1];
		decodeStrings("", 31553, decodedStrings, 0);
		"".toCharArray()[5] ^= 0x8ae;
		int i = 0x394b;
		i <<= 16;
		i |= 0x1463;
	}
	
		static {
		Static.regClass(170);
			cinitclone();
		}

	public static void clears() {
	}
	
	public byte drawType;
    public byte drawFlag;
    public int drawId;
    public String text;
    public String[] textLines;
	private static String[] decodedStrings;
	
}
