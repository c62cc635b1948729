/*
 * Animates a 24-pixel blinking marker: tick steps a timer that picks the frame, and draw culls
 * against the view before drawing.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class BlinkingSprite extends Sprite2 {
	private int frame;
	private int timer;
	public BlinkingSprite( short sx, short sy )
	{
		frame = 0;
		frameIndex2 = (byte)126;
		idX = sx;
		idY = sy;
		timer = 0;
	}
	public final void draw( Graphics g )
	{
		Sprite2 sp = this;
		// skip drawing when outside the visible area
		if ( (sp.idX < GameScreen2.viewX ? 0
				: sp.idX > GameScreen2.viewX + Game.gameWidth ? 0
				: sp.idY < GameScreen2.frameCount ? 0
				: sp.idY > GameScreen2.frameCount + Game.gameHeight + 30 ? 0
				: 1) == 0)
			return;
		// The point marks the bottom centre of the 24x24 cell chosen by frame, which is placed 12
		// pixels left of and 24 above it.
		g.drawRegion(GameAssets.loadingImage, 0, this.frame * 24, 24, 24, 0, this.idX - 12, this.idY - 24, 0);
	}
	public final void setPosition( short sx, short sy )
	{
		idX = sx;
		idY = sy;
	}
	public final void tick()
	{
		// Timer runs 1 to 8, then wraps to 0 and raises anchorBaseX once per cycle; frame is timer
		// halved, so 0 to 4, e.g. timer 7 gives frame 3.
		timer += 1;
		if (timer > 8)
		{
			timer = 0;
			anchorBaseX = true;
		}
		frame = timer >> 1;
	}
	private static int indexToValue(int idx)
	{
		switch(idx)
		{
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
}
