/*
 * The game-server stand-in (see GameServer): a quest handed in (-64: sub, the quest's id, its
 * place; sub 1 once the character has talked the quest through with the NPC it goes back to). A
 * quest the character took whose goal is met, handed in on a map where an NPC of that type
 * stands, gives its gold, which the bag and the gold tell (case 16, kind 1), and ends: the quest
 * again (case -64) in state 3, which reads no more than its id, place and name. It also counts the
 * monsters a quest's goal asks for as the character kills them (see killed).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class QuestHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int sub = in.readByte();
        int id = in.readShort();
        in.readByte();
        World.Hero hero = session.hero;
        World.Quest quest = session.world.quest(id);
        if (sub != 1 || hero == null || quest == null || !hero.quests.contains(id)
                || killed(hero, quest) < quest.count || !session.world.hasNpc(hero.map, quest.back)) {
            return;
        }
        synchronized (session.world) {
            hero.quests.remove((Integer) id);
            hero.killed.remove(id);
            hero.gold += quest.gold;
        }
        session.send(Goods.bag(hero));
        Packet p = new Packet(-64);
        p.writeByte(3);
        p.writeByte(1);
        p.writeShort(quest.id);
        p.writeByte(0);
        p.writeUTF(quest.name);
        session.send(p);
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
