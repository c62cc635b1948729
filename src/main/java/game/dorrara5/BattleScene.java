/*
 * Runs a battle actor through the modes held in the inherited mode field, one step per update()
 * call. setPath stores a target list and attack kind and enters mode 3. Mode 3 plays a six-frame
 * attack row, then fires shots, adds links or knocks targets down, and drops to mode 2, the
 * looping idle row. onCollide enters mode 5, which queues hit sprites into effects; update
 * advances and removes them, and paint draws them after the body, which sits between debuffs and
 * buffs.
 */
package game.dorrara5;

import f.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BattleScene extends Enemy {

	/**
	 * Targets of the pending attack; set by setPath and read when the attack animation ends.
	 */
	private Vector monsters;
	/**
	 * 0 fires shots, 1 adds links, and any other value knocks targets down with a damage label.
	 */
	private byte attackMode;
	/**
	 * Counts hit sprites added in mode 5; only the constructor resets it, so at most 15 are added
	 * per instance.
	 */
	private byte effectTimer;
	private Vector effects;
	private static String[] stringTable;
	/**
	 * Idle frames per width row: row 1 shows frame 4 three times then frame 5 three times, the
	 * other rows do the same with frames 0 and 1.
	 */
	private byte[][] frameTable9;
	/**
	 * Attack frames per width row: frame 6 throughout for row 1 and frame 2 for the rest; the six
	 * entries per row set the attack's length.
	 */
	private byte[][] attackFrameTable;

	static {
		Static.regClass(14);
		cinitclone();
	}

	public BattleScene() {
		effects = new Vector();
		monsters = new Vector();
		byte[][] t = new byte[4][];
		byte[] f0 = new byte[6];
		f0[3] = 1;
		f0[4] = 1;
		f0[5] = 1;
		t[0] = f0;
		byte[] f1 = new byte[6];
		f1[1] = 4;
		f1[3] = 5;
		f1[4] = 5;
		f1[5] = 5;
		f1[2] = 4;
		f1[0] = 4;
		t[1] = f1;
		byte[] f2 = new byte[6];
		f2[3] = 1;
		f2[4] = 1;
		f2[5] = 1;
		t[2] = f2;
		byte[] f3 = new byte[6];
		f3[3] = 1;
		f3[4] = 1;
		f3[5] = 1;
		t[3] = f3;
		frameTable9 = t;
		byte[][] a = new byte[4][];
		byte[] a0 = new byte[6];
		a0[0] = 2;
		a0[2] = 2;
		a0[4] = 2;
		a0[3] = 2;
		a0[1] = 2;
		a0[5] = 2;
		a[0] = a0;
		byte[] a1 = new byte[6];
		a1[1] = 6;
		a1[3] = 6;
		a1[2] = 6;
		a1[4] = 6;
		a1[0] = 6;
		a1[5] = 6;
		a[1] = a1;
		byte[] a2 = new byte[6];
		a2[0] = 2;
		a2[1] = 2;
		a2[2] = 2;
		a2[3] = 2;
		a2[4] = 2;
		a2[5] = 2;
		a[2] = a2;
		byte[] a3 = new byte[6];
		a3[0] = 2;
		a3[2] = 2;
		a3[5] = 2;
		a3[3] = 2;
		a3[4] = 2;
		a3[1] = 2;
		a[3] = a3;
		attackFrameTable = a;
		effectTimer = (byte) 0;
	}

	public final void paint(Graphics g) {
		if (!dead) {
			if (Resources.channels[typeId] != null
					&& Resources.channels[typeId].image != null) {
				if (debuffs != null) {
					for (int i = 0; i < debuffs.size(); i++) {
						SpriteAnimation itm = (SpriteAnimation) debuffs
								.elementAt(i);
						itm.drawFrame(g, idX, idY);
					}
				}
				// Picks row state of the vertically stacked sheet, mirrors it when width is 3 and
				// anchors it bottom-centre on (idX, idY).
				g
						.drawRegion(Resources.channels[typeId].image, 0,
								state
										* Resources.channels[typeId].frameHeight,
								Resources.channels[typeId].width,
								Resources.channels[typeId].frameHeight,
								width == 3 ? 2 : 0, idX, idY, 32
										| 1);
				if (buffs != null) {
					for (int i = 0; i < buffs.size(); i++) {
						SpriteAnimation itm = (SpriteAnimation) buffs
								.elementAt(i);
						itm.drawFrame(g, idX, idY);
					}
				}
			}
			BattleScene b = this;
			for (int i = 0, count = b.effects.size(); i < count; i++) {
				FrameSprite s = (FrameSprite) b.effects.elementAt(i);
				if (s != null) {
					s.paint(g);
				}
			}
		}
		// Inherited effects are painted even when the actor is dead.
		super.paintEffects(g);
	}

	public final void drawFrame(Graphics g, int x, int y) {
		try {
			if (Resources.channels[typeId] == null
					|| Resources.channels[typeId].image == null) {
				return;
			}
			g.drawRegion(Resources.channels[typeId].image, 0, state
					* Resources.channels[typeId].frameHeight,
					Resources.channels[typeId].width,
					Resources.channels[typeId].frameHeight, 0, x
							- Resources.channels[typeId].offsetY, 0, 0);
			// Cuts a 16x16 badge at x = palette[colorIndex] * 16, so a palette value of 3 reads
			// from x 48; any exception in this block skips the rest silently.
			g.drawRegion(Resources.highlightImage, palette[colorIndex] << 4,
					0, 16, 16, 0, x - 15, 23, 16 | 4);
		} catch (Exception ex) {
		}
	}

	public final void resetJump() {
	}

	public final void setVelocityToward(Sprite3 target) {
		super.setVelocityToward(target);
	}

	public final void onCollide(int dx, int dy) {
		mode = 5;
	}

	public final void update() {
		FrameSprite f = null;
		BattleScene b2 = this;
		for (int i = 0; i < b2.effects.size(); i++) {
			f = (FrameSprite) b2.effects.elementAt(i);
			if (f == null) {
				continue;
			}
			f.update();
			if (f.done) {
				b2.effects.removeElement(f);
				int l = b2.effects.size();
				if (l == 0) {
					b2.effectsDone = true;
				}
			}
		}

		updateBuffs();
		switch (mode) {
		case 3:
			timer3 += 1;
			if (timer3 % 3 == 0) {
				EffectList.addToFront(idX - 20, idY - 14, 4);
				EffectList.addToFront(idX + 20, idY - 14, 4);
				EffectList.addToFront(idX - 20, idY - 4, 4);
				EffectList.addToFront(idX + 20, idY - 4, 4);
				EffectList.addToFront(idX, idY + 4, 4);
			}
			if (attackMode == 0 && timer3 == 1) {
				// Muzzle offset is 10 px right when width is 3 and 10 px left otherwise; width 1
				// gets no charge effect.
				int dx = width == 3 ? 10 : -10;
				if (width != 1) {
					EffectList.addToBack(idX + dx, idY - 22, 37);
				}
			}
			// Rows hold six frames, so timer3 shows frames 1..5 and the attack resolves when it
			// reaches 6; resetting timer3 to 0 keeps the frame lookup below in range.
			if (timer3 > attackFrameTable[width].length - 1) {
				if (attackMode == 0) {
					for (int i = 0; i < monsters.size(); i++) {
						Actor target = (Actor) monsters.elementAt(i);
						int dx = width == 3 ? 10 : -10;
						EffectList.addToBack(idX + dx, idY - 22, 11);
						Game.display.addShot(this, target, dx, -22, width,
								target.originX, 0);
					}
				} else if (attackMode == 1) {
					for (int i = 0; i < monsters.size(); i++) {
						GameWorld.addLink(this, (Actor) monsters
								.elementAt(i), 30);
					}
				} else {
					for (int i = 0; i < monsters.size(); i++) {
						Actor target = (Actor) monsters.elementAt(i);
						if (target == null) {
							continue;
						}
						int damage = target.originX;
						target.startFall();
						Game.display.addLabel(
								new StringBuffer(stringTable[0]).append(damage)
										.toString(), 0, target.idX, target.idY
										+ target.lives - 15, 1, -2);
						for (int j = 0; j < 10; j++) {
							// Ten sparks land at offsets 0..24 across and 0..34 down from (idX -
							// 12, idY - 30) of the target.
							int a = GameWorld.absValue(Actor.random
									.nextInt() % 25);
							int bb = GameWorld.absValue(Actor.random
									.nextInt() % 35);
							EffectList.addToBack(target.idX - 12 + a, target.idY
									- 30 + bb, 28);
						}
					}
				}
				timer3 = 0;
				mode = 2;
			}
			state = attackFrameTable[width][timer3];
			break;
		case 5:
			state = 0;
			// Stops adding sprites once 15 have been queued, while state stays 0.
			if (effectTimer >= 15) {
				break;
			}
			effectTimer = (byte) (effectTimer + 1);
			Random rd = new Random(System.currentTimeMillis());
			int a = GameWorld.absValue(rd.nextInt() % 25);
			int bbb = GameWorld.absValue(rd.nextInt() % 35);
			effects.addElement(new FrameSprite(idX - 12 + a, idY - 30 + bbb, 0));
			break;
		case 2:
			timer3 += 1;
			// Loops the six idle frames; only a living actor wanders.
			if (timer3 > frameTable9[width].length - 1) {
				timer3 = 0;
			}
			state = frameTable9[width][timer3];
			if (!dead) {
				wander();
			}
			break;

		case 4:
			state = (byte) (width != 1 ? 3 : 7);
			break;

		case 0:
			state = (byte) (width != 1 ? 0 : 4);
			break;

		default:
			break;
		}
		updateEffects();
	}

	public final void setPath(Vector Monsters, byte attackMode) {
		this.monsters = Monsters;
		mode = 3;
		// Zeroes motion and the frame counter so the attack plays from its first frame.
		velY = timer3 = velX = 0;
		this.attackMode = attackMode;
	}

	public final void applySpawn(SpriteState sp) {
		super.applySpawn(sp);
	}

	/**
	 * Returns 1..5 unchanged and 0 for any other value, so 7 gives 0.
	 */
	private static int damageForLevel(int value) {
		switch (value) {
		case 5:
			return 5;
		case 4:
			return 4;
		case 3:
			return 3;
		case 2:
			return 2;
		case 1:
			return 1;
		default:
			return 0;
		}
	}

	// XOR-decodes the data, then splits it into length-prefixed strings stored from dst[idx]
	private static void decodeStrings(String data, int seed, String[] dst,
			int idx) {
		// Each char is XORed with seed and a key picked by its position mod 7. seed is then reused
		// as the read cursor, where each char gives the length of the string that follows it.
		char[] buf = data.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			int key;
			switch (i % 7) {
			case 1:
				key = 14139;
				break;
			case 3:
				key = 13820;
				break;
			case 4:
				key = 47179;
				break;
			case 6:
				key = 41569;
				break;
			case 0:
				key = 37177;
				break;
			case 2:
				key = 50805;
				break;
			default:
				key = 9228;
				break;
			}
			buf[i] ^= seed ^ key;
		}
		seed = 0;
		int out = idx;
		while (seed < buf.length) {
			int len = buf[seed++];
			dst[out++] = new String(buf, seed, len).intern();
			seed += len;
		}
	}

	public static void cinitclone() {
		// One slot, read as the prefix of the damage label in update.
		stringTable = new String[1];
		decodeStrings("", 56098,
				stringTable, 0);
		char[] a = ""
				.toCharArray();
		int x = 10304 << 16 | 24170;
	}

	public static void clears() {
	}

}
