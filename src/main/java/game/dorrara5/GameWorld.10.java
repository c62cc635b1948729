package game.dorrara5;

import java.util.Vector;

public final class GameWorld extends BaseScreen {
    private static String[] strings;
    public GameCanvas player;
    public Sprite3 target;
    public static EntityState highlight;
    public static int cameraX3;
    public static int cameraY2;
    private static int cameraVelocityX;

    public static GameState panelA;
    public static GameState panelB;
    public static GameState panelC;
    public static byte difficulty;

    public boolean isGameOver;
    public boolean active2;

    public int cursorX;
    public int cursorY;
    public int cursorWidth;
    public int cursorHeight;
    public int selectedIndex;

    public static String title;
    public static int animFrame;
    public static int frameCount3;

    public Dialog dialog;
    public short combatState;
    public short energy;
    private boolean warnedNoMana;
    public Vector units;

    private static boolean enabled;
    private static boolean dirty;
    private Vector itemIds;

    public final void handleAttack(short sourceId, short targetId,
            byte magicType, int damage, int forceState, byte isHit,byte animT, byte y, byte additive) {
        // All combat handlers ignore packets while active2 is false.
        if (!active2) {
            return;
        }
        if (sourceId == player.unitId) {
            Avatar actor;
            // findById returns only kind 0 units, and they are cast to Avatar here.
            if ((actor = (Avatar) this.findById((short) targetId)) != null) {
                // Only the first damage value is kept. Later hits leave lastDamage alone until
                // something resets it to 0.
                if (this.player.lastDamage == 0) {
                    this.player.lastDamage = damage;
                }
                if (actor != null) {
                    actor.setHealth(forceState);
                    if (actor.health <= 0 || actor.timer <= 0) {
                        actor.state = 3;
                    }
                    HitEffect.spawn(isHit, actor.idX, actor.idY - 25);
                    if (y == 0) {
                        HitEffect.spawn(isHit, actor.idX,actor.idY + 35);
                    }
                }
                if (damage > 0) {
                    int i = 0;
                    while (i < animT) {
                        // The division only runs inside the loop, so an animT of zero or less
                        // never divides. Damage 100 with animT 3 shows three labels of 33. They
                        // alternate between offset (0, -20) and offset (-20, -30).
                        Game.display.addLabel(
                                new StringBuffer(strings[86]).append(damage / animT).toString(),
                                0,
                                actor.idX + (i % 2 == 0 ? 0 : -20),
                                actor.idY - (i % 2 == 0 ? 20 : 30),
                                1, -2);
                        ++i;
                    }
                    return;
                }
                return;
            }
        } else {
            if (targetId == player.unitId) {
                Avatar actor1;
                if ((actor1 = (Avatar) this.findById(sourceId)) != null) {
                    actor1.direction = GeometryMath.directionOf(actor1, player);
                    actor1.attack(this.player, new HitEffect(damage, isHit),
                            magicType, Avatar.skillAnimations[magicType]);
                    // The skill group is magicType / 10, so magicType 23 checks group 2.
                    if (LookupTables.containsExcluded(player.classId, magicType / 10)) {
                        Vector vector;
                        (vector = new Vector()).addElement(player);
                        actor1.skillEffect.addTargets(vector);
                    }
                    if (y == 0) {
                        Game.display.addLabel(HitEffect.labels[3], 0,
                                actor1.idX, actor1.idY - 35, 1, -2);
                    }
                }
                this.player.onHurt();
                this.player.setHealth(forceState);
                int i = units.size() - 1;
                Sprite3 sprite;
                while (i >= 0) {
                    if ((sprite = (Sprite3) units.elementAt(i)).unitId == sourceId) {
                        return;
                    }
                    --i;
                }
                return;
            }
            Avatar actor2;
            if ((actor2 = (Avatar) this.findById(targetId)) != null) {
                actor2.setHealth(forceState);
                if (forceState == 0) {
                    actor2.state = 3;
                }
                if (y == 0) {
                    Game.display.addLabel(HitEffect.labels[3], 0,actor2.idX, actor2.idY - 35, 1, -2);
                }
            }
            Avatar actor3;
            if ((actor3 = (Avatar) this.findById(sourceId)) != null) {
                actor3.direction = GeometryMath.directionOf(actor3, actor2);
                actor3.attack(actor2, new HitEffect(damage, isHit), magicType, additive);
                return;
            }
            return;
        }
    }

