package app.pet.engine;

/**
 *  Describes one animation of a pet: its name, index, step x, step y and hold ticks.
 */
public class PetAnimation {
    public String name;
    public int index;
    public int stepX;
    public int stepY;
    public int holdTicks;

    /**
     * The parameter order differs from the field order: index comes after stepY.
     */
    public PetAnimation(String name, int stepX, int stepY, int index, int holdTicks){
        this.name = name;
        // The index is stored one higher than passed, so 0 becomes 1.
        this.index = index + 1;
        this.stepX = stepX;
        this.stepY = stepY;
        this.holdTicks = holdTicks;
    }

    /** The action folder the frame is read from: its name. */
    public String getAction() {
        return name;
    }
}
