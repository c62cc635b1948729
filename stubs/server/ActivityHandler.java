/*
 * The game-server stand-in (see GameServer): the activities. The list (case -66, part 0) goes to
 * the client when its character enters the world; the client then asks about one (-66: what, its
 * index). What 1 is its text (case -66, part 1); what 2, taking part, opens the prize board of an
 * activity with a wheel (case 106, part 0).
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;

final class ActivityHandler implements Handler {
    public void handle(Session session, DataInputStream in) throws IOException {
        int what = in.readByte();
        int index = in.readByte();
        if (index < 0 || index >= session.world.activities.size()) {
            return;
        }
        World.Activity activity = session.world.activities.get(index);
        if (what == 1) {
            Packet p = new Packet(-66);
            p.writeByte(1);
            p.writeByte(index);
            p.writeUTF(activity.text);
            session.send(p);
        } else if (what == 2 && activity.prizes != null) {
            Packet p = new Packet(106);
            p.writeByte(0);
            p.writeByte(0);
            p.writeByte(activity.prizes.size());
            for (int i = 0; i < activity.prizes.size(); i++) {
                p.writeByte(12); // an icon of the prize bank
                p.writeShort(i);
                p.writeUTF(activity.prizes.get(i));
                p.writeByte(1);
                p.writeUTF(activity.prizes.get(i));
                p.writeByte(1); // can be chosen
            }
            session.send(p);
        }
    }

    /** Case -66, part 0: the activities, each with its name, icon and state. */
    static Packet list(World world) throws IOException {
        Packet p = new Packet(-66);
        p.writeByte(0);
        p.writeUTF("Activities");
        p.writeByte(world.activities.size());
        for (World.Activity activity : world.activities) {
            p.writeUTF(activity.title);
            p.writeByte(activity.icon);
            p.writeByte(0); // open
        }
        return p;
    }
}
