/*
 * A sprite that homes in on a target Sprite each frame and finishes on arrival. update cycles a
 * 12-entry frame sequence and re-reads the target position. It then steps at fixed speed along the
 * heading and snaps onto the target once close. Arrival adds an effect, sets finished, shows
 * strings[0] followed by the target's spawnX and resets the target's bounce.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class TargetChaser extends SpriteAnimation3 {
	private int dxToTarget;
	private int dyToTarget;
	private int angle;
	private int frame;
	private int targetX;
	private int targetY;
	private int regionIndex;
	private short speed;
	private short offsetY;
	private short stepX;
	private short stepY;
	private Sprite target;
	private boolean reachedX;
	private boolean reachedY;
	private int distX;
	private int distY;
	private byte[] frames;
	private byte frameIndex;
	private static String[] strings;

	static {
		Static.regClass(67);
		cinitclone();
	}

	/**
	 * Aims 5 units below the target's idY. Region 17 selects the image and frame size, speed is 12
	 * and offsetY is 1.
	 */
	public TargetChaser(int x, int y, Sprite target) {
		byte[] temp = new byte[312 - 305 ^ 11];
		temp[0x249 ^ 0x24a] = (byte) (681 - 680);
		temp[0x267 ^ 0x263] = (byte) (518 - 458 ^ 61);
		temp[544 - 342 ^ 207] = (byte) (0x271 ^ 0x270);
		temp[389 - 259 ^ 132] = (byte) (0x3d ^ 0x3f);
		temp[261 - 32 ^ 226] = (byte) (496 - 163 ^ 335);
		temp[0x285 ^ 0x28d] = (byte) (0x182 ^ 0x180);
		temp[437 - 34 ^ 410] = (byte) (659 - 656);
		temp[731 - 721] = (byte) (624 - 621);
		temp[131 - 120] = (byte) (675 - 322 ^ 354);

		this.frames = temp;

		this.posX = x;
		this.posY = y;
		this.target = target;
		this.targetX = this.target.idX;
		this.targetY = this.target.idY;
		this.regionIndex = 458 - 186 ^ 0x101;
		this.speed = 694 - 331 ^ 359;
		this.targetY += 529 - 456 ^ 76;
		this.offsetY = 170 - 98 ^ 73;
	}

	public final void render(Graphics g) {
		if (GameAssets.getSkillImage(this.regionIndex) != null) {
			// Frames are stacked vertically: source y is frame times the height in frameTable[1],
			// width comes from frameTable[0], and anchor 3 centres the frame on (posX, posY).
			g.drawRegion(GameAssets.getSkillImage(this.regionIndex), 408 - 408, this.frame
					* TrailSprite.frameTable[0x109 ^ 0x108][this.regionIndex], TrailSprite.frameTable[0xea ^ 0xea][this.regionIndex], TrailSprite.frameTable[644 - 451 ^ 192][this.regionIndex], 0x1c6 ^ 0x1c6, this.posX, this
					.posY, 447 - 356 ^ 88);
		}
	}

	public final void update() {
		this.frameIndex += 220 - 219;
		if (this.frameIndex > this.frames.length - (65 - 64)) {
			this.frameIndex = (byte) (725 - 725);
		}
		this.frame = this.frames[this.frameIndex];
		// Re-reading the target each frame drops the 5-unit offset added in the constructor.
		if (this.target != null) {
			this.targetX = this.target.idX;
			this.targetY = this.target.idY;
		}
		this.dxToTarget = (short) (this.targetX - this.posX);
		// offsetY >> 1 is 0 while offsetY is 1, so dy is the plain gap; both gaps are cut to 16
		// bits for angleOf.
		this.dyToTarget = (short) (this.targetY - (this.offsetY >> (419 - 59 ^ 361)) - this.posY);
		this.angle = GeometryUtil.angleOf(this.dxToTarget, this.dyToTarget);
		// The step is speed times the heading's cosine or sine, divided by 1024 through the shift
		// by 10.
		this.stepX = (short) (this.speed * GeometryUtil.cos(this.angle) >> 963 - 953);
		this.stepY = (short) (this.speed * GeometryUtil.sin(this.angle) >> 446 - 436);
		this.posX += this.stepX;
		this.posY += this.stepY;
		this.distX = GeometryUtil.abs(this.posX - this.targetX);
		this.distY = GeometryUtil.abs(this.posY - this.targetY);
		// An axis snaps once its remaining gap is within one step, and its reached flag then stays
		// set.
		if (this.distX <= this.stepX) {
			this.posX = (short) this.targetX;
			this.reachedX = (548 - 318 ^ 231) != 0;
		}
		if (this.distY < this.stepY) {
			this.posY = (short) this.targetY;
			this.reachedY = (351 - 83 ^ 269) != 0;
		}
		// Arrival needs both axes snapped, or a distance of at most 10.
		if (this.reachedX && this.reachedY || GameAssets.distance(this.posX, this.posY, this.targetX, this.targetY) <= (0x6d ^ 0x67)) {
			this.posX = this.targetX;
			this.posY = this.targetY;
			EffectList.addToBack(this.posX, this.posY, 6 ^ 0x36);
			this.finished = (382 - 238 ^ 145) != 0;
			Game.scene.addLabel(new StringBuffer(strings[387 - 10 ^ 195 ^ 0x21c ^ 0x3a6]).append(this.target.spawnX).toString(),
					593 - 383 ^ 210, this.target.idX, this.target.idY + this.target.shakeDelay - (433 - 405 ^ 19), 808 - 807, 1 - 234 ^ 233);
			this.target.resetBounce();
		}

		// While off the target on both axes, a trail effect is added 5 units above the chaser on
		// every even frameCounter.
		if (this.posX != this.targetX && this.posY != this.targetY && Game.frameCounter % (425 - 118 ^ 0x131) == 0) {
			EffectList.addToFront(this.posX, this.posY - (537 - 392 ^ 148), 0x7e ^ 0x71);
		}
	}

	/**
	 * Returns 1 through 5 unchanged and 0 otherwise.
	 */
	private static int mapValue(int value) {
		switch (value) {
		case 1:
			return 465 - 35 ^ 431;
		case 2:
			return 0x2d9 ^ 0x2db;
		case 3:
			return 0x2c1 ^ 0x2c2;
		case 4:
			return 444 - 314 ^ 134;
		case 5:
			return 0x271 ^ 0x274;
		default:
			return 451 - 81 ^ 370;
		}
	}

	// unpacks length-prefixed strings from an XOR-masked buffer into output
	private static void decodeStrings(String s, int key, String[] output, int idx) {
		// Same scheme as MenuScene.decodeStrings with its own seven masks, chosen by position mod
		// 7.
		char[] chars = s.toCharArray();
		for (int i = 320 - 174 ^ 0x92; i < chars.length; i++) {
			int mask;
			int r = i % (747 - 740);
			switch (r) {
			case 0:
				mask = 64095 - 391 ^ 322;
				break;
			case 1:
				mask = 20279 - 589;
				break;
			case 2:
				mask = 0x71 ^ 0x849f;
				break;
			case 3:
				mask = 22620 - 330;
				break;
			case 4:
				mask = 63710 - 955;
				break;
			case 5:
				mask = 58314 - 562;
				break;
			default:
				mask = 0x186 ^ 0x85c1;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0x16a ^ 0x16a;
		int out = idx;
		while (pos < chars.length) {
			int len = chars[pos];
			pos++;
			output[out] = new String(chars, pos, len).intern();
			pos += len;
			out++;
		}
	}

	/**
	 * Fills the one-entry strings array from index 0, before any instance reads strings[0].
	 */
	public static void cinitclone() {
		strings = new String[1191 - 777 - (1051 - 914) ^ 461 - 185];
		decodeStrings("", (64852 - 35 ^ 0x130) - (0x56 ^ 0xa), strings,
				(755 - 365 ^ 0x9c) - (566 - 543) ^ (501 - 345 ^ 0x19f));
		""
				.toCharArray()[931 - 926] ^= 15258 - 410;
		int key = (0xf1 ^ 0x3994) << (0x387 ^ 0x397) | 0x3cc ^ 0xd3c;
	}

	public static void clears() {
	}
}
