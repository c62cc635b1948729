/*
 * Two static vectors of sprite animations, a back layer and a front layer, that callers fill
 * through the add methods. update advances every entry and drops those that report finished, and
 * renderAll paints the entries in insertion order. Both lists are created when the class loads.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class EffectList extends Vector
{
	public static EffectList frontList;
	public static EffectList backList;

	public final void update()
	{
		SpriteAnimation3 spriteAnimation3;
		// Walking from the end lets removeElementAt drop the current entry without shifting any
		// entry still to be visited.
		for (int i = size() - 1; i >= 0; i--) {
			if ((spriteAnimation3 = (SpriteAnimation3)elementAt(i)) != null) {
				spriteAnimation3.update();
				if (spriteAnimation3.finished) {
					removeElementAt(i);
				}
			}
		}
	}

	public final void renderAll(Graphics graphics)
	{
		// Forward order paints later-added entries over earlier ones, and null slots are skipped.
		for (int i = 0; i < size(); i++) {
			SpriteAnimation3 spriteAnimation3;
			if ((spriteAnimation3 = (SpriteAnimation3)elementAt(i)) != null)
				spriteAnimation3.paint(graphics);
		}
	}

	public static void addToBack(int x, int y, int type)
	{
		backList.addElement(new SpriteAnimation3(x, y, type));
	}

	public static void addToBack(SpriteAnimation3 spriteAnimation3)
	{
		backList.addElement(spriteAnimation3);
	}

	public static void addToFront(int x, int y, int type)
	{
		frontList.addElement(new SpriteAnimation3(x, y, type));
	}

	public static void addToFront(SpriteAnimation3 spriteAnimation3)
	{
		frontList.addElement(spriteAnimation3);
	}

	private static int pickConstantB(int selector)
	{
		switch (selector) {
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 1 + 2;
		case 4:
			return 4;
		case 5:
			return 5;
		default:
			return 0;
		}
	}

	public static void cinitclone()
	{
		frontList = new EffectList();
		backList = new EffectList();
	}

	public static void clears()
	{
	}

	static
	{
		Static.regClass(135);
		cinitclone();
	}
}
