package dorrara.game;

import i.Static;

import java.util.Vector;

/**
 * Animator for a multi-target effect: cycles the cast frames and, on frame 9,
 * links the anchor point to every tracked entity and shows text above each
 * target still present.
 */
public final class ItemSelector extends UnitAnimator {
	/** Selection mode; mode 4 passes {@code true} to the link effect. */
	private int mode;

	/** Entities the effect iterates over. */
	private Vector items = new Vector();

	/** Last recorded anchor position; the link effect starts from here. */
	private int lastX;
	private int lastY;

	/** Effect that links the anchor point to the tracked entities. */
	private BranchTreePainter selectionHelper;

	private static String[] strings;

	static {
		Static.regClass(168);
		cinitclone();
	}

	public ItemSelector(int mode) {
		this.mode = mode;
	}

	/** Replaces the tracked entities with those found for the given list. */
	public final void setTargets(Vector vector) {
		filterItems(vector);
	}

	/** Replaces the tracked entities with those found for the given list. */
	public final void setItems(Vector targets) {
		filterItems(targets);
	}

	/**
	 * Looks up each listed entity by its id and keeps those that still exist.
	 */
	private void filterItems(Vector vector) {
		items.removeAllElements();
		for (int i = 0; i < vector.size(); i++) {
			Sprite2 sp = (Sprite) vector.elementAt(i);
			Sprite2 item = Game.display.findEntityById(sp.entityId);
			if (item != null)
				items.addElement(item);
		}
	}

	/**
	 * Advances the cast cycle by one frame. On frame 9 the link effect is built
	 * over all tracked entities and text is shown above each target.
	 */
	public final void updateIdle(CharacterSprite unit) {
		unit.renderOrder = 4;
		if (unit.frameIndex2 == 16) {
			unit.actionFlag = 0;
			unit.frameIndex2 = 0;
			unit.currentFrame = 0;
		} else if (unit.frameIndex2 >= 14 && unit.frameIndex2 < 16) {
			unit.renderOrder = 5;
			unit.currentFrame = 7;
		} else if (unit.frameIndex2 == 13 || unit.frameIndex2 == 12) {
			unit.renderOrder = 5;
			unit.currentFrame = 6;
		} else if (unit.frameIndex2 == 11 || unit.frameIndex2 == 10) {
			unit.renderOrder = 4;
			unit.currentFrame = 5;
		} else {
			// Every second frame: remember the anchor and spawn a front effect
			if (unit.frameIndex2 % 2 == 0) {
				lastX = unit.idX;
				lastY = unit.idY;
				EffectList.addFront(unit.idX, unit.idY - 40, 3);
			}
			unit.renderOrder = 4;
			unit.currentFrame = 4;
		}

		if (unit.frameIndex2 == 9) {

			if (selectionHelper == null)
				selectionHelper = new BranchTreePainter();
			selectionHelper.reset();

			// Add every entity position as a node of the link effect
			for (int i = 0; i < items.size(); i++) {
				Sprite2 item = (Sprite2) items.elementAt(i);
				selectionHelper.nodes
						.addElement(new MapPoint(
								item.idX,
								item.idY));
			}

			// Link all collected nodes from the anchor point
			if (selectionHelper.nodes.size() > 0) {
				selectionHelper.grow(
						selectionHelper.nodes,
						new MapPoint(
								lastX, lastY - 40),
						mode == 4);
				EffectList.backEffects.addElement(selectionHelper);
			}

			// Show the value and status text above each target still present.
			for (int i = 0; i < items.size(); i++) {
				try {
					if (!((Sprite2) items.elementAt(i)).isRemoved()) {
						Sprite item = (Sprite) items
								.elementAt(i);
						if (unit.animTimer != 0
								&& unit.animTimer != 2000000)
							Game.display.addEntry(
									new StringBuffer(
											strings[0])
											.append(unit.animTimer)
											.toString(),
									0,
									item.idX,
									item.idY
											- 15,
									1, -2);
						if (unit.layer9 != 0
								&& unit.layer9 < EffectPlayer.soundNames.length)
							Game.display.addEntry(
									EffectPlayer.soundNames[unit.layer9],
									0,
									item.idX,
									item.idY
											- 15, 2, -2);
						item.resetSpeed();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		unit.frameIndex2++;
	}

	public final void onAttach(Monster entity) {
	}

	private static int caseValue(int value) {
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

	/**
	 * Unmasks the packed string data and splits it into length-prefixed
	 * strings, stored in {@code out} from {@code offset} on.
	 */
	private static void decodeStrings(String data, int key, String[] out, int offset) {
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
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
					break;
			}
			chars[i] ^= key ^ mask;
		}
		int pos = 0;
		int index = offset;
		while (pos < chars.length) {
			char length = chars[pos];
			pos++;
			out[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void cinitclone() {
		strings = new String[1];
		decodeStrings("", 48044, strings, 0);
		"".toCharArray()[5] ^= 28077;
		int marker = 0x39246264;
	}

	public static void clears() {
	}
}
