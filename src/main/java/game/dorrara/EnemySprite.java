/*
 * An animated enemy actor drawn on a J2ME Graphics canvas, with its behaviour run as a small state
 * machine on the inherited phase field. setVelocity enters phase 5, which spawns a capped burst of
 * AnimatedSprite bullets. setRoute enters phase 3, which plays a frameSeqB row, then either
 * attaches to its targets or resets their hits, and then moves to phase 2. Each tick, update
 * advances the bullets and the current phase and stores the chosen frame in difficulty, which
 * paint uses as the sprite-sheet row. The frame tables are indexed by level, so level must fit the
 * row count of the table the active phase reads.
 */
package game.dorrara;

import b.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EnemySprite extends Monster {
	/**
	 * Holds the AnimatedSprite instances spawned in phase 5; update runs and prunes them, and
	 * paint draws them after the body.
	 */
	private Vector bullets = new Vector();
	/**
	 * Actor list given by setRoute and acted on when a phase-3 sequence ends; the hit-reset branch
	 * skips null entries.
	 */
	private Vector targets = new Vector();
	/**
	 * Per-level frame sequences: phase 2 reads frameSeqA, phase 3 reads frameSeqB and phase 0
	 * reads frameSeqC. Each value read goes into difficulty and picks a frame row.
	 */
	private byte[][] frameSeqA;
	private byte[][] frameSeqB;
	private byte[][] frameSeqC;
	/**
	 * Counts the bullets spawned so far in phase 5; it starts at 0 in the constructor, and
	 * spawning stops once it reaches 15.
	 */
	private byte shotCount;
	/**
	 * Mode passed to setRoute. At the end of phase 3, 0 attaches each target, 1 leaves the targets
	 * alone, and any other value resets their hits and shows effects.
	 */
	private byte mode5;

	/**
	 * Builds the three tables: frameSeqA has 4 rows of 8, frameSeqB has 4 rows of 6 and frameSeqC
	 * has 5 rows of 10. Slots that are not written keep Java's default of 0.
	 */
	public EnemySprite() {
		byte[][] rowsA = new byte[0x1dd ^ 0x1d9][];
		byte[] seq1 = new byte[0x67 ^ 0x6f];
		seq1[536 - 264 ^ 0x110] = (byte) (285 - 274 ^ 0xa);
		seq1[183 - 182] = (byte) (374 - 119 ^ 0xfe);
		seq1[111 - 66 ^ 0x2f] = (byte) (88 - 87);
		seq1[809 - 806] = (byte) (706 - 705);
		seq1[287 - 283] = (byte) (703 - 330 ^ 0x177);
		seq1[808 - 803] = (byte) (0x29 ^ 0x2b);
		seq1[0x219 ^ 0x21f] = (byte) (556 - 554);
		seq1[823 - 816] = (byte) (131 - 129);
		rowsA[664 - 664] = seq1;
		byte[] seq2 = new byte[0x1ef ^ 0x1e7];
		seq2[0x48 ^ 0x48] = (byte) (101 - 58 ^ 0x2e);
		seq2[865 - 864] = (byte) (0xe6 ^ 0xe3);
		seq2[0x15e ^ 0x15c] = (byte) (965 - 960);
		seq2[366 - 263 ^ 0x64] = (byte) (377 - 59 ^ 0x13b);
		seq2[350 - 153 ^ 0xc1] = (byte) (684 - 278 ^ 0x190);
		seq2[1005 - 1000] = (byte) (873 - 403 ^ 0x1d0);
		seq2[906 - 900] = (byte) (410 - 393 ^ 0x17);
		seq2[0x1fe ^ 0x1f9] = (byte) (0x285 ^ 0x283);
		rowsA[522 - 255 ^ 0x10a] = seq2;
		byte[] seq3 = new byte[0x1bd ^ 0x1b5];
		seq3[0x234 ^ 0x234] = (byte) (297 - 2 ^ 0x126);
		seq3[326 - 325] = (byte) (215 - 83 ^ 0x85);
		seq3[0x180 ^ 0x182] = (byte) (825 - 367 ^ 0x1cb);
		seq3[0x366 ^ 0x365] = (byte) (776 - 409 ^ 0x16e);
		seq3[514 - 510] = (byte) (676 - 304 ^ 0x176);
		seq3[691 - 686] = (byte) (0xcc ^ 0xce);
		seq3[0x332 ^ 0x334] = (byte) (0x36a ^ 0x368);
		seq3[406 - 394 ^ 0xb] = (byte) (705 - 294 ^ 0x199);
		rowsA[203 - 147 ^ 0x3a] = seq3;
		byte[] seq4 = new byte[395 - 387];
		seq4[81 - 81] = (byte) (209 - 208);
		seq4[0x1ad ^ 0x1ac] = (byte) (0x3e ^ 0x3f);
		seq4[283 - 36 ^ 0xf5] = (byte) (453 - 23 ^ 0x1af);
		seq4[274 - 271] = (byte) (490 - 489);
		seq4[0x3d3 ^ 0x3d7] = (byte) (0x12b ^ 0x129);
		seq4[0x2f8 ^ 0x2fd] = (byte) (354 - 350 ^ 6);
		seq4[955 - 949] = (byte) (493 - 200 ^ 0x127);
		seq4[1005 - 998] = (byte) (445 - 22 ^ 0x1a5);
		rowsA[672 - 669] = seq4;
		this.frameSeqA = rowsA;
		byte[][] rowsB = new byte[959 - 955][];
		byte[] seq6 = new byte[756 - 481 ^ 0x115];
		seq6[498 - 266 ^ 0xe8] = (byte) (0x1c8 ^ 0x1cb);
		seq6[26 - 25] = (byte) (338 - 335);
		seq6[1000 - 998] = (byte) (644 - 641);
		seq6[799 - 336 ^ 0x1cc] = (byte) (72 - 69);
		seq6[966 - 472 ^ 0x1ea] = (byte) (0xdc ^ 0xdf);
		seq6[602 - 597] = (byte) (221 - 218);
		rowsB[0x73 ^ 0x73] = seq6;
		byte[] seq7 = new byte[110 - 83 ^ 0x1d];
		seq7[426 - 358 ^ 0x44] = (byte) (190 - 183);
		seq7[0x3b9 ^ 0x3b8] = (byte) (0x263 ^ 0x264);
		seq7[322 - 46 ^ 0x116] = (byte) (0x2e4 ^ 0x2e3);
		seq7[461 - 410 ^ 0x30] = (byte) (0x30e ^ 0x309);
		seq7[0x239 ^ 0x23d] = (byte) (879 - 872);
		seq7[0x19f ^ 0x19a] = (byte) (137 - 34 ^ 0x60);
		rowsB[33 - 32] = seq7;
		byte[] seq8 = new byte[976 - 970];
		seq8[862 - 433 ^ 0x1ad] = (byte) (797 - 794);
		seq8[267 - 259 ^ 9] = (byte) (807 - 375 ^ 0x1b3);
		seq8[0xe4 ^ 0xe6] = (byte) (378 - 328 ^ 0x31);
		seq8[372 - 353 ^ 0x10] = (byte) (0x258 ^ 0x25b);
		seq8[242 - 88 ^ 0x9e] = (byte) (372 - 164 ^ 0xd3);
		seq8[0x39a ^ 0x39f] = (byte) (495 - 252 ^ 0xf0);
		rowsB[176 - 174] = seq8;
		byte[] seq9 = new byte[0x2d4 ^ 0x2d2];
		seq9[0x37c ^ 0x37c] = (byte) (697 - 694);
		seq9[397 - 200 ^ 0xc4] = (byte) (178 - 175);
		seq9[321 - 188 ^ 0x87] = (byte) (243 - 240);
		seq9[0xf0 ^ 0xf3] = (byte) (385 - 262 ^ 0x78);
		seq9[785 - 781] = (byte) (0x397 ^ 0x394);
		seq9[0x2f ^ 0x2a] = (byte) (346 - 343);
		rowsB[783 - 780] = seq9;
		this.frameSeqB = rowsB;
		byte[][] rowsC = new byte[0x100 ^ 0x105][];
		byte[] seq11 = new byte[367 - 338 ^ 0x17];
		seq11[565 - 244 ^ 0x144] = (byte) (0x53 ^ 0x52);
		seq11[199 - 87 ^ 0x76] = (byte) (0x24d ^ 0x24c);
		seq11[574 - 567] = (byte) (225 - 1 ^ 0xe1);
		seq11[0x280 ^ 0x288] = (byte) (715 - 485 ^ 0xe7);
		seq11[475 - 406 ^ 0x4c] = (byte) (478 - 52 ^ 0x1ab);
		rowsC[344 - 318 ^ 0x1a] = seq11;
		byte[] seq12 = new byte[277 - 59 ^ 0xd0];
		seq12[558 - 418 ^ 0x8c] = (byte) (818 - 813);
		seq12[779 - 778] = (byte) (659 - 182 ^ 0x1d8);
		seq12[0x16a ^ 0x168] = (byte) (886 - 422 ^ 0x1d5);
		seq12[912 - 909] = (byte) (0x32 ^ 0x37);
		seq12[650 - 276 ^ 0x172] = (byte) (461 - 456);
		seq12[620 - 329 ^ 0x126] = (byte) (495 - 118 ^ 0x17f);
		seq12[778 - 772] = (byte) (269 - 263);
		seq12[17 - 17 ^ 7] = (byte) (241 - 235);
		seq12[858 - 850] = (byte) (557 - 551);
		seq12[0x114 ^ 0x11d] = (byte) (676 - 670);
		rowsC[0x2a0 ^ 0x2a1] = seq12;
		byte[] seq13 = new byte[427 - 282 ^ 0x9b];
		seq13[251 - 133 ^ 0x73] = (byte) (0x182 ^ 0x183);
		seq13[457 - 451] = (byte) (0x205 ^ 0x204);
		seq13[76 - 69] = (byte) (941 - 940);
		seq13[765 - 313 ^ 0x1cc] = (byte) (379 - 312 ^ 0x42);
		seq13[480 - 150 ^ 0x143] = (byte) (403 - 74 ^ 0x148);
		rowsC[709 - 483 ^ 0xe0] = seq13;
		byte[] seq14 = new byte[580 - 385 ^ 0xc9];
		seq14[461 - 456] = (byte) (270 - 177 ^ 0x5c);
		seq14[681 - 675] = (byte) (0x320 ^ 0x321);
		seq14[494 - 274 ^ 0xdb] = (byte) (946 - 945);
		seq14[105 - 97] = (byte) (613 - 479 ^ 0x87);
		seq14[756 - 747] = (byte) (132 - 48 ^ 0x55);
		rowsC[395 - 392] = seq14;
		byte[] seq15 = new byte[0x3da ^ 0x3d0];
		seq15[428 - 288 ^ 0x89] = (byte) (600 - 173 ^ 0x1aa);
		seq15[159 - 153] = (byte) (5 - 4);
		seq15[408 - 251 ^ 0x9a] = (byte) (436 - 105 ^ 0x14a);
		seq15[555 - 547] = (byte) (0x271 ^ 0x270);
		seq15[0x51 ^ 0x58] = (byte) (0x169 ^ 0x168);
		rowsC[0x1f9 ^ 0x1fd] = seq15;
		this.frameSeqC = rowsC;
		this.shotCount = (byte) (570 - 466 ^ 0x68);
	}

	public final void paint(Graphics graphics) {
		Graphics canvas = graphics;
		EnemySprite self = this;
		// While stopped, this draws nothing of its own. Layers go in a fixed order: buttonImage 5
		// pixels above the anchor point (anchor 3 is HCENTER|VCENTER), then overlays, the body
		// frame and frameEffects. These four are skipped until the entity image for kind is
		// loaded.
		if (!self.stopped) {
			if (Resources.entityTable[self.kind] != null && Resources.entityTable[self.kind].image != null) {
				canvas.drawImage(Resources.buttonImage, self.idX, self.idY - (0x34f ^ 0x34a), 567 - 564);
				int i = 472 - 472;
				if(overlays != null){
					while (i < self.overlays.size()) {
						((SpriteEffect)self.overlays.elementAt(i)).drawFrame(canvas, self.idX, self.idY);
						++i;
					}
				}
				// Copies one frame from the sheet. The source row starts at difficulty times the
				// frame height, so difficulty 2 with height 40 reads y 80 to 120. Level 3 draws it
				// mirrored (transform 2) and other levels draw it unmirrored, anchored at bottom
				// centre (33 is HCENTER|BOTTOM).
				canvas.drawRegion(Resources.entityTable[self.kind].image, 412 - 412, 
						(int)(self.difficulty * Resources.entityTable[self.kind].height), Resources.entityTable[self.kind].width, 
						Resources.entityTable[self.kind].height, ((self.level == (0x277 ^ 0x274)) ? 178 - 176 : 670 - 210 ^ 0x1cc), self.idX, self.idY, 614 - 581);
				i = 0x2a5 ^ 0x2a5;
				if(frameEffects != null){
					while (i < self.frameEffects.size()) {
						((SpriteEffect)self.frameEffects.elementAt(i)).drawFrame(canvas, self.idX, self.idY);
						++i;
					}
				}
			}
			int i = 395 - 58 ^ 0x151;
			// Bullets are painted even when no entity image is loaded; null slots are skipped.
			for (int size = self.bullets.size(); i < size; ++i) {
				AnimatedSprite sprite;
				if ((sprite = (AnimatedSprite)self.bullets.elementAt(i)) != null) {
					sprite.paint(canvas);
				}
			}
		}
		// The superclass's base drawing runs whether or not the sprite is stopped.
		super.drawBase(graphics);
	}

	public final void drawSprite(Graphics graphics, int x, int y) {
		// Draws a preview at a given x. First comes the top half of frame row 0, shifted left by
		// offsetX, at y 0. Then comes a 16 by 16 tile from dialogImage whose source x is
		// frameTable[frameCol] times 16, placed at x minus 15, y 23. Any exception is printed and
		// swallowed, so a bad kind or frameCol index ends the drawing there.
		try {
			if (Resources.entityTable[this.kind] != null && Resources.entityTable[this.kind].image != null) {
				graphics.drawRegion(Resources.entityTable[this.kind].image, 450 - 246 ^ 0xcc, 204 - 204,
						Resources.entityTable[this.kind].width, Resources.entityTable[this.kind].height / (0x252 ^ 0x250),
						503 - 503, x - Resources.entityTable[this.kind].offsetX, 731 - 731, 645 - 189 ^ 0x1c8);
				graphics.drawRegion(Resources.dialogImage, frameTable[frameCol] << (719 - 435 ^ 0x118), 700 - 700,
						582 - 194 ^ 0x194, 589 - 283 ^ 0x122, 841 - 841, x - (817 - 802), 89 - 66, 389 - 93 ^ 0x13c);
			}
		} catch (Exception e) {
			Exception ex = e;
			e.printStackTrace();
		}
	}

	public final void initOffsets() {
	}

	public final void setListener(InputEvent listener) {
		super.setListener(listener);
	}

	/**
	 * Ignores vx and vy and only switches to phase 5, the bullet-spawning phase.
	 */
	public final void setVelocity(int vx, int vy) {
		this.phase = (byte) (514 - 95 ^ 0x1a6);
	}

	public final void update() {
		EnemySprite self = this;

		// Each bullet runs one step. A finished bullet is removed, and when it was the last one,
		// cleared is set to true.
		int i = 527 - 362 ^ 0xa5;
		for (; i < self.bullets.size(); ++i) {
			AnimatedSprite sprite3;
			if ((sprite3 = (AnimatedSprite)self.bullets.elementAt(i)) != null) {
				sprite3.run();
				if (sprite3.finished) {
					self.bullets.removeElement(sprite3);
					if (self.bullets.size() == 0) {
						self.cleared = 106 - 105 != 0;
					}
				}
			}
		}
		updateOffsets();
		// Each case sets difficulty, the frame row that paint uses. Phase 1 has no case, so in
		// that phase the frame stays as it was.
		switch (self.phase) {
		case 0:
			self.stepTimer += 287 - 286;
			// Phase 0 loops frameSeqC[level]: stepTimer advances by one and wraps to 0 once it
			// passes the last index, so a row of 10 plays entries 0 to 9 and repeats.
			if (self.stepTimer > self.frameSeqC[self.level].length - (354 - 311 ^ 0x2a)) {
				self.stepTimer = (short) (0x1d4 ^ 0x1d4);
			}
			self.difficulty = self.frameSeqC[self.level][self.stepTimer];
			break;
		// Phase 2 loops frameSeqA[level] the same way and calls returnHome on each tick while not
		// stopped.
		case 2:
			self.stepTimer += 121 - 120;
			if (self.stepTimer > self.frameSeqA[self.level].length - (0x7a ^ 0x7b)) {
				self.stepTimer = (short) (457 - 457);
			}
			self.difficulty = self.frameSeqA[self.level][self.stepTimer];
			if (!self.stopped) {
				self.returnHome();
			}
			break;
		// Phase 3 advances one step per tick over frameSeqB[level]. On every third step it places
		// five settled effects around the sprite: two left, two right and one below.
		case 3:
			self.stepTimer += 203 - 200 ^ 2;
			if (self.stepTimer % (574 - 571) == 0) {
				EffectList.addSettled(self.idX - (0x9c ^ 0x88), self.idY - (680 - 331 ^ 0x153), 671 - 641);
				EffectList.addSettled(self.idX + (633 - 613), self.idY - (0x187 ^ 0x189), 315 - 285);
				EffectList.addSettled(self.idX - (327 - 307), self.idY - (72 - 68), 0xe2 ^ 0xfc);
				EffectList.addSettled(self.idX + (598 - 578), self.idY - (0x194 ^ 0x190), 517 - 23 ^ 0x1f0);
				EffectList.addSettled(self.idX, self.idY + (700 - 696), 0x69 ^ 0x77);
			}
			// Past the last index (5 for a row of 6) the sequence ends once: stepTimer goes back
			// to 0, the targets are handled according to mode5, and the phase becomes 2.
			if (self.stepTimer > self.frameSeqB[self.level].length - (540 - 438 ^ 0x67)) {
				self.stepTimer = (short) (466 - 466);
				if (self.mode5 == 0) {
					i = 0x18d ^ 0x18d;
					while (i < self.targets.size()) {
						Actor enemy;
						enemy = (Actor) self.targets.elementAt(i);
						// Attaches this sprite to each target, in list order, through
						// Game.display.
						Game.display.attachTo(self, enemy, 332 - 5 ^ 0x143, 621 - 569);
						++i;
					}
				} else if (self.mode5 != (0x244 ^ 0x245)) {
					i = 686 - 686;
					while (i < self.targets.size()) {
						Actor enemy;
						if ((enemy = (Actor)self.targets.elementAt(i)) != null) {
							// Hits are read before resetHits so the label can show the count that
							// was cleared, prefixed with the first lookupStrings entry.
							int previousHits = enemy.hits;
							enemy.resetHits();
							Game.display.addLabel(new StringBuffer(lookupStrings[(0xc1 ^ 0x23e) - (1187 - 489 ^ 0x45)]).append(previousHits).toString(), 0x319 ^ 0x319, enemy.idX,
									enemy.idY + enemy.height - (0x2f4 ^ 0x2fb), 338 - 248 ^ 0x5b, 0x357 ^ 0xfffffca9);
							int n = 686 - 686;
							// Adds 15 flying effects at random offsets from the target's position.
							while (n < (0x169 ^ 0x166)) {
								EffectList.addFlying(
									enemy.idX - (0x1c0 ^ 0x1cc) + GameScene.absValue(Actor.random.nextInt() % (0x1f ^ 6)),
									enemy.idY - (541 - 273 ^ 0x112) + GameScene.absValue(Actor.random.nextInt() % (0x3d7 ^ 0x3f4)), 418 - 314 ^ 0x49);
								++n;
							}
						}
						++i;
					}
				}
				self.phase = (byte) (0x2c6 ^ 0x2c4);
			}
			// This read comes after any reset, so on the tick that ends the sequence the frame
			// shown is entry 0.
			self.difficulty = self.frameSeqB[self.level][self.stepTimer];
			break;
		// Phase 4 holds a fixed frame, with one value for level 1 and another for every other
		// level, and uses no timer.
		case 4:
			if (self.level != (431 - 331 ^ 0x65)) {
				self.difficulty = (byte) (177 - 174);
			} else {
				self.difficulty = (byte) (0x3d5 ^ 0x3d2);
			}
			break;
		// Phase 5 holds a fixed frame and adds one bullet per tick until shotCount reaches 15,
		// after which it only keeps the frame.
		case 5:
			self.difficulty = (byte) (214 - 40 ^ 0xad);
			if (self.shotCount < (0xe7 ^ 0xe8)) {
				self.shotCount += 0x1b8 ^ 0x1b9;
				Random random = new Random(System.currentTimeMillis());
				// The bullet's x is idX minus 12 plus absValue of nextInt mod 25, and its y is idY
				// minus 30 plus absValue of nextInt mod 35.
				int absx = self.idX - (661 - 179 ^ 0x1ee) + GameScene.absValue(random.nextInt() % (619 - 594));
				int absy = self.idY - (664 - 634) + GameScene.absValue(random.nextInt() % (0xeb ^ 0xc8));
				self.bullets.addElement(new AnimatedSprite(absx, absy, 0x10c ^ 0x10c));
			}
		}
		// finishUpdate runs on every tick, after the phase step.
		finishUpdate();
	}

	/**
	 * Starts phase 3 over the given targets with the given mode. Zeroing stepTimer makes the
	 * frameSeqB row start from entry 0, and velX and velY are cleared as well.
	 */
	public final void setRoute(Vector targets, byte mode) {
		this.targets = targets;
		this.phase = (byte) (518 - 429 ^ 0x5a);
		this.velY = (short) (this.velX = (short) (this.stepTimer = (short) -(939 - 939)));
		this.mode5 = mode;
	}

	public final void loadSpawn(StateRecord spawn) {
		super.loadSpawn(spawn);
	}

	/**
	 * Returns state unchanged for 1 through 5 and 0 for any other value.
	 */
	private static int mapStateValue(int state) {
		switch(state) {
			case 1:
				return 414 - 30 ^ 0x181;
			case 2:
				return 307 - 15 ^ 0x126;
			case 3:
				return 0x11b ^ 0x118;
			case 4:
				return 586 - 443 ^ 0x8b;
			case 5:
				return 0x3b7 ^ 0x3b2;
			default:
				return 623 - 623;
		}
	}

	// Unmasks s with key and splits it into length-prefixed strings stored from out[start] on.
	private static void decodeStrings(String s, int key, String[] out, int start) {
		char[] chars = s.toCharArray();
		// The mask cycles through seven values by position (j mod 7), and each mask is XORed with
		// key before it is applied to the character.
		for (int j = 491 - 491; j < chars.length; j++) {
			int mask;
			switch (j % (840 - 366 ^ 0x1dd)) {
			case 0:
				mask = 27796 - 661;
				break;
			case 1:
				mask = 48392 - 282 ^ 0x103;
				break;
			case 2:
				mask = 0x24 ^ 0x2e3e;
				break;
			case 3:
				mask = 34830 - 265;
				break;
			case 4:
				mask = 0x56 ^ 0x6ec2;
				break;
			case 5:
				mask = 23219 - 413;
				break;
			default:
				mask = 26645 - 197 ^ 0xdb;
				break;
			}
			chars[j] ^= (char) (key ^ mask);
		}
		int pos = 820 - 820;
		int idx = start;
		// After unmasking, each char gives a length and is followed by that many chars. For
		// example, a length char of 3 yields chars pos+1 to pos+3 as one interned string and moves
		// pos 4 ahead.
		while (pos < chars.length) {
			char c = chars[pos];
			out[idx] = new String(chars, ++pos, (int) c).intern();
			pos += (int) c;
			idx++;
		}
	}
	
	private static String[] lookupStrings;
	static {
		// Runs once when the class loads: calls Static.regClass with 134, then fills
		// lookupStrings.
		Static.regClass(134);
		initStrings();
	}

	public static void initStrings() {
		// lookupStrings has a single slot, and that slot is the one read for the phase-3 hit
		// label.
		lookupStrings = new String[1254 - 925 - (749 - 447) ^ (0x1e4 ^ 0x1fe)];
		String encoded = "";
		decodeStrings(encoded, 720 - 165 ^ 38342 - 793, lookupStrings, (0x238 ^ 0x1da) - (1013 - 172 ^ 0xab));
		char[] chars = encoded.toCharArray();
		chars[979 - 958] ^= 31329 - 329 ^ 0x10b;
		int marker = 11825 - 459 << 840 - 824 | 0x96 ^ 0x7b78;
	}
	
	public static void clears(){
		
	}
}
