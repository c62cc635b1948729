package game.dorrara4;

public final class ResetGameTask implements Action {

    private GameWorld scene;

    public ResetGameTask(GameWorld playingScreen) {
        this.scene = playingScreen;
    }



    public final void run() {
        PacketSender2.getInstance().sendNoFlush();
        ParticleEmitter.getInstance().activate();
        ParticleEmitter.getInstance().setTarget(this.scene.ammo, 0, 0);
        // Both flags are static, so they are cleared for every GameWorld.
        GameWorld.autoAttackRequested = false;
        GameWorld.autoAim = false;
    }

    private static int selectConstant(int key) {
        switch (key) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 0;
    }


}
