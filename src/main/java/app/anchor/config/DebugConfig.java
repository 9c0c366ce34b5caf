package app.anchor.config;

/**
 * The anchor SDK's debug switch (setSdkDebug2): with it on, the SDK logs and shows its debug ball.
 */
public class DebugConfig {
    public static volatile boolean isDebug = false;
    public static volatile boolean enabled = false;
}
