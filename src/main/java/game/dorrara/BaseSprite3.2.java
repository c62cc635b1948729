package game.dorrara;

import javax.microedition.lcdui.Graphics;

public class BaseSprite3 extends Actor2
{
	public short level6;
	public short state7;
	public short direction11;
	public short frameBase;
	public long startTime4;
	public int lifeTime;
	public short targetX11;
	public short targetY11;
	public short frameIndex12;
	public short frameNo;
	public int countdown;

	public short frameRows;
	public Actor2 target = null;
	public short speed = 0x0005;

	public String label11;

	public short width3 = 0x0001;
	public short height2 = 0x0001;
	public short offsetY;
	public short spawnDelay;

	private short step;

	private byte[][][] frameData2;
	private byte[][][] frames;
	private byte bobIndex = 0x0000;
	private byte[] bobOffsets = { -1, 0x00, 1, 0x00 };
	private byte flipFlag;

	/**
	 * Both tables have seven sets indexed by level6, each with four rows indexed by direction11.
	 * Entries are strip frame numbers, and repeats hold a frame for several ticks. State 0 reads
	 * frameData2 and state 1 reads frames, and these differ only in set 1.
	 */
	public BaseSprite3()
	{
		byte[][][] set1 = new byte[7][][];
		int idx = 0;

		byte[][] rows2 = new byte[4][];
		byte[] frame3 = { 0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1 };
		rows2[0x00] = frame3;
		byte[] frame4 = { 3, 3, 3, 4, 4, 4, 5, 5, 5, 4, 4, 4 };
		rows2[0x0001] = frame4;
		byte[] frame5 = { 6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7 };
		rows2[0x0002] = frame5;
		byte[] frame6 = { 6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7 };
		rows2[0x0003] = frame6;
		set1[idx] = rows2;

		int idx2 = 1;
		byte[][] rows7 = new byte[4][];
		byte[] frame8 = { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 };
		rows7[0x0000] = frame8;
		byte[] frame9 = { 5, 5, 6, 6, 5, 5, 7, 7 };
		rows7[0x0001] = frame9;
		byte[] frame10 = { 9, 9, 10, 10, 9, 9, 11, 11 };
		rows7[0x0002] = frame10;
		byte[] frame11 = { 9, 9, 10, 10, 9, 9, 11, 11 };
		rows7[0x0003] = frame11;
		set1[idx2] = rows7;

		int idx3 = 2;
		byte[][] rows12 = new byte[4][];
		byte[] frame13 = { 0, 0, 0, 0, 1, 1, 1, 1 };
		rows12[0x0000] = frame13;
		byte[] frame14 = { 0, 0, 0, 0, 1, 1, 1, 1 };
		rows12[0x0001] = frame14;
		byte[] frame15 = { 0, 0, 0, 0, 1, 1, 1, 1 };
		rows12[0x0002] = frame15;
		byte[] frame16 = { 0, 0, 0, 0, 1, 1, 1, 1 };
		rows12[0x0003] = frame16;
		set1[idx3] = rows12;
		int idx4 = 3;
		byte[][] rows17 = new byte[4][];
		byte[] frame18 = { 0, 0, 1, 1 };
		rows17[0x0000] = frame18;
		byte[] frame19 = { 2, 2, 3, 3 };
		rows17[0x0001] = frame19;
		byte[] frame20 = { 4, 4, 5, 5 };
		rows17[0x0002] = frame20;
		byte[] frame21 = { 4, 4, 5, 5 };
		rows17[0x0003] = frame21;
		set1[idx4] = rows17;

		int idx5 = 4;
		byte[][] rows22 = new byte[4][];
		byte[] frame23 = { 0, 0, 1, 1 };
		rows22[0x0000] = frame23;
		byte[] frame24 = { 2, 2, 3, 3 };
		rows22[0x0001] = frame24;
		byte[] frame25 = { 4, 4, 5, 5 };
		rows22[0x0002] = frame25;
		byte[] frame26 = { 4, 4, 5, 5 };
		rows22[0x0003] = frame26;
		set1[idx5] = rows22;

		int idx6 = 5;
		byte[][] rows27 = new byte[4][];
		byte[] frame28 = { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 };
		rows27[0x0000] = frame28;
		byte[] frame29 = { 5, 5, 6, 6, 5, 5, 7, 7 };
		rows27[0x0001] = frame29;
		byte[] frame30 = { 9, 9, 10, 10, 9, 9, 11, 11 };
		rows27[0x0002] = frame30;
		byte[] frame31 = { 9, 9, 10, 10, 9, 9, 11, 11 };
		rows27[0x0003] = frame31;
		set1[idx6] = rows27;

		int idx7 = 6;
		byte[][] rows32 = new byte[4][];
		byte[] frame33 = { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 };
		rows32[0x0000] = frame33;
		byte[] frame34 = { 5, 5, 6, 6, 5, 5, 7, 7 };
		rows32[0x0001] = frame34;
		byte[] frame35 = { 9, 9, 10, 10, 9, 9, 11, 11 };
		rows32[0x0002] = frame35;
		byte[] frame36 = { 9, 9, 10, 10, 9, 9, 11, 11 };
		rows32[0x0003] = frame36;
		set1[idx7] = rows32;

		frames = set1;

		byte[][][] set37 = new byte[7][][];
		int idx8 = 0;

		byte[][] rows38 = new byte[4][];
		byte[] frame39 = { 0, 0, 0, 1, 1, 1, 2, 2, 2, 1, 1, 1 };
		rows38[0x0000] = frame39;
		byte[] frame40 = { 3, 3, 3, 4, 4, 4, 5, 5, 5, 4, 4, 4 };
		rows38[0x0001] = frame40;
		byte[] frame41 = { 6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7 };
		rows38[0x0002] = frame41;
		byte[] frame42 = { 6, 6, 6, 7, 7, 7, 8, 8, 8, 7, 7, 7 };
		rows38[0x0003] = frame42;
		set37[idx8] = rows38;
		int idx9 = 1;

		byte[][] rows43 = new byte[4][];
		byte[] frame44 = { 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 };
		rows43[0x0000] = frame44;
		byte[] frame45 = { 4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5 };
		rows43[0x0001] = frame45;
		byte[] frame46 = { 8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9 };
		rows43[0x0002] = frame46;
		byte[] frame47 = { 8, 8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 9 };
		rows43[0x0003] = frame47;
		set37[idx9] = rows43;

		int idx10 = 2;
		byte[][] rows48 = new byte[4][];
		byte[] frame49 = { 0, 0, 0, 0, 1, 1, 1, 1 };
		rows48[0x0000] = frame49;
		byte[] frame50 = { 0, 0, 0, 0, 1, 1, 1, 1 };
		rows48[0x0001] = frame50;
		byte[] frame51 = { 0, 0, 0, 0, 1, 1, 1, 1 };
		rows48[0x0002] = frame51;
		byte[] frame52 = { 0, 0, 0, 0, 1, 1, 1, 1 };
		rows48[0x0003] = frame52;
		set37[idx10] = rows48;
		int idx11 = 3;
		byte[][] rows53 = new byte[4][];
		byte[] frame54 = { 0, 0, 1, 1 };
		rows53[0x0000] = frame54;
		byte[] frame55 = { 2, 2, 3, 3 };
		rows53[0x0001] = frame55;
		byte[] frame56 = { 4, 4, 5, 5 };
		rows53[0x0002] = frame56;
		byte[] frame57 = { 4, 4, 5, 5 };
		rows53[0x0003] = frame57;
		set37[idx11] = rows53;

		int idx12 = 4;
		byte[][] rows58 = new byte[4][];
		byte[] frame59 = { 0, 0, 1, 1 };
		rows58[0x0000] = frame59;
		byte[] frame60 = { 2, 2, 3, 3 };
		rows58[0x0001] = frame60;
		byte[] frame61 = { 4, 4, 5, 5 };
		rows58[0x0002] = frame61;
		byte[] frame62 = { 4, 4, 5, 5 };
		rows58[0x0003] = frame62;
		set37[idx12] = rows58;
		int idx13 = 5;
		byte[][] rows63 = new byte[4][];
		byte[] frame64 = { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 };
		rows63[0x0000] = frame64;
		byte[] frame65 = { 5, 5, 6, 6, 5, 5, 7, 7 };
		rows63[0x0001] = frame65;
		byte[] frame66 = { 9, 9, 10, 10, 9, 9, 11, 11 };
		rows63[0x0002] = frame66;
		byte[] frame67 = { 9, 9, 10, 10, 9, 9, 11, 11 };
		rows63[0x0003] = frame67;
		set37[idx13] = rows63;

		int idx14 = 6;
		byte[][] rows69 = new byte[4][];
		byte[] frame70 = { 0, 0, 1, 1, 2, 2, 1, 1, 3, 3 };
		rows69[0x0000] = frame70;
		byte[] frame71 = { 5, 5, 6, 6, 5, 5, 7, 7 };
		rows69[0x0001] = frame71;
		byte[] frame72 = { 9, 9, 10, 10, 9, 9, 11, 11 };
		rows69[0x0002] = frame72;
		byte[] frame73 = { 9, 9, 10, 10, 9, 9, 11, 11 };
		rows69[0x0003] = frame73;
		set37[idx14] = rows69;
		frameData2 = set37;
	}

