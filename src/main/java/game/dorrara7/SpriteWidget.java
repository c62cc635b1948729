/*
 * Menu item that paints the icon of the UnitStats it was built with, centred at the given
 * position. The name and command are passed to MenuItem.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class SpriteWidget extends MenuItem {
			private final UnitStats unit;
			public SpriteWidget(OwnerScreen owner, String name, Command2 cmd, UnitStats parent) {
				super(name, cmd);
				this.unit = parent;
			}

			private static final int mapSprite(int v) {
			    switch (v) {
			    case 1: return 1;
			    case 2: return 2;
			    case 3: return 3;
			    case 4: return 4;
			    case 5: return 5;
			    default: return 0;
			    }
			}

		    @Override
			public final void paint(Graphics g, int x, int y) {
		    	GameAssets.drawCenterIcon(g, unit.icon, x, y);
		    }
		}
