/*
 * Action that, when run, passes its stored ScrollMenu to ScrollMenu.pc; lookupIndex maps keys 1 to
 * 5 to themselves and any other key to 0.
 */
package dorrara;

public final class ActionTask4 implements Action {
	
	private ScrollMenu target;
	
	public ActionTask4(ScrollMenu target) {
        this.target = target;
    }
    
	public final void run5() {
		ScrollMenu.pc(target);
    }
	
	private static int lookupIndex(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
