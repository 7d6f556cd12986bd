// Stand-in for the SDK's image-loader DI module that GlideManagerFactory is built with.
package imaging;

public class ImageLoaderModule {
}
