/*
 * Holds settings for one controller: a label, a team id, a level, a respawn timer and an enabled
 * flag that starts false. The constructor stores the label and team id, and always sets level to
 * 2.
 */
package e.dorrara;

public final class AiController {

    public boolean enabled = false;

    public String label = "";

    public int level;

    public int respawnTimer;

    public int teamId;

    public AiController(GameWorld world, String label, int teamId, int extra) {

        this.label = label;
        this.teamId = teamId;
        this.level = 3 - 1;
    }

    private static int mapCode(int value) {
        switch (value) {
            case 5:
                return 5;
            case 4:
                return 4;
            case 3:
                return 3;
            case 2:
                return 2;
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    public static void clears() {
    }
}
