/*
 * A sprite that starts at a fixed offset from an owner sprite and moves toward a point beside that
 * owner at a fixed speed, re-aiming on every update. The constructor picks the start and target
 * offsets from kind and direction. update recomputes the heading with TrigMath and leaves a
 * foreground trail effect. When the projectile's box overlaps the target box, update removes it
 * from EffectList.background and shows a number above the owner. draw picks the image and the MIDP
 * transform from direction and from the frame chosen in update.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile extends AnimatedSprite5
{

    /**
     * With direction 0, kinds 0 and 3 start 100 to the left, kinds 1 and 2 start 100 to the right,
     * kinds 0 and 1 start 100 above and kinds 2 and 3 start 100 below. With direction 1, every
     * kind starts 200 above, with a small x offset. For example, kind 0 with direction 0 and an
     * owner at (200, 300) gives a start of (100, 200) and a target x of 200.
     */
    public Projectile(Sprite sprite, int kind, int direction, int speed)
    {
        owner = sprite;
        this.kind = kind;
        if(kind == 0)
        {
            posX = sprite.idX - (direction == 0 ? 100 : 20);
            posY = sprite.idY - 100 - (direction == 0 ? 0 : 100);
            targetX = sprite.idX + (direction == 0 ? 0 : -20);
        } else
        if(kind == 1)
        {
            posX = sprite.idX + (direction == 0 ? 100 : -10);
            posY = sprite.idY - 100 - (direction == 0 ? 0 : 100);
            targetX = sprite.idX + (direction == 0 ? 0 : -10);
        } else
        if(kind == 2)
        {
            posX = sprite.idX + (direction == 0 ? 100 : 10);
            posY = sprite.idY + (direction == 0 ? 100 : -200);
            targetX = sprite.idX + (direction == 0 ? 0 : 10);
        } else
        {
            posX = sprite.idX - (direction == 0 ? 100 : 20);
            posY = sprite.idY + (direction == 0 ? 100 : -200);
            targetX = sprite.idX + (direction == 0 ? 0 : 20);
        }
        targetY = sprite.idY;
        this.direction = direction;
        angle = TrigMath.angleOf(posX - sprite.idX, sprite.idY - (sprite.sizeBase >> 1) - posY);
        this.speed = speed;
        // The product of speed and the trig value is shifted right by 10, which divides it by 1024
        // and gives the per-update step added to the position.
        stepX = speed * TrigMath.cosine(angle) >> 10;
        stepY = speed * TrigMath.sine(angle) >> 10;
        // Size is the owner's sizeBase; it sets the width and height of the target box and is
        // halved to aim at the box's middle.
        size = sprite.sizeBase;
    }

    public final void update()
    {
        // When there is an owner, the target follows it on every step with smaller x offsets than
        // the constructor used; otherwise the last target is kept.
        if(owner != null)
        {
            if(kind == 0)
            {
                targetX = owner.idX + (direction == 0 ? -4 : -20);
                targetY = owner.idY;
            } else
            if(kind == 1)
            {
                targetX = owner.idX + (direction == 0 ? 8 : -10);
                targetY = owner.idY;
            } else
            if(kind == 2)
            {
                targetX = owner.idX + (direction == 0 ? 4 : 10);
                targetY = owner.idY;
            } else
            {
                targetX = owner.idX + (direction == 0 ? -8 : 20);
                targetY = owner.idY;
            }
        }
        diffX = targetX - posX;
        // Aims half the size above the target point, so the heading points at the owner's middle
        // rather than its base.
        diffY = targetY - (size >> 1) - posY;
        angle = TrigMath.angleOf(diffX, diffY);
        stepX = speed * TrigMath.cosine(angle) >> 10;
        stepY = speed * TrigMath.sine(angle) >> 10;
        posX += stepX;
        posY += stepY;
        // Leaves a trail effect at the new position; the effect id depends on direction.
        EffectList.addForeground(posX, posY, direction == 0 ? 32 : 29);
        // Tests a box 20 pixels on each side of the projectile against a box size/2 on each side
        // of the target, along x and then along y.
        if(GameResources.rectsOverlap(posX - 20, posX + 20, targetX - size / 2, targetX + size / 2, posY - 20, posY + 20, targetY - size / 2, targetY + size / 2))
        {
            EffectList.addBackground(targetX, targetY - 10, direction == 0 ? 38 : 30);
            // Removal does not end the update, so the frame below is still set on the step where
            // the boxes overlap.
            EffectList.background.removeElement(this);
            if(owner != null)
            {
                // Reads hitBoxY before stopMoving and shows it after the table prefix, at hitBoxX
                // minus 15 relative to the owner's y.
                int value = owner.hitBoxY;
                owner.stopMoving();
                Game.display.addText((new StringBuffer(strings[0])).append(value).toString(), 0, owner.idX, owner.idY + owner.hitBoxX - 15, 1, -2);
            }
        }
        // The frame is set only when direction is not 1 and is passed to drawRegion as the
        // transform: kind 0 gives 0, kind 1 gives 2, kind 3 gives 1, and kind 2 falls through to
        // 7.
        if(direction != 1)
        {
            if(kind == 0)
            {
                frame = 0;
                return;
            }
            if(kind == 1)
            {
                frame = 2;
                return;
            }
            if(kind == 3)
            {
                frame = 1;
                return;
            }
            frame = 7;
        }
    }

    public final void draw(Graphics g)
    {
        // Direction 1 draws the 24-pixel item image 4 with the fixed transform 5; other directions
        // draw the 20-pixel icon 31 with the frame transform. Anchor 3 centres the image on the
        // position, and nothing is drawn when the image is null.
        if(direction == 1)
        {
            if(GameResources.getItemImage(4) != null)
            {
                g.drawRegion(GameResources.getItemImage(4), 0, 0, 24, 24, 5, posX, posY, 3);
                return;
            }
        } else
        if(GameResources.getIconImage(31) != null)
        {
            g.drawRegion(GameResources.getIconImage(31), 0, 0, 20, 20, frame, posX, posY, 3);
        }
    }

    /**
     * Returns its argument for 1 through 5 and 0 otherwise.
     */
    private static int mapCode(int i)
    {
        switch(i)
        {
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

    /**
     * Registers class id 90 and fills the one-entry string table that holds the text prefix shown
     * when the boxes overlap.
     */
    static
    {
        Static.regClass(90);
        cinitclone();
    }

    // Decodes the length-prefixed, XOR-masked string table into out, starting at offset
    private static void decodeStrings(String encoded, int key, String[] out, int offset)
    {
        char[] chars = encoded.toCharArray();
        // Uses the same per-position masking as the other tables, with its own seven masks and
        // key.
        for(int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch(pos % 7)
            {
            case 0: // '\0'
                mask = 23593;
                break;

            case 1: // '\001'
                mask = 5590;
                break;

            case 2: // '\002'
                mask = 54905;
                break;

            case 3: // '\003'
                mask = 35123;
                break;

            case 4: // '\004'
                mask = 15720;
                break;

            case 5: // '\005'
                mask = 14002;
                break;

            default:
                mask = 40563;
                break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while(pos < chars.length)
        {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Allocates the single slot that update reads as strings[0].
     */
    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("", 52705, strings, 0);
        "".toCharArray()[8] ^= 28704;
        int i = 9860 << 16 | 23996;
    }

    public static void clears()
    {
    }

    /**
     * The point the projectile flies toward; it is refreshed from the owner on each step.
     */
    private int targetX;
    private int targetY;
    private int speed;
    /**
     * The per-update movement, taken from the most recently computed heading.
     */
    private int stepX;
    private int stepY;
    private int angle;
    private int kind;
    private int direction;
    private Sprite owner;
    private int diffX;
    private int diffY;
    private int size;
    /**
     * The drawRegion transform chosen in update for directions other than 1.
     */
    private int frame;
    private static String strings[];
}
