/*
 * Mutable holder for an entity's position, size, speed, timer, kind and state code; both
 * constructors start state at 0, and the second also sets the position.
 */
package game.dorrara;

public final class EntityState {

    public int state;
    public int speed;
    public int posX;
    public int posY;
    public int width;
    public int height;

    public int timer;
    public byte kind;

    public EntityState() {
        state = 0;
    }

    public EntityState(int posX, int posY) {
        state = 0;
        this.posX = posX;
        this.posY = posY;
    }

	private static int lookupConstant(int index) {
		switch (index) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
