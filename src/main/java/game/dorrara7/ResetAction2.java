/*
 * A command that clears the pager's busy flag, resets its cursor to 0 and then calls Game3.resume.
 */
package game.dorrara7;

public final class ResetAction2 implements Command2 {
	
	private DialogPager pager;

	public ResetAction2(DialogPager pager) {
		this.pager = pager;
	}
	
	public final void run3() {
		this.pager.busy = false;
		this.pager.cursor = 0;
		Game3.resume();
	}
	
	private static int lookupConstant(int code) {
		switch(code) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
}
