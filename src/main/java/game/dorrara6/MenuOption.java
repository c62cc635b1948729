/*
 * Plain record for one menu entry: its label, the primary and secondary items it offers, an
 * enabled flag, and a child vector that the constructor leaves null.
 */
package game.dorrara6;

import java.util.Vector;

public final class MenuOption
{
	public String label;
	public BaseItem primaryAction;
	public BaseItem secondaryAction;
	public boolean enabled;
	public boolean highlighted;
	public int slotId;
	public Vector children;

	public MenuOption(String s, BaseItem objectProcessor, BaseItem objectProcessorN, boolean b)
	{
		this.label = s;
		this.primaryAction = objectProcessor;
		this.secondaryAction = objectProcessorN;
		this.enabled = b;
		this.highlighted = true;
		// slotId is random, taken from GameAssets.randomInt(10), and highlighted always starts
		// true.
		this.slotId = GameAssets.randomInt(10);
	}

	private static int pickConstantC(int selector)
	{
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
