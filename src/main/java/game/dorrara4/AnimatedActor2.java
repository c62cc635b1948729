/*
 * Drives a monster actor for a Java ME screen: each update picks a sprite frame from per-level
 * frame tables according to the current action, and paint draws that frame with its status effects
 * and spawned sprites. A skill started by setBehavior plays action 3, fires its effect at one
 * fixed frame and then falls back to the looping action 2. A position change switches to action 5,
 * which scatters up to 15 AnimatedSprite sparkles into the effects list. Update then advances
 * those sprites and drops the finished ones.
 */
package game.dorrara4;

import e.Static;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedActor2 extends Monster {

	/**
	 * Filled by decodeStrings in cinitclone: entry 0 names the image loaded there, and entry 1
	 * prefixes the damage label shown by skill mode 1.
	 */
	private static String[] strings;
	/**
	 * AnimatedSprite instances added in action 5, advanced and pruned in update and drawn in
	 * paint; null slots are skipped.
	 */
	private Vector effects = new Vector();
	/**
	 * Skill targets handed over by setBehavior: mode 0 fires rays at each one, and mode 1 uses
	 * element 0 as owner.
	 */
	private Vector monsters = new Vector();
	// frame tables, indexed by level
	private byte[][] attackFrames;
	/**
	 * Indexed first by skill table (mode15, with 2 reading table 0), then by level.
	 */
	private byte[][][] skillFrames;
	private byte[][] hitFrames;
	private byte[][] idleFrames;
	/**
	 * Counts sparkles spawned by action 5; once it reaches 15 no more are added.
	 */
	private byte spawnTimer;
	private byte mode15;

	static {
		Static.regClass(234);
		cinitclone();
	}

	/**
	 * Unpacks the two strings, then loads the image named by the first one and prints any
	 * IOException.
	 */
	public static void cinitclone() {
		strings = new String[2];
		decodeStrings("\u8629\u99cc\u4882\u9ae9\u0eaf\uc80b\u68b7\u8648\u998b\u4880\u9ab2\u0ea5\uc805\u68aa\u8653\u99cd\u489f\u9aa8\u0eaa\uc865\u68e9",
				6142, strings, 0);
		"\u30c6\u4160\u231f\u711a\ue9ef\u19dc\uffbc\u727c\u559d\u7415\u414b".toCharArray()[9] ^= 11441;
		int mask = 0x6C8F78C7;
		try {
			Image.createImage(strings[0]);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public AnimatedActor2() {
		attackFrames = new byte[][] {
				{ 11, 11, 11, 11, 12, 12, 12, 12 },
				{ 19, 19, 19, 19, 20, 20, 20, 20 },
				{ 3, 3, 3, 3, 4, 4, 4, 4 },
				{ 3, 3, 3, 3, 4, 4, 4, 4 } };
		skillFrames = new byte[][][] {
				{
						{ 13, 13, 13, 13, 13, 13, 13, 13, 14, 14, 15, 15, 15, 15, 15, 15 },
						{ 21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23 },
						{ 5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7 },
						{ 5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7 } },
				{
						{ 13, 13, 13, 13, 13, 13, 13, 13, 14, 14, 15, 15, 15, 15, 15, 15 },
						{ 21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23 },
						{ 5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7 },
						{ 5, 5, 5, 5, 5, 5, 5, 5, 6, 6, 7, 7, 7, 7, 7, 7 } } };
		hitFrames = new byte[][] {
				{ 10, 10, 10 },
				{ 18, 18, 18 },
				{ 2, 2, 2 },
				{ 2, 2, 2 } };
		idleFrames = new byte[][] {
				{ 8, 8, 8, 8, 8, 9, 9, 9, 9, 9 },
				{ 16, 16, 16, 16, 16, 17, 17, 17, 17, 17 },
				{ 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 },
				{ 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 } };
		spawnTimer = (byte) 0;
		mode15 = (byte) 0;
	}

	public final void paint(Graphics graphics) {
		if (!active) {
			// Nothing is drawn for the body unless this type's info and image exist; the effects
			// below still paint.
			if (GameResources.monsterInfos[typeId] != null && GameResources.monsterInfos[typeId].image != null) {
				if (negativeEffects != null) {
					for (int i = 0; i < negativeEffects.size(); i++) {
						((SpriteAnimation) negativeEffects.elementAt(i)).draw(graphics, idX, idY);
					}
				}
				// transform 2 mirrors the frame
				graphics.drawRegion(GameResources.monsterInfos[typeId].image, 0,
						frame * GameResources.monsterInfos[typeId].frameHeight,
						GameResources.monsterInfos[typeId].frameWidth, GameResources.monsterInfos[typeId].frameHeight,
						level == 3 ? 2 : 0, idX, idY - 20, Graphics.HCENTER | Graphics.VCENTER);
				if (positiveEffects != null) {
					for (int i = 0; i < positiveEffects.size(); i++) {
						((SpriteAnimation) positiveEffects.elementAt(i)).draw(graphics, idX, idY);
					}
				}
			}

			// Spawned sprites are drawn over the body, also only while not active.
			int size = effects.size();
			for (int i = 0; i < size; i++) {
				AnimatedSprite effect;
				if ((effect = (AnimatedSprite) effects.elementAt(i)) != null) {
					effect.paint(graphics);
				}
			}
		}

		// The overlay is drawn whether or not the actor is active.
		super.paintOverlay(graphics);
	}

	public final void paintSprite(Graphics graphics, int x, int y) {
		try {
			if (GameResources.monsterInfos[typeId] == null || GameResources.monsterInfos[typeId].image == null) {
				return;
			}
			// Draws a 35-pixel-tall slice from row 8 of the vertical strip, shifted left by
			// offsetX; anchor 0 counts as top-left in MIDP.
			graphics.drawRegion(GameResources.monsterInfos[typeId].image, 0,
					8 * GameResources.monsterInfos[typeId].frameHeight, GameResources.monsterInfos[typeId].frameWidth,
					35, 0, x - GameResources.monsterInfos[typeId].offsetX, -5, 0);
			// The arrow image holds 16-pixel cells, so shifting by 4 multiplies by 16: sequence
			// value 3 picks x 48.
			graphics.drawRegion(GameResources.arrowImage, sequence[state] << 4, 0, 16, 16, 0, x - 15, 23,
					Graphics.TOP | Graphics.LEFT);
		} catch (Exception e) {
		}
	}

	public final void update() {
		for (int i = 0; i < effects.size(); i++) {
			AnimatedSprite effect;
			if ((effect = (AnimatedSprite) effects.elementAt(i)) != null) {
				effect.update();
				// effectsDone is raised only when a removal leaves the list empty.
				if (effect.finished) {
					effects.removeElement(effect);
					if (effects.size() == 0) {
						effectsDone = true;
					}
				}
			}
		}

		beginUpdate();
		switch (action) {
		case 0:
			frameIndex += 1;
			// Idle tables hold 10 entries, so frameIndex runs 0 to 9 and wraps back to 0 on
			// reaching 10; level must be 0 to 3.
			if (frameIndex > idleFrames[level].length - 1) {
				frameIndex = (short) 0;
			}
			frame = idleFrames[level][frameIndex];
			break;
		case 2:
			frameIndex += 1;
			if (frameIndex > attackFrames[level].length - 1) {
				frameIndex = (short) 0;
			}
			frame = attackFrames[level][frameIndex];
			if (!active) {
				wander();
			}
			break;
		case 3:
			frameIndex += 1;
			// Skill tables hold 16 entries, so the effect fires at frameIndex 9 (16 - 7), the
			// first index showing frame 14, 6, 22 or 14 by level. Mode 2 reads table 0 but matches
			// neither branch below.
			if (frameIndex == skillFrames[mode15 == 2 ? 0 : (int) mode15][level].length - 7) {
				if (mode15 == 0) {
					for (int i = 0; i < monsters.size(); i++) {
						Sprite target = (Sprite) monsters.elementAt(i);
						GameWorld.addRay(7, this, target, idX - 20, idY - 50, target.damage, (byte) 2, 8);
						GameWorld.addRay(7, this, target, idX, idY - 30, target.damage, (byte) 2, 8);
						GameWorld.addRay(7, this, target, idX - 20, idY - 10, target.damage, (byte) 2, 8);
						target.stopMoving();
					}
				} else if (mode15 == 1) {
					// Mode 1 sets the display effect timer to 20, adds a tracking effect at this
					// actor and labels the owner's damage unless it is 0 or 2000000.
					Game.display.effectTimer = 20;
					EffectList.foreground.addElement(new TrackingEffect(owner, idX, idY, true));
					if (owner.damage != 0 && owner.damage != 2000000) {
						Game.display.addLabel(new StringBuffer(strings[1]).append(owner.damage).toString(), 0,
								owner.idX, owner.idY - 15, -1, -2);
					}
				}
			}

			// At frameIndex 16 the skill is over: the index resets and action 2 takes over,
			// without setting a frame this tick.
			if (frameIndex > skillFrames[mode15 == 2 ? 0 : (int) mode15][level].length - 1) {
				frameIndex = (short) 0;
				action = (byte) 2;
				break;
			}
			frame = skillFrames[mode15 == 2 ? 0 : (int) mode15][level][frameIndex];
			break;
		case 4:
			frameIndex += 1;
			if (frameIndex > hitFrames[level].length - 1) {
				frameIndex = (short) 0;
			}
			frame = hitFrames[level][frameIndex];
			break;
		case 5:
			frame = (byte) 0;
			if (spawnTimer < 15) {
				spawnTimer += 1;
				// abs(nextInt() % 25) lies in 0..24, so x falls between idX-12 and idX+12, and y
				// between idY-30 and idY+4.
				Random random = new Random(System.currentTimeMillis());
				effects.addElement(new AnimatedSprite(idX - 12 + GameWorld.absValue(random.nextInt() % 25),
						idY - 30 + GameWorld.absValue(random.nextInt() % 35), 0));
			}
			break;
		default:
			break;
		}

		endUpdate();
	}

	public final void resetMotion() {
	}

	public final void setVelocityFrom(Sprite2 source) {
		super.setVelocityFrom(source);
	}

	public final void onPositionChanged(int x, int y) {
		// Any position change, whatever the coordinates, starts the sparkle action.
		action = (byte) 5;
	}

	/**
	 * Restarts the skill from frame 0 with all timers cleared; mode 1 needs a non-empty vector,
	 * because element 0 becomes the owner.
	 */
	public final void setBehavior(Vector monsters, byte mode15) {
		this.monsters = monsters;
		action = (byte) 3;
		int start = 0;
		actionTimer = (short) start;
		frameTimer = (short) start;
		frameIndex = (short) start;
		this.mode15 = mode15;
		if (mode15 == 1) {
			owner = (Sprite) monsters.elementAt(0);
		}
	}

	public final void spawnFrom(ItemStats stats) {
		super.spawnFrom(stats);
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value.
	 */
	private static int scaleFor(int value) {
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

	// Unpacks the string table: each entry is a length char followed by that many chars.
	private static void decodeStrings(String packed, int key, String[] out, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			// The mask repeats every 7 chars and is XORed together with key, so positions 1 and 8
			// get the same mask.
			switch (pos % 7) {
			case 0:
				mask = 0x91C5;
				break;
			case 1:
				mask = 0x8E1D;
				break;
			case 2:
				mask = 0x5F11;
				break;
			case 3:
				mask = 0x8D38;
				break;
			case 4:
				mask = 0x1933;
				break;
			case 5:
				mask = 0xDF9A;
				break;
			default:
				mask = 0x7F3A;
				break;
			}
			chars[pos] ^= key ^ mask;
		}

		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			// Each length char says how many following chars form one entry; a length of 3
			// consumes 4 chars and moves to the next slot in out.
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void clears() {
	}
}
