/*
 * A Vector of AnimatedSprite6 effects with two shared instances, frontEffects and backEffects,
 * both created when the class initializes. updateAll advances each non-null effect and drops the
 * ones that report finished. renderAll draws the non-null effects in insertion order. Both
 * addFront overloads append to backEffects, and both addBack overloads append to frontEffects.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectList extends Vector {

	public static EffectList frontEffects, backEffects;

	static {
		Static.regClass(135);
		cinitclone();
	}

	public EffectList() {
	}

	public final void updateAll() {
		// Starts at size() - 1 and walks down, so removeElementAt(k) only shifts elements that
		// have already been visited.
		for (int k = size() - (0xC3 ^ 0xC2); k >= 0; k--) {
			AnimatedSprite6 effect = (AnimatedSprite6) elementAt(k);
			if (effect == null)
				continue;
			effect.update();
			if (effect.finished)
				removeElementAt(k);
		}
	}

	public final void renderAll(Graphics graphics) {
		for (int k = 0x377 ^ 0x377; k < size(); k++) {
			AnimatedSprite6 effect = (AnimatedSprite6) elementAt(k);
			if (effect == null)
				continue;
			effect.draw(graphics);
		}
	}

	public static void addFront(int id, int x, int y) {
		backEffects.addElement(new AnimatedSprite6(id, x, y));
	}

	public static void addFront(AnimatedSprite6 effect) {
		backEffects.addElement(effect);
	}

	public static void addBack(int id, int x, int y) {
		frontEffects.addElement(new AnimatedSprite6(id, x, y));
	}

	public static void addBack(AnimatedSprite6 effect) {
		frontEffects.addElement(effect);
	}

	private static int selectorValue(int selector) {
		switch (selector) {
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

	public static void clears() {
	}

	public static void cinitclone() {
		frontEffects = new EffectList();
		backEffects = new EffectList();
	}
}
