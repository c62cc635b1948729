/*
 * A menu entry that draws itself as an icon picked by the rank of its character data, while the
 * title and action go to the superclass.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class IconMenuItem extends SceneElement {
	private final CharacterData icon;

	public IconMenuItem(ActorSprite2 o, String title, MenuAction act,
			CharacterData ico) {
		super(title, act);
		icon = ico;
	}

	public final void draw(Graphics g, int x, int y) {
		GameResources.drawIcon(g, icon.rank, x, y);
	}

	/**
	 * Returns 1 to 5 unchanged and any other value as 0.
	 */
	private static int indexOrZero(int i) {
		switch (i) {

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

		}

		return 0;
	}
}
