/*
 * An action that, when run, sets an icon on the renderer's target using text from
 * GameAssets.randomText for the stored index, passing 500 along.
 */
package game.dorrara8;

public final class FieldSetAction implements Action {

	private GameScreen2 renderer;
	private final int index;

   public FieldSetAction(GameScreen2 renderer, int index) {
	   this.renderer = renderer;
	   this.index = index;
   }


    public final void run4() {
         // randomText is called again on every run rather than once at construction.
         GameScreen2.setIcon(this.renderer.target, GameAssets.randomText(index), 500);

    }
    
	    
    private static int pickConstant(int i) {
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
		}
		return 0;
	}

}
