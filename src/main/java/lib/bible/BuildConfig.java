package lib.bible;

public final class BuildConfig {
}
