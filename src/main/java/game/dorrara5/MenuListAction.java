/*
 * When the menu has items, gets the NoticeInfo at the selected index and gives the HUD a command
 * list: the back button for flag 0, the confirm button for flag 2 or 3, and an empty list for any
 * other flag. When the menu is empty, the HUD is left unchanged.
 */
package game.dorrara5;

import java.util.Vector;

public final class MenuListAction implements Action {
	private Screen menu;
	public MenuListAction(Screen menu) {
		this.menu = menu;
	}

	public final void execute() {
		Vector commands = new Vector();
		if (this.menu.items.size() > 0) {
			NoticeInfo notice;
			if ((notice = (NoticeInfo)this.menu.items.elementAt(Screen.getSelected(this.menu))).flag == 0) {
				commands.addElement(this.menu.backButton);
			} else if (notice.flag == 2 || notice.flag == 3) {
				commands.addElement(this.menu.confirmButton);
			}

			Game.hud.setItems(commands, 0);
		}

	}
	/**
	 * The case 1 expression is 1 << (1 - 1), which is 1, and the default 335 - 335 is 0, so 1 to 5
	 * map to themselves and everything else maps to 0.
	 */
	private static int constantTable(int index) {
	      switch(index) {
	         case 1:
	            return 1 << (1 & 1 & 1) - (1 | 1 | 1);
	         case 2:
	            return 2;
	         case 3:
	            return 3;
	         case 4:
	            return 4;
	         case 5:
	            return 5;
	         default:
	            return 335 - 335;
	      }
	}

}