    public final void readUpdate(final DataBuffer buf) {
        try {
            final short attackerId = buf.input().readShort();
            final byte skill = buf.input().readByte();
            final int damage = buf.input().readInt();
            final byte effect = buf.input().readByte();
            final byte animation = buf.input().readByte();
            final byte labelFlag = buf.input().readByte();
            // This lookup reads nothing from the buffer, so the read order of the fields is
            // unchanged.
            final Avatar actor = (Avatar) this.findById(attackerId);
            final byte count = buf.input().readByte();
            NetClient.useSkill(attackerId, skill);
            final Vector<Enemy> vector = new Vector<Enemy>();
            int i = 0;
            while (i < count) {
                try {
                    // Each target entry is a short id and then an int health. The inner catch lets
                    // one bad entry be skipped without dropping the others.
                    final Enemy enemy = this.findActorById(buf.input().readShort());
                    final int health = buf.input().readInt();
                    if (enemy != null) {
                        vector.addElement(enemy);
                        enemy.setHealth(health);
                        if (health <= 0) {
                            int dx = 0;
                            int dy = 0;
                            if (actor != null) {
                                // The shift binds after the subtraction, so the gap is doubled and
                                // then halved until both parts fit in [-10, 10]. A gap of (30,
                                // -12) becomes (60, -24), then (30, -12), (15, -6) and (7, -3).
                                // Arithmetic shift rounds negatives down, so -15 becomes -8.
                                dx = enemy.idX - actor.idX << 1;
                                dy = enemy.idY - actor.idY << 1;
                                // halve the knockback until it fits in [-10, 10]
                                while (dx > 10 || dy > 10 || dx < -10 || dy < -10) {
                                    dx >>= 1;
                                    dy >>= 1;
                                }
                            }
                            enemy.fling(dx, dy);
                        }
                        HitEffect.spawn(effect, enemy.idX, enemy.idY - 25);
                        if (damage > 0) {
                            Game.display.addLabel(new StringBuffer(GameWorld.strings[86]).append(damage).toString(), 0, enemy.idX, enemy.idY - 15, 1, -2);
                        }
                        if (labelFlag == 0) {
                            Game.display.addLabel(HitEffect.labels[3], 0, enemy.idX, enemy.idY - 35, 1, -2);
                        }
                    }
                } catch (Exception ex) {
                    new StringBuffer(GameWorld.strings[87]).append(ex.toString()).toString();
                }
                ++i;
            }
            if (this.player.unitId == attackerId) {
                if (this.player.lastDamage == 0) {
                    this.player.lastDamage = damage;
                }
                if (damage > 0) {
                    // When no listed target was found, elementAt(0) throws. The outer catch then
                    // ends the update silently.
                    Game.display.addLabel(new StringBuffer(GameWorld.strings[86]).append(damage).toString(), 0, vector.elementAt(0).idX, vector.elementAt(0).idY - 15, 1, -2);
                }
            } else if (actor != null && actor.skillEffect != null) {
                // The animation aims at the first target, and the skill effect then gets the whole
                // list.
                actor.attack(vector.elementAt(0), new HitEffect(damage, effect), skill, animation);
                actor.skillEffect.setTargets(vector);
            }
        } catch (Exception ex2) {}
    }

