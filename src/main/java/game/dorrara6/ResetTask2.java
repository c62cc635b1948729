/*
 * An Action that tears down an ItemGridScreen: run2 closes the screen's parent, empties its items,
 * then calls clearTitle and clearParent with null.
 */
package game.dorrara6;

public final class ResetTask2 implements Action {

    private ItemGridScreen owner;

    public ResetTask2(ItemGridScreen owner) {
        this.owner = owner;
    }

    public final void run2() {
        // Close runs before clearParent is given null, so the parent is fetched ahead of that
        // call.
        ItemGridScreen.getParent(this.owner).close();
        this.owner.items.removeAllElements();
        ItemGridScreen.clearTitle(this.owner, null);
        ItemGridScreen.clearParent(this.owner, null);
    }

	/**
	 * Returns 1 to 5 unchanged, and 0 for any other index.
	 */
	private static int mapIndex(int inputIndex) {
       int result = 0;
       switch(inputIndex)
       {
         case 1:
             result = 1;
             break;
         case 2:
             result = 2;
             break;
         case 3:
             result = 3;
             break;
         case 4:
             result = 4;
             break;
         case 5:
             result = 5;
             break;
         default:
             result = 0;
       }
       return result;
   	}
}
