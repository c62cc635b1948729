package game.dorrara3;

import javax.microedition.lcdui.Graphics;

/**
 * One missile projectile falling onto a target point.
 *
 * <p>The projectile starts above and to the right of the target and moves toward it
 * with a speed that grows every frame. Once it reaches its destination, it switches from
 * {@code backList} to {@code frontList} and plays a short explosion animation.</p>
 */
public final class Missile extends AnimatedSprite4 {

    /** Direction toward the target. */
    private int angle;

    /** Horizontal target coordinate. */
    private int targetX;

    /** Vertical target coordinate. */
    private int targetY;

    /** Animation frame counter, advanced after the impact. */
    private byte fadeTimer;

    /** Current speed; grows every frame while flying. */
    private byte speed;

    /** Marks that the projectile already hit the target. */
    private boolean exploded;

    /** Spawner that provides the icon. */
    private EffectSpawner owner;

    public Missile(final EffectSpawner effect, final int targetX, int targetY) {
        this.owner = effect;
        this.angle = 0;
        this.fadeTimer = 0;
        this.speed = 10;
        targetY -= 10;
        this.targetX = targetX;
        this.targetY = targetY;
        this.x = targetX + 50;
        this.y = targetY - 150;
        this.speed = (byte)(5 + Resources.random(10));
        this.angle = GameMath.atan2(this.targetX - this.x, -(this.targetY - this.y));
    }
    
    @Override
    public final void update() {
        if (!this.exploded) {
            final int xAdd = this.speed * GameMath.cos(this.angle) >> 10;
            final int yAdd = -(this.speed * GameMath.sin(this.angle)) >> 10;
            this.speed += 2;
            this.x += xAdd;
            this.y += yAdd;
            if (GameMath.distance(this.x, this.y, this.targetX, this.targetY) <= 20) {
                this.y = this.targetY;
                this.fadeTimer = 4;
                this.exploded = true;
                EffectList.frontList.addElement(this);
                EffectList.backList.removeElement(this);
            }
        }
        else {
            this.fadeTimer += 1;
            if (this.fadeTimer >= 12) {
                EffectList.frontList.removeElement(this);
            }
        }
    }
    
    @Override
    public final void draw(final Graphics g) {
        g.drawRegion(this.owner.icon, 0, 15 * (this.fadeTimer / 3), 13, 15, 0, this.x, this.y, 3);
    }
    
    
    private static int selectConstant(int var0) {
        switch (var0) {
            case 1 -> {
                return 1;
                
            }
            
            case 2 -> {
                return 2;
                
            }
            
            case 3 -> {
                return 3;
                
            }
            
            case 4 -> {
                return 4;
                
            }
            
            case 5 -> {
                return 5;
                
            }
            
            default -> {
                return 0;
                
            }
            
        }
        
    }
}
