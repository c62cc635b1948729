/*
 * Runs a circular wave effect from a source sprite and, when given a target, immediately shows a
 * heal on it. tick moves a phase by 30 degrees per call in a random direction and lets an offset
 * chase it at the given speed. It spawns a display effect at each offset that is a multiple of 30.
 * It removes itself from GameWorld.cache once the offset has wrapped around height times.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class WaveEffect extends Effect {
	public WaveEffect(Sprite source, Sprite target, int movementSpeed) {
		this.x = source.idX;
		this.y = source.idY;
		this.speed = movementSpeed;
		// nextInt(2) gives 0 or 1, so the direction is a coin flip, and height comes out as 1 to 3
		// full turns.
		int baseHeightAdjustment = GameState.abs(GameState.random.nextInt(2));
		this.height = GameState.abs(GameState.random.nextInt(3)) + 1;
		this.rising = baseHeightAdjustment == 0;
		this.phase = (this.rising) ? 0 : 360;
		this.offset = this.phase;
		if (target != null) {

			// The heal amount is read before resetJump runs. It is then shown as floating text 15
			// px above the target's bottom, just above the back effect placed at 10 px.
			int heal = target.healAmount;
			target.resetJump();

			EffectList.addBackEffect(target.idX, target.idY + target.height - 10, 11);

			GameState.display.addFloatingText(strings[0] + heal, 0, target.idX, target.idY + target.height - 15, 1, -2);

		}

	}

	private int x;
	private int y;
	private int height;
	private int phase;
	private int offset;
	private int cycles;
	private int speed;
	private boolean rising;

	public final void draw(Graphics g) {
	}

	public final void spawn(int startOffset, int endOffset, int duration, int amplitude, byte fillAmount, Sprite target, Sprite source) {
	}

	public final void setStage(int remaining) {
	}

	public final void tick() {
		if (this.rising) {

			this.phase += 30;
			if (this.phase > 360) {
				this.phase -= 360;
			}

			// With speed 30 and a rising start, phase and offset both advance through 30, 60 and
			// so on. On the 13th tick the offset passes 360, wraps to 30 and counts one cycle, so
			// a wave with height 1 ends then.
			if (this.offset != this.phase) {
				this.offset += this.speed;

				if (this.offset > 360) {
					this.offset -= 360;
					this.cycles += 1;
				}
			}
		} else {

			this.phase -= 30;
			if (this.phase < 0) {
				this.phase += 360;
			}
			if (this.offset != this.phase) {
				this.offset -= this.speed;
				if (this.offset < 0) {
					this.offset += 360;
					this.cycles += 1;
				}
			}
		}

		if (this.cycles >= this.height) {
			if (GameWorld.cache.contains(this)) {
				GameWorld.cache.removeElement(this);
			}

			this.cycles = 0;
		}
		if (this.offset % 30 == 0) {
			GameState.display.addEffect(this.offset, 10, null, null, 1, false, 0, 0, this.x,
					this.y, true);
		}
	}

	private static int mapIndexToDelay(int value) {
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

	private static String[] strings;

	// decodes length-prefixed strings from data into target, starting at index
	private static void fillStringTable(String data, int key, String[] target, int index) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; ++i) {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 45577;
				break;
			case 1:
				mask = 52265;
				break;
			case 2:
				mask = 13729;
				break;
			case 3:
				mask = 32874;
				break;
			case 4:
				mask = 35493;
				break;
			case 5:
				mask = 16166;
				break;
			default:
				mask = 41544;
				break;
			}
			chars[i] ^= (char) (key ^ mask);
		}
		int arrIndex = 0;
		for (int charIndex = 0; charIndex < chars.length; ++charIndex) {
			char sLen = chars[charIndex];
			target[index + arrIndex++] = new String(chars, charIndex + 1, sLen).intern();
			charIndex += sLen;
		}
	}

	static {
		Static.regClass(278);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[1];
		fillStringTable("", 22913, strings, 0);
		"".toCharArray()[5] ^= 30773;
		int packed = 31031 << 16 | 27821;
	}

	public static void clears() {
	}
}
