package random;

import java.util.Random;

/**
 * The app's shared random number source, made on first use.
 */
public final class RandomSource {
    public static RandomSource instance;
    public final Random random = new Random();
}
