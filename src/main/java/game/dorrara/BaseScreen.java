/*
 * Screen base built on the soft-key bar. Showing or switching to a screen makes it Game.current
 * and forces full-screen mode. Only the current screen draws its soft keys and takes input. Every
 * paint first draws the shared game screen and back buffer, so all screens share one backdrop.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen extends SoftKeyBar
{

    public BaseScreen()
    {
    }

    public void onEnter()
    {
    }

    public void onShow()
    {
        Game.current = this;
        Game.canvas.setFullScreenMode( true );
    }

    public void onSwitch( BaseScreen screen )
    {
        Game.current = this;
        Game.canvas.setFullScreenMode( true );
    }

    public boolean isKeyHandled( int i )
    {
        return false;
    }

    public void paint( Graphics g )
    {
        // The back buffer is anchored by its bottom-left corner at baseY + 3.
        Game.drawScreen( g );
        g.drawImage( AssetCache.backBuffer, 0, Game.baseY + 3, Graphics.BOTTOM | Graphics.LEFT );
        // Soft keys stay hidden while another screen is current, an overlay is open or the HUD is
        // visible.
        if( Game.current == this && Game.overlay == null && !Game.hud.visible )
        {
            super.paint( g );
        }
    }

    public void onExit()
    {
    }

    public void handleInput()
    {
        if( Game.current == this )
        {
            super.handleInput();
        }
    }

    public void onPointer( int i, int j, int k )
    {
    }
	
	private static int screenCode( int i )
    {
        switch( i )
        {
        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;

        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;
        }
        return 0;
    }
	

    public static short screenKey;
    public static int screenFlags;
    public static boolean fullScreen;
    
	static {
		Static.regClass(169);
		cinitclone();
	}

	public static void cinitclone()
	{
		screenKey = 17;
		// BitmapFont.bitmapFonts[0] must be loaded before this class initialises; a font height of
		// 12 gives 18.
		screenFlags = BitmapFont.bitmapFonts[ 0 ].getCharHeight() + 6;
	}

	public static void clears()
	{
	}

}
