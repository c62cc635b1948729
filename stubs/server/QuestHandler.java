/*
 * The game-server stand-in (see GameServer): a quest taken or handed in (-64: sub, the quest's id,
 * its place). Sub 0 is the yes to a quest the client offered from its list (see offers): a quest
 * offered to the character, taken on a map where an NPC of its giver's type stands, is given as
 * ConfirmHandler gives one (case -64, see ConfirmHandler.taken), and the list follows without it.
 * Sub 1 comes once the character has talked the quest through with the NPC it goes back to: a
 * quest the character took whose goal is met, handed in on a map where an NPC of that type
 * stands, gives its gold, which the bag and the gold tell (case 16, kind 1), and ends: the quest
 * again (case -64) in state 3, which reads no more than its id, place and name. It also counts the
 * monsters a quest's goal asks for as the character kills them (see killed).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class QuestHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int sub = in.readByte();
        int id = in.readShort();
        in.readByte();
        World.Hero hero = session.hero;
        World.Quest quest = session.world.quest(id);
        if (sub == 0 && hero != null && quest != null && !hero.quests.contains(id)
                && session.world.hasNpc(hero.map, quest.npc)) {
            ConfirmHandler.take(session, hero, quest);
            session.send(offers(session.world, hero));
            return;
        }
        if (sub != 1 || hero == null || quest == null || !hero.quests.contains(id)
                || killed(hero, quest) < quest.count || !session.world.hasNpc(hero.map, quest.back)) {
            return;
        }
        Packet done = ConfirmHandler.inState(3, quest, hero);
        synchronized (session.world) {
            hero.quests.remove((Integer) id);
            hero.killed.remove(id);
            hero.gold += quest.gold;
        }
        session.send(Goods.bag(hero));
        session.send(done);
    }

    /**
     * Case -64 in mode 0, the list the client offers quests from on an ordinary map: the quests
     * the character has not taken, each with its id, its place (0, the first quest panel's; a
     * place-0 entry leads a character whose first skill is still at level 0 to the NPC), its
     * name, the type of the NPC that gives it, its lines, its kind (0, a kill task) and 0 for
     * maxStep, which only a level task reads. The lines are what the NPC's menu entry plays: the
     * first is said, the last is the question that takes the quest. The client splits them by a
     * hidden string, null here, as it reads it (String.valueOf); a line's first character tells who
     * says it, and the NPC's mark is hidden too, so the said line starts with a space.
     */
    static Packet offers(World world, World.Hero hero) throws IOException {
        List<World.Quest> offered = new ArrayList<World.Quest>();
        synchronized (world) {
            for (World.Quest quest : world.quests) {
                if (!hero.quests.contains((int) quest.id)) {
                    offered.add(quest);
                }
            }
        }
        Packet p = new Packet(-64);
        p.writeByte(0);
        p.writeByte(offered.size());
        for (World.Quest quest : offered) {
            p.writeShort(quest.id);
            p.writeByte(0);
            p.writeUTF(quest.name);
            p.writeByte(quest.npc);
            p.writeUTF(" " + quest.task + String.valueOf((Object) null) + quest.name);
            p.writeByte(0);
            p.writeByte(0);
        }
        return p;
    }

    /** The monsters the quest's goal asks for that the character has killed since it took it. */
    static int killed(World.Hero hero, World.Quest quest) {
        Integer killed = hero.killed.get((int) quest.id);
        return killed == null ? 0 : killed;
    }

    /**
     * A monster the character killed: each quest it took whose goal asks for that type counts it;
     * the kill that meets a goal sends the quest anew, now to go back to its NPC (see
     * ConfirmHandler.taken).
     */
    static void killed(Session session, World.Hero hero, World.Monster monster) throws IOException {
        for (int id : hero.quests.toArray(new Integer[0])) {
            World.Quest quest = session.world.quest(id);
            int killed = killed(hero, quest);
            if (quest.monster == monster.type && killed < quest.count) {
                synchronized (session.world) {
                    hero.killed.put(id, killed + 1);
                }
                if (killed + 1 == quest.count) {
                    session.send(ConfirmHandler.taken(quest, hero));
                }
            }
        }
    }
}
