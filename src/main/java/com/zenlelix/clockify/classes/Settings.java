/*
 * Groups one clock's options: its type code, a key, its hour color gradient and three display
 * flags. Defaults are set at construction, and every field can be changed through its setter.
 */
package com.zenlelix.clockify.classes;

public class Settings {

    private int type;
    private String key;
    private DayGradient dayGradient;
    private boolean readable;
    private boolean animated;
    private boolean doted;

    /**
     * The type is the code passed in by the clock subclasses. Everything else starts at a default,
     * with the gradient copied from the strong gradient and all flags off.
     */
    public Settings(int type) {
        this.type = type;

        this.key = "default_key";
        // Each Settings gets a new DayGradient, so replacing a slot in one clock's gradient leaves
        // other clocks alone.
        this.dayGradient = new DayGradient();
        this.readable = false;
        this.animated = false;
        this.doted = false;
    }

    /* <!-- Getter & Setter --> */

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public DayGradient getDayGradient() {
        return dayGradient;
    }

    public void setDayGradient(DayGradient dayGradient) {
        this.dayGradient = dayGradient;
    }

    public boolean isReadable() {
        return readable;
    }

    public void setReadable(boolean readable) {
        this.readable = readable;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public boolean isDoted() {
        return doted;
    }

    public void setDoted(boolean doted) {
        this.doted = doted;
    }

    @Override
    public String toString() {
        return this.getType() + " " + this.getKey() + " " + this.getDayGradient() + " " + this.isReadable() + " " + this.isAnimated();
    }

}
