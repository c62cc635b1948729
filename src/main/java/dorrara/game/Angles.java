/*
 * Moves a drawn shot along a straight path of points from a start position to a target sprite and,
 * on arrival, shows floating text, applies status effects to monsters and queues hit effects.
 * spawn must run before render or update, because it builds the xs/ys path and picks a direction
 * sector that fixes the frame row and draw transform render uses. update advances one path point
 * per call and runs the arrival work once the end of the path is reached. The static tables that
 * every instance shares are filled when the class loads.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Angles extends Entity {
	/**
	 * Ascending sector boundaries for indexOf; 18 values make 17 sectors, and the last one folds
	 * back into sector 0.
	 */
	private static int[] thresholds;
	/**
	 * Path x positions built by spawn and indexed by frame; ys holds the matching y positions.
	 */
	private int[] xs;
	private int[] ys;
	private int angle;
	/**
	 * Index into xs/ys; update clamps it at xs.length, which is the arrival condition.
	 */
	private int frame;
	/**
	 * Frame row for kinds 16 and 18; only kind 18 advances it, cycling 0 to 3.
	 */
	private byte phase;
	/**
	 * drawRegion transform taken from widths for the direction sector.
	 */
	private int frameW;
	/**
	 * Frame row taken from heights for the direction sector.
	 */
	private int frameX;
	private int level;
	private int kind;
	private byte effect;
	private Sprite target;
	/**
	 * Id for an AnimatedSprite6 queued on arrival; -1 queues none.
	 */
	public byte flag = -1;
	/**
	 * Per-sector drawRegion transform, indexed by the result of indexOf.
	 */
	public static int[] widths;
	/**
	 * Per-sector frame row; indexOf returns 0 to 15, so only the first 16 entries are read.
	 */
	public static byte[] heights;
	/**
	 * Row 0 holds each kind's frame width and row 1 its frame height, both indexed by kind.
	 */
	public static byte[][] frameTable;
	private static String[] strings;

	public Angles(final int kind) {
		this.kind = kind;
	}

	@Override
	public final void setMode(final int mode) {
	}

	@Override
	public final void render(final Graphics graphics) {
		final Image image;
		if ((image = GameResources.getImage(this.kind)) != null) {
			// Kinds 16 and 18 take their row from phase and draw untransformed; other kinds use
			// the row and transform chosen from the direction.
			if (this.kind == 18
					|| this.kind == 16) {
				// Anchor 3 is HCENTER|VCENTER, so the frame is centered on the current path point;
				// the source rectangle starts at row times the kind's frame height.
				graphics.drawRegion(image, 0,
						this.phase
								* Angles.frameTable[1][this.kind],
						Angles.frameTable[0][this.kind],
						Angles.frameTable[1][this.kind],
						0, this.xs[this.frame],
						this.ys[this.frame], 3);
			} else {
				graphics.drawRegion(image,
						0,
						this.frameX
								* Angles.frameTable[1][this.kind],
						Angles.frameTable[0][this.kind],
						Angles.frameTable[1][this.kind],
						this.frameW, this.xs[this.frame], this.ys[this.frame],
						3);
			}
		}
	}

	public final void spawn(final int mode, final int startX, final int startY,
			final int level, final byte effect, final Sprite source,
			final Sprite target) {
		this.effect = effect;
		this.target = target;
		this.level = level;
		final int originX = 0;
		final int originY = 0;
		// The offset runs from the start to the target's idX and idY + frameWidth; modes 7 and 8
		// shift that aim point by 10.
		int frameWidth = target.idX - startX;
		int frameWidth2 = target.idY + target.frameWidth - startY;
		if (mode == 7) {
			frameWidth = target.idX + 10 - startX;
			frameWidth2 = target.idY + target.frameWidth - startY;
		} else if (mode == 8) {
			frameWidth = target.idX - 10 - startX;
			frameWidth2 = target.idY - 10 + target.frameWidth
					- startY;
		}
		int steps;
		// One step per 20 units of Manhattan distance, at least 2. Example: dx 60 and dy -40 give
		// 100 / 20 = 5 steps, so xs[i] = startX + 12i.
		if ((steps = (GameScreen2.abs(frameWidth) + GameScreen2
				.abs(frameWidth2)) / 20) < 2) {
			steps = 2;
		}
		this.xs = new int[steps];
		this.ys = new int[steps];
		for (int i = 1; i < steps; ++i) {
			// Multiplying before dividing keeps each point at i/steps of the offset without losing
			// the fraction early.
			this.xs[i] = startX + i * frameWidth / steps;
			this.ys[i] = startY + i * frameWidth2 / steps;
		}
		// The y offset is negated before the angle is taken; the resulting sector then selects
		// frameX and frameW.
		this.angle = indexOf(GeometryUtil.angle(frameWidth,
				-frameWidth2));
		this.frameX = Angles.heights[this.angle];
		this.frameW = Angles.widths[this.angle];
	}

	/** Returns the sector of thresholds that contains the given angle, or 0. */
	public static int indexOf(final int value) {
		// Neighbouring sectors share a boundary, so a value on one matches the lower sector first.
		// Example: 100 lies in [75, 105], giving sector 4, frame row 0 and transform 6. The last
		// sector, 345 to 370, returns 0, as does any value outside 0 to 370.
		for (int i = 0; i < Angles.thresholds.length
				- 1; ++i) {
			if (value >= Angles.thresholds[i] && value <= Angles.thresholds[i
					+ 1]) {
				if (i >= 16) {
					return 0;
				}
				return i;
			}
		}
		return 0;
	}

	@Override
	public final void update() {
		if (this.kind == 18) {
			this.phase = (byte) ((this.phase
					+ 1) % 4);
		}
		// Advance one path point per update; the clamp keeps frame from passing xs.length.
		++this.frame;
		if (this.frame >= this.xs.length) {
			this.frame = this.xs.length;
		}
		if (this.frame == this.xs.length) {
			final Angles angles = this;
			// A level of 0 or 2000000 shows no number; otherwise strings[0] followed by the level
			// appears 15 above the target's idY + frameWidth.
			if (angles.level != 0
					&& angles.level != 2000000) {
				Game.display.addText(
						new StringBuffer(
								Angles.strings[0]).append(angles.level)
								.toString(),
						0, angles.target.idX,
						angles.target.idY
								+ angles.target.frameWidth
								- 15,
						1, -2);
			}
			// The bounds check keeps effect a valid index into EffectPlayer.soundNames.
			if (angles.effect != 0
					&& angles.effect < EffectPlayer.soundNames.length) {
				Game.display.addText(
						EffectPlayer.soundNames[angles.effect],
						0, angles.target.idX,
						angles.target.idY
								+ angles.target.frameWidth
								- 15,
						2,
						-2);
			}
			angles.target.stateTimer = 2;
			// Type 1 targets are cast to Monster: effect 0 calls resetSpeed and effect 2 calls
			// applyEffect, each with its own hit effect id.
			if (angles.target.type == 1) {
				if (angles.effect == 0) {
					((Monster) angles.target).resetSpeed();
					EffectList.addFront(
							angles.target.idX,
							angles.target.idY
									+ angles.target.frameWidth
									- 10,
							11);
				} else if (angles.effect == 2) {
					((Monster) angles.target).applyEffect();
					EffectList
							.addFront(
									angles.target.idX,
									angles.target.idY
											+ angles.target.frameWidth
											- 10,
									12);
				}
			}
			// Effect 1 skips every kind-based hit effect and the flag sprite below.
			if (angles.effect != 1) {
				if (angles.kind == 1) {
					EffectList
							.addFront(
									angles.target.idX,
									angles.target.idY
											+ angles.target.frameWidth
											- 10,
									9);
				}
				// Kind 2 queues four id-16 effects: 10 to each side at the target's idY +
				// frameWidth, and two more 10 above that point.
				if (angles.kind == 2) {
					EffectList
							.addFront(
									angles.target.idX
											- 10,
									angles.target.idY
											+ angles.target.frameWidth,
									16);
					EffectList
							.addFront(
									angles.target.idX
											+ 10,
									angles.target.idY
											+ angles.target.frameWidth,
									16);
					EffectList
							.addFront(
									angles.target.idX,
									angles.target.idY
											+ angles.target.frameWidth
											- 10,
									16);
					EffectList.addFront(
							angles.target.idX,
							angles.target.idY
									+ angles.target.frameWidth
									- 10,
							16);
				}
				if (angles.kind == 5) {
					EffectList
							.addFront(
									angles.target.idX,
									angles.target.idY
											+ angles.target.frameWidth
											- 10,
									30);
				}
				if (angles.kind == 7) {
					// One SparkleEffect instance goes into both the back and front effect lists,
					// sized by frameW.
					final SparkleEffect sparkleEffect = new SparkleEffect(
							angles.target.idX, angles.target.idY
									+ angles.target.frameWidth,
							angles.frameW);
					EffectList.backEffects
							.addElement(sparkleEffect);
					EffectList.frontEffects
							.addElement(sparkleEffect);
				}
				if (angles.kind == 8) {
					EffectList
							.addFront(
									angles.target.idX,
									angles.target.idY
											+ angles.target.frameWidth
											- 10,
									11);
				}
				if (angles.kind == 13) {
					EffectList
							.addFront(
									angles.target.idX,
									angles.target.idY
											+ angles.target.frameWidth
											- 10,
									50);
				}
				if (angles.kind == 18) {
					EffectList
							.addFront(
									angles.target.idX,
									angles.target.idY
											+ angles.target.frameWidth
											- 10,
									50);
				}
				if (angles.flag != -1) {
					// Placed half the target's height above idY; flag 30 gets delay 0 and any
					// other flag delay 1.
					AnimatedSprite6 animatedSprite6;
					(animatedSprite6 = new AnimatedSprite6(
							angles.target.idX, angles.target.idY
									- angles.target.height
									/ 2,
							angles.flag)).delay = ((byte) (angles.flag == 30 ? 0
							: 1));
					EffectList.backEffects
							.addElement(animatedSprite6);
				}
			}
			angles.visible = true;
		}
	}

	/**
	 * Returns 1 through 5 unchanged and 0 for any other value.
	 */
	private static int normalizeIndex(int value) {
		switch (value) {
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

	static {
		Static.regClass(313);
		cinitclone();
	}

	/**
	 * Fills strings and the direction and frame tables; the static initializer calls it when the
	 * class loads.
	 */
	public static void cinitclone() {
		strings = new String[1];
		decode("", 53535, strings, 0);
		"".toCharArray()[17] ^= 17202;
		int mask = 14596 << 16 | 11564;
		thresholds = new int[] {0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370};
		frameTable = new byte[][] {
				{16, 24, 36, 24, 24, 36, 17, 28, 28, 73, 32, 14, 21, 56, 56, 42, 46, 24, 29, 32},
				{16, 24, 36, 24, 24, 36, 17, 28, 28, 73, 32, 13, 16, 54, 54, 41, 50, 24, 28, 32}};
		widths = new int[] {0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1};
		heights = new byte[] {0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0};
	}

	/** Unpacks the length-prefixed strings of data into values, starting at offset. */
	private static void decode(String data, int key, String[] values, int offset) {
		// Each char is XORed with key and a constant chosen by its position modulo 7.
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			int mod = 0;
			switch (i % 7) {
				case 0:
					mod = 5990;
					break;
				case 1:
					mod = 65186;
					break;
				case 2:
					mod = 64602;
					break;
				case 3:
					mod = 7710;
					break;
				case 4:
					mod = 23147;
					break;
				case 5:
					mod = 9367;
					break;
				case 6:
					mod = 16622;
			}
			chars[i] = (char) (chars[i] ^ key ^ mod);
		}

		int pos = 0;

		// The XORed text is a run of records, each a length char followed by that many chars; each
		// record becomes one interned string in values.
		for (int index = offset; pos < chars.length; ++pos) {
			int length = chars[pos];
			values[index++] = new String(chars, pos + 1, length).intern();
			pos += length;
		}
	}

	public static void clears() {
	}
}
