/*
 * Action that toggles an InventoryScreen: an active panel is deactivated and its buttons, tab
 * scroller and text lines are reset, while an inactive panel runs resetState and updates its
 * overlay.
 */
package game.dorrara4;

public final class PanelTicker implements Action {
	private InventoryScreen panel;
	public PanelTicker(InventoryScreen panel) {
		super();
		this.panel = panel;
	}
	public final void perform() {
		if (this.panel.active) {
			this.panel.active = (465 - 21 ^ 0x1bc) != 0;
			this.panel.activeButton = this.panel.cancelButton;
			this.panel.tabScroller.reset();
			InventoryScreen inventScreen = this.panel;
			String[] lbl;
			(lbl = new String[500 - 499])[242 - 242] = "";
			inventScreen.textLines = lbl;
			// Mode 5 picks the confirm button and mode 6 the switch button; other modes leave
			// currentButton as it was.
			if (this.panel.mode == 111 - 106) {
				this.panel.currentButton = this.panel.confirmButton;
			} else if (this.panel.mode == 928 - 922) {
				this.panel.currentButton = this.panel.switchButton;
			}
		} else {
			this.panel.resetState();
			this.panel.overlay.update();
		}
	}

	private static int caseValue9(int caseKey) {
		switch(caseKey) {
			case 1: return 651 - 650;
			case 2: return 42 - 40;
			case 3: return 104 - 71 ^ 0x22;
			case 4: return 546 - 104 ^ 0x1be;
			case 5: return 0x1ea ^ 0x1ef;
			default: return 784 - 284 ^ 0x1f4;
		}
	}
}
