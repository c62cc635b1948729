/*
 * Mutable holder for a position and an age, all public and set together by the constructor.
 */
package game.dorrara6;

public final class Particle {
    public int posX;
    public int posY;
    public int age;

    public Particle(int posX, int posY, int age) {
        this.posX = posX;
        this.posY = posY;
        this.age = age;
    }

}
