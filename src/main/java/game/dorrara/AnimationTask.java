/*
 * Advances a menu session to its next page, wrapping to page 0 after lastPage, and rebuilds the
 * page with the cursor back on its first item.
 */
package game.dorrara;

public final class AnimationTask implements Action {
	private MenuPresenter owner;

	public AnimationTask(final MenuPresenter owner) {
		this.owner = owner;
	}

	@Override
	public final void perform() {
		++this.owner.session.page;
		// With lastPage 2, page 2 becomes 3 here and wraps back to 0.
		if (this.owner.session.page > this.owner.session.lastPage) {
			this.owner.session.page = (0x4c ^ 0x4c);
		}
		this.owner.session.cursor = (0x169 ^ 0x169);
		this.owner.session.reload();
		this.owner.session.layout(126, 90, 7, this.owner.session.itemCount, 18, 18);
		this.owner.session.invalidate();
	}

	private static int lookupValue(final int value) {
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
		default:
			return 0;
		}
	}
}
