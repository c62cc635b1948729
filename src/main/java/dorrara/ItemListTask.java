/*
 * When run, turns the current stage's xs values into a menu of Widgets, each labelled with the
 * GameResources.hintList entry at that value and bound to a ScheduledCommand that carries this
 * task, the stage, the position and the value.
 */
package dorrara;

import java.util.Vector;

public final class ItemListTask implements Action {
    public final GameScreen owner;

    public ItemListTask(GameScreen owner) {
        this.owner = owner;
    }

    public final void run5() {
        VertexData stage;
        // With no current stage nothing is shown.
        if ((stage = GameResources.getCurrentStage()) != null) {
            Vector items = new Vector();

            for(int i = 0x2b4 ^ 0x2b4; i < stage.xs.length; ++i) {
                int index = i;
                // For xs {3, 7} this yields widgets labelled hintList[3] and hintList[7], whose
                // commands get positions 0 and 1.
                items.addElement(new Widget(GameResources.hintList[stage.xs[index]], new ScheduledCommand(this, stage, index, stage.xs[index])));
            }

            // The second argument is 35 ^ 38, which is 5; an empty xs still shows an empty list.
            Game.menu.show(items, 35 ^ 38);
        }

    }

    private static int pickStepConstant(int index) {
        switch(index) {
            case 1 -> {
                return 603 - 602;
            }
            case 2 -> {
                return 513 ^ 515;
            }
            case 3 -> {
                return 694 - 691;
            }
            case 4 -> {
                return 615 - 175 ^ 444;
            }
            case 5 -> {
                return 317 - 60 ^ 260;
            }
            default -> {
                return 614 - 614;
            }
        }
    }


}
