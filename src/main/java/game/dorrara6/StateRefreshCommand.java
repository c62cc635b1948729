package game.dorrara6;

import java.util.Vector;

// ============================================================================
// StateRefreshCommand - Command để reset state của đối thủ và map
// ============================================================================
public final class StateRefreshCommand implements Action {
    
    private MapScreen owner;
    
    public StateRefreshCommand(MapScreen owner) {
        this.owner = owner;
    }
    
    /**
     * Clears the db reference on both player and target, then reacts based on the target's state.
     * A living target of any type other than 7, 10, 21, 22, 25 or 31 gets a text bubble with a
     * random string for its type and the value 500. A living target of one of those six types
     * instead has the entity list updated for its type with a fresh empty Vector. A dead target
     * gets neither.
     */
    public final void run2() {
        owner.player.db = null;
        owner.target.db = null;
        
        boolean canShowBubble = !owner.target.isDead() 
            && owner.target.getType() != 7 
            && owner.target.getType() != 10 
            && owner.target.getType() != 22 
            && owner.target.getType() != 31 
            && owner.target.getType() != 21 
            && owner.target.getType() != 25;
            
        if (canShowBubble) {
            MapScreen.attachTextBubble(
                owner.target, 
                Resources.randomString(owner.target.getType()), 
                500
            );
        } else {
            // This branch runs both for dead targets and for the six excluded types; the check
            // keeps dead targets from reaching updateEntityList.
            if (!owner.target.isDead()) {
                MapScreen.updateEntityList(
                    owner, 
                    owner.target.getType(), 
                    new Vector()
                );
            }
        }
    }

	private static int mapCode(int code) {
		switch (code) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; }
	}
}
