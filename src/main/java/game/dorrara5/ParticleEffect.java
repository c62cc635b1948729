/*
 * Drives a screen-wide layer of falling particles whose positions are kept in tenths of a pixel
 * and divided by 10 to draw. The constructor seeds count GridCell particles above the camera, and
 * update moves each one by a per-mode step plus a shared wind drift. Particles that leave the view
 * are respawned or, once finished, removed, and the effect takes itself out of GameWorld.animators
 * when none remain. updateWind is static, so one gust state moves every effect.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ParticleEffect extends AnimatedSprite5 {

	private byte mode = 0;
	private int count = 0,
	lifetime,
	startTime;
	
	private Vector particles = new Vector();
	
	/**
	 * Set by update once lifetime seconds have passed; from then on, off-screen particles are
	 * dropped instead of respawned.
	 */
	public boolean finished;

	static
	{
		Static.regClass(85);
		cinitclone();
	}

	public final void draw(Graphics g)
	{
		Game.resetClip(g);
		// After this translate, world pixel coordinates can be passed to the draw calls directly.
		g.translate(-GameWorld.cameraX3, -GameWorld.cameraY2);
		switch(mode)
		{
		case 0:
			  g.setColor(0xdddddd);
					
			for(int i = 0; i < count; i++)
			{
			  GridCell p = (GridCell)particles.elementAt(i);

			  // Only the left, right and top edges are tested; the rect is 1 wide and 2 + cellType
			  // tall.
			  if (p.x / 0xa > GameWorld.cameraX3 && p.x / 0xa < GameWorld.cameraX3 + Game.screenWidth
				&& p.y / 0xa > GameWorld.cameraY2)
			  g.fillRect(p.x / 0xa, p.y / 0xa, 1, 2 + p.cellType);
			}
			break;

		case 1:
			Image img = null;

			if(SpriteManager.getSprite(imageId) != null)
				img = SpriteManager.getSprite(imageId).image;

			if(img != null)
			{
			for(int i = 0; i < count; i++)
			{
			  GridCell p = (GridCell)particles.elementAt(i);
			  if (p.x / 0xa > GameWorld.cameraX3 && p.x / 0xa < GameWorld.cameraX3 + Game.screenWidth
				&& p.y / 0xa > GameWorld.cameraY2)
			  g.drawRegion(img, 0x0, p.flags / (p.level / 0x4) * 0xa, 0x10, 0xa, 0x0, p.x / 0xa, p.y / 0xa, 0x3);
			}

			return;
		}
		      break;
		case 2:
			img = null;

			if(SpriteManager.getSprite(imageId) != null)
				img = SpriteManager.getSprite(imageId).image;

			if(img != null)
			{

			for(int i = 0; i < count; i++)
			{
			  GridCell p = (GridCell)particles.elementAt(i);

			  if (p.x / 0xa > GameWorld.cameraX3 && p.x / 0xa < GameWorld.cameraX3
				+ Game.screenWidth && p.y / 0xa > GameWorld.cameraY2 &&
				  SpriteManager.getSprite(imageId) != null)
				g.drawRegion(img, 0x0, (0x2 - p.cellType) * 0x5, 0x5, 0x5, 0x0 , p.x / 0xa, p.y
					/ 0xa, 0x3);
			}
			}
			  break;
		
		case 3:
			img = null;

			if(SpriteManager.getSprite(imageId) != null)
				img = SpriteManager.getSprite(imageId).image;
			int frame = 0x0;
			if(img != null)
			{
			for(int i = 0; i < count; i++)
			{
			  GridCell p = (GridCell)particles.elementAt(i);
			
			  if (p.x / 0xa > GameWorld.cameraX3 && p.x / 0xa < GameWorld.cameraX3
				+ Game.screenWidth && p.y / 0xa > GameWorld.cameraY2)
			  {
				    // cellType 0 gives frame 3 and 1 gives frame 2; cellType 2 gives 1, which is
				    // below 2, so it alternates between frames 0 and 1 as code counts 0 to 19.
				    frame = 0x2 - p.cellType + 0x1;
				if(frame < 0x2)
					frame = p.code / 0xa;
			    g.drawRegion(img, 0x0, frame * 0xa, 0xa, 0xa, 0x0 , p.x / 0xa, p.y
					/ 0xa, 0x3);
					
			    // code advances in draw, not update, so this flicker runs at the draw rate.
			    p.code++;
			    if(p.code >= 0x14)
				p.code = 0x0;
				
		          }
			
			}
			}

			break;
		}
	}
	
	public final void update()
	{
		// Both times are whole seconds since the epoch; a lifetime of 0 or less never ends the
		// effect.
		if(lifetime > 0 && (System.currentTimeMillis() / 0x3e8) - startTime > lifetime)
			finished = true;
			
		switch(mode)
		{
		case 0:
			for(int i = 0; i < count; i++)
			{
				GridCell p = (GridCell)particles.elementAt(i);

				// A cellType 0 particle falls 15 + 9 = 24 tenths per update and a cellType 3 one
				// falls 60, so higher types move faster.
				p.y += (0x1 + p.cellType) * 0xf + (0x3 - p.cellType) * 0x3;
				p.width++;
				// Shift binds looser than +, so this is (4 - cellType) * 2; cellType 0 moves 8
				// tenths right before wind.
				p.x += (0x3 - p.cellType + 0x1 << 0x1)
					+ windLevel * windFactor;

				// The bottom limit rises by (4 - cellType) * 50 pixels, so slow particles are
				// recycled higher up the screen than fast ones.
				if (p.y / 0xa < GameWorld.cameraY2 - Game.edgeMargin
					|| p.y / 0xa > GameWorld.cameraY2 + (Game.screenHeight+ Game.topMargin)
					- (0x4 - p.cellType) * 0x32 || p.x / 0xa < GameWorld.cameraX3
					- Game.edgeMargin || p.x / 0xa > GameWorld.cameraX3 + Game.screenWidth
					+ Game.edgeMargin)
					respawn(p);
			} break;
			
		case 1:
			for(int i = 0; i < count; i++)
			{
				GridCell p = (GridCell)particles.elementAt(i);

				p.y += 0xa;
				p.x += p.height * 0xa
					+ windLevel * windFactor;
				// flags cycles from 0 to level - 1 and picks the animation row in draw.
				p.flags++;

				if(p.flags >= p.level)
					p.flags = 0x0;

				if (p.y / 0xa < GameWorld.cameraY2 - Game.edgeMargin
					|| p.y / 0xa > GameWorld.cameraY2 + (Game.screenHeight+ Game.topMargin)
					- (0x4 - p.cellType) * 0x32 || p.x / 0xa < GameWorld.cameraX3
					- Game.edgeMargin || p.x / 0xa > GameWorld.cameraX3 + Game.screenWidth
					+ Game.edgeMargin)
					respawn(p);
			} break;
		case 2:
			for(int i = 0; i < count; i++)
			{
				GridCell p = (GridCell)particles.elementAt(i);

				p.y += (p.cellType + 0x4) * 0x3;
				p.x += (p.cellType + 0x1 << 0x1)
					+ windLevel * windFactor;

				if (p.y / 0xa < GameWorld.cameraY2 - Game.edgeMargin
					|| p.y / 0xa > GameWorld.cameraY2 + (Game.screenHeight+ Game.topMargin)
					- (0x4 - p.cellType) * 0x32 || p.x / 0xa < GameWorld.cameraX3
					- Game.edgeMargin || p.x / 0xa > GameWorld.cameraX3 + Game.screenWidth
					+ Game.edgeMargin)
					respawn(p);
			} break;
			case 3:
			for(int i = 0; i < count; i++)
			{
				GridCell p = (GridCell)particles.elementAt(i);

				p.y += (p.cellType + 0x2) * 0x5;
				p.x += (p.cellType + 0x1 << 0x1)
					+ windLevel * windFactor;

				if (p.y / 0xa < GameWorld.cameraY2 - Game.edgeMargin
					|| p.y / 0xa > GameWorld.cameraY2 + (Game.screenHeight+ Game.topMargin)
					- (0x4 - p.cellType) * 0x32 || p.x / 0xa < GameWorld.cameraX3
					- Game.edgeMargin || p.x / 0xa > GameWorld.cameraX3 + Game.screenWidth
					+ Game.edgeMargin)
					respawn(p);
			} break;
		}
	}
	
	private void respawn(GridCell p)
	{
		if(finished)
		{
			particles.removeElement(p);
			// count must shrink with the vector, because draw and update loop to count with
			// elementAt.
			count = particles.size();
			
			if(particles.size() == 0) //stop
			{
				GameWorld.animators.removeElement(this);
			    return;
			}
		}
		else
		{
		// Respawned particles land anywhere in a window twice the screen size around the camera,
		// not only above it.
		p.y = (GameWorld.cameraY2 - Game.topMargin
			+ Resources.randomBelow(Game.screenHeight << 0x1)) * 0xa;
		p.x = (GameWorld.cameraX3 - Game.edgeMargin
		+ Resources.randomBelow(Game.screenWidth << 0x1)) * 0xa;
		
		if(mode == 0x2 || mode == 0x3)
			p.cellType = Resources.randomBelow(0x3);
		else
			p.cellType = Resources.randomBelow(0x4);
		}
	}
	
	private static int windLevel;
	private static int windTimer, windFactor;
	
	public static void cinitclone()
	{
		windLevel = 0x5;
		// windFactor is fixed once per class load, so every gust blows the same way.
		windFactor = Resources.chooseRandom(0x1, -1);
	}
	
	public static void updateWind()
	{
		boolean newGust = false;
		
		// A gust can start only on ticks where tickCount % 6 == 3, and only when the wind is back
		// at its base level of 5.
		if(Game.tickCount % 0x6 == 0x3) //tao moi
			newGust = Resources.randomBelow(0xf) == 0;
		
		if(newGust && windLevel == 0x5)
		{
			 // A gust lifts windLevel to between 5 and 24 and holds it for 50 or more calls before
			 // the decay starts.
			 windLevel = 0x5 + Resources.randomBelow(0x14);
			 
			 windTimer = 0x32 + Resources.randomBelow(0x64);
		}
		
		if(windTimer > 0)
			windTimer--;
		
		// After the timer runs out, windLevel drops by 1 on each tick with tickCount % 4 == 2
		// until it reaches 5.
		if(windTimer == 0 && windLevel > 0x5)
		if(Game.tickCount % 0x4 == 0x2) //giam toc do dan
			windLevel--;
	}

	private short imageId;

	public ParticleEffect(byte particleType, boolean infinity, int count, int lifetime)
	{
		this.lifetime = lifetime;
		
		this.startTime = (int)(System.currentTimeMillis() / 1000L);
		
		this.mode = particleType;
		this.count = count;

		// Types 3, 4 and 5 share mode 3 movement and drawing and differ only in imageId; type 0
		// has no image and draws as rects.
		switch (particleType)
		{
		case 0x1:
			imageId = 0x321;
			break;
		case 0x2:
			imageId = 0x325;
			break;
		case 0x3:
			imageId = 0x322;
			this.mode = 0x3;
			break;
			case 0x4:
			imageId = 0x323;
			this.mode = 0x3;
			break;
			case 0x5:
			imageId = 0x324;
			this.mode = 0x3;
			break;
		}
		
		GridCell p;

		for(int i = 0; i < count; i++)
		{
		        p = null;
			// The initial y lies up to two screen heights above the camera top, so particles drift
			// in from above instead of appearing mid-screen.
			p = new GridCell((GameWorld.cameraX3 - Game.edgeMargin
			+ Resources.randomBelow(Game.screenWidth << 0x1)) * 0xa,
			(GameWorld.cameraY2 - (Game.screenHeight << 0x1)
			+ Resources.randomBelow(Game.screenHeight << 0x1)) * 0xa);

			// Modes 2 and 3 use three cellType values, matching their three sprite rows, while the
			// others use four; respawn keeps the same split.
			if(particleType != 0x2 && mode != 0x3)
				p.cellType = Resources.randomBelow(0x4);
			else
				p.cellType = Resources.randomBelow(0x3);

			// level is 16, 20 or 24, so level / 4 is 4, 5 or 6 and flags / (level / 4) stays
			// within four mode 1 rows.
			p.level = 16 + (Resources.randomBelow(0x3) << 0x2);
			p.height = Resources.chooseRandom(-1, 0x1);
			p.flags = Resources.randomBelow(p.level);
				p.code = (byte)Resources.randomBelow(0x14);
			particles.addElement(p);
		}

	}

	/**
	 * Maps 1 to 5 to themselves and any other type to 0.
	 */
	private static int rateFor(int particleType)
	{
		switch(particleType)
		{
		case 0x1:
			return 0x1;
		case 0x3:
			return 0x3;
		case 0x2:
			return 0x2;
		case 0x4:
			return 0x4;
		case 0x5:
			return 0x5;
		}

		return 0x0;
	}

	public static void clears() {}
}
