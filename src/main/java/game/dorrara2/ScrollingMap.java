/*
 * Enemy drawn as a head followed by a 12-point body trail, moved by a homing Missile3 whose
 * position it copies on each update. The chaser first homes on the player; each time it dies it is
 * revived and sent toward a decoy placed at random near the player. Images and frame rectangles
 * load once, statically, and are shared by every instance. Sprites are lifted 50 pixels above the
 * ground points where the backdrop image is drawn.
 */
package game.dorrara2;

import c.Static;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollingMap extends EnemySprite
{
	private static SpriteSheet2 tileData;
	private static Image spriteSheet;
	private static Image backdrop;
	/**
	 * Past head positions, newest at index 0; index 11 is the tail end.
	 */
	private short[] trailX = new short[12];
	private short[] trailY = new short[12];
	private Missile3 chaser;
	private Sprite player;
	private Sprite decoy;
	private int segment;
	private int angle;
	/**
	 * Head offsets for segment values 0 to 7, used both to draw the head and as the missile spawn
	 * point.
	 */
	private byte[] offsetX8;
	private byte[] offsetY8;
	/**
	 * Tail-end tables indexed by angle 0 to 7: these two give the draw offset, frameIndex6 the
	 * frame number and frameTransform the drawRegion transform.
	 */
	private byte[] frameOffsetX;
	private byte[] frameOffsetY;
	/**
	 * Head frame number and drawRegion transform per segment; transform 2 is the MIDP mirror, used
	 * for segments 3 to 5.
	 */
	private byte[] segmentFrame;
	private byte[] segmentTransform;
	private byte[] frameIndex6;
	private byte[] frameTransform;
	private static String[] strings;

	static
	{
		Static.regClass(127);
		cinitclone();
	}

	public static void cinitclone()
	{
		strings = new String[3];
		fillStrings("", 4233, strings, 0);
		""
				.toCharArray()[19] ^= 698;
		int packed = 2115 - 413 << 16 | 23153 - 108 ^ 281;
		tileData = new SpriteSheet2();

		try
		{
			InputStream in;
			backdrop = Image.createImage(strings[0]);
			spriteSheet = Image.createImage(strings[1]);
			// Table layout: one count byte, then five bytes per frame (index, x, y, width,
			// height), each kept as a signed byte.
			byte count = (byte) (in = "".getClass().getResourceAsStream(strings[2])).read();
			tileData.frameIndex = new byte[count];
			tileData.frameX = new byte[count];
			tileData.frameY = new byte[count];
			tileData.frameWidth = new byte[count];
			tileData.frameHeight = new byte[count];

			for (int i = 0; i < count; ++i)
			{
				tileData.frameIndex[i] = (byte) in.read();
				tileData.frameX[i] = (byte) in.read();
				tileData.frameY[i] = (byte) in.read();
				tileData.frameWidth[i] = (byte) in.read();
				tileData.frameHeight[i] = (byte) in.read();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}

	public ScrollingMap()
	{
		new EntityState();
		byte[] var1 = new byte[8];
		var1[0] = 5;
		var1[1] = 3;
		var1[2] = -1;
		var1[3] = -8;
		var1[4] = -8;
		var1[7] = 2;
		this.offsetX8 = var1;
		byte[] var2 = new byte[8];
		var2[0] = -5;
		var2[1] = -8;
		var2[2] = -10;
		var2[3] = -7;
		var2[4] = -2;
		var2[7] = -3;
		this.offsetY8 = var2;
		byte[] var3 = new byte[8];
		var3[0] = -12;
		var3[1] = -6;
		var3[3] = 10;
		var3[4] = 10;
		var3[5] = 7;
		var3[7] = -8;
		this.frameOffsetX = var3;
		byte[] var4 = new byte[8];
		var4[0] = 4;
		var4[1] = 8;
		var4[2] = 12;
		var4[3] = 8;
		var4[4] = -2;
		var4[5] = -8;
		var4[6] = -10;
		var4[7] = -4;
		this.frameOffsetY = var4;
		byte[] var5 = new byte[8];
		var5[0] = 2;
		var5[1] = 3;
		var5[2] = 4;
		var5[3] = 3;
		var5[4] = 2;
		var5[5] = 1;
		var5[7] = 1;
		this.segmentFrame = var5;
		byte[] var6 = new byte[8];
		var6[3] = 2;
		var6[4] = 2;
		var6[5] = 2;
		this.segmentTransform = var6;
		byte[] var7 = new byte[8];
		var7[0] = 9;
		var7[1] = 6;
		var7[2] = 9;
		var7[3] = 6;
		var7[4] = 9;
		var7[5] = 6;
		var7[6] = 9;
		var7[7] = 6;
		this.frameIndex6 = var7;
		byte[] var8 = new byte[8];
		var8[0] = 4;
		var8[1] = 3;
		var8[2] = 3;
		var8[3] = 1;
		var8[4] = 7;
		var8[7] = 2;
		this.frameTransform = var8;
		this.player = Game.display.player;
		// Spawns 80 pixels left of and above the player, and fills every trail slot with that
		// point so the body starts collapsed there rather than stretched from the origin.
		this.idX = (short) (this.player.idX - 80);
		this.idY = (short) (this.player.idY - 80);

		for (int i = 0; i < this.trailX.length; ++i)
		{
			this.trailX[i] = this.idX;
			this.trailY[i] = this.idY;
		}

		this.decoy = new NullPositionLayer(this);
		this.chaser = new Missile3();
		this.chaser.tracking = 1 != 0;
		this.chaser.setAngle(20);
		this.chaser.init(7, this.idX, this.idY, 7, this.player);
	}

	public final void update()
	{
		this.updateBuffs();
		this.chaser.update();
		// A dead chaser is revived in place and retargeted; the decoy lands in a 160-pixel square
		// around the player, e.g. randomBelow returning 0 puts it 80 left of the player.
		if (this.chaser.dead)
		{
			this.chaser.dead = false;
			this.chaser.age = 0;
			this.decoy.idX = (short) (this.player.idX - 80 + GameAssets.randomBelow(160));
			this.decoy.idY = (short) (this.player.idY - 80 + GameAssets.randomBelow(160));
			this.chaser.target = this.decoy;
		}

		this.idX = (short) this.chaser.x;
		this.idY = (short) this.chaser.y;
		// segment indexes 8-entry tables, so chaser.frame must stay in 0 to 15.
		this.segment = this.chaser.frame / 2;
		// Direction from trail point 11 toward point 9, reduced to one of the tail tables' 8
		// angles by halving the angle index.
		this.angle = AnimatedSprite5.findAngleIndex(MathUtil.atan2Degrees(this.trailX[9] - this.trailX[11], -(this.trailY[9] - this.trailY[11]))) / 2;
		if (Game.tick % 2 == 0)
		{
			for (int i = this.trailX.length - 1; i > 0; --i)
			{
				this.trailX[i] = this.trailX[i - 1];
				this.trailY[i] = this.trailY[i - 1];
			}

			this.trailX[0] = this.idX;
			this.trailY[0] = this.idY;
		}

		// Every 20 ticks the enemy may fire, but only if the player is nearer the head than trail
		// point 2 and the two bearings to the player differ by under 50 degrees, so the player
		// lies on the head's side.
		if (Game.tick % 20 == 10)
		{
			int tailDist = MathUtil.distance(this.player.idX, this.player.idY, this.trailX[2], this.trailY[2] - 50);
			int headDist = MathUtil.distance(this.player.idX, this.player.idY, this.idX + this.offsetX8[this.segment], this.idY + this.offsetY8[this.segment] - 50);
			int tailAngle = MathUtil.atan2Degrees(this.player.idX - this.trailX[2], -(this.player.idY - (this.trailY[2] - 50)));
			int headAngle = MathUtil.atan2Degrees(this.player.idX - (this.idX + this.offsetX8[this.segment]), -(this.player.idY - (this.idY + this.offsetY8[this.segment] - 50)));
			if (tailDist > headDist && MathUtil.absValue(tailAngle - headAngle) < 50)
			{
				// The shot is aimed from the head toward trail point 2 and spawned a short step
				// from the head point; both use the heights lifted by 50.
				int shotAngle = MathUtil.atan2Degrees(this.trailX[2] - (this.idX + this.offsetX8[this.segment]), -(this.trailY[2] - 50 - (this.idY + this.offsetY8[this.segment] - 50)));
				int shotDx = -10 * MathUtil.cos(shotAngle) >> 10;
				int shotDy = -(-10 * MathUtil.sin(shotAngle)) >> 10;
				GameScreen2.addMissileWithLevel(4, this, this.player, this.idX + this.offsetX8[this.segment] + shotDx, this.idY + this.offsetY8[this.segment] - 50 + shotDy, 0, (byte) 0, shotAngle);
			}
		}

	}

	public final void render(Graphics g)
	{
		// Ground images go first so every lifted sprite drawn later covers them; anchor 3 centres
		// each image on its point.
		g.drawImage(backdrop, this.trailX[11], this.trailY[11], 3);

		for (int i = 0; i < this.trailX.length - 1; ++i)
		{
			g.drawImage(backdrop, this.trailX[i], this.trailY[i], 3);
		}

		g.drawImage(backdrop, this.idX, this.idY, 3);
		int i;
		// Debuff animations sit beneath the body frames, while buffs are drawn last, on top.
		if (this.debuffList != null)
		{
			for (i = 0; i < this.debuffList.size(); ++i)
			{
				SpriteAnimation2 anim = (SpriteAnimation2) this.debuffList.elementAt(i);
				anim.drawFrame(g, this.idX, this.idY);
			}
		}

		g.drawRegion(spriteSheet, tileData.frameX[this.frameIndex6[this.angle]], tileData.frameY[this.frameIndex6[this.angle]], tileData.frameWidth[this.frameIndex6[this.angle]], tileData.frameHeight[this.frameIndex6[this.angle]], this.frameTransform[this.angle], this.trailX[11] + this.frameOffsetX[this.angle], this.trailY[11] + this.frameOffsetY[this.angle] - 50, 3);
		// For segments 1 to 3 the trail is painted over the head; for other segments the head is
		// painted over the trail.
		if (this.segment == 1 || this.segment == 2 || this.segment == 3)
		{
			this.drawHead(g);
			this.drawTrail(g);
		}
		else
		{
			this.drawTrail(g);
			this.drawHead(g);
		}

		if (this.buffList != null)
		{
			for (i = 0; i < this.buffList.size(); ++i)
			{
				SpriteAnimation2 anim = (SpriteAnimation2) this.buffList.elementAt(i);
				anim.drawFrame(g, this.idX, this.idY);
			}
		}

	}

	private void drawTrail(Graphics g)
	{
		// Body points 0 to 10 all use frame 5 untransformed; point 11 is left to the tail frame
		// drawn in render.
		for (int i = 0; i < this.trailX.length - 1; ++i)
		{
			g.drawRegion(spriteSheet, tileData.frameX[5], tileData.frameY[5], tileData.frameWidth[5], tileData.frameHeight[5], 0, this.trailX[i], this.trailY[i] - 50, 3);
		}

	}

	private void drawHead(Graphics g)
	{
		g.drawRegion(spriteSheet, tileData.frameX[this.segmentFrame[this.segment]], tileData.frameY[this.segmentFrame[this.segment]], tileData.frameWidth[this.segmentFrame[this.segment]], tileData.frameHeight[this.segmentFrame[this.segment]], this.segmentTransform[this.segment], this.idX + this.offsetX8[this.segment], this.idY + this.offsetY8[this.segment] - 50, 3);
	}

	private static int stepOffset(int value)
	{
		switch (value)
		{
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

	// Decodes the packed table: each entry is a length char followed by that many chars.
	private static void fillStrings(String packed, int key, String[] out, int start)
	{
		char[] chars = packed.toCharArray();

		for (int i = 0; i < chars.length; ++i)
		{
			int mask;
			switch (i % 7)
			{
				case 0:
					mask = 40554;
					break;
				case 1:
					mask = 2649;
					break;
				case 2:
					mask = 35869;
					break;
				case 3:
					mask = 59569;
					break;
				case 4:
					mask = 39580;
					break;
				case 5:
					mask = 30698;
					break;
				default:
					mask = 16674 - 288;
					break;
			}

			// Each char is XORed with the key and a mask that cycles every 7 positions; this pass
			// must finish before lengths are read, because the length chars are masked too.
			chars[i] ^= key ^ mask;
		}

		int pos = 0;
		int index = start;

		while (pos < chars.length)
		{
			char length = chars[pos];
			pos++;
			out[index] = (new String(chars, pos, length)).intern();
			pos += length;
			index++;
		}
	}

	public static void clears()
	{
	}
}
