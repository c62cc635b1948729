/*
 * Runs item action 0 on the owner's selected unit, found through the owner's index into
 * BoardUpdater.menus and then the selected position; a negative selectedIndex does nothing.
 */
package game.dorrara2;

import java.util.Vector;

public final class PlaylistSelectTask implements Command2 {

	private CommandBuilder playlist;

	private static int mapIndex(int value) {
		switch (value) {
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

	public PlaylistSelectTask(CommandBuilder playlist) {
		this.playlist = playlist;
	}

	public final void execute() {
		if (playlist.owner.selectedIndex >= 0) {
			playlist.owner.onItemAction(0, (Unit) ((Vector) BoardUpdater.menus
					.elementAt(BoardUpdater.menuIndex(playlist.owner))).elementAt(playlist.owner.selectedIndex));
		}

	}
}
