/*
 * Drives a monster that follows a leader Sprite2, or wanders alone, through a state machine held
 * in aiState, and draws it from a SpriteLibrary fetched from the shared spriteCache by typeId.
 * Each update runs the branch for the current aiState. That branch may pick a goal, step toward it
 * with moveTowardGoal and switch aiState. The update then applies velX/velY, advances the
 * animation frame and copies the leader's position into homeX3/homeY2 and knownX/knownY.
 * getTableValue and moveTowardGoal turn direction5 into facing3 and mirror, which render and
 * update both use to pick the frame, while assignGroup sets up state 2, where the monster closes
 * on the first group member and later shows damage text on every member.
 */
package game.dorrara2;

import c.Static;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MonsterSprite2 extends BaseSprite3
{

    /**
     * Position of the last waypoint queued in state 1. A new one is added only when the leader's
     * known position is more than 40 from it. This and every other range in this class is the
     * value returned by MathUtil.pointAngle.
     */
    private int lastX;
    private int lastY;
    /**
     * Anchor the monster wanders around and returns to. It starts at the leader's spawn position
     * and is overwritten with the leader's position at the end of each update that has a leader.
     */
    private int homeX3;
    private int homeY2;
    /**
     * Updates since the wander state last switched between standing and walking; compared against
     * waitLimit.
     */
    private int tickCount;
    /**
     * Counts state-1 updates that find an empty path; once it is above 20 the monster drops back
     * to state 0.
     */
    private int idleCounter;

    /**
     * Sub-state of state 0: 0 while standing, 1 while walking with velX/velY.
     */
    private byte mode;
    private byte lastMode;
    /**
     * Leader position saved at the end of the previous update; states 0 and 1 compare against it
     * to decide when to follow and where to queue waypoints.
     */
    private int knownX;

    private int knownY;
    /**
     * Set to 48 in the constructor. A walk in state 0 stops when the next step would land at least
     * this far from home, and state 3 is entered beyond twice this value.
     */
    private int sightRange;
    /**
     * Counts engaged updates in state 2; the engagement ends once it passes 6, that is on the
     * seventh update.
     */
    private int waitTimer;
    private int speed5;

    private Sprite2 leader;
    private int typeId;
    private boolean isEngaged;
    private int waitLimit;
    /**
     * Animation row passed to SpriteLibrary.getSpriteValue and getSprite: 0 when standing, 2 when
     * moving, replaced by 3 while engaged in state 2.
     */
    private byte pose;
    private short groupParam;
    /**
     * Per-member values shown as floating text when an engagement ends. They are indexed in step
     * with groupMembers, and frameDelays likewise.
     */
    private int[] damageValues;
    private int[] frameDelays;
    /**
     * Cycles 0, 1, 2, advancing on even Game.tickCounter values.
     */
    private byte frameTick;
    /**
     * Per-update displacement added to idX/idY in every state except 2.
     */
    private int velX;
    private int velY;
    /**
     * Set to 30; in state 2 the monster keeps approaching its target until within this range.
     */
    private short attackRange;
    /**
     * Passed to drawFrame. It grows while closing in on or engaged with a target, up to about 40
     * or 50, and otherwise decays by 3 per update down to 0.
     */
    private short flashTimer;

    /**
     * Sprite column for vertical facing: 1 when heading toward smaller idY, 0 otherwise.
     */
    private byte facing3 = (byte) (269 ^ 0x10D);
    /**
     * Transform passed to drawFrame: 2 when direction5 is 3, otherwise 0.
     */
    private byte mirror = (byte) (666 - 499 ^ 0xa7);
    private byte frameIndex8;
    public static Hashtable spriteCache;
    private int goalX;
    private int goalY;
    private int swayStep;
    private int swayOffset;

    /**
     * Queue of Particle2 waypoints trailing the leader. The head is the goal in state 1 and is
     * removed once the monster is within 10 of its goal.
     */
    private Vector pathPoints;
    private Vector groupMembers;
    /**
     * Frame count of animation row 3 for the current facing, filled in by the first update that
     * finds a sprite library; stays 0 until then.
     */
    private int frameCount7;

    static
    {
        Static.regClass(224);
        cinitclone();
    }

    public static void cinitclone()
    {
        byte[] textColor = new byte[316 - 274 ^ 0x2c];
        textColor[718 - 718] = (byte) (0x2f8 ^ 0x2fa);
        textColor[380 - 126 ^ 0xff] = (byte) (689 - 688);
        textColor[354 - 350 ^ 7] = (byte) (0x1b6 ^ 0x1b4);
        textColor[595 - 164 ^ 0x1aa] = (byte) (0x397 ^ 0x396);

        // Shared by all instances and keyed by the decimal string of typeId; render and update
        // skip all sprite work for a type with no entry.
        spriteCache = new Hashtable();

    }

    /**
     * Starts at the leader's position, with home and last waypoint there too. It begins in state
     * 0, standing (mode 0, pose 0) and facing direction 0, with sightRange 48, speed5 4 and a
     * waitLimit from Resources.randomInRange(200, 250).
     */
    public MonsterSprite2(Sprite2 leader, int typeId)
    {
        this.pathPoints = new Vector();
        this.groupMembers = new Vector();

        this.swayStep = 0x199 ^ 0x19f;
        this.frameCount7 = 552 - 195 ^ 0x165;
        this.typeId = typeId;
        this.leader = leader;
        this.homeX3 = leader.idX;
        this.homeY2 = leader.idY;
        this.idX = leader.idX;
        this.idY = leader.idY;
        this.lastX = leader.idX;
        this.lastY = leader.idY;
        this.sightRange = 0x33 ^ 0x3;
        this.direction5 = (short) (564 - 322 ^ 0xf2);
        this.speed5 = 0x1b2 ^ 0x1b6;
        // isBoss serves as the step size of moveTowardGoal; for example, a leader whose
        // getMaxHitPoints() is 5 gives steps of 4.
        this.isBoss = (short) (leader.getMaxHitPoints() - (201 - 200));
        this.aiState = (byte) (284 - 121 ^ 0xa3);
        this.mode = (byte) (0x4c ^ 0x4c);
        this.pose = (byte) (799 - 799);
        this.attackRange = (short) (181 - 151);
        this.waitLimit = Resources.randomInRange(0x51 ^ 0x99, 560 - 339 ^ 0x27);
        this.frameIndex2 = (byte) (102 - 90);
        this.cursorRow2 = leader.cursorRow2;
    }

    /**
     * Draws the overlay image offset by the frame's first two flag bytes, then the monster frame
     * for (frameIndex8, row, facing3) with mirror and flashTimer. Any exception is swallowed, so a
     * bad frame just skips the draw.
     */
    @Override
    public final void render(Graphics graphics)
    {
        SpriteLibrary spriteLib;
        try
        {
            spriteLib = (SpriteLibrary) spriteCache.get("" + typeId);
            if (spriteLib == null)
            {
                return;
            }

            if (spriteLib == null)
            {
                return;
            }

            int m = pose;
            // Same row choice as update: the engaged row in state 2 is 3, so frameIndex8 was
            // wrapped against the row drawn here.
            if (aiState == 86 - 84 && isEngaged)
            {
                m = 0x155 ^ 0x156;
            }

            byte[] monsterFrm = spriteLib.getFlags(spriteLib.getSpriteValue(frameIndex8, m, facing3));

            updateChildren();
            // Flag bytes 0 and 1 of the frame give the x and y offset of the overlay image.
            int drawX = idX + monsterFrm[431 - 265 ^ 0xa6];
            int drawY = idY + monsterFrm[0x97 ^ 0x96];
            // An anchor of 0 is treated by MIDP Graphics as TOP|LEFT.
            graphics.drawImage(GameScreen2.overlayImage, drawX, drawY, 456 - 49 ^ 0x197);

            // Caches the library origin while either stored value is still 0.
            if (deferredQueue == 0 || eventQueue == 0)
            {
                deferredQueue = spriteLib.getOriginX();
                eventQueue = spriteLib.getOriginY();
            }

            SpriteEntry spriteImg = null;
            // Types below 301 load image id typeId + 8700 and the rest typeId + 14100, both cast
            // to short; for example, type 5 loads 8705 and type 400 loads 14500.
            if (typeId < (507 - 382 ^ 0x150))
            {
                spriteImg = SpriteManager.getOrLoadSprite((short) (typeId + (9209 - 509)));
            }
            else
            {
                spriteImg = SpriteManager.getOrLoadSprite((short) (typeId + (0x34b ^ 0x345f)));
            }
            // Nothing is drawn while the image is not available.
            if (spriteImg == null || spriteImg.image == null)
            {
                return;
            }
            spriteLib.drawFrame(graphics, spriteLib.getSpriteValue(frameIndex8, m, facing3), idX, idY, mirror,
                    spriteImg.image, flashTimer);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Returns true only when this type's library is cached and its flag is -5 or less; callers use
     * it as the condition for letting flashTimer grow.
     */
    private boolean updateChildren()
    {
        SpriteLibrary sl;
        if ((sl = (SpriteLibrary) spriteCache.get("" + typeId)) != null && sl.flag <= (-157 - 153 ^ 0x131))
        {
            return (0x38f ^ 0x38e) != 0;
        }
        return (584 - 372 ^ 0xd4) != 0;
    }

    /**
     * Sets facing3 to 1 when y is smaller than idY, else 0, and then lets direction5 override it.
     * Direction 3 sets mirror to 2, direction 0 forces facing 0, and direction 1 forces facing 1.
     * Direction 2 keeps the y-based facing with mirror 0.
     */
    private void getTableValue(int x, int y)
    {
        facing3 = (byte) (idY > y ? 0x157 ^ 0x156 : 0x2d1 ^ 0x2d1);
        mirror = (byte) (idX - x > 0 ? 0x2af ^ 0x2af : 568 - 489 ^ 0x4d);
        mirror = (byte) (0x21 ^ 0x21);

        if (direction5 == 217 - 214)
        {
            mirror = (byte) (0x108 ^ 0x10a);
        }
        else if (direction5 != (502 - 129 ^ 0x177))
        {
            if (direction5 == 0)
            {
                facing3 = (byte) (35 - 35);
            }
            else if (direction5 == 157 - 156)
            {
                facing3 = (byte) (0xae ^ 0xaf);
            }
        }
    }

    /**
     * Takes one step of isBoss toward (goalX, goalY), horizontal first: y only changes once idX
     * equals goalX. Snapping comes before the step, so an x gap of at most isBoss, or a y gap
     * below it, is closed exactly. direction5 records the move: 3 right, 2 left, 1 up, 0 down.
     * Example with isBoss 4 at (10,10) toward (12,30): the x gap of 2 snaps idX to 12, then idY
     * becomes 14 with direction 0.
     */
    private void moveTowardGoal()
    {
        int xDiff = Math.abs(idX - goalX);
        int yDiff = Math.abs(idY - goalY);

        if (xDiff <= isBoss)
        {
            idX = (short) goalX;
        }
        if (yDiff < isBoss)
        {
            idY = (short) goalY;
        }
        if (idX < goalX)
        {
            idX += isBoss;
            direction5 = (short) (0x300 ^ 0x303);
        }
        else if (idX > goalX)
        {
            idX -= isBoss;
            direction5 = (short) (0x24c ^ 0x24e);
        }
        else if (idY > goalY)
        {
            idY -= isBoss;
            direction5 = (short) (583 - 224 ^ 0x166);
        }
        else if (idY < goalY)
        {
            direction5 = (short) 522 ^ 0x20a;
            idY += isBoss;
        }

        // facing3 first follows the sign of velY, then direction5 overrides it and sets mirror the
        // same way as in getTableValue.
        facing3 = (byte) (velY > 0 ? 301 - 300 : 396 - 168 ^ 0xe4);
        mirror = (byte) (velX > 0 ? 691 - 283 ^ 0x198 : 208 - 181 ^ 0x19);
        mirror = (byte) (579 - 425 ^ 0x9a);

        if (direction5 == (675 - 423 ^ 0xff))
        {
            mirror = (byte) (918 - 916);
        }
        else if (direction5 != 715 - 713)
        {
            if (direction5 == 0)
            {
                facing3 = (byte) (0x83 ^ 0x83);
            }
            else if (direction5 == (0xd2 ^ 0xd3))
            {
                facing3 = (byte) (841 - 445 ^ 0x18d);
            }
        }

        // side-to-side sway while the leader is in one of these animations
        if (aiState != (0x7b ^ 0x78) && (leader.getAnimId() == (337 - 149 ^ 0xbd) || leader.getAnimId() == 0))
        {
            // With swayStep starting at 6, swayOffset moves in steps of 6. The step flips sign
            // before the offset would reach 48 or drop below -48, so the offset swings between -48
            // and 42. A positive step sets direction5 to 3 and a negative one to 2, replacing the
            // direction set above; none of this runs in state 3.
            swayOffset += swayStep;
            if (swayStep > 0)
            {
                direction5 = (short) 144 - 141;
            }
            if (swayStep < 0)
            {
                direction5 = (short) 438 - 436;
            }
            if (swayOffset + swayStep >= (361 - 202 ^ 0xaf) && swayStep > 0
                    || swayOffset + swayStep < (0x274 ^ 0xfffffda4) && swayStep < 0)
            {
                // Subtracting twice swayStep negates it, so 6 becomes -6.
                swayStep -= swayStep + swayStep;
            }
        }

    }

    /**
     * Switches to state 2 and stores the group and the per-member values used when the engagement
     * ends. groupParam is passed to each member's addParticle. The Vector is kept by reference, so
     * the caller's later changes are seen here.
     */
    public final void assignGroup(Vector vec, byte flag, short level, int[] ivector, int[] ivector3)
    {
        this.aiState = (byte) (0x1c3 ^ 0x1c1);
        this.groupMembers = vec;
        this.groupParam = level;
        this.damageValues = ivector;
        this.frameDelays = ivector3;
    }

    /**
     * Runs one AI step: the aiState branch, then flashTimer decay, velocity, animation frame and
     * leader bookkeeping. Any exception, such as damageValues being shorter than groupMembers,
     * silently ends the step at that point.
     */
    public final void update()
    {
        try
        {
            SpriteLibrary sl = null;
            // inView is set once the leader is in view, or when there is no leader, and is not
            // cleared here.
            if (leader == null || leader != null && leader.inView)
            {
                inView = 972 - 971 != 0;
            }

            MonsterSprite2 m;
            int distance;
            int newDir;
            switch (aiState)
            {
                // State 0 wanders around home at speed 1, then checks whether to follow the leader
                // or, with no leader, to approach the player.
                case 0:
                    //random move, seek player
                    this.speed5 = 947 - 946;
                    m = this;

                    // Walking ends after waitLimit updates, when Resources.randomIndex(16) returns
                    // 0, or when the next step would end at least sightRange from home.
                    if (m.mode == (122 - 10 ^ 0x71))
                    {
                        if (m.tickCount > m.waitLimit
                                || Resources.randomIndex(608 - 592) == 0
                                || MathUtil.pointAngle(m.idX + m.velX,
                                m.idY + m.velY, m.homeX3, m.homeY2) >= m.sightRange)
                        {
                            m.tickCount = 685 - 685;
                            m.mode = (byte) (0x36E ^ 0x36E);
                            m.pose = (byte) (584 - 584);
                            m.velX = 297 - 297;
                            m.velY = 923 - 428 ^ 0x1ef;
                        }
                    }
                    else if (m.mode == 0)
                    {
                        m.velX = 430 - 341 ^ 0x59;
                        m.velY = 687 - 484 ^ 0xcb;

                        // Standing lasts at most half of waitLimit, for example 110 updates when
                        // waitLimit is 220, and ends early when randomIndex(12) returns 0.
                        if (m.tickCount > m.waitLimit / (0x1af ^ 0x1ad)
                                || Resources.randomIndex(528 - 516) == 0)
                        {
                            m.tickCount = 594 - 594;
                            m.mode = (byte) (275 - 259 ^ 0x11);
                            m.pose = (byte) (266 - 219 ^ 0x2d);
                            // The random direction only decides which axis gets the main speed;
                            // direction5 is recomputed from the sign of velX below.
                            m.direction5 = (short) Resources.randomIndex(98 - 94);
                            int length = m.speed5;
                            newDir = Resources.randomNonZero(0x130 ^ 0x133);
                            // A sideways value larger than 1 in magnitude drops the main speed
                            // from 1 to 0. For example, direction 0 with newDir -3 gives velX -3
                            // and velY 0, while newDir 1 gives velX 1 and velY 1.
                            if (MathUtil.absValue(newDir) > (408 - 184 ^ 0xe1))
                            {
                                length--;
                            }

                            switch (m.direction5)
                            {
                                case 0:
                                    m.velY = length;
                                    m.velX = newDir;
                                    break;
                                case 1:
                                    m.velY = -length;
                                    m.velX = newDir;
                                    break;
                                case 2:
                                    m.velY = newDir;
                                    m.velX = -length;
                                    break;
                                case 3:
                                    m.velY = newDir;
                                    m.velX = length;
                                    break;
                            }

                            // When there is no horizontal motion and randomIndex(3) returns 0, the
                            // monster stops again and aiState stays 0.
                            if (m.velX == 0 && Resources.randomIndex(0x155 ^ 0x156) == 0)
                            {
                                m.tickCount = 0xb5 ^ 0xb5;
                                m.aiState = (byte) (327 - 84 ^ 0xf3);
                                m.velX = 507 - 308 ^ 0xc7;
                                m.velY = 0x6c ^ 0x6c;
                                m.pose = (byte) (66 - 66);
                            }

                            // direction5 ends as 3 when moving right and 2 otherwise, so it only
                            // decides the mirror here; facing3 comes from velY.
                            if (m.velX > 0)
                            {
                                m.direction5 = (short) (362 - 239 ^ 0x78);
                            }
                            else
                            {
                                m.direction5 = (short) (648 - 193 ^ 0x1c5);
                            }

                            m.facing3 = (byte) (m.velY > 0 ? 418 - 111 ^ 0x132 : 0xda ^ 0xda);
                            m.mirror = (byte) (m.velX > 0 ? 301 - 301 : 190 - 188);
                            m.mirror = (byte) (446 - 446);

                            if (m.direction5 == 807 - 804)
                            {
                                m.mirror = (byte) (0x3e ^ 0x3c);
                            }
                            else if (m.direction5 != (0x1c3 ^ 0x1c1))
                            {
                                if (m.direction5 == 0)
                                {
                                    m.facing3 = (byte) (321 - 321);
                                }
                                else if (m.direction5 == 763 - 762)
                                {
                                    m.facing3 = (byte) (351 - 350);
                                }
                            }
                            m.pose = (byte) (530 - 528);
                        }
                    }

                    // With leader color index 1 and the leader's last position more than 40 away,
                    // the monster starts trailing by waypoints (state 1). With color index 0 and
                    // more than twice sightRange (96) away, it heads straight back (state 3).
                    if (leader != null)
                    {
                        if (leader.getColorIndex() == (0x236 ^ 0x237)
                                && MathUtil.pointAngle(idX, idY, knownX, knownY) > (496 - 13 ^ 0x1cb))
                        {
                            int transit = 504 - 503;
                            aiState = (byte) transit;
                        }

                        if (leader.getColorIndex() == 0 && MathUtil.pointAngle(idX, idY, knownX, knownY)
                                > sightRange << (0x365 ^ 0x364))
                        {
                            int transit = 0x89 ^ 0x8a;
                            aiState = (byte) transit;
                        }
                    }
                    else
                    {
                        // With no leader, a player more than 40 and less than 80 away triggers
                        // state 6 when randomIndex(6) returns 0.
                        if ((distance = MathUtil.pointAngle(idX, idY,
                                Game.display.player.idX, Game.display.player.idY)) < (0x59 ^ 0x9) && distance > 480 - 440
                                && Resources.randomIndex(411 - 255 ^ 0x9a) == 0)
                        {
                            int transit = 760 - 307 ^ 0x1c3;
                            aiState = (byte) transit;
                        }
                    }
                    break;
                // State 1 trails the leader through pathPoints, stepping by isBoss. It goes back
                // to state 0 once idleCounter passes 20.
                case 1:
                    pose = (byte) (0x102 ^ 0x100);
                    speed5 = leader.getMaxHitPoints();
                    mode = (byte) (474 - 99 ^ 0x176);
                    if (pathPoints.size() <= 0)
                    {
                        idleCounter += 0xe ^ 0xf;
                        if (idleCounter > (0x302 ^ 0x316))
                        {
                            int transit = 0x321 ^ 0x321;
                            aiState = (byte) transit;
                        }
                    }

                    // A waypoint is queued only when the leader has moved more than 40 from the
                    // last one. Otherwise, coming within 40 of home clears the trail and parks the
                    // monster in state 4.
                    if (MathUtil.pointAngle(lastX, lastY, knownX, knownY) > (677 - 373 ^ 0x118))
                    {
                        Particle2 point = new Particle2(knownX, knownY);
                        lastX = knownX;
                        lastY = knownY;
                        pathPoints.addElement(point);
                    }
                    else if (MathUtil.pointAngle(idX, idY, homeX3, homeY2) < (353 - 71 ^ 0x132))
                    {
                        pathPoints.removeAllElements();
                        int transit = 318 - 297 ^ 0x11;
                        aiState = (byte) transit;
                    }

                    // The head waypoint becomes the goal; it is dropped near the end of update
                    // once the monster is within 10 of it.
                    if (pathPoints.size() > 0 && pathPoints.elementAt(731 - 731) != null)
                    {
                        goalX = ((Particle2) pathPoints.elementAt(0x3ae ^ 0x3ae)).posX;
                        goalY = ((Particle2) pathPoints.elementAt(475 - 268 ^ 0xcf)).posY;
                        getTableValue(goalX, goalY);
                        moveTowardGoal();
                    }
                    break;
                // State 2 walks toward the first group member until within attackRange. It then
                // stays engaged for seven updates, after which every member gets its damage text,
                // delay and particle, and the monster enters state 4.
                case 2:
                    m = this;
                    if (groupMembers != null && m.groupMembers.size() > 0)
                    {
                        Sprite2 monster;
                        // A null first member sends the monster to state 1 without touching the
                        // others.
                        if ((monster = (Sprite2) m.groupMembers.elementAt(559 - 559)) == null)
                        {
                            int transit = 22 - 21;
                            aiState = (byte) transit;
                            break;
                        }

                        // The range check starts from the position shifted by isBoss on both axes,
                        // and a target whose remainingTime() is 0 or less counts as reached.
                        if (MathUtil.pointAngle(idX + isBoss, idY + isBoss, monster.idX,
                                monster.idY) > m.attackRange && !m.isEngaged && monster.remainingTime() > 0)
                        {
                            m.goalX = monster.idX;
                            m.goalY = monster.idY;
                            getTableValue(goalX, goalY);
                            moveTowardGoal();
                            m.pose = (byte) (156 - 154);
                            if (m.flashTimer < 102 - 62 && m.updateChildren())
                            {
                                m.flashTimer += 400 - 232 ^ 0xa9;
                            }
                        }
                        else
                        {
                            // isEngaged stays set until the engagement timer runs out, so later
                            // updates skip the approach.
                            m.isEngaged = (342 - 161 ^ 0xb4) != 0;
                        }

                        if (m.isEngaged)
                        {
                            if (m.flashTimer < (386 - 30 ^ 0x156) && m.updateChildren())
                            {
                                m.flashTimer += 461 - 285 ^ 0xba;
                            }
                            m.waitTimer += 0x336 ^ 0x337;
                            if (m.waitTimer > (0xcd ^ 0xcb))
                            {
                                m.waitTimer = 418 - 311 ^ 0x6b;
                                m.isEngaged = (0x120 ^ 0x120) != 0;
                                int transit = 0x3a4 ^ 0x3a0;
                                aiState = (byte) transit;
                                // Null members are skipped but still use up their index in
                                // damageValues and frameDelays.
                                for (int idx = 0xea ^ 0xea; idx < m.groupMembers.size(); idx++)
                                {
                                    if ((monster = (Sprite2) m.groupMembers.elementAt(idx)) != null)
                                    {
                                        StringBuffer damage = new StringBuffer(String.valueOf(m.damageValues[idx]));
                                        // The floating damage text is placed 15 above the member.
                                        Game.display.addSprite(damage.toString(), 740 - 244 ^ 0x1f0,
                                                monster.idX, monster.idY - (239 - 11 ^ 0xeb), 419 - 120 ^ 0x12a,
                                                650 - 652);
                                        monster.setDelay(m.frameDelays[idx]);
                                        monster.addParticle(m.groupParam, monster.idX, monster.idY, 0L,
                                                (654 - 322 ^ 0x14c) != 0, (0x1b1 ^ 0x1b1) != 0, 879 - 879 != 0,
                                                640 - 234 ^ 0x196, (byte) (0x175 ^ 0x175), (byte) (434 - 434));
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        // With no group, the monster holds the engaged pose for seven updates,
                        // then goes to state 4.
                        m.waitTimer += 232 - 231;
                        m.isEngaged = 854 - 853 != 0;
                        if (m.waitTimer > 191 - 185)
                        {
                            m.waitTimer = 293 - 119 ^ 0xae;
                            m.isEngaged = 415 - 415 != 0;
                            int transit = 874 - 380 ^ 0x1ea;
                            aiState = (byte) transit;
                        }
                    }
                    break;
                // State 3 heads straight for the leader, stepping by isBoss. It returns to
                // wandering once within 40 of home, which is the leader's position from the last
                // update, unless the leader's color index is 2.
                case 3:
                    m = this;
                    m.speed5 = m.leader.getMaxHitPoints();
                    m.goalX = m.leader.idX;
                    m.goalY = m.leader.idY;
                    getTableValue(goalX, goalY);
                    moveTowardGoal();
                    if (MathUtil.pointAngle(m.idX, m.idY, m.homeX3, m.homeY2) < 444 - 404
                            && m.leader.getColorIndex() != 553 - 551)
                    {
                        int transit = 178 - 172 ^ 0x6;
                        aiState = (byte) transit;
                    }
                    pose = (byte) (743 - 391 ^ 0x162);
                    break;
                // State 4 holds still. Leader color index 0 sends it to state 0, and index 1 with
                // home more than 40 away sends it to state 1, clearing the trail in both cases;
                // with no leader it stays here.
                case 4:
                    pose = (byte) (673 - 362 ^ 0x137);
                    m = this;
                    velX = 314 - 314;
                    m.velY = 428 - 428;
                    m.mode = (byte) (0x14b ^ 0x14a);
                    if (m.leader != null)
                    {
                        if (m.leader.getColorIndex() == 0)
                        {
                            m.pathPoints.removeAllElements();
                            int transit = 0xcb ^ 0xcb;
                            aiState = (byte) transit;
                        }
                        else if (m.leader.getColorIndex() == (0x188 ^ 0x189)
                                && MathUtil.pointAngle(m.idX, m.idY, m.homeX3, m.homeY2) > (596 - 438 ^ 0xb6))
                        {
                            m.pathPoints.removeAllElements();
                            int transit = 483 - 190 ^ 0x124;
                            aiState = (byte) transit;
                        }
                    }
                    break;
                // State 6 sets aiState to 1 before its single step toward the player, or to 0 if
                // the step ends within 40, so it lasts one update.
                case 6:
                    m = this;
                    m.speed5 = 0x270 ^ 0x273;
                    m.aiState = (byte) (509 - 96 ^ 0x19c);
                    m.goalX = Game.display.player.idX;
                    m.goalY = Game.display.player.idY;
                    moveTowardGoal();
                    if (MathUtil.pointAngle(m.idX, m.idY, m.goalX, m.goalY) < (0xe ^ 0x26))
                    {
                        int transit = 883 - 883;
                        aiState = (byte) transit;
                    }
                    break;
            }

            // While not engaged, flashTimer drops by 3 per update and is clamped at 0, so 5 goes
            // to 2 and then to 0.
            if (!isEngaged && flashTimer > 0)
            {
                flashTimer -= 0x2f9 ^ 0x2fa;
                if (flashTimer < 0)
                {
                    flashTimer = (short) (480 - 480);
                }
            }

            // frameTick advances only on even tick counts, cycling 0, 1, 2.
            if (Game.tickCounter % (881 - 466 ^ 0x19d) == 0)
            {
                frameTick = (byte) ((frameTick + (0x265 ^ 0x264)) % (120 - 117));
            }

            // Velocity is not applied in state 2, which moves only through moveTowardGoal.
            if (aiState != (0x253 ^ 0x251))
            {
                idX += velX;
                idY += velY;
            }


            m = this;

            sl = (SpriteLibrary) spriteCache.get("" + m.typeId);
            if (sl != null)
            {
                // Same row choice as render, so frameIndex8 wraps at the length of the row that
                // will be drawn.
                int alt = m.pose;
                if (m.aiState == (557 - 356 ^ 0xcb) && m.isEngaged)
                {
                    alt = 557 - 274 ^ 0x118;
                }

                m.frameIndex8 = (byte) ((m.frameIndex8 + (0x301 ^ 0x300)) % sl.getSprite(alt, m.facing3).label.length);

                // A value of 0 marks the count as not yet known, so it is read only once.
                if (m.frameCount7 == 0)
                {
                    m.frameCount7 = sl.getSprite(450 - 447, m.facing3).label.length;
                }
            }

            if (leader != null)
            {
                // Within 10 of the goal the head waypoint is consumed, whichever state set that
                // goal.
                if (MathUtil.pointAngle(idX, idY, goalX, goalY) <= (509 - 94 ^ 0x195) && pathPoints.size() > 0)
                {
                    pathPoints.removeElementAt(102 - 53 ^ 0x31);
                }

                // Home and known positions take the leader's position after the state logic, so
                // the next update compares against where the leader was during this one.
                homeX3 = leader.idX;
                homeY2 = leader.idY;
                knownX = leader.idX;
                knownY = leader.idY;
            }
            tickCount += 0x31d ^ 0x31c;
            // lastMode holds the previous aiState; a change only updates it.
            if (aiState == lastMode)
            {
                return;
            }
            lastMode = aiState;
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Ignores position changes from callers; the monster moves only through update.
     */
    @Override
    public final void setPosition(short x, short y)
    {
    }

    /**
     * Returns true.
     */
    @Override
    public final boolean isSolid()
    {
        return (297 - 223 ^ 0x4b) != 0;
    }

    private static int scaleForLevel(int level)
    {
        switch (level)
        {
            case 1:
                return 731 - 730;
            case 2:
                return 15 - 13;
            case 3:
                return 977 - 974;
            case 4:
                return 0x208 ^ 0x20c;
            case 5:
                return 0x156 ^ 0x153;
            default:
                return 391 - 52 ^ 0x153;
        }
    }

    public static void clears()
    {
    }
}
