/*
 * Wraps one boolean setting; volatile so that a set on one thread is seen by get on others.
 */
package journeymap.common.properties.config;

public class BooleanField {
    private volatile boolean value;

    public BooleanField(boolean defaultValue) {
        this.value = defaultValue;
    }

    public Boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
