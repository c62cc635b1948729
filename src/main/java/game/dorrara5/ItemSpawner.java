/*
 * An animation that loads its icon image at construction. While its entity sits on a non-zero
 * layer, it scatters Arrow effects into EffectList.backList. onEntries or clearEntries replace the
 * target list wholesale. Bursts come every third step: each target gets six effects, or six go
 * around the entity's owner when the list is empty. idleStep advances the entity's frame counter
 * that paces these bursts.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ItemSpawner extends AnimationBase {
	public Image icon;
	private Vector items = new Vector();
	private static String[] strings;

	static {
		Static.regClass(266);
		cinitclone();
	}

	public ItemSpawner(final int layer) {
		// The image source is opened before loadImage and released right after, so the icon load
		// happens between the two calls.
		ImageLoader.open(strings[0]);
		icon = ImageLoader.loadImage(strings[1]);
		ImageLoader.releaseCurrent();
	}

	public final void onEntries(final Vector items) {
		this.items = items;
	}

	/**
	 * Like onEntries, stores the given vector itself as the new target list.
	 */
	public final void clearEntries(final Vector items) {
		this.items = items;
	}

	public final void onEvent(final Enemy event) {}

	public final void idleStep(final Actor2 entity) {
		super.idleStep(entity);
		// On layer zero only the base step runs, so the rest animation, the bursts and the frame
		// count all stay put.
		if (entity.layer == 0) return;
		AnimationBase.animateRest(entity);
		// every third step, scatter effects around each target, or around the owner when there is none
		if (entity.frame32 % 3 == 0) {
			if (items.size() > 0) for (int i = 0; i < items.size(); i++) {
				// Each element must be a Sprite3, or the cast throws ClassCastException.
				Sprite3 obj = (Sprite3) items.elementAt(i);
				for (int j = 0; j < 6; j++) {
					// Each coordinate is offset by randomBelow(50) minus 25, so a result r shifts
					// the effect by r - 25 from the target.
					Arrow effect = new Arrow(this, obj.idX - 25 + Resources.randomBelow(50), obj.idY - 25 + Resources.randomBelow(50));
					EffectList.backList.addElement(effect);
				}
			} else for (int i = 0; i < 6; i++) {
				Arrow effect = new Arrow(this, entity.owner.idX - 25 + Resources.randomBelow(50), entity.owner.idY - 25 + Resources.randomBelow(50));
				EffectList.backList.addElement(effect);
			}
		}
		// The counter is incremented after the check, so a step where frame32 is 0 fires a burst,
		// and the next ones come at 3, 6 and so on.
		entity.frame32 += 1;
	}

	private static int constantByIndex(int idx) {
		switch (idx) {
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

	// Unmasks the packed data and stores its length-prefixed strings from offset on.
	private static void unpackStrings(String packed, int key, String[] target, int offset) {
		char[] chars = packed.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int mask;
			switch (pos % 7) {
				case 0:
					mask = 6132;
					break;
				case 1:
					mask = 0xB5E3;
					break;
				case 2:
					mask = 38354;
					break;
				case 3:
					mask = 41626;
					break;
				case 4:
					mask = 0xAB78;
					break;
				case 5:
					mask = 0xFB6F;
					break;
				default:
					mask = 26789;
					break;
			}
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

	public static void cinitclone() {
		strings = new String[2];
		unpackStrings("", 0x5AE5, strings, 0);
		int packed = 0x4505 << 16 | 29074;
	}

	public static void clears() {}
}
