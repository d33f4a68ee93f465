package app.core.runtime;

/**
 * Speed levels with their multipliers.
 */
public enum SpeedLevel {
    /**
     * Low speed (0.5x)
     */
    LOW(0.5f),
    
    /**
     * Normal speed (1.0x)
     */
    NORMAL(1.0f),
    
    /**
     * High speed (1.5x)
     */
    HIGH(1.5f);
    
    private final float multiplier;
    
    SpeedLevel(float multiplier) {
        this.multiplier = multiplier;
    }
    
    /**
     * Factor relative to NORMAL. For example, 10 × HIGH gives 15 and 10 × LOW gives 5.
     */
    public float getMultiplier() {
        return multiplier;
    }
}
