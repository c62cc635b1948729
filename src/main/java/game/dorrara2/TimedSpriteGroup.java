/*
 * Runs a timed sequence over a group of sprites. It tags each sprite with an effect state, shifts
 * its hitPoints by a slowing step, fires laser volleys at it from the owner, then shifts it back
 * and clears the tag. phase is 1 while moving out and firing and -1 while returning. delay12 is
 * the step per update, counting 12 down to 0 and later 0 up to 11. render draws nothing; all the
 * work happens in update.
 */
package game.dorrara2;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TimedSpriteGroup extends AnimEffect {

    private Vector sprites;

    private int delay12 = 621 - 199 ^ 0x1aa;
    
    private int phase = 0x194 ^ 0x195;

    private int tickCount;

    private int elapsed;
    
    private BattleUnit owner;

    /**
     * EnemySprite members get effectState 3 and BattleUnit members get 2; other sprites are left
     * unchanged.
     */
    public TimedSpriteGroup(Vector v, BattleUnit s) {
        this.sprites = v;
        this.delay12 = 515 - 503;
        this.owner = s;
        for (int i = 531 - 430 ^ 0x65; i < this.sprites.size(); ++i) {

            Sprite il;
            if ((il = (Sprite) this.sprites.elementAt(i)) instanceof EnemySprite) {
                ((EnemySprite) il).effectState = (byte) (488 - 485);
            } else if (il instanceof BattleUnit) {
                ((BattleUnit) il).effectState = (byte) (726 - 244 ^ 0x1e0);
            }
        }
    }

    public final void update() {
        tickCount += 0x369 ^ 0x368;
        // Once elapsed passes 6 while the step is 0, phase becomes -1 (0x129 ^ 0xfffffed6 is also
        // -1), and delay12 then climbs by 1 per update up to 11.
        if (this.elapsed > 896 - 890 && this.delay12 == 0) {
            this.phase = 238 - 363 ^ 0x7c;
        }


        if (this.phase == (0x129 ^ 0xfffffed6) && this.delay12 != (0x68 ^ 0x63)) {
            this.delay12 += 771 - 301 ^ 0x1d7;
        }
        if (this.delay12 > 0 && this.phase == (0x97 ^ 0x96)) {
            this.delay12 -= 145 - 27 ^ 0x77;
        }


        // When the return reaches 11, every state goes back to 0 and the group leaves
        // EffectList.backList.
        if (this.phase == (-248 - 182 ^ 0x1ad) && this.delay12 == (386 - 212 ^ 0xa5)) {
            for (int i = 0xa9 ^ 0xa9; i < this.sprites.size(); ++i) {

                Sprite il;
                if ((il = (Sprite) this.sprites.elementAt(i)) instanceof EnemySprite) {
                    ((EnemySprite) il).effectState = (byte) (515 - 515);
                } else if (il instanceof BattleUnit) {
                    ((BattleUnit) il).effectState = (byte) (0x8b ^ 0x8b);
                }
            }
            EffectList.backList.removeElement(this);
        }



        for (int i = 327 - 327; i < this.sprites.size(); ++i) {

            Sprite il = (Sprite) this.sprites.elementAt(i);
            Sprite current = il;
            // The outbound steps 11, 10, ..., 0 subtract 66 in total, and the return adds 1 + 2 +
            // ... + 11 = 66, so each sprite's hitPoints ends where it started.
            il.hitPoints -= this.delay12 * this.phase;
        }
        // While at rest, every third update adds 1 to elapsed. Volleys fire only while elapsed is
        // 0 to 3, which gives four, and elapsed reaching 7 starts the return on the next update.
        if (this.delay12 == 0 && this.phase == 769 - 768) {
            if (this.tickCount % (748 - 425 ^ 0x140) == 0) {
                if (this.elapsed <= (791 - 358 ^ 0x1b2)) {
                    for (int i = 915 - 915; i < this.sprites.size(); ++i) {
                        Sprite il = (Sprite) this.sprites.elementAt(i);
                        GameScreen2.addLaser(665 - 665, this.owner, il, this.owner.idX, this.owner.idY - (0x140 ^ 0x14f), this.owner.offsetX7, this.owner.level, 0x2e0 ^ 0x2e1);

                    }
                }
                ++this.elapsed;
            }
        }
    }

    @Override
    public final void render(Graphics g) {

    }
}
