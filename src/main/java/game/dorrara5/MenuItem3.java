/*
 * Menu entry that paints the element at a fixed index of its Board's items2 list. An ItemInfo2
 * draws itself, over a 14 by 14 blue square centred on the point when it has a bonus. Any other
 * element is treated as a ValueRecord, and the icon found for its level is drawn.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class MenuItem3 extends MenuItem {
	private Board screen;
	/**
	 * Fixed at construction; paint fails if items2 no longer has an element at this index.
	 */
	private final int index;

	public MenuItem3(Board que, String n, Action command, int i) {
		super(n, command);	  
		screen = que;	  
		this.index = i;	  
	}	
	public final void paint(Graphics g, int xLeft, int yTop) {
		if (screen.items2.elementAt(index) instanceof ItemInfo2) {
		ItemInfo2 item=(ItemInfo2) screen.items2.elementAt(index);
		if (item.hasBonus){
			//draw background
			g.setColor(0x7596F0);
			g.fillRect(xLeft-7, yTop-7, 14, 14);
		}
		item.draw(g, xLeft, yTop);
		} else {
			// Elements that are neither ItemInfo2 nor ValueRecord fail the cast here.
			Resources.drawSpriteMedium(g,Resources.findEntry(((ValueRecord)
					screen.items2.elementAt(index)).level).icon,xLeft,yTop);
		}
	}
	private static int mapCode(int i) {
		switch (i) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		}
		return 0;
	}
}
