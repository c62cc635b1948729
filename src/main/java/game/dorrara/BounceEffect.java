/*
 * Moves a group of actors out and back by changing their height, slowing on the way out and
 * speeding up on the way back, and while they pause at the far point it fires scene effects from
 * the anchor sprite onto each member. SpriteLayer creates it and adds it to
 * EffectList.flyingEffects. update() drives the motion through speed and phase, then resets the
 * members' flags and removes itself when the return ends; render() draws nothing.
 */
package game.dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BounceEffect extends AnimatedSprite5
{
    private Vector members;
    private CharacterSprite anchor;
    private int speed = 12;
    /**
     * Direction of the height change: 1 going out, -1 coming back; 158 ^ 159 starts it at 1.
     */
    private int phase = 158 ^ 159;
    private int ticks;
    private int elapsed;

    /**
     * Marks members busy, Events with stateFlag 3 and CharacterSprites with 2; update sets both
     * back to 0 at the end.
     */
    public BounceEffect(Vector items, CharacterSprite sprite) {
        this.members = items;
        this.speed = 12;
        this.anchor = sprite;
        for (int i = 0; i < this.members.size(); ++i) {
            Actor actor = (Actor)this.members.elementAt(i);
            if (actor instanceof Event) {
                ((Event)actor).stateFlag = (byte)3;
            }
            else if (actor instanceof CharacterSprite) {
                ((CharacterSprite)actor).stateFlag = (byte)(2 ^ 0);
            }
        }
    }

    // Members are lifted while speed runs down, hit every third tick while at rest,
    // then dropped back; the effect removes itself once they have fallen.
    public final void update() {
        ++this.ticks;
        // Once seven rounds at rest have been counted (elapsed reaches 7), the return starts.
        if (this.elapsed > 6 && this.speed == 0) {
            this.phase = -1;
        }
        if (this.phase == -1 && this.speed != 11) {
            ++this.speed;
        }
        // Speed runs 11, 10, ..., 0 on the way out, taking 66 off each height; the return runs
        // 1..11 and adds the same 66 back, so members end where they began.
        if (this.speed > 0 && this.phase == 1) {
            --this.speed;
        }
        // Removal happens before the height loop, so the final 11-pixel return step is still
        // applied in this call.
        if (this.phase == -1 && this.speed == 11) {
            for (int i = 0; i < this.members.size(); ++i) {
                Actor actor = (Actor)this.members.elementAt(i);
                if (actor instanceof Event) {
                    ((Event)actor).stateFlag = (byte)0;
                }
                else if (actor instanceof CharacterSprite) {
                    ((CharacterSprite)actor).stateFlag = (byte)0;
                }
            }
            EffectList.flyingEffects.removeElement(this);
        }
        for (int i = 703 - 703; i < this.members.size(); ++i) {
            Actor actor = (Actor)this.members.elementAt(i);
            actor.height -= this.speed * this.phase;
        }
        // At rest, every third tick counts one round, and only rounds 0..3 fire an effect per
        // member from 15 pixels above the anchor.
        if (this.speed == 0 && this.phase == 1 && this.ticks % 3 == 0) {
            if (this.elapsed <= 3) {
                for (int j = 304 - 304; j < this.members.size(); ++j) {
                    Actor actor2 = (Actor)this.members.elementAt(j);
                    GameScene.addEffect(612 - 612, this.anchor, actor2, this.anchor.idX, this.anchor.idY - (140 ^ 131), this.anchor.actionTick, this.anchor.boundsType, 1);
                }
            }
            ++this.elapsed;
        }
    }

    public final void render(Graphics g) {
    }

    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch (value) {
            case 1 : {
                return 1;
            }
            case 2 : {
                return 2;
            }
            case 3 : {
                return 3;
            }
            case 4 : {
                return 4;
            }
            case 5 : {
                return 448 - 443;
            }
            default : {
                return 504 - 504;
            }
        }
    }
}
