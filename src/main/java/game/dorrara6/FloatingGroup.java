/*
 * Moves a group of sprites through a fall, hold and return animation driven by update(), firing
 * bolts from an anchor unit while the group is held. The constructor puts each member into a
 * special state: Monster2 gets 3 and other BattleUnits get 2. Each tick subtracts phase times
 * speed from every member's shakeDelay. The phase runs from 12 down to 0, so the offsets taken off
 * are 11 through 0, 66 in all. On the way back it runs up to 11, and 66 is added back in total.
 * When the phase reaches 11 on the way back, the members' states are reset to 0 and the group
 * takes itself off EffectList.backList.
 */
package game.dorrara6;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class FloatingGroup extends SpriteAnimation3 {
    private Vector members;
    private BattleUnit anchor;
    /**
     * Starts at 12. Because update decrements the phase before shifting, the first shift is 11.
     */
    private int phase = 12;
    private int speed = 1;
    /**
     * Ticks seen so far. While the group is held at phase 0, a cycle is counted on every third
     * tick.
     */
    private int tick;
    private int cycles;
    public FloatingGroup(Vector members, BattleUnit anchor) {
        this.members = members;
        this.phase = 12;
        this.anchor = anchor;
        for (int i = 0; i < this.members.size(); i++) {
            Sprite s = (Sprite) this.members.elementAt(i);
            if (s instanceof Monster2) {
                ((Monster2) s).state = 3;
                continue;
            }
            if (s instanceof BattleUnit) {
                ((BattleUnit) s).state = 2;
            }
        }
    }
    public final void update() {
        this.tick++;
        // after enough cycles the group starts rising back
        if (this.cycles > 6 && this.phase == 0) {
            this.speed = -1;
        }
        if (this.speed == -1 && this.phase != 11) {
            this.phase++;
        }
        if (this.phase > 0 && this.speed == 1) {
            this.phase--;
        }
        if (this.speed == -1 && this.phase == 11) {
            for (int i = 0; i < this.members.size(); i++) {
                Sprite s = (Sprite) this.members.elementAt(i);
                if (s instanceof Monster2) {
                    ((Monster2) s).state = 0;
                } else if (s instanceof BattleUnit) {
                    ((BattleUnit) s).state = 0;
                }
            }
            EffectList.backList.removeElement(this);
        }
        for (int i = 0; i < this.members.size(); i++) {
            Sprite s = (Sprite) this.members.elementAt(i);
            s.shakeDelay -= this.phase * this.speed;
        }
        if (this.phase == 0 && this.speed == 1 && this.tick % 3 == 0) {
            // Bolts fire only for cycles 0 to 3, four volleys from 15 pixels above the anchor to
            // each member.
            if (this.cycles <= 3) {
                for (int i = 0; i < this.members.size(); i++) {
                    Sprite s = (Sprite) this.members.elementAt(i);
                    MapScreen.addBolt(0, this.anchor, s, this.anchor.idX, this.anchor.idY - 15, this.anchor.frameTime, this.anchor.moveSpeed3, 1);
                }
            }
            this.cycles++;
        }
    }
    public final void paint(Graphics graphics) {
    }
}
