/*
 * Builds a sprite frame in the dialog image from a target object, and picks which of the target's
 * fields to use by the type of one list element.
 */
package game.dorrara8;

import java.util.Vector;

public final class ItemSelectAction2 implements Action {

    private final Vector list;
    private final int index;
    private final Object target;

    @Override
    public final void run() {
        // The type test is made on list.elementAt(index) but the cast is applied to target. A
        // GameItem passes bonus with a second argument of 0, and any other element causes target
        // to be read as an ItemRecord, passing width with 2.
        if (list.elementAt(index) instanceof GameItem) {
            GameCanvas.display.dialogImage.buildSpriteFrame(((GameItem) target).bonus, 0, 0);
        } else {
            GameCanvas.display.dialogImage.buildSpriteFrame(((ItemRecord) target).width, 2, 0);
        }
    }


    private static int switchIndex(int i) {
        switch (i) {
            case 5:  return 5;
            case 2:  return 2;
            case 1:  return 1;
            case 3:  return 3;
            case 4:  return 4;
            default: return 0;
        }
    }

    public ItemSelectAction2(Board game, Vector list, int index, Object target) {
        this.list = list;
        this.index = index;
        this.target = target;
    }
}
