/*
 * Drives a projectile effect that flies from a source sprite to a target sprite through a
 * HomingMissile model and then applies its on-hit results. spawn launches the model and records
 * the action type, effect index and amount. Each update advances the model, copies its position
 * and queues trail effects for the action type. Once the model reports finished, update also
 * queues impact effects and floating text, sets the target's hit state and may reset the target's
 * speed or velocity. draw picks a sprite sheet through frameIds and AnimatedSprite7.frameTable, or
 * uses the shared static image for action types 20 and above.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ActorSprite extends Effect {

	/**
	 * Shared picture that draw uses for action types 20 and above.
	 */
	public static Image image;
	/**
	 * Set to the same amount as value in spawn; on impact, 2000000 suppresses the number text and
	 * 0 shows the second table string instead of a number.
	 */
	private int damage;
	private int actionType;
	/**
	 * A nonzero value indexes Messages.names for a label on impact; 0 and 2 also choose which
	 * reset is applied to a Monster or Actor target.
	 */
	private byte effectIndex;

	private HomingMissile model = new HomingMissile();
	/**
	 * tick steps through a patterns row for action type 10.
	 */
	private int value, tick;

	private int screenX, screenY;
	/**
	 * Each row is chosen by model.frameImage; action type 10 cycles tick across the row to get the
	 * sheet row stored in animOffset.
	 */
	private byte[][] patterns;
	private byte animCounter;
	private byte animOffset;
	private static int[] frameIds;

	private static String[] strings;

	static {
		Static.regClass(77);
		cinitclone();
	}

	public static void cinitclone() {
		strings = new String[2];
		decodeStrings("", 0xB1C4, strings, 0);
		"".toCharArray()[13] ^= 0x6E38;
		int seed = 0x796A4C0E;
		// Indexed by action type; the -1 entries (types 0, 1, 2 and 7) make draw skip drawing.
		frameIds = new int[] { -1, -1, -1, 4, 3, 4, 6, -1, 7, 16, 19 };
	}

	public ActorSprite() {
		// For frameImage 1, tick values 0 to 3 give sheet rows 2, 2, 3, 3, so each row is held for
		// two updates.
		patterns = new byte[][]{{0, 0, 1, 1}, {2, 2, 3, 3}, {4, 4, 5, 5}};
		this.animCounter = 0;
	}

	/**
	 * Passes the index straight to the model as its angle.
	 */
	public final void onEvent(int anIndex) {
		this.model.setAngle(anIndex);
	}

	/**
	 * Only the source's direction is read; the target is kept by the model and read again when the
	 * flight finishes, so spawn must run before update.
	 */
	public final void spawn(int type, int startX, int startY, int amount, byte effect, MovingSprite source, MovingSprite target) {
		this.model.launch(type, startX, startY, source.direction, target);
		this.actionType = type;
		this.effectIndex = effect;
		this.value = amount;
		this.damage = amount;
	}

	public final void update() {
		this.model.update();
		this.screenX = this.model.x;
		this.screenY = this.model.y;
		// Impact effects are placed at the target's position, and the negative y offsets lift them
		// above it.
		if (model.finished) {
			ActorSprite self = this;
			short idX = model.target.idX;
			short idY = this.model.target.idY;
			switch (this.actionType) {
				case 0:
					Game2.display.showHitEffect(idX, idY);
					break;
				case 1:
					EffectList.addBack(idX, idY - 10, 3);
					EffectList.addFront(idX, idY - 25, 11);
					EffectList.addBack(idX, idY - 15, 11);
					EffectList.addBack(idX - 10, idY - 20, 11);
					EffectList.addBack(idX + 10, idY - 20, 11);
					break;
				case 2:
					EffectList.addBack(idX, idY - 10, 5);
					break;
				case 3:
					EffectList.addBack(idX, idY - 10, 7);
					break;
				case 4:
					EffectList.addFront(idX, idY - 25, 15);
					EffectList.addBack(idX, idY - 15, 15);
					EffectList.addBack(idX - 10, idY - 20, 15);
					EffectList.addBack(idX + 10, idY - 20, 15);
					break;
				case 5:
				case 7:
					EffectList.addBack(idX, idY - 10, 30);
					break;
				case 8:
					EffectList.addBack(idX, idY - 10, 3);
					EffectList.addFront(idX, idY - 25, 11);
					EffectList.addBack(idX, idY - 15, 9);
					EffectList.addBack(idX - 10, idY - 20, 11);
					EffectList.addBack(idX + 10, idY - 20, 9);
					break;
				case 9:
					EffectList.addBack(idX, idY - 15, 50);
					break;
				case 10:
				default:
					break;
			}
			// A label is shown only when the index is nonzero and within the bounds of
			// Messages.names.
			if (this.effectIndex != 0 && this.effectIndex < Messages.names.length) {
				Game2.display.showText(Messages.names[this.effectIndex], 0, idX, idY - 25, 1, -2);
			}
			if (this.damage != 2000000) {
				if (this.damage != 0) {
					if (this.actionType < 20) {
						Game2.display.showText(strings[0] + self.damage, 0, idX, idY - 15, 1, -2);
					} else {
						Game2.display.showText(strings[0] + self.value, 0, idX, idY - 15, 1, -2);
					}
				} else {
					Game2.display.showText(strings[1], 0, idX, idY - 15, 1, -2);
				}
			}
			// Hit state 2 is set on the target after every finished flight.
			this.model.target.hitState = 2;
			// objectType 1 is treated as a Monster and 0 as an Actor; any other type gets no
			// reset.
			if (this.model.target.objectType == 1) {
				if (this.effectIndex == 0) {
					((Monster) this.model.target).resetSpeed();
					EffectList.backList.addElement(new AnimatedSprite4(idX, idY - 10, 11));
				} else if (this.effectIndex == 2) {
					((Monster) this.model.target).resetVelocity();
					EffectList.backList.addElement(new AnimatedSprite4(idX, idY - 10, 12));
				}
			} else if (this.model.target.objectType == 0) {
				if (this.effectIndex == 0) {
					((Actor) this.model.target).resetSpeed();
					EffectList.backList.addElement(new AnimatedSprite4(idX, idY - 10, 11));
				} else if (this.effectIndex == 2) {
					((Actor) this.model.target).resetVelocity();
					EffectList.backList.addElement(new AnimatedSprite4(idX, idY - 10, 12));
				}
			}
			this.visible = true;
		}
		// Trail effects are queued at the current position on every update, including the one that
		// finishes; types 6 and 8 queue none.
		switch (this.actionType) {
			case 0:
				EffectList.addBack(this.screenX, this.screenY, 1);
				return;
			case 1:
				EffectList.addBack(this.screenX, this.screenY, 2);
				return;
			case 2:
				EffectList.addBack(this.screenX, this.screenY, 4);
				return;
			case 3:
				EffectList.addBack(this.screenX, this.screenY, 6);
				EffectList.addBack(this.screenX, this.screenY, 7);
				return;
			case 4:
				EffectList.addBack(this.screenX, this.screenY, 8);
				return;
			case 5:
			case 7:
				EffectList.addBack(this.screenX, this.screenY, 29);
				return;
			case 6:
			default:
				break;
			case 8:
				return;
			case 9:
				EffectList.addFront(this.screenX, this.screenY + 25, 59);
				EffectList.addFrontEffect(new Sparkle(this.screenX, this.screenY + 25));
				EffectList.addFrontEffect(new Sparkle(this.screenX, this.screenY + 25));
				// The counter runs 0, 1, 2, 3 and wraps to 0 on the step that would reach 4; draw
				// uses it as the sheet row for type 9.
				++this.animCounter;
				if (this.animCounter > 3) {
					this.animCounter = 0;
					return;
				}
				break;
			case 10:
				++this.tick;
				// Wraps tick to 0 once it passes the last index of the current row.
				if (this.tick > patterns[model.frameImage].length - 1) {
					this.tick = 0;
				}
				this.animOffset = patterns[model.frameImage][this.tick];
				break;
		}
	}

	/**
	 * frameTable[0] gives the frame width and frameTable[1] the row height, so the source y is row
	 * times height (row 2 with height 16 starts at y 32). Anchor 3 is HCENTER or VCENTER, which
	 * centres the frame on the screen position.
	 */
	public final void draw(Graphics graphics) {
		if (this.actionType < 20) {
			int frameId;
			Image img;
			// Nothing is drawn when the entry is -1 or the image is not yet in the cache.
			if (frameIds[this.actionType] != -1 && (img = GameAssets.getCachedImage(frameId = frameIds[this.actionType])) != null) {
				if (this.actionType != 10 && this.actionType != 9) {
					graphics.drawRegion(img, 0, this.model.frameImage * AnimatedSprite7.frameTable[1][frameId], AnimatedSprite7.frameTable[0][frameId], AnimatedSprite7.frameTable[1][frameId], this.model.frameOffset, this.screenX, this.screenY, 3);
					return;
				}
				if (this.actionType == 10) {
					graphics.drawRegion(img, 0, this.animOffset * AnimatedSprite7.frameTable[1][frameId], AnimatedSprite7.frameTable[0][frameId], AnimatedSprite7.frameTable[1][frameId], this.model.frameOffset, this.screenX, this.screenY, 3);
					return;
				}
				if (this.actionType == 9) {
					// Type 9 draws with transform 0, ignoring the model's frameOffset.
					graphics.drawRegion(img, 0, this.animCounter * AnimatedSprite7.frameTable[1][frameId], AnimatedSprite7.frameTable[0][frameId], AnimatedSprite7.frameTable[1][frameId], 0, this.screenX, this.screenY, 3);
					return;
				}
			}
		} else {
			graphics.drawImage(image, this.screenX, this.screenY, 3);
		}
	}

	private static int mapFrameStep(int arg1) {
		switch (arg1) {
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

	// Decodes the packed string table: each entry is a length char followed by that many chars.
	private static void decodeStrings(String data, int key, String[] target, int offset) {
		char[] chars = data.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 0x77B2;
					break;
				case 1:
					mask = 0xD6DE;
					break;
				case 2:
					mask = 0x7952;
					break;
				case 3:
					mask = 0x9D74;
					break;
				case 4:
					mask = 0x6948;
					break;
				case 5:
					mask = 0xC388;
					break;
				default:
					mask = 0xFB13;
					break;
			}
			// Each char is XORed with the key and one of seven masks chosen by its position modulo
			// 7.
			chars[pos] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			target[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void clears() {
	}
}
