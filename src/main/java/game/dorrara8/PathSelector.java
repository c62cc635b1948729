/*
 * Animates an effect that links a sprite to a set of target actors. loadVector and saveVector both
 * rebuild the target list from the actors currently on the display. Each resetFrame call steps the
 * sprite by its elapsed counter and picks a state and a value for that frame. On even frames it
 * adds back effects, and at frame 9 it builds a LightningEffect from the sprite to the targets and
 * shows pop-ups on the visible targets.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class PathSelector extends AnimationBase {
	private Vector items;
	/**
	 * Sprite position saved on even frames, so at frame 9 it holds the frame 8 position.
	 */
	private int lastX;
	private int lastY;
	/**
	 * Only mode 4 sets the flag passed to buildNodes.
	 */
	private int mode;
	/**
	 * Created at the first frame 9, then reset and reused on later cycles.
	 */
	private LightningEffect path;

	public PathSelector(final int _mode) {
		this.items = new Vector();
		this.mode = _mode;
	}

	public final void loadVector(final Vector vector) {
		this.rebuildItems(vector);
	}

	public final void saveVector(final Vector vector) {
		this.rebuildItems(vector);
	}

	/**
	 * The list is cleared first, so actors no longer found on the display drop out instead of
	 * lingering from an earlier call.
	 */
	private void rebuildItems(final Vector vector) {
		this.items.removeAllElements();
		for (int i = 0; i < vector.size(); ++i) {
			final Actor2 ill = (Actor) vector.elementAt(i);
			Actor2 ill2;
			// The display's own actor for that playerId is kept, not the passed element.
			if ((ill2 = GameCanvas.display.findAnyById(ill.playerId)) != null) {
				this.items.addElement(ill2);
			}
		}
	}

	public final void resetFrame(final SpriteActor ii) {
		ii.state = (byte) 4;
		// Frame 16 ends the cycle. The counter goes to 0 and the increment at the end makes the
		// next call see 1.
		if (ii.elapsed == 16) {
			ii.flagW = (byte) 0;
			ii.elapsed = (short) 0;
			ii.defValue = (short) 0;
		} else if (ii.elapsed >= 14 && ii.elapsed < 16) {
			// Frames 14 and 15.
			ii.state = (byte) 5;
			ii.defValue = (short) 7;
		} else if (ii.elapsed != 13 && ii.elapsed != 12) {
			// Frames outside 10 to 16, which covers 0 to 9.
			if (ii.elapsed != 11 && ii.elapsed != 10) {
				// The back effect spawns 40 pixels above the sprite, the same offset the lightning
				// start uses.
				if (ii.elapsed % 2 == 0) {
					this.lastX = ii.idX;
					this.lastY = ii.idY;
					EffectList.addBack(ii.idX, ii.idY - 40, 3);
				}
				ii.state = (byte) 4;
				ii.defValue = (short) 4;
			} else {
				// Frames 10 and 11.
				ii.state = (byte) 4;
				ii.defValue = (short) 5;
			}
		} else {
			// Frames 12 and 13.
			ii.state = (byte) 5;
			ii.defValue = (short) 6;
		}
		// Frame 9 keeps state 4 and value 4 from above and also fires the lightning.
		if (ii.elapsed == 9) {
			if (this.path == null) {
				this.path = new LightningEffect();
			}
			this.path.reset();
			for (int i = 0; i < this.items.size(); ++i) {
				final Actor2 ill = (Actor2) this.items.elementAt(i);
				this.path.nodes.addElement(new SpriteInfo(ill.idX, ill.idY));
			}
			// With no targets, nothing is built or added.
			if (this.path.nodes.size() > 0) {
				this.path.buildNodes(this.path.nodes, new SpriteInfo(this.lastX, this.lastY - 40), this.mode == 4);
				EffectList.backEffects.addElement(this.path);
			}
			for (int i = 0; i < this.items.size(); ++i) {
				// An exception is printed and the loop moves on, so one bad target does not stop
				// the rest.
				try {
					if (!((Actor2) this.items.elementAt(i)).isHidden()) {
						final Actor il = (Actor) this.items.elementAt(i);
						// No gold pop-up for 0 or for 2000000.
						if (ii.goldAmount != 0 && ii.goldAmount != 2000000) {
							final GameDisplay display = GameCanvas.display;
							final String[] array = PathSelector.stringTable;
							final StringBuffer sb = new StringBuffer(array[0]);
							sb.append(ii.goldAmount);
							display.addSpawn(sb.toString(), 0, il.idX, il.idY - 15, 1, -2);
						}
						// The category must index Messages.labels, and 0 means no label.
						if (ii.category != 0 && ii.category < Messages.labels.length) {
							GameCanvas.display.addSpawn(Messages.labels[ii.category], 0, il.idX, il.idY - 15, 2, -2);
						}
						il.resetSpeed();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Runs on every path, including right after the frame 16 reset.
		ii.elapsed += 1;
	}

	public final void attachAnimated(final Event object) {
	}

	static {
		Static.regClass(168);
		cinitclone();
	}

	// Maps 1..5 to themselves, anything else to 0.
	private static int codeValue(final int a) {
		switch (a) {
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

	// XOR-decodes length-prefixed strings into arr, starting at arrOffset.
	private static void decodeStrings196(final String encBits, final int keyBase, final String[] arr, final int arrOffset) {
		final char[] charBits = encBits.toCharArray();
		for (int loop1 = 0, length = charBits.length; loop1 < length; ++loop1) {
			int xorCode = 0;
			switch (loop1 % 7) {
			case 0: {
				xorCode = 39939;
				break;
			}
			case 1: {
				xorCode = 17810;
				break;
			}
			case 2: {
				xorCode = 29139;
				break;
			}
			case 3: {
				xorCode = 63428;
				break;
			}
			case 4: {
				xorCode = 9491;
				break;
			}
			case 5: {
				xorCode = 45748;
				break;
			}
			default: {
				xorCode = 43783;
				break;
			}
			}
			charBits[loop1] ^= (char) (keyBase ^ xorCode);
		}
		int start = 0;
		final int len = charBits.length;
		int curString = arrOffset;
		while (start < len) {
			final char strLen2 = charBits[start++];
			arr[curString++] = new String(charBits, start, strLen2).intern();
			start += strLen2;
		}
	}

	public static void cinitclone() {
		// One slot, holding the prefix placed before the gold amount.
		stringTable = new String[1];
		decodeStrings196("", 48044, stringTable, 0);
		final char[] charBits = "".toCharArray();
		charBits[5] ^= 28077;
		int safetyInt = 958685796;
	}

	public static void clears() {
	}

	private static String[] stringTable;
}
