/*
 * An animated game entity that draws one sprite frame from a shared frame table, applies bounce
 * and knockback offsets, and runs a small state machine. update advances child particles, physics
 * and timers, then acts on state: state 2 walks and chases, state 3 shows a label at the owner and
 * queues a HomingSprite into EffectList.backList, and state 5 drifts and spawns particles. render
 * draws the background image, the back sprites, the body frame and the front sprites, then the
 * particles that update fills and prunes. die only switches to state 5, so the particle burst
 * happens over later update calls.
 */
package game.dorrara6;

import g.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite4 extends Event {
	/**
	 * Child particles; update drops each one once it is done, and render paints the rest.
	 */
	private Vector particles5 = new Vector();
	/**
	 * drawRegion transform for each group of four frames, indexed by frame / 4: entry 0 is 0 (no
	 * transform) and entry 1 is 2 (mirror), so frames 0-3 draw plain and 4-7 draw mirrored.
	 */
	private static int[] transforms;
	/**
	 * Counts particles spawned in state 5 and caps them at 15.
	 */
	private byte particleCount = (byte) 0;
	private static String[] strings;

	static {
		Static.regClass(141);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[2];
		decodeStrings("", 55655, strings, 0);
		"".toCharArray()[11] ^= 10897;
		int marker = 1098982448;
		int[] values = new int[2];
		values[1] = 2;
		transforms = values;
	}

	public final void render(Graphics g) {
		// While bouncing, the frame steps 0, 1 and then back to 0, because x ^ x clears it.
		if (this.bounceOffset != 0) {
			this.frameIndex = ((byte) (this.frameIndex + 1));
			if (this.frameIndex > 1) {
				this.frameIndex = ((byte) (this.frameIndex ^ this.frameIndex));
			}
		}
		if (Resources.slots[this.typeId] != null) {
			// The frame number picks a sheet row with frame % 4 and mirroring with frame / 4;
			// frame 6, for example, draws row 2 mirrored.
			byte frame = Event.frameTable[Resources.slots[this.typeId].index][this.direction][this.frameIndex];
			g.drawImage(Resources.logoImage, this.idX, this.idY, 3);
			if (this.backSprites != null) {
				for (int k = 0; k < this.backSprites.size(); k++) {
					((FrameSprite2) this.backSprites.elementAt(k)).drawAt(g, this.idX, this.idY);
				}
			}
			// The source is one full-width row that is frameHeight tall. With anchor 0 (top-left)
			// it is placed at the position minus the slot anchor plus the offsets, and
			// bounceOffset shifts it vertically.
			g.drawRegion(Resources.slots[this.typeId].image, 0, frame % 4 * Resources.slots[this.typeId].frameHeight,
					Resources.slots[this.typeId].width, Resources.slots[this.typeId].frameHeight,
					transforms[frame / 4], this.idX - Resources.slots[this.typeId].anchorX + this.offsetX,
					this.idY - Resources.slots[this.typeId].anchorY + this.bounceOffset + this.offsetY, 0);
			if (this.frontSprites != null) {
				for (int k = 0; k < this.frontSprites.size(); k++) {
					((FrameSprite2) this.frontSprites.elementAt(k)).drawAt(g, this.idX, this.idY);
				}
			}
		}
		int size = this.particles5.size();
		for (int k = 0; k < size; k++) {
			AnimatedSprite ps;
			if ((ps = (AnimatedSprite) this.particles5.elementAt(k)) != null) {
				ps.paint(g);
			}
		}
	}

	public final void resetBounce() {
	}

	public final void knockbackFrom(Sprite2 attacker) {
		super.knockbackFrom(attacker);
	}

	public final void die(int x, int y) {
		this.state = (byte) 5;
	}

	public final void update() {
		AnimatedSprite4 _this = this;
		int i;
		for (i = 0; i < _this.particles5.size(); i++) {
			AnimatedSprite ps;
			if ((ps = (AnimatedSprite) _this.particles5.elementAt(i)) != null) {
				ps.update();
				if (ps.done) {
					_this.particles5.removeElement(ps);
					if (_this.particles5.size() == 0) {
						// The expression is (24 & 20) > 0, which is 16 > 0, so emptying the list
						// always sets particlesCleared to true.
						_this.particlesCleared = ((((short) 3 << 3) & 22 - (byte) (1 + (byte) 1)) > 0);
					}
				}
			}
		}
		super.updateEffects();
		// A negative bounceOffset rises back toward 0 as the velocity grows by 1 per tick, and any
		// overshoot is clamped to 0; offset -3 with velocity 0 goes -3, -2, 0.
		if (_this.bounceOffset < 0) {
			_this.bounceOffset += _this.bounceVelocity;
			_this.bounceVelocity += 1;
			if (_this.bounceOffset > 0) {
				_this.bounceOffset ^= _this.bounceOffset;
			}
		}
		// Knockback adds to the offset each tick and decays by 1 toward zero; knockbackX 3 adds 3,
		// 2, 1, a total of 6.
		_this.offsetX += _this.knockbackX;
		_this.offsetY += _this.knockbackY;
		if (_this.knockbackX > 0) {
			_this.knockbackX -= 1;
		}
		if (_this.knockbackX < 0) {
			_this.knockbackX += 1;
		}
		if (_this.knockbackY > 0) {
			_this.knockbackY -= 1;
		}
		if (_this.knockbackY < 0) {
			_this.knockbackY += 1;
		}
		// With no knockback left, offsets above 1 halve and all others snap to 0; for example 6,
		// 3, 1, 0.
		if ((_this.knockbackX == 0) && (_this.knockbackY == 0)) {
			if (_this.offsetX > 1) {
				_this.offsetX >>= 1;
			} else {
				_this.offsetX ^= _this.offsetX;
			}
			if (_this.offsetY > 1) {
				_this.offsetY >>= 1;
			} else {
				_this.offsetY ^= _this.offsetY;
			}
		}
		if (_this.frameTimer > 0) {
			_this.frameTimer -= 1;
			if (_this.frameTimer == 0) {
				// The comparison is with 0, so only a negative animFrame is clamped.
				if (_this.animFrame < ((byte) (0 >>> ((byte) 0)))) {
					_this.animFrame = 0;
				}
				if ((_this.hitTimer > _this.animFrame) || (_this.animFrame == 0)) {
					_this.hitTimer = _this.animFrame;
				}
				if (_this.hitTimer == 0) {
					_this.state = 4;
				}
			}
		}
		switch (_this.state) {
		case 0:
			_this.frameIndex = 0;
			break;
		case 1:
		default:
			break;
		case 2:
			// ticks cycles 0 to 6; frame 0 shows for ticks 0-2 and frame 1 for ticks 3-6.
			_this.ticks = ((short) (_this.ticks + 1));
			if (_this.ticks > 6) {
				_this.ticks = 0;
			}
			if (_this.ticks > 2) {
				_this.frameIndex = 1;
			} else {
				_this.frameIndex = 0;
			}
			_this.chase();
			break;
		case 3:
			_this.frameIndex = 2;
			_this.ticks = ((short) (_this.ticks + 1));
			// Counting up from 0, ticks 3 and 9 fire the label and the effect, and tick 11 returns
			// to state 2.
			if ((_this.ticks % 6) == 3) {
				String label = null;
				if (_this.spawnIndex != 0) {
					label = new StringBuffer(strings[0]).append(_this.spawnIndex)
							.toString();
					Game.display.addLabel(label, 0, _this.owner.idX,
							_this.owner.idY + _this.owner.height - 15,
							1, -2);
				} else {
					Game.display.addLabel(strings[1],
							0, _this.owner.idX,
							_this.owner.idY + _this.owner.height - 15, 1,
							-2);
				}
				HomingSprite fx;
				// For unmirrored frames (below 4) the effect starts 20 px left of the entity, and
				// for mirrored frames 20 px right.
				if (Event.frameTable[Resources.slots[_this.typeId].index][_this.direction][_this.frameIndex] < 4) {
					fx = new HomingSprite(_this.owner, _this.idX - 20,
							_this.idY - 30);
				} else {
					fx = new HomingSprite(_this.owner, _this.idX + 20,
							_this.idY - 30);
				}
				EffectList.backList.addElement(fx);
			}
			if (_this.ticks > 10) {
				_this.ticks = 0;
				_this.state = 2;
			}
			break;
		case 4:
			break;
		case 5:
			_this.frameIndex = 3;
			_this.ticks = ((short) (_this.ticks + 1));
			_this.idX += _this.velX;
			_this.idY += _this.velY;
			// Velocity halves each tick, so a positive velocity of 8 moves the entity 8, 4, 2, 1.
			_this.velX >>= 1;
			_this.velY >>= 1;
			if (_this.particleCount < 15) {
				_this.particleCount = ((byte) (_this.particleCount + 1));
				// nextInt() % 25 lies in -24..24 before MapScreen.abs is applied; the generator is
				// reseeded from the clock on every spawn.
				Random rand = new Random(System.currentTimeMillis());
				Object ps2 = new AnimatedSprite((_this.idX - 12)
						+ MapScreen
								.abs(rand
										.nextInt() % 25),
						(_this.idY - 30)
								+ MapScreen.abs(rand
										.nextInt() % 35),
						0);
				_this.particles5.addElement(ps2);
			}
		}
	}

	/**
	 * Returns 1-5 unchanged and 0 for any other value.
	 */
	private static int slotIndex(int i) {
		switch (i) {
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

	/**
	 * Each char is XORed with key ^ mask, with the mask cycling through seven constants by
	 * position. The result is then split into length-prefixed strings, which are stored into out
	 * from offset onward.
	 */
	private static void decodeStrings(String s, int key, String[] out, int offset) {
		char[] cs = s.toCharArray();
		for (int pos = 0; pos < cs.length; pos++) {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 23319;
				break;
			case 1:
				mask = 62201;
				break;
			case 2:
				mask = 32104;
				break;
			case 3:
				mask = 34641;
				break;
			case 4:
				mask = 19302;
				break;
			case 5:
				mask = 42871;
				break;
			default:
				mask = 6605;
				break;
			}
			cs[pos] ^= key ^ mask;
		}
		// Each entry is a length char followed by that many chars
		int pos = 0;
		int index = offset;
		while (pos < cs.length) {
			char length = cs[pos];
			pos++;
			out[index] = new String(cs, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void clears() {
	}
}
