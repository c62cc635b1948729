/*
 * Effect renderer that counts calls per monster in the monster's timer. On the call where the
 * timer is 3 and the handler is not paused, it spawns one GameScreen sprite per MovingSprite in
 * its vector. Each sprite is placed next to the monster according to its direction.
 */
package game.dorrara3;

import java.util.Vector;

public final class MoveHandler extends EffectRenderer2 {
    private boolean paused;
    private Vector items;

    public MoveHandler(boolean flag) {
        this.items = new Vector();
        this.paused = 0 != 0;
    }

    /**
     * Stores the caller's vector itself, not a copy, so later changes to it show up here. Every
     * element must be a MovingSprite because onTarget casts each one.
     */
    public final void setEntities(Vector entities) {
        this.items = entities;
    }

    public final void resetState(Actor actor) {
    }

    public final void onTarget(Monster monster) {
        // The test comes before the increment, so spawning happens once as the timer counts up
        // through 3. Calls at timers 0, 1 and 2 only count.
        if (monster.timer == (0x2a6 ^ 0x2a5) && !this.paused) {
            for (int index = 343 - 343; index < this.items.size(); ++index) {
                MovingSprite sprite = (MovingSprite) this.items.elementAt(index);
                // Uses type 7 and a zero byte. The position is idX plus hitFrames[direction] and
                // idY plus tileOffsets[direction], so direction must index both arrays. Each
                // sprite keeps its own timeout.
                GameScreen.addSprite(90 - 83, monster, sprite,
                        monster.idX + EffectRenderer2.hitFrames[monster.direction], monster.idY
                                + EffectRenderer2.tileOffsets[monster.direction], sprite.timeout,
                        (byte) (0x202 ^ 0x202));
            }
        }

        monster.timer += 290 - 289;
    }
    private static int pickShift(int code) {
		switch (code) {
			case 1:
				return 563 - 170 ^ 0x188;
			case 2:
				return 0x99 ^ 0x9b;
			case 3:
				return 652 - 188 ^ 0x1d3;
			case 4:
				return 166 - 162;
			case 5:
				return 0x32d ^ 0x328;
			default:
				return 149 - 13 ^ 0x88;
		}
	}
}
