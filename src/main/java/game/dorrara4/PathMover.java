/*
 * Effect animator. It collects the display actors that match a list of sprites. On each call to
 * resetEffect it advances a creature's tick counter, steps it through animation frames and drops
 * background effects. At tick 9 it also builds a PathEffect toward the collected actors, shows
 * labels above them and resets their motion. resetEffect uses whatever items the last
 * setEffectList or clearEffectList call left behind.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class PathMover extends EffectAnimator {
	public PathMover(int renderObjCount) {
		this.items = new Vector();
		// The stored value is compared with 4 when the path is built.
		this.mode = renderObjCount;
	}

	public final void setEffectList(Vector vector) {
		this.filterItems(vector);
	}

	public final void clearEffectList(Vector list) {
		this.filterItems(list);
	}

	private void filterItems(Vector sprites) {
		// The list is cleared first, so each call replaces the items rather than appending.
		// Sprites whose id has no match in Game.display are skipped.
		this.items.removeAllElements();

		for(int i = 0; i < sprites.size(); ++i) {
			Sprite sprite = (Sprite)sprites.elementAt(i);
			Actor tile;
			if((tile = Game.display.findAnyById(sprite.spriteId)) != null) {
				this.items.addElement(tile);
			}
		}

	}

	public final void attachEffect(Monster view) {
	}

	public final void resetEffect(Creature entity) {
		// Ticks 0 to 9 show frame 4, 10 and 11 frame 5, 12 and 13 frame 6, and 14 and 15 frame 7,
		// with direction 5 for 12 to 15. At 16 the counters reset, and the increment at the end
		// leaves elapsedTicks at 1. Values above 16 fall into the last branch.
		entity.direction = 4;
		if(entity.elapsedTicks == 16) {
			entity.hitTimer = 0;
			entity.elapsedTicks = 0;
			entity.currentFrame = 0;
		} else if(entity.elapsedTicks >= 14 && entity.elapsedTicks < 16) {
			entity.direction = 5;
			entity.currentFrame = 7;
		} else if(entity.elapsedTicks == 13 || entity.elapsedTicks == 12) {
			entity.direction = 5;
			entity.currentFrame = 6;
		} else if(entity.elapsedTicks == 11 || entity.elapsedTicks == 10) {
			entity.direction = 4;
			entity.currentFrame = 5;
		} else {
			// On even ticks in this branch, the creature's position is recorded and a background
			// effect is placed 40 pixels above it.
			if(entity.elapsedTicks % 2 == 0) {
				this.startX = entity.idX;
				this.startY = entity.idY;
				EffectList.addBackground(entity.idX, entity.idY - 40, 3);
			}

			entity.direction = 4;
			entity.currentFrame = 4;
		}

		// Tick 9 is odd, so the start point used here is the one recorded at tick 8.
		if(entity.elapsedTicks == 9) {
			if(this.path == null) {
				// The PathEffect is created once and reused, and start is called on it before the
				// points are added.
				this.path = new PathEffect();
			}
		
			this.path.start();
			
			for(int i = 0; i < this.items.size(); ++i) {
				Actor tile = (Actor)this.items.elementAt(i);
				this.path.points.addElement(new Tile(tile.idX, tile.idY));
			}

			// The path is built and added to the background effects only when it has points. Its
			// target is 40 pixels above the recorded start, and the flag is true only when mode is
			// 4.
			if(this.path.points.size() > 0) {
				this.path.buildPath(this.path.points, new Tile(this.startX, this.startY - 40), this.mode == 4);
				EffectList.background.addElement(this.path);
			}

			for(int itemIndex = 0; itemIndex < this.items.size(); ++itemIndex) {
				try {
					// Each item must also be a Sprite. An exception for one item is printed and
					// the loop moves on to the next.
					if(!((Actor)this.items.elementAt(itemIndex)).isSpecial()) {
						Sprite nearby = (Sprite)this.items.elementAt(itemIndex);
						// An exp of 0 or 2000000 shows no label. Otherwise the label is strings[0]
						// followed by the number, 15 pixels above the target.
						if(entity.exp != 0 && entity.exp != 2000000) {
							Game.display.addLabel((new StringBuffer(strings[0])).append(entity.exp).toString(), 0, nearby.idX, nearby.idY - 15, 1, -2);
						}

						// moveSpeed indexes SoundEffects.soundNames, so 0 and values past the
						// array's end show no name.
						if(entity.moveSpeed != 0 && entity.moveSpeed < SoundEffects.soundNames.length) {
							Game.display.addLabel(SoundEffects.soundNames[entity.moveSpeed], 0, nearby.idX, nearby.idY - 15, 2, -2);
						}

						nearby.resetMotion();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		++entity.elapsedTicks;
	}

	private Vector items;

	private int startX;
	private int startY;
	private int mode;

	private PathEffect path;
	private static String[] strings;

	private static int keyFor(int i) {
		switch(i) {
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
		Static.regClass(168);
		cinitclone();
	}

	// Unmasks the chars, then splits them into length-prefixed strings stored from dst[n] on.
	private static void decodeStrings(String enc, int k, String[] dst, int n) {
		char[] chars = enc.toCharArray();

		for(int j = 0; j < chars.length; ++j) {
			int mask;
			switch(j % 7) {
			case 0:
				mask = 39939;
				break;
			case 1:
				mask = 17810;
				break;
			case 2:
				mask = 29139;
				break;
			case 3:
				mask = 63428;
				break;
			case 4:
				mask = 9491;
				break;
			case 5:
				mask = 45748;
				break;
			default:
				mask = 43783;
			}

			chars[j] = (char)(chars[j] ^ (k ^ mask));
		}

		int i = 0;

		for(int slot = n; i < chars.length; ++slot) {
			char len = chars[i++];
			dst[slot] = (new String(chars, i, len)).intern();
			i += len;
		}

	}

	public static void cinitclone() {
		// One slot, used as the experience label prefix.
		strings = new String[1];
		decodeStrings("", 48044, strings, 0);
		"".toCharArray()[5] ^= 28077;
		int i = 0x39246264;
	}

	public static void clears() {
	}
}
