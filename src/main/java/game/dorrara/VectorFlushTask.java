/*
 * Action that has the owner add its commands to a new Vector and then passes that Vector, with 0,
 * to the current scene's removeItem. A fresh Vector is built on each run, so commands from an
 * earlier run never carry over.
 */
package game.dorrara;

import java.util.Vector;

public final class VectorFlushTask implements Action
{
    private TabbedMenuScreen owner;
    
    public VectorFlushTask(final TabbedMenuScreen owner) {
        this.owner = owner;
    }
    
    public final void execute() {
        final Vector commands = new Vector();
        this.owner.addCommands(commands);
        Game.scene.removeItem(commands, 0);
    }

    /**
     * Returns 1 through 5 unchanged (for example 969 - 965 is 4) and zero otherwise.
     */
    private static int indexOrZero(final int index) {
        switch (index) {
            case 1: {
                return 502 ^ 503;
            }
            case 2: {
                return 618 ^ 616;
            }
            case 3: {
                return 205 - 202;
            }
            case 4: {
                return 969 - 965;
            }
            case 5: {
                return 904 ^ 909;
            }
            default: {
                return 178 ^ 178;
            }
        }
    }
}