    public final void handleMove(final short sourceId, final short targetId, final byte magicType, final int damage, final int forceState, final byte isHit, final byte animT, byte y, byte additive) {
        if (!active2) {
            return;
        }
        final Enemy enemy = findActorById(targetId);
        if (enemy != null) {
            enemy.setHealth(forceState);
        }
        if (player.unitId == sourceId) {
            if (player.lastDamage == 0) {
                player.lastDamage = damage;
            }
            HitEffect.spawn(isHit, enemy.idX, enemy.idY - 25);
            if (y == 0) {
                HitEffect.spawn((byte) 3, enemy.idX, enemy.idY + 35);
            }
            if (damage > 0) {
                for (int i = 0; i < animT; ++i) {
                    Game.display.addLabel(new StringBuffer(GameWorld.strings[86]).append(damage).toString(), 0,
                            enemy.idX + (i % 2 == 0 ? 0 : -20),
                            enemy.idY - (i % 2 == 0 ? 20 : 30), 1, -2);
                }
            }
            return;
        }
        try {
            final Avatar attacker = (Avatar) findById(sourceId);
            if (attacker == null) {
                return;
            }
            if (enemy == null) {
                return;
            }
            attacker.direction = GeometryMath.directionOf(attacker, enemy);
            attacker.attack(enemy, new HitEffect(damage, isHit), magicType, additive);
            if (y != 0) {
                return;
            }
            HitEffect.spawn((byte) 3, enemy.idX, enemy.idY + 35);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void applyMove(final ObjectData objectData) {
        if (!active2) {
            return;
        }
        final Enemy actor;
        if ((actor = this.findActorById(objectData.targetId)) == null) {
            return;
        }
        final short attackerId = objectData.attackerId;
        final Enemy enemy = actor;
        final GameWorld gameWorld = this;
        final Sprite3 attacker = (Avatar) gameWorld.findById((short)attackerId);
        if (enemy != null) {
            int dx = 0;
            int dy = 0;
            if (attacker != null) {
                dx = enemy.idX - attacker.idX << 1;
                // halve the knockback until it fits in [-10, 10]
                for (dy = enemy.idY - attacker.idY << 1; dx > 10 || dy > 10 || dx < -10 || dy < -10; dx >>= 1, dy >>= 1) {}
            }
            enemy.fling(dx, dy);
        }
        // The target is cleared when it refers to the enemy that was just flung.
        if (gameWorld.target == actor) {
            gameWorld.target = null;
        }
        if (objectData.drops != null) {
            for (int i = 0; i < objectData.drops.length; i++) {
                final MovingActor movingActor = (MovingActor)createUnit(objectData.drops[i].id, objectData.drops[i].type, objectData.drops[i].x, objectData.drops[i].y, objectData.drops[i].amount, (byte)0, (byte)-1);
                // The enemy's position is passed first and the drop's own position second.
                movingActor.setPath(actor.idX, actor.idY, movingActor.idX, movingActor.idY);
                gameWorld.units.addElement(movingActor);
            }
        }
        if (gameWorld.player.unitId == objectData.attackerId) {
            HitEffect.spawn(objectData.effect, enemy.idX, enemy.idY - 25);
            try {
                if (objectData.damage > 0) {
                    // Each of the three panels is updated on its own. A kill task takes precedence
                    // over a level task on the same panel.
                    if (GameWorld.panelA != null && GameWorld.panelA.isActive()) {
                        if (GameWorld.panelA.isKillTask()) {
                            GameWorld.panelA.addKill(enemy.monsterType, enemy.getName());
                        }
                        else if (GameWorld.panelA.isLevelTask()) {
                            // The bonus is computed from the player's level minus the enemy's
                            // level, so a level 12 player beating a level 10 enemy passes 2.
                            GameWorld.panelA.addLevelProgress(levelBonus(gameWorld.player.level - enemy.level));
                        }
                    }
                    if (GameWorld.panelB != null && GameWorld.panelB.isActive()) {
                        if (GameWorld.panelB.isKillTask()) {
                            GameWorld.panelB.addKill(enemy.monsterType, enemy.getName());
                        }
                        else if (GameWorld.panelB.isLevelTask()) {
                            GameWorld.panelB.addLevelProgress(levelBonus(gameWorld.player.level - enemy.level));
                        }
                    }
                    if (GameWorld.panelC != null && GameWorld.panelC.isActive()) {
                        if (GameWorld.panelC.isKillTask()) {
                            GameWorld.panelC.addKill(enemy.monsterType, enemy.getName());
                        }
                        else if (GameWorld.panelC.isLevelTask()) {
                            GameWorld.panelC.addLevelProgress(levelBonus(gameWorld.player.level - enemy.level));
                        }
                    }
                    if (gameWorld.player.lastDamage == 0) {
                        gameWorld.player.lastDamage = objectData.damage;
                    }
                    if (gameWorld.player.isQuestMonster(enemy.monsterType)) {
                        gameWorld.addMessage(new NamedKey("", new StringBuffer(GameWorld.strings[88]).append(gameWorld.player.charName).append(GameWorld.strings[65]).append(enemy.getName()).toString()));
                        if (GameState3.status != -1) {
                            // The counter stops at goal - 1. The kill that would reach the goal
                            // sets status to -1 instead, and no more progress is counted. With
                            // goal 5, kills at progress 3 and 4 show 4/5 and then the final
                            // message.
                            if (GameState3.progress + 1 >= GameState3.goal) {
                                GameState3.status = -1;
                                gameWorld.addMessage(new NamedKey("", GameWorld.strings[89]));
                            }
                            else {
                                gameWorld.addMessage(new NamedKey("", new StringBuffer(GameWorld.strings[90]).append(++GameState3.progress).append(GameWorld.strings[78]).append(GameState3.goal).toString()));
                            }
                        }
                    }
                    if (objectData.damage > 0) {
                        for (int i = 0; i < objectData.hitCount; i++) {
                            Game.display.addLabel(new StringBuffer(GameWorld.strings[86]).append(objectData.damage).toString(), 0,
                                    enemy.idX + (i % 2 == 0 ? 0 : -20),
                                    enemy.idY - (i % 2 == 0 ? 20 : 30), 1, -2);
                        }
                        return;
                    }
                }
                return;
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        // Integer division overwrites the shared objectData with the per-hit value, and later
        // readers see it. Damage 100 with hitCount 3 becomes 33.
        objectData.damage = (short)(objectData.damage / objectData.hitCount);
        Avatar actor2;
        if ((actor2 = (Avatar)gameWorld.findById(objectData.attackerId)) != null && enemy != null) {
            actor2.direction = GeometryMath.directionOf(actor2, enemy);
            // The attack animation is skipped when the attacker's class excludes this skill group,
            // also taken as skill / 10.
            if (!LookupTables.containsExcluded(actor2.classId, objectData.skill / 10)) {
                actor2.attack(enemy, new HitEffect(objectData.damage, objectData.effect), objectData.skill, objectData.animation);
            }
        }
    }

    public final void addEntry(final short unitId, final short type) {
        this.units.addElement(new BlinkingSprite(unitId, type));
    }

    public final Sprite3 findById(final short id) {
        GameWorld.enabled = true;
        // The search runs from the end, so the most recently added kind 0 unit with this id wins.
        for (int i = this.units.size() - 1; i >= 0; --i) {
            final Sprite3 sprite;
            if ((sprite = (Sprite3)this.units.elementAt(i)).unitKind == 0 && sprite.unitId == id) {
                // This expression is false, so the flag ends false whether or not a match is
                // found. It is only true while the loop runs.
                GameWorld.enabled = (1 != (1 & 1));
                return sprite;
            }
        }
        GameWorld.enabled = false;
        return null;
    }

    private Enemy findActorById(final short id) {
        GameWorld.dirty = true;
        // Only kind 1 units match, and they are cast to Enemy.
        for (int i = this.units.size() - 1; i >= 0; --i) {
            final Sprite3 sprite;
            if ((sprite = (Sprite3)this.units.elementAt(i)).unitKind == 1 && sprite.unitId == id) {
                // This is always false. It clears the flag exactly as the no-match path does.
                GameWorld.dirty = (0 != 0);
                return (Enemy)sprite;
            }
        }
        GameWorld.dirty = false;
        return null;
    }

    public final Sprite3 findAnyById(final short id) {
        // This matches any kind. Ids shared across kinds return the last one added.
        for (int i = this.units.size() - 1; i >= 0; --i) {
            final Sprite3 sprite;
            if ((sprite = (Sprite3)this.units.elementAt(i)).unitId == id) {
                return sprite;
            }
        }
        return null;
    }

    private Sprite3 findByIdAndKind(final short id, final byte kind) {
        for (int i = this.units.size() - 1; i >= 0; --i) {
            final Sprite3 sprite;
            if ((sprite = (Sprite3)this.units.elementAt(i)).unitId == id && sprite.unitKind == kind) {
                return sprite;
            }
        }
        return null;
    }

    private MovingActor findByKind(final short id, final int kind) {
        for (int i = this.units.size() - 1; i >= 0; --i) {
            final Sprite3 sprite;
            if ((sprite = (Sprite3)this.units.elementAt(i)).unitKind == kind && sprite.unitId == id) {
                return (MovingActor)sprite;
            }
        }
        return null;
    }

    public final void tick2() {
        SpriteManager.getInstance().load();
        this.player.lastActionTime = System.currentTimeMillis();
        if (this.player.speed <= 0) {
            // A missing or non-positive speed falls back to the class default, indexed by classId.
            this.player.speed = Avatar.classSpeeds[this.player.classId];
        }
        if (this.player.level == 1 && this.player.exp == 0) {
            // This expression is true, so a fresh level 1 character with no exp starts with the
            // flag set and all three hints on.
            this.warnedNoMana = (1 != (1 & 0));
            this.player.firstHint = (this.player.secondHint = (this.player.thirdHint = true));
        }
        if (this.player.firstBuff > 0 || this.player.secondBuff > 0) {
            // The aura appears when either buff is positive. A tie between the buffs selects the
            // second value.
            this.player.aura = new AuraEffect(this.player.idX, this.player.idY, (this.player.firstBuff > this.player.secondBuff) ? 21 : 36);
        }
        this.player.refresh();
        ScrollListScreen.getInstance().buildLabels();
    }

    public final void applyStatus(final SpriteState spriteState) {
        if (!this.active2) {
            return;
        }
        final Enemy enemy;
        if ((enemy = this.findActorById(spriteState.targetId)) != null) {
            enemy.applyStatus(spriteState);
        }
    }

    public final void markFinished(final short id) {
        if (!this.active2) {
            return;
        }
        // Unlike the lookups, this scans forward, so the first kind 0 unit with this id is marked.
        for (int i = 0; i < this.units.size(); ++i) {
            final Sprite3 sprite;
            if ((sprite = (Sprite3)this.units.elementAt(i)).unitKind == 0 && sprite.unitId == id) {
                sprite.finished = true;
                return;
            }
        }
    }

    public final void readActorList(final DataBuffer buf) {
        try {
            final short attackerId = buf.input().readShort();
            final byte skill = buf.input().readByte();
            final Enemy actor;
            if ((actor = this.findActorById(attackerId)) != null) {
                final byte count = buf.input().readByte();
                final Vector<Actor> vector = new Vector<Actor>();
                for (int i = 0; i < count; ++i) {
                    final short unitId = buf.input().readShort();
                    Actor actor2;
                    if ((actor2 = (Actor)this.findAnyById(unitId)) != null) {
                        actor2.originX = buf.input().readInt();
                        final int health = buf.input().readInt();
                        if (this.player.unitId == unitId) {
                            if (this.player.canAct) {
                                this.player.state = 0;
                                this.player.canAct = false;
                            }
                            // Health and timer are both set to the received value, the same as for
                            // other units below.
                            this.player.health = health;
                            this.player.timer = health;
                            actor.direction = GeometryMath.directionOf(actor, this.player);
                            if (this.target == null) {
                                // An existing target is never replaced. This attacker becomes the
                                // target only when none is set.
                                this.target = actor;
                            }
                            vector.addElement(this.player);
                        }
                        else {
                            if (actor2 != null) {
                                actor2.health = health;
                                actor2.timer = health;
                                if (actor2.health <= 0) {
                                    ((Avatar)actor2).state = 3;
                                }
                                actor.direction = GeometryMath.directionOf(actor, actor2);
                            }
                            vector.addElement(actor2);
                        }
                    }
                    else {
                        // An id with no matching unit still carries originX and health, so both
                        // ints are read and dropped to keep the buffer aligned with the next
                        // entry.
                        buf.input().readInt();
                        buf.input().readInt();
                    }
                }
                actor.attackAll(vector, skill);
                try {
                    // These two trailing bytes are optional. If the buffer ends first, the attack
                    // already started above still stands.
                    actor.setAttackEffect(buf.input().readUnsignedByte());
                    actor.setAttackLevel(buf.input().readUnsignedByte());
                }
                catch (Exception ex) {}
            }
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
    }

}
