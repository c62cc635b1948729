/*
 * Action that clears the db field of the world's player and target, then reacts to an active
 * target's state. Outside a fixed set of states it shows a bubble with a text picked for that
 * state. Inside the set it starts an interaction with an empty Vector. An inactive target gets
 * neither.
 */
package game.dorrara7;

import java.util.Vector;

public final class PageChangeAction implements Action {

    private GameWorld screen;

    public PageChangeAction(GameWorld gg) {
        screen = gg;
    }

    public final void run3() {
       screen.player.db = null;
       screen.target.db = null;

       // states 7, 10, 21, 22, 25 and 31 go to the world, all others show a text
       if (!screen.target.isInactive() && screen.target.getState() != 7
          && screen.target.getState() != 10
          && screen.target.getState() != 22
          && screen.target.getState() != 31
          && screen.target.getState() != 21
          && screen.target.getState() != 25) {
          String next = Resources.pickString(screen.target.getState());
          GameWorld.showBubble(screen.target, next, 10 * 50);
       }
       else if (!screen.target.isInactive()) {
           // Reached only for an active target whose state is in the listed set, since the first
           // branch handles every other active state.
           GameWorld.startInteraction(screen,
                  screen.target.getState(),
                  new Vector());
       }
    }

    private static int decodeCode(int encoded) {
        switch (encoded) {
            case 4:
                return 4;
            case 5:
                return 5;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
        }
        return 0;
    }
}
