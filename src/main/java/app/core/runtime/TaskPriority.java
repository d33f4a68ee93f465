/*
 * Four task priority levels, declared IMMEDIATE, HIGH, NORMAL, LOW, so ordinals run 0 to 3.
 */
package app.core.runtime;

public enum TaskPriority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
