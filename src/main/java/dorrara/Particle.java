/*
 * Falling 2x2 dot that moves on each run5 and sets finished once posY reaches floorY; timer holds
 * off vertical motion until it drops below zero.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class Particle extends AnimatedSprite5 {
    private byte sign;
    private int  floorY;
    private int  speed;
    private int  kick;
    private byte[] offsets;
    private int  timer;

    public Particle(int x, int y, int type, int impact, int initial) {
        kick = 1;
        offsets = new byte[] { -2, -1, 0, 1, 2 };
        posX = x;
        posY = y;
        timer = type;
        floorY = impact;
        animId = -1;
        // Only when initial is -1 is kick drawn from randomInRange(5, 15) and a sideways drift
        // taken from offsets; otherwise kick stays 1 and sign 0, so the dot still jumps once with
        // speed -1.
        if(initial == -1) {
            kick = Game.randomInRange(5, 15);
            sign = offsets[Math.abs(Game.random.nextInt() % offsets.length)];
        }
    }

    public final void render(Graphics g) {
        g.setColor(0xe8f7f9);
        g.fillRect(posX, posY, 2, 2);
    }

    /**
     * On the first tick with a kick, x jitters and speed becomes -kick, then climbs by 1 per tick
     * up to 10; kick 7 gives speeds -7, -6, -5 and so on.
     */
    public final void run5() {
        if(timer >= 0)
            timer--;
        if(timer < 0)
            posY += speed;
        posX += sign;
        if(speed < 10)
            speed++;
        if(kick != 0) {
            posX += offsets[Math.abs(Game.random.nextInt() % offsets.length)];
            speed = -kick;
            kick = 0;
        }
        if(posY >= floorY)
            finished = true;
    }

    private static int pickAmount(int key) {
        switch(key) {
        case 1: // '\001'
            return 1;
        case 2: // '\002'
            return 2;
        case 3: // '\003'
            return 3;
        case 4: // '\004'
            return 4;
        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
