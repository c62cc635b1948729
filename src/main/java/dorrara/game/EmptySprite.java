/*
 * Sprite that does nothing: the constructor ignores its scene argument and setPosition discards
 * the coordinates it receives.
 */
package dorrara.game;

public final class EmptySprite extends Sprite {
	public EmptySprite(ForestScene scene) {
	}

	public final void setPosition(short x, short y) {
	}

	private static int selectEmptyCode(int code) {
		switch (code) {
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