	/**
	 * For level 4, each row becomes frameRows*3 entries, 0,0,0,0,1,1,1,2,2 for frameRows 3. The
	 * result is shared into frames so both states animate alike.
	 */
	public final void fillFrames()
	{
		if (level6 != 4)
		{
			return;
		}
		for (int row = 0; row < frameData2[level6].length; row++)
		{
			for (int cell = 0; cell < frameData2[level6][row].length; cell++)
			{
				frameData2[level6][row] = new byte[frameRows * 3];
				frameData2[level6][row][0] = (byte)0;
				int value = 0;
				for (int pos = 1; pos < frameRows * 3; pos++)
				{
					frameData2[level6][row][pos] = (byte)value;
					if (pos % 3 == 0)
					{
						value = (byte)(value + 0x0001);
					}
				}
			}
		}
		frames[level6] = frameData2[level6];
	}

	public void setPosition(short x, short y)
	{
		targetX11 = x;
		targetY11 = y;
	}

	public void update()
	{
		switch (state7)
		{
			case 0:
				frameIndex12 += (short)1;
				if (frameIndex12 > (short)(frameData2[level6][direction11].length - 1))
				{
					frameIndex12 = (short)0;
				}
				frameNo = frameData2[level6][direction11][frameIndex12];
				if (updateItems())
				{
					state7 = (short)1;
				}
				step = (short)0;
				break;
			case 1:
			{ // case 1 block uses local variables
				targetY11 = target.idY;
				if (level6 == 1)
				{
					if (target.direction == 2)
						targetX11 = (short)(target.idX + target.width / 2 + 16);
					else if (target.direction == 3)
						targetX11 = (short)(target.idX - target.width / 2 - 10);
					else
					{
						targetX11 = (short)target.idX;
						if (target.direction == 1)
							targetY11 = (short)(target.idY + target.height);
						else
							targetY11 = (short)(target.idY - target.height - 10);
					}
				}
				else
				{
					if (target.direction == 2 || target.direction == 1)
						targetX11 = (short)(target.idX + target.width / 2 + (level6 == 2 ? 5 : 14));
					else
					{
						targetX11 = (short)(target.idX - target.width / 2);
						if (level6 == 2)
							targetX11 -= 5;
						else
							targetX11 -= 10;
					}
				}
				boolean en = false;
				boolean y = false;
				int idX_targetX = Game.abs(idX - targetX11);
				int idY_targetY = Game.abs(idY - targetY11);
				// Snapping to the target once it is within one move avoids overshooting and
				// jittering around it.
				if (idX_targetX <= speed + step)
				{
					idX = targetX11;
					en = true;
				}
				if (idY_targetY <= speed + step)
				{
					idY = targetY11;
					y = true;
				}
				// Once both axes have arrived and the target is in state 0 or 2, the sprite goes
				// idle. It stays following only when the target is on the player's map and the
				// player has a pet. The break skips this tick's animation.
				if ((en && y) && (target.state == 0 || target.state == 2))
				{
					if (target.mapId == Game.display.player.mapId)
					{
						if (Game.display.player.pet == null)
							state7 = (short)0;
					}
					else
						state7 = (short)0;
					break;
				}
				// Only one axis moves per tick, horizontal first, and the moving axis sets the
				// facing.
				if (idX < targetX11)
				{
					idX += speed + step;
					direction11 = (short)3;
				}
				else if (idX > targetX11)
				{
					idX -= speed + step;
					direction11 = (short)2;
				}
				else if (idY > targetY11)
				{
					idY -= speed + step;
					direction11 = (short)1;
				}
				else if (idY < targetY11)
				{
					idY += speed + step;
					direction11 = (short)0;
				}
				else
					direction11 = (short)target.direction;

				// When the sprite falls behind, step adds half the speed to each move. With speed
				// 5, step is 2 and each move is 7. State 0 resets step to 0.
				if (updateItems())
					step = (byte)(speed / 2);

				if (direction11 == 0 && idY >= targetY11)
				{
					idY = targetY11;
					step = (short)0;
				}
				frameIndex12 += (short)1;
				if (frameIndex12 > (short)(frames[level6][direction11].length - 1))
					frameIndex12 = (short)0;
				frameNo = frames[level6][direction11][frameIndex12];
				break;
			} // end case 1 block
			case 3:
				// Fading out takes 20 ticks. The countdown reaches 0, and the sprite is removed on
				// that tick. An effect is spawned whenever the countdown is a multiple of 4, that
				// is at 16, 12, 8, 4 and 0.
				if (countdown > 0)
					countdown -= 1;

				if (countdown <= 0)
					Game.display.enemies.removeElement(this);
				if (countdown % 4 == 0)
					EffectList.addToBack(idX, idY + offsetY - height2 / 2, level6 != 1 ? 11 : 23);
				break;
		}
		// The bob steps through -1, 0, 1, 0 every other tick, for every level except 1.
		if (level6 != 1)
		{
			if (Game.tick % 2 == 0)
			{
				bobIndex += (short)1;
				if (bobIndex > (short)(bobOffsets.length - 1))
					bobIndex = 0;
			}
		}

		// target is read here without a null check, so update needs a target to have been set.
		if (target.removed)
		{
			if (Game.display.enemies.contains(this))
				Game.display.enemies.removeElement(this);
		}
		// lifeTime is in minutes, since elapsed milliseconds are divided by 60000 and truncated.
		// With lifeTime 5, expiry starts once 300000 ms have passed. The state7 != 3 check keeps
		// the countdown from being reset to 20 on every later tick.
		if (lifeTime - (System.currentTimeMillis() - startTime4) / 60000L <= 0L && state7 != 3)
		{
			state7 = (short)3;
			countdown = 20;
		}
		// A transform of 2 is Sprite.TRANS_MIRROR, which mirrors the sprite when it faces 2.
		if (direction11 == 2)
			flipFlag = 2;
		else
			flipFlag = 0;
		super.update();
	}

