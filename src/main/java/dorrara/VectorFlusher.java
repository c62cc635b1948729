/*
 * Action that collects a GameMenuScreen's menu commands into a new Vector and shows them on the
 * game command bar starting from 0.
 */
package dorrara;

import java.util.Vector;

public final class VectorFlusher implements Action {
    private GameMenuScreen source;

    public VectorFlusher(GameMenuScreen _source) {
        source = _source;
    }

    public final void run5() {
        // A fresh Vector on each run, so commands added in earlier runs are never in it.
        Vector commands = new Vector();
        source.addMenuCommands(commands);
        Game.commandBar.showCommands(commands, 0);
    }

    private static int lookupFlushValue(int index) {
        switch(index) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 969 - 965;
            case 5:
                return 5;
            default:
                // 969 - 965 is 4 and (314 - 314) - 261 + 261 is 0, keeping the same 1-to-5 pattern
                // with 0 otherwise.
                return (314 - 314) - 261 + 261;
        }
    }
}
