/*
 * Sprite animation whose resetFrame, after the base behaviour, steps an active actor through a
 * sequence timed by actor.elapsed. It sets pose and defValue for each tick, adds a back effect on
 * tick 1, fires a bolt on tick 5 and clears the action on tick 15; attachAnimated does nothing.
 */
package game.dorrara8;

public final class Walker extends SpriteAnimations {
    @Override
    public final void attachAnimated(Event e) {}

    private static int slotIndex(int i) {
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

    @Override
    public final void resetFrame(SpriteActor actor) {
        super.resetFrame(actor);
        // An idle actor, with actionState 0, is left alone, so elapsed does not advance.
        if (actor.actionState == 0) {
            return;
        }
        // The reset happens before the increment at the end, so elapsed leaves this call as 1 and
        // a later action starts from there.
        if (actor.elapsed == 15) {
            actor.actionState = (byte) 0;
            actor.elapsed = (short) 0;
            actor.defValue = 0;
        } else if (actor.elapsed == 12 || actor.elapsed == 11) {
            actor.pose = (byte) 5;
            actor.defValue = (short) 7;
        } else if (actor.elapsed == 10 || actor.elapsed == 9) {
            actor.pose = (byte) 5;
            actor.defValue = (short) 6;
        } else if (actor.elapsed == 8 || actor.elapsed == 7) {
            actor.pose = (byte) 4;
            actor.defValue = (short) 5;
        } else {
            // Ticks 0 to 6, 13 and 14 reach this branch and get pose 4 and defValue 4.
            if (actor.elapsed == 1) {
                EffectList.addBack(actor.idX + SpriteAnimations.hitOffsetX[actor.direction],
                                   actor.idY + SpriteAnimations.hitOffsetY[actor.direction],
                                   16);
            }
            actor.pose = (byte) 4;
            actor.defValue = (short) 4;
        }
        // Tick 5 launches the bolt from 15 pixels above the actor, passing its goldAmount and
        // category.
        if (actor.elapsed == 5) {
            GameScreen2.addBolt(
                    0, actor, actor.owner,
                    actor.idX,
                    actor.idY - 15,
                    actor.goldAmount,
                    actor.category, 1);
        }
        actor.elapsed = (short) (actor.elapsed + 1);
    }
}
