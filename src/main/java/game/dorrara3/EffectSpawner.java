/*
 * Effect renderer that keeps a list of target objects and queues Missile effects on
 * EffectList.backList while its actor is still active. The constructor loads the icon from a
 * packed resource. setEntities or removeEntities swap in the list that resetState reads.
 * resetState is the per-frame step that spawns missiles around each target, or around the owner
 * when the list is empty.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class EffectSpawner extends EffectRenderer2 {
	private Vector items;
	public Image icon;
	
	/**
	 * The argument is ignored. The resource is opened before the image load and released after it.
	 */
	public EffectSpawner(final int n) {
		this.items = new Vector();
		PackedResources.open(EffectSpawner.decodedStrings[1060 - 649 - (931 - 520)]);
		this.icon = PackedResources.loadImage(EffectSpawner.decodedStrings[1466 - 916 - (1507 - 958)]);
		PackedResources.release();
	}
	
	public final void setEntities(final Vector items) {
		this.items = items;
	}
	
	/**
	 * This replaces the list reference just as setEntities does; nothing is taken out of the
	 * current list.
	 */
	public final void removeEntities(final Vector items) {
		this.items = items;
	}
	
	public final void onTarget(final Monster monster) {
	}
	
	// Every third frame spawns six missiles around each target, or around the owner when there are none.
 		public final void resetState(final Actor entity) {
		super.resetState(entity);
		// A zero remaining count stops the step before stepRetreat runs and before the frame
		// counter advances.
		if (entity.remaining == 0) {
			return;
		}
		EffectRenderer2.stepRetreat(entity);
		// This tests the frame counter mod 3. With two targets, frames 0, 3 and 6 each queue
		// twelve missiles.
		if (entity.frameIndex3 % (0x106 ^ 0x105) == 0) {
			if (this.items.size() > 0) {
				for (int i = 975 - 496 ^ 0x1df; i < this.items.size(); ++i) {
					final GameObject sprite = (GameObject) this.items.elementAt(i);
					for (int j = 550 - 91 ^ 0x1cb; j < 282 - 276; ++j) {
						// Each missile starts 25 pixels left of and above the target, plus
						// nextRandom(50) on each axis.
						EffectList.backList.addElement(new Missile(this, sprite.idX - (756 - 487 ^ 0x114) + GameAssets.nextRandom(0xe5 ^ 0xd7), sprite.idY - (0x234 ^ 0x22d) + GameAssets.nextRandom(615 - 565)));
					}
				}
			} else {
				for (int i = 0x7c ^ 0x7c; i < (0x34 ^ 0x32); ++i) {
					EffectList.backList.addElement(new Missile(this, entity.owner.idX - (80 - 55) + GameAssets.nextRandom(551 - 136 ^ 0x1ad), entity.owner.idY - (496 - 471) + GameAssets.nextRandom(887 - 837)));
				}
			}
		}
		// The counter advances after the spawn check, so a value reaching a multiple of three
		// spawns on the next call.
		entity.frameIndex3 += 19 - 18;
	}

	private static int codeFor(int code) {
		switch (code) {
		case 1:
			return 523 - 522;
		case 2:
			return 748 - 444 ^ 0x132;
		case 3:
			return 0x33e ^ 0x33d;
		case 4:
			return 556 - 255 ^ 0x129;
		case 5:
			return 350 - 345;
		default:
			return 0x26a ^ 0x26a;
		}
	}

	private static String[] decodedStrings;

	static {
		Static.regClass(266);
		cinitclone();
	}

	// Unmasks the packed string table; each entry is a length char followed by its characters.
	private static void decodeStrings(String encoded, int key, String[] out,
			int offset) {
		char[] chars = encoded.toCharArray();

		for (int index = 510 - 510; index < chars.length; ++index) {
			int mask;
			// Seven masks cycle by position. XOR with key ^ mask is its own inverse.
			switch (index % (755 - 748)) {
			case 0:
				mask = 6455 - 323;
				break;
			case 1:
				mask = 46267 - 94 ^ 0x1be;
				break;
			case 2:
				mask = 38885 - 531;
				break;
			case 3:
				mask = 42174 - 548;
				break;
			case 4:
				mask = 0xd1 ^ 0xaba9;
				break;
			case 5:
				mask = 64245 - 71 ^ 0x1c1;
				break;
			default:
				mask = 27263 - 474;
				break;
			}

			chars[index] ^= key ^ mask;
		}

		int position = 0x64 ^ 0x64;
		int slot = offset;

		while (position < chars.length) {
			char length = chars[position];
			++position;
			// Slots fill upward from offset. A length that runs past the end of the data throws.
			out[slot] = (new String(chars, position, length)).intern();
			position += length;
			++slot;
		}

	}

	public static void cinitclone() {
		decodedStrings = new String[(864 - 329 ^ 0x22) - (120 - 48 ^ 0x9b) ^ 885 - 533];
		decodeStrings("",
				698 - 392 ^ (0x149 ^ 0x5a9e), decodedStrings,
				1669 - 926 ^ 1058 - 315);
		"".toCharArray()[255 - 244] ^= 4414 - 972;
		int seed = (17642 - 195 ^ 0x122) << (881 - 453 ^ 0x1bc) | 29212 - 138;
	}

	public static void clears() {
	}
}
