/*
 * Drives one moving projectile effect: a Projectile3 carries it toward a target Actor, and each
 * update copies the projectile's position, emits trail effects chosen by kind and, while the
 * projectile's alive flag is set, spawns impact effects, floating text and a hit reaction on the
 * target. configure must run before update or render, because it initialises the projectile and
 * the kind, label index and number used there. render draws one frame from a tile sheet picked
 * through imageIds, or the static background image for kinds 20 and above. The static block
 * registers the class and fills the label strings and the per-kind image table.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Actor2 extends Entity {
    /**
     * Owns the motion; x, y, dirX, dirY, alive and target are read from it on every update and
     * render.
     */
    private Projectile3 unit = new Projectile3();
    private int kind;
    private byte imageIndex;
    /**
     * A count of 2000000 suppresses the number text and a count of 0 shows strings[1] instead of a
     * number.
     */
    private int count;
    private int value;
    public static Image background;
    private static String[] strings;
    public void setStage(int i) {
        unit.setAngle(i);
    }
    /**
     * From src only spawnX reaches the projectile; count and value both start from the same
     * argument.
     */
    public void configure(int kind, int angle, int flag, int count, byte imageIndex, Actor src, Actor target) {
        unit.init(kind, angle, flag, src.spawnX, target);
        this.kind = kind;
        this.imageIndex = imageIndex;
        this.count = count;
        this.value = count;
    }
    private int x;
    private int y;
    private int frame;
    private byte cell;
    /**
     * Three rows, one per dirX value, of four cell indices; each cell is listed twice so it stays
     * on screen for two updates.
     */
    private byte[][] frames = new byte[][]{{0, 0, 1, 1}, {2, 2, 3, 3}, {4, 4, 5, 5}};
    private byte phase = 0;
    /**
     * Tile group per kind, indexed by kind; -1 means nothing is drawn for that kind.
     */
    private static int[] imageIds;
    public void update() {
        // The projectile advances first so that the copied position and the impact check below
        // belong to this tick.
        unit.update();
        this.x = unit.x;
        this.y = unit.y;
        if (unit.alive) {
            short targetX = unit.target.idX;
            short targetY = unit.target.idY;
            // Impact effects are offset in pixels above the target point; kind 6 and kinds above 9
            // add none here.
            switch (kind) {
                case 0:
                    Game.display.highlight(targetX, targetY);
                    break;
                case 1:
                    EffectList.addFlying(targetX, targetY - 10, 3);
                    EffectList.addSettled(targetX, targetY - 25, 11);
                    EffectList.addFlying(targetX, targetY - 15, 11);
                    EffectList.addFlying(targetX - 10, targetY - 20, 11);
                    EffectList.addFlying(targetX + 10, targetY - 20, 11);
                    break;
                case 2:
                    EffectList.addFlying(targetX, targetY - 10, 5);
                    break;
                case 3:
                    EffectList.addFlying(targetX, targetY - 10, 7);
                    break;
                case 4:
                    EffectList.addSettled(targetX, targetY - 25, 15);
                    EffectList.addFlying(targetX, targetY - 15, 15);
                    EffectList.addFlying(targetX - 10, targetY - 20, 15);
                    EffectList.addFlying(targetX + 10, targetY - 20, 15);
                    break;
                case 5:
                case 7:
                    EffectList.addFlying(targetX, targetY - 10, 30);
                    break;
                case 8:
                    EffectList.addFlying(targetX, targetY - 10, 3);
                    EffectList.addSettled(targetX, targetY - 25, 11);
                    EffectList.addFlying(targetX, targetY - 15, 9);
                    EffectList.addFlying(targetX - 10, targetY - 20, 11);
                    EffectList.addFlying(targetX + 10, targetY - 20, 9);
                    break;
                case 9:
                    EffectList.addFlying(targetX, targetY - 15, 50);
                    break;
            }
            // The name label is shown only for a nonzero imageIndex that lies inside
            // Messages.names.
            if (imageIndex != 0 && imageIndex < Messages.names.length) {
                Game.display.showText(Messages.names[imageIndex], 0, targetX, targetY - 25, 1, -2);
            }
            if (count != 2000000) {
                if (count != 0) {
                    // Kinds below 20 print count and the rest print value, preceded by strings[0];
                    // configure gives both the same number.
                    if (kind < 20) {
                        Game.display.showText(new StringBuffer(strings[0]).append(count).toString(), 0, targetX, targetY - 15, 1, -2);
                    } else {
                        Game.display.showText(new StringBuffer(strings[0]).append(value).toString(), 0, targetX, targetY - 15, 1, -2);
                    }
                }
                else {
                    Game.display.showText(strings[1], 0, targetX, targetY - 15, 1, -2);
                }
            }
            // The target's state is set to 2 on every update in which the projectile reports
            // alive.
            unit.target.state = 2;
            // Targets in tile group 1 are cast to Monster and those in group 0 to CharacterSprite;
            // imageIndex 0 calls initOffsets and adds effect 11, imageIndex 2 calls onDeath and
            // adds effect 12, any other index gives no reaction.
            if (unit.target.tileGroup == 1) {
                if (imageIndex == 0) {
                    ((Monster) unit.target).initOffsets();
                    EffectList.flyingEffects.addElement(new AnimatedSprite5(targetX, targetY - 10, 11));
                }
                else if (imageIndex == (byte) 2) {
                    ((Monster) unit.target).onDeath();
                    EffectList.flyingEffects.addElement(new AnimatedSprite5(targetX, targetY - 10, 12));
                }
            }
            else if (unit.target.tileGroup == 0) {
                if (imageIndex == 0) {
                    ((CharacterSprite) unit.target).initOffsets();
                    EffectList.flyingEffects.addElement(new AnimatedSprite5(targetX, targetY - 10, 11));
                }
                else if (imageIndex == (byte) 2) {
                    ((CharacterSprite) unit.target).onDeath();
                    EffectList.flyingEffects.addElement(new AnimatedSprite5(targetX, targetY - 10, 12));
                }
            }
            // Sets the inherited alive flag of this actor, not the projectile's.
            alive = true;
        }
        // Trail effects are emitted at the current position on every update, whether or not the
        // impact block ran.
        switch (kind) {
            case 0:
                EffectList.addFlying(x, y, 1);
                break;
            case 1:
                EffectList.addFlying(x, y, 2);
                break;
            case 2:
                EffectList.addFlying(x, y, 4);
                break;
            case 3:
                EffectList.addFlying(x, y, 6);
                EffectList.addFlying(x, y, 7);
                break;
            case 4:
                EffectList.addFlying(x, y, 8);
                break;
            case 5:
            case 7:
                EffectList.addFlying(x, y, 29);
                break;
            case 8:
                break;
            case 9:
                EffectList.addSettled(x, y + 25, 59);
                ProjectileSprite temp;
                EffectList.addSettled(temp = new ProjectileSprite(x, y + 25));
                EffectList.addSettled(temp = new ProjectileSprite(x, y + 25));
                // phase cycles 0, 1, 2, 3 and wraps back to 0; render uses it as the sheet row for
                // kind 9.
                phase = (byte)(phase + 1);
                if(phase > 3){
                    phase = (byte)0;
                }
                break;
            case 10:
                // step through the frame offsets of the current direction
                frame += 1;
                // With dirX 1 the frame goes 0, 1, 2, 3 and wraps, so cell takes 2, 2, 3, 3; dirX
                // must stay within the three rows of frames.
                if(frame > frames[unit.dirX].length - 1){
                    frame = 0;
                }
                cell = frames[unit.dirX][frame];
        }
    }
    /**
     * Only one drawRegion runs per call, chosen by kind; a missing tile image or a -1 table entry
     * draws nothing.
     */
    public void render(Graphics g) {
        if (kind < 20) {
            if (imageIds[kind] != -1) {
                Image tileImage;
                int group = imageIds[kind];
                if ((tileImage = Resources.getTileImage(group)) != null) {
                    if (kind != 10 && kind != 9) {
                        // The source rectangle is frameTable[0][group] wide and
                        // frameTable[1][group] tall, its row picked by dirX, flipped by the
                        // transform in dirY, and anchor 3 centres it on x, y.
                        g.drawRegion(tileImage, 0, unit.dirX * Angles.frameTable[1][group], Angles.frameTable[0][group], Angles.frameTable[1][group], unit.dirY, x, y, 3);
                        return;
                    }
                    if (kind == 10) {
                        // Kind 10 takes its row from the animated cell instead of the direction.
                        g.drawRegion(tileImage, 0, cell * Angles.frameTable[1][group], Angles.frameTable[0][group], Angles.frameTable[1][group], unit.dirY, x, y, 3);
                        return;
                    }
                    if (kind == 9) {
                        // Kind 9 uses the phase row with transform 0, so it is never flipped.
                        g.drawRegion(tileImage, 0, phase * Angles.frameTable[1][group], Angles.frameTable[0][group], Angles.frameTable[1][group], 0, x, y, 3);
                        return;
                    }
                }
            }
        } else {
            // Kinds 20 and above share the one static background image, centred on x, y.
            g.drawImage(background, x, y, 3);
        }
    }
    static {
        Static.regClass(77);
        cinitclone();
    }
    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int lookupOffset(int i)
    {
        switch(i)
        {
        default:
            return 0;

        case 2: // '\002'
            return 2;

        case 1: // '\001'
            return 1;

        case 3: // '\003'
            return 3;

        case 5: // '\005'
            return 5;

        case 4: // '\004'
            return 4;
        }
    }
    // Decodes length-prefixed strings into as[], starting at pidx
    private static void decodeStrings(String pd, int pkey, String as[], int pidx)
    {
        char pdata[] = pd.toCharArray();
        for (int i = 0; i < pdata.length; i++)
        {
            // Each char is XORed with pkey mixed with one of seven constants picked by its
            // position modulo 7.
            int idx = i % 7;
            switch(idx)
            {
            case 0: // '\0'
                idx = pkey ^ 0x77b2;
                break;

            case 2: // '\002'
                idx = pkey ^ 0x7952;
                break;

            case 1: // '\001'
                idx = pkey ^ 0xd6de;
                break;

            case 3: // '\003'
                idx = pkey ^ 0x9d74;
                break;

            case 5: // '\005'
                idx = pkey ^ 0xc388;
                break;

            case 4: // '\004'
                idx = pkey ^ 0x6948;
                break;

            default:
                idx = pkey ^ 0xfb13;
                break;
            }
            pdata[i] ^= idx;
        }

        for (int i = 0; i < pdata.length; )
        {
            int l;
            // Each entry is a length char followed by that many chars; i then skips past both.
            as[pidx++] = (new String(pdata, i + 1, l = pdata[i])).intern();
            i += l + 1;
        }

    }

    public static void cinitclone()
    {
        // strings[0] is the prefix before the number and strings[1] is the text shown when count
        // is 0.
        strings = new String[2];
        decodeStrings("", 45508, strings, 0);
        "".toCharArray()[13] ^= 0x6e38;
        int seed = 0x796a4c0e;
        // One entry per kind 0 to 10; for example kind 9 maps to tile group 16 and kind 7 maps to
        // -1, so kind 7 is not drawn.
        int pta[] = new int[11];
        pta[0] = -1;
        pta[1] = -1;
        pta[2] = -1;
        pta[3] = 4;
        pta[4] = 3;
        pta[5] = 4;
        pta[6] = 6;
        pta[7] = -1;
        pta[8] = 7;
        pta[9] = 16;
        pta[10] = 19;
        imageIds = pta;
    }
	public static void clears() {}
}
