/*
 * Shows an info panel for the grid cell under the cursor. The first three columns are read row by
 * row as pending events followed by gates; later columns index the effect list or the state's
 * slots, depending on the current tab. Each panel is placed at the cell's pixel position minus the
 * scroll offset.
 */
package game.dorrara;

import java.util.Vector;

public final class SlotClickTask implements Action {

	public SlotClickTask(GameState gameState) {
		state = gameState;
	}

	public final void perform() {
		// Rows count as three cells whatever columns is: with 5 columns, cursor 7 is row 1, column
		// 2, so i = 1*3 + 2 = 5.
		int i = (state.cursor / state.columns) * 3
				+ (state.cursor % state.columns);

		if (state.cursor % state.columns < 3) {
			if (i < CharacterSprite.pendingEvents
					.size()) {

				GameItem item = (GameItem) CharacterSprite.pendingEvents
						.elementAt(i);

				if (item != null) {
					GameState.showItemInfo(state, item, state.infoPanel,
							((state.cursor % state.columns) * state.cellWidth),
							(state.cursor / state.columns) * state.cellHeight
									- GameState.scrollOffset);
				}
			} else if (i < CharacterSprite.pendingEvents
					.size()
					+ GameCanvas.gates.size()) {

				// Past the pending events the index moves on into gates: with 4 pending events, i
				// 5 picks gate 1.
				ItemTemplate template = (ItemTemplate) GameCanvas.gates
						.elementAt(i
								- CharacterSprite.pendingEvents
										.size());

				state.showTemplateInfo(template.typeId,
						((state.cursor % state.columns) * state.cellWidth),
						(state.cursor / state.columns) * state.cellHeight
								- GameState.scrollOffset);
			}
		} else {
			Vector list = null;
			// Tab type 22 lists effects, any other tab lists the state's slots; i - 3 drops the
			// three left columns, so row 1, column 3 reads entry 3.
			if (GameState.tabTypes[GameState.tabIndex] == 22) {
				list = CharacterSprite.effectList;
			} else {
				list = state.slots;
			}

			if (i - 3 < list.size()) {

				// Entries that are not a GameItem are treated as Slot.
				if (list.elementAt(i - 3) instanceof GameItem) {

					GameItem item = (GameItem) list
							.elementAt(i - 3);
					GameState.showItemInfo(state, item, state.infoPanel,
							((state.cursor % state.columns) * state.cellWidth),
							(state.cursor / state.columns) * state.cellHeight
									- GameState.scrollOffset);
				} else {
					state.showSlotInfo((Slot) list
							.elementAt(i - 3),
							((state.cursor % state.columns) * state.cellWidth),
							(state.cursor / state.columns) * state.cellHeight
									- GameState.scrollOffset);
				}
			}
		}
	}

	private static int mapCode(int i)
	{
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
		default:
			return 0;
		}
	}
	private GameState state;
}
