/*
 * Plays a short animated effect: each instance picks a sequence id and reads its frame sequence,
 * anchor and scale from three parallel static tables built once when the class loads. render draws
 * the current frame and update advances it, while following a target sprite when one is set. When
 * a pass runs past the end of its sequence, the frame wraps to 0. With delay 0 the effect is
 * marked finished; it may then spawn a follow-up effect that carries the spawn group's data as
 * PendingLinks. When that follow-up finishes, each of its targets is handed to
 * GameScreen.addProjectile.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public class AnimEffect {
	
	// frame sequence of each effect
	public static byte[][] frames;
	/**
	 * One entry per sequence id, parallel to frames; the constructor copies the entry into anchor.
	 */
	public static byte[] offsets;
	/**
	 * One entry per sequence id, parallel to frames; the constructor copies the entry into scale,
	 * so id 10 gets scale 100.
	 */
	public static byte[] scales;
	/**
	 * Draw position; while target is non-null, each update overwrites it with the target's
	 * position.
	 */
	public int posX;
	public int posY;
	/**
	 * Copied from offsets at construction and passed unchanged to Resources.drawRegionClipped on
	 * every render.
	 */
	private int anchor;
	/**
	 * Multiplier for each frame value in render; it is also passed to the draw call itself.
	 */
	public int scale;
	/**
	 * Index into frames, offsets and scales; a negative value makes render draw nothing.
	 */
	public short sequence;
	/**
	 * Position within frames[sequence]; it is -1 until the first render or update moves it to 0.
	 */
	public int frame;
	/**
	 * Set once a pass ends with delay 0; nothing here clears it again.
	 */
	public boolean finished;
	/**
	 * When set, update copies this sprite's idX and idY (plus offsetY) into the draw position.
	 */
	public Sprite target;
	/**
	 * Number of extra full passes to play before finishing; it is decremented at each wrap.
	 */
	public byte delay;
	/**
	 * Vertical shift added to the target's idY while following a target.
	 */
	public byte offsetY;
	/**
	 * Group used once, at finish, to create a follow-up effect; it is cleared right after so only
	 * one follow-up is made.
	 */
	public ItemGroup spawn;
	/**
	 * Work handed over from the effect that spawned this one; it is consumed when this effect
	 * finishes.
	 */
	private PendingLinks pending;
	static
	{
		// The tables are built here at class load, so they exist before any constructor reads
		// offsets or scales.
		Static.regClass(0x9B);
		cinitclone();
	}
	/**
	 * Builds 66 frame rows plus the offsets and scales tables; frame values are multiplied by
	 * scale in render. Unset elements stay 0, so row 1 counts 17 down to 1 and then plays 0.
	 * Calling this again replaces the tables: existing effects keep their copied anchor and scale
	 * but read frames afresh on every render and update.
	 */
	public static void cinitclone()
	{
		byte[][] table = new byte[66][];
		table[0] = new byte[2];
		{
			byte[] row = new byte[18];
			row[0] = 17;
			row[1] = 16;
			row[2] = 15;
			row[3] = 14;
			row[4] = 13;
			row[5] = 12;
			row[6] = 11;
			row[7] = 10;
			row[8] = 9;
			row[9] = 8;
			row[10] = 7;
			row[11] = 6;
			row[12] = 5;
			row[13] = 4;
			row[14] = 3;
			row[15] = 2;
			row[16] = 1;
			table[1] = row;
		}
		{
			byte[] row = new byte[8];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			row[4] = 4;
			row[5] = 5;
			row[6] = 6;
			row[7] = 7;
			table[2] = row;
		}
		table[3] = new byte[1];
		{
			byte[] row = new byte[15];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			row[4] = 4;
			row[7] = 1;
			row[8] = 1;
			row[9] = 2;
			row[10] = 2;
			row[11] = 3;
			row[12] = 3;
			row[13] = 4;
			row[14] = 4;
			table[4] = row;
		}
		{
			byte[] row = new byte[2];
			row[1] = 1;
			table[5] = row;
		}
		{
			byte[] row = new byte[9];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			row[4] = 4;
			row[5] = 5;
			row[6] = 6;
			row[7] = 7;
			row[8] = 8;
			table[6] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 1;
			table[7] = row;
		}
		{
			byte[] row = new byte[12];
			row[0] = 5;
			row[1] = 5;
			row[2] = 5;
			row[4] = 1;
			row[5] = 2;
			row[6] = 3;
			row[7] = 4;
			row[8] = 5;
			row[9] = 6;
			row[10] = 7;
			row[11] = 8;
			table[8] = row;
		}
		table[9] = new byte[1];
		{
			byte[] row = new byte[2];
			row[1] = 1;
			table[10] = row;
		}
		{
			byte[] row = new byte[2];
			row[1] = 1;
			table[11] = row;
		}
		{
			byte[] row = new byte[4];
			row[2] = 1;
			row[3] = 1;
			table[12] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[13] = row;
		}
		{
			byte[] row = new byte[9];
			row[3] = 1;
			row[4] = 1;
			row[5] = 1;
			row[6] = 2;
			row[7] = 2;
			row[8] = 2;
			table[14] = row;
		}
		{
			byte[] row = new byte[6];
			row[2] = 1;
			row[3] = 1;
			row[4] = 2;
			row[5] = 2;
			table[15] = row;
		}
		{
			byte[] row = new byte[8];
			row[2] = 1;
			row[3] = 1;
			row[4] = 2;
			row[5] = 2;
			row[6] = 3;
			row[7] = 3;
			table[16] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[17] = row;
		}
		{
			byte[] row = new byte[36];
			row[1] = 1;
			row[3] = 1;
			row[5] = 1;
			row[7] = 1;
			row[9] = 1;
			row[11] = 1;
			row[13] = 1;
			row[15] = 1;
			row[17] = 1;
			row[19] = 1;
			row[21] = 1;
			row[23] = 1;
			row[25] = 1;
			row[27] = 1;
			row[29] = 1;
			row[31] = 1;
			row[33] = 1;
			row[35] = 1;
			table[18] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[19] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[20] = row;
		}
		{
			byte[] row = new byte[5];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			row[4] = 4;
			table[21] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[22] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[23] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[24] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[25] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[26] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[27] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[28] = row;
		}
		{
			byte[] row = new byte[18];
			row[0] = 17;
			row[1] = 16;
			row[2] = 15;
			row[3] = 14;
			row[4] = 13;
			row[5] = 12;
			row[6] = 11;
			row[7] = 10;
			row[8] = 9;
			row[9] = 8;
			row[10] = 7;
			row[11] = 6;
			row[12] = 5;
			row[13] = 4;
			row[14] = 3;
			row[15] = 2;
			row[16] = 1;
			table[29] = row;
		}
		{
			byte[] row = new byte[9];
			row[3] = 1;
			row[4] = 1;
			row[5] = 1;
			row[6] = 2;
			row[7] = 2;
			row[8] = 2;
			table[30] = row;
		}
		table[31] = new byte[1];
		{
			byte[] row = new byte[8];
			row[2] = 1;
			row[3] = 1;
			row[4] = 2;
			row[5] = 2;
			row[6] = 3;
			row[7] = 3;
			table[32] = row;
		}
		{
			byte[] row = new byte[8];
			row[2] = 1;
			row[3] = 1;
			row[4] = 2;
			row[5] = 2;
			row[6] = 3;
			row[7] = 3;
			table[33] = row;
		}
		{
			byte[] row = new byte[6];
			row[3] = 1;
			row[4] = 1;
			row[5] = 1;
			table[34] = row;
		}
		{
			byte[] row = new byte[10];
			row[2] = 1;
			row[3] = 1;
			row[4] = 2;
			row[5] = 2;
			row[6] = 3;
			row[7] = 3;
			row[8] = 4;
			row[9] = 4;
			table[35] = row;
		}
		{
			byte[] row = new byte[5];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			row[4] = 4;
			table[36] = row;
		}
		{
			byte[] row = new byte[5];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			row[4] = 4;
			table[37] = row;
		}
		{
			byte[] row = new byte[5];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			row[4] = 4;
			table[38] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[39] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[40] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[41] = row;
		}
		{
			byte[] row = new byte[4];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			table[42] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[43] = row;
		}
		{
			byte[] row = new byte[4];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			table[44] = row;
		}
		{
			byte[] row = new byte[4];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			table[45] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[46] = row;
		}
		{
			byte[] row = new byte[4];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			table[47] = row;
		}
		{
			byte[] row = new byte[9];
			row[3] = 1;
			row[4] = 1;
			row[5] = 1;
			row[6] = 2;
			row[7] = 2;
			row[8] = 2;
			table[48] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[49] = row;
		}
		{
			byte[] row = new byte[8];
			row[2] = 1;
			row[3] = 1;
			row[4] = 2;
			row[5] = 2;
			row[6] = 3;
			row[7] = 3;
			table[50] = row;
		}
		{
			byte[] row = new byte[23];
			row[2] = 1;
			row[3] = 2;
			row[4] = 2;
			row[5] = 2;
			row[6] = 2;
			row[7] = 2;
			row[8] = 2;
			row[9] = 2;
			row[10] = 2;
			row[11] = 2;
			row[12] = 2;
			row[13] = 2;
			row[14] = 2;
			row[15] = 2;
			row[16] = 2;
			row[17] = 2;
			row[18] = 2;
			row[19] = 2;
			row[20] = 2;
			row[21] = 2;
			row[22] = 2;
			table[51] = row;
		}
		{
			byte[] row = new byte[42];
			row[0] = 2;
			row[1] = 2;
			row[2] = 2;
			row[3] = 2;
			row[4] = 2;
			row[5] = 2;
			row[6] = 2;
			row[7] = 2;
			row[8] = 2;
			row[9] = 2;
			row[10] = 2;
			row[11] = 2;
			row[12] = 2;
			row[13] = 2;
			row[14] = 2;
			row[15] = 2;
			row[16] = 2;
			row[17] = 2;
			row[18] = 2;
			row[19] = 2;
			row[20] = 2;
			row[21] = 2;
			row[22] = 2;
			row[23] = 2;
			row[24] = 2;
			row[25] = 2;
			row[26] = 1;
			row[27] = 1;
			row[28] = 1;
			row[29] = 1;
			row[30] = 1;
			row[31] = 1;
			row[32] = 1;
			row[33] = 1;
			row[34] = 1;
			row[35] = 1;
			row[36] = 1;
			row[37] = 1;
			table[52] = row;
		}
		{
			byte[] row = new byte[9];
			row[1] = 1;
			row[2] = 2;
			row[4] = 1;
			row[5] = 2;
			row[7] = 1;
			row[8] = 2;
			table[53] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[54] = row;
		}
		{
			byte[] row = new byte[2];
			row[1] = 1;
			table[55] = row;
		}
		{
			byte[] row = new byte[4];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			table[56] = row;
		}
		{
			byte[] row = new byte[4];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			table[57] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[58] = row;
		}
		{
			byte[] row = new byte[3];
			row[1] = 1;
			row[2] = 2;
			table[59] = row;
		}
		table[60] = new byte[1];
		table[61] = new byte[1];
		{
			byte[] row = new byte[6];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			row[4] = 4;
			row[5] = 5;
			table[62] = row;
		}
		{
			byte[] row = new byte[4];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			table[63] = row;
		}
		{
			byte[] row = new byte[4];
			row[1] = 1;
			row[2] = 2;
			row[3] = 3;
			table[64] = row;
		}
		table[65] = new byte[1];
		// Assigned only after every row is filled, so readers never see a partly built table.
		frames = table;
		byte[] offsetTable = new byte[66];
		offsetTable[0] = 52;
		offsetTable[1] = 11;
		offsetTable[2] = 12;
		offsetTable[3] = 41;
		offsetTable[4] = 14;
		offsetTable[5] = 32;
		offsetTable[6] = 12;
		offsetTable[7] = 32;
		offsetTable[8] = 10;
		offsetTable[9] = 32;
		offsetTable[10] = 16;
		offsetTable[11] = 32;
		offsetTable[12] = 32;
		offsetTable[13] = 58;
		offsetTable[14] = 64;
		offsetTable[15] = 17;
		offsetTable[16] = 31;
		offsetTable[17] = 22;
		offsetTable[18] = 32;
		offsetTable[19] = 25;
		offsetTable[20] = 25;
		offsetTable[21] = 25;
		offsetTable[22] = 21;
		offsetTable[23] = 25;
		offsetTable[24] = 24;
		offsetTable[25] = 21;
		offsetTable[26] = 21;
		offsetTable[27] = 21;
		offsetTable[28] = 32;
		offsetTable[29] = 11;
		offsetTable[30] = 40;
		offsetTable[32] = 12;
		offsetTable[33] = 14;
		offsetTable[34] = 24;
		offsetTable[35] = 24;
		offsetTable[36] = 25;
		offsetTable[37] = 24;
		offsetTable[38] = 27;
		offsetTable[39] = 27;
		offsetTable[40] = 39;
		offsetTable[41] = 27;
		offsetTable[42] = 40;
		offsetTable[43] = 32;
		offsetTable[44] = 42;
		offsetTable[45] = 45;
		offsetTable[46] = 32;
		offsetTable[47] = 42;
		offsetTable[48] = 32;
		offsetTable[49] = 16;
		offsetTable[50] = 35;
		offsetTable[51] = 38;
		offsetTable[52] = 53;
		offsetTable[53] = 88;
		offsetTable[54] = 55;
		offsetTable[55] = 50;
		offsetTable[56] = 40;
		offsetTable[57] = 42;
		offsetTable[58] = 32;
		offsetTable[59] = 50;
		offsetTable[60] = 10;
		offsetTable[61] = 44;
		offsetTable[62] = 50;
		offsetTable[63] = 14;
		offsetTable[64] = 7;
		offsetTable[65] = 40;
		offsets = offsetTable;
		byte[] scaleTable = new byte[66];
		scaleTable[0] = 18;
		scaleTable[1] = 11;
		scaleTable[2] = 12;
		scaleTable[3] = 38;
		scaleTable[4] = 14;
		scaleTable[5] = 32;
		scaleTable[6] = 12;
		scaleTable[7] = 32;
		scaleTable[8] = 10;
		scaleTable[9] = 32;
		scaleTable[10] = 100;
		scaleTable[11] = 32;
		scaleTable[12] = 32;
		scaleTable[13] = 38;
		scaleTable[14] = 46;
		scaleTable[15] = 36;
		scaleTable[16] = 32;
		scaleTable[17] = 22;
		scaleTable[18] = 32;
		scaleTable[19] = 14;
		scaleTable[20] = 17;
		scaleTable[21] = 15;
		scaleTable[22] = 34;
		scaleTable[23] = 27;
		scaleTable[24] = 35;
		scaleTable[25] = 34;
		scaleTable[26] = 34;
		scaleTable[27] = 34;
		scaleTable[28] = 31;
		scaleTable[29] = 11;
		scaleTable[30] = 31;
		scaleTable[32] = 13;
		scaleTable[33] = 14;
		scaleTable[34] = 15;
		scaleTable[35] = 22;
		scaleTable[36] = 16;
		scaleTable[37] = 23;
		scaleTable[38] = 27;
		scaleTable[39] = 27;
		scaleTable[40] = 25;
		scaleTable[41] = 28;
		scaleTable[42] = 76;
		scaleTable[43] = 28;
		scaleTable[44] = 41;
		scaleTable[45] = 46;
		scaleTable[46] = 32;
		scaleTable[47] = 41;
		scaleTable[48] = 32;
		scaleTable[49] = 16;
		scaleTable[50] = 36;
		scaleTable[51] = 49;
		scaleTable[52] = 28;
		scaleTable[53] = 60;
		scaleTable[54] = 55;
		scaleTable[55] = 51;
		scaleTable[56] = 76;
		scaleTable[57] = 41;
		scaleTable[58] = 32;
		scaleTable[59] = 26;
		scaleTable[60] = 10;
		scaleTable[61] = 44;
		scaleTable[62] = 50;
		scaleTable[63] = 15;
		scaleTable[64] = 7;
		scaleTable[65] = 41;
		scales = scaleTable;
	}
	
	public static void clears()
	{
	}
	
	/**
	 * Leaves position, sequence and frame at 0, so the caller must set them before rendering.
	 */
	public AnimEffect()
	{
		delay = 0;
		spawn = null;
		pending = null;
	}
	
	/**
	 * effectId must be 0 to 65, or the table lookups throw ArrayIndexOutOfBoundsException; frame
	 * starts at -1 so the first render or update lands on frame 0.
	 */
	public AnimEffect(int x, int y, int effectId)
	{
		delay = 0;
		spawn = null;
		pending = null;
		posX = x;
		posY = y;
		sequence = (short) effectId;
		anchor = offsets[effectId];
		scale = scales[effectId];
		frame = -1;
	}
	
	private static int lookup(int value)
	{
		switch(value)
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
	
	public void render(Graphics graphics)
	{
		if(sequence < 0)
		{
			return;
		}
		// a new effect starts at frame -1
		if(frame == -1)
		{
			frame = 0;
		}
		// Effect 2 at frame 3 reads frames[2][3] = 3, and with scale 12 passes 36 along with
		// anchor 12.
		Resources.drawRegionClipped(graphics, sequence, 0, frames[sequence][frame] * scale, anchor, scale, posX, posY, 3);
	}
	
	/**
	 * Call once per tick; it moves to the next frame and handles the end of a pass.
	 */
	public void update()
	{
		// Following happens before the frame advances, so the frame drawn next uses the target's
		// current position.
		if(this.target != null)
		{
			posX = target.idX;
			posY = target.idY + offsetY;
		}
		// A sequence of length 2 (for example id 5) started at -1 goes 0, 1, then wraps at 2 on
		// the third update.
		frame += 1;
		if(frame >= frames[sequence].length)
		{
			frame = 0;
			// With delay 2, the wraps take delay to 1 and then 0, and the third wrap finishes:
			// three passes in all.
			if(delay == 0)
			{
				this.finished = (1) != 0;
				// The new effect starts at the spawn owner's current position and goes into
				// EffectList.backList. Its PendingLinks shares the same targets, values and delays
				// objects as the group, not copies.
				if(spawn != null)
				{
					AnimEffect effect = GameScreen.createSprite(spawn.owner, spawn.owner.idX, spawn.owner.idY, spawn.effectId);
					EffectList.backList.addElement(effect);
					effect.pending = new PendingLinks();
					effect.pending.owner = spawn.owner;
					effect.pending.targets = spawn.targets;
					effect.pending.values = spawn.values;
					effect.pending.delays = spawn.delays;
					effect.pending.option = spawn.option;
					// Passed on as the byte type argument when the follow-up effect hands its
					// targets to addProjectile.
					effect.pending.type = 0;
					spawn = null;
				}
				// targets, values and delays are read by the same index, so values and delays need
				// at least as many elements as targets. Each pair gives one addProjectile call and
				// sets that sprite's delayTimer.
				if(pending != null)
				{
					for(int i = 0; i < pending.targets.size(); i++)
					{
						Sprite sprite = (Sprite) pending.targets.elementAt(i);
						// values and delays hold numeric strings; any other text makes
						// Integer.parseInt throw NumberFormatException partway through the loop.
						int value = Integer.parseInt((String) pending.values.elementAt(i));
						GameScreen.addProjectile(pending.owner, sprite, value, (byte) pending.type, pending.option);
						sprite.delayTimer = Integer.parseInt((String) pending.delays.elementAt(i));
					}
					// Cleared so the projectiles are issued only once, even if update keeps being
					// called after finished.
					pending = null;
					return;
				}
			}
			else
			{
				// Not finished yet, so the frame stays at 0 to replay the sequence from the start.
				delay -= 1;
			}
		}
	}
}
