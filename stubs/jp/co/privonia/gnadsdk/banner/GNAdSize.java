// Stand-in for the GN Ad SDK classes that the mediation adapter builds on (not in the tree).
package jp.co.privonia.gnadsdk.banner;

public class GNAdSize {
    public final int width;
    public final int height;

    public GNAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
