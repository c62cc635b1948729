/*
 * Implements an Action whose run5 clears Game.loaded to null; the ScrollTextScreen passed to the
 * constructor is not kept.
 */
package dorrara;

public final class ClearSelectionAction implements Action {

	public ClearSelectionAction(ScrollTextScreen scrolltextscreen) {
	}

	public final void run5() {
		Game.loaded = null;
	}
	private static int pickConstant(int i) {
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
