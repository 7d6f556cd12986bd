// Stand-in for the SDK's image-load listener: a Glide RequestListener that GlideManagerFactory attaches.
package display;

import com.bumptech.glide.request.RequestListener;

public interface LoadListener extends RequestListener<Object> {
}
