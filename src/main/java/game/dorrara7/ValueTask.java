/*
 * Command that sets the world renderer's camera Y to the target's cameraAccY, cut to an int.
 */
package game.dorrara7;

public final class ValueTask implements Command2 {
    private GameWorld owner;

    public ValueTask(GameWorld owner) {
        super();
        this.owner = owner;
    }

    public final void run3() {
        // The cast drops any fraction, so 12.9 becomes 12.
        this.owner.renderer.applyCameraY((int) this.owner.target.cameraAccY);
    }


    
}
