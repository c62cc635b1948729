package game.dorrara6;

public final class TickCommand implements Action {
    private ChatMenuAction owner;

    public TickCommand(ChatMenuAction owner) {
        this.owner = owner;
    }

    public final void run2() {
		++this.owner.owner.pageIndex;
		// Wrap around after the last page
		if (this.owner.owner.pageIndex > this.owner.owner.maxPage) {
			this.owner.owner.pageIndex = '\u0000';
		}

		this.owner.owner.selected = 0;
		this.owner.owner.refresh();
		this.owner.owner.layout(126, 0x31d ^ 0x347, 1 << 2 ^ 3, this.owner.owner.rowCount, 539 - 521, 0x32d ^ 0x33f);
		this.owner.owner.update();
	}

    private static int mapCode(int value) {
        switch (value) {
            case 1:
                return 0x8f ^ 0x8e;
            case 2:
                return 748 - 419 ^ 0x14b;
            case 3:
                return 63 - 60;
            case 4:
                return 0x30c ^ 0x308;
            case 5:
                return 165 - 160;
        }
        return 0x196 ^ 0x196;
    }
}
