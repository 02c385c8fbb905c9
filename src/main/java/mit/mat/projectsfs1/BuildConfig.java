package mit.mat.projectsfs1;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
