/*
 * Deletes the selected entry of a ScrollList2. It first sends the entry's NamedKey index with type
 * 2 through MessageSender, then removes the entry and moves the static selection back one.
 */
package game.dorrara5;

public final class RemoveQueuedMessageAction implements Action {
	private ScrollList2 screen;

	public RemoveQueuedMessageAction(ScrollList2 t){
		screen=t;
	}

	public final void execute() {
		// The index has to be read here, before removeElementAt drops the element.
		MessageSender.getInstance().sendTypedValue(null, (byte)2,
				((NamedKey) screen.items.elementAt(ScrollList2.getInstance)).index);
		screen.items.removeElementAt(ScrollList2.getInstance);
		// Removing entry 0 gives -1, which the next lines clamp back to 0.
		ScrollList2.getInstance--;
		if (ScrollList2.getInstance < 0)
			ScrollList2.getInstance = 0;
	}

	private static int lookupIndex(int i) {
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
