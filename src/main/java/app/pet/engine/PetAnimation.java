package app.pet.engine;

/**
 *  Describes one animation of a pet: its name, index, frame count, delay and priority.
 */
public class PetAnimation {
    public String name;
    public int index;
    public int frameCount;
    public int delay;
    public int priority;

    /**
     * The parameter order differs from the field order: index comes after delay.
     */
    public PetAnimation(String name, int frameCount, int delay, int index, int priority){
        this.name = name;
        // The index is stored one higher than passed, so 0 becomes 1.
        this.index = index + 1;
        this.frameCount = frameCount;
        this.delay = delay;
        this.priority = priority;
    }

    /** The action folder the frame is read from: its name. */
    public String getAction() {
        return name;
    }
}