	/**
	 * Returns false when the target is close enough and true when it is too far away. The target
	 * facing 0 forces the radius to 48, even for level 2.
	 */
	private boolean updateItems()
	{
		if (target == null)
		{
			return false;
		}
		int range = 64;
		int rangeX = 70;
		int rangeY = 70;
		if (level6 == 2)
		{
			range = 32;
			rangeX = 30;
			rangeY = 30;
		}
		if (target.direction == 0)
		{
			range = 48;
		}
		if (GeometryMath.distance(idX, idY, target.idX, target.idY) <= range)
		{
			// When this sprite faces 0 or 1, the horizontal limit is waived and only the radius
			// and the vertical limit apply.
			if (Math.abs(idX - target.idX) <= rangeX || direction11 == 0 || direction11 == 1)
			{
				if (Math.abs(idY - target.idY) <= rangeY)
				{
					return false;
				}
			}
		}
		return true;
	}

	public void paint(Graphics graphics)
	{
		ImageSlot slot = SpriteManager.getSprite((short)(frameBase + 5200));
		if (target == null)
		{
			return;
		}

		// The value 1 marks a size that has not been measured yet. The height is one strip frame,
		// image height / frameRows, so frameRows must not be zero.
		if (slot != null && !slot.visible)
		{
			if (height2 == 1)
			{
				height2 = (short)(slot.image.getHeight()/frameRows);
			}
			if (width3 == 1)
			{
				width3 = (short)slot.image.getWidth();
			}
			// The sprite is drawn only on even countdown values, so it blinks while fading.
			// Outside state 3 the countdown stays at its last value, so the sprite is drawn
			// steadily while it is even, as it is at the default 0.
			if (countdown % 2 == 0)
			{
				// Anchor 33 is HCENTER|BOTTOM and anchor 3 is HCENTER|VCENTER.
				graphics.drawRegion(slot.image, 0, height2 * frameNo, width3, height2, flipFlag, idX,
						idY + offsetY + bobOffsets[bobIndex] + (target.pose == -1 && level6 != 1 ? 3 : 0), 33);
				graphics.drawImage(Resources.splashImage, idX, idY + (target.pose == -1 && level6 != 1 ? 3 : 0), 3);
			}
		}
	}

	/**
	 * Codes 1 to 5 map to themselves, and any other code maps to 0.
	 */
	private static int toDirection(int code)
	{
		switch (code)
		{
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
