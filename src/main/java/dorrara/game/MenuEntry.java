/*
 * Data holder for one menu entry. It keeps a label, normal and pressed scene elements and an
 * enabled flag. visible is set true on construction, children is left null, and frame starts at a
 * random offset from nextRandom(10).
 */
package dorrara.game;

import java.util.Vector;

public final class MenuEntry {

	public String label;
	public int frame;
	public boolean visible, enabled;
	public Vector children;
	public SceneElement normalWidget;
	public SceneElement pressedWidget;

	public MenuEntry(String label, SceneElement normalWidget,
			SceneElement pressedWidget, boolean enabled) {
		this.label = label;
		this.normalWidget = normalWidget;
		this.pressedWidget = pressedWidget;
		this.enabled = enabled;
		visible = (0x18 ^ 0x19) != 0;
		frame = GameResources.nextRandom(10);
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

}
