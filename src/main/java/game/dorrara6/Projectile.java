/*
 * A homing shot tied to an owner sprite. It starts well away from the owner, and on each update it
 * re-aims at the owner, steps along that heading, leaves a trail effect and tests for a hit. A hit
 * adds an impact effect, removes the shot from EffectList.backList, calls bounceUp on the owner
 * and shows a label.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile extends SpriteAnimation3
{

    /**
     * i picks one of four start offsets, and any value other than 0, 1 or 2 takes the last one. j
     * == 0 uses the near offset, and any other j uses the far one. For example, kind 0 with j 0
     * starts 100 left of and 100 above the owner.
     */
    public Projectile(Sprite sprite, int i, int j, int k)
    {
        owner = sprite;
        kind = i;
        if(i == 0)
        {
            posX = sprite.idX - (j == 0 ? 100 : 20);
            posY = (sprite.idY - 100) - (j == 0 ? 0 : 100);
            targetX = sprite.idX + (j == 0 ? 0 : -20);
        } else
        if(i == 1)
        {
            posX = sprite.idX + (j == 0 ? 100 : -10);
            posY = (sprite.idY - 100) - (j == 0 ? 0 : 100);
            targetX = sprite.idX + (j == 0 ? 0 : -10);
        } else
        if(i == 2)
        {
            posX = sprite.idX + (j == 0 ? 100 : 10);
            posY = sprite.idY + (j == 0 ? 100 : -200);
            targetX = sprite.idX + (j == 0 ? 0 : 10);
        } else
        {
            posX = sprite.idX - (j == 0 ? 100 : 20);
            posY = sprite.idY + (j == 0 ? 100 : -200);
            targetX = sprite.idX + (j == 0 ? 0 : 20);
        }
        targetY = sprite.idY;
        direction = j;
        angle = GeometryUtil.angleOf(posX - sprite.idX, (sprite.idY - (sprite.cN >> 1)) - posY);
        speed = k;
        // The shift by 10 divides by 1024, so the trig results act as fixed-point values. For
        // example, speed 8 with a cosine of 512 gives dx 4.
        dx = speed * GeometryUtil.cos(angle) >> 10;
        dy = speed * GeometryUtil.sin(angle) >> 10;
        range = sprite.cN;
    }

    public final void update()
    {
        // The target follows the owner on every tick, with small offsets per kind. With no owner,
        // the last target stays.
        if(owner != null)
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
        tileDeltaX = targetX - posX;
        // The aim point is raised by half of range, and the heading is recomputed on every tick,
        // so the shot curves toward a moving owner.
        tileDeltaY = (targetY - (range >> 1)) - posY;
        angle = GeometryUtil.angleOf(tileDeltaX, tileDeltaY);
        dx = speed * GeometryUtil.cos(angle) >> 10;
        dy = speed * GeometryUtil.sin(angle) >> 10;
        posX += dx;
        posY += dy;
        EffectList.addToFront(posX, posY, direction == 0 ? 32 : 29);
        // A 40 by 40 box around the shot is tested against a box of side range around the target,
        // with the x spans passed before the y spans.
        if(GameAssets.rectsOverlap(posX - 20, posX + 20, targetX - range / 2, targetX + range / 2, posY - 20, posY + 20, targetY - range / 2, targetY + range / 2))
        {
            EffectList.addToBack(targetX, targetY - 10, direction == 0 ? 38 : 30);
            EffectList.backList.removeElement(this);
            if(owner != null)
            {
                // spawnX is read before bounceUp, so the label shows its value from before that
                // call.
                int i = owner.spawnX;
                owner.bounceUp();
                Game.display.addLabel((new StringBuffer(strings[0])).append(i) .toString(), 0, owner.idX, (owner.idY + owner.shakeDelay) - 15, 1, -2);
            }
        }
        if(direction == 1)
            return;
        // tileId is the Sprite transform given to drawRegion: 0 none, 2 mirror, 1 mirror rotated
        // 180, and 7 mirror rotated 90, which kind 2 also gets.
        if(kind == 0)
            tileId = 0;
        else
        if(kind == 1)
            tileId = 2;
        else
        if(kind == 3)
            tileId = 1;
        else
            tileId = 7;
    }

    public final void paint(Graphics g)
    {
        if(direction == 1)
        {
            // Both branches draw a frame cut from 0,0, centred on the shot with anchor 3.
            // Direction 1 uses transform 5, a 90 degree rotation.
            if(GameAssets.getSkillImage(4) != null)
                g.drawRegion(GameAssets.getSkillImage(4), 0, 0, 24, 24, 5, posX, posY, 3);
        } else
        if(GameAssets.getMonsterImage(31) != null)
            g.drawRegion(GameAssets.getMonsterImage(31), 0, 0, 20, 20, tileId, posX, posY, 3);
    }

    private Sprite owner;
    private int tileId;
    private int kind;
    private int targetX;
    private int targetY;
    private int dx;
    private int dy;
    private int tileDeltaX;
    private int tileDeltaY;
    private int speed;
    private int direction;
    private int range;
    private int angle;

private static int codeFor(int s) {
switch(s) {
case 1: return 1;
case 2: return 2;
case 3: return 3;
case 4: return 4;
case 5: return 5;
default: return 0; }
}
// Unmasks the packed table; each entry is a length char followed by that many chars.
private static void decodeStrings(String in, int key, String[] strs, int idx) {
char[] cs = in.toCharArray();
for(int i = 0; i < cs.length; i++)
{
int m;
switch (i%7)
{
case 0: m = 24186-356 ^ 0x13f; break;
case 1: m = 0x170 ^ 0x14a6; break;
case 2: m = 55029-29 ^ 0xa1; break;
case 3: m = 0x3c6 ^ 0x8af5; break;
case 4: m = 0x364 ^ 0x3e0c; break;
case 5: m = 0x7c ^ 0x36ce; break;
default: m = 41237-319 ^ 0x1a5; break;
}
cs[i] ^= key ^ m;
}
int pos = 0;
while(pos < cs.length)
{
int len = cs[pos];
strs[idx++] = new String(cs, pos+1, len).intern();
pos += len + 1;
}
}
/**
 * Holds the single label prefix shown on a hit.
 */
private static String[] strings;
static  {
Static.regClass(90);
cinitclone();}
public static void cinitclone()
{
	strings = new String[1];
	decodeStrings("", 52705, strings, 0);
	{
			char[] cs = "".toCharArray();
			cs[8] ^= 28704;
		}
	int i = 0x26845dbc;
}
public static void clears()
{

}
}
