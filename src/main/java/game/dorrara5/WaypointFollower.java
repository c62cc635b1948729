/*
 * Drives an Actor2's moveState sequence one frame per idleStep call, after the base class step.
 * While moveState is nonzero, frame32 selects a state and facing pair, and at frame 16 moveState,
 * frame32 and facing reset to 0. onEntries supplies the sprites that the frame-9 effects use.
 */
package game.dorrara5;

import java.util.Vector;

/**
 * 按帧推进动作；第 9 帧在各目标位置（无目标时在持有者位置）生成爆发特效
 */
public final class WaypointFollower extends AnimationBase {

    /**
     * Holds Sprite3 elements; onEntries stores the caller's Vector itself, so later changes the
     * caller makes to it are seen here.
     */
    private Vector target = new Vector();

    public final void onEntries(Vector target) {
        this.target = target;

    }

    public final void idleStep(Actor2 actor) {
        super.idleStep(actor);
        // With moveState 0 nothing changes and frame32 does not advance.
        if (actor.moveState != 0) {
            // Frames 0 to 9 and any above 16 give state 4 and facing 4, 10 and 11 give 4 and 5, 12
            // and 13 give 5 and 6, and 14 and 15 give 5 and 7.
            if (actor.frame32 == 16) {
                actor.moveState = 0;
                actor.frame32 = 0;
                actor.facing = 0;
            } else if (actor.frame32 >= 14 && actor.frame32 < 16) {
                actor.state = 5;
                actor.facing = 7;
            } else if (actor.frame32 != 13 && actor.frame32 != 12) {
                if (actor.frame32 != 11 && actor.frame32 != 10) {
                    actor.state = 4;
                    actor.facing = 4;
                } else {
                    actor.state = 4;
                    actor.facing = 5;
                }
            } else {
                actor.state = 5;
                actor.facing = 6;
            }

            // Effects go to EffectList.backList, one per target sprite, or a single one when the
            // Vector is empty.
            if (actor.frame32 == 9) {
                if (this.target.size() > 0) {
                    for (int i = 0; i < this.target.size(); ++i) {
                        Sprite3 sprite = (Sprite3) this.target.elementAt(i);
                        BurstEffect effect = new BurstEffect(sprite.idX, sprite.idY);
                        EffectList.backList.addElement(effect);
                    }
                } else {
                    BurstEffect effect = new BurstEffect(actor.owner.idX, actor.owner.idY);
                    EffectList.backList.addElement(effect);
                }
            }

            // Also runs after the frame-16 reset, so frame32 ends at 1 while moveState is 0.
            actor.frame32 = (short) (actor.frame32 + 1);
        }

    }

    public final void onEvent(Enemy enemy) {
    }

    private static int idx(int value) {
        switch (value) {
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
}
