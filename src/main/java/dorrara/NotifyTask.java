package dorrara;

import java.util.Vector;

public final class NotifyTask implements Action {
    public final void run5() {
        if (targets.elementAt(index) instanceof Item) {
            Game.display.commandSender.send(((Item) payload).id, 0, 0);
        } else {
            Game.display.commandSender.send(((PlayerRecord) payload).kind, 2, 0);
        }
    }

    public NotifyTask(Board board, Vector vector, int index, Object payload) {
        targets = vector;
        this.index = index;
        this.payload = payload;
    }

    private static int mapIndex(int i) {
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
            default:
                return 0;
        }
    }

    private final Vector targets;
    private final int index;
    private final Object payload;
}
