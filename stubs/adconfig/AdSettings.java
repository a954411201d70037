// Stand-in for the ads SDK's settings, handed on unchanged.
package adconfig;

public class AdSettings {
}
