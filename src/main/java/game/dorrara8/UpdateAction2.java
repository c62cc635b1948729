/*
 * An action that, when run, calls updateBattle on the GameScreen3 it was constructed with, adding
 * no logic of its own.
 */
package game.dorrara8;

public final class UpdateAction2 implements Action {

	private GameScreen3 scene;

    public final void run4() {
        this.scene.updateBattle();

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

	public UpdateAction2(GameScreen3 gameScreen3) {
		this.scene = gameScreen3;
	}


}
