/*
 * Moves the menu board to the next page, then resets the cursor and reloads, lays out and
 * refreshes the board.
 */
package game.dorrara3;

public final class TickCommand implements Action
{
	private MenuOpener3 level;
	
	public TickCommand(final MenuOpener3 level) {
		this.level = level;
	}
	
	@Override
	public final void run() {
		++this.level.board.page;
		// With pageCount 3, page 3 is still shown and page 4 wraps to 0.
		if (this.level.board.page > this.level.board.pageCount) {
			this.level.board.page = 0;
		}
		this.level.board.cursor = 0;
		this.level.board.loadPage();
		this.level.board.layout(126, 90, 7, this.level.board.itemCount, 18, 18);
		this.level.board.refresh();
	}
}
