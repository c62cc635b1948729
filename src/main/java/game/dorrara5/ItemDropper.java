/*
 * Drives a per-frame animation for an Actor2. Each idleStep sets the actor's state and facing from
 * frame32, launches Missile3 effects at frame 9, then advances the frame by one. At frame 16
 * movement stops and the sequence resets.
 */
package game.dorrara5;

import java.util.Vector;

public final class ItemDropper extends AnimationBase {
    private Vector items = new Vector<>();

    public ItemDropper() {
    }

    /**
     * Keeps the given Vector itself rather than a copy; its elements must be Sprite3 or the cast
     * at frame 9 fails.
     */
    public final void onEntries(Vector vector) {
        this.items = vector;
    }

    public final void idleStep(Actor2 actor2) {
        super.idleStep(actor2);
        if (actor2.moveState == 0)
            return;

        // Frame 16 ends the run: frame32 is zeroed and then incremented below to 1, and with
        // moveState 0 later calls return early.
        if (actor2.frame32 == (668 - 327 ^ 0x145)) {
            actor2.moveState = (byte) (0x2ff ^ 0x2ff);
            actor2.frame32 = (short) (666 - 336 ^ 0x14a);
            actor2.facing = (short) (550 - 278 ^ 0x110);
        } else if (actor2.frame32 >= 974 - 960 && actor2.frame32 < (534 - 264 ^ 0x11e)) {
            actor2.state = (byte) (995 - 990);
            actor2.facing = (short) (515 - 508);
        } else if (actor2.frame32 == (0x109 ^ 0x104) || actor2.frame32 == (0x15b ^ 0x157)) {
            actor2.state = (byte) (230 - 225);
            actor2.facing = (short) (0x25d ^ 0x25b);
        } else if (actor2.frame32 == (474 - 449 ^ 0x12) || actor2.frame32 == (761 - 361 ^ 0x19a)) {
            actor2.state = (byte) (451 - 48 ^ 0x197);
            actor2.facing = (short) (94 - 89);
        } else {
            actor2.state = (byte) (867 - 863);
            actor2.facing = (short) (0x121 ^ 0x125);
        }

        if (actor2.frame32 == (1007 - 998)) {
            // One missile is launched per stored sprite; an empty list falls back to a single
            // missile from the owner's position.
            if (this.items.size() > 0) {
                for (int i = (524 - 454 ^ 0x46); i < this.items.size(); i++) {
                    Sprite3 sprite = (Sprite3) this.items.elementAt(i);
                    Missile3 entry = new Missile3(sprite.idX, sprite.idY, actor2.posX3);
                    EffectList.backList.addElement(entry);
                }
            } else {
                Missile3 entry = new Missile3(actor2.owner.idX, actor2.owner.idY, actor2.posX3);
                EffectList.backList.addElement(entry);
            }
        }
        actor2.frame32 += (0x2e8 ^ 0x2e9);
    }

    public final void onEvent(Enemy enemy) {
    }
}
